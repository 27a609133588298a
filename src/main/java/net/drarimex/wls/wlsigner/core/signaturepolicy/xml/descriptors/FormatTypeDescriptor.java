package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class FormatTypeDescriptor.
 * 
 */
public class FormatTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FormatTypeDescriptor() {
        super();
        _xmlName = "formatType";
        // false: this describes the named type formatType; PdfDescriptor reports true for the pdf
        // element. No compositor is set, as only an attribute is described.
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.class, "_checkVariance", "checkVariance", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the checkVariance attribute; getValue casts to FormatType, and a wrong class
        // throws ClassCastException uncaught.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.FormatType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.FormatType) object;
                return target.getCheckVariance();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, a wrong target class included, is rethrown as
                // IllegalStateException carrying only the original exception's text.
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.FormatType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.FormatType) object;
                    // The setter takes a primitive boolean, so the value is unboxed; a null or
                    // non-Boolean value fails here and ends up in the catch below.
                    target.setCheckVariance( ((java.lang.Boolean)value).booleanValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null; this handler creates no object for the attribute.
                return null;
            }
        } );
        // Schema type "boolean" pairs with the BooleanValidator below, while the Java field type
        // is the Boolean wrapper.
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        // Required and single-valued: checkVariance must appear exactly once on every element of
        // this type, pdf included.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _checkVariance
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 1 repeats the required rule in the validator, so a missing checkVariance fails
        // validation.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.FormatTypeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Nothing here assigns _identity, so this is null unless set elsewhere; PdfDescriptor
        // falls back to it.
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass(
    ) {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.FormatType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}

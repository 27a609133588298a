package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class DocumentToSignTypeDescriptor.
 * 
 */
public class DocumentToSignTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public DocumentToSignTypeDescriptor() {
        super();
        // Own private copy; DocumentToSignDescriptor keeps a separate _xmlName for the element
        // name.
        _xmlName = "documentToSignType";
        // false: this describes the named type, and DocumentToSignDescriptor supplies the element
        // form.
        _elementDefinition = false;
        // With a sequence compositor, child elements follow the order given by addSequenceElement;
        // documents is the only member here.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _documents
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Documents.class, "_documents", "documents", org.exolab.castor.xml.NodeType.Element);
        // Bridges the documents element to DocumentToSignType; the object passed in must be a
        // DocumentToSignType, or the cast in getValue throws ClassCastException uncaught.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSignType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSignType) object;
                return target.getDocuments();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a wrong target or value class, is rethrown as
                // IllegalStateException carrying only the original exception's text, not the
                // exception as its cause.
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSignType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSignType) object;
                    target.setDocuments( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Documents) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so this handler supplies no Documents instance of its own.
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Documents");
        desc.setHandler(handler);
        // Required and single-valued: exactly one documents element per documentToSign.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // minOccurs 1 repeats the required rule in the validator, so an object with no
            // documents fails validation.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.DocumentToSignTypeDescriptor()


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
        // No access mode is specified; callers get null.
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
        // Nothing here assigns _identity, so this returns null unless it is set elsewhere; the
        // element descriptor falls back to this value.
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSignType.class;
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

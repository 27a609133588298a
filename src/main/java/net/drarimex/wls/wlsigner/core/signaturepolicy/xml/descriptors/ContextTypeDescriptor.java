/*
 * Describes the XML type contextType to Castor as an element whose only content is a required mode
 * attribute holding a ContextModeEnum value. The constructor builds one attribute field: an
 * anonymous handler reading and writing ContextType through getMode and setMode, wrapped in
 * Castor's EnumFieldHandler, which converts between the attribute text and ContextModeEnum values.
 * A FieldValidator then requires the attribute. No child elements are declared. ContextDescriptor
 * inherits this field by calling the constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class ContextTypeDescriptor.
 * 
 */
public class ContextTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public ContextTypeDescriptor() {
        super();
        _xmlName = "contextType";
        // False because this is a named type; ContextDescriptor sets its own flag to true for the
        // global element.
        _elementDefinition = false;
        // Unlike the element-based descriptors, no compositor is set, since the type declares an
        // attribute and no ordered child elements.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _mode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum.class, "_mode", "mode", org.exolab.castor.xml.NodeType.Attribute);
        // Inner handler working on ContextModeEnum objects; it casts the target to ContextType, so
        // another object type fails with ClassCastException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.ContextType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.ContextType) object;
                return target.getMode();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the casts or in setMode is rethrown as IllegalStateException
                // carrying only the original exception's toString text.
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.ContextType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.ContextType) object;
                    target.setMode( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so the handler never creates the enum value itself; the wrapping
                // handler below supplies conversion.
                return null;
            }
        } );
        // Wraps the inner handler so the attribute text is turned into a ContextModeEnum before
        // setMode, and back to text on output; this must happen before desc.setHandler so the
        // descriptor receives the wrapper.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum.class, handler);
        // The enum value is replaced as a whole through the handler, never changed in place.
        desc.setImmutable(true);
        // Records the schema type name for the attribute; the Java type was fixed in the
        // descriptor constructor above.
        desc.setSchemaType("ContextModeEnum");
        desc.setHandler(handler);
        // With minOccurs 1 below, a context element without a mode attribute fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Registered only as a field, not as a sequence element, because attributes have no
        // position among child elements.
        addFieldDescriptor(desc);

        //-- validation code for: _mode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Exactly the required-ness check; the empty scope below adds no type validator, so
        // allowed values are left to the enum conversion.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.ContextTypeDescriptor()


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
        // Not assigned anywhere in this class, so no identity field is reported.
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
        // The class the mode handler casts its target to.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.ContextType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // Left unset, so the type carries no namespace prefix.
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
        // Left unset as well, so the type is in no namespace.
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
        // The descriptor itself is the TypeValidator, applying the mode attribute's
        // FieldValidator.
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
        // False for this type, as set in the constructor.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}

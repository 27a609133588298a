package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class SignatureAttributesTypeDescriptor.
 * 
 */
public class SignatureAttributesTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public SignatureAttributesTypeDescriptor() {
        super();
        _xmlName = "signatureAttributesType";
        // false: this describes the named type; SignatureAttributesDescriptor supplies the element
        // form.
        _elementDefinition = false;
        // With a sequence compositor, children follow the order given by addSequenceElement;
        // signatureAttribute is the only member.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _signatureAttributeList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute.class, "_signatureAttributeList", "signatureAttribute", org.exolab.castor.xml.NodeType.Element);
        // Handler for a list field: getValue returns the whole collection from
        // getSignatureAttribute, not a single item.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType) object;
                return target.getSignatureAttribute();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Each call appends one item through addSignatureAttribute instead of replacing
                // the list. Any failure, such as a wrong class, is rethrown as
                // IllegalStateException carrying only the original exception's text.
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType) object;
                    target.addSignatureAttribute( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so this handler supplies no SignatureAttribute instance of its
                // own.
                return null;
            }
            @Override
            public void resetValue( java.lang.Object object ) throws IllegalStateException, IllegalArgumentException {
                // Empties the whole list, undoing every append made through setValue; failures are
                // wrapped the same way.
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType) object;
                    target.removeAllSignatureAttribute();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        } );
        // "list" with component type SignatureAttribute: the field is a collection whose items are
        // SignatureAttribute objects.
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute");
        desc.setHandler(handler);
        desc.setRequired(true);
        // Multivalued, so repeated signatureAttribute elements map to the one list field.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Count must be between 1 and 5: a list with 3 items passes, while an empty list or
            // one with 6 items fails validation.
            fieldValidator.setMinOccurs(1);
            fieldValidator.setMaxOccurs(5);
        }
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.SignatureAttributesTypeDescriptor()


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
        // Nothing here assigns _identity, so this is null unless set elsewhere;
        // SignatureAttributesDescriptor falls back to it.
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributesType.class;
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

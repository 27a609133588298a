/*
 * Tells the Castor XML framework how a SignatureType object maps to the signatureType schema type:
 * an algorithm, a signature value and an X.509 certificate, in that fixed order. The constructor
 * registers one descriptor per child element. Each descriptor gets a handler that casts the target
 * to SignatureType and calls the matching getter or setter, and a field validator that requires
 * the element. The algorithm field adds a conversion layer between text and
 * SignatureAlgorithmEnum, while the two string fields keep their whitespace untouched. The
 * overridden getters report the described class, the XML name and the namespace values that the
 * framework reads during marshalling and unmarshalling.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class SignatureTypeDescriptor.
 * 
 */
public class SignatureTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public SignatureTypeDescriptor() {
        // Must run before any field is registered, since the registration calls below add to state
        // kept by XMLClassDescriptorImpl.
        super();
        _xmlName = "signatureType";
        _elementDefinition = false;
        // Sequence compositor: the order of the addSequenceElement calls fixes the child order
        // signatureAlgorithm, signatureValue, x509Certificate.
        setCompositorAsSequence();
        // Shared locals, reassigned per field; each block must finish configuring its desc before
        // the next block replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _signatureAlgorithm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum.class, "_signatureAlgorithm", "signatureAlgorithm", org.exolab.castor.xml.NodeType.Element);
        // This inner handler works only with SignatureAlgorithmEnum objects: getValue returns the
        // getter's enum, and setValue casts the value to the enum type, turning any failure into
        // IllegalStateException with only the cause's text.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType) object;
                return target.getSignatureAlgorithm();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType) object;
                    target.setSignatureAlgorithm( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null means this handler creates no value object of its own.
                return null;
            }
        } );
        // Wraps the plain handler so the framework deals with element text while the wrapped
        // handler still sees enum objects. The reassignment must happen before setHandler below,
        // or the descriptor would get the unwrapped handler and receive raw strings.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum.class, handler);
        desc.setImmutable(true);
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum");
        desc.setHandler(handler);
        // Required, and minOccurs 1 below agrees, so a signatureType without signatureAlgorithm
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // First child of the sequence.
        addSequenceElement(desc);

        //-- validation code for: _signatureAlgorithm
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The empty scope block that follows adds no type validator; checking the allowed values
        // is left to the enum conversion in the wrapped handler.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _signatureValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_signatureValue", "signatureValue", org.exolab.castor.xml.NodeType.Element);
        // Immutable String value: the framework sets it as a whole through setValue.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType) object;
                return target.getSignatureValue();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType) object;
                    target.setSignatureValue( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Required with minOccurs 1 below; an absent signatureValue element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second child, after signatureAlgorithm.
        addSequenceElement(desc);

        //-- validation code for: _signatureValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // "preserve" leaves the text exactly as read, so line breaks or spaces inside a long
            // signature value are not collapsed.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _x509Certificate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_x509Certificate", "x509Certificate", org.exolab.castor.xml.NodeType.Element);
        // Also treated as an immutable String, replaced only through setX509Certificate.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType) object;
                return target.getX509Certificate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType) object;
                    // The certificate is held as plain text; nothing in this handler parses or
                    // checks it.
                    target.setX509Certificate( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Required with minOccurs 1 below; all three children of signatureType are mandatory.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Third and last child of the sequence.
        addSequenceElement(desc);

        //-- validation code for: _x509Certificate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is preserved here as well, so the certificate text reaches the setter
            // unchanged.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.SignatureTypeDescriptor()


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
        // Null: no access mode is reported for SignatureType.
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
        // _identity is never assigned in this class, so the result is always null.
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
        // Must match the SignatureType casts in every handler above.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so this returns null; the same holds for _nsURI in the next
        // getter.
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
        // The descriptor itself serves as the type validator, running the per-field validators
        // registered in the constructor through the inherited XMLClassDescriptorImpl logic.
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
        // Returns "signatureType", the schema type name set in the constructor.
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
        // False: signatureType is a named type, used as the content of other elements rather than
        // as a global element.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}

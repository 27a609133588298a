/*
 * Describes to Castor how a SignatureType object maps to XML in the XML Signature (XML-DSig)
 * namespace, so the marshaller and unmarshaller can read and write it. The constructor builds one
 * field descriptor for each child element: SignedInfo, SignatureValue and KeyInfo. Each descriptor
 * gets an anonymous handler that moves values through the SignatureType getters and setters. The
 * descriptors are registered in sequence order. The getters below return fixed metadata, and
 * getValidator returns the descriptor itself, so the required flags and minimum counts set in the
 * constructor are the rules that validation enforces.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureType;

public class SignatureTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    /**
     * False because this descriptor stands for the complex type, not a top-level element;
     * isElementDefinition returns it unchanged.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned, so getNameSpacePrefix always returns null and no particular prefix is fixed
     * for this type.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Never assigned, so getIdentity always returns null: SignatureType objects have no identity
     * field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignatureTypeDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "SignatureType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for each child in turn, so each descriptor must be fully
        // configured and added before the next reassignment. The sequence compositor set above
        // means the order of the addSequenceElement calls defines the expected element order:
        // SignedInfo, then SignatureValue, then KeyInfo.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _signedInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfo.class, "_signedInfo", "SignedInfo", org.exolab.castor.xml.NodeType.Element);
        // The handler is the only path between the SignedInfo element and the object: getValue
        // reads through getSignedInfo when writing XML, and setValue writes through setSignedInfo
        // when reading it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureType target = (SignatureType) object;
                return target.getSignedInfo();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException when value is not a SignedInfo, is
                // rethrown as IllegalStateException carrying only ex.toString(), so the original
                // stack trace is not chained.
                try {
                    SignatureType target = (SignatureType) object;
                    target.setSignedInfo( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfo) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returning null leaves creation of the SignedInfo child to the unmarshaller
                // rather than to this handler.
                return null;
            }
        };
        // The schema type is given as the fully qualified Java class of the child, not as an XML
        // Schema type name.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfo");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // setRequired(true), together with setMinOccurs(1) below, makes a missing SignedInfo a
        // validation error: a SignatureType whose getSignedInfo returns null fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // addFieldDescriptor makes the field known to the descriptor; addSequenceElement also
        // places it in the sequence, here in first position.
        addSequenceElement(desc);

        //-- validation code for: _signedInfo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With multivalued false, a minimum of one means exactly one SignedInfo.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _signatureValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureValue.class, "_signatureValue", "SignatureValue", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern, bound to getSignatureValue and setSignatureValue. The cast in
        // setValue expects the element class SignatureValue, not SignatureValueType.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureType target = (SignatureType) object;
                return target.getSignatureValue();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureType target = (SignatureType) object;
                    target.setSignatureValue( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureValue) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureValue");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // Required with a minimum of one below, so a SignatureType without a SignatureValue fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second in the sequence, so it is expected directly after SignedInfo.
        addSequenceElement(desc);

        //-- validation code for: _signatureValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _keyInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfo.class, "_keyInfo", "KeyInfo", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern, bound to getKeyInfo and setKeyInfo; a value of another class
        // surfaces as IllegalStateException.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureType target = (SignatureType) object;
                return target.getKeyInfo();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureType target = (SignatureType) object;
                    target.setKeyInfo( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfo) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfo");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // KeyInfo is marked required as well, so a SignatureType whose getKeyInfo returns null
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Third and last in the sequence, after SignatureValue.
        addSequenceElement(desc);

        //-- validation code for: _keyInfo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class.
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        // The class that the handlers above cast their target object to.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureType.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    @Override()
    public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    }

    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor validates instances itself, using the field validators attached in the
        // constructor.
        return this;
    }

    @Override()
    public java.lang.String getXMLName()
    {
        // Returns "SignatureType", the type name set in the constructor.
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}

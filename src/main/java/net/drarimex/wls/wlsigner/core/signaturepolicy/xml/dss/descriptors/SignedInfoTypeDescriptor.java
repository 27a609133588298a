/*
 * Describes SignedInfoType to Castor as an ordered sequence of three XML-DSig children: one
 * CanonicalizationMethod, one SignatureMethod, then one or more Reference elements. Each child
 * gets a field descriptor and an anonymous handler that moves values between the XML and the
 * SignedInfoType accessors. The Reference handler appends on each set and can also clear the whole
 * collection. The descriptor is its own validator, so the required flags and minimum counts set in
 * the constructor decide whether an instance is valid.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfoType;

public class SignedInfoTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignedInfoTypeDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "SignedInfoType";
        // False: this descriptor is the type, and SignedInfoDescriptor is the element form.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // The locals are reassigned for each child. The order of the addSequenceElement calls
        // below fixes the element order the sequence compositor expects, so reordering these
        // blocks changes the expected XML.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _canonicalizationMethod
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod.class, "_canonicalizationMethod", "CanonicalizationMethod", org.exolab.castor.xml.NodeType.Element);
        // getValue reads getCanonicalizationMethod when writing XML; setValue casts the
        // unmarshalled object to CanonicalizationMethod and stores it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignedInfoType target = (SignedInfoType) object;
                return target.getCanonicalizationMethod();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignedInfoType target = (SignedInfoType) object;
                    target.setCanonicalizationMethod( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a wrong value class, is rethrown as
                    // IllegalStateException with only ex.toString(), so the original stack trace
                    // is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returning null leaves creation of the child object to the unmarshaller.
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // Required with a minimum of one and single-valued, so exactly one CanonicalizationMethod
        // is expected, and a null one fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // First in the sequence.
        addSequenceElement(desc);

        //-- validation code for: _canonicalizationMethod
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _signatureMethod
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethod.class, "_signatureMethod", "SignatureMethod", org.exolab.castor.xml.NodeType.Element);
        // Same pattern for SignatureMethod, through getSignatureMethod and setSignatureMethod.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignedInfoType target = (SignedInfoType) object;
                return target.getSignatureMethod();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignedInfoType target = (SignedInfoType) object;
                    target.setSignatureMethod( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethod) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethod");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // Required and single-valued with a minimum of one below, so exactly one SignatureMethod
        // is expected.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second in the sequence, directly after CanonicalizationMethod.
        addSequenceElement(desc);

        //-- validation code for: _signatureMethod
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _referenceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference.class, "_referenceList", "Reference", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignedInfoType target = (SignedInfoType) object;
                // Returns the whole collection from getReference, from which one Reference element
                // is written per entry.
                return target.getReference();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignedInfoType target = (SignedInfoType) object;
                    // Called once for each Reference element, appending through addReference
                    // rather than replacing. For a SignedInfo with three Reference children, the
                    // object ends up with three entries in document order.
                    target.addReference( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Empties the collection through removeAllReference, so previous entries can be
            // cleared before the list is refilled.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    SignedInfoType target = (SignedInfoType) object;
                    target.removeAllReference();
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
        // Schema type "list" with component type Reference declares the field as a collection of
        // Reference objects.
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        desc.setRequired(true);
        // Multivalued, and with the minimum of one below, at least one Reference must be present.
        // No upper limit is set.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Third in the sequence; all Reference elements follow SignatureMethod.
        addSequenceElement(desc);

        //-- validation code for: _referenceList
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
        // Never assigned, so this always returns null.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfoType.class;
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
        // The descriptor itself is the validator, so the minimum counts above are checked against
        // a SignedInfoType instance, for example an empty Reference list fails.
        return this;
    }

    @Override()
    public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}

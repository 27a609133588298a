/*
 * Describes signingCertificateType to Castor as a sequence of two child elements,
 * allowedCertificateRanges then allowedCAs. An anonymous handler reads and writes each child
 * through the SigningCertificateType accessors. No namespace is set on the type or on either
 * child, and neither child is marked required, so an instance with both fields null still passes
 * the checks set here. The descriptor acts as its own validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificateType;

public class SigningCertificateTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    /**
     * Never assigned in this class, so getNameSpaceURI returns null and the type has no namespace.
     */
    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SigningCertificateTypeDescriptor()
    {
        super();
        _xmlName = "signingCertificateType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // The locals are reassigned for each child. The addSequenceElement order below makes
        // allowedCertificateRanges precede allowedCAs in the expected XML.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _allowedCertificateRanges
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRanges.class, "_allowedCertificateRanges", "allowedCertificateRanges", org.exolab.castor.xml.NodeType.Element);
        // getValue reads getAllowedCertificateRanges when writing XML; setValue casts the
        // unmarshalled object to AllowedCertificateRanges and stores it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SigningCertificateType target = (SigningCertificateType) object;
                return target.getAllowedCertificateRanges();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SigningCertificateType target = (SigningCertificateType) object;
                    target.setAllowedCertificateRanges( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRanges) value);
                } catch (java.lang.Exception ex) {
                    // Failures, including a value of the wrong class, become IllegalStateException
                    // carrying only ex.toString().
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRanges");
        desc.setHandler(handler);
        // Single-valued, and with no setRequired call or minimum count it is optional: a missing
        // allowedCertificateRanges element just leaves the field null.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // First in the sequence.
        addSequenceElement(desc);

        //-- validation code for: _allowedCertificateRanges
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _allowedCAs
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAs.class, "_allowedCAs", "allowedCAs", org.exolab.castor.xml.NodeType.Element);
        // Same pattern for allowedCAs, through getAllowedCAs and setAllowedCAs.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SigningCertificateType target = (SigningCertificateType) object;
                return target.getAllowedCAs();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SigningCertificateType target = (SigningCertificateType) object;
                    target.setAllowedCAs( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAs) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAs");
        desc.setHandler(handler);
        // Single-valued and optional in the same way, since no required flag or minimum is set.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second in the sequence, so allowedCAs is expected after allowedCertificateRanges when
        // both appear.
        addSequenceElement(desc);

        //-- validation code for: _allowedCAs
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // This validator is attached with no minimum count and no type validator set.
        desc.setValidator(fieldValidator);
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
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
        // The class that both handlers above cast their target to.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificateType.class;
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
        return this;
    }

    @Override()
    public java.lang.String getXMLName()
    {
        // Returns "signingCertificateType", lower-case as set in the constructor, matching the
        // lower-case child element names.
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}

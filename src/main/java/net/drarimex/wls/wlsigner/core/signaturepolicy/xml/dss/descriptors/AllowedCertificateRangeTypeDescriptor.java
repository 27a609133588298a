/*
 * Castor XML class descriptor for the AllowedCertificateRangeType complex type, which holds
 * exactly one required OID string element in a sequence. The constructor builds the OID field
 * descriptor, gives it an anonymous handler that reads and writes the property on an
 * AllowedCertificateRangeType, registers it, and attaches a string validator. getValidator returns
 * this descriptor, so validating an instance applies the OID rules set up here.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRangeType;

public class AllowedCertificateRangeTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    /**
     * Set to false because this is the type rather than the element.
     * AllowedCertificateRangeDescriptor sets its own copy to true.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned, like _nsURI, so the namespace getters return null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AllowedCertificateRangeTypeDescriptor()
    {
        super();
        _xmlName = "allowedCertificateRangeType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _OID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OID", "OID", org.exolab.castor.xml.NodeType.Element);
        // Flags the OID String value as immutable to the framework.
        desc.setImmutable(true);
        // Reads and writes the OID property. setValue casts the parsed value to String, and any
        // failure is rethrown as IllegalStateException holding only the original exception's text,
        // not its stack trace.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedCertificateRangeType target = (AllowedCertificateRangeType) object;
                return target.getOID();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedCertificateRangeType target = (AllowedCertificateRangeType) object;
                    target.setOID( (java.lang.String) value);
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
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Together with the minimum of one occurrence below, an allowedCertificateRange lacking an
        // OID element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _OID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // With preserve, whitespace is kept exactly as written, so an OID value with leading
            // or trailing spaces is stored and compared with those spaces.
            typeValidator.setWhiteSpace("preserve");
        }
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRangeType.class;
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
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}

/*
 * Maps the signaturePolicy element, in no namespace, to the SignaturePolicy class for Castor XML.
 * It inherits the Id attribute and the eleven ordered child element mappings that
 * SignaturePolicyTypeDescriptor's constructor builds when it runs first through super(). This
 * constructor then records a separate type descriptor as the extended type and swaps the type name
 * for the element name. The getters read this class's own shadowing fields.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicy;

public class SignaturePolicyDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.SignaturePolicyTypeDescriptor
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignaturePolicyDescriptor()
    {
        super();
        // The parent's field descriptors are already registered by super(); this call only records
        // which type descriptor is extended.
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.SignaturePolicyTypeDescriptor());
        _xmlName = "signaturePolicy";
        // _nsURI and _nsPrefix stay null, so signaturePolicy is an unqualified element.
        _elementDefinition = true;
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Identity always comes from the parent, since _identity is never set here.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicy.class;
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

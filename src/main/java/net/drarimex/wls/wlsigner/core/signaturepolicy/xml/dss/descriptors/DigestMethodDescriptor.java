/*
 * Describes the global DigestMethod element for the DigestMethod class. Its fields come from the
 * DigestMethodTypeDescriptor constructor run by super(), and a second instance of that descriptor
 * is recorded as the base type without flattening.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class DigestMethodDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DigestMethodTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public DigestMethodDescriptor()
    {
        super();
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DigestMethodTypeDescriptor());
        // Puts DigestMethod in the W3C XML Signature namespace. Only the URI is set, so
        // getNameSpacePrefix returns null.
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "DigestMethod";
        _elementDefinition = true;
    }

    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // This class never sets _identity, so the parent's identity is used every time.
        if (_identity == null) { 
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod.class;
    }

    @Override
	public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    @Override
	public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    }

    @Override
	public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    @Override
	public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    @Override
	public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}

/*
 * Describes the global CanonicalizationMethod element, bound to the CanonicalizationMethod class.
 * It reuses the fields that the CanonicalizationMethodTypeDescriptor constructor sets up and
 * records that descriptor as the non-flattened base type.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class CanonicalizationMethodDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.CanonicalizationMethodTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public CanonicalizationMethodDescriptor()
    {
        super();
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.CanonicalizationMethodTypeDescriptor());
        // Places the element in the W3C XML Signature namespace and leaves the prefix null. These
        // fields hide the parent's, so only this class's values reach the overridden getters.
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "CanonicalizationMethod";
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
        // Falls back to the parent's identity, since this class never assigns its own.
        if (_identity == null) { 
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod.class;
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

/*
 * Describes the global DSAKeyValue element, bound to the DSAKeyValue class. It inherits the field
 * layout built by the DSAKeyValueTypeDescriptor constructor and registers a separate instance of
 * that descriptor as its base type without flattening.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class DSAKeyValueDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DSAKeyValueTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public DSAKeyValueDescriptor()
    {
        super();
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DSAKeyValueTypeDescriptor());
        // Qualifies the element with the W3C XML Signature namespace URI and leaves the prefix
        // null. These hiding fields, not the parent's, feed the overridden getters.
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "DSAKeyValue";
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
        // Defers to the parent's identity, since no identity is assigned in this class.
        if (_identity == null) { 
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DSAKeyValue.class;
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

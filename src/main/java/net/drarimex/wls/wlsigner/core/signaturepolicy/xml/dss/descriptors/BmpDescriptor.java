/*
 * Describes the global bmp element, bound to the Bmp class. Its content layout comes from
 * FormatTypeDescriptor through inheritance, and that descriptor is also registered as its base
 * type without flattening.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class BmpDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.FormatTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    /**
     * Hides the parent's field of the same name. The overridden getXMLName reads this one, so bmp
     * is reported instead of the type name.
     */
    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public BmpDescriptor()
    {
        super();
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.FormatTypeDescriptor());
        _xmlName = "bmp";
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
        // _identity is never set here, so the parent's identity is always returned.
        if (_identity == null) { 
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp.class;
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

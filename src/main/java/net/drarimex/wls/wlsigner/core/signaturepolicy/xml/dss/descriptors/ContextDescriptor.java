/*
 * Describes the global context element, bound to Context. Its single required mode attribute is
 * declared by the inherited ContextTypeDescriptor constructor, and that descriptor is also
 * recorded as the base type without flattening.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class ContextDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.ContextTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public ContextDescriptor()
    {
        super();
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.ContextTypeDescriptor());
        // Stored in this class's own hiding field, so getXMLName reports context. The parent's
        // field still holds contextType, but the overridden getter never reads it.
        _xmlName = "context";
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
        if (_identity == null) { 
            // No identity of its own is ever set, so this always defers to the parent.
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context.class;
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

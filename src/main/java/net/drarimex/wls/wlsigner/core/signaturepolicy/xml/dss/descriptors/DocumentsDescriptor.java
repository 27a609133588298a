/*
 * Describes the global documents element, bound to Documents. It reuses the fields of
 * DocumentsTypeDescriptor through super() and names that descriptor as its unflattened base type.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class DocumentsDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DocumentsTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public DocumentsDescriptor()
    {
        super();
        // A new DocumentsTypeDescriptor instance, separate from the inherited state, is the one
        // recorded as the base descriptor.
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DocumentsTypeDescriptor());
        // Written to this class's hiding field, which the overridden getXMLName reads. The element
        // is therefore known as documents, with no namespace.
        _xmlName = "documents";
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
        // Since _identity is never assigned here, the parent's identity is always returned.
        if (_identity == null) { 
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents.class;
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

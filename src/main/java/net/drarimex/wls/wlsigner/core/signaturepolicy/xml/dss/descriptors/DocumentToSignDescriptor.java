/*
 * Describes the global documentToSign element, bound to DocumentToSign. It inherits the required
 * documents child from DocumentToSignTypeDescriptor and records a fresh copy of that descriptor as
 * its unflattened base type.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

public class DocumentToSignDescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DocumentToSignTypeDescriptor
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public DocumentToSignDescriptor()
    {
        super();
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors.DocumentToSignTypeDescriptor());
        // Set on this class's hiding field, so getXMLName yields documentToSign rather than the
        // parent's documentToSignType. The namespace stays null.
        _xmlName = "documentToSign";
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
        // Returns the parent's identity because _identity here is never assigned.
        if (_identity == null) { 
            return  super.getIdentity();
        }
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign.class;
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

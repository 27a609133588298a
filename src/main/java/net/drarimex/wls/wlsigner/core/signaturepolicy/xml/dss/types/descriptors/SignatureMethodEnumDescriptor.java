/*
 * Supplies Castor with naming data for SignatureMethodEnum: the mapped class, the XML name
 * SignatureMethodEnum and the xmldsig namespace, with no field descriptors. Unlike
 * ContextModeEnumDescriptor it sets a namespace URI, so getNameSpaceURI returns that URI instead
 * of null.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.SignatureMethodEnum;

public class SignatureMethodEnumDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Never set, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignatureMethodEnumDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "SignatureMethodEnum";
        _elementDefinition = false;
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, as every descriptor shown here does.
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.SignatureMethodEnum.class;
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
        // Returns this descriptor, which the declared return type shows is itself a TypeValidator.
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

package net.drarimex.wls.wlsigner.core.parameter.xml.types.descriptors;

/**
 * Classe MimeTypeEnumDescriptor.
 */
public class MimeTypeEnumDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** uri. */
    private java.lang.String _nsURI;

    /** le nom de la table de xml. */
    private java.lang.String _xmlName;

    /** le nom est un element. */
    private boolean _elementDefinition;

    /** le namespace prefix. */
    private java.lang.String _nsPrefix;

    /** la field identifier. */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    /**
     * Unique constructeur.
     */
    public MimeTypeEnumDescriptor() {
        // The constructor sets no namespace, so getNameSpacePrefix and getNameSpaceURI return
        // null.
        super();
        // This XML name must stay "MimeTypeEnum".
        this._xmlName = "MimeTypeEnum";
        // False marks MimeTypeEnum as a type, not a standalone element.
        this._elementDefinition = false;
    }

    /**
     * getAccessMode.
     *
     * @return AccessMode
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * getIdentity.
     *
     * @return FieldDescriptor
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return _identity;
    }

    /**
     * getJavaClass.
     *
     * @return Class
     */
    @Override
    public java.lang.Class<net.drarimex.wls.wlsigner.core.parameter.xml.types.MimeTypeEnum> getJavaClass() {
        return net.drarimex.wls.wlsigner.core.parameter.xml.types.MimeTypeEnum.class;
    }

    /**
     * getNameSpacePrefix.
     *
     * @return String
     */
    @Override
    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    /**
     * getNameSpaceURI.
     *
     * @return String
     */
    @Override
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * getValidator.
     *
     * @return TypeValidator
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor is its own validator, so Castor takes validation rules from this object
        // too.
        return this;
    }

    /**
     * getXMLName.
     *
     * @return String
     */
    @Override
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    /**
     * isElementDefinition.
     *
     * @return boolean
     */
    @Override
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}

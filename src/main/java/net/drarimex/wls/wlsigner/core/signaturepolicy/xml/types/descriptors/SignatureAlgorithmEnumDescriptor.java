/*
 * Supplies Castor's XML binding with the mapping metadata of SignatureAlgorithmEnum: the XML name
 * "SignatureAlgorithmEnum", the flag marking it as a type and not an element, and the Java class
 * to bind. Namespace prefix, URI and identity are never assigned, so their getters return null.
 * The descriptor also stands as its own type validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.descriptors;

/**
 * Classe SignatureAlgorithmEnumDescriptor.
 */
public class SignatureAlgorithmEnumDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
    public SignatureAlgorithmEnumDescriptor() {
        super();
        // getXMLName returns this exact string, so renaming the XML type means changing it here.
        this._xmlName = "SignatureAlgorithmEnum";
        // Kept false, so isElementDefinition reports a type definition for the whole life of the
        // descriptor.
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
    public java.lang.Class<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum> getJavaClass() {
        // Returns the enum from the xml.types package, the one whose constants carry the algorithm
        // strings.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum.class;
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
        // The descriptor validates its own type, being a TypeValidator through
        // XMLClassDescriptorImpl.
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

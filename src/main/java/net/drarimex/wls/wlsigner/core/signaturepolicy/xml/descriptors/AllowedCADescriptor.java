/*
 * Describes to the Castor XML framework how the AllowedCA class maps to a top-level allowedCA
 * element. It takes every field mapping from AllowedCATypeDescriptor, which it both extends and
 * registers as its base type. As a result, the dn, QCStatements and x509Certificate rules are
 * shared rather than defined twice. The framework reads the element name, namespace, identity and
 * validator through the overridden getters, and the values behind them are set only in the
 * constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class AllowedCADescriptor.
 * 
 */
public class AllowedCADescriptor extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.AllowedCATypeDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedCADescriptor() {
        super();
        // Registering a separate AllowedCATypeDescriptor as the base lets the framework treat
        // allowedCA as an extension of allowedCAType and resolve the inherited fields through that
        // base, rather than copying them into this descriptor.
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.AllowedCATypeDescriptor());
        // These private fields shadow the parent's own copies, so the parent still reports
        // "allowedCAType" and false, while this class reports "allowedCA" and true as a global
        // element.
        _xmlName = "allowedCA";
        _elementDefinition = true;
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.AllowedCADescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Null leaves the access mode unspecified, so the framework falls back to its default.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned in this class, so this always defers to the parent, whose
        // own _identity is also never set, giving null: no identity field.
        return _identity == null ? super.getIdentity() : _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass(
    ) {
        // Reports AllowedCA as the bound class, while the inherited field handlers cast targets to
        // AllowedCAType, so AllowedCA instances must pass that cast.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so this is null and no prefix is written.
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        // Likewise null, so allowedCA is written and matched without a namespace URI.
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own type validator, so validation runs the field validators
        // that the base constructor registered.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}

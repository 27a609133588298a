/*
 * Describes the global signatureAttribute element to Castor XML binding for the SignatureAttribute
 * class, reusing SignatureAttributeTypeDescriptor. super() runs the parent constructor, which
 * registers the name, value and description attribute fields on this instance. The constructor
 * then records a fresh parent descriptor as the extended one and sets this class's own XML name
 * and element flag. Namespace and identity fields are never assigned here, so their getters return
 * null.
 */
package net.drarimex.wls.wlsigner.core.report.xml.descriptors;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import net.drarimex.wls.wlsigner.core.report.xml.SignatureAttribute;

/**
 * Class SignatureAttributeDescriptor.
 */
public class SignatureAttributeDescriptor extends net.drarimex.wls.wlsigner.core.report.xml.descriptors.SignatureAttributeTypeDescriptor {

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

    public SignatureAttributeDescriptor() {
        super();
        // The attribute fields already exist on this instance via super(); this separate
        // SignatureAttributeTypeDescriptor is only recorded as the extended descriptor, and its
        // fields are not flattened into this one.
        setExtendsWithoutFlatten(new net.drarimex.wls.wlsigner.core.report.xml.descriptors.SignatureAttributeTypeDescriptor());
        _xmlName = "signatureAttribute";
        // These private copies are independent of the parent's "signatureAttributeType" name and
        // false flag; the getters overridden below read these.
        _elementDefinition = true;
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        if (_identity == null) {
            // _identity is never assigned here, so this always delegates, and the parent's
            // getIdentity returns its own unassigned _identity, which is null.
            return super.getIdentity();
        }
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass() {
        return net.drarimex.wls.wlsigner.core.report.xml.SignatureAttribute.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // Being its own validator, the descriptor applies the whitespace-preserving string
        // validators the parent attached to the three attributes.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override()
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}

package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttribute;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class SignatureAttributeDescriptor.
 * 
 */
public class SignatureAttributeDescriptor extends SignatureAttributeTypeDescriptor {

    /**
	 * Field _elementDefinition.
	 */
    private final boolean _elementDefinition;

    /**
	 * Field _nsPrefix.
	 */
    private String _nsPrefix;

    /**
	 * Field _nsURI.
	 */
    private String _nsURI;

    /**
	 * Field _xmlName.
	 */
    private final String _xmlName;

    /**
	 * Field _identity.
	 */
    private XMLFieldDescriptor _identity;

    /**
	 * Constructor SignatureAttributeDescriptor.
	 */
    public SignatureAttributeDescriptor() {
        super();
        // Records a separate SignatureAttributeTypeDescriptor as the base type without copying its
        // field descriptors into this one.
        this.setExtendsWithoutFlatten(new SignatureAttributeTypeDescriptor());
        // The element is named signatureAttribute and, unlike its type, is marked as an element
        // definition.
        this._xmlName = "signatureAttribute";
        this._elementDefinition = true;
    }

    /**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    /**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
    @Override
    public FieldDescriptor getIdentity() {
        // _identity is never assigned here, so this always returns the identity from the type
        // descriptor.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }

    /**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
    @Override
    public Class<?> getJavaClass() {
        // Unmarshaling a signatureAttribute element builds a SignatureAttribute instance.
        return SignatureAttribute.class;
    }

    /**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
    @Override
    public String getNameSpacePrefix() {
        // Never set, so the element has no namespace prefix or URI.
        return _nsPrefix;
    }

    /**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
    @Override
    public String getNameSpaceURI() {
        return _nsURI;
    }

    /**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
    @Override
    public TypeValidator getValidator() {
        return this;
    }

    /**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
    @Override
    public String getXMLName() {
        return _xmlName;
    }

    /**
	 * Method isElementDefinition.
	 * 
	 * @return true if XML schema definition of this Class is that of a global
	 *         element or element with anonymous type definition.
	 */
    @Override
    public boolean isElementDefinition() {
        return _elementDefinition;
    }
}

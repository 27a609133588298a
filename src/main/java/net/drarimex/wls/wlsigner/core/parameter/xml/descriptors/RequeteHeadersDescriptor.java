package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeaders;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class RequeteHeadersDescriptor.
 * 
 */
public class RequeteHeadersDescriptor extends RequeteHeadersTypeDescriptor {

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
	 * Constructor RequeteHeadersDescriptor.
	 */
    public RequeteHeadersDescriptor() {
        super();
        // Records a separate RequeteHeadersTypeDescriptor as the base without copying its fields;
        // the requeteHeader list and its 1 to 10 limit already come from super().
        this.setExtendsWithoutFlatten(new RequeteHeadersTypeDescriptor());
        // The element is named requeteHeaders and, unlike its type, is marked as an element
        // definition.
        this._xmlName = "requeteHeaders";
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
        // _identity is never assigned here, so this always falls back to the type descriptor,
        // which returns null.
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
        // Unmarshaling a requeteHeaders element builds a RequeteHeaders instance.
        return RequeteHeaders.class;
    }

    /**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
    @Override
    public String getNameSpacePrefix() {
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

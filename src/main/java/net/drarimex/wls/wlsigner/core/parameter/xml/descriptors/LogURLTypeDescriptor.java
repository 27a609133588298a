package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.LogURLType;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.StringValidator;

/**
 * Class LogURLTypeDescriptor.
 * 
 */
public class LogURLTypeDescriptor extends XMLClassDescriptorImpl {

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
	 * Constructor LogURLTypeDescriptor.
	 */
    public LogURLTypeDescriptor() {
        // Describes the logURLType named type, which carries one required, non-empty url
        // attribute.
        super();
        this._xmlName = "logURLType";
        // False because logURLType is a named type used by other elements, not an element of its
        // own.
        this._elementDefinition = false;
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // Mapped as an attribute, so the value is written as url="..." on the enclosing element
        // rather than as a child element.
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_url", "url", NodeType.Attribute);
        // Immutable because a String value cannot be filled in after creation; setValue always
        // replaces it whole.
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {

            public Object getValue(final Object object) throws IllegalStateException {
                final LogURLType target = (LogURLType) object;
                return target.getUrl();
            }

            public Object newInstance(final Object parent) {
                // No instance is created here; the String arrives complete through setValue.
                return null;
            }

            public void setValue(final Object object, final Object value) throws IllegalStateException,
                    IllegalArgumentException {
                try {
                    final LogURLType target = (LogURLType) object;
                    target.setUrl((String) value);
                } catch (final Exception ex) {
                    // Any failure, such as a value that is not a String, is rethrown as
                    // IllegalStateException carrying only the exception's text, not the exception
                    // itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Required together with minOccurs 1 below, so a logURLType without a url attribute fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        this.addFieldDescriptor(desc);

        // Validation code for: _url
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        final StringValidator typeValidator = new StringValidator();
        fieldValidator.setValidator(typeValidator);
        // Whitespace is kept as written, so url=" " has length 1 and passes the minimum below,
        // while url="" fails it.
        typeValidator.setWhiteSpace("preserve");
        typeValidator.setMinLength(1);
        desc.setValidator(fieldValidator);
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
        return _identity;
    }

    /**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
    @Override
    public Class<?> getJavaClass() {
        return net.drarimex.wls.wlsigner.core.parameter.xml.LogURLType.class;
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
        // The descriptor is its own validator, applying the field validators registered in the
        // constructor.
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

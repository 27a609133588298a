package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeader;
import net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeadersType;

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

/**
 * Class RequeteHeadersTypeDescriptor.
 * 
 */
public class RequeteHeadersTypeDescriptor extends XMLClassDescriptorImpl {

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
	 * Constructor RequeteHeadersTypeDescriptor.
	 */
    public RequeteHeadersTypeDescriptor() {
        // Describes requeteHeadersType, a sequence of 1 to 10 requeteHeader child elements held in
        // one list.
        super();
        this._xmlName = "requeteHeadersType";
        this._elementDefinition = false;
        // Sequence compositor: child elements are checked against the order set by the
        // addSequenceElement calls.
        this.setCompositorAsSequence();
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // The Java field _requeteHeaderList maps to repeated requeteHeader elements, each a
        // RequeteHeader.
        desc = new XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeader.class,
                "_requeteHeaderList", "requeteHeader", NodeType.Element);
        handler = new XMLFieldHandler() {

            public Object getValue(final Object object) throws IllegalStateException {
                final RequeteHeadersType target = (RequeteHeadersType) object;
                // Returns the whole collection at once, as the field is multivalued.
                return target.getRequeteHeader();
            }

            public Object newInstance(final Object parent) {
                return null;
            }

            // Clears existing entries, so refilling an object does not keep earlier headers
            // alongside the new ones.
            public void resetValue(final Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    final RequeteHeadersType target = (RequeteHeadersType) object;
                    target.removeAllRequeteHeader();
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public void setValue(final Object object, final Object value) throws IllegalStateException,
                    IllegalArgumentException {
                try {
                    final RequeteHeadersType target = (RequeteHeadersType) object;
                    // Called once per requeteHeader element and appends, so entries keep document
                    // order.
                    target.addRequeteHeader((RequeteHeader) value);
                } catch (final Exception ex) {
                    // A value that is not a RequeteHeader fails the cast and is rethrown as
                    // IllegalStateException with only the exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeader");
        desc.setHandler(handler);
        // Required and multivalued: the list must hold at least one header, as the validator below
        // also demands.
        desc.setRequired(true);
        desc.setMultivalued(true);
        this.addFieldDescriptor(desc);
        // Also registered as a sequence element so the sequence order applies to it.
        this.addSequenceElement(desc);

        // Validation code for: _requeteHeaderList
        fieldValidator = new FieldValidator();
        // Bounds are inclusive: 1 to 10 headers pass, while 0 or 11 fail validation.
        fieldValidator.setMinOccurs(1);
        fieldValidator.setMaxOccurs(10);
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
        return net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeadersType.class;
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

package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttribute;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttributesType;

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
 * Class SignatureAttributesTypeDescriptor.
 * 
 */
public class SignatureAttributesTypeDescriptor extends XMLClassDescriptorImpl {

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
	 * Constructor SignatureAttributesTypeDescriptor.
	 */
    public SignatureAttributesTypeDescriptor() {
        // Describes signatureAttributesType, a sequence of 0 to 5 signatureAttribute child
        // elements held in one list.
        super();
        this._xmlName = "signatureAttributesType";
        this._elementDefinition = false;
        // Sequence compositor: child elements are checked against the order set by the
        // addSequenceElement calls.
        this.setCompositorAsSequence();
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // The Java field _signatureAttributeList maps to repeated signatureAttribute elements,
        // each a SignatureAttribute.
        desc = new XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttribute.class,
                "_signatureAttributeList", "signatureAttribute", NodeType.Element);
        handler = new XMLFieldHandler() {

            public Object getValue(final Object object) throws IllegalStateException {
                final SignatureAttributesType target = (SignatureAttributesType) object;
                // Returns the whole collection at once, as the field is multivalued.
                return target.getSignatureAttribute();
            }

            public Object newInstance(final Object parent) {
                return null;
            }

            // Clears existing entries, so refilling an object does not keep earlier attributes
            // alongside the new ones.
            public void resetValue(final Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureAttributesType target = (SignatureAttributesType) object;
                    target.removeAllSignatureAttribute();
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public void setValue(final Object object, final Object value) throws IllegalStateException,
                    IllegalArgumentException {
                try {
                    final SignatureAttributesType target = (SignatureAttributesType) object;
                    // Called once per signatureAttribute element and appends, so entries keep
                    // document order.
                    target.addSignatureAttribute((SignatureAttribute) value);
                } catch (final Exception ex) {
                    // A value that is not a SignatureAttribute fails the cast and is rethrown as
                    // IllegalStateException with only the exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttribute");
        desc.setHandler(handler);
        // Unlike requeteHeadersType, setRequired is not called here, matching the minOccurs of 0
        // below.
        desc.setMultivalued(true);
        this.addFieldDescriptor(desc);
        // Also registered as a sequence element so the sequence order applies to it.
        this.addSequenceElement(desc);

        // Validation code for: _signatureAttributeList
        fieldValidator = new FieldValidator();
        // Bounds are inclusive: 0 to 5 attributes pass, so an empty signatureAttributes is valid,
        // while 6 fail validation.
        fieldValidator.setMinOccurs(0);
        fieldValidator.setMaxOccurs(5);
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
        return net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttributesType.class;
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

package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.FrameResultType;

/**
 * Class FrameResultTypeDescriptor.
 */
@SuppressWarnings(value = { "unchecked", "unused", "rawtypes", "serial" })
public class FrameResultTypeDescriptor extends
		org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	// --------------------------/
	// - Class Members -/
	// --------------------------/

	/**
	 * Field nsPrefix.
	 */
	private java.lang.String _nsPrefix;

	/**
	 * Field nsURI.
	 */
	private java.lang.String _nsURI;

	/**
	 * Field xmlName.
	 */
	private java.lang.String _xmlName;

	/**
	 * Field elementDefinition.
	 */
	private boolean _elementDefinition;

	/**
	 * Field identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FrameResultTypeDescriptor() {
		super();
		_xmlName = "frameResultType";
		_elementDefinition = false;
		// Only an attribute is described and no compositor is set, so the type has no child
		// elements.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize attribute descriptors

		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				java.lang.Boolean.class, "_visible", "visible",
				org.exolab.castor.xml.NodeType.Attribute);
		// This handler maps the "visible" XML attribute onto FrameResultType through getVisible
		// and setVisible.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {

			/**
			 * {@inheritDoc}
			 */
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				FrameResultType target = (FrameResultType) object;
				return target.getVisible();
			}

			/**
			 * {@inheritDoc}
			 */
			public Object newInstance(Object parent) {
				// Returning null leaves Castor to build the Boolean from the attribute text.
				return null;
			}

			/**
			 * {@inheritDoc}
			 */
			public void setValue(java.lang.Object object,
					java.lang.Object value) throws IllegalStateException,
					IllegalArgumentException {
				try {
					FrameResultType target = (FrameResultType) object;
					// A value that is not a java.lang.Boolean fails the cast and is rethrown as
					// IllegalStateException.
					target.setVisible((java.lang.Boolean) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
		});
		desc.setSchemaType("boolean");
		desc.setHandler(handler);
		// The attribute is required. A frameResult without "visible" fails validation.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _visible
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// The attribute must occur once, and its value is checked as a schema boolean by
		// BooleanValidator.
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			org.exolab.castor.xml.validators.BooleanValidator typeValidator;
			typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// _identity is never assigned, so this type has no identity field.
		return _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public java.lang.Class getJavaClass() {
		return net.drarimex.wls.wlsigner.core.parameter.xml.FrameResultType.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
	public java.lang.String getXMLName() {
		return _xmlName;
	}

	/**
	 * Method isElementDefinition.
	 * 
	 * @return true if XML schema definition of this Class is that of a global
	 *         element or element with anonymous type definition.
	 */
	public boolean isElementDefinition() {
		return _elementDefinition;
	}
}

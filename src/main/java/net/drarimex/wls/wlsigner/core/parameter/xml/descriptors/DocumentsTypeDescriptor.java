package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.Document;
import net.drarimex.wls.wlsigner.core.parameter.xml.DocumentsType;

/**
 * Class DocumentsTypeDescriptor.
 */
@SuppressWarnings( { "unused", "rawtypes" })
public class DocumentsTypeDescriptor extends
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

	public DocumentsTypeDescriptor() {
		super();
		_xmlName = "documentsType";
		// This describes the named type, not an element. Element descriptors subclass it and set
		// their own XML name.
		_elementDefinition = false;
		// The sequence compositor means child elements are expected in the order they are added
		// with addSequenceElement.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;

		// -- _documentList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				Document.class, "_documentList", "document",
				org.exolab.castor.xml.NodeType.Element);
		// This handler maps repeated "document" elements onto DocumentsType. getValue returns the
		// whole list, setValue appends one Document per element, and resetValue empties the list.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {

			/**
			 * {@inheritDoc}
			 */
			public Object getValue(java.lang.Object object)
					throws IllegalStateException {
				DocumentsType target = (DocumentsType) object;
				return target.getDocument();
			}

			/**
			 * {@inheritDoc}
			 */
			public Object newInstance(Object parent) {
				// Returning null leaves creation of each Document to Castor, which uses the
				// Document class descriptor.
				return null;
			}

			/**
			 * {@inheritDoc}
			 */
			public void resetValue(Object object) throws IllegalStateException,
					IllegalArgumentException {
				try {
					DocumentsType target = (DocumentsType) object;
					target.removeAllDocument();
				} catch (Exception ex) {
					// Any failure, including a bad cast, is rethrown as IllegalStateException with
					// the cause's toString as the message.
					throw new IllegalStateException(ex.toString());
				}
			}

			/**
			 * {@inheritDoc}
			 */
			public void setValue(java.lang.Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					DocumentsType target = (DocumentsType) object;
					// A value that is not a Document fails the cast and surfaces as
					// IllegalStateException.
					target.addDocument((Document) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
		});
		desc.setSchemaType("list");
		desc.setComponentType("net.drarimex.wls.wlsigner.core.parameter.xml.Document");
		desc.setHandler(handler);
		// Required and multivalued: the field is a list that must hold at least one entry.
		desc.setRequired(true);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		addSequenceElement(desc);

		// -- validation code for: _documentList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Validation accepts 1 to 100 document elements. An empty list or 101 entries makes
		// validate() throw and isValid() return false.
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			fieldValidator.setMaxOccurs(100);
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
		// _identity is never assigned, so this class has no identity field.
		return _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public java.lang.Class getJavaClass() {
		return net.drarimex.wls.wlsigner.core.parameter.xml.DocumentsType.class;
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

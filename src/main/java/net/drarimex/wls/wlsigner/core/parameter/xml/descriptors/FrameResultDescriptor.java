package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

/**
 * Class FrameResultDescriptor.
 */
@SuppressWarnings( { "unused", "rawtypes" })
public class FrameResultDescriptor extends
		net.drarimex.wls.wlsigner.core.parameter.xml.descriptors.FrameResultTypeDescriptor {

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

	public FrameResultDescriptor() {
		super();
		// The type descriptor is recorded as the parent without flattening, because the superclass
		// already supplies the "visible" attribute descriptor.
		FrameResultTypeDescriptor castorExtendsWithFieldsFrom = new FrameResultTypeDescriptor();
		this.setExtendsWithoutFlatten(castorExtendsWithFieldsFrom);
		// This descriptor maps the element named "frameResult", so _elementDefinition is true.
		_xmlName = "frameResult";
		_elementDefinition = true;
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
		// No access mode is declared for this class.
		return null;
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, or the parent's if this class has none.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// _identity is never assigned in this class, so this always returns the inherited
		// identity.
		return _identity == null ? super.getIdentity() : _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public java.lang.Class getJavaClass() {
		return net.drarimex.wls.wlsigner.core.parameter.xml.FrameResult.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix() {
		// _nsPrefix and _nsURI stay null, so "frameResult" has no namespace.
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
		// The descriptor is its own TypeValidator.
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

package net.drarimex.wls.wlsigner.core.parameter.xml;

/**
 * Class XmlsigURLType.
 */
@SuppressWarnings("serial")
public abstract class XmlsigURLType implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _url.
	 */
	private String _url;

	/**
	 * Field propertyChangeSupport.
	 */
	private java.beans.PropertyChangeSupport propertyChangeSupport;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XmlsigURLType() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addPropertyChangeListener.
	 * 
	 * @param listener
	 */
	public void addPropertyChangeListener(
			java.beans.PropertyChangeListener listener) {
		// The change support is created lazily on the first listener.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Gets the value of the field 'url'.
	 * 
	 * @return the value of the field 'url'.
	 */
	public String getUrl() {
		return this._url;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only a ValidationException becomes false. Other runtime exceptions still reach the
		// caller.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method notifyPropertyChangeListeners.
	 * 
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 */
	protected void notifyPropertyChangeListeners(java.lang.String propertyName,
			java.lang.Object oldValue, java.lang.Object newValue) {
		if (propertyChangeSupport == null) {
			return;
		}
		propertyChangeSupport.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	/**
	 * Method removePropertyChangeListener.
	 * 
	 * @param listener
	 */
	public boolean removePropertyChangeListener(
			java.beans.PropertyChangeListener listener) {
		// Returns false only if no listener was ever added. It returns true even for an unknown
		// listener.
		if (propertyChangeSupport == null) {
			return false;
		}
		propertyChangeSupport.removePropertyChangeListener(listener);
		return true;
	}

	/**
	 * Sets the value of the field 'url'.
	 * 
	 * @param url
	 *            the value of the field 'url'.
	 */
	public void setUrl(String url) {
		// The old value is captured before the assignment. An equal non-null URL fires no event.
		Object oldUrl = this._url;
		this._url = url;
		notifyPropertyChangeListeners("url", oldUrl, this._url);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Castor Validator is built on every call. The rules it applies come from this
		// class's descriptor.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

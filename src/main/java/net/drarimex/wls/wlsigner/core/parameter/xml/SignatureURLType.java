package net.drarimex.wls.wlsigner.core.parameter.xml;

/**
 * Class SignatureURLType.
 */
@SuppressWarnings("serial")
public abstract class SignatureURLType implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _LOG.
	 */
	private LOG _LOG;

	/**
	 * Field _XMLSIG.
	 */
	private XMLSIG _XMLSIG;

	/**
	 * Field propertyChangeSupport.
	 */
	private java.beans.PropertyChangeSupport propertyChangeSupport;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public SignatureURLType() {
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
		// The change support is created lazily, so objects without listeners never allocate it.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Gets the value of the field 'LOG'.
	 * 
	 * @return the value of the field 'LOG'.
	 */
	public LOG getLOG() {
		return this._LOG;
	}

	/**
	 * Gets the value of the field 'XMLSIG'.
	 * 
	 * @return the value of the field 'XMLSIG'.
	 */
	public XMLSIG getXMLSIG() {
		return this._XMLSIG;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only a ValidationException becomes false. Other exceptions from validate() still
		// propagate.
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
		// Returns false only when no listener was ever added. It returns true even when the
		// listener was not registered.
		if (propertyChangeSupport == null) {
			return false;
		}
		propertyChangeSupport.removePropertyChangeListener(listener);
		return true;
	}

	/**
	 * Sets the value of the field 'LOG'.
	 * 
	 * @param LOG
	 *            the value of the field 'LOG'.
	 */
	public void setLOG(LOG LOG) {
		// The parameter has the same name as its type. Inside this method, LOG refers to the
		// argument, and it is stored under the event name "LOG".
		Object oldLOG = this._LOG;
		this._LOG = LOG;
		notifyPropertyChangeListeners("LOG", oldLOG, this._LOG);
	}

	/**
	 * Sets the value of the field 'XMLSIG'.
	 * 
	 * @param XMLSIG
	 *            the value of the field 'XMLSIG'.
	 */
	public void setXMLSIG(XMLSIG XMLSIG) {
		// The old value is read before the assignment. An equal non-null replacement fires no
		// event.
		Object oldXMLSIG = this._XMLSIG;
		this._XMLSIG = XMLSIG;
		notifyPropertyChangeListeners("XMLSIG", oldXMLSIG, this._XMLSIG);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Castor Validator is built on every call, and it checks this object against its
		// registered descriptor.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

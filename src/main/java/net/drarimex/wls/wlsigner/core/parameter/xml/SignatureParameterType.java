package net.drarimex.wls.wlsigner.core.parameter.xml;

/**
 * Class SignatureParameterType.
 */
@SuppressWarnings("serial")
public abstract class SignatureParameterType implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _requeteHeaders.
	 */
	private RequeteHeaders _requeteHeaders;

	/**
	 * Field _frameResult.
	 */
	private FrameResult _frameResult;

	/**
	 * Field _signaturePolicy.
	 */
	private SignaturePolicy _signaturePolicy;

	/**
	 * Field _documents.
	 */
	private Documents _documents;

	/**
	 * Field _signatureAttributes.
	 */
	private SignatureAttributes _signatureAttributes;

	/**
	 * Field _signatureURL.
	 */
	private SignatureURL _signatureURL;

	/**
	 * Field propertyChangeSupport.
	 */
	private java.beans.PropertyChangeSupport propertyChangeSupport;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public SignatureParameterType() {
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
		// The change support is created only when the first listener is added, so an object that
		// never gets a listener never allocates one.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Gets the value of the field 'documents'.
	 * 
	 * @return the value of the field 'documents'.
	 */
	public Documents getDocuments() {
		return this._documents;
	}

	/**
	 * Gets the value of the field 'frameResult'.
	 * 
	 * @return the value of the field 'frameResult'.
	 */
	public FrameResult getFrameResult() {
		return this._frameResult;
	}

	/**
	 * Gets the value of the field 'requeteHeaders'.
	 * 
	 * @return the value of the field 'requeteHeaders'.
	 */
	public RequeteHeaders getRequeteHeaders() {
		return this._requeteHeaders;
	}

	/**
	 * Gets the value of the field 'signatureAttributes'.
	 * 
	 * @return the value of the field 'signatureAttributes'.
	 */
	public SignatureAttributes getSignatureAttributes() {
		return this._signatureAttributes;
	}

	/**
	 * Gets the value of the field 'signaturePolicy'.
	 * 
	 * @return the value of the field 'signaturePolicy'.
	 */
	public SignaturePolicy getSignaturePolicy() {
		return this._signaturePolicy;
	}

	/**
	 * Gets the value of the field 'signatureURL'.
	 * 
	 * @return the value of the field 'signatureURL'.
	 */
	public SignatureURL getSignatureURL() {
		return this._signatureURL;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only a ValidationException is turned into false. Any other exception thrown during
		// validation still reaches the caller.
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
		// If no listener was ever added, nothing is fired and nothing is allocated.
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
		// Returns false only when no listener was ever added. Otherwise it returns true, even if
		// the given listener was never registered.
		if (propertyChangeSupport == null) {
			return false;
		}
		propertyChangeSupport.removePropertyChangeListener(listener);
		return true;
	}

	/**
	 * Sets the value of the field 'documents'.
	 * 
	 * @param documents
	 *            the value of the field 'documents'.
	 */
	public void setDocuments(Documents documents) {
		// The old value is read before the assignment so listeners get both values.
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		Object oldDocuments = this._documents;
		this._documents = documents;
		notifyPropertyChangeListeners("documents", oldDocuments, this._documents);
	}

	/**
	 * Sets the value of the field 'frameResult'.
	 * 
	 * @param frameResult
	 *            the value of the field 'frameResult'.
	 */
	public void setFrameResult(FrameResult frameResult) {
		// The same pattern is used in every setter: read the old value, assign, then notify under
		// the bean property name.
		Object oldFrameResult = this._frameResult;
		this._frameResult = frameResult;
		notifyPropertyChangeListeners("frameResult", oldFrameResult,
				this._frameResult);
	}

	/**
	 * Sets the value of the field 'requeteHeaders'.
	 * 
	 * @param requeteHeaders
	 *            the value of the field 'requeteHeaders'.
	 */
	public void setRequeteHeaders(RequeteHeaders requeteHeaders) {
		Object oldRequeteHeaders = this._requeteHeaders;
		this._requeteHeaders = requeteHeaders;
		notifyPropertyChangeListeners("requeteHeaders", oldRequeteHeaders,
				this._requeteHeaders);
	}

	/**
	 * Sets the value of the field 'signatureAttributes'.
	 * 
	 * @param signatureAttributes
	 *            the value of the field 'signatureAttributes'.
	 */
	public void setSignatureAttributes(
			SignatureAttributes signatureAttributes) {
		// The event name "signatureAttributes" must match the property name that listeners filter
		// on.
		Object oldSignatureAttributes = this._signatureAttributes;
		this._signatureAttributes = signatureAttributes;
		notifyPropertyChangeListeners("signatureAttributes",
				oldSignatureAttributes, this._signatureAttributes);
	}

	/**
	 * Sets the value of the field 'signaturePolicy'.
	 * 
	 * @param signaturePolicy
	 *            the value of the field 'signaturePolicy'.
	 */
	public void setSignaturePolicy(SignaturePolicy signaturePolicy) {
		Object oldSignaturePolicy = this._signaturePolicy;
		this._signaturePolicy = signaturePolicy;
		notifyPropertyChangeListeners("signaturePolicy", oldSignaturePolicy,
				this._signaturePolicy);
	}

	/**
	 * Sets the value of the field 'signatureURL'.
	 * 
	 * @param signatureURL
	 *            the value of the field 'signatureURL'.
	 */
	public void setSignatureURL(SignatureURL signatureURL) {
		Object oldSignatureURL = this._signatureURL;
		this._signatureURL = signatureURL;
		notifyPropertyChangeListeners("signatureURL", oldSignatureURL,
				this._signatureURL);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Castor Validator is built on every call. The checks it runs come from the class
		// descriptors registered for this object.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

package net.drarimex.wls.wlsigner.core.report.xml;

/**
 * Top level of the signature report: OID policy, status, and child references to the crc
 * parameter, selected certificate, signature attributes and documents. Events fire only when one
 * of these references is replaced.
 */
public abstract class SignatureReportType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * OIDPolicy related to this signature.
     */
    private java.lang.String _OIDPolicy;

    /**
     * Signature status
     */
    private net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum _status;

    /**
     * Children are held by reference. Edits made inside a child fire on that child's own
     * listeners, not on this report's.
     */
    private CrcParam _crcParam;

    private CertificateSelected _certificateSelected;

    private SignatureAttributes _signatureAttributes;

    private Documents _documents;

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public SignatureReportType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addPropertyChangeListener
     * 
     * @param listener
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (propertyChangeSupport == null) {
            // No support exists until the first listener is registered.
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns the value of field 'certificateSelected'.
     * 
     * @return the value of field 'CertificateSelected'.
     */
    public CertificateSelected getCertificateSelected()
    {
        return this._certificateSelected;
    }

    /**
     * Returns the value of field 'crcParam'.
     * 
     * @return the value of field 'CrcParam'.
     */
    public CrcParam getCrcParam()
    {
        return this._crcParam;
    }

    /**
     * Returns the value of field 'documents'.
     * 
     * @return the value of field 'Documents'.
     */
    public Documents getDocuments()
    {
        return this._documents;
    }

    /**
     * Returns the value of field 'OIDPolicy'. The field
     * 'OIDPolicy' has the following description: OIDPolicy
     * related to this signature.
     * 
     * @return the value of field 'OIDPolicy'.
     */
    public java.lang.String getOIDPolicy()
    {
        return this._OIDPolicy;
    }

    /**
     * Returns the value of field 'signatureAttributes'.
     * 
     * @return the value of field 'SignatureAttributes'.
     */
    public SignatureAttributes getSignatureAttributes()
    {
        return this._signatureAttributes;
    }

    /**
     * Returns the value of field 'status'. The field 'status' has
     * the following description: Signature status
     * 
     * @return the value of field 'Status'.
     */
    public net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum getStatus()
    {
        return this._status;
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false, and the detail is lost.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method notifyPropertyChangeListeners
     */
    protected void notifyPropertyChangeListeners(java.lang.String fieldName, java.lang.Object oldValue, java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Method removePropertyChangeListener
     * 
     * @param listener
     */
    public boolean removePropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (propertyChangeSupport == null) {
            return false;
        }
        // True whenever support exists, regardless of whether this listener was registered.
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * Sets the value of field 'certificateSelected'.
     * 
     * @param certificateSelected the value of field
     * 'certificateSelected'.
     */
    public void setCertificateSelected(CertificateSelected certificateSelected)
    {
        java.lang.Object oldValue = this._certificateSelected;
        this._certificateSelected = certificateSelected;
        // Replacing a child with an object that equals it and is non-null fires nothing, because
        // PropertyChangeSupport compares with equals.
        notifyPropertyChangeListeners("certificateSelected", oldValue, this._certificateSelected);
    }

    /**
     * Sets the value of field 'crcParam'.
     * 
     * @param crcParam the value of field 'crcParam'.
     */
    public void setCrcParam(CrcParam crcParam)
    {
        java.lang.Object oldValue = this._crcParam;
        this._crcParam = crcParam;
        notifyPropertyChangeListeners("crcParam", oldValue, this._crcParam);
    }

    /**
     * Sets the value of field 'documents'.
     * 
     * @param documents the value of field 'documents'.
     */
    public void setDocuments(Documents documents)
    {
        java.lang.Object oldValue = this._documents;
        this._documents = documents;
        notifyPropertyChangeListeners("documents", oldValue, this._documents);
    }

    /**
     * Sets the value of field 'OIDPolicy'. The field 'OIDPolicy'
     * has the following description: OIDPolicy related to this
     * signature.
     * 
     * @param OIDPolicy the value of field 'OIDPolicy'.
     */
    public void setOIDPolicy(java.lang.String OIDPolicy)
    {
        java.lang.Object oldValue = this._OIDPolicy;
        this._OIDPolicy = OIDPolicy;
        // The event name is "OIDPolicy", exactly as the field is spelled, so name filters must
        // match its capitals.
        notifyPropertyChangeListeners("OIDPolicy", oldValue, this._OIDPolicy);
    }

    /**
     * Sets the value of field 'signatureAttributes'.
     * 
     * @param signatureAttributes the value of field
     * 'signatureAttributes'.
     */
    public void setSignatureAttributes(SignatureAttributes signatureAttributes)
    {
        java.lang.Object oldValue = this._signatureAttributes;
        this._signatureAttributes = signatureAttributes;
        notifyPropertyChangeListeners("signatureAttributes", oldValue, this._signatureAttributes);
    }

    /**
     * Sets the value of field 'status'. The field 'status' has
     * the following description: Signature status
     * 
     * @param status the value of field 'status'.
     */
    public void setStatus(net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum status)
    {
        java.lang.Object oldValue = this._status;
        this._status = status;
        // Re-setting the same status constant fires no event; changing it from null fires one.
        notifyPropertyChangeListeners("status", oldValue, this._status);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

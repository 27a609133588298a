package net.drarimex.wls.wlsigner.core.report.xml;

/**
 * Holds the selected certificate field dn, with optional property change events and Castor schema
 * validation. No PropertyChangeSupport exists until the first listener is added.
 */
public abstract class CertificateSelectedType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Alias of selected signer's certificate for this signature keystore  model
     */
    private java.lang.String _dn;

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public CertificateSelectedType() {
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
        // Created on first use. The other listener methods treat null as meaning no listeners are
        // registered.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns the value of field 'dn'. The field 'dn' has the
     * following description: Alias of selected signer's
     * certificate for this signature keystore  model
     * 
     * @return the value of field 'Dn'.
     */
    public java.lang.String getDn()
    {
        return this._dn;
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
            // Any ValidationException becomes false and its message is lost; call validate()
            // directly to see why.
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
        // Returns true whenever support exists, even if this listener was never registered.
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * Sets the value of field 'dn'. The field 'dn' has the
     * following description: Alias of selected signer's
     * certificate for this signature keystore  model
     * 
     * @param dn the value of field 'dn'.
     */
    public void setDn(java.lang.String dn)
    {
        // The old value is read before assignment so the event carries both. No event fires when
        // old and new are equal and non-null; null to null still fires.
        java.lang.Object oldValue = this._dn;
        this._dn = dn;
        notifyPropertyChangeListeners("dn", oldValue, this._dn);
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

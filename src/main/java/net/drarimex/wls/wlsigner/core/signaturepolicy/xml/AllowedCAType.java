package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds the dn, QCStatements and x509Certificate values. Each setter tells registered listeners
 * about the change, and validate checks the object through Castor.
 */
abstract public class AllowedCAType
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _dn;

    private java.lang.Boolean _QCStatements;

    private java.lang.String _x509Certificate;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedCAType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        // The listener support is created only when the first listener is added. Until then every
        // notify call returns at once and does nothing.
        if (propertyChangeSupport == null) {
           propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Returns the value of field 'dn'.
     * 
     * @return the value of field 'dn'.
     */
    public java.lang.String getDn(
            )
    {
        return this._dn;
    }

    /**
     * Returns the value of field 'QCStatements'.
     * 
     * @return the value of field 'QCStatements'.
     */
    public java.lang.Boolean getQCStatements(
            )
    {
        // Returns a Boolean that is null while unset, so unboxing it to boolean would throw
        // NullPointerException.
        return this._QCStatements;
    }

    /**
     * Returns the value of field 'x509Certificate'.
     * 
     * @return the value of field 'x509Certificate'.
     */
    public java.lang.String getX509Certificate(
            )
    {
        return this._x509Certificate;
    }

    /**
     * Method isQCStatements.
     * 
     * @return the value of field 'QCStatements'.
     */
    public java.lang.Boolean isQCStatements(
            )
    {
        // Reads the same field as getQCStatements, so both always agree.
        return this._QCStatements;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
            )
    {
        // Only ValidationException turns into false. Any other exception thrown by validate
        // propagates to the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    protected void notifyPropertyChangeListeners(
            final java.lang.String fieldName,
            final java.lang.Object oldValue,
            final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null)
           return;
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Method removePropertyChangeListener.
     * 
     * @param pcl
     * @return false if no listener was ever registered, true
     * otherwise
     */
    public boolean removePropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null)
           return false;
        // Returns true whenever any listener was ever added, even if pcl itself was never
        // registered.
        final boolean exists = true;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return exists;
    }

    /**
     * Sets the value of field 'dn'.
     * 
     * @param dn the value of field 'dn'.
     */
    public void setDn(
            final java.lang.String dn)
    {
        final java.lang.Object oldValue = _dn;
        this._dn = dn;
        // PropertyChangeSupport drops the event when old and new are equal and non-null, so
        // setting the same dn twice notifies only once.
        notifyPropertyChangeListeners("dn", oldValue, _dn);
    }

    /**
     * Sets the value of field 'QCStatements'.
     * 
     * @param QCStatements the value of field 'QCStatements'.
     */
    public void setQCStatements(
            final java.lang.Boolean QCStatements)
    {
        final java.lang.Object oldValue = _QCStatements;
        this._QCStatements = QCStatements;
        notifyPropertyChangeListeners("QCStatements", oldValue, _QCStatements);
    }

    /**
     * Sets the value of field 'x509Certificate'.
     * 
     * @param x509Certificate the value of field 'x509Certificate'.
     */
    public void setX509Certificate(
            final java.lang.String x509Certificate)
    {
        final java.lang.Object oldValue = _x509Certificate;
        this._x509Certificate = x509Certificate;
        notifyPropertyChangeListeners("x509Certificate", oldValue, _x509Certificate);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
            )
    throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, and a schema violation surfaces as
        // ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

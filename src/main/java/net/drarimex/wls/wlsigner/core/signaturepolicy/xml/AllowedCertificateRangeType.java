package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds a single OID string. setOID notifies listeners, and validate checks the object through
 * Castor.
 */
abstract public class AllowedCertificateRangeType
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _OID;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedCertificateRangeType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        // The listener support is created only when the first listener is added. Until then notify
        // calls do nothing.
        if (propertyChangeSupport == null) {
           propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Returns the value of field 'OID'.
     * 
     * @return the value of field 'OID'.
     */
    public java.lang.String getOID(
            )
    {
        // Returns null while no OID has been set.
        return this._OID;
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
        try {
            // Only ValidationException becomes false. Any other exception escapes.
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
        // Returns true whenever any listener was ever added, even if pcl was not registered.
        final boolean exists = true;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return exists;
    }

    /**
     * Sets the value of field 'OID'.
     * 
     * @param OID the value of field 'OID'.
     */
    public void setOID(
            final java.lang.String OID)
    {
        final java.lang.Object oldValue = _OID;
        this._OID = OID;
        // No event fires when the old and new OID are equal and non-null. Changing to or from null
        // always fires.
        notifyPropertyChangeListeners("OID", oldValue, _OID);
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
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

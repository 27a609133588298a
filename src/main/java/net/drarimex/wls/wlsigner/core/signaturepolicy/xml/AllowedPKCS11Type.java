package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds a name and a hash string. Each setter notifies listeners, and validate checks the object
 * through Castor.
 */
abstract public class AllowedPKCS11Type
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _name;

    private java.lang.String _hash;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedPKCS11Type() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        // The listener support is created only when the first listener is added. Before that,
        // setters fire nothing.
        if (propertyChangeSupport == null) {
           propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Returns the value of field 'hash'.
     * 
     * @return the value of field 'hash'.
     */
    public java.lang.String getHash(
            )
    {
        // Returns null while unset.
        return this._hash;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName(
            )
    {
        return this._name;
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
            // Only ValidationException maps to false. Other exceptions from validate propagate.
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
     * Sets the value of field 'hash'.
     * 
     * @param hash the value of field 'hash'.
     */
    public void setHash(
            final java.lang.String hash)
    {
        final java.lang.Object oldValue = _hash;
        this._hash = hash;
        // PropertyChangeSupport skips the event when old and new are equal and non-null. Setting
        // the same hash again notifies nobody.
        notifyPropertyChangeListeners("hash", oldValue, _hash);
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            final java.lang.String name)
    {
        final java.lang.Object oldValue = _name;
        this._name = name;
        // Same rule as setHash: an unchanged non-null name fires no event.
        notifyPropertyChangeListeners("name", oldValue, _name);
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
        // A fresh Validator is made per call, and schema violations surface as
        // ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

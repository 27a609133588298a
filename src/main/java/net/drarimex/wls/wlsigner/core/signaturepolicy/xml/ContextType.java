package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds a single ContextModeEnum mode. setMode notifies listeners, and validate checks the object
 * through Castor.
 */
abstract public class ContextType
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum _mode;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public ContextType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        // The listener support is created only when the first listener is added. Until then notify
        // does nothing.
        if (propertyChangeSupport == null) {
           propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Returns the value of field 'mode'.
     * 
     * @return the value of field 'mode'.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum getMode(
            )
    {
        // Returns null while no mode has been set.
        return this._mode;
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
            // Only ValidationException becomes false. Other exceptions escape.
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
     * Sets the value of field 'mode'.
     * 
     * @param mode the value of field 'mode'.
     */
    public void setMode(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum mode)
    {
        final java.lang.Object oldValue = _mode;
        this._mode = mode;
        // No event fires when the old and new modes are equal and non-null. A change to or from
        // null always fires.
        notifyPropertyChangeListeners("mode", oldValue, _mode);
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

package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class FormatType implements java.io.Serializable{
public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // Created lazily on the first listener, so notifications before then are no-ops.
    if (this.propertyChangeSupport == null) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }
    this.propertyChangeSupport.addPropertyChangeListener(pcl);
}

/** 
 * Returns the value of field 'checkVariance'.
 *
 * @return Boolean
 * @return the value of field 'checkVariance'.
 */
public Boolean getCheckVariance()
{
    return this._checkVariance;
}

/** 
 * Returns the value of field 'checkVariance'.
 *
 * @return Boolean
 * @return the value of field 'checkVariance'.
 */
public Boolean isCheckVariance()
{
    // Same Boolean as getCheckVariance(); it is null when unset, so unboxing it into boolean
    // throws NullPointerException.
    return this._checkVariance;
}

/**
 * Method isValid.
 * 
 * @return true if this object is valid according to the schema
 */
public boolean isValid()
{
    try {
        validate();
    }
    catch (org.exolab.castor.xml.ValidationException vex) {
        // The ValidationException is swallowed; call validate() to get the reason.
        return false;
    }
    return true;
}

protected void notifyPropertyChangeListeners(String fieldName, Object oldValue, Object newValue) {
    if (this.propertyChangeSupport == null) {
        return;
    }
    this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
}

public boolean removePropertyChangeListener(PropertyChangeListener pcl) {
    // False only when no listener was ever added; true even if pcl was never registered.
    if (this.propertyChangeSupport == null) {
        return false;
    }
    this.propertyChangeSupport.removePropertyChangeListener(pcl);
    return true;
}

/** 
 * Sets the value of field 'checkVariance'.
 * 
 * @param checkVariance the value of field 'checkVariance'.
 */
public void setCheckVariance(Boolean checkVariance)
{
    // Captured before the overwrite; no event fires when old and new are equal and non-null.
    Object oldCheckVariance = this._checkVariance;
    this._checkVariance = checkVariance;
    notifyPropertyChangeListeners("checkVariance", oldCheckVariance, this._checkVariance);
    
}

/**
 * Method validate
 * 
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
private PropertyChangeSupport propertyChangeSupport;

	
/**
     * Field _checkVariance.
     */
private Boolean _checkVariance;

}

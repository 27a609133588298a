package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class DocumentToSignType implements java.io.Serializable{
public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // Created lazily on the first listener, so notifications before then are no-ops.
    if (this.propertyChangeSupport == null) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }
    this.propertyChangeSupport.addPropertyChangeListener(pcl);
}

/** 
 * Returns the value of field 'documents'.
 *
 * @return Documents
 * @return the value of field 'documents'.
 */
public Documents getDocuments()
{
    return this._documents;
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
        // The ValidationException is swallowed, so callers needing the reason must call
        // validate().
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
 * Sets the value of field 'documents'.
 * 
 * @param documents the value of field 'documents'.
 */
public void setDocuments(Documents documents)
{
    // Captured before the overwrite; no event fires when old and new are equal and non-null.
    Object oldDocuments = this._documents;
    this._documents = documents;
    notifyPropertyChangeListeners("documents", oldDocuments, this._documents);
    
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
     * Field _documents.
     */
private Documents _documents;

}

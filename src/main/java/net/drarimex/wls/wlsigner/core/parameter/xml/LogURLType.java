/*
 * Holds one URL string as a bean. setUrl stores the new value and reports the old and new values
 * under the name url to listeners, which exist only after addPropertyChangeListener has run.
 * validate checks the object with Castor's Validator.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class LogURLType implements Serializable {
    private String _url;
    private PropertyChangeSupport propertyChangeSupport;

    public LogURLType() {
        
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public String getUrl() {
        return this._url;
    }

    /**
     * Turns a ValidationException from validate into false; other exceptions still propagate.
     */
    public boolean isValid() {
        try {
            this.validate();
        }
        catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Changes made before the first addPropertyChangeListener call reach no one, because the
     * support object does not exist yet.
     */
    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * False means no listener was ever added; true does not prove pcl was registered.
     */
    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setUrl(final String url) {
        // Read before the assignment so the event carries the previous value.
        final Object oldUrl = this._url;
        this._url = url;
        this.notifyPropertyChangeListeners("url", oldUrl, this._url);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

/*
 * Holds a signature attribute's name and default value as a bean whose setters report each change
 * to property-change listeners. The shared PropertyChangeSupport is created only by
 * addPropertyChangeListener, and notify and remove treat its absence as having no listeners.
 * Castor's Validator checks the whole object through validate, and isValid reduces its outcome to
 * a boolean.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class SignatureAttributeType implements Serializable {
    private String _name;
    private String _defaultValue;
    /**
     * Stays null until a listener is added, so an object nobody listens to fires no events.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public SignatureAttributeType() {
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public String getDefaultValue() {
        return this._defaultValue;
    }

    public String getName() {
        return this._name;
    }

    /**
     * A ValidationException gives false; any other exception from validate propagates.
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
     * PropertyChangeSupport suppresses the event when old and new are equal and non-null, so
     * repeating the same default value fires nothing, while going from null to a value fires once.
     */
    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Returns false only before any listener was added; afterwards it returns true even when pcl
     * was not registered.
     */
    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setDefaultValue(final String defaultValue) {
        // Captured before the field changes so listeners receive both the previous and the new
        // value.
        final Object oldDefaultValue = this._defaultValue;
        this._defaultValue = defaultValue;
        this.notifyPropertyChangeListeners("defaultValue", oldDefaultValue, this._defaultValue);
    }

    public void setName(final String name) {
        final Object oldName = this._name;
        this._name = name;
        this.notifyPropertyChangeListeners("name", oldName, this._name);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

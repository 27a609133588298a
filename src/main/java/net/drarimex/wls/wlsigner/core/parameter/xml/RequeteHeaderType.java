/*
 * Holds a name and value string pair as a bean. Its setters report each change to property-change
 * listeners once one has been added, and Castor's Validator checks the object through validate and
 * isValid.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class RequeteHeaderType implements Serializable {
    private String _name;
    private String _value;
    /**
     * Null until the first listener is added; notifyPropertyChangeListeners and
     * removePropertyChangeListener both test for that.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public RequeteHeaderType() {
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public String getName() {
        return this._name;
    }

    public String getValue() {
        return this._value;
    }

    /**
     * Calls validate and maps only ValidationException to false.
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
     * Events with equal non-null old and new values are dropped by PropertyChangeSupport, so
     * setting the same name twice fires once.
     */
    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Gives false only when no listener was ever added, and true otherwise, even when pcl was
     * never registered.
     */
    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setName(final String name) {
        final Object oldName = this._name;
        this._name = name;
        this.notifyPropertyChangeListeners("name", oldName, this._name);
    }

    public void setValue(final String value) {
        // This local shares its name with notify's parameter but holds the previous _value; the
        // event is reported under the property name value.
        final Object oldValue = this._value;
        this._value = value;
        this.notifyPropertyChangeListeners("value", oldValue, this._value);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

/*
 * Holds a single nullable Boolean visibility flag as a bean that reports changes to
 * property-change listeners, which are created on first registration. The object can be checked
 * with Castor's Validator through validate or isValid.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

@SuppressWarnings("serial")
public abstract class FrameResultType implements Serializable {
    /**
     * A Boolean rather than a boolean, so null means unset. Both getVisible and isVisible return
     * it as is, and unboxing a null result throws NullPointerException.
     */
    private Boolean _visible;
    private PropertyChangeSupport propertyChangeSupport;

    public FrameResultType() {}

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public Boolean getVisible() {
        return this._visible;
    }

    public boolean isValid() {
        try {
            this.validate();
        }
        catch (final ValidationException vex) {
            return false;
        }
        return true;
    }

    public Boolean isVisible() {
        return this._visible;
    }

    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Returns true once any listener was ever added, even if pcl was never among them.
     */
    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Fires visible with the old and new values. PropertyChangeSupport drops the event when both
     * are equal and non-null, for example TRUE replaced by TRUE, but not when null is replaced by
     * TRUE.
     */
    public void setVisible(final Boolean visible) {
        final Object oldVisible = this._visible;
        this._visible = visible;
        this.notifyPropertyChangeListeners("visible", oldVisible, this._visible);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

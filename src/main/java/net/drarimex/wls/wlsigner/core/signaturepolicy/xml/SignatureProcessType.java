/*
 * Carries the settings of a signature process: a SignatureAttributes object, a format string and
 * an optional numeric limit. Setters store the value and, once a listener has been registered,
 * fire a property change with the previous and new values. validate passes the object to Castor's
 * Validator, and isValid reports the outcome as a boolean.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class SignatureProcessType implements Serializable {

    private SignatureAttributes _signatureAttributes;

    private java.lang.String _signatureFormat;

    /**
     * A boxed Long, so null means no value has been set and the getter may return null; unboxing
     * it without a check throws NullPointerException.
     */
    private java.lang.Long _signatureLimit;

    /**
     * Created on demand by addPropertyChangeListener; while it is null, changes are not reported
     * and removal returns false.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public SignatureProcessType() {
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public SignatureAttributes getSignatureAttributes() {
        return this._signatureAttributes;
    }

    public java.lang.String getSignatureFormat() {
        return this._signatureFormat;
    }

    public java.lang.Long getSignatureLimit() {
        return this._signatureLimit;
    }

    /**
     * A failed validation becomes false, and the exception is discarded.
     */
    public boolean isValid() {
        try {
            this.validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    protected void notifyPropertyChangeListeners(String fieldName, Object oldValue,
            Object newValue) {
        if (this.propertyChangeSupport == null) { return; }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public boolean removePropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { return false; }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setSignatureAttributes(SignatureAttributes signatureAttributes) {
        java.lang.Object oldSignatureAttributes = this._signatureAttributes;
        this._signatureAttributes = signatureAttributes;
        this.notifyPropertyChangeListeners("signatureAttributes", oldSignatureAttributes,
                this._signatureAttributes);
    }

    public void setSignatureFormat(java.lang.String signatureFormat) {
        java.lang.Object oldSignatureFormat = this._signatureFormat;
        this._signatureFormat = signatureFormat;
        this.notifyPropertyChangeListeners("signatureFormat", oldSignatureFormat,
                this._signatureFormat);
    }

    /**
     * Setting a Long equal to the current one, say 5 and then 5 again, fires no event, because the
     * support class ignores equal non-null values.
     */
    public void setSignatureLimit(java.lang.Long signatureLimit) {
        java.lang.Object oldSignatureLimit = this._signatureLimit;
        this._signatureLimit = signatureLimit;
        this.notifyPropertyChangeListeners("signatureLimit", oldSignatureLimit,
                this._signatureLimit);
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

/*
 * Describes which signing certificates are acceptable by holding two nested objects,
 * AllowedCertificateRanges and AllowedCAs. Each setter swaps the reference and tells registered
 * listeners the old and new values. Until the first addPropertyChangeListener call there is no
 * registry, and nothing is fired. validate checks the object with Castor's Validator, and isValid
 * wraps that check as a boolean.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class SigningCertificateType implements Serializable {

    private AllowedCertificateRanges _allowedCertificateRanges;

    private AllowedCAs _allowedCAs;

    /**
     * Built by the first addPropertyChangeListener call, with this object as the event source.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public SigningCertificateType() {
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public AllowedCAs getAllowedCAs() {
        return this._allowedCAs;
    }

    public AllowedCertificateRanges getAllowedCertificateRanges() {
        return this._allowedCertificateRanges;
    }

    /**
     * Any validation failure yields false, and the exception's message is not kept.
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

    /**
     * Setting the same non-null AllowedCAs instance again fires nothing, since equal old and new
     * values are skipped.
     */
    public void setAllowedCAs(AllowedCAs allowedCAs) {
        java.lang.Object oldAllowedCAs = this._allowedCAs;
        this._allowedCAs = allowedCAs;
        this.notifyPropertyChangeListeners("allowedCAs", oldAllowedCAs, this._allowedCAs);
    }

    public void setAllowedCertificateRanges(AllowedCertificateRanges allowedCertificateRanges) {
        java.lang.Object oldAllowedCertificateRanges = this._allowedCertificateRanges;
        this._allowedCertificateRanges = allowedCertificateRanges;
        this.notifyPropertyChangeListeners("allowedCertificateRanges", oldAllowedCertificateRanges,
                this._allowedCertificateRanges);
    }

    /**
     * Creates a new Validator on every call and lets its ValidationException propagate to the
     * caller.
     */
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

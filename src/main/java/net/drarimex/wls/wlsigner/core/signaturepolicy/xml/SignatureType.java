/*
 * Represents a signature as an algorithm value from SignatureAlgorithmEnum, a signature value
 * string and an X509 certificate string. State changes go through setters that capture the old
 * value, assign the new one, and then notify any registered listeners. The listener registry is
 * created lazily on the first addition. validate and isValid check the object with Castor's
 * Validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.SignatureAlgorithmEnum;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class SignatureType implements Serializable {

    /**
     * Typed by the enum class rather than a string, so only values that class defines can be
     * assigned, though null is still accepted.
     */
    private SignatureAlgorithmEnum _signatureAlgorithm;

    /**
     * Held as text; this class does not parse or check its encoding.
     */
    private java.lang.String _signatureValue;

    /**
     * Also plain text; nothing here turns it into a certificate object.
     */
    private java.lang.String _x509Certificate;

    private PropertyChangeSupport propertyChangeSupport;

    public SignatureType() {
    }

    /**
     * Each call adds pcl even if it is already registered, so a duplicate listener receives every
     * event twice.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public SignatureAlgorithmEnum getSignatureAlgorithm() {
        return this._signatureAlgorithm;
    }

    public java.lang.String getSignatureValue() {
        return this._signatureValue;
    }

    public java.lang.String getX509Certificate() {
        return this._x509Certificate;
    }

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

    /**
     * A true result only says a registry exists; removing a listener that was never added still
     * returns true.
     */
    public boolean removePropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { return false; }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Listeners receive the previous enum value as the old value, which is null on the first
     * assignment.
     */
    public void setSignatureAlgorithm(SignatureAlgorithmEnum signatureAlgorithm) {
        java.lang.Object oldSignatureAlgorithm = this._signatureAlgorithm;
        this._signatureAlgorithm = signatureAlgorithm;
        this.notifyPropertyChangeListeners("signatureAlgorithm", oldSignatureAlgorithm,
                this._signatureAlgorithm);
    }

    public void setSignatureValue(java.lang.String signatureValue) {
        java.lang.Object oldSignatureValue = this._signatureValue;
        this._signatureValue = signatureValue;
        this.notifyPropertyChangeListeners("signatureValue", oldSignatureValue,
                this._signatureValue);
    }

    public void setX509Certificate(java.lang.String x509Certificate) {
        java.lang.Object oldX509Certificate = this._x509Certificate;
        this._x509Certificate = x509Certificate;
        this.notifyPropertyChangeListeners("x509Certificate", oldX509Certificate,
                this._x509Certificate);
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

/*
 * Pairs a signature policy with the signature over it, held as two object references with change
 * notification. Setting either reference fires a property change to listeners added earlier.
 * validate runs Castor's Validator over this object, and isValid maps its result to true or false.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class SignedSignaturePolicyType implements Serializable {

    /**
     * Stored by reference, so edits made inside the referenced object do not pass through
     * setSignaturePolicy and fire no event here.
     */
    private SignaturePolicy _signaturePolicy;

    private Signature _signature;

    /**
     * Null until a listener is added; until then the setters notify nobody.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public SignedSignaturePolicyType() {
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public Signature getSignature() {
        return this._signature;
    }

    public SignaturePolicy getSignaturePolicy() {
        return this._signaturePolicy;
    }

    /**
     * Returns false on any ValidationException and true otherwise.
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
     * Captures the old reference first so listeners can compare the replaced signature with the
     * new one.
     */
    public void setSignature(Signature signature) {
        java.lang.Object oldSignature = this._signature;
        this._signature = signature;
        this
                .notifyPropertyChangeListeners("signature", oldSignature,
                        this._signature);
    }

    public void setSignaturePolicy(SignaturePolicy signaturePolicy) {
        java.lang.Object oldSignaturePolicy = this._signaturePolicy;
        this._signaturePolicy = signaturePolicy;
        this.notifyPropertyChangeListeners("signaturePolicy", oldSignaturePolicy,
                this._signaturePolicy);
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

/*
 * Groups the three parts of a signature element, its signed info, signature value and key info, as
 * bean properties that report each replacement to listeners. Setters capture the previous
 * reference, store the new one and fire an event named after the property, but edits made inside a
 * child after it is set are not reported here. The PropertyChangeSupport is created only when the
 * first listener registers, and validation goes through Castor's Validator, with isValid mapping
 * ValidationException to false.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignatureType implements java.io.Serializable
{

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfo _signedInfo;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureValue _signatureValue;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfo _keyInfo;

    /**
     * Stays null until addPropertyChangeListener is called; while null, setters just store values
     * and no events are produced.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignatureType()
    {
        super();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfo getKeyInfo()
    {
        return this._keyInfo;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureValue getSignatureValue()
    {
        return this._signatureValue;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfo getSignedInfo()
    {
        return this._signedInfo;
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Setting the same child again fires nothing, because PropertyChangeSupport drops events whose
     * old and new values are equal and non-null; setting null over null still fires.
     */
    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    /**
     * Returns false only if no listener was ever registered; once support exists it answers true
     * even for a listener it never held.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setKeyInfo(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfo keyInfo)
    {
        java.lang.Object oldKeyInfo = this._keyInfo;
        this._keyInfo = keyInfo;
        notifyPropertyChangeListeners("keyInfo", oldKeyInfo, this._keyInfo);
    }

    public void setSignatureValue(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureValue signatureValue)
    {
        java.lang.Object oldSignatureValue = this._signatureValue;
        this._signatureValue = signatureValue;
        notifyPropertyChangeListeners("signatureValue", oldSignatureValue, this._signatureValue);
    }

    public void setSignedInfo(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignedInfo signedInfo)
    {
        java.lang.Object oldSignedInfo = this._signedInfo;
        this._signedInfo = signedInfo;
        notifyPropertyChangeListeners("signedInfo", oldSignedInfo, this._signedInfo);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

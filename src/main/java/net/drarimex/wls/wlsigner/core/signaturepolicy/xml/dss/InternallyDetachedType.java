/*
 * Holds two references, a Signature and a SignaturePolicy, as separate observable bean properties.
 * setSignature and setSignaturePolicy each save the old reference, assign the new one and fire an
 * event named signature or signaturePolicy. They fire through notifyPropertyChangeListeners, which
 * does nothing until addPropertyChangeListener has made the PropertyChangeSupport. The two setters
 * are independent, so either value may be set or left null without the other.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class InternallyDetachedType implements java.io.Serializable
{

    /**
     * Both references start null and are stored as given, without copying.
     */
    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicy _signaturePolicy;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Signature _signature;

    /**
     * Created on the first addPropertyChangeListener call and shared by both setters.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public InternallyDetachedType()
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

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Signature getSignature()
    {
        return this._signature;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicy getSignaturePolicy()
    {
        return this._signaturePolicy;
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

    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    /**
     * Returns false only when no listener was ever added; otherwise true, even if pcl was not
     * registered.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setSignature(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Signature signature)
    {
        java.lang.Object oldSignature = this._signature;
        this._signature = signature;
        notifyPropertyChangeListeners("signature", oldSignature, this._signature);
    }

    /**
     * Passing the policy already held fires no event, since PropertyChangeSupport skips equal
     * non-null values; passing null over a set policy fires one.
     */
    public void setSignaturePolicy(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicy signaturePolicy)
    {
        java.lang.Object oldSignaturePolicy = this._signaturePolicy;
        this._signaturePolicy = signaturePolicy;
        notifyPropertyChangeListeners("signaturePolicy", oldSignaturePolicy, this._signaturePolicy);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

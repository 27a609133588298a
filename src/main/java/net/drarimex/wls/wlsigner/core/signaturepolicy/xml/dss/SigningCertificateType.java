/*
 * Holds the two references a signing-certificate element carries, an AllowedCertificateRanges and
 * an AllowedCAs, as an abstract serializable bean; both stay null until set. Each setter stores
 * the new value and then reports the old and new value to listeners through a
 * PropertyChangeSupport that is created only when the first listener is added. isValid and
 * validate both run Castor's Validator over the whole object, so they reflect whatever rules
 * Castor's descriptor for the runtime class registers.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SigningCertificateType implements java.io.Serializable
{

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRanges _allowedCertificateRanges;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAs _allowedCAs;

    /**
     * Stays null until addPropertyChangeListener runs; notify and remove both test for null, so an
     * object nobody listens to never builds a support object.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SigningCertificateType()
    {
        super();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            // The support object takes this bean as event source, so listeners see this instance
            // from PropertyChangeEvent.getSource().
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAs getAllowedCAs()
    {
        return this._allowedCAs;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRanges getAllowedCertificateRanges()
    {
        return this._allowedCertificateRanges;
    }

    /**
     * A ValidationException from validate becomes false; any other runtime exception thrown by the
     * validator still propagates to the caller.
     */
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

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        // Without a support object no listener can have been added, so false means there was
        // nothing to remove; true is returned whether or not pcl was actually registered.
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setAllowedCAs(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAs allowedCAs)
    {
        // The old value is captured before the assignment so the event carries both;
        // PropertyChangeSupport skips the event when old and new are equal and non-null, so
        // setting the same AllowedCAs object twice fires only the first time.
        java.lang.Object oldAllowedCAs = this._allowedCAs;
        this._allowedCAs = allowedCAs;
        notifyPropertyChangeListeners("allowedCAs", oldAllowedCAs, this._allowedCAs);
    }

    public void setAllowedCertificateRanges(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRanges allowedCertificateRanges)
    {
        java.lang.Object oldAllowedCertificateRanges = this._allowedCertificateRanges;
        this._allowedCertificateRanges = allowedCertificateRanges;
        notifyPropertyChangeListeners("allowedCertificateRanges", oldAllowedCertificateRanges, this._allowedCertificateRanges);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

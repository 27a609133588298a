/*
 * Stores a signature process's attributes child, its format string and an optional numeric
 * signature limit, firing a bean change event on every update. Because the limit is a primitive
 * long, a separate flag records whether it has been set: setSignatureLimit raises that flag and
 * deleteSignatureLimit lowers it, so callers check hasSignatureLimit before trusting
 * getSignatureLimit. Listeners are kept in a PropertyChangeSupport created on first registration.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignatureProcessType implements java.io.Serializable
{

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes _signatureAttributes;

    private java.lang.String _signatureFormat;

    /**
     * Defaults to 0, which cannot be told apart from an explicit 0 without _has_signatureLimit.
     */
    private long _signatureLimit;

    private boolean _has_signatureLimit;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignatureProcessType()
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

    /**
     * Lowers the flag but leaves the stored number in place: after setSignatureLimit(5) then
     * deleteSignatureLimit(), hasSignatureLimit is false yet getSignatureLimit still returns 5,
     * and listeners receive old 5 and new null.
     */
    public void deleteSignatureLimit()
    {
        this._has_signatureLimit= false;
        notifyPropertyChangeListeners("signatureLimit", new java.lang.Long(this._signatureLimit), null);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes getSignatureAttributes()
    {
        return this._signatureAttributes;
    }

    public java.lang.String getSignatureFormat()
    {
        return this._signatureFormat;
    }

    /**
     * Returns the stored number regardless of the flag, which is 0 if a limit was never set.
     */
    public long getSignatureLimit()
    {
        return this._signatureLimit;
    }

    public boolean hasSignatureLimit()
    {
        return this._has_signatureLimit;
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

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setSignatureAttributes(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes signatureAttributes)
    {
        java.lang.Object oldSignatureAttributes = this._signatureAttributes;
        this._signatureAttributes = signatureAttributes;
        notifyPropertyChangeListeners("signatureAttributes", oldSignatureAttributes, this._signatureAttributes);
    }

    public void setSignatureFormat(final java.lang.String signatureFormat)
    {
        java.lang.Object oldSignatureFormat = this._signatureFormat;
        this._signatureFormat = signatureFormat;
        notifyPropertyChangeListeners("signatureFormat", oldSignatureFormat, this._signatureFormat);
    }

    /**
     * The old value is boxed from the field even when no limit was set, so a first
     * setSignatureLimit(0) on a fresh object compares 0 with 0 and fires no event, although the
     * flag changes from false to true.
     */
    public void setSignatureLimit(final long signatureLimit)
    {
        java.lang.Object oldSignatureLimit = new java.lang.Long(this._signatureLimit);
        this._signatureLimit = signatureLimit;
        this._has_signatureLimit = true;
        notifyPropertyChangeListeners("signatureLimit", oldSignatureLimit, new java.lang.Long(this._signatureLimit));
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Holds a single OID string as the abstract base of the certificate range binding, with optional
 * bean-style change notification. setOID records the previous value before overwriting it, so
 * listeners receive both values. The PropertyChangeSupport is created only when the first listener
 * is added; until then notifications are skipped.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class AllowedCertificateRangeType implements java.io.Serializable
{

    /**
     * Null until setOID is called; no format is checked here.
     */
    private java.lang.String _OID;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public AllowedCertificateRangeType()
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

    public java.lang.String getOID()
    {
        return this._OID;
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
        // Returns false only when no listener was ever added; otherwise it returns true whether or
        // not pcl was registered.
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setOID(final java.lang.String OID)
    {
        java.lang.Object oldOID = this._OID;
        this._OID = OID;
        // PropertyChangeSupport suppresses the event when the old and new values are equal and
        // non-null, so calling setOID("1.2") twice fires once, while setting null over null still
        // fires.
        notifyPropertyChangeListeners("OID", oldOID, this._OID);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Abstract bean that holds one X509Certificate object, null until set, as a bound property.
 * setX509Certificate stores the new reference and fires an "x509Certificate" change carrying old
 * and new value to listeners in a PropertyChangeSupport created on first registration. validate
 * and isValid pass the whole object, including the held certificate reference, to Castor's
 * Validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class X509DataType implements java.io.Serializable
{

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Certificate _x509Certificate;

    /**
     * Null until addPropertyChangeListener runs; notify and remove check it, so setters fire
     * nothing before the first registration.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public X509DataType()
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

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Certificate getX509Certificate()
    {
        return this._x509Certificate;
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
        // Returns true whenever a support object exists, even if pcl was never registered; false
        // only when no listener was ever added.
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setX509Certificate(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Certificate x509Certificate)
    {
        // The previous reference is kept for the event; setting the same X509Certificate object
        // again fires nothing, since equal non-null old and new values are dropped by
        // PropertyChangeSupport.
        java.lang.Object oldX509Certificate = this._x509Certificate;
        this._x509Certificate = x509Certificate;
        notifyPropertyChangeListeners("x509Certificate", oldX509Certificate, this._x509Certificate);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Keeps one X509Data reference as an observable bean property. setX509Data assigns the new
 * reference and passes the old and new ones to notifyPropertyChangeListeners. These are forwarded
 * only after addPropertyChangeListener has created the PropertyChangeSupport. validate and isValid
 * use a new Castor Validator on each call.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class KeyInfoType implements java.io.Serializable
{

    /**
     * Null until setX509Data; stored as given, not copied, so later changes to that object are not
     * reported as events.
     */
    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Data _x509Data;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public KeyInfoType()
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

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Data getX509Data()
    {
        return this._x509Data;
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
     * Returns false only when no listener was ever added; true otherwise, even if pcl was not
     * registered.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * The event is named x509Data; setting the same non-null object again fires nothing.
     */
    public void setX509Data(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Data x509Data)
    {
        java.lang.Object oldX509Data = this._x509Data;
        this._x509Data = x509Data;
        notifyPropertyChangeListeners("x509Data", oldX509Data, this._x509Data);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Keeps a single ContextModeEnum mode as an observable bean property. setMode swaps the value and
 * hands the old and new values to notifyPropertyChangeListeners. Those values are forwarded only
 * to a PropertyChangeSupport that exists after addPropertyChangeListener has run. isValid and
 * validate both go through a fresh Castor Validator on every call.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class ContextType implements java.io.Serializable
{

    /**
     * Null until setMode is called, so getMode returns null on a new object.
     */
    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum _mode;

    /**
     * Created lazily by the first addPropertyChangeListener call and shared by the add, remove and
     * notify methods.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public ContextType()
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

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum getMode()
    {
        return this._mode;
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
     * Answers false only when no listener was ever added, and true otherwise, even if pcl was not
     * among the listeners.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * No event fires when the new mode equals the old non-null one, because PropertyChangeSupport
     * skips such changes; null to a mode always fires.
     */
    public void setMode(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum mode)
    {
        java.lang.Object oldMode = this._mode;
        this._mode = mode;
        notifyPropertyChangeListeners("mode", oldMode, this._mode);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Holds one algorithm string as an observable bean property and hands validation to a new Castor
 * Validator on each call. setAlgorithm saves the previous value, stores the new one, then passes
 * both to notifyPropertyChangeListeners. That call fires events only after
 * addPropertyChangeListener has lazily created the shared PropertyChangeSupport. The class is
 * abstract, so only a subclass can be instantiated.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class CanonicalizationMethodType implements java.io.Serializable
{

    private java.lang.String _algorithm;

    /**
     * Stays null until the first addPropertyChangeListener call, so an object with no listeners
     * does no event work in its setter.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public CanonicalizationMethodType()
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

    public java.lang.String getAlgorithm()
    {
        return this._algorithm;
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
     * Returns false only when no listener was ever added; it returns true even if pcl was never
     * registered.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * PropertyChangeSupport skips equal non-null values, so setting "x" over null fires an event
     * but setting "x" again fires none.
     */
    public void setAlgorithm(final java.lang.String algorithm)
    {
        java.lang.Object oldAlgorithm = this._algorithm;
        this._algorithm = algorithm;
        notifyPropertyChangeListeners("algorithm", oldAlgorithm, this._algorithm);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

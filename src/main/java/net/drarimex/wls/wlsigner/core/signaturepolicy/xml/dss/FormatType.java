/*
 * Holds one optional boolean, checkVariance, with a separate presence flag so an unset value can
 * be told apart from false. setCheckVariance stores the value and marks it present, while
 * deleteCheckVariance clears only the presence mark. Both report the change through
 * notifyPropertyChangeListeners using boxed Boolean values. Listener support is created lazily by
 * addPropertyChangeListener.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class FormatType implements java.io.Serializable
{

    private boolean _checkVariance;

    /**
     * True only after setCheckVariance; hasCheckVariance reads it, and deleteCheckVariance resets
     * it to false.
     */
    private boolean _has_checkVariance;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public FormatType()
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
     * The stored boolean is kept, so getCheckVariance and isCheckVariance still return the old
     * value after deletion. The event goes from the old value to null, which always fires because
     * the new value is null.
     */
    public void deleteCheckVariance()
    {
        this._has_checkVariance= false;
        notifyPropertyChangeListeners("checkVariance", (this._checkVariance ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), null);
    }

    public boolean getCheckVariance()
    {
        return this._checkVariance;
    }

    public boolean hasCheckVariance()
    {
        return this._has_checkVariance;
    }

    public boolean isCheckVariance()
    {
        return this._checkVariance;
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

    /**
     * On a new object the old value is Boolean.FALSE, so setCheckVariance(false) marks the value
     * present yet fires no event, since old and new are equal.
     */
    public void setCheckVariance(final boolean checkVariance)
    {
        java.lang.Object oldCheckVariance = (this._checkVariance ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
        this._checkVariance = checkVariance;
        this._has_checkVariance = true;
        notifyPropertyChangeListeners("checkVariance", oldCheckVariance, (this._checkVariance ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

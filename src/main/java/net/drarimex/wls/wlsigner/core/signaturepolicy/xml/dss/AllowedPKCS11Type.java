/*
 * Holds three string properties and an optional long order, as the abstract base of the PKCS11
 * element binding. Each setter captures the old value, stores the new one and reports both to
 * listeners. The order has a separate _has_order flag, so an unset order can be told apart from an
 * order of 0. Change support is created lazily by addPropertyChangeListener.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class AllowedPKCS11Type implements java.io.Serializable
{

    private java.lang.String _name;

    private java.lang.String _hash;

    private java.lang.String _path;

    /**
     * A primitive, so it reads 0 until setOrder is called; check hasOrder to know whether the
     * value was actually set.
     */
    private long _order;

    /**
     * Set by setOrder and cleared by deleteOrder; deleteOrder leaves _order itself as it is.
     */
    private boolean _has_order;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public AllowedPKCS11Type()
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

    public void deleteOrder()
    {
        this._has_order= false;
        // The event carries the current order as the old value and null as the new one, so it
        // fires even though getOrder still returns the same number afterwards.
        notifyPropertyChangeListeners("order", new java.lang.Long(this._order), null);
    }

    public java.lang.String getHash()
    {
        return this._hash;
    }

    public java.lang.String getName()
    {
        return this._name;
    }

    public long getOrder()
    {
        return this._order;
    }

    public java.lang.String getPath()
    {
        return this._path;
    }

    public boolean hasOrder()
    {
        return this._has_order;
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

    public void setHash(final java.lang.String hash)
    {
        java.lang.Object oldHash = this._hash;
        this._hash = hash;
        notifyPropertyChangeListeners("hash", oldHash, this._hash);
    }

    public void setName(final java.lang.String name)
    {
        java.lang.Object oldName = this._name;
        this._name = name;
        notifyPropertyChangeListeners("name", oldName, this._name);
    }

    public void setOrder(final long order)
    {
        // On a fresh object the old value is 0 even though no order was set, so setOrder(5) fires
        // 0 to 5. A second setOrder(5) fires nothing because the two Long values are equal, but
        // _has_order is still set to true.
        java.lang.Object oldOrder = new java.lang.Long(this._order);
        this._order = order;
        this._has_order = true;
        notifyPropertyChangeListeners("order", oldOrder, new java.lang.Long(this._order));
    }

    public void setPath(final java.lang.String path)
    {
        java.lang.Object oldPath = this._path;
        this._path = path;
        notifyPropertyChangeListeners("path", oldPath, this._path);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

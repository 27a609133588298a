/*
 * Holds an ordered list of AllowedCA entries, capped at 10 by the add methods, as the abstract
 * base of a Castor XML binding. Every mutator changes the Vector first and then reports the change
 * through notifyPropertyChangeListeners. That call does nothing until a listener has been
 * registered, because the PropertyChangeSupport is created lazily. Index-based getters and setters
 * check bounds themselves and throw IndexOutOfBoundsException naming the valid range, while
 * validate and isValid hand the whole object to Castor's Validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class AllowedCAsType implements java.io.Serializable
{

    /**
     * Backing list, created in the constructor and never replaced, so it is never null;
     * enumerateAllowedCA and the change events expose this same instance.
     */
    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA> _allowedCAList;

    /**
     * Stays null until addPropertyChangeListener runs, so objects without listeners never build
     * change events.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public AllowedCAsType()
    {
        super();
        this._allowedCAList = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA>();
    }

    public void addAllowedCA(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA vAllowedCA) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._allowedCAList.size() >= 10) {
            // The count is checked before the insert, so with 10 entries present the 11th call
            // throws and leaves the list and listeners untouched.
            throw new IndexOutOfBoundsException("addAllowedCA has a maximum of 10");
        }

        this._allowedCAList.addElement(vAllowedCA);
        // The old value is always null and the new value is the live list, so
        // PropertyChangeSupport never sees equal values and fires on every call.
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
    }

    public void addAllowedCA(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA vAllowedCA) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._allowedCAList.size() >= 10) {
            // The cap is tested before the index, so at 10 entries this exception is thrown even
            // for an out-of-range index.
            throw new IndexOutOfBoundsException("addAllowedCA has a maximum of 10");
        }

        // Vector.add(index, ...) accepts 0 to size() inclusive; outside that range it throws
        // ArrayIndexOutOfBoundsException before any event is fired.
        this._allowedCAList.add(index, vAllowedCA);
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA> enumerateAllowedCA()
    {
        // Enumerates the live Vector, not a snapshot, so an enumeration still in use sees later
        // changes to the list.
        return this._allowedCAList.elements();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA getAllowedCA(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._allowedCAList.size()) {
            // On an empty list the message reads "not in range [0..-1]" because size() - 1 is -1.
            throw new IndexOutOfBoundsException("getAllowedCA: Index value '" + index + "' not in range [0.." + (this._allowedCAList.size() - 1) + "]");
        }

        return _allowedCAList.get(index);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA[] getAllowedCA()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA[0];
        // A zero-length array makes Vector.toArray allocate a new AllowedCA array of exactly
        // size() elements; the array is new, but its elements are the stored objects.
        return this._allowedCAList.toArray(array);
    }

    public int getAllowedCACount()
    {
        return this._allowedCAList.size();
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Any validation failure is reported as false, and the exception and its message are
            // discarded.
            return false;
        }
        return true;
    }

    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    public void removeAllAllowedCA()
    {
        this._allowedCAList.clear();
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
    }

    public boolean removeAllowedCA(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA vAllowedCA)
    {
        // Vector.remove(Object) drops only the first element equal to the argument; the event
        // fires even when nothing was removed.
        boolean removed = _allowedCAList.remove(vAllowedCA);
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
        return removed;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA removeAllowedCAAt(final int index)
    {
        // No bounds check here: Vector.remove(int) throws ArrayIndexOutOfBoundsException for an
        // index outside 0..size()-1, and then no event is fired.
        java.lang.Object obj = this._allowedCAList.remove(index);
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA) obj;
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        // Returns true whenever a support object exists, whether or not pcl was actually
        // registered.
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setAllowedCA(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA vAllowedCA) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._allowedCAList.size()) {
            throw new IndexOutOfBoundsException("setAllowedCA: Index value '" + index + "' not in range [0.." + (this._allowedCAList.size() - 1) + "]");
        }

        // Replaces the entry in place, so the count is unchanged and cannot pass 10 this way.
        this._allowedCAList.set(index, vAllowedCA);
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
    }

    public void setAllowedCA(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA[] vAllowedCAArray)
    {
        //-- copy array
        _allowedCAList.clear();

        // This loop has no count check, so an array longer than 10 is loaded in full. A null array
        // throws NullPointerException here, after the clear, which leaves the list empty and fires
        // no event.
        for (int i = 0; i < vAllowedCAArray.length; i++) {
                this._allowedCAList.add(vAllowedCAArray[i]);
        }
        notifyPropertyChangeListeners("allowedCAList", null, _allowedCAList);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor's Validator checks this object; isValid turns the exception it throws into false.
        validator.validate(this);
    }

}

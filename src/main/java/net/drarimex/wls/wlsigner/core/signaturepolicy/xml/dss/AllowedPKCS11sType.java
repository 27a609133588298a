/*
 * Maintains an ordered, unbounded Vector of AllowedPKCS11 entries as the abstract base of a Castor
 * XML binding. Every change goes through a mutator that edits the Vector and then reports
 * allowedPKCS11List to listeners with a null old value, so each call fires. Listener support is
 * created on the first addPropertyChangeListener. Index reads and writes check bounds themselves,
 * while the index-based add and remove leave range checks to Vector.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class AllowedPKCS11sType implements java.io.Serializable
{

    /**
     * Created in the constructor, never reassigned and never null; events hand this same instance
     * to listeners.
     */
    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11> _allowedPKCS11List;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public AllowedPKCS11sType()
    {
        super();
        this._allowedPKCS11List = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11>();
    }

    public void addAllowedPKCS11(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11 vAllowedPKCS11) throws java.lang.IndexOutOfBoundsException
    {
        // Unlike the other list types in this package, this has no count check, so the call never
        // throws the IndexOutOfBoundsException it declares.
        this._allowedPKCS11List.addElement(vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
    }

    public void addAllowedPKCS11(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11 vAllowedPKCS11) throws java.lang.IndexOutOfBoundsException
    {
        // Vector.add(index, ...) allows 0 to size() inclusive: with 3 entries, index 3 appends and
        // index 4 throws ArrayIndexOutOfBoundsException before any event.
        this._allowedPKCS11List.add(index, vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11> enumerateAllowedPKCS11()
    {
        // A live view of the Vector, so an enumeration taken earlier sees later additions and
        // removals.
        return this._allowedPKCS11List.elements();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11 getAllowedPKCS11(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._allowedPKCS11List.size()) {
            // With an empty list the message reports the range as "[0..-1]".
            throw new IndexOutOfBoundsException("getAllowedPKCS11: Index value '" + index + "' not in range [0.." + (this._allowedPKCS11List.size() - 1) + "]");
        }

        return _allowedPKCS11List.get(index);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11[] getAllowedPKCS11()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11[0];
        // Returns a new array of size() elements; reordering it leaves the list untouched, but the
        // AllowedPKCS11 objects themselves are shared.
        return this._allowedPKCS11List.toArray(array);
    }

    public int getAllowedPKCS11Count()
    {
        return this._allowedPKCS11List.size();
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

    public void removeAllAllowedPKCS11()
    {
        this._allowedPKCS11List.clear();
        // Fires even if the list was already empty.
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
    }

    public boolean removeAllowedPKCS11(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11 vAllowedPKCS11)
    {
        // Only the first element equal to vAllowedPKCS11 is removed; listeners are notified
        // whether or not a match was found.
        boolean removed = _allowedPKCS11List.remove(vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
        return removed;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11 removeAllowedPKCS11At(final int index)
    {
        // An index outside 0..size()-1 makes Vector.remove throw ArrayIndexOutOfBoundsException,
        // and no event is sent.
        java.lang.Object obj = this._allowedPKCS11List.remove(index);
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11) obj;
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        // A true result means a support object exists, not that pcl was one of its listeners.
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setAllowedPKCS11(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11 vAllowedPKCS11) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._allowedPKCS11List.size()) {
            throw new IndexOutOfBoundsException("setAllowedPKCS11: Index value '" + index + "' not in range [0.." + (this._allowedPKCS11List.size() - 1) + "]");
        }

        // Overwrites one slot, so the count stays the same.
        this._allowedPKCS11List.set(index, vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
    }

    public void setAllowedPKCS11(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11[] vAllowedPKCS11Array)
    {
        //-- copy array
        _allowedPKCS11List.clear();

        // Copies element by element into the existing Vector, so the caller's array is not kept. A
        // null array throws NullPointerException here, after clear has already emptied the list
        // and before any event.
        for (int i = 0; i < vAllowedPKCS11Array.length; i++) {
                this._allowedPKCS11List.add(vAllowedPKCS11Array[i]);
        }
        notifyPropertyChangeListeners("allowedPKCS11List", null, _allowedPKCS11List);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor's Validator does the checking; any ValidationException propagates, while isValid
        // maps it to false.
        validator.validate(this);
    }

}

package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds AllowedPKCS11 entries in insertion order. Each mutation fires an "allowedPKCS11List"
 * event.
 */
abstract public class AllowedPKCS11sType
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.List<AllowedPKCS11> _allowedPKCS11List;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedPKCS11sType() {
        super();
        // The list starts empty and is never null, so count and iterate work before any add.
        _allowedPKCS11List = new java.util.ArrayList<AllowedPKCS11>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addAllowedPKCS11(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11 vAllowedPKCS11)
    throws java.lang.IndexOutOfBoundsException
    {
        // Applies no size cap, so the list grows with every call.
        _allowedPKCS11List.add(vAllowedPKCS11);
        // The old value is null so the event always fires. The new value is the live list, not a
        // copy.
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
    }

    /**
     * Method addAllowedPKCS11.
     * 
     * @param index
     * @param vAllowedPKCS11
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAllowedPKCS11(
            final int index,
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11 vAllowedPKCS11)
    throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList accepts index 0..size. An index equal to size appends; for example, index 4 on
        // a list of 4 adds a fifth entry.
        _allowedPKCS11List.add(index, vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
    }

    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        // Created lazily; this object becomes the event source.
        if (propertyChangeSupport == null) {
           propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Method enumerateAllowedPKCS11.
     * 
     * @return an Enumeration over all
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11
     * elements
     */
    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11> enumerateAllowedPKCS11(
            )
    {
        // Backed by the live list. A change made while enumerating makes the next step throw
        // ConcurrentModificationException.
        return java.util.Collections.enumeration(_allowedPKCS11List);
    }

    /**
     * Method getAllowedPKCS11.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11
     * at the given index
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11 getAllowedPKCS11(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _allowedPKCS11List.size()) {
            // On an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getAllowedPKCS11: Index value '" + index + "' not in range [0.." + (_allowedPKCS11List.size() - 1) + "]");
        }
        
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11) _allowedPKCS11List.get(index);
    }

    /**
     * Method getAllowedPKCS11.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11[] getAllowedPKCS11(
            )
    {
        // The zero-length array only carries the element type. toArray returns a new array sized
        // to the list, independent of it.
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11[0];
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11[]) this._allowedPKCS11List.toArray(array);
    }

    /**
     * Method getAllowedPKCS11Count.
     * 
     * @return the size of this collection
     */
    public int getAllowedPKCS11Count(
            )
    {
        return this._allowedPKCS11List.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
            )
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateAllowedPKCS11.
     * 
     * @return an Iterator over all
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11
     * elements
     */
    public java.util.Iterator<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11> iterateAllowedPKCS11(
            )
    {
        // The iterator's remove alters the list without notifying listeners.
        return _allowedPKCS11List.iterator();
    }

    protected void notifyPropertyChangeListeners(
            final java.lang.String fieldName,
            final java.lang.Object oldValue,
            final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null)
           return;
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public void removeAllAllowedPKCS11(
            )
    {
        _allowedPKCS11List.clear();
        // Fires even when the list was already empty.
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
    }

    /**
     * Method removeAllowedPKCS11.
     * 
     * @param vAllowedPKCS11
     * @return true if the object was removed from the collection.
     */
    public boolean removeAllowedPKCS11(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11 vAllowedPKCS11)
    {
        // Removes the first equal element only. The event fires whether or not one was found.
        boolean removed = _allowedPKCS11List.remove(vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
        return removed;
    }

    /**
     * Method removeAllowedPKCS11At.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11 removeAllowedPKCS11At(
            final int index)
    {
        // A bad index throws from ArrayList before any event.
        Object obj = _allowedPKCS11List.remove(index);
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11) obj;
    }

    /**
     * Method removePropertyChangeListener.
     * 
     * @param pcl
     * @return false if no listener was ever registered, true
     * otherwise
     */
    public boolean removePropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null)
           return false;
        // Returns true whenever any listener was ever added, regardless of pcl.
        final boolean exists = true;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return exists;
    }

    /**
     * Method setAllowedPKCS11.
     * 
     * @param index
     * @param vAllowedPKCS11
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAllowedPKCS11(
            final int index,
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11 vAllowedPKCS11)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _allowedPKCS11List.size()) {
            throw new IndexOutOfBoundsException("setAllowedPKCS11: Index value '" + index + "' not in range [0.." + (_allowedPKCS11List.size() - 1) + "]");
        }
        
        // Replaces in place, so the count stays the same.
        _allowedPKCS11List.set(index, vAllowedPKCS11);
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
    }

    /**
     * Replaces all contents with the array's elements in order. The list is cleared before the
     * array is read, so a null array throws NullPointerException and leaves the list empty.
     */
    public void setAllowedPKCS11(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11[] vAllowedPKCS11Array)
    {
        //-- copy array
        _allowedPKCS11List.clear();

        for (int i = 0; i < vAllowedPKCS11Array.length; i++) {
                this._allowedPKCS11List.add(vAllowedPKCS11Array[i]);
        }
        // Fires one event for the whole replacement.
        notifyPropertyChangeListeners("allowedPKCS11List",null,_allowedPKCS11List);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
            )
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

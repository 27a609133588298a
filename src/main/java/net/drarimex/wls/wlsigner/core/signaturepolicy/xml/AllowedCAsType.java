package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds at most 10 AllowedCA entries in insertion order. Every mutation fires an "allowedCAList"
 * event.
 */
abstract public class AllowedCAsType
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.List<AllowedCA> _allowedCAList;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedCAsType() {
        super();
        // The list starts empty and is never null, so count, get and iterate work before any add.
        _allowedCAList = new java.util.ArrayList<AllowedCA>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAllowedCA.
     * 
     * @param vAllowedCA
     * @throws java.lang.IndexOutOfBoundsException if the
     * collection already holds 10 elements
     */
    public void addAllowedCA(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA vAllowedCA)
    throws java.lang.IndexOutOfBoundsException
    {
        // Enforces a cap of 10: the eleventh add throws before the list changes and before any
        // event fires.
        if (_allowedCAList.size() >= 10)
        {
            throw new IndexOutOfBoundsException("addAllowedCA has a maximum of 10");
        }
        _allowedCAList.add(vAllowedCA);
        // The old value is passed as null, so PropertyChangeSupport always fires. The new value is
        // the live list itself, not a snapshot.
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
    }

    /**
     * Method addAllowedCA.
     * 
     * @param index
     * @param vAllowedCA
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection or the
     * collection already holds 10 elements
     */
    public void addAllowedCA(
            final int index,
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA vAllowedCA)
    throws java.lang.IndexOutOfBoundsException
    {
        // The cap is checked before the index. A full list reports the maximum even when the index
        // is also out of range.
        if (_allowedCAList.size() >= 10)
        {
            throw new IndexOutOfBoundsException("addAllowedCA has a maximum of 10");
        }
        // ArrayList rejects index < 0 or index > size. An index equal to size appends; for
        // example, index 3 on a list of 3 adds a fourth entry.
        _allowedCAList.add(index, vAllowedCA);
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
    }

    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl)
    {
        // Created lazily; this object becomes the source of every event.
        if (propertyChangeSupport == null) {
           propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Method enumerateAllowedCA.
     * 
     * @return an Enumeration over all
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA
     * elements
     */
    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA> enumerateAllowedCA(
            )
    {
        // Backed by the live list. Changing the list while enumerating makes the next step throw
        // ConcurrentModificationException.
        return java.util.Collections.enumeration(_allowedCAList);
    }

    /**
     * Method getAllowedCA.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA at
     * the given index
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA getAllowedCA(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _allowedCAList.size()) {
            // On an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getAllowedCA: Index value '" + index + "' not in range [0.." + (_allowedCAList.size() - 1) + "]");
        }
        
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA) _allowedCAList.get(index);
    }

    /**
     * Method getAllowedCA.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA[] getAllowedCA(
            )
    {
        // The zero-length array only supplies the element type. toArray returns a new array sized
        // to the list, so writing into it leaves the list unchanged.
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA[0];
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA[]) this._allowedCAList.toArray(array);
    }

    /**
     * Method getAllowedCACount.
     * 
     * @return the size of this collection
     */
    public int getAllowedCACount(
            )
    {
        return this._allowedCAList.size();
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
     * Method iterateAllowedCA.
     * 
     * @return an Iterator over all
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA
     * elements
     */
    public java.util.Iterator<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA> iterateAllowedCA(
            )
    {
        return _allowedCAList.iterator();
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

    public void removeAllAllowedCA(
            )
    {
        _allowedCAList.clear();
        // Fires even when the list was already empty.
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
    }

    /**
     * Method removeAllowedCA.
     * 
     * @param vAllowedCA
     * @return true if the object was removed from the collection.
     */
    public boolean removeAllowedCA(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA vAllowedCA)
    {
        // Removes only the first element equal to vAllowedCA. The event fires whether or not
        // anything was removed.
        boolean removed = _allowedCAList.remove(vAllowedCA);
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
        return removed;
    }

    /**
     * Method removeAllowedCAAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA removeAllowedCAAt(
            final int index)
    {
        // A bad index makes ArrayList throw IndexOutOfBoundsException before any event fires.
        Object obj = _allowedCAList.remove(index);
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA) obj;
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
        // Returns true whenever any listener was ever added, whether or not pcl was among them.
        final boolean exists = true;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return exists;
    }

    /**
     * Method setAllowedCA.
     * 
     * @param index
     * @param vAllowedCA
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAllowedCA(
            final int index,
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA vAllowedCA)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _allowedCAList.size()) {
            throw new IndexOutOfBoundsException("setAllowedCA: Index value '" + index + "' not in range [0.." + (_allowedCAList.size() - 1) + "]");
        }
        
        // Replaces in place and leaves the count unchanged, so the cap is not checked here.
        _allowedCAList.set(index, vAllowedCA);
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
    }

    /**
     * Replaces the whole contents with the array's elements in order. The list is cleared before
     * the array is read, so a null array throws NullPointerException and leaves the list empty.
     */
    public void setAllowedCA(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA[] vAllowedCAArray)
    {
        //-- copy array
        _allowedCAList.clear();

        for (int i = 0; i < vAllowedCAArray.length; i++) {
                this._allowedCAList.add(vAllowedCAArray[i]);
        }
        // Fires one event for the whole replacement, not one per element.
        notifyPropertyChangeListeners("allowedCAList",null,_allowedCAList);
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

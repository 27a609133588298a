package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

/**
 * Holds at most 10 AllowedCertificateRange entries in insertion order. Each mutation fires an
 * "allowedCertificateRangeList" event.
 */
abstract public class AllowedCertificateRangesType
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.List<AllowedCertificateRange> _allowedCertificateRangeList;

    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllowedCertificateRangesType() {
        super();
        // The list starts empty and is never null, so callers can count or iterate before anything
        // is added.
        _allowedCertificateRangeList = new java.util.ArrayList<AllowedCertificateRange>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAllowedCertificateRange.
     * 
     * @param vAllowedCertificateRange
     * @throws java.lang.IndexOutOfBoundsException if the
     * collection already holds 10 elements
     */
    public void addAllowedCertificateRange(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange vAllowedCertificateRange)
    throws java.lang.IndexOutOfBoundsException
    {
        // Enforces a cap of 10: with 10 entries present, the add throws before the list changes
        // and before listeners hear anything.
        if (_allowedCertificateRangeList.size() >= 10)
        {
            throw new IndexOutOfBoundsException("addAllowedCertificateRange has a maximum of 10");
        }
        _allowedCertificateRangeList.add(vAllowedCertificateRange);
        // Old value null makes PropertyChangeSupport fire every time. The new value is the live
        // list, so listeners see later changes too.
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
    }

    /**
     * Method addAllowedCertificateRange.
     * 
     * @param index
     * @param vAllowedCertificateRange
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection or the
     * collection already holds 10 elements
     */
    public void addAllowedCertificateRange(
            final int index,
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange vAllowedCertificateRange)
    throws java.lang.IndexOutOfBoundsException
    {
        // The cap is tested before the index. A full list reports "maximum of 10" even for an
        // out-of-range index.
        if (_allowedCertificateRangeList.size() >= 10)
        {
            throw new IndexOutOfBoundsException("addAllowedCertificateRange has a maximum of 10");
        }
        // ArrayList accepts 0..size here. An index equal to size appends; for example, index 2 on
        // a list of 2 becomes the third entry.
        _allowedCertificateRangeList.add(index, vAllowedCertificateRange);
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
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
     * Method enumerateAllowedCertificateRange.
     * 
     * @return an Enumeration over all
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange
     * elements
     */
    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange> enumerateAllowedCertificateRange(
            )
    {
        // Backed by the live list. Modifying the list during enumeration makes the next step throw
        // ConcurrentModificationException.
        return java.util.Collections.enumeration(_allowedCertificateRangeList);
    }

    /**
     * Method getAllowedCertificateRange.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange
     * at the given index
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange getAllowedCertificateRange(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _allowedCertificateRangeList.size()) {
            // With an empty list the range in the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getAllowedCertificateRange: Index value '" + index + "' not in range [0.." + (_allowedCertificateRangeList.size() - 1) + "]");
        }
        
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange) _allowedCertificateRangeList.get(index);
    }

    /**
     * Method getAllowedCertificateRange.Returns the contents of
     * the collection in an Array.
     * 
     * @return this collection as an Array
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange[] getAllowedCertificateRange(
            )
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange[0];
        // The empty array only fixes the element type. toArray allocates a new array of the list's
        // size, detached from the list.
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange[]) this._allowedCertificateRangeList.toArray(array);
    }

    /**
     * Method getAllowedCertificateRangeCount.
     * 
     * @return the size of this collection
     */
    public int getAllowedCertificateRangeCount(
            )
    {
        return this._allowedCertificateRangeList.size();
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
     * Method iterateAllowedCertificateRange.
     * 
     * @return an Iterator over all
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange
     * elements
     */
    public java.util.Iterator<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange> iterateAllowedCertificateRange(
            )
    {
        // The iterator's remove changes the list without firing any event.
        return _allowedCertificateRangeList.iterator();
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

    public void removeAllAllowedCertificateRange(
            )
    {
        _allowedCertificateRangeList.clear();
        // Fires even if the list was already empty.
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
    }

    /**
     * Method removeAllowedCertificateRange.
     * 
     * @param vAllowedCertificateRange
     * @return true if the object was removed from the collection.
     */
    public boolean removeAllowedCertificateRange(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange vAllowedCertificateRange)
    {
        // Removes only the first equal element. Listeners are notified even when nothing matched.
        boolean removed = _allowedCertificateRangeList.remove(vAllowedCertificateRange);
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
        return removed;
    }

    /**
     * Method removeAllowedCertificateRangeAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange removeAllowedCertificateRangeAt(
            final int index)
    {
        // A bad index throws from ArrayList before the event.
        Object obj = _allowedCertificateRangeList.remove(index);
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange) obj;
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
        final boolean exists = true;
        // Returns true once any listener was ever added, whether or not pcl was one of them.
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return exists;
    }

    /**
     * Method setAllowedCertificateRange.
     * 
     * @param index
     * @param vAllowedCertificateRange
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAllowedCertificateRange(
            final int index,
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange vAllowedCertificateRange)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _allowedCertificateRangeList.size()) {
            throw new IndexOutOfBoundsException("setAllowedCertificateRange: Index value '" + index + "' not in range [0.." + (_allowedCertificateRangeList.size() - 1) + "]");
        }
        
        // Replaces in place and keeps the size, so no cap check is needed.
        _allowedCertificateRangeList.set(index, vAllowedCertificateRange);
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
    }

    /**
     * Replaces the contents with the array's elements in order. Clearing happens first, so a null
     * array throws NullPointerException and leaves the list empty.
     */
    public void setAllowedCertificateRange(
            final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange[] vAllowedCertificateRangeArray)
    {
        //-- copy array
        _allowedCertificateRangeList.clear();

        for (int i = 0; i < vAllowedCertificateRangeArray.length; i++) {
                this._allowedCertificateRangeList.add(vAllowedCertificateRangeArray[i]);
        }
        // Fires a single event for the whole replacement.
        notifyPropertyChangeListeners("allowedCertificateRangeList",null,_allowedCertificateRangeList);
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

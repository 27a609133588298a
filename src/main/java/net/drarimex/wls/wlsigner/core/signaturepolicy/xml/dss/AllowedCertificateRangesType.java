/*
 * Keeps an ordered Vector of AllowedCertificateRange entries, at most 10 when it is filled through
 * the add methods, as the abstract base of a Castor XML binding. Each mutator edits the Vector and
 * then calls notifyPropertyChangeListeners with the property name allowedCertificateRangeList, a
 * null old value and the live list as the new value. The PropertyChangeSupport behind those events
 * is built on the first addPropertyChangeListener call, so mutations before that are silent. Reads
 * go by index with an explicit bounds check, by copied array, by count or by a live Enumeration;
 * validate passes the whole object to Castor's Validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class AllowedCertificateRangesType implements java.io.Serializable
{

    /**
     * Allocated once in the constructor and only cleared or edited afterwards, so the methods here
     * never need to test it for null.
     */
    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange> _allowedCertificateRangeList;

    /**
     * Created lazily; every method that uses it tests for null first.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public AllowedCertificateRangesType()
    {
        super();
        this._allowedCertificateRangeList = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange>();
    }

    public void addAllowedCertificateRange(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange vAllowedCertificateRange) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._allowedCertificateRangeList.size() >= 10) {
            // The count is checked before adding: with 9 entries the call succeeds and the list
            // reaches 10, and with 10 entries it throws without changing the list or firing.
            throw new IndexOutOfBoundsException("addAllowedCertificateRange has a maximum of 10");
        }

        this._allowedCertificateRangeList.addElement(vAllowedCertificateRange);
        // Because the old value is null, the event always fires, even though the new value is the
        // same list object every time.
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
    }

    public void addAllowedCertificateRange(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange vAllowedCertificateRange) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._allowedCertificateRangeList.size() >= 10) {
            // At 10 entries this throws before the index is considered; below that, Vector.add
            // rejects an index below 0 or above size() with ArrayIndexOutOfBoundsException.
            throw new IndexOutOfBoundsException("addAllowedCertificateRange has a maximum of 10");
        }

        this._allowedCertificateRangeList.add(index, vAllowedCertificateRange);
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange> enumerateAllowedCertificateRange()
    {
        // Reflects the live Vector rather than a copy, so edits made while enumerating are visible
        // to the enumeration.
        return this._allowedCertificateRangeList.elements();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange getAllowedCertificateRange(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._allowedCertificateRangeList.size()) {
            // The upper bound in the message is size() - 1, for example "[0..2]" for three entries
            // and "[0..-1]" for none.
            throw new IndexOutOfBoundsException("getAllowedCertificateRange: Index value '" + index + "' not in range [0.." + (this._allowedCertificateRangeList.size() - 1) + "]");
        }

        return _allowedCertificateRangeList.get(index);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange[] getAllowedCertificateRange()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange[0];
        // The empty array only supplies the element type; Vector.toArray returns a new array sized
        // to the list, so writing into that array does not change the list.
        return this._allowedCertificateRangeList.toArray(array);
    }

    public int getAllowedCertificateRangeCount()
    {
        // The count is not capped here, because the array setter can load more than 10 entries.
        return this._allowedCertificateRangeList.size();
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Validation failures become false and their detail is lost; call validate directly to
            // see the reason.
            return false;
        }
        return true;
    }

    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        // PropertyChangeSupport delivers the event synchronously to each listener before the
        // mutator returns.
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    public void removeAllAllowedCertificateRange()
    {
        // Clears the list and always fires, even when it was already empty.
        this._allowedCertificateRangeList.clear();
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
    }

    public boolean removeAllowedCertificateRange(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange vAllowedCertificateRange)
    {
        // Removal uses equals and removes at most one matching element; the result says whether a
        // match was found, but listeners are notified either way.
        boolean removed = _allowedCertificateRangeList.remove(vAllowedCertificateRange);
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
        return removed;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange removeAllowedCertificateRangeAt(final int index)
    {
        // Vector.remove(int) does the range check, throwing ArrayIndexOutOfBoundsException before
        // any notification when index is outside 0..size()-1.
        java.lang.Object obj = this._allowedCertificateRangeList.remove(index);
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange) obj;
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        // A true result does not prove that pcl was registered, only that some listener was added
        // at some point.
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setAllowedCertificateRange(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange vAllowedCertificateRange) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._allowedCertificateRangeList.size()) {
            throw new IndexOutOfBoundsException("setAllowedCertificateRange: Index value '" + index + "' not in range [0.." + (this._allowedCertificateRangeList.size() - 1) + "]");
        }

        // Setting at an existing index never changes the count, so the 10-entry cap still holds.
        this._allowedCertificateRangeList.set(index, vAllowedCertificateRange);
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
    }

    public void setAllowedCertificateRange(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange[] vAllowedCertificateRangeArray)
    {
        //-- copy array
        _allowedCertificateRangeList.clear();

        // No cap is enforced while copying, so more than 10 entries can be loaded; a null array
        // fails with NullPointerException after the clear has already emptied the list.
        for (int i = 0; i < vAllowedCertificateRangeArray.length; i++) {
                this._allowedCertificateRangeList.add(vAllowedCertificateRangeArray[i]);
        }
        notifyPropertyChangeListeners("allowedCertificateRangeList", null, _allowedCertificateRangeList);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Delegates to Castor's Validator and lets any ValidationException it throws propagate.
        validator.validate(this);
    }

}

/*
 * Keeps an ordered, growable list of Transform objects and exposes it through indexed, array and
 * enumeration accessors. Every method that changes the list, whether adding, setting, removing or
 * clearing, fires a "transformList" event with null as old value and the live list as new value,
 * so listeners always hear about it and must read the list itself to see the change. Index checks
 * differ by method: getTransform(int) and setTransform(int, ...) check bounds themselves, while
 * add and remove by index rely on Vector's own checks. Listeners live in a PropertyChangeSupport
 * created on first registration.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class TransformsType implements java.io.Serializable
{

    /**
     * Never null: created in the constructor and afterwards only filled, cleared or refilled, so
     * no method checks it for null; insertion order is kept.
     */
    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform> _transformList;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public TransformsType()
    {
        super();
        this._transformList = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform>();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public void addTransform(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform vTransform) throws java.lang.IndexOutOfBoundsException
    {
        this._transformList.addElement(vTransform);
        // The old value is null on purpose: the list is the same object before and after, so
        // passing it as both old and new would make PropertyChangeSupport treat them as equal and
        // drop the event.
        notifyPropertyChangeListeners("transformList", null, _transformList);
    }

    public void addTransform(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform vTransform) throws java.lang.IndexOutOfBoundsException
    {
        // Vector.add(index, e) accepts 0 to size and shifts later elements up; with two elements,
        // index 2 appends while index 3 throws ArrayIndexOutOfBoundsException before any event
        // fires.
        this._transformList.add(index, vTransform);
        notifyPropertyChangeListeners("transformList", null, _transformList);
    }

    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform> enumerateTransform()
    {
        // The Enumeration reads the live Vector, not a copy, so changes made while enumerating
        // show through it.
        return this._transformList.elements();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform getTransform(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._transformList.size()) {
            // With three transforms and index 5 the message ends "not in range [0..2]"; on an
            // empty list it reads "[0..-1]".
            throw new IndexOutOfBoundsException("getTransform: Index value '" + index + "' not in range [0.." + (this._transformList.size() - 1) + "]");
        }

        return _transformList.get(index);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform[] getTransform()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform[0];
        // Passing a zero-length array makes toArray allocate a new array of exactly size elements,
        // so callers may change the array without touching the list, though the Transform objects
        // themselves are shared.
        return this._transformList.toArray(array);
    }

    public int getTransformCount()
    {
        return this._transformList.size();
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

    public void removeAllTransform()
    {
        // Fires even when the list was already empty, because the null old value never equals the
        // list.
        this._transformList.clear();
        notifyPropertyChangeListeners("transformList", null, _transformList);
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public boolean removeTransform(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform vTransform)
    {
        // Vector.remove(Object) drops only the first element equal to vTransform; the event fires
        // whether or not anything was removed, and the return value tells which happened.
        boolean removed = _transformList.remove(vTransform);
        notifyPropertyChangeListeners("transformList", null, _transformList);
        return removed;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform removeTransformAt(final int index)
    {
        // An index outside 0..size-1 throws from Vector before listeners hear anything; the cast
        // is needed because the removed element is held as Object.
        java.lang.Object obj = this._transformList.remove(index);
        notifyPropertyChangeListeners("transformList", null, _transformList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform) obj;
    }

    public void setTransform(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform vTransform) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._transformList.size()) {
            // Unlike addTransform(int, ...), replacing needs an existing slot, so index == size is
            // rejected here as well.
            throw new IndexOutOfBoundsException("setTransform: Index value '" + index + "' not in range [0.." + (this._transformList.size() - 1) + "]");
        }

        this._transformList.set(index, vTransform);
        notifyPropertyChangeListeners("transformList", null, _transformList);
    }

    public void setTransform(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform[] vTransformArray)
    {
        //-- copy array
        _transformList.clear();

        // The list is already empty when the array is read, so a null array leaves it empty and
        // throws NullPointerException without an event; null elements are copied as they are.
        for (int i = 0; i < vTransformArray.length; i++) {
                this._transformList.add(vTransformArray[i]);
        }
        notifyPropertyChangeListeners("transformList", null, _transformList);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

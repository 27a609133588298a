/*
 * Models one signature attribute: name, display name, default, type and description, two optional
 * boolean flags, and an ordered list of at most ten SignatureAttributeItem entries. Every mutator
 * stores its change and then reports it through notifyPropertyChangeListeners, which does nothing
 * until a listener has been added. Each boolean flag is paired with a has_ flag so callers can
 * tell an explicit false from one that was never set. List mutators report the whole live list as
 * the new value, with null as the old one.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignatureAttributeType implements java.io.Serializable
{

    private java.lang.String _name;

    private java.lang.String _displayName;

    /**
     * The primitive defaults to false; read hasReadOnly to learn whether this was actually set or
     * only defaulted.
     */
    private boolean _readOnly;

    /**
     * Set to true only by setReadOnly and back to false only by deleteReadOnly.
     */
    private boolean _has_readOnly;

    private boolean _optional;

    /**
     * Tracks whether setOptional has run since construction or since the last deleteOptional;
     * getOptional and isOptional ignore it.
     */
    private boolean _has_optional;

    private java.lang.String _default;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum _type;

    private java.lang.String _description;

    /**
     * Created empty in the constructor and never replaced, so getters and enumerations always work
     * on the same Vector; only the add methods enforce the cap of 10.
     */
    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem> _signatureAttributeItemList;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignatureAttributeType()
    {
        super();
        this._signatureAttributeItemList = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem>();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * With 10 items already held, an eleventh call throws before the list is touched, so neither
     * the list nor the listeners change; a null item is appended like any other.
     */
    public void addSignatureAttributeItem(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem vSignatureAttributeItem) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._signatureAttributeItemList.size() >= 10) {
            throw new IndexOutOfBoundsException("addSignatureAttributeItem has a maximum of 10");
        }

        this._signatureAttributeItemList.addElement(vSignatureAttributeItem);
        // The old value is null and the new value is the list itself, so PropertyChangeSupport
        // always fires here when listeners exist, even though the list object stays the same.
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
    }

    /**
     * The size cap is checked first. An index outside 0..size then makes Vector.add throw
     * ArrayIndexOutOfBoundsException; otherwise later items shift right by one. For a list of 3,
     * index 3 appends and index 4 throws.
     */
    public void addSignatureAttributeItem(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem vSignatureAttributeItem) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._signatureAttributeItemList.size() >= 10) {
            throw new IndexOutOfBoundsException("addSignatureAttributeItem has a maximum of 10");
        }

        this._signatureAttributeItemList.add(index, vSignatureAttributeItem);
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
    }

    /**
     * Clears only the has flag and leaves _optional as it was, so getOptional keeps returning the
     * last value. The event carries that old value as a Boolean and null as the new value, so it
     * always fires.
     */
    public void deleteOptional()
    {
        this._has_optional= false;
        notifyPropertyChangeListeners("optional", (this._optional ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), null);
    }

    /**
     * Works like deleteOptional, but for the readOnly pair.
     */
    public void deleteReadOnly()
    {
        this._has_readOnly= false;
        notifyPropertyChangeListeners("readOnly", (this._readOnly ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), null);
    }

    /**
     * Walks the live Vector, not a snapshot.
     */
    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem> enumerateSignatureAttributeItem()
    {
        return this._signatureAttributeItemList.elements();
    }

    public java.lang.String getDefault()
    {
        return this._default;
    }

    public java.lang.String getDescription()
    {
        return this._description;
    }

    public java.lang.String getDisplayName()
    {
        return this._displayName;
    }

    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the stored value whether or not it was ever set; it is false when never set.
     */
    public boolean getOptional()
    {
        return this._optional;
    }

    public boolean getReadOnly()
    {
        return this._readOnly;
    }

    /**
     * Rejects any index outside 0..size-1 with its own message. With 2 items, index 2 gives "Index
     * value '2' not in range [0..1]"; on an empty list the range reads [0..-1].
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem getSignatureAttributeItem(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._signatureAttributeItemList.size()) {
            throw new IndexOutOfBoundsException("getSignatureAttributeItem: Index value '" + index + "' not in range [0.." + (this._signatureAttributeItemList.size() - 1) + "]");
        }

        return _signatureAttributeItemList.get(index);
    }

    /**
     * Vector.toArray fills a new array of the list's size because the zero-length one is too
     * small, so callers get a fresh array, and an empty one rather than null when there are no
     * items.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem[] getSignatureAttributeItem()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem[0];
        return this._signatureAttributeItemList.toArray(array);
    }

    public int getSignatureAttributeItemCount()
    {
        return this._signatureAttributeItemList.size();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum getType()
    {
        return this._type;
    }

    public boolean hasOptional()
    {
        return this._has_optional;
    }

    public boolean hasReadOnly()
    {
        return this._has_readOnly;
    }

    public boolean isOptional()
    {
        return this._optional;
    }

    public boolean isReadOnly()
    {
        return this._readOnly;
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

    /**
     * Shared by all mutators; it returns silently when no listener has ever been added.
     */
    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    /**
     * Fires even when the list was already empty.
     */
    public void removeAllSignatureAttributeItem()
    {
        this._signatureAttributeItemList.clear();
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Removes the first element equal to the argument; the event fires even when nothing matched
     * and false is returned.
     */
    public boolean removeSignatureAttributeItem(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem vSignatureAttributeItem)
    {
        boolean removed = _signatureAttributeItemList.remove(vSignatureAttributeItem);
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
        return removed;
    }

    /**
     * A bad index makes Vector.remove throw before the event fires; later items shift left by one.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem removeSignatureAttributeItemAt(final int index)
    {
        java.lang.Object obj = this._signatureAttributeItemList.remove(index);
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem) obj;
    }

    public void setDefault(final java.lang.String _default)
    {
        java.lang.Object oldDefault = this._default;
        this._default = _default;
        notifyPropertyChangeListeners("default", oldDefault, this._default);
    }

    public void setDescription(final java.lang.String description)
    {
        java.lang.Object oldDescription = this._description;
        this._description = description;
        notifyPropertyChangeListeners("description", oldDescription, this._description);
    }

    public void setDisplayName(final java.lang.String displayName)
    {
        java.lang.Object oldDisplayName = this._displayName;
        this._displayName = displayName;
        notifyPropertyChangeListeners("displayName", oldDisplayName, this._displayName);
    }

    public void setName(final java.lang.String name)
    {
        java.lang.Object oldName = this._name;
        this._name = name;
        notifyPropertyChangeListeners("name", oldName, this._name);
    }

    /**
     * Old and new values are boxed to Boolean, so setOptional(false) on a never-set object, where
     * _optional is already false, fires no event but still sets the has flag.
     */
    public void setOptional(final boolean optional)
    {
        java.lang.Object oldOptional = (this._optional ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
        this._optional = optional;
        this._has_optional = true;
        notifyPropertyChangeListeners("optional", oldOptional, (this._optional ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
    }

    public void setReadOnly(final boolean readOnly)
    {
        java.lang.Object oldReadOnly = (this._readOnly ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
        this._readOnly = readOnly;
        this._has_readOnly = true;
        notifyPropertyChangeListeners("readOnly", oldReadOnly, (this._readOnly ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
    }

    /**
     * Only replaces an existing slot and cannot grow the list, so the 10-item cap cannot be
     * exceeded this way.
     */
    public void setSignatureAttributeItem(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem vSignatureAttributeItem) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._signatureAttributeItemList.size()) {
            throw new IndexOutOfBoundsException("setSignatureAttributeItem: Index value '" + index + "' not in range [0.." + (this._signatureAttributeItemList.size() - 1) + "]");
        }

        this._signatureAttributeItemList.set(index, vSignatureAttributeItem);
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
    }

    /**
     * The list is cleared first, so a null array leaves it empty and throws NullPointerException.
     * Elements are copied in the array's order with no size check, and the list ends up holding
     * exactly those elements while the array itself is not kept.
     */
    public void setSignatureAttributeItem(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem[] vSignatureAttributeItemArray)
    {
        //-- copy array
        _signatureAttributeItemList.clear();

        for (int i = 0; i < vSignatureAttributeItemArray.length; i++) {
                this._signatureAttributeItemList.add(vSignatureAttributeItemArray[i]);
        }
        notifyPropertyChangeListeners("signatureAttributeItemList", null, _signatureAttributeItemList);
    }

    public void setType(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum type)
    {
        java.lang.Object oldType = this._type;
        this._type = type;
        notifyPropertyChangeListeners("type", oldType, this._type);
    }

    /**
     * A new Castor Validator checks this object on each call; isValid reduces a failure here to
     * false.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

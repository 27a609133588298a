package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class SignatureAttributeType implements java.io.Serializable{
public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // Created lazily on the first listener, so notifications before then are no-ops.
    if (this.propertyChangeSupport == null) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }
    this.propertyChangeSupport.addPropertyChangeListener(pcl);
}

/**
     * Adds an item at the end of the collection.
     * 
     * @param vSignatureAttributeItem
     * @throws java.lang.IndexOutOfBoundsException if the collection
     * already holds the maximum number of items
     */
public void addSignatureAttributeItem(
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem vSignatureAttributeItem)
throws java.lang.IndexOutOfBoundsException
{
    //-- check maximum size
    if (this._signatureAttributeItemList.size() >= 10) {
        // Reached once 10 items are already held; the cap is checked before adding, so an 11th
        // call fails and leaves the list unchanged.
        throw new IndexOutOfBoundsException("addSignatureAttributeItem has a maximum of 10");
    }
        
    // Duplicates and null items are accepted; only the count is limited.
    this._signatureAttributeItemList.add(vSignatureAttributeItem);
    // The old value is null and the new one is the live list itself, so the event always fires and
    // listeners see later changes through that reference.
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
}

/**
     * Adds an item at the given index.
     * 
     * @param index
     * @param vSignatureAttributeItem
     * @throws java.lang.IndexOutOfBoundsException if the collection
     * already holds the maximum number of items or the index is
     * outside the bounds of the collection
     */
public void addSignatureAttributeItem(
        final int index,
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem vSignatureAttributeItem)
throws java.lang.IndexOutOfBoundsException
{
    //-- check maximum size
    if (this._signatureAttributeItemList.size() >= 10) {
        // The capacity check runs before the index check: with 10 items any index gets this
        // message, otherwise ArrayList accepts 0..size and rejects the rest.
        throw new IndexOutOfBoundsException("addSignatureAttributeItem has a maximum of 10");
    }
        
    // An index equal to size appends; elements from index on shift one place right.
    this._signatureAttributeItemList.add(index, vSignatureAttributeItem);
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
}

/**
     * Method enumerateSignatureAttributeItem.
     * 
     * @return an Enumeration over all SignatureAttributeItem elements
     */
public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem> enumerateSignatureAttributeItem(
)
{
    // Backed by the live list; changing the list while enumerating makes the next call throw
    // ConcurrentModificationException.
    return java.util.Collections.enumeration(this._signatureAttributeItemList);
}

/** 
 * Returns the value of field 'default'.
 *
 * @return String
 * @return the value of field 'default'.
 */
public String getDefault()
{
    return this._default;
}

/** 
 * Returns the value of field 'description'.
 *
 * @return String
 * @return the value of field 'description'.
 */
public String getDescription()
{
    return this._description;
}

/** 
 * Returns the value of field 'displayName'.
 *
 * @return String
 * @return the value of field 'displayName'.
 */
public String getDisplayName()
{
    return this._displayName;
}

/** 
 * Returns the value of field 'name'.
 *
 * @return String
 * @return the value of field 'name'.
 */
public String getName()
{
    return this._name;
}

/** 
 * Returns the value of field 'optional'.
 *
 * @return Boolean
 * @return the value of field 'optional'.
 */
public Boolean getOptional()
{
    return this._optional;
}

/** 
 * Returns the value of field 'readOnly'.
 *
 * @return Boolean
 * @return the value of field 'readOnly'.
 */
public Boolean getReadOnly()
{
    return this._readOnly;
}

/**
     * Method getSignatureAttributeItem.
     * 
     * @param index
     * @return the value of the
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem
     * at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem getSignatureAttributeItem(
        final int index)
throws java.lang.IndexOutOfBoundsException
{
    //-- check bounds for index
    if ((index < 0) || (index >= this._signatureAttributeItemList.size())) {
        // On an empty list the message reads "[0..-1]"; with 3 items and index 3 it reads
        // "[0..2]".
        throw new IndexOutOfBoundsException("getSignatureAttributeItem: Index value '" + index + "' not in range [0.." + (this._signatureAttributeItemList.size() - 1) + "]");
    }
    
    return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem) _signatureAttributeItemList.get(index);
}

/**
     * Method getSignatureAttributeItem.Returns the contents of
     * the collection in an Array.
     * 
     * @return this collection as an Array
     */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem[] getSignatureAttributeItem(
)
{
    // A zero-length array makes toArray allocate one of exact size, so callers get a copy that
    // never aliases the list.
    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem[0];
    return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem[]) this._signatureAttributeItemList.toArray(array);
}

/**
     * Method getSignatureAttributeItemCount.
     * 
     * @return the size of this collection
     */
public int getSignatureAttributeItemCount(
)
{
    return this._signatureAttributeItemList.size();
}

/** 
 * Returns the value of field 'type'.
 *
 * @return TypeAttributEnum
 * @return the value of field 'type'.
 */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum getType()
{
    return this._type;
}

/**
 * Returns the value of field 'optional'.
 *
 * @return Boolean
 * @return the value of field 'optional'.
 */
public Boolean isOptional()
{
    // Same Boolean as getOptional(); it is null when unset, so unboxing it can throw
    // NullPointerException.
    return this._optional;
}

/** 
 * Returns the value of field 'readOnly'.
 *
 * @return Boolean
 * @return the value of field 'readOnly'.
 */
public Boolean isReadOnly()
{
    // Same Boolean as getReadOnly(); it is null when unset, so unboxing it can throw
    // NullPointerException.
    return this._readOnly;
}

/**
 * Method isValid.
 * 
 * @return true if this object is valid according to the schema
 */
public boolean isValid()
{
    try {
        validate();
    }
    catch (org.exolab.castor.xml.ValidationException vex) {
        // The ValidationException is swallowed, so callers needing the reason must call
        // validate().
        return false;
    }
    return true;
}

/**
     * Method iterateSignatureAttributeItem.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
public java.util.Iterator<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem> iterateSignatureAttributeItem(
)
{
    // Live, fail-fast iterator; its remove() changes the list without firing a change event.
    return this._signatureAttributeItemList.iterator();
}

protected void notifyPropertyChangeListeners(String fieldName, Object oldValue, Object newValue) {
    if (this.propertyChangeSupport == null) {
        return;
    }
    this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
}

/**
     * Removes all items from the collection.
     */
public void removeAllSignatureAttributeItem(
)
{
    this._signatureAttributeItemList.clear();
    // Fires even when the list was already empty.
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
}

public boolean removePropertyChangeListener(PropertyChangeListener pcl) {
    // False only when no listener was ever added; true even if pcl was never registered.
    if (this.propertyChangeSupport == null) {
        return false;
    }
    this.propertyChangeSupport.removePropertyChangeListener(pcl);
    return true;
}

/**
     * Method removeSignatureAttributeItem.
     * 
     * @param vSignatureAttributeItem
     * @return true if the object was removed from the collection.
     */
public boolean removeSignatureAttributeItem(
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem vSignatureAttributeItem)
{
    // Removes only the first element equal to the argument; the event fires whether or not
    // anything was removed.
    boolean removed = _signatureAttributeItemList.remove(vSignatureAttributeItem);
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
    return removed;
}

/**
     * Method removeSignatureAttributeItemAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem removeSignatureAttributeItemAt(
        final int index)
{
    // There is no own bounds check: ArrayList throws IndexOutOfBoundsException for an index
    // outside 0..size-1 before any event is fired.
    Object obj = this._signatureAttributeItemList.remove(index);
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
    return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem) obj;
}

/** 
 * Sets the value of field 'default'.
 * 
 * @param _default the value of field 'default'.
 */
public void setDefault(String _default)
{
    Object oldDefault = this._default;
    this._default = _default;
    notifyPropertyChangeListeners("default", oldDefault, this._default);
    
}

/** 
 * Sets the value of field 'description'.
 * 
 * @param description the value of field 'description'.
 */
public void setDescription(String description)
{
    Object oldDescription = this._description;
    this._description = description;
    notifyPropertyChangeListeners("description", oldDescription, this._description);
    
}

/** 
 * Sets the value of field 'displayName'.
 * 
 * @param displayName the value of field 'displayName'.
 */
public void setDisplayName(String displayName)
{
    Object oldDisplayName = this._displayName;
    this._displayName = displayName;
    notifyPropertyChangeListeners("displayName", oldDisplayName, this._displayName);
    
}

/** 
 * Sets the value of field 'name'.
 * 
 * @param name the value of field 'name'.
 */
public void setName(String name)
{
    Object oldName = this._name;
    this._name = name;
    notifyPropertyChangeListeners("name", oldName, this._name);
    
}

/** 
 * Sets the value of field 'optional'.
 * 
 * @param optional the value of field 'optional'.
 */
public void setOptional(Boolean optional)
{
    Object oldOptional = this._optional;
    this._optional = optional;
    notifyPropertyChangeListeners("optional", oldOptional, this._optional);
    
}

/** 
 * Sets the value of field 'readOnly'.
 * 
 * @param readOnly the value of field 'readOnly'.
 */
public void setReadOnly(Boolean readOnly)
{
    Object oldReadOnly = this._readOnly;
    this._readOnly = readOnly;
    notifyPropertyChangeListeners("readOnly", oldReadOnly, this._readOnly);
    
}

/**
     * Replaces the item at the given index.
     * 
     * @param index
     * @param vSignatureAttributeItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
public void setSignatureAttributeItem(
        final int index,
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem vSignatureAttributeItem)
throws java.lang.IndexOutOfBoundsException
{
    //-- check bounds for index
    if ((index < 0) || (index >= this._signatureAttributeItemList.size())) {
        // Unlike adding at an index, this cannot append: index equal to size is rejected.
        throw new IndexOutOfBoundsException("setSignatureAttributeItem: Index value '" + index + "' not in range [0.." + (this._signatureAttributeItemList.size() - 1) + "]");
    }
    
    this._signatureAttributeItemList.set(index, vSignatureAttributeItem);
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
}

/**
     * Replaces the contents of the collection with the given array.
     * 
     * @param vSignatureAttributeItemArray
     */
public void setSignatureAttributeItem(
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem[] vSignatureAttributeItemArray)
{
    //-- copy array
    _signatureAttributeItemList.clear();
    
    // The list is cleared first, so a null array leaves it empty and then throws
    // NullPointerException; elements are copied in order, duplicates and nulls included.
    for (int i = 0; i < vSignatureAttributeItemArray.length; i++) {
            this._signatureAttributeItemList.add(vSignatureAttributeItemArray[i]);
    }
    notifyPropertyChangeListeners("signatureAttributeItemList", null, this._signatureAttributeItemList);
}

/** 
 * Sets the value of field 'type'.
 * 
 * @param type the value of field 'type'.
 */
public void setType(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum type)
{
    // Captured before the overwrite; no event fires when old and new are equal and non-null.
    Object oldType = this._type;
    this._type = type;
    notifyPropertyChangeListeners("type", oldType, this._type);
    
}

/**
 * Method validate
 * 
 * 
 * 
 * @throws org.exolab.castor.xml.ValidationException if this
 * object is an invalid instance according to the schema
 */
public void validate()
    throws org.exolab.castor.xml.ValidationException
{
    org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
    validator.validate(this);
}
/**
 * Not transient, so Serializable listeners are written with the object; PropertyChangeSupport
 * skips listeners that are not Serializable.
 */
private PropertyChangeSupport propertyChangeSupport;

	
/**
     * Field _name.
     */
private String _name;

	
/**
     * Field _displayName.
     */
private String _displayName;

	
/**
     * Field _readOnly.
     */
private Boolean _readOnly;

	
/**
     * Field _optional.
     */
private Boolean _optional;

	
/**
     * Field _default.
     */
private String _default;

	
/**
     * Field _type.
     */
private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum _type;

	
/**
     * Field _description.
     */
private String _description;

	
/**
     * Field _signatureAttributeItemList.
     */
private java.util.List<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem> _signatureAttributeItemList = new java.util.ArrayList<>();

}

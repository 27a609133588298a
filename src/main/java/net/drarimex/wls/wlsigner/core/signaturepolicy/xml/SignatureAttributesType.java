package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class SignatureAttributesType implements java.io.Serializable{
public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // Created lazily on the first listener, so notifications before then are no-ops.
    if (this.propertyChangeSupport == null) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }
    this.propertyChangeSupport.addPropertyChangeListener(pcl);
}

/**
     * Adds an attribute at the end of the collection.
     * 
     * @param vSignatureAttribute
     * @throws java.lang.IndexOutOfBoundsException if the collection
     * already holds the maximum number of attributes
     */
public void addSignatureAttribute(
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute vSignatureAttribute)
throws java.lang.IndexOutOfBoundsException
{
    //-- check maximum size
    if (this._signatureAttributeList.size() >= 5) {
        // Reached once 5 attributes are already held, leaving the list unchanged.
        throw new IndexOutOfBoundsException("addSignatureAttribute has a maximum of 5");
    }
        
    this._signatureAttributeList.add(vSignatureAttribute);
    // The old value is null and the new one is the live list itself, so the event always fires and
    // listeners see later changes through that reference.
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
}

/**
     * Adds an attribute at the given index.
     * 
     * @param index
     * @param vSignatureAttribute
     * @throws java.lang.IndexOutOfBoundsException if the collection
     * already holds the maximum number of attributes or the index
     * is outside the bounds of the collection
     */
public void addSignatureAttribute(
        final int index,
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute vSignatureAttribute)
throws java.lang.IndexOutOfBoundsException
{
    //-- check maximum size
    if (this._signatureAttributeList.size() >= 5) {
        // The capacity check runs before the index check: with 5 attributes any index gets this
        // message, otherwise ArrayList accepts 0..size and rejects the rest.
        throw new IndexOutOfBoundsException("addSignatureAttribute has a maximum of 5");
    }
        
    // An index equal to size appends; later elements shift one place right.
    this._signatureAttributeList.add(index, vSignatureAttribute);
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
}

/**
     * Method enumerateSignatureAttribute.
     * 
     * @return an Enumeration over all SignatureAttribute elements
     */
public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute> enumerateSignatureAttribute(
)
{
    // Backed by the live list; changing the list while enumerating makes the next call throw
    // ConcurrentModificationException.
    return java.util.Collections.enumeration(this._signatureAttributeList);
}

/**
     * Method getSignatureAttribute.
     * 
     * @param index
     * @return the value of the
     * net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute
     * at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute getSignatureAttribute(
        final int index)
throws java.lang.IndexOutOfBoundsException
{
    //-- check bounds for index
    if ((index < 0) || (index >= this._signatureAttributeList.size())) {
        // On an empty list the message reads "[0..-1]"; with 2 attributes and index 2 it reads
        // "[0..1]".
        throw new IndexOutOfBoundsException("getSignatureAttribute: Index value '" + index + "' not in range [0.." + (this._signatureAttributeList.size() - 1) + "]");
    }
    
    return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute) _signatureAttributeList.get(index);
}

/**
     * Method getSignatureAttribute.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute[] getSignatureAttribute(
)
{
    // A zero-length array makes toArray allocate one of exact size, so callers get a copy that
    // never aliases the list.
    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute[0];
    return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute[]) this._signatureAttributeList.toArray(array);
}

/**
     * Method getSignatureAttributeCount.
     * 
     * @return the size of this collection
     */
public int getSignatureAttributeCount(
)
{
    return this._signatureAttributeList.size();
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
        return false;
    }
    return true;
}

/**
     * Method iterateSignatureAttribute.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
public java.util.Iterator<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute> iterateSignatureAttribute(
)
{
    // Live, fail-fast iterator; its remove() changes the list without firing a change event.
    return this._signatureAttributeList.iterator();
}

protected void notifyPropertyChangeListeners(String fieldName, Object oldValue, Object newValue) {
    if (this.propertyChangeSupport == null) {
        return;
    }
    this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
}

/**
     * Removes all attributes from the collection.
     */
public void removeAllSignatureAttribute(
)
{
    this._signatureAttributeList.clear();
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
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
     * Method removeSignatureAttribute.
     * 
     * @param vSignatureAttribute
     * @return true if the object was removed from the collection.
     */
public boolean removeSignatureAttribute(
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute vSignatureAttribute)
{
    // Removes only the first element equal to the argument; the event fires whether or not
    // anything was removed.
    boolean removed = _signatureAttributeList.remove(vSignatureAttribute);
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    return removed;
}

/**
     * Method removeSignatureAttributeAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute removeSignatureAttributeAt(
        final int index)
{
    // There is no own bounds check: ArrayList throws IndexOutOfBoundsException for an index
    // outside 0..size-1 before any event is fired.
    Object obj = this._signatureAttributeList.remove(index);
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute) obj;
}

/**
     * Replaces the attribute at the given index.
     * 
     * @param index
     * @param vSignatureAttribute
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
public void setSignatureAttribute(
        final int index,
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute vSignatureAttribute)
throws java.lang.IndexOutOfBoundsException
{
    //-- check bounds for index
    if ((index < 0) || (index >= this._signatureAttributeList.size())) {
        // Unlike adding at an index, this cannot append: index equal to size is rejected.
        throw new IndexOutOfBoundsException("setSignatureAttribute: Index value '" + index + "' not in range [0.." + (this._signatureAttributeList.size() - 1) + "]");
    }
    
    this._signatureAttributeList.set(index, vSignatureAttribute);
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
}

/**
     * Replaces the contents of the collection with the given array.
     * 
     * @param vSignatureAttributeArray
     */
public void setSignatureAttribute(
        final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute[] vSignatureAttributeArray)
{
    //-- copy array
    _signatureAttributeList.clear();
    
    // The list is cleared first, so a null array leaves it empty and then throws
    // NullPointerException; elements are copied in order, duplicates and nulls included.
    for (int i = 0; i < vSignatureAttributeArray.length; i++) {
            this._signatureAttributeList.add(vSignatureAttributeArray[i]);
    }
    notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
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
private PropertyChangeSupport propertyChangeSupport;

	
/**
     * Field _signatureAttributeList.
     */
private java.util.List<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute> _signatureAttributeList = new java.util.ArrayList<>();

}

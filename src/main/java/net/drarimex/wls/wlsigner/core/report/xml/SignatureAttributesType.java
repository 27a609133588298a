/*
 * Holds an ordered list of signature attribute entries that callers fill through the add, set and
 * remove methods and read by index, as an array, or through an iterator or enumeration. Each
 * method that changes the list tells property change listeners under the name
 * "signatureAttributeList". Validation is handed to the Castor validator, and isValid reports its
 * outcome as a boolean.
 */
package net.drarimex.wls.wlsigner.core.report.xml;

public abstract class SignatureAttributesType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Signature attribute list
     */
    private java.util.List<SignatureAttribute> _signatureAttributeList = new java.util.ArrayList<SignatureAttribute>();

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public SignatureAttributesType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addPropertyChangeListener
     * 
     * @param listener
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (propertyChangeSupport == null) {
            // The support object is created on the first listener and uses this instance as the
            // event source, so objects with no listeners never allocate it.
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * 
     * 
     * @param vSignatureAttribute
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSignatureAttribute(SignatureAttribute vSignatureAttribute)
        throws java.lang.IndexOutOfBoundsException
    {
        // With five entries present, a sixth add throws before the list changes, so listeners hear
        // nothing.
        if (_signatureAttributeList.size() >= 5) {
            throw new java.lang.IndexOutOfBoundsException("addSignatureAttribute has a maximum of 5");
        }
        _signatureAttributeList.add(vSignatureAttribute);
        // The old value is passed as null because the new value is the same list object;
        // PropertyChangeSupport skips events whose old and new values are equal and non-null, so a
        // null old value makes the event fire.
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * 
     * 
     * @param index
     * @param vSignatureAttribute
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSignatureAttribute(int index, SignatureAttribute vSignatureAttribute)
        throws java.lang.IndexOutOfBoundsException
    {
        if (_signatureAttributeList.size() >= 5) {
            throw new java.lang.IndexOutOfBoundsException("addSignatureAttribute has a maximum of 5");
        }
        // ArrayList accepts any index from 0 to the current size, where size appends; anything
        // outside that throws after the limit check has passed.
        _signatureAttributeList.add(index, vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * Method enumerateSignatureAttribute
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration<? extends SignatureAttribute> enumerateSignatureAttribute()
    {
        // The enumeration walks the live list, so changing the list while enumerating makes the
        // ArrayList iterator fail with ConcurrentModificationException.
        return java.util.Collections.enumeration(_signatureAttributeList);
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return SignatureAttribute
     */
    public SignatureAttribute getSignatureAttribute(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _signatureAttributeList.size()) {
            // For a list of three entries, index 3 gives the range "[0..2]"; for an empty list the
            // range reads "[0..-1]".
            throw new java.lang.IndexOutOfBoundsException("getSignatureAttribute: Index value '" + index + "' not in range [0.." + (_signatureAttributeList.size() - 1) + "]");
        }

        return (SignatureAttribute) _signatureAttributeList.get(index);
    }

    /**
     * Method getSignatureAttribute
     * 
     * 
     * 
     * @return SignatureAttribute
     */
    public SignatureAttribute[] getSignatureAttribute()
    {
        SignatureAttribute[] array = new SignatureAttribute[0];
        // A zero-length array makes toArray allocate one of the right size, so callers get a new
        // array and writing into it leaves the list unchanged.
        return (SignatureAttribute[]) _signatureAttributeList.toArray(array);
    }

    /**
     * Method getSignatureAttributeCount
     * 
     * 
     * 
     * @return int
     */
    public int getSignatureAttributeCount()
    {
        return _signatureAttributeList.size();
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; any other runtime exception from validation
        // reaches the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateSignatureAttribute
     * 
     * 
     * 
     * @return Iterator
     */
    public java.util.Iterator<? extends SignatureAttribute> iterateSignatureAttribute()
    {
        // Removing through this iterator changes the list without firing a property change event.
        return _signatureAttributeList.iterator();
    }

    /**
     * Method notifyPropertyChangeListeners
     */
    protected void notifyPropertyChangeListeners(java.lang.String fieldName, java.lang.Object oldValue, java.lang.Object newValue)
    {
        // With no listener ever added there is nobody to notify, so the call returns quietly.
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public void removeAllSignatureAttribute()
    {
        _signatureAttributeList.clear();
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * Method removePropertyChangeListener
     * 
     * @param listener
     */
    public boolean removePropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (propertyChangeSupport == null) {
            // False means only that no listener was ever added; true does not prove that this
            // listener was found.
            return false;
        }
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * Method removeSignatureAttribute
     * 
     * @param vSignatureAttribute
     * @return boolean
     */
    public boolean removeSignatureAttribute(SignatureAttribute vSignatureAttribute)
    {
        // The first entry equal to the argument is removed; the event fires even when nothing
        // matched and false is returned.
        boolean removed = _signatureAttributeList.remove(vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
        return removed;
    }

    /**
     * Method removeSignatureAttributeAt
     * 
     * @param index
     * @return SignatureAttribute
     */
    public SignatureAttribute removeSignatureAttributeAt(int index)
    {
        // A bad index makes ArrayList throw before the event fires; later entries shift down by
        // one.
        java.lang.Object obj = _signatureAttributeList.remove(index);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
        return (SignatureAttribute) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vSignatureAttribute
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSignatureAttribute(int index, SignatureAttribute vSignatureAttribute)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _signatureAttributeList.size()) {
            throw new java.lang.IndexOutOfBoundsException("setSignatureAttribute: Index value '" + index + "' not in range [0.." + (_signatureAttributeList.size() - 1) + "]");
        }

        // Only an existing slot can be replaced, so this never grows the list.
        _signatureAttributeList.set(index, vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * 
     * 
     * @param vSignatureAttributeArray
     */
    public void setSignatureAttribute(SignatureAttribute[] vSignatureAttributeArray)
    {
        //-- copy array
        _signatureAttributeList.clear();

        // References are copied one by one; a null array throws NullPointerException after the
        // clear above, leaving the list empty.
        for (int i = 0; i < vSignatureAttributeArray.length; i++) {
                _signatureAttributeList.add(vSignatureAttributeArray[i]);
        }
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException
    {
        // Each call builds a new Castor Validator, which checks this object against its class
        // descriptor and throws ValidationException on the first rule broken.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

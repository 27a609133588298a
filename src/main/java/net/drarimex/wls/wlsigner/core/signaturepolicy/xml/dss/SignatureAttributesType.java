/*
 * Keeps an ordered list of at most five SignatureAttribute objects and announces every change to
 * it as a java.beans property change named signatureAttributeList. Add, set, remove and bulk
 * replace all modify the one Vector created in the constructor. Each then calls
 * notifyPropertyChangeListeners with null as the old value and the live list as the new one, so
 * listeners receive the list itself rather than a copy or a diff. Listener support is created on
 * the first addPropertyChangeListener.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignatureAttributesType implements java.io.Serializable
{

    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute> _signatureAttributeList;

    /**
     * Null until a listener is added; in that state notify returns early and remove returns false.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignatureAttributesType()
    {
        super();
        this._signatureAttributeList = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute>();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * The cap is checked before adding: with five already held, a sixth call throws and leaves
     * both the list and the listeners untouched. Null elements are accepted by the Vector.
     */
    public void addSignatureAttribute(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute vSignatureAttribute) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._signatureAttributeList.size() >= 5) {
            throw new IndexOutOfBoundsException("addSignatureAttribute has a maximum of 5");
        }

        this._signatureAttributeList.addElement(vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * After the cap check, Vector.add rejects an index outside 0..size with
     * ArrayIndexOutOfBoundsException; with 2 items, index 2 appends and index 3 throws.
     */
    public void addSignatureAttribute(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute vSignatureAttribute) throws java.lang.IndexOutOfBoundsException
    {
        // check for the maximum size
        if (this._signatureAttributeList.size() >= 5) {
            throw new IndexOutOfBoundsException("addSignatureAttribute has a maximum of 5");
        }

        this._signatureAttributeList.add(index, vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * Walks the live Vector, not a snapshot.
     */
    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute> enumerateSignatureAttribute()
    {
        return this._signatureAttributeList.elements();
    }

    /**
     * The index must lie in 0..size-1; on an empty list the range in the message reads [0..-1].
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute getSignatureAttribute(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._signatureAttributeList.size()) {
            throw new IndexOutOfBoundsException("getSignatureAttribute: Index value '" + index + "' not in range [0.." + (this._signatureAttributeList.size() - 1) + "]");
        }

        return _signatureAttributeList.get(index);
    }

    /**
     * The zero-length array only fixes the element type; toArray returns a new array sized to the
     * list, which is empty when there are no entries.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute[] getSignatureAttribute()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute[0];
        return this._signatureAttributeList.toArray(array);
    }

    public int getSignatureAttributeCount()
    {
        return this._signatureAttributeList.size();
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
     * Because null is passed as the old value, list events always fire once listeners exist, since
     * PropertyChangeSupport only suppresses pairs that are equal and non-null.
     */
    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    public void removeAllSignatureAttribute()
    {
        this._signatureAttributeList.clear();
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * Returns true once support exists, whether or not pcl was among the listeners.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Removes only the first equal element, and fires even when none matched and false is
     * returned.
     */
    public boolean removeSignatureAttribute(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute vSignatureAttribute)
    {
        boolean removed = _signatureAttributeList.remove(vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
        return removed;
    }

    /**
     * A bad index makes Vector.remove throw before any event fires; later entries shift down by
     * one.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute removeSignatureAttributeAt(final int index)
    {
        java.lang.Object obj = this._signatureAttributeList.remove(index);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute) obj;
    }

    /**
     * Only overwrites an existing slot, so the list cannot grow past five this way.
     */
    public void setSignatureAttribute(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute vSignatureAttribute) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._signatureAttributeList.size()) {
            throw new IndexOutOfBoundsException("setSignatureAttribute: Index value '" + index + "' not in range [0.." + (this._signatureAttributeList.size() - 1) + "]");
        }

        this._signatureAttributeList.set(index, vSignatureAttribute);
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    /**
     * Clears first, so a null array leaves the list empty and throws NullPointerException.
     * Elements are copied in order with no size check, and the array itself is not kept.
     */
    public void setSignatureAttribute(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute[] vSignatureAttributeArray)
    {
        //-- copy array
        _signatureAttributeList.clear();

        for (int i = 0; i < vSignatureAttributeArray.length; i++) {
                this._signatureAttributeList.add(vSignatureAttributeArray[i]);
        }
        notifyPropertyChangeListeners("signatureAttributeList", null, _signatureAttributeList);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Models the signed-info part of a signature: a canonicalization method, a signature method and an
 * ordered, mutable list of references. Single-valued setters fire events with old and new values,
 * while every list mutation fires a "referenceList" event with null as the old value and the live
 * Vector as the new one, so listeners are always notified and can read the current list.
 * Index-based accessors check bounds themselves or rely on Vector's checks, and validation goes
 * through Castor's Validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignedInfoType implements java.io.Serializable
{

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod _canonicalizationMethod;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethod _signatureMethod;

    /**
     * Created in the constructor and never reassigned, so the enumeration, count and index methods
     * always see a non-null list.
     */
    private java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference> _referenceList;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignedInfoType()
    {
        super();
        this._referenceList = new java.util.Vector<net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference>();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public void addReference(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference vReference) throws java.lang.IndexOutOfBoundsException
    {
        this._referenceList.addElement(vReference);
        // Passing null as the old value guarantees the event fires, since PropertyChangeSupport
        // only suppresses equal non-null pairs.
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
    }

    /**
     * Vector.add accepts indexes 0 through size, so index == size appends; outside that range it
     * throws ArrayIndexOutOfBoundsException before any event is sent.
     */
    public void addReference(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference vReference) throws java.lang.IndexOutOfBoundsException
    {
        this._referenceList.add(index, vReference);
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
    }

    /**
     * The enumeration is backed by the live list, not a snapshot.
     */
    public java.util.Enumeration<? extends net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference> enumerateReference()
    {
        return this._referenceList.elements();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod getCanonicalizationMethod()
    {
        return this._canonicalizationMethod;
    }

    /**
     * With an empty list the message reads "not in range [0..-1]", because the upper bound is
     * printed as size - 1.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference getReference(final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._referenceList.size()) {
            throw new IndexOutOfBoundsException("getReference: Index value '" + index + "' not in range [0.." + (this._referenceList.size() - 1) + "]");
        }

        return _referenceList.get(index);
    }

    /**
     * The zero-length array makes Vector allocate a new array of exactly the list's size, so the
     * caller gets a separate array holding the same Reference objects.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference[] getReference()
    {
        net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference[] array = new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference[0];
        return this._referenceList.toArray(array);
    }

    public int getReferenceCount()
    {
        return this._referenceList.size();
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethod getSignatureMethod()
    {
        return this._signatureMethod;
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

    public void removeAllReference()
    {
        this._referenceList.clear();
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Removal uses equals and drops only the first match; the event fires even when vReference was
     * absent and nothing changed.
     */
    public boolean removeReference(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference vReference)
    {
        boolean removed = _referenceList.remove(vReference);
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
        return removed;
    }

    /**
     * An out-of-range index makes Vector throw before notification, so listeners hear only about
     * actual removals.
     */
    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference removeReferenceAt(final int index)
    {
        java.lang.Object obj = this._referenceList.remove(index);
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference) obj;
    }

    public void setCanonicalizationMethod(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.CanonicalizationMethod canonicalizationMethod)
    {
        java.lang.Object oldCanonicalizationMethod = this._canonicalizationMethod;
        this._canonicalizationMethod = canonicalizationMethod;
        notifyPropertyChangeListeners("canonicalizationMethod", oldCanonicalizationMethod, this._canonicalizationMethod);
    }

    /**
     * Replaces in place without changing the size; an index equal to size is rejected here, unlike
     * in addReference(int, Reference).
     */
    public void setReference(final int index,final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference vReference) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._referenceList.size()) {
            throw new IndexOutOfBoundsException("setReference: Index value '" + index + "' not in range [0.." + (this._referenceList.size() - 1) + "]");
        }

        this._referenceList.set(index, vReference);
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
    }

    /**
     * Clears before copying, so the list ends up holding exactly the array's elements in order; a
     * null array throws NullPointerException after the clear, leaving the list empty and no event
     * sent.
     */
    public void setReference(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Reference[] vReferenceArray)
    {
        //-- copy array
        _referenceList.clear();

        for (int i = 0; i < vReferenceArray.length; i++) {
                this._referenceList.add(vReferenceArray[i]);
        }
        notifyPropertyChangeListeners("referenceList", null, _referenceList);
    }

    public void setSignatureMethod(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethod signatureMethod)
    {
        java.lang.Object oldSignatureMethod = this._signatureMethod;
        this._signatureMethod = signatureMethod;
        notifyPropertyChangeListeners("signatureMethod", oldSignatureMethod, this._signatureMethod);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

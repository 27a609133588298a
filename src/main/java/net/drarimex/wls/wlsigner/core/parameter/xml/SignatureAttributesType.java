/*
 * Keeps an ordered list of SignatureAttribute entries, which the add methods cap at 5, and reports
 * every list change to property-change listeners under the name signatureAttributeList. Every
 * mutator edits _signatureAttributeList and then fires an event with a null old value and the live
 * list as new value. Callers read entries by checked index, as an array copy, or through an
 * iterator or enumeration over the list itself. validate and isValid run Castor's Validator over
 * the whole object.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class SignatureAttributesType implements Serializable {
    /**
     * Final and never reassigned, so the list delivered in events is the same one later edits
     * change.
     */
    private final List<SignatureAttribute> _signatureAttributeList =
            new ArrayList<SignatureAttribute>();
    /**
     * Absent until addPropertyChangeListener runs; changes made before then reach no listener.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public SignatureAttributesType() {
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * The cap is checked before inserting: with 4 attributes the call succeeds and makes 5, and
     * the sixth throws IndexOutOfBoundsException with the maximum-of-5 message. Under the cap, an
     * index outside 0..size is rejected by ArrayList.add, and no event fires.
     */
    public void addSignatureAttribute(final int index, final SignatureAttribute vSignatureAttribute)
            throws IndexOutOfBoundsException {
        if (this._signatureAttributeList.size() >= 5) {
            throw new IndexOutOfBoundsException(
                                                "addSignatureAttribute has a maximum of 5");
        }
        this._signatureAttributeList.add(index, vSignatureAttribute);
        // A null old value against the non-null list means PropertyChangeSupport always delivers
        // this event when listeners exist.
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    }

    public void addSignatureAttribute(final SignatureAttribute vSignatureAttribute)
            throws IndexOutOfBoundsException {
        if (this._signatureAttributeList.size() >= 5) {
            throw new IndexOutOfBoundsException(
                                                "addSignatureAttribute has a maximum of 5");
        }
        this._signatureAttributeList.add(vSignatureAttribute);
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    }

    /**
     * Enumerates the live list rather than a snapshot, so changes made during enumeration show up
     * in it.
     */
    public Enumeration<? extends SignatureAttribute> enumerateSignatureAttribute() {
        return Collections.enumeration(this._signatureAttributeList);
    }

    /**
     * toArray with an empty array returns a newly allocated array sized to the list, so writing
     * into it does not touch the list.
     */
    public SignatureAttribute[] getSignatureAttribute() {
        final SignatureAttribute[] array = new SignatureAttribute[0];
        return this._signatureAttributeList.toArray(array);
    }

    public SignatureAttribute getSignatureAttribute(final int index)
            throws IndexOutOfBoundsException {
        // If the list is empty, every index is out of range and the message reads [0..-1].
        if ((index < 0) || (index >= this._signatureAttributeList.size())) {
            throw new IndexOutOfBoundsException("getSignatureAttribute: Index value '"
                                                + index + "' not in range [0.."
                                                + (this._signatureAttributeList.size() - 1) + "]");
        }
        return this._signatureAttributeList.get(index);
    }

    public int getSignatureAttributeCount() {
        return this._signatureAttributeList.size();
    }

    public boolean isValid() {
        try {
            this.validate();
        }
        catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Returns the list's own iterator, so its remove changes the list without firing an event, and
     * edits through this class during a loop make it throw ConcurrentModificationException.
     */
    public Iterator<? extends SignatureAttribute> iterateSignatureAttribute() {
        return this._signatureAttributeList.iterator();
    }

    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public void removeAllSignatureAttribute() {
        this._signatureAttributeList.clear();
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    }

    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Removes only the first element equal to the argument. The event fires even when no element
     * matched, and the returned flag reports whether one did.
     */
    public boolean removeSignatureAttribute(final SignatureAttribute vSignatureAttribute) {
        final boolean removed = this._signatureAttributeList.remove(vSignatureAttribute);
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
        return removed;
    }

    public SignatureAttribute removeSignatureAttributeAt(final int index) {
        // An index outside 0..size-1 makes ArrayList.remove throw before the event is fired.
        final Object obj = this._signatureAttributeList.remove(index);
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
        return (SignatureAttribute) obj;
    }

    public void setSignatureAttribute(final int index, final SignatureAttribute vSignatureAttribute)
            throws IndexOutOfBoundsException {
        // Only an existing slot 0..size-1 can be replaced, so this never changes the count and
        // needs no cap check.
        if ((index < 0) || (index >= this._signatureAttributeList.size())) {
            throw new IndexOutOfBoundsException("setSignatureAttribute: Index value '"
                                                + index + "' not in range [0.."
                                                + (this._signatureAttributeList.size() - 1) + "]");
        }
        this._signatureAttributeList.set(index, vSignatureAttribute);
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    }

    /**
     * Clears the list, then appends the array's entries in order with no count check, so more than
     * 5 attributes can be stored this way, and a null array throws after the list is already
     * empty.
     */
    public void setSignatureAttribute(final SignatureAttribute[] vSignatureAttributeArray) {
        this._signatureAttributeList.clear();
        for (final SignatureAttribute element : vSignatureAttributeArray) {
            this._signatureAttributeList.add(element);
        }
        this.notifyPropertyChangeListeners("signatureAttributeList", null, this._signatureAttributeList);
    }

    /**
     * A new Validator is created on every call, and isValid goes through this method too.
     */
    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

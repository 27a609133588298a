/*
 * Keeps an ordered list of Document entries, capped at 100 by the add methods, and announces every
 * change to that list to property-change listeners. Each mutator edits _documentList and then
 * calls notifyPropertyChangeListeners with the name documentList, a null old value and the live
 * list as the new value. Readers copy the list into an array, fetch one element after a range
 * check, or walk the list itself through an iterator or enumeration. Validation goes through
 * Castor's Validator, and isValid reduces its outcome to a boolean.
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

public abstract class DocumentsType implements Serializable {
    /**
     * Final and never replaced, so a listener holding the list from an event's new value keeps
     * seeing its later state too.
     */
    private final List<Document> _documentList = new ArrayList<Document>();
    /**
     * Null until the first listener is added; before that, changes fire no events at all.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public DocumentsType() {
    }

    /**
     * The cap check runs before the insert: with 99 entries the call succeeds and makes 100, and
     * the next call throws. Below the cap, index must lie in 0..size as ArrayList.add requires, or
     * it throws before any event fires.
     */
    public void addDocument(final int index, final Document vDocument) throws IndexOutOfBoundsException {
        if (this._documentList.size() >= 100) {
            throw new IndexOutOfBoundsException(
                                                "addDocument has a maximum of 100");
        }
        this._documentList.add(index, vDocument);
        // The old value is null and the list is non-null, so PropertyChangeSupport always delivers
        // this event once listeners exist.
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
    }

    public void addDocument(final Document vDocument) throws IndexOutOfBoundsException {
        if (this._documentList.size() >= 100) {
            throw new IndexOutOfBoundsException(
                                                "addDocument has a maximum of 100");
        }
        this._documentList.add(vDocument);
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public Enumeration<? extends Document> enumerateDocument() {
        return Collections.enumeration(this._documentList);
    }

    /**
     * toArray with an empty array allocates a new array of the list's size, so edits to the
     * returned array leave the list unchanged.
     */
    public Document[] getDocument() {
        final Document[] array = new Document[0];
        return this._documentList.toArray(array);
    }

    public Document getDocument(final int index) throws IndexOutOfBoundsException {
        // On an empty list every index fails, and the message shows the range as [0..-1].
        if ((index < 0) || (index >= this._documentList.size())) {
            throw new IndexOutOfBoundsException("getDocument: Index value '" + index
                                                + "' not in range [0.."
                                                + (this._documentList.size() - 1) + "]");
        }
        return this._documentList.get(index);
    }

    public int getDocumentCount() {
        return this._documentList.size();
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
     * Hands out the list's own iterator: removing through it changes the list without an event,
     * and changing the list through this class mid-iteration makes the iterator throw
     * ConcurrentModificationException.
     */
    public Iterator<? extends Document> iterateDocument() {
        return this._documentList.iterator();
    }

    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public void removeAllDocument() {
        this._documentList.clear();
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
    }

    /**
     * Removes the first element equal to vDocument. The event fires even when nothing matched, and
     * only the returned flag tells the two cases apart.
     */
    public boolean removeDocument(final Document vDocument) {
        final boolean removed = this._documentList.remove(vDocument);
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
        return removed;
    }

    public Document removeDocumentAt(final int index) {
        // An index outside 0..size-1 makes ArrayList.remove throw before the event is fired.
        final Object obj = this._documentList.remove(index);
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
        return (Document) obj;
    }

    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setDocument(final int index, final Document vDocument) throws IndexOutOfBoundsException {
        if ((index < 0) || (index >= this._documentList.size())) {
            throw new IndexOutOfBoundsException("setDocument: Index value '" + index
                                                + "' not in range [0.."
                                                + (this._documentList.size() - 1) + "]");
        }
        this._documentList.set(index, vDocument);
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
    }

    /**
     * Clears first, then copies the array in order. No cap check is made here, so the list takes
     * the array's full length, and a null array throws only after the list has been emptied.
     */
    public void setDocument(final Document[] vDocumentArray) {
        this._documentList.clear();
        for (final Document element : vDocumentArray) {
            this._documentList.add(element);
        }
        this.notifyPropertyChangeListeners("documentList", null, this._documentList);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

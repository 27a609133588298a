/*
 * Keeps an ordered list of RequeteHeader entries, capped at 10 by the add methods, and reports
 * every change to listeners under the name requeteHeaderList. Each mutator edits
 * _requeteHeaderList first, then fires an event whose old value is null and whose new value is the
 * live list. Lookups go through range-checked index access, an array copy, or an iterator or
 * enumeration over the list itself. validate and isValid run Castor's Validator over the whole
 * object.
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

public abstract class RequeteHeadersType implements Serializable {
    /**
     * Final and never swapped, so the list reference sent in events stays current after later
     * edits.
     */
    private final List<RequeteHeader> _requeteHeaderList = new ArrayList<RequeteHeader>();
    /**
     * Created by the first addPropertyChangeListener call; until then no change produces an event.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public RequeteHeadersType() {
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * The size test comes before the insert: at 9 headers the call succeeds and makes 10, and the
     * next call throws with the maximum-of-10 message. Below the cap, ArrayList.add still rejects
     * an index outside 0..size, and no event fires then.
     */
    public void addRequeteHeader(final int index, final RequeteHeader vRequeteHeader)
            throws IndexOutOfBoundsException {
        if (this._requeteHeaderList.size() >= 10) {
            throw new IndexOutOfBoundsException(
                                                "addRequeteHeader has a maximum of 10");
        }
        this._requeteHeaderList.add(index, vRequeteHeader);
        // Because the old value is null and the new value is the non-null list, this event is
        // never dropped as unchanged.
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
    }

    public void addRequeteHeader(final RequeteHeader vRequeteHeader)
            throws IndexOutOfBoundsException {
        if (this._requeteHeaderList.size() >= 10) {
            throw new IndexOutOfBoundsException(
                                                "addRequeteHeader has a maximum of 10");
        }
        this._requeteHeaderList.add(vRequeteHeader);
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
    }

    /**
     * Collections.enumeration walks the live list, so edits made while enumerating affect what it
     * yields.
     */
    public Enumeration<? extends RequeteHeader> enumerateRequeteHeader() {
        return Collections.enumeration(this._requeteHeaderList);
    }

    /**
     * Passing an empty array makes toArray allocate a fresh one of the list's size, so the caller
     * owns a copy.
     */
    public RequeteHeader[] getRequeteHeader() {
        final RequeteHeader[] array = new RequeteHeader[0];
        return this._requeteHeaderList.toArray(array);
    }

    public RequeteHeader getRequeteHeader(final int index)
            throws IndexOutOfBoundsException {
        // With no headers, every index is rejected and the message prints the range as [0..-1].
        if ((index < 0) || (index >= this._requeteHeaderList.size())) {
            throw new IndexOutOfBoundsException("getRequeteHeader: Index value '"
                                                + index + "' not in range [0.."
                                                + (this._requeteHeaderList.size() - 1) + "]");
        }
        return this._requeteHeaderList.get(index);
    }

    public int getRequeteHeaderCount() {
        return this._requeteHeaderList.size();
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
     * Returns the list's own iterator; a remove through it skips both the event and any
     * bookkeeping here, and edits through this class mid-loop make the iterator throw
     * ConcurrentModificationException.
     */
    public Iterator<? extends RequeteHeader> iterateRequeteHeader() {
        return this._requeteHeaderList.iterator();
    }

    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public void removeAllRequeteHeader() {
        this._requeteHeaderList.clear();
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
    }

    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Only the first element equal to vRequeteHeader is removed. The event is fired even when
     * nothing matched, so callers must read the returned flag.
     */
    public boolean removeRequeteHeader(final RequeteHeader vRequeteHeader) {
        final boolean removed = this._requeteHeaderList.remove(vRequeteHeader);
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
        return removed;
    }

    public RequeteHeader removeRequeteHeaderAt(final int index) {
        // An index outside 0..size-1 makes ArrayList.remove throw, so no event fires in that case.
        final Object obj = this._requeteHeaderList.remove(index);
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
        return (RequeteHeader) obj;
    }

    public void setRequeteHeader(final int index, final RequeteHeader vRequeteHeader)
            throws IndexOutOfBoundsException {
        // Unlike add, only existing slots 0..size-1 can be replaced, so this cannot grow the list.
        if ((index < 0) || (index >= this._requeteHeaderList.size())) {
            throw new IndexOutOfBoundsException("setRequeteHeader: Index value '"
                                                + index + "' not in range [0.."
                                                + (this._requeteHeaderList.size() - 1) + "]");
        }
        this._requeteHeaderList.set(index, vRequeteHeader);
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
    }

    /**
     * Empties the list, then appends the array's elements in order. No size test is made here, so
     * the list takes the array's full length even past 10, and a null array throws after the
     * clear.
     */
    public void setRequeteHeader(final RequeteHeader[] vRequeteHeaderArray) {
        this._requeteHeaderList.clear();
        for (final RequeteHeader element : vRequeteHeaderArray) {
            this._requeteHeaderList.add(element);
        }
        this.notifyPropertyChangeListeners("requeteHeaderList", null, this._requeteHeaderList);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

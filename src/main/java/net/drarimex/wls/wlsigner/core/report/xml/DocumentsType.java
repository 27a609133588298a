package net.drarimex.wls.wlsigner.core.report.xml;

/**
 * Holds up to 100 Document entries in insertion order. Every mutation fires a "documentList" event
 * whose old value is null and whose new value is the live list itself.
 */
public abstract class DocumentsType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Document list
     */
    private java.util.List<Document> _documentList = new java.util.ArrayList<Document>();

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public DocumentsType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDocument
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDocument(Document vDocument)
        throws java.lang.IndexOutOfBoundsException
    {
        // The cap is checked before the add, so the 101st add throws and leaves the list
        // unchanged.
        if (_documentList.size() >= 100) {
            throw new java.lang.IndexOutOfBoundsException("addDocument has a maximum of 100");
        }
        _documentList.add(vDocument);
        // The old value is null because the list is changed in place. Passing the same list as
        // both values would make PropertyChangeSupport see them as equal and drop the event.
        notifyPropertyChangeListeners("documentList", null, _documentList);
    }

    /**
     * 
     * 
     * @param index
     * @param vDocument
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDocument(int index, Document vDocument)
        throws java.lang.IndexOutOfBoundsException
    {
        // Size is checked before the index, so a full list reports the cap even for a bad index.
        // Otherwise ArrayList.add rejects any index outside 0..size before any event fires.
        if (_documentList.size() >= 100) {
            throw new java.lang.IndexOutOfBoundsException("addDocument has a maximum of 100");
        }
        _documentList.add(index, vDocument);
        notifyPropertyChangeListeners("documentList", null, _documentList);
    }

    /**
     * Method addPropertyChangeListener
     * 
     * @param listener
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Method enumerateDocument
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration<? extends Document> enumerateDocument()
    {
        // This wraps the live list. Adding or removing through this object while walking it makes
        // the next step throw ConcurrentModificationException.
        return java.util.Collections.enumeration(_documentList);
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Document
     */
    public Document getDocument(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _documentList.size()) {
            // Example message: with 3 entries, index 3 reports "not in range [0..2]"; an empty
            // list shows [0..-1].
            throw new java.lang.IndexOutOfBoundsException("getDocument: Index value '" + index + "' not in range [0.." + (_documentList.size() - 1) + "]");
        }

        return (Document) _documentList.get(index);
    }

    /**
     * Method getDocument
     * 
     * 
     * 
     * @return Document
     */
    public Document[] getDocument()
    {
        Document[] array = new Document[0];
        // toArray returns a new array, so changing the result does not alter the list.
        return (Document[]) _documentList.toArray(array);
    }

    /**
     * Method getDocumentCount
     * 
     * 
     * 
     * @return int
     */
    public int getDocumentCount()
    {
        return _documentList.size();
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
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateDocument
     * 
     * 
     * 
     * @return Iterator
     */
    public java.util.Iterator<? extends Document> iterateDocument()
    {
        // Removing through this iterator changes the list without firing any event.
        return _documentList.iterator();
    }

    /**
     * Method notifyPropertyChangeListeners
     */
    protected void notifyPropertyChangeListeners(java.lang.String fieldName, java.lang.Object oldValue, java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public void removeAllDocument()
    {
        _documentList.clear();
        notifyPropertyChangeListeners("documentList", null, _documentList);
    }

    /**
     * Method removeDocument
     * 
     * @param vDocument
     * @return boolean
     */
    public boolean removeDocument(Document vDocument)
    {
        // The event fires even when nothing matched and removed is false.
        boolean removed = _documentList.remove(vDocument);
        notifyPropertyChangeListeners("documentList", null, _documentList);
        return removed;
    }

    /**
     * Method removeDocumentAt
     * 
     * @param index
     * @return Document
     */
    public Document removeDocumentAt(int index)
    {
        // There is no bounds check of its own here; an invalid index makes ArrayList throw before
        // any event fires.
        java.lang.Object obj = _documentList.remove(index);
        notifyPropertyChangeListeners("documentList", null, _documentList);
        return (Document) obj;
    }

    /**
     * Method removePropertyChangeListener
     * 
     * @param listener
     */
    public boolean removePropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (propertyChangeSupport == null) {
            return false;
        }
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * 
     * 
     * @param index
     * @param vDocument
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDocument(int index, Document vDocument)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _documentList.size()) {
            throw new java.lang.IndexOutOfBoundsException("setDocument: Index value '" + index + "' not in range [0.." + (_documentList.size() - 1) + "]");
        }

        _documentList.set(index, vDocument);
        notifyPropertyChangeListeners("documentList", null, _documentList);
    }

    /**
     * 
     * 
     * @param vDocumentArray
     */
    public void setDocument(Document[] vDocumentArray)
    {
        //-- copy array
        _documentList.clear();

        // Elements are copied in array order, so later changes to the array do not reach the list.
        for (int i = 0; i < vDocumentArray.length; i++) {
                _documentList.add(vDocumentArray[i]);
        }
        notifyPropertyChangeListeners("documentList", null, _documentList);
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
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

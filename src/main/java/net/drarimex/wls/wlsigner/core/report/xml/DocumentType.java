package net.drarimex.wls.wlsigner.core.report.xml;

/**
 * Per-document entry holding an id, url, name, status and reason. The setters accept null and
 * never check values; schema rules are enforced only by validate(). Each setter fires an event
 * named after its field.
 */
public abstract class DocumentType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _id;

    /**
     * Document URL
     */
    private java.lang.String _url;

    /**
     * Document name
     */
    private java.lang.String _name;

    /**
     * Gets status for a document in a documents container
     */
    private net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum _status;

    /**
     * Unlike status, reason has no description. It is set independently, and nothing in this class
     * ties it to a particular status.
     */
    private net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum _reason;

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public DocumentType() {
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
        // Support is built on the first listener, so an object that is never observed carries no
        // listener state.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns the value of field 'id'.
     * 
     * @return the value of field 'Id'.
     */
    public java.lang.String getId()
    {
        return this._id;
    }

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: Document name
     * 
     * @return the value of field 'Name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the value of field 'reason'.
     * 
     * @return the value of field 'Reason'.
     */
    public net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum getReason()
    {
        return this._reason;
    }

    /**
     * Returns the value of field 'status'. The field 'status' has
     * the following description: Gets status for a document in a
     * documents container
     * 
     * @return the value of field 'Status'.
     */
    public net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum getStatus()
    {
        return this._status;
    }

    /**
     * Returns the value of field 'url'.
     * 
     * @return the value of field 'Url'.
     */
    public java.lang.String getUrl()
    {
        return this._url;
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
            // Returns false on any ValidationException and drops the details.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method notifyPropertyChangeListeners
     */
    protected void notifyPropertyChangeListeners(java.lang.String fieldName, java.lang.Object oldValue, java.lang.Object newValue)
    {
        // With no listeners registered, the setters only assign the field.
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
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
        // Reports true whenever support exists, whether or not the listener was present.
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * Sets the value of field 'id'.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(java.lang.String id)
    {
        // Event names are the plain field names, such as "id", not the underscored member names.
        // Listeners that filter by name must use these.
        java.lang.Object oldValue = this._id;
        this._id = id;
        notifyPropertyChangeListeners("id", oldValue, this._id);
    }

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: Document name
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        java.lang.Object oldValue = this._name;
        this._name = name;
        notifyPropertyChangeListeners("name", oldValue, this._name);
    }

    /**
     * Sets the value of field 'reason'.
     * 
     * @param reason the value of field 'reason'.
     */
    public void setReason(net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum reason)
    {
        java.lang.Object oldValue = this._reason;
        this._reason = reason;
        notifyPropertyChangeListeners("reason", oldValue, this._reason);
    }

    /**
     * Sets the value of field 'status'. The field 'status' has
     * the following description: Gets status for a document in a
     * documents container
     * 
     * @param status the value of field 'status'.
     */
    public void setStatus(net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum status)
    {
        // Enum values compare with equals, so setting the same status twice fires only the first
        // change.
        java.lang.Object oldValue = this._status;
        this._status = status;
        notifyPropertyChangeListeners("status", oldValue, this._status);
    }

    /**
     * Sets the value of field 'url'.
     * 
     * @param url the value of field 'url'.
     */
    public void setUrl(java.lang.String url)
    {
        java.lang.Object oldValue = this._url;
        this._url = url;
        notifyPropertyChangeListeners("url", oldValue, this._url);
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

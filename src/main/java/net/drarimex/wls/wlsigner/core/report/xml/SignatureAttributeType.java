package net.drarimex.wls.wlsigner.core.report.xml;

/**
 * One named signature attribute with a value and a description, all nullable strings. Each setter
 * fires an event named after its field, and the schema is only checked by validate().
 */
public abstract class SignatureAttributeType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Name of attribute of this signature attributes model i.e new
     * parameter  FileSize
     */
    private java.lang.String _name;

    /**
     * Value of this attribute
     */
    private java.lang.String _value;

    /**
     * Description of this signature attributes model
     */
    private java.lang.String _description;

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public SignatureAttributeType() {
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
        // Support is created on the first listener; until then no events are produced.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns the value of field 'description'. The field
     * 'description' has the following description: Description of
     * this signature attributes model
     * 
     * @return the value of field 'Description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    }

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: Name of attribute of this signature
     * attributes model i.e new parameter  FileSize
     * 
     * @return the value of field 'Name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the value of field 'value'. The field 'value' has
     * the following description: Value of this attribute
     * 
     * @return the value of field 'Value'.
     */
    public java.lang.String getValue()
    {
        return this._value;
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
            // Turns any ValidationException into false; the reason is discarded.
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
        // Returns early when no listener was ever added, so the setters remain plain assignments.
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
        // True only means support exists, not that this listener was found and removed.
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * Sets the value of field 'description'. The field
     * 'description' has the following description: Description of
     * this signature attributes model
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        java.lang.Object oldValue = this._description;
        this._description = description;
        notifyPropertyChangeListeners("description", oldValue, this._description);
    }

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: Name of attribute of this signature
     * attributes model i.e new parameter  FileSize
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        // Name and value are set separately, so listeners can observe a new name paired with the
        // previous value.
        java.lang.Object oldValue = this._name;
        this._name = name;
        notifyPropertyChangeListeners("name", oldValue, this._name);
    }

    /**
     * Sets the value of field 'value'. The field 'value' has the
     * following description: Value of this attribute
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(java.lang.String value)
    {
        // String equality decides firing: replacing "a" with an equal "a" fires nothing, but null
        // to null does fire.
        java.lang.Object oldValue = this._value;
        this._value = value;
        notifyPropertyChangeListeners("value", oldValue, this._value);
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

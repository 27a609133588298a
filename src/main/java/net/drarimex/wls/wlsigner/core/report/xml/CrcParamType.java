package net.drarimex.wls.wlsigner.core.report.xml;

/**
 * Holds a single string value, with optional property change events and Castor schema validation.
 * Listeners live in a PropertyChangeSupport that is made only when the first one is added.
 */
public abstract class CrcParamType implements java.io.Serializable {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Size for files containing in this crc response signature
     * model
     */
    private java.lang.String _value;

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;


      //----------------/
     //- Constructors -/
    //----------------/

    public CrcParamType() {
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
        // Until this runs, notify does nothing and remove returns false.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns the value of field 'value'. The field 'value' has
     * the following description: Size for files containing in
     * this crc response signature model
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
            // Swallows the ValidationException, so false only says that validation failed, not
            // which constraint.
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
        // True means listener support exists; it does not confirm that this listener was among
        // those held.
        propertyChangeSupport.removePropertyChangeListener(listener);
        return true;
    }

    /**
     * Sets the value of field 'value'. The field 'value' has the
     * following description: Size for files containing in this
     * crc response signature model
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(java.lang.String value)
    {
        // Setting an equal non-null value fires no event, because PropertyChangeSupport drops
        // changes where old equals new.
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

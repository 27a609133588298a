/*
 * Holds the text content of a signature value element as one string property with change
 * notification. Both constructors go through setContent, which records the previous content and
 * fires a "content" event; no listener can exist during construction, so those first calls fire
 * nothing. isValid reports the outcome of Castor validation as a boolean.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignatureValueType implements java.io.Serializable
{

    /**
     * Initialized non-null, and the no-argument constructor sets the same value again through
     * setContent.
     */
    private java.lang.String content = "";

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignatureValueType()
    {
        super();
        setContent("");
    }

    public SignatureValueType(final java.lang.String defaultValue)
    {
        try {
            // new String(null) throws NullPointerException, which the catch turns into a
            // RuntimeException with a fixed message, so a null default fails construction instead
            // of leaving null content.
            setContent( new java.lang.String(defaultValue));
         } catch(Exception e) {
            throw new RuntimeException("Unable to cast default value for simple content!");
         } 
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public java.lang.String getContent()
    {
        return this.content;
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

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Null is accepted and passed to listeners as newValue; the event is skipped when the new text
     * equals the old.
     */
    public void setContent(final java.lang.String content)
    {
        java.lang.Object oldContent = this.content;
        this.content = content;
        notifyPropertyChangeListeners("content", oldContent, this.content);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

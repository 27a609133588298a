/*
 * Keeps a reference to a Documents object as an observable bean property. setDocuments stores the
 * new reference and reports the old and new ones through notifyPropertyChangeListeners. Reporting
 * only happens once addPropertyChangeListener has created the PropertyChangeSupport; with no
 * listener the setter just assigns. Validation goes through a fresh Castor Validator each time.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class DocumentToSignType implements java.io.Serializable
{

    /**
     * Stored by reference, not copied, so changes made to the Documents object after setDocuments
     * show through getDocuments without firing any event.
     */
    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents _documents;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public DocumentToSignType()
    {
        super();
    }

    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents getDocuments()
    {
        return this._documents;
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
     * Passing the same Documents object again fires no event, because PropertyChangeSupport treats
     * equal non-null values as unchanged.
     */
    public void setDocuments(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents documents)
    {
        java.lang.Object oldDocuments = this._documents;
        this._documents = documents;
        notifyPropertyChangeListeners("documents", oldDocuments, this._documents);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

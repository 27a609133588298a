/*
 * Holds the four properties of a reference element (URI, transforms, digest method and digest
 * value) and reports every change to them as a java.beans property change event. Each setter saves
 * the old value, stores the new one and then calls notifyPropertyChangeListeners with the property
 * name, so listeners see both values together. Listener support is created only when the first
 * listener is added; until then the setters fire nothing.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class ReferenceType implements java.io.Serializable
{

    private java.lang.String _URI;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transforms _transforms;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod _digestMethod;

    private java.lang.String _digestValue;

    /**
     * Stays null until addPropertyChangeListener runs, which is what lets notify and remove return
     * early on objects that nobody listens to.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public ReferenceType()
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

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod getDigestMethod()
    {
        return this._digestMethod;
    }

    public java.lang.String getDigestValue()
    {
        return this._digestValue;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transforms getTransforms()
    {
        return this._transforms;
    }

    public java.lang.String getURI()
    {
        return this._URI;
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

    /**
     * PropertyChangeSupport skips the event when old and new are equal and non-null, so calling
     * setURI with the same string twice fires only once, while setting null over null still fires.
     */
    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    /**
     * Returns true whenever support exists, even if pcl itself was never registered; it returns
     * false only when no listener was ever added.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setDigestMethod(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod digestMethod)
    {
        java.lang.Object oldDigestMethod = this._digestMethod;
        this._digestMethod = digestMethod;
        notifyPropertyChangeListeners("digestMethod", oldDigestMethod, this._digestMethod);
    }

    public void setDigestValue(final java.lang.String digestValue)
    {
        java.lang.Object oldDigestValue = this._digestValue;
        this._digestValue = digestValue;
        notifyPropertyChangeListeners("digestValue", oldDigestValue, this._digestValue);
    }

    public void setTransforms(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transforms transforms)
    {
        java.lang.Object oldTransforms = this._transforms;
        this._transforms = transforms;
        notifyPropertyChangeListeners("transforms", oldTransforms, this._transforms);
    }

    /**
     * Listeners that filter by property name must match "URI" exactly, with this capitalisation.
     */
    public void setURI(final java.lang.String URI)
    {
        java.lang.Object oldURI = this._URI;
        this._URI = URI;
        notifyPropertyChangeListeners("URI", oldURI, this._URI);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

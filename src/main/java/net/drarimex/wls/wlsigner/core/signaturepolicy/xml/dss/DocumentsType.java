/*
 * Holds four references, one each of Xml, Pdf, Txt and Bmp, as observable bean properties. Each
 * setter saves the old reference, stores the new one and fires an event named after its property
 * through notifyPropertyChangeListeners. That call does nothing until addPropertyChangeListener
 * has created the shared PropertyChangeSupport. The setters never touch each other's fields, so
 * setting pdf leaves xml, txt and bmp as they were. Validation uses a new Castor Validator on each
 * call.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class DocumentsType implements java.io.Serializable
{

    /**
     * All four part fields start null and keep the references the setters receive, without copying
     * them.
     */
    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml _xml;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf _pdf;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt _txt;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp _bmp;

    /**
     * Shared by all four setters and created on the first addPropertyChangeListener call.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public DocumentsType()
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

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp getBmp()
    {
        return this._bmp;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf getPdf()
    {
        return this._pdf;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt getTxt()
    {
        return this._txt;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml getXml()
    {
        return this._xml;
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

    /**
     * Returns false only if no listener was ever added; true otherwise, even when pcl was not
     * registered.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Listeners receive the names bmp, pdf, txt and xml used by these setters from
     * getPropertyName, so renaming one breaks listeners that match on it.
     */
    public void setBmp(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp bmp)
    {
        java.lang.Object oldBmp = this._bmp;
        this._bmp = bmp;
        notifyPropertyChangeListeners("bmp", oldBmp, this._bmp);
    }

    public void setPdf(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf pdf)
    {
        java.lang.Object oldPdf = this._pdf;
        this._pdf = pdf;
        notifyPropertyChangeListeners("pdf", oldPdf, this._pdf);
    }

    public void setTxt(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt txt)
    {
        java.lang.Object oldTxt = this._txt;
        this._txt = txt;
        notifyPropertyChangeListeners("txt", oldTxt, this._txt);
    }

    /**
     * Setting xml to null fires an event from the old part to null, whereas passing the same
     * non-null Xml again fires none.
     */
    public void setXml(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml xml)
    {
        java.lang.Object oldXml = this._xml;
        this._xml = xml;
        notifyPropertyChangeListeners("xml", oldXml, this._xml);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

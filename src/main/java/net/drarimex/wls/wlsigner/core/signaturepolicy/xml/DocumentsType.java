package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class DocumentsType implements java.io.Serializable{
public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // Created lazily on the first listener, so notifications before then are no-ops.
    if (this.propertyChangeSupport == null) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }
    this.propertyChangeSupport.addPropertyChangeListener(pcl);
}

/** 
 * Returns the value of field 'bmp'.
 *
 * @return Bmp
 * @return the value of field 'bmp'.
 */
public Bmp getBmp()
{
    return this._bmp;
}

/** 
 * Returns the value of field 'pdf'.
 *
 * @return Pdf
 * @return the value of field 'pdf'.
 */
public Pdf getPdf()
{
    return this._pdf;
}

/** 
 * Returns the value of field 'txt'.
 *
 * @return Txt
 * @return the value of field 'txt'.
 */
public Txt getTxt()
{
    return this._txt;
}

/** 
 * Returns the value of field 'xml'.
 *
 * @return Xml
 * @return the value of field 'xml'.
 */
public Xml getXml()
{
    return this._xml;
}

/**
 * Method isValid.
 * 
 * @return true if this object is valid according to the schema
 */
public boolean isValid()
{
    try {
        validate();
    }
    catch (org.exolab.castor.xml.ValidationException vex) {
        // The ValidationException is swallowed, so callers needing the reason must call
        // validate().
        return false;
    }
    return true;
}

protected void notifyPropertyChangeListeners(String fieldName, Object oldValue, Object newValue) {
    if (this.propertyChangeSupport == null) {
        return;
    }
    this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
}

public boolean removePropertyChangeListener(PropertyChangeListener pcl) {
    // False only when no listener was ever added; true even if pcl was never registered.
    if (this.propertyChangeSupport == null) {
        return false;
    }
    this.propertyChangeSupport.removePropertyChangeListener(pcl);
    return true;
}

/** 
 * Sets the value of field 'bmp'.
 * 
 * @param bmp the value of field 'bmp'.
 */
public void setBmp(Bmp bmp)
{
    // Captured before the overwrite; no event fires when old and new are equal and non-null. Each
    // of bmp, pdf, txt and xml is set independently, and nothing here stops several or none being
    // set.
    Object oldBmp = this._bmp;
    this._bmp = bmp;
    notifyPropertyChangeListeners("bmp", oldBmp, this._bmp);
    
}

/** 
 * Sets the value of field 'pdf'.
 * 
 * @param pdf the value of field 'pdf'.
 */
public void setPdf(Pdf pdf)
{
    Object oldPdf = this._pdf;
    this._pdf = pdf;
    notifyPropertyChangeListeners("pdf", oldPdf, this._pdf);
    
}

/** 
 * Sets the value of field 'txt'.
 * 
 * @param txt the value of field 'txt'.
 */
public void setTxt(Txt txt)
{
    Object oldTxt = this._txt;
    this._txt = txt;
    notifyPropertyChangeListeners("txt", oldTxt, this._txt);
    
}

/** 
 * Sets the value of field 'xml'.
 * 
 * @param xml the value of field 'xml'.
 */
public void setXml(Xml xml)
{
    Object oldXml = this._xml;
    this._xml = xml;
    notifyPropertyChangeListeners("xml", oldXml, this._xml);
    
}

/**
 * Method validate
 * 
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
/**
 * Not transient, so Serializable listeners are written with the object; PropertyChangeSupport
 * skips listeners that are not Serializable.
 */
private PropertyChangeSupport propertyChangeSupport;

	
/**
     * Field _xml.
     */
private Xml _xml;

	
/**
     * Field _pdf.
     */
private Pdf _pdf;

	
/**
     * Field _txt.
     */
private Txt _txt;

	
/**
     * Field _bmp.
     */
private Bmp _bmp;

}

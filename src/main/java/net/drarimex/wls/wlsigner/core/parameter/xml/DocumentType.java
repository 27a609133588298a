/*
 * Holds the descriptive fields of one document entry (id, URL, name, file name, MIME type enum
 * value and a CRC string) as a bean whose setters report each change to registered listeners. Each
 * setter reads the old value, stores the new one and passes both to notifyPropertyChangeListeners.
 * That method does nothing until addPropertyChangeListener has created the PropertyChangeSupport.
 * validate hands the whole object to Castor's Validator, and isValid turns its ValidationException
 * into a boolean.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import net.drarimex.wls.wlsigner.core.parameter.xml.types.MimeTypeEnum;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public abstract class DocumentType implements Serializable {
    private String _id;
    private String _url;
    private String _name;
    private String _filename;
    private MimeTypeEnum _mimetype;
    private String _crc;
    /**
     * Created lazily by the first addPropertyChangeListener call and null until then, so the
     * notify and remove methods check for null rather than assume it exists.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public DocumentType() {
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public String getCrc() {
        return this._crc;
    }

    public String getFilename() {
        return this._filename;
    }

    public String getId() {
        return this._id;
    }

    public MimeTypeEnum getMimetype() {
        return this._mimetype;
    }

    public String getName() {
        return this._name;
    }

    public String getUrl() {
        return this._url;
    }

    /**
     * Only ValidationException maps to false; any other exception thrown by validate reaches the
     * caller.
     */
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
     * Returns at once if no listener was ever added, so setters work on a bare object. Otherwise
     * PropertyChangeSupport skips the event when old and new are equal and non-null, so setting
     * "a" over "a" fires nothing while "a" over null does.
     */
    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) {
            return;
        }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Returns false only when no listener was ever added, and true otherwise, even when pcl was
     * never registered.
     */
    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            return false;
        }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setCrc(final String crc) {
        // The old value is captured before the assignment so the event can carry both values.
        final Object oldCrc = this._crc;
        this._crc = crc;
        this.notifyPropertyChangeListeners("crc", oldCrc, this._crc);
    }

    public void setFilename(final String filename) {
        final Object oldFilename = this._filename;
        this._filename = filename;
        this.notifyPropertyChangeListeners("filename", oldFilename, this._filename);
    }

    public void setId(final String id) {
        final Object oldId = this._id;
        this._id = id;
        this.notifyPropertyChangeListeners("id", oldId, this._id);
    }

    public void setMimetype(final MimeTypeEnum mimetype) {
        final Object oldMimetype = this._mimetype;
        this._mimetype = mimetype;
        this.notifyPropertyChangeListeners("mimetype", oldMimetype, this._mimetype);
    }

    public void setName(final String name) {
        final Object oldName = this._name;
        this._name = name;
        this.notifyPropertyChangeListeners("name", oldName, this._name);
    }

    public void setUrl(final String url) {
        final Object oldUrl = this._url;
        this._url = url;
        this.notifyPropertyChangeListeners("url", oldUrl, this._url);
    }

    public void validate() throws ValidationException {
        final Validator validator = new Validator();
        validator.validate(this);
    }
}

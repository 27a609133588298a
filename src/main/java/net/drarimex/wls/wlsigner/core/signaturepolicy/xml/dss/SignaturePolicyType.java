/*
 * Carries the identity, validity window, authorship and nested child elements of a signature
 * policy as bean properties. Every setter keeps the previous value, stores the new one and fires a
 * change event named after the property, so a listener sees both old and new values. Listeners
 * live in a PropertyChangeSupport built on first registration; until then, setters only store.
 * validate passes the object to Castor's Validator, and isValid turns its ValidationException into
 * false.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class SignaturePolicyType implements java.io.Serializable
{

    private java.lang.String _id;

    private java.lang.String _OID;

    private java.lang.String _language;

    private java.lang.String _displayName;

    /**
     * setStartDate and setEndDate store each date independently; this class enforces no ordering
     * between them.
     */
    private org.exolab.castor.types.Date _startDate;

    private org.exolab.castor.types.Date _endDate;

    private java.lang.String _author;

    /**
     * Child elements are held by reference; their setters replace the whole child, and listeners
     * hear only about that replacement, not about edits made inside the child afterwards.
     */
    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificate _signingCertificate;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11s _allowedPKCS11s;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign _documentToSign;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcess _signatureProcess;

    private net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context _context;

    /**
     * Null until the first addPropertyChangeListener; notifyPropertyChangeListeners and
     * removePropertyChangeListener treat null as having no listeners.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public SignaturePolicyType()
    {
        super();
    }

    /**
     * Creates the support on first use with this object as the event source, so every event names
     * the policy as its source.
     */
    public void addPropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11s getAllowedPKCS11s()
    {
        return this._allowedPKCS11s;
    }

    public java.lang.String getAuthor()
    {
        return this._author;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context getContext()
    {
        return this._context;
    }

    public java.lang.String getDisplayName()
    {
        return this._displayName;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign getDocumentToSign()
    {
        return this._documentToSign;
    }

    public org.exolab.castor.types.Date getEndDate()
    {
        return this._endDate;
    }

    public java.lang.String getId()
    {
        return this._id;
    }

    public java.lang.String getLanguage()
    {
        return this._language;
    }

    public java.lang.String getOID()
    {
        return this._OID;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcess getSignatureProcess()
    {
        return this._signatureProcess;
    }

    public net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificate getSigningCertificate()
    {
        return this._signingCertificate;
    }

    public org.exolab.castor.types.Date getStartDate()
    {
        return this._startDate;
    }

    /**
     * Only ValidationException is mapped to false; any other runtime exception thrown during
     * validation still reaches the caller.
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
     * PropertyChangeSupport skips the event when old and new are equal and non-null, so setting
     * the author to the same string twice fires once, while replacing null with null still fires.
     */
    protected void notifyPropertyChangeListeners(final java.lang.String fieldName,final java.lang.Object oldValue,final java.lang.Object newValue)
    {
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    /**
     * Returns false only when no listener was ever added; once support exists it returns true even
     * if pcl was not registered.
     */
    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Null is accepted and fires an event with the previous child as oldValue and null as
     * newValue.
     */
    public void setAllowedPKCS11s(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11s allowedPKCS11s)
    {
        java.lang.Object oldAllowedPKCS11s = this._allowedPKCS11s;
        this._allowedPKCS11s = allowedPKCS11s;
        notifyPropertyChangeListeners("allowedPKCS11s", oldAllowedPKCS11s, this._allowedPKCS11s);
    }

    public void setAuthor(final java.lang.String author)
    {
        java.lang.Object oldAuthor = this._author;
        this._author = author;
        notifyPropertyChangeListeners("author", oldAuthor, this._author);
    }

    public void setContext(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context context)
    {
        java.lang.Object oldContext = this._context;
        this._context = context;
        notifyPropertyChangeListeners("context", oldContext, this._context);
    }

    public void setDisplayName(final java.lang.String displayName)
    {
        java.lang.Object oldDisplayName = this._displayName;
        this._displayName = displayName;
        notifyPropertyChangeListeners("displayName", oldDisplayName, this._displayName);
    }

    public void setDocumentToSign(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign documentToSign)
    {
        java.lang.Object oldDocumentToSign = this._documentToSign;
        this._documentToSign = documentToSign;
        notifyPropertyChangeListeners("documentToSign", oldDocumentToSign, this._documentToSign);
    }

    public void setEndDate(final org.exolab.castor.types.Date endDate)
    {
        java.lang.Object oldEndDate = this._endDate;
        this._endDate = endDate;
        notifyPropertyChangeListeners("endDate", oldEndDate, this._endDate);
    }

    public void setId(final java.lang.String id)
    {
        java.lang.Object oldId = this._id;
        this._id = id;
        notifyPropertyChangeListeners("id", oldId, this._id);
    }

    public void setLanguage(final java.lang.String language)
    {
        java.lang.Object oldLanguage = this._language;
        this._language = language;
        notifyPropertyChangeListeners("language", oldLanguage, this._language);
    }

    /**
     * The event name keeps the upper-case spelling "OID", so listeners filtering by property name
     * must match that exact string.
     */
    public void setOID(final java.lang.String OID)
    {
        java.lang.Object oldOID = this._OID;
        this._OID = OID;
        notifyPropertyChangeListeners("OID", oldOID, this._OID);
    }

    public void setSignatureProcess(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcess signatureProcess)
    {
        java.lang.Object oldSignatureProcess = this._signatureProcess;
        this._signatureProcess = signatureProcess;
        notifyPropertyChangeListeners("signatureProcess", oldSignatureProcess, this._signatureProcess);
    }

    public void setSigningCertificate(final net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificate signingCertificate)
    {
        java.lang.Object oldSigningCertificate = this._signingCertificate;
        this._signingCertificate = signingCertificate;
        notifyPropertyChangeListeners("signingCertificate", oldSigningCertificate, this._signingCertificate);
    }

    public void setStartDate(final org.exolab.castor.types.Date startDate)
    {
        java.lang.Object oldStartDate = this._startDate;
        this._startDate = startDate;
        notifyPropertyChangeListeners("startDate", oldStartDate, this._startDate);
    }

    /**
     * A fresh Validator is created on each call, so every validation checks the current field
     * values with nothing carried over.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

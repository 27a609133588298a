/*
 * Holds the properties of a signature policy as a serializable bean: identity strings, a validity
 * window given by start and end dates, an author, and references to the signing certificate,
 * allowed PKCS11s, document, signature process and context objects. Each setter saves the old
 * value, stores the new one and reports the change through a listener registry. That registry is
 * created only when the first listener is added, so an object with no listeners fires nothing.
 * validate hands the whole object to Castor's Validator, and isValid turns that check into a
 * boolean.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.exolab.castor.types.Date;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Declared abstract, so instances come from subclasses, which inherit the listener handling and
 * validation below unchanged.
 */
public abstract class SignaturePolicyType implements Serializable {

    private java.lang.String _id;

    private java.lang.String _OID;

    private java.lang.String _language;

    private java.lang.String _displayName;

    /**
     * Uses Castor's own date type rather than java.util.Date, so callers build values with that
     * library; the same holds for _endDate.
     */
    private Date _startDate;

    private Date _endDate;

    private java.lang.String _author;

    private SigningCertificate _signingCertificate;

    private AllowedPKCS11s _allowedPKCS11s;

    private DocumentToSign _documentToSign;

    private SignatureProcess _signatureProcess;

    private Context _context;

    /**
     * Stays null until addPropertyChangeListener runs; notify and remove both test for null
     * instead of creating it.
     */
    private PropertyChangeSupport propertyChangeSupport;

    public SignaturePolicyType() {
    }

    /**
     * Creates the registry lazily with this object as the event source, so events report this
     * instance. Adding the same listener twice registers it twice, and it is then called twice per
     * change.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        }
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public AllowedPKCS11s getAllowedPKCS11s() {
        return this._allowedPKCS11s;
    }

    public java.lang.String getAuthor() {
        return this._author;
    }

    public Context getContext() {
        return this._context;
    }

    public java.lang.String getDisplayName() {
        return this._displayName;
    }

    public DocumentToSign getDocumentToSign() {
        return this._documentToSign;
    }

    public Date getEndDate() {
        return this._endDate;
    }

    public java.lang.String getId() {
        return this._id;
    }

    public java.lang.String getLanguage() {
        return this._language;
    }

    public java.lang.String getOID() {
        return this._OID;
    }

    public SignatureProcess getSignatureProcess() {
        return this._signatureProcess;
    }

    public SigningCertificate getSigningCertificate() {
        return this._signingCertificate;
    }

    public Date getStartDate() {
        return this._startDate;
    }

    /**
     * Any ValidationException is caught and reported as false, so the reason is lost; call
     * validate directly to get the message.
     */
    public boolean isValid() {
        try {
            this.validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing before any listener is added. PropertyChangeSupport skips the event when old
     * and new are equal and non-null: setting author to "x" twice fires once, while a change from
     * null to null still fires.
     */
    protected void notifyPropertyChangeListeners(String fieldName, Object oldValue,
            Object newValue) {
        if (this.propertyChangeSupport == null) { return; }
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * Returns false only when no listener was ever added; true means the registry exists, not that
     * pcl was among its listeners.
     */
    public boolean removePropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { return false; }
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * The old value is read before the field is overwritten. Swapping those lines would hand
     * listeners the new value as both old and new, and for a non-null value the event would then
     * be dropped as unchanged.
     */
    public void setAllowedPKCS11s(AllowedPKCS11s allowedPKCS11s) {
        java.lang.Object oldAllowedPKCS11s = this._allowedPKCS11s;
        this._allowedPKCS11s = allowedPKCS11s;
        this.notifyPropertyChangeListeners("allowedPKCS11s", oldAllowedPKCS11s,
                this._allowedPKCS11s);
    }

    public void setAuthor(java.lang.String author) {
        java.lang.Object oldAuthor = this._author;
        this._author = author;
        this.notifyPropertyChangeListeners("author", oldAuthor, this._author);
    }

    public void setContext(Context context) {
        java.lang.Object oldContext = this._context;
        this._context = context;
        this.notifyPropertyChangeListeners("context", oldContext, this._context);
    }

    public void setDisplayName(java.lang.String displayName) {
        java.lang.Object oldDisplayName = this._displayName;
        this._displayName = displayName;
        this.notifyPropertyChangeListeners("displayName", oldDisplayName, this._displayName);
    }

    public void setDocumentToSign(DocumentToSign documentToSign) {
        java.lang.Object oldDocumentToSign = this._documentToSign;
        this._documentToSign = documentToSign;
        this.notifyPropertyChangeListeners("documentToSign", oldDocumentToSign,
                this._documentToSign);
    }

    public void setEndDate(Date endDate) {
        java.lang.Object oldEndDate = this._endDate;
        this._endDate = endDate;
        this.notifyPropertyChangeListeners("endDate", oldEndDate, this._endDate);
    }

    public void setId(java.lang.String id) {
        java.lang.Object oldId = this._id;
        this._id = id;
        this.notifyPropertyChangeListeners("id", oldId, this._id);
    }

    public void setLanguage(java.lang.String language) {
        java.lang.Object oldLanguage = this._language;
        this._language = language;
        this.notifyPropertyChangeListeners("language", oldLanguage, this._language);
    }

    public void setOID(java.lang.String OID) {
        java.lang.Object oldOID = this._OID;
        this._OID = OID;
        this.notifyPropertyChangeListeners("OID", oldOID, this._OID);
    }

    public void setSignatureProcess(SignatureProcess signatureProcess) {
        java.lang.Object oldSignatureProcess = this._signatureProcess;
        this._signatureProcess = signatureProcess;
        this.notifyPropertyChangeListeners("signatureProcess", oldSignatureProcess,
                this._signatureProcess);
    }

    public void setSigningCertificate(SigningCertificate signingCertificate) {
        java.lang.Object oldSigningCertificate = this._signingCertificate;
        this._signingCertificate = signingCertificate;
        this.notifyPropertyChangeListeners("signingCertificate", oldSigningCertificate,
                this._signingCertificate);
    }

    public void setStartDate(Date startDate) {
        java.lang.Object oldStartDate = this._startDate;
        this._startDate = startDate;
        this.notifyPropertyChangeListeners("startDate", oldStartDate, this._startDate);
    }

    /**
     * Makes a fresh Validator on each call and gives it this object; a failed constraint surfaces
     * as ValidationException to the caller.
     */
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

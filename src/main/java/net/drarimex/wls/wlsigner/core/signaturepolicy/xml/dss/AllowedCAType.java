/*
 * Holds one allowed certificate authority entry: a distinguished name, a certificate string and
 * two boolean options, QCStatements and PINCaching. Each boolean has a companion has-flag, so an
 * option set to false can be told apart from one never set. The setters raise that flag and the
 * delete methods clear it. Every setter and delete method reports the change through an optional
 * PropertyChangeSupport, which is created only when the first listener is added.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public abstract class AllowedCAType implements java.io.Serializable
{

    private java.lang.String _dn;

    /**
     * Meaningful only while _has_QCStatements is true; deleteQCStatements leaves this value in
     * place.
     */
    private boolean _QCStatements;

    private boolean _has_QCStatements;

    private boolean _PINCaching;

    private boolean _has_PINCaching;

    private java.lang.String _x509Certificate;

    /**
     * Null until addPropertyChangeListener is first called; notify and remove treat null as having
     * no listeners.
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    public AllowedCAType()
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

    public void deletePINCaching()
    {
        this._has_PINCaching= false;
        // Reports the old boolean and a new value of null, so listeners see the option become
        // unset while getPINCaching still returns the old value.
        notifyPropertyChangeListeners("PINCaching", (this._PINCaching ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), null);
    }

    public void deleteQCStatements()
    {
        this._has_QCStatements= false;
        notifyPropertyChangeListeners("QCStatements", (this._QCStatements ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), null);
    }

    public java.lang.String getDn()
    {
        return this._dn;
    }

    public boolean getPINCaching()
    {
        return this._PINCaching;
    }

    public boolean getQCStatements()
    {
        return this._QCStatements;
    }

    public java.lang.String getX509Certificate()
    {
        return this._x509Certificate;
    }

    public boolean hasPINCaching()
    {
        return this._has_PINCaching;
    }

    public boolean hasQCStatements()
    {
        return this._has_QCStatements;
    }

    /**
     * Returns the same field as getPINCaching; it does not consult the has-flag.
     */
    public boolean isPINCaching()
    {
        return this._PINCaching;
    }

    public boolean isQCStatements()
    {
        return this._QCStatements;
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
        // With no listener ever added, no event is built and setters only write their field.
        if (propertyChangeSupport == null) return;
        propertyChangeSupport.firePropertyChange(fieldName,oldValue,newValue);
    }

    public boolean removePropertyChangeListener(final java.beans.PropertyChangeListener pcl)
    {
        // Returns false only when no listener was ever added. Otherwise it returns true, even if
        // pcl itself was not registered.
        if (propertyChangeSupport == null) return false;
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    public void setDn(final java.lang.String dn)
    {
        java.lang.Object oldDn = this._dn;
        this._dn = dn;
        // PropertyChangeSupport skips the event only when old and new values are equal and both
        // non-null, so setting null over null still fires.
        notifyPropertyChangeListeners("dn", oldDn, this._dn);
    }

    public void setPINCaching(final boolean PINCaching)
    {
        java.lang.Object oldPINCaching = (this._PINCaching ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
        this._PINCaching = PINCaching;
        // The has-flag is raised even when the value does not change. For example, calling
        // setPINCaching(true) twice fires one event, because on the second call old and new are
        // both TRUE, yet hasPINCaching stays true.
        this._has_PINCaching = true;
        notifyPropertyChangeListeners("PINCaching", oldPINCaching, (this._PINCaching ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
    }

    public void setQCStatements(final boolean QCStatements)
    {
        java.lang.Object oldQCStatements = (this._QCStatements ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
        this._QCStatements = QCStatements;
        this._has_QCStatements = true;
        notifyPropertyChangeListeners("QCStatements", oldQCStatements, (this._QCStatements ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
    }

    public void setX509Certificate(final java.lang.String x509Certificate)
    {
        java.lang.Object oldX509Certificate = this._x509Certificate;
        this._x509Certificate = x509Certificate;
        notifyPropertyChangeListeners("x509Certificate", oldX509Certificate, this._x509Certificate);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checks this object with a new Castor Validator. The class is abstract, so this always
        // runs on a subclass instance such as AllowedCA.
        validator.validate(this);
    }

}

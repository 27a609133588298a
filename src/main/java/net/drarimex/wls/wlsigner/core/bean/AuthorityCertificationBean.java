package net.drarimex.wls.wlsigner.core.bean;

import java.security.cert.X509Certificate;

/**
 * Pairs a certification authority certificate with its parsed DN and a QCStatements flag. All
 * fields start empty and are filled through setters.
 */
public class AuthorityCertificationBean {

	private DistinguishedNameBean dn = null;
	private X509Certificate certificate = null;
	private boolean isQCStatements = false;
	private Boolean isPINCaching = false;
	
	/**
	 * Constructeurs.
	 */
	public AuthorityCertificationBean() {
		super();
	}

	/**
	 * @return the dn
	 */
	public DistinguishedNameBean getDn() {
		return dn;
	}
	/**
	 * @param dn the dn to set
	 */
	public void setDn(DistinguishedNameBean dn) {
		this.dn = dn;
	}
	/**
	 * @return the certificate
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}
	/**
	 * @param certificate the certificate to set
	 */
	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}
	/**
	 * @return the isQCStatements
	 */
	public boolean isQCStatements() {
		return isQCStatements;
	}
	/**
	 * @param isQCStatements the isQCStatements to set
	 */
	public void setQCStatements(boolean isQCStatements) {
		this.isQCStatements = isQCStatements;
	}
	/**
	 * @return the isPINCaching
	 */
	public Boolean isPINCaching() {
		return isPINCaching;
	}
	/**
	 * @param isPINCaching the isPINCaching to set
	 */
	public void setPINCaching(Boolean isPINCaching) {
		this.isPINCaching = isPINCaching;
	}
	
	/**
	 * Prints one line per field. The certificate is embedded through its own toString, so the
	 * output can span many lines.
	 */
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer.append("Objet autoriteCertificationBean :\n");
		stringBuffer.append("\t[DN: "+this.dn+"]\n");
		stringBuffer.append("\t[X509Certificate: "+this.certificate+"]\n");
		stringBuffer.append("\t[QCStatements: "+this.isQCStatements+"]\n");
		stringBuffer.append("\t[PINCaching: "+this.isPINCaching+"]\n");
		stringBuffer.append("]");

		return stringBuffer.toString();
	}
	

}

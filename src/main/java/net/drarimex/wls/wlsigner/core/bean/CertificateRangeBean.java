/*
 * Holds one certificate range allowed by the signature policy as a bare OID string; the setter
 * stores it with no format check.
 */
package net.drarimex.wls.wlsigner.core.bean;

/**
 * Gamme de certificats autoris&eacute;e par la politique de signature, par l'OID de sa politique de
 * certification.
 */
public class CertificateRangeBean {

	private String oid;

	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @param oid the oid to set
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}
}

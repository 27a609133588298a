package net.drarimex.wls.wlsigner.core.bean;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Library;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Session;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerObject;
import net.drarimex.wls.wlsigner.tools.WlSignerString;

/**
 * Certificat client du token contenant X509Certificate, la publicKey et un flag indiquant si les QCStatement sont
 * renseignés.
 */
public class CertificateBean {
	/** Certificat. */
	private X509Certificate x509Certificate = null;
	/** Indicateur si les QCStatement du certificat sont renseignés. */
	private boolean isQCStatements;
	/** Id dans le token de l'objet certificat. */
	private ByteVector certificateAttributID = null;
	/** Id dans le token de l'objet publickey. */
	private ByteVector publicKeyAttributID;
	/**
	 * Public key components as read from the token, kept as raw ByteVector data.
	 */
	private ByteVector modulusPublicKey = null;
	private ByteVector exponentPublicKey = null;
	private List<String> certificatePolicies;
	/**
	 * The name is fully qualified because importing this pkcs11 Object would shadow
	 * java.lang.Object, which equals(Object) relies on.
	 */
	private net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object objectCertificate;
	private String tokenSerialNumber;

	/**
	 * Every object field starts null and the flag starts false. getSession and getLibrary need
	 * setObjectCertificate to be called first.
	 */
	public CertificateBean() {
		this.isQCStatements = false;
		this.objectCertificate = null;
		this.certificatePolicies = null;
		this.tokenSerialNumber = null;
	}

	public X509Certificate getX509Certificate() {
		return x509Certificate;
	}

	public void setX509Certificate(X509Certificate x509Certificate) {
		this.x509Certificate = x509Certificate;
	}

	public boolean isQCStatements() {
		return isQCStatements;
	}

	public void setQCStatements(boolean isQCStatements) {
		this.isQCStatements = isQCStatements;
	}

	public ByteVector getModulusPublicKey() {
		return modulusPublicKey;
	}

	public void setModulusPublicKey(ByteVector modulusPublicKey) {
		this.modulusPublicKey = modulusPublicKey;
	}

	public ByteVector getCertificateAttributID() {
		return certificateAttributID;
	}
	
	public ByteVector getPublicKeyAttributID( ) {
		return publicKeyAttributID;
	}
	
	public void setPublicKeyAttributID(ByteVector publicKeyAttributID) {
		this.publicKeyAttributID = publicKeyAttributID;
	}

	public void setCertificateAttributID(ByteVector certificateAttributID) {
		this.certificateAttributID = certificateAttributID;
	}

	public ByteVector getExponentPublicKey() {
		return exponentPublicKey;
	}

	public void setExponentPublicKey(ByteVector exponentPublicKey) {
		this.exponentPublicKey = exponentPublicKey;
	}

	public net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object getObjectCertificate() {
		return objectCertificate;
	}

	public void setObjectCertificate(net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object objectCertificate) {
		this.objectCertificate = objectCertificate;
	}

	/**
	 * Throws NullPointerException until setObjectCertificate has been called. The session is
	 * reached through the object list that holds the certificate object.
	 */
	public Session getSession() {
		return objectCertificate.getObjectList().getSession();
	}

	/**
	 * Walks session, then token, then token list, then library. It fails the same way as
	 * getSession when no certificate object is set.
	 */
	public Library getLibrary() {
		return getSession().getToken().getTokenList().getLibrary();
	}

	public String getTokenSerialNumber() {
		return tokenSerialNumber;
	}

	public void setTokenSerialNumber(String tokenSerialNumber) {
		this.tokenSerialNumber = tokenSerialNumber;
	}

	/**
	 * publicKeyAttributID is left out here, and hashCode leaves it out too, so the two stay
	 * consistent. The pkcs11 object is compared with that type's own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equals = false;

		if (obj instanceof CertificateBean) {
			CertificateBean certificateBean = (CertificateBean) obj;
			if (WlSignerObject.equals(x509Certificate, certificateBean.getX509Certificate())
					&& WlSignerObject.equals(modulusPublicKey, certificateBean.getModulusPublicKey())
					&& WlSignerObject.equals(exponentPublicKey, certificateBean.getExponentPublicKey())
					&& WlSignerObject.equals(certificateAttributID, certificateBean.getCertificateAttributID())
					&& WlSignerObject.equals(certificatePolicies, certificateBean.getCertificatePolicies())
					&& WlSignerObject.equals(objectCertificate, certificateBean.getObjectCertificate())
					&& isQCStatements == certificateBean.isQCStatements()
					&& WlSignerObject.equals(tokenSerialNumber, certificateBean.getTokenSerialNumber())) {
				equals = true;
			}
		}

		return equals;
	}

	@Override
	public int hashCode() {
		// Uses a seed of 17 and a multiplier of 31 over the same fields as equals. The flag
		// contributes 0 when true and 1 when false. Any field added to equals must be added here
		// as well.
		final int prime = 31;
		int result = 17;
		result = prime * result + ((x509Certificate == null) ? 0 : x509Certificate.hashCode());
		result = prime * result + ((modulusPublicKey == null) ? 0 : modulusPublicKey.hashCode());
		result = prime * result + ((exponentPublicKey == null) ? 0 : exponentPublicKey.hashCode());
		result = prime * result + ((certificateAttributID == null) ? 0 : certificateAttributID.hashCode());
		result = prime * result + ((certificatePolicies == null) ? 0 : certificatePolicies.hashCode());
		result = prime * result + ((objectCertificate == null) ? 0 : objectCertificate.hashCode());
		result = prime * result + ((isQCStatements) ? 0 : 1);
		result = prime * result + ((tokenSerialNumber == null) ? 0 : tokenSerialNumber.hashCode());
		return result;
	}

	/**
	 * Retourne VRAI si le bit 1 du KeyUsage du certificat est positionné, sinon FAUX.
	 * 
	 * @return VRAI si positionné, FAUX sinon ou si le certificat ne contient pas d'attribut keyUsage.
	 */
	public boolean isKeyUsageDigitalSignature() {
		// With no certificate set, the method returns false rather than throwing.
		if (this.x509Certificate != null) {
			boolean[] tFlagKeyUsage = this.x509Certificate.getKeyUsage();

			// getKeyUsage returns null when the certificate has no keyUsage extension. That case
			// logs at INFO and yields false; otherwise index 1 of the array is returned.
			if (tFlagKeyUsage != null) {
				/*
				 * Si le certificat a un tableau de KeyUsage, on vérifie que le bit 1 soit positionné. Si il a été
				 * généré sans indiquer le keyUsage, le tableau est nul.
				 */

				return tFlagKeyUsage[1];
			} else {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat " + this.x509Certificate
						+ " ne contient pas de keyUsage.");
				return false;
			}
		}
		return false;
	}

	/**
	 * @param certificatePolicies
	 *            the certificatePolicies to set
	 */
	public void setCertificatePolicies(List<String> certificatePolicies) {
		this.certificatePolicies = certificatePolicies;
	}

	/**
	 * @return the certificatePolicies
	 */
	public List<String> getCertificatePolicies() {
		return certificatePolicies;
	}

	/**
	 * Vérifie que le certificat est signé par l'autorité de certification donnée et que celle-ci est en cours de
	 * validité.
	 * 
	 * @param certificatAC certificat de l'autorité de certification
	 * @return VRAI si le certificat est valable, FAUX sinon.
	 */
	public boolean verifySignatureAC(X509Certificate certificatAC) {
		// Récupérer la clé publique de l'autorité de certification.
		PublicKey pubKey = certificatAC.getPublicKey();

		// certificatAC and x509Certificate must both be non-null, because getPublicKey is called
		// outside the try.
		boolean bOK = false;
		try {
			// The authority's validity is checked against the current time first. An expired or
			// not-yet-valid authority returns false before any signature work.
			certificatAC.checkValidity();

			// Récupérer l'algorithme qui a servi au certificat.
			Signature sig = Signature.getInstance(this.x509Certificate.getSigAlgName());
			sig.initVerify(pubKey);

			// Vérifier la signature du certificat à vérifier
			byte result[] = this.x509Certificate.getTBSCertificate();
			// The verifier is fed the DER TBSCertificate bytes, which are the part the issuer
			// signed.
			sig.update(result);
			bOK = sig.verify(this.x509Certificate.getSignature());
		} catch (NoSuchAlgorithmException e) {
			WlSignerLog.log("WLS-COR-0079 - La signature du certificat n'est pas valide.", e);
		} catch (InvalidKeyException e) {
			WlSignerLog.log("WLS-COR-0080 - Le certificat de l'autorit\u00e9 de certification n'est pas valide.", e);
		} catch (SignatureException e) {
			WlSignerLog.log("WLS-COR-0079 - La signature du certificat n'est pas valide.", e);
		} catch (CertificateExpiredException e) {
			WlSignerLog.log("WLS-COR-0081 - Le certificat de l'autorit\u00e9 de certification est expir\u00e9.", e);
		} catch (CertificateNotYetValidException e) {
			WlSignerLog.log("WLS-COR-0082 - Le certificat de l'autorit\u00e9 de certification n'est pas encore valide.", e);
		} catch (CertificateEncodingException e) {
			WlSignerLog.log("WLS-COR-0083 - Le certificat n'est pas valide.", e);
		}
		// Each caught error is logged with its own WLS-COR code and leaves bOK false. Exceptions
		// not listed here propagate.
		return bOK;
	}

	@Override
	public String toString() {
		// Requires x509Certificate. A subject CN "A" and issuer O "B" give "A, délivré par B". A
		// missing CN or O is left blank, but the separator is always written.
		StringBuffer stringBuffer = new StringBuffer();

		// Récupération du CN du certificat.
		String cn = WlSignerString.getChampsFromDN(String.valueOf(this.x509Certificate.getSubjectX500Principal()), "cn");
		if (cn != null) {
			stringBuffer.append(cn);
		}
		stringBuffer.append(", délivré par ");
		// Récupération du O de l'émetteur du certificat.
		String o = WlSignerString.getChampsFromDN(String.valueOf(this.x509Certificate.getIssuerX500Principal()), "o");
		if (o != null) {
			stringBuffer.append(o);
		}

		return stringBuffer.toString();
	}

}

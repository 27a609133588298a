/*
 * Holds one certificate read from a smart card, together with facts about its token: slot, serial
 * number, PIN caching, secure reader, QCStatements flag, policies and a random value. Besides the
 * accessors, it reads one KeyUsage bit, checks the certificate's signature against a CA
 * certificate's public key, and builds a short display label from the subject CN and the issuer O.
 */
package net.drarimex.wls.wlsigner.core.bean;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerObject;
import net.drarimex.wls.wlsigner.tools.WlSignerString;

public class CertificateBean  {   

	/**
	 * Certificat x509 v3
	 */
	private X509Certificate x509Certificat = null;
	
	/**
	 * Indicateur de la présence d'une extension QCStatements
	 */
	private boolean isQCStatements = false;
    
    /**
     * Indicateur du caching de PIN
     */
    private boolean isPINCaching = false;

    /**
     * Policy identifiers set by the caller; they may stay null and take part in equals and
     * hashCode.
     */
    private List<String> certificatePolicies = null;
    
    /**
     * Serial number of the token the certificate was read from; since equals compares it, the same
     * certificate on two tokens gives two unequal beans.
     */
    private String tokenSerialNumber = null;
    
    /**
     * Slot du certificat
     */
    private int slot;
    
    /**
     * Indicateur de la présence d'un lecteur sécurisé
     */
    private boolean isSecure = false;
    
    /**
     * Aléatoire A
     */
    private int cacheA;

	public CertificateBean() {
		super();
	}

	/**
     * @return certificat x509 v3.
     */
    public X509Certificate getX509Certificate() {
        return x509Certificat;
    }

    /**
     * Setter du certificat
     * @param certificat le certificat x509 v3
     */
    public void setX509Certificate(X509Certificate certificat) {
        x509Certificat = certificat;
    }

    /**
     * Indicateur de la présence d'une extension QCStatements
     * @return true si l'extension existe, false sinon
     */
    public boolean isQCStatements() {
        return isQCStatements;
    }

    /**
     * Setter de la variable isQCStatements
     * @param isQCStatements Indicateur de la présence d'une extension QCStatements
     */
   public void setQCStatements(boolean isQCStatements) {
        this.isQCStatements = isQCStatements;
    }
    
    /**
     * Indicateur du caching de PIN
     * @return true si le token supporte le cachage de PIN, false sinon
     */
    public boolean isPINCaching() {
        return isPINCaching;
    }

    /**
     * Setter de la variable isPINCaching
     * @param isPINCaching Indicateur du caching de PIN
     */
	public void setPINCaching(boolean isPINCaching) {
		this.isPINCaching = isPINCaching;
	}

	public String getTokenSerialNumber() {
		return tokenSerialNumber;
	}

	public void setTokenSerialNumber(String tokenSerialNumber) {
		this.tokenSerialNumber = tokenSerialNumber;
	}

	/**
	 * CertificatController.generateRandom passes this value as the slot argument of C_OpenSession,
	 * so it must be the slot holding this certificate's token.
	 */
	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	/**
	 * Indicateur de la présence d'un lecteur sécurisé
	 * @return true si le lecteur est sécurisé, false sinon
	 */
	public boolean isSecure() {
		return isSecure;
	}

	/**
	 * Setter de la variable isSecure
	 * @param isSecure Indicateur de la présence d'un lecteur sécurisé
	 */
	public void setSecure(boolean isSecure) {
		this.isSecure = isSecure;
	}

	public int getCacheA() {
		return cacheA;
	}

	/**
	 * CertificatController.generateRandom first sets this to 0 and then to an int drawn from the
	 * token's generator; before that it keeps the int default of 0.
	 */
	public void setCacheA(int cacheA) {
		this.cacheA = cacheA;
	}

    /**
     * Compare deux objets CertificateBean
     * @param obj l'objet à comparer
     * @return true si les deux objets sont identiques
     */
    @Override
	public boolean equals(Object obj) {
        // Only the certificate, policies, PIN caching and token serial number are compared,
        // through WlSignerObject.equals; slot, secure reader, QCStatements and cacheA are ignored,
        // and a null or foreign argument fails instanceof and gives false.
        boolean equals = false;
    	if (obj instanceof CertificateBean){
    		CertificateBean certificateBean = (CertificateBean)obj;
    		if (WlSignerObject.equals(this.x509Certificat, certificateBean.getX509Certificate()) && 
    			WlSignerObject.equals(this.certificatePolicies, certificateBean.getCertificatePolicies()) &&
    			isPINCaching == certificateBean.isPINCaching() &&
    			WlSignerObject.equals(this.tokenSerialNumber, certificateBean.getTokenSerialNumber())) {
    			equals = true;
    		}
    	}
    	return equals;
	}

    @Override
	public int hashCode() {
        // Folds the fields with the 17/31 scheme; a null field counts as 0, and each boolean
        // counts as 0 when true and 1 when false.
        int result = 17;
        result = 31 * result + (this.x509Certificat == null ? 0 : this.x509Certificat.hashCode());
        result = 31 * result + (this.certificatePolicies == null ? 0 : this.certificatePolicies.hashCode());
        result = 31 * result + (isQCStatements ? 0 : 1);
        result = 31 * result + (isPINCaching ? 0 : 1);
        result = 31 * result + (this.tokenSerialNumber == null ? 0 : this.tokenSerialNumber.hashCode());
        return result;
	}
    
    /**
     * @return true if le KeyUsage est de niveau supérieure a digitalSignature
     */
    public boolean isKeyUsageDigitalSignature() {
        final boolean[] tFlagKeyUsage;
        boolean result = false;
        
        // A bean without a certificate answers false without logging anything.
        if (this.x509Certificat != null) {
        	tFlagKeyUsage = this.x509Certificat.getKeyUsage();
        	if (tFlagKeyUsage != null) {
        		// getKeyUsage lists the KeyUsage bits in order, index 0 being digitalSignature and
        		// index 1 nonRepudiation, and this reads index 1; without the extension the array
        		// is null, which is logged and answered with false.
        		result = tFlagKeyUsage[1];
        	}
        	else {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat " + this.x509Certificat + " ne contient pas de keyUsage.");
            }
        }
        return result;
    }
    
    public void setCertificatePolicies(List<String> certificatePolicies) {
    	this.certificatePolicies = certificatePolicies;
    }

	public List<String> getCertificatePolicies() {
		return certificatePolicies;
	}
	
	public boolean verifySignatureAC(X509Certificate certificatAC)
	{
		// Both certificatAC and this bean's certificate must be non-null; a null one throws
		// NullPointerException, which none of the catch blocks handle.
		PublicKey pubKey = certificatAC.getPublicKey();
		Signature sig;
		byte[] result;
		boolean bOK=true;
		try {

			// The expiry check only logs, so an expired CA certificate still goes on to the
			// signature check and can yield true.
			verifValidity(certificatAC);
				
			// Obtenir une instance Signature 
			sig = Signature.getInstance(this.x509Certificat.getSigAlgName());
			// The algorithm comes from this certificate's signature and the key from the CA, so
			// true means the CA key signed this certificate's TBS bytes.
			sig.initVerify(pubKey);		
		    
		    // Mise à jour avec le TBSCertificate
		    result = this.x509Certificat.getTBSCertificate();
		    sig.update(result);
		    bOK = sig.verify(this.x509Certificat.getSignature());
		} catch (NoSuchAlgorithmException e) {
			// Each checked failure is logged with its code and turned into false rather than
			// thrown.
			bOK = false;
			WlSignerLog.log("WLS-COR-0079 - La signature du certificat n'est pas valide.", e);
		} catch (InvalidKeyException e) {
			bOK = false;
			WlSignerLog.log("WLS-COR-0080 - Le certificat de l'autorité de certification n'est pas valide.", e);
		} catch (SignatureException e) {
			bOK = false;
			WlSignerLog.log("WLS-COR-0079 - La signature du certificat n'est pas valide.",e);
		} catch (CertificateEncodingException e) {
			bOK = false;
			WlSignerLog.log("WLS-COR-0083 - Le certificat n'est pas valide.", e);
		}
		return bOK;
	}
	
		/**
		 * Verifie la validite du certificat AC (date)
		 */
		private void verifValidity(X509Certificate certificatAC)
		{
			Date datefin = certificatAC.getNotAfter();
			Date now = new Date();
			// A notAfter equal to or later than the current clock is not reported.
			if(datefin.before(now))
			{
				WlSignerLog.log("WLS-COR-0164 - La date de fin de validite du certificat est depassee : ", datefin.toString() );
			}

		}
		
		@Override
		public String toString(){
			StringBuffer stringBuffer = new StringBuffer();
			// Needs a non-null certificate. For subject CN=Test,O=X issued by CN=Root,O=Test CA,
			// the result is "Test, délivré par Test CA"; a missing CN or O is left out but the
			// fixed text stays.
			String cn = WlSignerString.getChampsFromDN(String.valueOf(x509Certificat.getSubjectX500Principal()), "cn");
			if(cn != null){
				stringBuffer.append(cn);
			}
			stringBuffer.append(", délivré par ");
			String o = WlSignerString.getChampsFromDN(String.valueOf(x509Certificat.getIssuerX500Principal()), "o");
			if(o != null){
				stringBuffer.append(o);
			}			
			return stringBuffer.toString();
		}

}

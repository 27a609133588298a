/*
 * Decides whether a signer certificate satisfies a signature policy. The constructor copies the
 * policy's authorised certification authorities and collects the OIDs of its certificate ranges.
 * accept then checks, in order, the validity period, the digital-signature key usage, issuance by
 * an authorised authority and membership of an allowed range, and it stops at the first failure.
 * The authority check also writes the matching authority's QC statements and PIN caching flags
 * back into the certificate bean.
 */
package net.drarimex.wls.wlsigner.core.certificate;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.bean.AuthorityCertificationBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateRangeBean;
import net.drarimex.wls.wlsigner.core.bean.DistinguishedNameBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;

public class CertificateFilter 
{
	
	/**
	 * Authorities from the policy, scanned in list order by verifySignatureACAndCertificatAC; the
	 * first one that matches wins.
	 */
	private List<AuthorityCertificationBean> listAC = null; 
	
	/**
	 * Policy OIDs of the allowed certificate ranges; an empty list means every range is accepted.
	 */
	private List<String> listOIDCertificatePolicies = null;
	
	protected CertificateFilter(SignaturePolicyBean polSig)
	{
		this.listAC = polSig.getListACAutorise();
		this.listOIDCertificatePolicies = new ArrayList<String>();
		if (!polSig.getListGammeCertificat().isEmpty()) {
			for (CertificateRangeBean certRange: polSig.getListGammeCertificat()) {
				listOIDCertificatePolicies.add(certRange.getOid());
			}
		} else {
			WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, 
			        "Aucune gamme de certificat n'est spécifiée dans la politique de signature.");	
		}
	}
	
	/**
	 * Returns false for a null bean or one without an X.509 certificate, and for any failed check.
	 * Each later check runs only while isAccept is still true, so only the first failure is
	 * logged. Expiry and not-yet-valid errors from checkValidity become false; other exceptions
	 * reach the caller.
	 */
	protected boolean accept(CertificateBean cert)
	{		
		boolean isAccept = true;
		
		try
		{
			if (cert != null && cert.getX509Certificate() != null) {
			    // Verifie que le certificat n'est pas expire (et est encore valide)
			    WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "On verifie que le certificat correspond au contrainte de la PS [Certificat SUJECT:"+cert.getX509Certificate().getSubjectX500Principal()+" EMETTEUR : "+cert.getX509Certificate().getIssuerX500Principal()+"].");
				cert.getX509Certificate().checkValidity();
                // Verifie qu'il est destine a signer
                if (!cert.isKeyUsageDigitalSignature()) {
                	WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat "+cert.toString()+" ne possèce pas un rôle de signature.");
                	isAccept = false;
                }
                // Verifie qu'il a ete emis par une AC autorisee par la PS
                if (isAccept && !verifySignatureACAndCertificatAC(cert)) {
                	WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat "+cert.toString()+" n'a pas été émis par une AC autorisée par la politique de signature.");
                	isAccept = false;
                }
                // Verifie qu'il appartient a une gamme autorisee par la PS
                if (isAccept && !isGammeAllowed(cert)) {
                	WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat "+cert.toString()+" n'appartient pas à une gamme autorisée par la politique de signature.");
                	isAccept = false;
                }		
			} else {
				WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat n'est pas reconnue.");
				isAccept = false;
			}
		}
		catch (CertificateExpiredException e) {
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat "+cert+" a expiré.");
			isAccept = false;
		}
		catch (CertificateNotYetValidException e) {
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat "+cert+" n'est pas encore valide.");
			isAccept = false;
			
		}
		
		return isAccept;
	}
	
	
	/**
	 * An authority matches when the signature verifies with its certificate, the issuer DN equals
	 * its DN and its QC statements requirement is met. The first match copies its flags into the
	 * bean and ends the loop. With no match the bean is left unchanged and false is returned.
	 */
	private boolean verifySignatureACAndCertificatAC(CertificateBean certificateBean)
	{
		
		boolean find = false;

		boolean bVerifyDN = false;
		
		Boolean bIsPINCaching = false;
		
		X509Certificate x509Certificate = certificateBean.getX509Certificate();
		
		for (AuthorityCertificationBean ac : listAC) 
		{
			boolean bVerifySignatureAC = certificateBean.verifySignatureAC(ac.getCertificate());
			
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "DN du certificat ="+x509Certificate.getIssuerX500Principal().getName());
			bVerifyDN = new DistinguishedNameBean(x509Certificate.getIssuerX500Principal().getName()).equals(ac.getDn());
			
			boolean bVerifyQCStatements =  verifyQCStatement(x509Certificate, ac.isQCStatements());
             
			bIsPINCaching =  ac.isPINCaching();
			                
			// All three results are computed before this test, so the debug line for a rejected
			// authority shows each of them.
			if (bVerifyDN && bVerifySignatureAC && bVerifyQCStatements) {
				
				WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le certificat "+certificateBean.toString()+" a été signé par une AC reconnue.");
				
				//On récupère la contrainte QCStatements de l'AC
				certificateBean.setQCStatements(ac.isQCStatements());
				
				//On récupére la contrainte PinCaching
				if (bIsPINCaching != null && bIsPINCaching) {
					certificateBean.setPINCaching(bIsPINCaching);
				} else {
					certificateBean.setPINCaching(false);
				}
				
				find=true;
				break;
			} else {
				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Le certificat n'a pas été signé par cette AC [ac :"+ac.getDn()+"verifyDN:"+bVerifyDN+", verifySignatureAC:"+bVerifySignatureAC+", verifyQCStatements:"+bVerifyQCStatements+", PINCaching:"+bIsPINCaching+"]");
				
			}
		}
		return find;
	}

	private boolean isGammeAllowed(CertificateBean certificateBean) 
	{
		boolean gammeAllowed = false;
		// Example: range OIDs [A] with certificate policies [B, A] give true, while a certificate
		// with no policies gives false.
		if (listOIDCertificatePolicies.isEmpty()) {
			gammeAllowed = true;
		} else {
			gammeAllowed = false;
    		for (String policy : certificateBean.getCertificatePolicies()) {
    	       	for (String gammePS: listOIDCertificatePolicies) {
        	       	if (gammePS.equals(policy)) {
        	       		gammeAllowed = true;
        	       		// Leaves only the inner loop; later certificate policies are still
        	       		// compared, but gammeAllowed never returns to false.
        	       		break;
        	       	}
    	       	}
    		}
		}
		return gammeAllowed;
	}
	
	  
	/**
	 * When the authority requires QC statements, only the presence of the qcStatements extension
	 * is tested, not its content; otherwise the check always passes.
	 */
	private  boolean verifyQCStatement(X509Certificate x509Certificate, boolean isQCStatements) 
	{
		boolean isOk = false;
			
		if (isQCStatements) {	

			byte[] qcStatements = x509Certificate.getExtensionValue("1.3.6.1.5.5.7.1.3");
			if (qcStatements != null) {
				isOk = true;
			}
			
		} else {
			isOk = true;
		}
		
		return isOk;
	}

}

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

/**
 * La Classe <code>CertificateFilter</code>
 * Permet d'accepter ou non un Certificat par rapport à des critères d'acceptation
 *
 */
public class CertificateFilter 
{
  /** Liste des AC autorisées.*/
  private List<AuthorityCertificationBean> listAC = null;
  
  /** Liste des OID de certificates policies autorisés.*/
  private List<String> listOIDCertificatePolicies = null;
  
  
  
  /**
   * Constructeur du filtre à partir de la politique de signature.
   * 
   */
  protected CertificateFilter(SignaturePolicyBean polSig) 
  {
    listAC = polSig.getListACAutorise();

    listOIDCertificatePolicies = new ArrayList<String>();
    // An empty range list leaves the OID list empty, which isGammeAllowed treats as no
    // restriction.
    if(!polSig.getListGammeCertificat().isEmpty()){
      for (CertificateRangeBean certRange : polSig.getListGammeCertificat()) {
        listOIDCertificatePolicies.add(certRange.getOid());
      }
    }else{
      WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Aucune gamme de certificat n'est spécifiée dans la politique de signature.");
    }
  }

  
  /**
   * Détermine si un <code>CertificateBean</code> est accepté dans les filtres de recherche.
   * @param cert Le CertificateBean.
   * @return true si le CertificateBean est accepté, false sinon.
   */
  protected boolean accept(CertificateBean cert) 
  {
    // Checks run in this order: validity against the current time, issuing authority, policy OIDs,
    // then key usage. The first failure logs its reason and rejects.
    boolean isAccept = true;
    try {
      WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "On verifie que le certificat correspond au contrainte de la PS [Certificat SUJECT:"+cert.getX509Certificate().getSubjectX500Principal() +" EMETTEUR : "+cert.getX509Certificate().getIssuerX500Principal() +"].");
      // on verifie déja que le certificat est en cours de validité.
      cert.getX509Certificate().checkValidity();
      // on vérifie que le certificate a été signé par une AC connue et autorisée
      if(verifySignatureACAndCertificatAC(cert)){
        // Reste à vérifier les OID des certificates Policies
        if(isGammeAllowed(cert)){
          //On vérifie que le corespondant dispose d'un certtifcat l'autorisant à signer
          if(!cert.isKeyUsageDigitalSignature()){
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat "+ cert.toString() +" ne possèce pas un rôle de signature.");
            isAccept = false;
          }
        }else{
          WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Les gammes du certificat "+ cert.toString() +" ne sont pas autorisées dans la politique de signature .");
          isAccept = false;
        }
      }else{
        WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat "+ cert.toString() +" n'a pas été signé par une AC reconnue.");
        isAccept = false;
      }
    } catch (CertificateExpiredException e) {
      WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat "+ cert +" a expiré.");
      isAccept = false;
    } catch (CertificateNotYetValidException e) {
      WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat "+ cert +" n'est pas encore valide.");
      isAccept = false;
    }
    
    return isAccept;
  }

  /**
   * Vérifier la signature du certificat avec le certificat du l'AC autorisée à signer.
   * @param certificateBean le certificat du signataire.
   * @return true si le certificat a été signé par une AC autorisée.
   */
  private boolean verifySignatureACAndCertificatAC(CertificateBean certificateBean)
  {
    boolean find = false;
    
    boolean bVerifyDN = false;
    X509Certificate x509Certificate = certificateBean.getX509Certificate();
    // The first authority whose DN, signature and QC requirement all match wins. When several
    // authorities share a DN, list order decides which QC flag is kept.
    for (AuthorityCertificationBean ac : listAC) 
    {
      // All three checks are computed for every authority so the debug line can report each
      // result.
      boolean bVerifySignatureAC = certificateBean.verifySignatureAC(ac.getCertificate());
      // getName() gives the issuer in RFC 2253 form; the match relies on DistinguishedNameBean
      // equality with the authority's DN.
      bVerifyDN = new DistinguishedNameBean(x509Certificate.getIssuerX500Principal().getName()).equals(ac.getDn());
      
      
      boolean bVerifyQCStatements = verifyQCStatement(x509Certificate, ac.isQCStatements());
      
      
      if(bVerifyDN && bVerifySignatureAC && bVerifyQCStatements)
      {
        WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le certificat "+certificateBean.toString()+" a été signé par une AC reconnue.");
        
        // Side effect: the flag stored here later makes openSmartCard load the QC library for this
        // certificate.
        certificateBean.setQCStatements(ac.isQCStatements());
        
        find = true;
        break;
      }else{
        WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Le certificat n'a pas été signé par cette AC [ac :"+ac.getDn()
                                                                                                                      +"verifyDN:"+bVerifyDN
                                                                                                                      +", verifySignatureAC:"+bVerifySignatureAC
                                                                                                                      +", verifyQCStatements:"+bVerifyQCStatements
                                                                                                                      +"]");
      }
    }
    
    return find;
  }
  
  /**
   * Vérifier que le certificat appartient à une gamme autorisée.
   * @param certificateBean le certificat du signataire.
   * @return true si le certificat correspond à une gamme autorisée.
   */
  private boolean isGammeAllowed(CertificateBean certificateBean)
  {
    boolean gammeAllowed = false;
    // No allowed OID means any policy, including none, is accepted.
    if(listOIDCertificatePolicies.isEmpty()){
      gammeAllowed = true;
    }else{
      gammeAllowed = false;
      // verifier que au moin un OID corresponds
      for (String policy : certificateBean.getCertificatePolicies()) {
        for (String gammePS : listOIDCertificatePolicies) {
          if(gammePS.equals(policy)){
            gammeAllowed = true;
            break;
          }
        }
      }
    }
    return gammeAllowed;
  }
  
  
  /**
   * Vérfier le QC_Statement / AC
   * 
   * @param x509Certificate certificat du signataire
   * @param isQCStatements true si l'AC exige l'extension QC Statements
   * @return true si l'extension est présente ou n'est pas exigée
   */
  private boolean verifyQCStatement(X509Certificate x509Certificate,
                                    boolean isQCStatements)
  {
    boolean isOk = false;
    
    // An authority without the QC requirement accepts any certificate here, with or without the
    // extension.
    if(isQCStatements){
      // OID de l'extension QC Statements
      byte[] qcStatements = x509Certificate.getExtensionValue("1.3.6.1.5.5.7.1.3");
      
      if(qcStatements!=null){
        // seule la présence de l'extension est vérifiée
        isOk = true;
      }
    }else{
      isOk = true;
    }
    
    return isOk;
  }
  
}

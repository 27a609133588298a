/*
 * Keeps one shared controller that manages the smart card and the user's chosen certificate for
 * signing. The card comes from the "PKCS11" provider registered in SmartCardController. At
 * construction, two PKCS#11 library paths are read from properties keyed by operating system;
 * openSmartCard picks between them using the QC-statements flag on the selected certificate.
 * getFilteredCertificateBean opens the card, keeps only certificates that the signature policy's
 * CertificateFilter accepts, then always closes the card. Closing also clears the selection, so a
 * certificate must be selected again after any listing.
 */
package net.drarimex.wls.wlsigner.core.certificate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.CertificateSmartCardAbsentException;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCard;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardController;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.TypesOperatingSystemEnum;
import net.drarimex.wls.wlsigner.core.detectionsystem.DetectionSystem;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * La classe <code>CertificatController</code>.
 * 
 */
public class CertificatController 
{
  /** Constantes. */
  private static final String PROGRAMFILES = "PROGRAMFILES";
  
  /** Certificat selectionné.*/
  private CertificateBean    certificatBeanSelected  ;

  /** SmartCard.*/
  private SmartCard          smartCard               = SmartCardController.getInstance().newInstance("PKCS11") ;
  
  /**
   * Default library path, used by openSmartCard unless the selected certificate carries the
   * QC-statements flag.
   */
  private String             libraryPKCS11           ;
  /**
   * Library path used when the selected certificate was matched to an AC that requires QC
   * statements.
   */
  private String             libraryPKCS11QCStatement;
  
  /** Instance de l'objet.*/
  private static CertificatController instance;

  
  /**
   * Constructeur privé.
   */
  private CertificatController()throws SmartCardException {  
    certificatBeanSelected = null;
    // Both paths start empty, so outside Windows the property value is used as the whole path.
    String path_pkcs11 = "";
    String path_pkcs11_qc = "";
    
    // On Windows the property value is read as relative to the directory in the PROGRAMFILES
    // environment variable plus a separator.
    if(DetectionSystem.getInstance().getTypeOperatingSystemEnum()== TypesOperatingSystemEnum.WINDOWS){
      path_pkcs11 = System.getenv(PROGRAMFILES)+File.separator;
      path_pkcs11_qc = System.getenv(PROGRAMFILES)+File.separator;
    }
    
    // PKCS11
    path_pkcs11 += WlSignerProperties.getValue("wlsigner_core", "PKCS11_LIBRARY_PATH_"+DetectionSystem.getInstance().getTypeOperatingSystemEnum());
    libraryPKCS11 = path_pkcs11;
    // PKCS11 (QC_Statement)
    path_pkcs11_qc += WlSignerProperties.getValue("wlsigner_core", "PKCS11_QCSTATEMENTS_LIBRARY_PATH_"+DetectionSystem.getInstance().getTypeOperatingSystemEnum());
    libraryPKCS11QCStatement = path_pkcs11_qc;
  }
  
  
  /**
   * Obtenir une instance de l'objet <code>CertificatController</code>
   * @return l'instance du controller.
   */
  public static synchronized CertificatController getInstance() throws SmartCardException {
    // The SmartCard field initializer can throw SmartCardException; when it does, instance stays
    // null and the next call tries again.
    if (instance == null) {
      instance = new CertificatController();
    }
    return instance;
  }

  
  /**
   * Definition du certificat choisit.
   * @param certificatBeanSelected Certificat choisit.
   */
  public void setCertificatSelected(CertificateBean certificatBeanSelected){
    this.certificatBeanSelected = certificatBeanSelected;
  }

  
  /**
   * Obtenir le certificat selectionné.
   * @return le token selectionné.
   * @throws CertificateSmartCardAbsentException
   */
  public CertificateBean getCertificateSelected() throws CertificateSmartCardAbsentException{
        
    // With no selection, null is returned and the card is not touched.
    if(certificatBeanSelected != null){
      
      try{
        // The token is resolved only once; after that the bean returned by findToken replaces the
        // selection and already carries its object certificate.
        if(certificatBeanSelected.getObjectCertificate() == null){
          
          // The card must be open before findToken; the session is left open here.
          this.openSmartCard();
          certificatBeanSelected = smartCard.findToken(certificatBeanSelected);
          
        }
        
      }catch(SmartCardException e){
        throw new CertificateSmartCardAbsentException("Impossible d'obtenir le token correspondant au certificat."
                                                        ,e
                                                        ,CodeErrorEnum.ERROR_NONE_CERTIFICATE);
      }
      
    }
    
    return certificatBeanSelected;
  }

  
  /**
   * Ouvrir la SmartCard.
   * @throws SmartCardException 
   */
  public void openSmartCard() throws SmartCardException{
        
    // The flag is set on the bean by CertificateFilter when the issuing AC matched, so the library
    // choice follows the AC that accepted it.
    if(certificatBeanSelected != null && certificatBeanSelected.isQCStatements()){
      smartCard.openSessionSmartCard(libraryPKCS11QCStatement);
    }else{
      smartCard.openSessionSmartCard(libraryPKCS11);
    }
  }
  
  /**
   * Fermer la SmartCard.
   * @throws SmartCardException 
   */
  public void closeSmartCard() throws SmartCardException{
    // Clearing the selection before closing means every close, including the one at the end of
    // getFilteredCertificateBean, discards the user's choice.
    certificatBeanSelected = null;
    smartCard.closeSessionSmartCard();
  }
  
  
  /**
   * Charger les certificats présents sur la smart card.
   * @return la liste des token s'il y en a.
   * @throws SmartCardException 
   */
  private List<CertificateBean> getCertificateBean() throws SmartCardException{
    return smartCard.getListCertificateBean();
  }

  
  /**
   * Obtenir la liste des certificats filtrés par la politique de signature.
   * @return la liste des certificats
   * @throws CertificateSmartCardAbsentException
   */
  public List<CertificateBean> getFilteredCertificateBean() throws CertificateSmartCardAbsentException {

    long currentTime = System.currentTimeMillis();
    
    // recuperer la politique de signature
    SignaturePolicyBean signaturePolicyBean = SignaturePolicyController.getInstance().getSignaturePolicy();

    // Criteres de filtrages
    CertificateFilter filterCertificate = new CertificateFilter(signaturePolicyBean);

    // Stays null when no certificate passes, so callers get null rather than an empty list.
    List<CertificateBean> filteredListCert = null;

    try{

      // The library is chosen from the current selection; with no selection it is the default one.
      openSmartCard();
      // On filtre les certificats
      for (CertificateBean cert : getCertificateBean()) {
        // accept checks validity dates, a matching authorised AC, the policy OIDs and
        // digital-signature key usage. On an AC match it also sets the bean's QC-statements flag.
        if(filterCertificate.accept(cert)){
          if(null == filteredListCert){
            filteredListCert = new ArrayList<CertificateBean>();
          }
          filteredListCert.add(cert);
        }
      }

    }catch(SmartCardException e){
      throw new CertificateSmartCardAbsentException(  "Impossible de lister les certificats." 
                                                      ,e
                                                      ,CodeErrorEnum.ERROR_NONE_CERTIFICATE);
    }finally{
      
      try{
        
        // Runs after success or failure. A failure to close is only logged, so it neither hides
        // the original exception nor loses the list.
        closeSmartCard();
        
      }catch(SmartCardException ses){
        WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO
                      , "Impossible de fermer la carte à puces");
      }
      
    }
    
    WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG
                    ,"Temp de récupération de la liste des certificats filtrés : "+( System.currentTimeMillis() - currentTime )+" ms");
    
    return filteredListCert;
  }


  
  //---------------------------------------------------------------------//
  // Getter/Setteurs.
  //---------------------------------------------------------------------//
  protected SmartCard getSmartCard() {
    return smartCard;
  }

  /**
   * Lets subclasses or code in the same package replace the card used by every method here.
   */
  protected void setSmartCard(SmartCard smartCard) {
    this.smartCard = smartCard;
  }

  public void setLibraryPKCS11(String libraryPKCS11) {
    this.libraryPKCS11 = libraryPKCS11;
  }

  public String getLibraryPKCS11() {
    return libraryPKCS11;
  }
}

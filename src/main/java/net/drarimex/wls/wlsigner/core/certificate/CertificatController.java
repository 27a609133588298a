/*
 * Keeps, in one shared instance, the PKCS#11 library path the signer uses and the certificate the
 * caller selected. The constructor opens the "PKCS11" SmartCard and picks a library per operating
 * system, throwing on Windows when no candidate file exists. getFilteredCertificateBean reads the
 * card's certificates and keeps those accepted by a filter built from the current signature
 * policy, clearing the selection afterwards. Once a certificate is selected, getLibraryForSigning
 * may switch to a siglib declared in the policy or to the embedded one, and generateRandom fills
 * three random values from the token in that certificate's slot.
 */
package net.drarimex.wls.wlsigner.core.certificate;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drarimex.wls.wlsigner.core.CertificateSmartCardAbsentException;
import net.drarimex.wls.wlsigner.core.PKCS11NotValidException;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.PKCS11Bean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCard;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardController;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.TypesOperatingSystemEnum;
import net.drarimex.wls.wlsigner.core.detectionsystem.DetectionSystem;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.P11SigLibController;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Constants;
import sun.security.pkcs11.wrapper.PKCS11Exception;

public class CertificatController {
    
    /*
     * VARIABLES D'ENVIRONNEMENT
     */
	/** Nom de la variable d'environnement "Program Files" */
	private static final String PROGRAMFILES = "PROGRAMFILES";
	/** Nom de la variable d'environnement "Program Files (x86)" sur les systèmes 64 bits */
	private static final String PROGRAMFILES_x86 = "PROGRAMFILES(x86)";
	/** Nom de la variable d'environnement "windir" */
	private static final String WINDIR = "WINDIR";
    /** Nom de la P11SigLib */
    private static final String SIGLIB = "siglib";
    
	/**
	 * Created lazily by getInstance; every caller shares its fields.
	 */
	private  static CertificatController instance ;
	private CertificateBean certificatBeanSelected = null;
	private SmartCard smartCard = null;
    /**
     * Path handed to PKCS11.getInstance by generateRandom and used as the default signing library;
     * it can be replaced by setLibraryPKCS11 and by getLibraryToInitialize.
     */
    private String libraryPKCS11 = "";
    private String libraryPKCS11QCStatement;
    /**
     * Cache for getLibraryForSigning: once it holds a non-empty path, later calls return it
     * unchanged.
     */
    private String libraryPKCS11ForSigning;

    
    private CertificatController() throws SmartCardException {
    	super();
    	smartCard = SmartCardController.getInstance().newInstance("PKCS11");
    	if (DetectionSystem.getInstance().getTypeOperatingSystemEnum() == TypesOperatingSystemEnum.WINDOWS){
    		// Windows search order: PROGRAMFILES with the IN path, then PROGRAMFILES(x86) with the
    		// x86 path, then WINDIR with the V3 path; each step runs only when the previous file
    		// is absent. An unset variable is concatenated as the text "null", and that path then
    		// fails the exists check.
    		libraryPKCS11 = System.getenv(PROGRAMFILES) + WlSignerProperties.getValue("wlsigner_core", "PSKCS11_LIBRARY_PATH_WINDOWS_IN");
    		// The QCStatement path always mirrors the main path on Windows.
    		libraryPKCS11QCStatement = System.getenv(PROGRAMFILES) + WlSignerProperties.getValue("wlsigner_core", "PSKCS11_LIBRARY_PATH_WINDOWS_IN");
    		if(!(new File(libraryPKCS11).exists())){
    			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "On recherche dans le programe files x86");
    			libraryPKCS11 = System.getenv(PROGRAMFILES_x86) + WlSignerProperties.getValue("wlsigner_core", "PSKCS11_LIBRARY_PATH_WINDOWS_IN_x86");
    			libraryPKCS11QCStatement = System.getenv(PROGRAMFILES_x86) + WlSignerProperties.getValue("wlsigner_core", "PSKCS11_LIBRARY_PATH_WINDOWS_IN_x86");
    		}
    		if(!(new File(libraryPKCS11).exists())){
    			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "La librairie IN n existe pas, chargement de la V3");
				libraryPKCS11 = System.getenv(WINDIR) + WlSignerProperties.getValue("wlsigner_core", "PKCS11_LIBRARY_PATH_WINDOWS_V3");
				libraryPKCS11QCStatement = System.getenv(WINDIR) + WlSignerProperties.getValue("wlsigner_core", "PKCS11_LIBRARY_PATH_WINDOWS_V3");
    			// Only the last candidate is fatal; failing here leaves the singleton unset, so
    			// the next getInstance call tries again.
    			if(!(new File(libraryPKCS11).exists())){
    				throw new SmartCardException("Erreur, aucun middleware n'a t trouv sur le poste de l'utilisateur.");
    			}
    		}
    	} else {
    		// Other systems take both paths straight from properties keyed by the operating-system
    		// enum's string form, with no existence check.
    		libraryPKCS11 = WlSignerProperties.getValue("wlsigner_core", "PKCS11_LIBRARY_PATH_" + DetectionSystem.getInstance().getTypeOperatingSystemEnum());
    		libraryPKCS11QCStatement = WlSignerProperties.getValue("wlsigner_core","PKCS11_QCSTATEMENTS_LIBRARY_PATH_"+ DetectionSystem.getInstance().getTypeOperatingSystemEnum());
    	}
    }
    
    private void catchV2Error(Throwable e){
    	// Fallback when loading the embedded siglib failed: it takes the first library from the
    	// policy's allowed list that passes checkAllowedPKCS11 and loads through
    	// C_GetFunctionList. When no entry loads, it falls back to PROGRAMFILES plus the Windows
    	// properties paths.
    	WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Erreur lors du chargement de la P11SigLib embarquee : " + e.getLocalizedMessage() );
		SignaturePolicyBean signaturePolicyBean = SignaturePolicyController.getInstance().getSignaturePolicy();
		boolean success = false;
		if (signaturePolicyBean.getListPKCS11Autorise()!=null  ){	  
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Chargement des P11 declaree dans la PS" ); 
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,"Nombre de PKCS11 autorise : " + signaturePolicyBean.getListPKCS11Autorise().size());
			// Sorts the policy's own list in place, so the PKCS11Bean ordering decides which entry
			// is tried first.
			Collections.sort(signaturePolicyBean.getListPKCS11Autorise());
			for(PKCS11Bean pkcs11 : signaturePolicyBean.getListPKCS11Autorise()){
				try{				 
					// After the first success, the remaining entries are skipped.
					if(!success){
						WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,"Surcharge de la librairie PKCS11 du properties "+pkcs11.getPath());
						if(pkcs11.getPath()!=null){
							URL url = new URL(pkcs11.getPath());
							// The entry is a URL; only its path part is kept and made canonical,
							// e.g. file:/opt/p11/lib.so gives /opt/p11/lib.so.
							String pathLibraryPKCS11 = new File(url.getPath()).getCanonicalPath();							
							SignatureController.checkAllowedPKCS11(url);
							// Loading the library here is the test; any exception from the URL,
							// the allow check or the load moves on to the next entry.
							PKCS11.getInstance(pathLibraryPKCS11, "C_GetFunctionList", null, false);
							libraryPKCS11 = pathLibraryPKCS11;
							libraryPKCS11QCStatement = pathLibraryPKCS11;
							success = true;
						}
					}			
				} catch (IOException e1) {
					WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,"Erreur au chargement de la librairie PKCS11 "+pkcs11.getName()+" : "+e1.getMessage());
					success = false;
				} catch (Exception e1) {
					WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,"Erreur au chargement de la librairie PKCS11 "+pkcs11.getName()+" : "+e1.getMessage());
					success = false;
				}
			}								  
		}
		if (!success) { // Chargement de la P11 par defaut
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Chargement de la P11 par defaut"); 
			libraryPKCS11 = System.getenv(PROGRAMFILES)+File.separator;
			libraryPKCS11QCStatement = System.getenv(PROGRAMFILES)+File.separator;
			libraryPKCS11 = libraryPKCS11+WlSignerProperties.getValue("wlsigner_core", "PKCS11_LIBRARY_PATH_WINDOWS");
			libraryPKCS11QCStatement =libraryPKCS11QCStatement+WlSignerProperties.getValue("wlsigner_core","PKCS11_QCSTATEMENTS_LIBRARY_PATH_WINDOWS");
		}
    }
    
    public static synchronized CertificatController getInstance() throws SmartCardException {
        // Synchronized so that concurrent first calls build only one instance.
        if (instance == null) {
            instance = new CertificatController();
        }
        return instance;
    }
    
    public void setCertificatSelected(CertificateBean certificatBeanSelected){
    	this.certificatBeanSelected = certificatBeanSelected;
    }
    
    public CertificateBean getCertificateSelected() throws CertificateSmartCardAbsentException{
    	return certificatBeanSelected;
    }
    
    public void closeSmartCard() throws SmartCardException{
		// Clears only the selected certificate; the SmartCard object stays in place.
		certificatBeanSelected = null;
    }
    
    private List<CertificateBean> getCertificateBean() throws SmartCardException{
    	return smartCard.getListCertificateBean();
    }
    
    /**
     * Liste tous les certificats de signature de la carte à puces.
     * 
     * @return la liste des certificats de la carte à puces.
     * @throws CertificateSmartCardAbsentException
     */
    public List<CertificateBean> getFilteredCertificateBean() throws CertificateSmartCardAbsentException{
    	long currentTime = System.currentTimeMillis();
		// Chargement de la politique de signature pour controle du certificat
		SignaturePolicyBean signaturePolicyBean = SignaturePolicyController.getInstance().getSignaturePolicy();		
		// Creation du filtre de certificats
		CertificateFilter filterCertificate = new CertificateFilter(signaturePolicyBean);
		
		// Stays null when the card holds no certificate that passes the filter, so callers get
		// null rather than an empty list.
		List<CertificateBean> filteredListCert = null;
		try {
			for (CertificateBean cert : getCertificateBean()){
				// additionne le certificat à la liste des certificats s'il passe le filtre.
				if(filterCertificate.accept(cert)){
					if(filteredListCert == null){
						filteredListCert = new ArrayList<CertificateBean>();
					}
					filteredListCert.add(cert);
				}
			}
		} catch (SmartCardException e) {
			// Any card failure while listing becomes an ERROR_NONE_CERTIFICATE exception.
			throw new CertificateSmartCardAbsentException("Impossible de lister les certificats.",e,CodeErrorEnum.ERROR_NONE_CERTIFICATE);
		} finally{
			try {
				// Runs on success and failure alike, so any selection made before listing is
				// cleared and has to be made again afterwards.
				closeSmartCard();
			} catch (SmartCardException e) {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Impossible de fermer la carte  puces");
			}
		}	
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de rcupration de la liste des certificats filtrs : " + (System.currentTimeMillis() - currentTime) +" ms");
		return filteredListCert;
    }
    
	/**
	 * Retourne la librairie à utiliser pour signer.
	 * 
	 * @return la librairie à utiliser pour signer.
	 */
	public String getLibraryForSigning() {
		// The first call fixes the value from the selection at that moment; selecting another
		// certificate later does not change it.
		if(libraryPKCS11ForSigning == null || "".equals(libraryPKCS11ForSigning) ){
			libraryPKCS11ForSigning = getLibraryToInitialize();
		}
		return libraryPKCS11ForSigning;
	}    
    
    
	/**
	 * Retourne la libairie a charger
	 * @return la librairie à charger
	 */
	private String getLibraryToInitialize() {
		String libraryToInitialize = libraryPKCS11;
		// A switch is tried only for a selected certificate with PIN caching on a reader that is
		// not secure, and only while the current library path does not contain "siglib"; otherwise
		// the current library is returned.
		if(certificatBeanSelected != null && certificatBeanSelected.isPINCaching() && !certificatBeanSelected.isSecure() && !libraryPKCS11.contains(SIGLIB)){
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Utilisation de la lib QcStatement");
	    	boolean success = false;
			SignaturePolicyBean signaturePolicyBean = SignaturePolicyController.getInstance().getSignaturePolicy();
			if (signaturePolicyBean.getListPKCS11Autorise()!=null  ){	
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,"Nombre de PKCS11 autorise : " + signaturePolicyBean.getListPKCS11Autorise().size());
				Collections.sort(signaturePolicyBean.getListPKCS11Autorise());
				for(PKCS11Bean pkcs11 : signaturePolicyBean.getListPKCS11Autorise()){
					// Only allowed entries whose name contains "siglib" are tried, in sorted
					// order, until one passes the allow check and loads.
					if(!success && pkcs11.getName().contains(SIGLIB)){
						try{				
							WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Surcharge de la librairie PKCS11 du properties "+pkcs11.toString());
							if(pkcs11.getPath()!=null){
								URL url = new URL(pkcs11.getPath());
								String pathLibraryPKCS11 = new File(url.getPath()).getCanonicalPath();
								SignatureController.checkAllowedPKCS11(url);
								PKCS11.getInstance(pathLibraryPKCS11, "C_GetFunctionList", null, false);
								// Storing the path in libraryPKCS11 makes later calls see "siglib"
								// in it and return it directly.
								getInstance().setLibraryPKCS11(pathLibraryPKCS11);
								libraryToInitialize = pathLibraryPKCS11;
								success = true;
							}
						} catch (IOException e) {
							WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Erreur au chargement de la librairie PKCS11 "+pkcs11.getName(), e);
							success = false;
						} catch (Exception e) {
							WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Erreur au chargement de la librairie PKCS11 "+pkcs11.getName(), e);
							success = false;
						}
					}	
				}								  
			}	
			if(!success){
				try {
					// On utilise la siglib empaquetée
					libraryToInitialize = P11SigLibController.getInstance().getPathLib();
					success = true;
				} catch (PKCS11NotValidException e) {
					// When the packaged siglib is invalid, the QCStatement path is used if the
					// file exists; otherwise the miss is logged and libraryPKCS11 is kept.
					if(new File(libraryPKCS11QCStatement).exists() && !success){
						libraryToInitialize = libraryPKCS11QCStatement;
					} else if(!success){
						WlSignerLog.log("WLS-COR-0163 - La librairie {0} n'existe pas.", libraryPKCS11QCStatement);
					}
				} 
			}
		}
		return libraryToInitialize;
	}
    
	protected SmartCard getSmartCard(){
		return smartCard;
	}
	
	protected void setSmartCard(SmartCard smartCard){
		this.smartCard = smartCard;
	}
	
    public void setLibraryPKCS11(String libraryPKCS11) {
		this.libraryPKCS11 = libraryPKCS11;
	}
    
    public String getLibraryPKCS11() {
		return libraryPKCS11;
	}
    
   public void generateRandom() throws SmartCardException{
	   try{
		   WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Generation des nombres aleatoires");
		   /*
		    * Ouverture de la librairie en sécurisation
		    */
			certificatBeanSelected.setCacheA(0);
			// All three values are zeroed before the token is touched, so values not yet drawn
			// read 0 rather than older ones if a later step throws.
			SignaturePolicyController.getInstance().getSignaturePolicy().setCacheB(0);
			ParameterController.getInstance().getParamSignature().setCacheC(0);
			PKCS11 p11 = PKCS11.getInstance(libraryPKCS11, "C_GetFunctionList",null,false);
			// A serial session on the selected certificate's slot; a certificate must be selected,
			// or the first line throws NullPointerException.
			long session = p11.C_OpenSession(certificatBeanSelected.getSlot(), PKCS11Constants.CKF_SERIAL_SESSION, null, null);
			// Three successive draws from the same session go to the certificate, the signature
			// policy and the signature parameters.
			certificatBeanSelected.setCacheA(generateRandomInt(p11, session));
			SignaturePolicyController.getInstance().getSignaturePolicy().setCacheB(generateRandomInt(p11, session));
			ParameterController.getInstance().getParamSignature().setCacheC(generateRandomInt(p11, session));
			p11.C_CloseSession(session);
		} catch(IOException e2){
			throw new SmartCardException("Erreur lors de la generation des aleatoires", e2);
		}catch (PKCS11Exception e) {
			throw new SmartCardException("Erreur lors de la generation des aleatoires", e);
		}

	}   
    
    private int generateRandomInt(PKCS11 p11, long session) throws PKCS11Exception{
    	byte[] randomData = new byte[8];
    	// Asks the token for 8 random bytes; only the first 4 are used.
    	p11.C_GenerateRandom(session, randomData);
    	ByteBuffer wrapped = ByteBuffer.wrap(randomData);
    	// ByteBuffer reads big-endian by default, so bytes 00 00 01 02 give 258; the high bit
    	// makes the result negative.
    	return wrapped.getInt();
    }
    

}

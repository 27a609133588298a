package net.drarimex.wls.wlsigner.core;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JApplet;
import javax.swing.JComponent;

import net.drarimex.wls.wlsigner.core.bean.AnomalyBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.PKCS11Bean;
import net.drarimex.wls.wlsigner.core.bean.ParameterSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.certificate.CertificatController;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.TypesOperatingSystemEnum;
import net.drarimex.wls.wlsigner.core.detectionsystem.DetectionSystem;
import net.drarimex.wls.wlsigner.core.downloaddocuments.DownloadDocumentController;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.CryptoException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.Sha256;
import net.drarimex.wls.wlsigner.core.nativelibrary.xades.XadesController;
import net.drarimex.wls.wlsigner.core.nativelibrary.xades.XadesException;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.parameter.ParameterException;
import net.drarimex.wls.wlsigner.core.report.ReportController;
import net.drarimex.wls.wlsigner.core.report.ReportException;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyException;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerDate.PatternFormatDateEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.WlSignerString;
import net.drarimex.wls.wlsigner.tools.connection.AbstractConnection;
import net.drarimex.wls.wlsigner.tools.connection.Connection;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionController;
import net.drarimex.wls.wlsigner.tools.file.ProtocolEnum;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

import netscape.javascript.JSObject;

/**
 * Classe controleur principal pour la signature.<br>
 * Cette classe centralise l'ensemble des actions.
 * 
 */

public class SignatureController {

    /** Nom du properties principal. */
    public static final String WLSIGNER_CORE_PROPERTIES = "wlsigner_core";

    /** Nom du package des classes pour le logging. */
    private static final String PACKAGE_LOGGER  = "net.drarimex.wls.wlsigner";
    
    /** Fichier des erreurs medito */
	private static final String MEDITO_CORE = "medito_core";
	
	/** Definition du programme disque */
	private static final String PROGRAMFILES = "PROGRAMFILES";
	
	/** Definition du programme(x86) disque */
	private static final String PROGRAMFILES_x86 = "PROGRAMFILES(x86)";
	
	/** Definition du programme relative dans WINDOWS */
	private static final String WINDIR = "WINDIR";

    /** Instance unique. */
    private static SignatureController instance;

    
    /** Prefixe du nom du fichier de log WLSigner. */
    private String wlsignerFileLogPrefix = null;

    /** Extension du nom du fichier de log WLSigner. */
    private String wlsignerFileLogExtension = null;

    /** Librairie PKCS11 a utiliser (SSL). */
    private String libraryPKCS11forHTTPS;
    
    /** Limit de signature */
    private long limitSignature;

    /**
     * Constructeur.
     */
    private SignatureController() {
    	super();
    }

    /**
     * Retourne l'instance unique de la classe.
     * 
     * @return Renvoie le controleur.
     */
    public static synchronized SignatureController getInstance() {
        // Lazily created under the class lock. Every caller shares this one instance and its
        // signature counter.
        if (instance == null) {
            instance = new SignatureController();
        }
        return instance;
    }
    
    /**
     * Initialise l'URL de la librairie PKCS11 avec le valeur passe via le properties.<br>
     * Elle est utilisee pour recuperer le certificat de l'utilisateur selon son systemes d'exploitation.
     * 
     * @param libraryPKCS11 URL PKCS11.
     * @throws SmartCardException Exception levee lors de l'ouverture de la bibliotheque ou de son acces.
     * @throws IOException Exception Lors de la creation de l URL
     * @throws PKCS11NotValidException Lorsque la librairie n est pas valide
     */
    public void initPathLibraryPKCS11(String libraryPKCS11) throws SmartCardException, IOException, PKCS11NotValidException {
    	if (libraryPKCS11 != null) {
    		URL url = new URL(libraryPKCS11);
    		// Only the path part of the URL is used. Canonicalisation resolves relative segments,
    		// so the logged and stored path is absolute.
    		String pathLibraryPKCS11 = new File (url.getPath()).getCanonicalPath();
    		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Surcharge de la librairie PKCS11 du properties " + pathLibraryPKCS11);
    		// The policy check runs before the path reaches CertificatController, so a library the
    		// policy does not list is never set. The signature policy must be loaded before this
    		// call.
    		checkAllowedPKCS11(url);
            CertificatController.getInstance().setLibraryPKCS11(pathLibraryPKCS11);
            
        }
    }
    
    /**
     * Verifie que la libraire PKCS11 demande est valide
     * @param url PKCS11
     * @throws PKCS11NotValidException Exception levee si la librairie n'est pas valide ou ses parametres
     */
    public static void checkAllowedPKCS11(URL url) throws PKCS11NotValidException {
    	// The name checked is the last path segment only. The hash below is computed on the
    	// canonical file it points to.
    	String fileNamePKCS11 = new File (url.getPath()).getName();
		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, String.format("Nom de la librairie PKCS11 à vérifier %s par rapport à la PS", fileNamePKCS11));
		boolean find = false;
		String hashPKCS11;
		try {
			hashPKCS11 = Sha256.getFileDigestString(new File (url.getPath()).getCanonicalPath());
			SignaturePolicyBean ps = SignaturePolicyController.getInstance().getSignaturePolicy();
			// A null authorised list leaves find false, so no library is accepted.
			if (ps.getListPKCS11Autorise() != null) {
				for (PKCS11Bean pkcs11 : ps.getListPKCS11Autorise() ) {
					// Name and hash must match within the same policy entry, both compared
					// ignoring case. A known name with another file's hash is refused.
					if (pkcs11.getName().equalsIgnoreCase(fileNamePKCS11) && pkcs11.getHash().equalsIgnoreCase(hashPKCS11)) {
						find = true;
					}
				}
			}
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new PKCS11NotValidException(String.format("Impossible de calculer le hash de la librairie PKCS11, path: %s", fileNamePKCS11),e, CodeErrorEnum.ERROR_LOAD_APPLICATION);
		} catch (IOException e) {
			e.printStackTrace();
			throw new PKCS11NotValidException(String.format("Impossible d'acceder à la librairie PKCS11, path: %s", fileNamePKCS11),e, CodeErrorEnum.ERROR_LOAD_APPLICATION);
		}
		// This is also reached when the authorised list is empty.
		if (!find) {
			throw new PKCS11NotValidException(String.format("La librairie PKCS11 %s hash=[%s] n'est pas valide.", fileNamePKCS11, hashPKCS11), CodeErrorEnum.ERROR_LOAD_APPLICATION);
		}
    }

    /**
     * Initialise les logs.
     */
    public void initLog() {
        // Prefix and extension must be read before getLogFileName, which concatenates them.
        wlsignerFileLogPrefix = WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES, "wlsignerfilelog_prefix");
        wlsignerFileLogExtension = WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES, "wlsignerfilelog_extension");
        
        WlSignerLog.initLog(wlsignerFileLogPrefix, WlSignerDirectory.tempDirectory(), getLogFileName(),
                PACKAGE_LOGGER);
        
        CodeMeditoController.getInstance().loadFileMedito(MEDITO_CORE);
        
        // Désactivation des logs de java
        Logger.getLogger("").setLevel(Level.SEVERE);
    }

    /**
     * Retourne le nom du fichier de log.
     * 
     * @return Nom du fichier de log.
     */
    protected String getLogFileName() {
        // The name is prefix + a random padded number + "_" + the current date + extension. The
        // random part tells apart names built at the same moment.
        StringBuffer nameWlSignerLog = new StringBuffer();
        nameWlSignerLog.append(wlsignerFileLogPrefix);
        nameWlSignerLog.append(WlSignerString.paddingRandomNumberAtFour());
        nameWlSignerLog.append("_");
        nameWlSignerLog.append(WlSignerDate.formatDate(new Date(), PatternFormatDateEnum.DATE_PATTERN_XML));
        nameWlSignerLog.append(wlsignerFileLogExtension);
        return nameWlSignerLog.toString();
    }

    /**
     * Charge les documents.
     * 
     * @throws SignatureException Lorsque l'application ne peut pas charger les documents.
     */
    public void loadDocuments() throws SignatureException {
        ParameterSignatureBean parametreSignatureBean = ParameterController.getInstance().getParamSignature();
        try {
        	// Any Throwable, Errors included, marks every document ERROR_UPLOAD, even those loaded
        	// before the failure. It is rethrown as a SignatureException.
        	DownloadDocumentController.getInstance().loadDocument(parametreSignatureBean.getListDocument());
        } catch (Throwable e) {
            for (DocumentBean documentBean : parametreSignatureBean.getListDocument()) {
                documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
            }
            throw new SignatureException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_DOCUMENT);
        }
    }

	/**
	 * Arrete le chargement des documents.
	 */
	public synchronized void setStopLoadDocument() {
		// This only clears the download controller's alive flag; documents already loaded keep
		// their status.
		DownloadDocumentController.getInstance().setIsAlive(false);
	}

    /**
     * Charge la configuration de signature.
     * 
     * @param urlParam URL du parametre.
     * @param crcParam CRC du parametre.
     * @param urlCallback URL de callback.
     * @throws ParameterException Lorsque l'application ne peut pas charger la configuration de signature.
     */
    public void loadParam(URL urlParam, String crcParam, String urlCallback)
            throws ParameterException {
        ParameterController.getInstance().loadParam(urlParam, crcParam, urlCallback);
    }

    /**
     * Charge la configuration de signature.
     * 
     * @param stringParam le parametre en String.
     * @param crcParam le CRC du parametre.
     * @param urlCallback l'URL de callback.
     * @throws ParameterException Lorsque l'application ne peut pas charger la configuration de signature.
     */
    public void loadParam(String stringParam, String crcParam, String urlCallback)
                    throws ParameterException {
        ParameterController.getInstance().loadParam(stringParam, crcParam, urlCallback);
    }
    
    /**
     * Charge la politique de signature.
     * 
     * @param urlCodeBase URL du jar de l'applet.
     * @throws SignaturePolicyException Lorque le chargement de la politique de signature a ecoue.
     */
    public void loadSignaturePolicy(URL urlCodeBase) throws SignaturePolicyException {
        URL urlSignaturePolicy = SignaturePolicyController.getInstance().getUrlSignaturePolicy();

        // The CA certificate location is derived from the code base and set before the policy
        // itself is loaded. A missing policy URL is logged and thrown.
        if (urlSignaturePolicy != null) {
            // Definition du certificat AC de la politique de signature
            SignaturePolicyController.getInstance().setUrlCertificatACPS(urlCodeBase);
            
            // Chargement de la PS elle-meme.
            SignaturePolicyController.getInstance().loadSignaturePolicy(urlSignaturePolicy);
        } else {
            WlSignerLog.log("WLS-COR-0029 - Impossible de charger la politique de signature l'url n'est pas defini");
            throw new SignaturePolicyException("Impossible de charger la politique de signature l'url n'est pas defini");
        }
    }

    /**
     * Methode a appeler en fin de traitement du signer.<br>
     * Cette methode execute la notification de fin de traitement et l'effacement des fichiers.
     */
    public void end() {
        // The callback runs before cleanWork because it still needs the callback URL, the request
        // headers and the HTTPS library path. cleanWork then drops the client certificate alias
        // and closes the smart card.
        notifyEnding();
        cleanWork();
    }

    /**
     * Notifie le serveur cote navigateur qu'il a termine son travail.
     */
    private void notifyEnding() {
        String strCallback = ParameterController.getInstance().getUrlCallback();
        if (strCallback != null) {
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Appel de l URL de Callback : " + strCallback);
			Connection connection = null;
			try {
				// This is a JVM-wide system property, so it also affects every connection opened
				// after this call.
				System.setProperty("java.net.useSystemProxies", "true");
				// On recupere directement le protocol definit dans le parametre
				URL urlCallback = new URL(strCallback);
				// The URL scheme is upper-cased to match the enum codes. Schemes other than HTTP
				// and HTTPS take the default branch.
				ProtocolEnum protocolEnum = ProtocolEnum.findProtocolByCode(urlCallback.getProtocol().toUpperCase());
				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Protocol : " + protocolEnum.name());

				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Connection");
				switch (protocolEnum) {
				case HTTPS:
					connection = ConnectionController.getInstance().newInstance("HTTPS");
					connection.defineHeaders(ParameterController.getInstance().getParamSignature()
							.getRequeteHeaders());
					// HTTPS passes the PKCS11 library path so the connection can use the smart
					// card. HTTP does not.
					String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
					connection.connect(urlCallback, pathP11Lib);
					WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Connected");
					break;

				case HTTP:
					connection = ConnectionController.getInstance().newInstance("HTTP");
					connection.defineHeaders(ParameterController.getInstance().getParamSignature()
							.getRequeteHeaders());
					connection.connect(urlCallback);
					WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Connected");
					break;
				default:
					break;
				}

				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
						"Code retour : " + connection.getResponseCode().toString());
				connection.disConnect();
			} catch (Exception exception) {
				// A failed callback is only logged; end() still goes on to cleanWork.
				WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Appel de l url de callback impossible", exception);
			} finally {
				// This disconnects when the try left early after a URL connection had been opened.
				if (connection != null && ((AbstractConnection) connection).getUrlConnection() != null) {
					connection.disConnect();
				}
			}
		}
    }

    /**
     * Nettoie le travail effectue : fichier de log, fichier recu...
     */
    private void cleanWork() {
    	WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Suppression des fichiers temporaires");
    	
    	// The certificate alias is cleared and the card closed first, so no later step can reuse
    	// the authenticated session.
    	finaliseSignature();
    	
        // Suppression des documents
        deleteDocuments();

        // Suppression du fichier de parametre de signature
        deleteParam();

        // Suppression du fichier de la PS
        deleteSignaturePolicy();
        
        // Suppression du fichier de rapport
        deleteReport();

        // Suppression du fichier de log en dernier
        deleteLog();
    }
    
    /**
     * Suppression du rapport
     */
    protected void deleteReport() { 
    	WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Suppression du rapport d'execution dans le dossier temporaire.");
    	try {
            // Suppression du rapport d'execution
            if (ReportController.getInstance().getUrlSignatureReport() != null) {
                WlSignerFile.deleteFile(new File(ReportController.getInstance().getUrlSignatureReport().getFile()));
            } 
        } catch (Exception e) {
            // Capture et gestion des execeptions afin de ne pas stopper le nettoyage.
            WlSignerLog.log("WLS-COR-0065 - Impossible de supprimer le rapport d'execution.", e);
        }
    }

    /**
     * Suppression des documents.
     */
    protected void deleteDocuments() {
        DocumentBean documentBean = null;
        ParameterSignatureBean parametreSignatureBean = ParameterController.getInstance().getParamSignature();
        if (parametreSignatureBean != null) {
            List<DocumentBean> listDocumentBean = parametreSignatureBean.getListDocument();
            if (listDocumentBean != null) {
                for (Iterator<DocumentBean> iterLstDocBean = listDocumentBean.iterator(); iterLstDocBean.hasNext();) {
                    documentBean = iterLstDocBean.next();

                    try {
                        // Suppression du document
                        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Suppression du document " + documentBean.getUrlDocumentLocal().getFile());
                        WlSignerFile.deleteFile(new File(documentBean.getUrlDocumentLocal().getFile()));
                    } catch (Exception e) {
                        // Capture et gestion des execeptions afin de ne pas stopper la boucle.
                        WlSignerLog.log("WLS-COR-0059 - Impossible de supprimer le document [documentBean:"
                                        + documentBean + "].", e, new Object[] {documentBean});
                        // If the local document cannot be deleted, its XAdES signature file is
                        // kept too, because the continue skips the second delete. The remaining
                        // documents are still processed.
                        continue;
                    }

                    try {
                        // Suppression du fichier de signature du document
                        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Suppression du fichier de signature du document " + documentBean.getUrlXadesSignatureLocal().getFile());
                        WlSignerFile.deleteFile(new File(documentBean.getUrlXadesSignatureLocal().getFile()));
                    } catch (Exception e) {
                        // Capture et gestion des execeptions afin de ne pas stopper la boucle.
                    	WlSignerLog.log("WLS-COR-0036 - Impossible de supprimer le fichier de signature du document [documentBean:"
                                        + documentBean + "].", e, new Object[] {documentBean});
                    }
                }
            }
        }
    }

    /**
     * Suppression du fichier de parametres.
     */
    protected void deleteParam() {
        URL urlParamLocal = null;
        try {
        	// Suppression du parametrage local
            urlParamLocal = ParameterController.getInstance().getUrlParamLocal();
            if (urlParamLocal != null) {
            	WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Suppression du fichier de parametrage " + urlParamLocal.getFile());
                WlSignerFile.deleteFile(new File(urlParamLocal.getFile()));
            }
        } catch (Exception e) {
            WlSignerLog.log("WLS-COR-0058 - Impossible de supprimer le fichier de parametrage de signature [urlParamLocal:"
                            + urlParamLocal + "].", e, new Object[] {urlParamLocal});
        }
    }
    
    /**
     * Suppression du fichier de politique de signature.
     */
    protected void deleteSignaturePolicy() {
        URL urlSignaturePolicyLocal = null;
        try {
            urlSignaturePolicyLocal = SignaturePolicyController.getInstance()
                    .getUrlTempSignaturePolicy();
            if (urlSignaturePolicyLocal != null) {
            	WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Suppression du fichier de la politique de signature " + urlSignaturePolicyLocal.getFile());
                WlSignerFile.deleteFile(new File(urlSignaturePolicyLocal.getFile()));
            }
        } catch (Exception e) {
            WlSignerLog.log("WLS-COR-0034 - Impossible de supprimer la politique de signature signe en local [urlSignaturePolicySigneLocal:"
                            + urlSignaturePolicyLocal + "]", e,
                            new Object[] {urlSignaturePolicyLocal});
        }
    }
    
    /**
     * Suppression du fichier de log.
     */
    protected void deleteLog() {
        String pathLog = null;
        try {
        	// The logger is released before the files are deleted. Deleting a file still held open
        	// can fail on some systems.
        	WlSignerLog.logFree();
        	List<File> fileLogs = WlSignerLog.getFileLog();
        	for (File fileLog : fileLogs) {
        		WlSignerFile.deleteFile(fileLog);
        	}
        } catch (Exception e) {
            WlSignerLog.log(
                            "WLS-COR-0061 - Impossible de supprimer le fichier de log de signature [pathLog:"
                                            + pathLog + "].", e, new Object[] {pathLog});
        }
    }
    
    /**
     * Copies the policy's signature limit into the counter, so the policy must already be loaded.
     * The field starts at 0, so without this call the first eligible document in
     * generateDssSignature throws PINExpiredException, and the counter is only refilled at that
     * point.
     */
    public void initLimitSignature()
    {
    	limitSignature  = SignaturePolicyController.getInstance().getSignaturePolicy().getSignatureLimit();
    }
    
    /**
     * Generate the dss signature
     * @param cachedPinCode the cached pin code, in case user wants benefit of this feature.
     */
    public void generateDssSignature(int cachedPinCode) throws CertificateSmartCardAbsentException, PINExpiredException {
    	List<DocumentBean> listDoc = getListDocumentBean();
		CertificateBean certificateBean = getCertificatSelected();
		XadesController xadesController = XadesController.getInstance();
		
        for(DocumentBean doc : listDoc) {
        	// Listeners are detached from every document, eligible or not, before any status is
        	// changed by this loop.
        	doc.removeAllDocumentBeanLoadListener();
        	// A document is eligible only if it is selected, its signature status is still NONE
        	// and its integrity check passed. Documents already SIGNED or UNSIGNED fall through
        	// both branches untouched.
        	if(doc.isSelected() && StatusSignatureEnum.NONE.equals(doc.getStatusSignatureEnum()) && doc.isIntegrity()) {
        		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Limit signature : " + limitSignature);
        		
        		// The counter reaching 0 means the policy's signature budget is used up. It is
        		// refilled from the policy before the throw, so the next call starts with a full
        		// budget. Example: with a limit of 3 and five eligible documents, the first three
        		// are signed. The fourth throws PINExpiredException, and the fourth and fifth stay
        		// at NONE, so a later call picks them up.
        		if(limitSignature == 0) {
        			limitSignature = SignaturePolicyController.getInstance().getSignaturePolicy().getSignatureLimit();
        			throw new PINExpiredException("Code PIN expiré");
        		}
        		
        		long currentTime = System.currentTimeMillis();
        		
        		try {
        			xadesController.signWithDss(certificateBean, cachedPinCode, doc, SignaturePolicyController.getInstance().getMapAttributSignature());
        			doc.setStatusSignatureEnum(StatusSignatureEnum.SIGNED);
        			// The counter is decremented only after a successful signature, so a failed
        			// document does not use up the budget.
        			limitSignature--;
        		} catch (Exception e) {
        			WlSignerLog.log("WLS-COR-0070 - Erreur lors de la signature du document :", doc.getNameDocument(), e);
        			WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur lors de la signature du document", e);
        			// The document status is derived from the error before the signature status is
        			// set to UNSIGNED, so both reflect the failure.
        			updateStatusDocument(e instanceof NativeException ? (NativeException) e : null, doc);
        			doc.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);			
        		}
        		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de signature du document " +  doc.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
        	} else if(StatusSignatureEnum.NONE.equals(doc.getStatusSignatureEnum())) {
        		doc.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);	        		
        		if(doc.isSelected() && !doc.isIntegrity()) {
	    			doc.setStatusDocumentEnum(StatusDocumentEnum.ERROR_DOC_INTEGRITY);
	    		}else if (StatusDocumentEnum.SUCCES_UPLOAD.equals(doc.getStatusDocument())) {
	    			doc.setStatusDocumentEnum(StatusDocumentEnum.USER_UNSELECTED);
	    		}
        	}
        }
    }
    
    /**
     * Only a XadesException carrying a code gets a specific status. Every other case, including a
     * XadesException with a null code, ends as ERROR_STEP_SIGN.
     */
    protected void updateStatusDocument(NativeException nativeException,  DocumentBean documentBean) {
        if(nativeException instanceof XadesException && nativeException.getCodeError() != null) {
            switch (nativeException.getCodeError()) {
            case ERROR_SIGN_INTEGRITY:
                documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_SIGN_INTEGRITY);
                break;
            case ERROR_STEP_FORMAT:
                documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_FORMAT);
                break;
            default:
            	documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_SIGN);
                break;
            }
        } else {
        	documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_SIGN);
        }
    }
    
    /**
     * Supprime le AliasCertClient et detruit la session SSL
     */
    private void finaliseSignature() {
        // Suppression de AliasCertClient afin de supprimer le clientAuth afin de forcer
        // la re-authentification de l'utilisateur
        ConnectionController.getInstance().setAliasCertClient(null);
        // A failure to close the card is logged and ignored, so file cleanup still runs.
        try {
            // Fermeture de la carte a puce
            CertificatController.getInstance().closeSmartCard();
        } catch (SmartCardException smartCardException) {
            // Lors de l'erreur, on log et on continue
            WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
                            "Erreur lors du dechargement de la librairie PKCS11");
        }
    }
    
    /**
     * Generation du rapport XML d'execution.
     * 
     * @throws ReportException Lorsque la generation a echoue.
     */
    public void generateRapport() throws ReportException {
        ReportController.getInstance().generateReport();
    }
    
    /**
     * Met l'ensemble des documents sur lesquels la signature n a pas encore eu lieu en
     * utilisateur ayant refuser la signature et applique le statut de refus defini dans le parametre.
     * @param statusReportEnum Status du refus : soit utilisateur, soit timeout
     */
    public void cancelSignature(StatusReportEnum statusReportEnum) {
        // The report status is set first, and only documents still at NONE are refused. Documents
        // already signed or in error keep their state.
        getInstance().setStatusReportEnum(statusReportEnum);
        for (DocumentBean doc : getInstance().getListDocumentBean()) {
            if (StatusSignatureEnum.NONE.equals(doc.getStatusSignatureEnum())) {
                doc.removeAllDocumentBeanLoadListener();
                doc.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);
                doc.setStatusDocumentEnum(StatusDocumentEnum.USER_REFUSED);
            }
        }
    }
    
    /**
     * Met tous les doucments sur lesquels la signature n a pas encore eu lieu en ERROR_STEP_SIGN.
     */
    public void errorSign() {
        List<DocumentBean> listDocumentBean = getInstance().getListDocumentBean();
        for (DocumentBean documentBean : listDocumentBean) {
            documentBean.removeAllDocumentBeanLoadListener();
            // Selected documents still at NONE get ERROR_STEP_SIGN, but their signature status
            // stays NONE. Unselected ones are marked only if their download had succeeded.
            if (StatusSignatureEnum.NONE.equals(documentBean.getStatusSignatureEnum()) && documentBean.isSelected()) {
            	documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_SIGN);
            } else if (!documentBean.isSelected() && StatusDocumentEnum.SUCCES_UPLOAD.equals(documentBean.getStatusDocument())){
            	documentBean.setStatusDocumentEnum(StatusDocumentEnum.USER_UNSELECTED);
            }
        }
    }
    
    /**
     * Depose les signatures et le rapport XML.
     */
    public void submitResult() {
    	long currentTime = System.currentTimeMillis();
		List<URL> urlRapport = new ArrayList<URL>();
		try {
			// Récupération du fichier de rapport en fin de traitement
			urlRapport.add(ReportController.getInstance().getUrlSignatureReport());
			WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
					"URL du dépôt du rapport d'execution et des signatures:"
							+ ParameterController.getInstance().getParamSignature().
							getUrlDepotSignature());
			WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
					"URL temporaire du rapport d'execution:" + urlRapport.toString());

			List<DocumentBean> listDocumentBean = getListDocumentBean(); 
			for (DocumentBean documentBean : listDocumentBean) {
				if(documentBean.isSelected() && StatusSignatureEnum.SIGNED.equals(documentBean.getStatusSignatureEnum())) { // Récupération des fichiers Xades signés
					urlRapport.add(documentBean.getUrlXadesSignatureLocal());
				}
			}

			ParameterSignatureBean parameterSignatureBean = ParameterController.getInstance().getParamSignature(); 
            String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
			// Le depot des signatures et du rapport se fait dans le même dossier.
			WlSignerFile.uploadFile(urlRapport,
					ParameterController.getInstance().getParamSignature().getUrlDepotSignature(),
					parameterSignatureBean.getRequeteHeaders(), pathP11Lib);
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Fin du dépôt du rapport d'execution et des signatures");
		} catch (Exception e) {
			WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Impossible de déposer le rapport d'execution et les signatures.", e);
			for (DocumentBean documentBean : getListDocumentBean()) {
				if(documentBean.isSelected() && StatusSignatureEnum.SIGNED.equals(documentBean.getStatusSignatureEnum())) {
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_SUBMIT);
					// On passe le status signatures a UNSIGNED car si la soumission n est pas un succes
					// cela sous entend que la signature n existe pas ou ne peut etre recuperee
					documentBean.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);
				}
			}
		}
		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp d'envoi des fichiers resultat : " + (System.currentTimeMillis() - currentTime) + " ms");		 
    }
    
    /**
	 * Methode permettant d 'envoyer les fichiers de logs sur le serveur 
	 */
    public void submitLog() {
    	long currentTime = System.currentTimeMillis();
		List<URL> urlLog = new ArrayList<URL>();
		try {
        	ParameterSignatureBean parameterSignatureBean = ParameterController.getInstance().getParamSignature();
        	// Without loaded parameters there is no upload target, so nothing is sent.
        	if (parameterSignatureBean != null) {
        	
        		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Recuperation des fichiers de log depuis " + WlSignerDirectory.tempDirectory());
        		// These lines are written before the log files are collected, so they are part of
        		// what gets uploaded.
        		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Fin de traitement");
        		List<File> fileLogs = WlSignerLog.getFileLog();
        		for (File fileLog : fileLogs) {
        			URL urlfic =  WlSignerFile.buildFileURL(fileLog.toString());
        			urlLog.add(urlfic);
        			WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Preparation du transfert du fichier " + urlfic.toString());
        		}
        		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
        				"URL du dépôt des logs:" + parameterSignatureBean.getUrlDepotLog());
        		
        		String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
        		WlSignerFile.uploadFile(urlLog,
				ParameterController.getInstance().getParamSignature().getUrlDepotLog(),
        		parameterSignatureBean.getRequeteHeaders(), pathP11Lib);
        	}
        } catch (Exception e) {
            // Capture et gestion des execeptions afin de ne pas stopper le traitement.
            WlSignerLog.log(WlSignerLogSeverityEnum.ALERT,
                    "Impossible de déposer les logs", e);
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp d'envoi des fichiers de log : " + (System.currentTimeMillis() - currentTime) + " ms");
    }
    
    /**
     * Controle les entrees saisies par l'utilisateur dans le bandeau des attributs de signature.
     * 
     * @param mapComponentAttributSignature Representation du bandeau des attributs de signature.
     * @return Anomalies detectees. 
     */
    public List<AnomalyBean> controlInputAttributSignature(
                    Map<String, JComponent> mapComponentAttributSignature) {
        return SignaturePolicyController.getInstance().controlInputAttributSignature(
                        mapComponentAttributSignature);
    }

    /**
     * Renvoie la liste de document.
     * 
     * @return Liste de document.
     */
    public List<DocumentBean> getListDocumentBean() {

        // Returns null when no signature parameters are loaded.
        List<DocumentBean> listDocumentBean = null;
        ParameterSignatureBean parametreSignatureBean = ParameterController.getInstance()
                .getParamSignature();
        if (parametreSignatureBean != null) {
            listDocumentBean = parametreSignatureBean.getListDocument();
        }

        return listDocumentBean;
    }
    
    /**
     * Verifie si tous les documents ont ete telecharges.
     * 
     * @return Vrai si un document n'est pas encore telecharge.
     */
    public boolean isDocumentNotYetDownload() {
        boolean notYetDownload = false;

        ParameterSignatureBean parametreSignatureBean = ParameterController.getInstance()
        .getParamSignature();      
        List<DocumentBean> listDocumentBean = parametreSignatureBean.getListDocument();
        for(DocumentBean documentBean : listDocumentBean) {
            // There is no early exit; any single document still at NOT_YET_UPLOAD makes the result
            // true.
            if (StatusDocumentEnum.NOT_YET_UPLOAD.equals(documentBean.getStatusDocument())) {
                notYetDownload = true;
            }
        }
        return notYetDownload;
    }
    
    /**
     * Verifie si au moins un document est selectionne.
     * 
     * @return Vrai si au moins un document est selectionne.
     */
    public boolean isDocumentSelected() {
        boolean isOk = false;
        List<DocumentBean> listDocumentBean = ParameterController.getInstance().getParamSignature()
        .getListDocument();
        for(DocumentBean documentBean : listDocumentBean) {
            if (documentBean.isSelected()) {
                isOk =  true;
            }
        }
        return isOk;
    }
    
    /**
     * Verifie que le nombre de documents telecharges en succes est egal au nombre de documents selectionnes,
     * qu'il n'est pas nul et qu'aucun document n'est en attente de telechargement.
     * 
     * @return Vrai si ces conditions sont remplies.
     */
    public boolean isAllSuccesUploadDocumentSelected() {
        boolean isOk = false;
        // Counts are compared, not the documents themselves. Example: with A and B selected and B
        // and C downloaded, 2 == 2, so this returns true when nothing is still waiting. Zero
        // downloads always returns false.
        if ((countDocumentDownloadSuccess() == countDocumentSelected()) && (countDocumentDownloadSuccess() != 0) && (!isDocumentNotYetDownload())) {
            isOk =  true;
        }
        return isOk;
    }

    /**
     * Retourne le nombre de documents selectionnes.
     * 
     * @return Nombre de documents selectionnes.
     */
    public int countDocumentSelected() {
        int nbDocumentSelected = 0;
        List<DocumentBean> listDocumentBean = ParameterController.getInstance().getParamSignature()
        .getListDocument();
        for (DocumentBean documentBean : listDocumentBean) {
            if (documentBean.isSelected()) {
            	nbDocumentSelected++;
            }
        }

        return nbDocumentSelected;
    }
    
    /**
     * Retourne le nombre de documents telecharges en success.
     * 
     * @return Nombre de documents telecharges en success.
     */
    public int countDocumentDownloadSuccess() {
        int nbDocumentDownlaodSuccess = 0;
        List<DocumentBean> listDocumentBean = ParameterController.getInstance().getParamSignature().getListDocument();
        for (DocumentBean documentBean : listDocumentBean) {
            if (StatusDocumentEnum.SUCCES_UPLOAD.equals(documentBean.getStatusDocument())) {
            	nbDocumentDownlaodSuccess++;
            }
        }
        return nbDocumentDownlaodSuccess;
    }
    
    /**
     * Retourne le nombre de documents signes et refuses.
     * 
     * @return Nombre de documents  signes et refuses.
     */
    public int countDocumentSignedUnsigned() {
        int nbDocumentSigned = 0;
        List<DocumentBean> listDocumentBean = ParameterController.getInstance().getParamSignature().getListDocument();
        for (DocumentBean documentBean : listDocumentBean) {
            // Only selected documents are counted, unlike countDocumentUnsigned below, which
            // counts every document.
            if ((StatusSignatureEnum.SIGNED.equals(documentBean.getStatusSignatureEnum()) || StatusSignatureEnum.UNSIGNED.equals(documentBean.getStatusSignatureEnum())) && documentBean.isSelected()) {
            	nbDocumentSigned++;
            }
        }
        return nbDocumentSigned;
    }
    
    /**
     * Retourne le nombre de documents signes.
     * 
     * @return Nombre de documents  signes.
     */
    public int countDocumentSigned() {
        int nbDocumentSigned = 0;
        List<DocumentBean> listDocumentBean = ParameterController.getInstance().getParamSignature().getListDocument();
        for (DocumentBean documentBean : listDocumentBean) {
            if (StatusSignatureEnum.SIGNED.equals(documentBean.getStatusSignatureEnum()) && documentBean.isSelected()) {
            	nbDocumentSigned++;
            }
        }
        return nbDocumentSigned;
    }
    
    /**
     * Retourne le nombre de documents non signes, refusés ou en erreur.
     * 
     * @return Nombre de documents unsigned.
     */
    public int countDocumentUnsigned() {
        int nbDocumentUnsigned = 0;
        List<DocumentBean> listDocumentBean = ParameterController.getInstance().getParamSignature().getListDocument();
        for (DocumentBean documentBean : listDocumentBean) {
            // Unselected documents count here as well, because generateDssSignature marks them
            // UNSIGNED.
            if (StatusSignatureEnum.UNSIGNED.equals(documentBean.getStatusSignatureEnum())) {
            	nbDocumentUnsigned++;
            }
        }
        return nbDocumentUnsigned;
    }
    
    /**
     * Remplace le fragment de texte du label du nombre de document sélectionnés
     * pour afficher le nombre de document.
     * 
     * @param text Texte du label.
     * @return Texte du label avec le nombre de document sélectionnés.
     */
    public String replaceTextLabelNbDocumentSelected(String text) {
    	
    	List<DocumentBean> listDocumentBean = getListDocumentBean();
    	int nbDocumentSelected = countDocumentSelected();
    	// The braces are escaped because replaceAll takes a regex. {0} is the selected count and
    	// {1} the total. Example: "{0} / {1}" with 2 of 5 selected gives "2 / 5".
    	text = text.replaceAll("\\{0\\}", String.valueOf(nbDocumentSelected));
        text = text.replaceAll("\\{1\\}", String.valueOf(listDocumentBean.size()));
        return text;
    }
    
    @Deprecated
    /**
     * Remplace le fragment de texte du label du nombre de document téléchargés
     * pour afficher le nombre de document.
     * 
     * @param text Texte du label.
     * @return Texte du label avec le nombre de document téléchargés.
     */
    public String replaceTextLabelNbDocumentsDownload(String text) {
    	List<DocumentBean> listDocumentBean = getListDocumentBean();
    	int nbDocumentDownload = countDocumentDownloadSuccess();
    	// {0} is the number of successful downloads and {1} the total number of documents.
    	text = text.replaceAll("\\{0\\}", String.valueOf(nbDocumentDownload));
        text = text.replaceAll("\\{1\\}", String.valueOf(listDocumentBean.size()));
        return text;    	
    }
    
    
    /**
     * Retourne le statut de l'execution lue dans le fichier parametre.
     * 
     * @return Statut de l'execution.
     */
    public StatusReportEnum getStatusReportEnum() {
        return  ReportController.getInstance().getStatusReportEnum();
    }

    /**
     * Remplace le statut de l'execution lu dans le fichier parametre.
     * 
     * @param statusReportEnum.
     */
    public void setStatusReportEnum(StatusReportEnum statusReportEnum) {
        ReportController.getInstance().setStatusReportEnum(statusReportEnum);
    }
    
    /**
     * Affectation du certificat selectionne.
     * 
     * @param certificatBeanSelected Certificat selectionne.
     */
    public void setCertificatSelected(CertificateBean certificatBeanSelected) {
        try {
            // A new random value is generated after each selection. A card error is only logged,
            // and the previous state stays.
            CertificatController.getInstance().setCertificatSelected(certificatBeanSelected);            
            CertificatController.getInstance().generateRandom();
        } catch (SmartCardException smartCardException) {
            WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Impossible de met à jour le certificat selectionnée.", smartCardException);            
        }
    }    
       
    /**
     * Renvoi le certificat selectionner par l'utilisateur.
     * 
     * @return Certificat selectionne.
     * @throws CertificateSmartCardAbsentException Exception levée si les certificats ne sont pas accessibles.
     */
    protected CertificateBean getCertificatSelected() throws CertificateSmartCardAbsentException {
    	CertificateBean certificateBean = null;
    	try {
    		// A SmartCardException is logged and null is returned instead of being thrown.
    		certificateBean = CertificatController.getInstance().getCertificateSelected();
    	} catch (SmartCardException smartCardException) {
    		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Impossible d'obtenir le certificat selectionné.", smartCardException);
    	}
        return certificateBean;
    }
    
    /**
     * Renvoie la liste des certificats non expires.
     * 
     * @return Liste de certificats.
     * @throws CertificateSmartCardAbsentException Exception levee si les certificats ne sont pas accessibles.
     */
    public List<CertificateBean> getFilteredCertificateBean() throws CertificateSmartCardAbsentException {
        
        List<CertificateBean> listFilterCertificate = null;
        try {
            listFilterCertificate = CertificatController.getInstance().getFilteredCertificateBean();
          
            // Si aucun certificat n'est detecte, on declenche une erreur.
            if(listFilterCertificate == null || listFilterCertificate.isEmpty()){
                throw new CertificateSmartCardAbsentException("Aucun certificat n'est présent sur la carte à puce.", 
                        CodeErrorEnum.ERROR_NONE_CERTIFICATE);
            }   
        } catch (SmartCardException smartCardException) {
            throw new CertificateSmartCardAbsentException(
                            "Impossible de recupérer les informations des certificats sur la carte à puce.",
                            smartCardException, CodeErrorEnum.ERROR_NONE_CERTIFICATE);
        }
        
        return listFilterCertificate;
    }
    
    /**
     * Verifie qu'au moins un document a ete telecharge avec succes.
     * 
     * @return Vrai s'il y a des documents téléchargé.
     */
    public boolean checkDownloadDocuments() {
        boolean isCoherence = false;
        ParameterSignatureBean parametreSignatureBean = ParameterController.getInstance().getParamSignature();
        List<DocumentBean> listDocumentBean = parametreSignatureBean.getListDocument();
        for(DocumentBean documentBean : listDocumentBean) {
            if (StatusDocumentEnum.SUCCES_UPLOAD.equals(documentBean.getStatusDocument())) {
                isCoherence = true;
                break;
            }
        }
        return isCoherence;
    }
    
    /**
     * Permet d'appeler des methodes Javascript.
     * 
     * @param jApplet Instance du conteneur.
     * @param method Methode Javascript a executer.
     * @param arguments Arguments.
     */
	public void executeJavascript(JApplet jApplet, String method, String... arguments) {
		if (jApplet != null) {
			try {
				// getWindow is given by the browser's plug-in only, so it is reached by reflection.
				JSObject jso = (JSObject) JSObject.class.getMethod("getWindow", java.applet.Applet.class)
						.invoke(null, jApplet);
				// The whole String array is wrapped as a single element, so the script function
				// receives one argument. Any error, and a null applet, are silently ignored.
				jso.call(method, new Object[] { arguments });
			} catch (Exception exception) {
			}
		}
	}
	
	/**
	 * Flag indiquant si on affiche l'ecran de resultats de traitement.
	 * 
	 * @return Vrai si on l'affiche. 
	 */
    public boolean isViewResult() {
        return  ParameterController.getInstance().getParamSignature().isViewResult();        
    }
    
    /**
     * Marque positionne tous les documents a l'etat de selection.<br>
     * Cette fonction a un interet avec le paraphe, mais il n'est pas possible de ne paraphe qu'un document,
     * le seul moyen est l'interdiction de le selectionner.
     */
    public void selectDocuments() {
    	SignaturePolicyBean signaturePolicyBean = SignaturePolicyController.getInstance().getSignaturePolicy();
    	// Only the PARAPHEUR context forces every document to be selected. With no policy loaded,
    	// or in any other context, selection is left as the user set it.
    	if (signaturePolicyBean != null && ContextSignatureEnum.PARAPHEUR.equals(signaturePolicyBean.getContextSignatureEnum())) {
    		List<DocumentBean> documentsBeans = ParameterController.getInstance().getParamSignature().getListDocument();
    		for (DocumentBean documentBean : documentsBeans) {
    			documentBean.setSelected(true);
    		}
    	}
    }
    
    public ContextSignatureEnum getContextSignature() {
    	return SignaturePolicyController.getInstance().getSignaturePolicy().getContextSignatureEnum();
    }
    
    /**
     * Definition du nom de la librairie PKCS11
     * @param p11Lib Nom du PKCS11 ou NULL si aucun
     * @throws IOException Exception Lors de la creation de l URL
     * @throws SmartCardException Exception levee lors de l'ouverture de la bibliotheque ou de son acces.
     */
    public void definePKCS11forHTTPS(String p11Lib) throws IOException, SmartCardException {
        if(p11Lib == null){
        	
            String path_pkcs11 = "";

            // On Windows, three locations are tried in order: the 64-bit path under PROGRAMFILES,
            // the 32-bit path under PROGRAMFILES(x86), then the path under WINDIR. The first file
            // that exists wins, and if none exists a SmartCardException is thrown.
            if(DetectionSystem.getInstance().getTypeOperatingSystemEnum() == TypesOperatingSystemEnum.WINDOWS) {

            	// If an environment variable is unset, string concatenation yields "null" as the
            	// prefix, that file does not exist, and the next location is tried.
            	path_pkcs11 += System.getenv(PROGRAMFILES) + WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES,"PSKCS11_LIBRARY_PATH_WINDOWS_IN");
            	if (!new File(path_pkcs11).exists()) {
            		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "La librairie INGroupe 64 bits n'existe pas");
            		path_pkcs11 = System.getenv(PROGRAMFILES_x86) + WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES,"PSKCS11_LIBRARY_PATH_WINDOWS_IN_x86");
            		if (!new File(path_pkcs11).exists()) {
            			WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "La librairie INGroupe 32 bits n'existe pas");
            			path_pkcs11 =  System.getenv(WINDIR) + WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES,"PKCS11_LIBRARY_PATH_WINDOWS_V3");
            			if (!new File(path_pkcs11).exists()) {
            				WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "La librairie V3 n existe pas");
            				throw new SmartCardException("Erreur, aucun middleware n'a ete trouve sur le poste de l'utilisateur.");
            			}
            		}
            	}
            } else {
            	// The property key ends with the enum constant's name. This path is neither
            	// checked for existence nor matched against the policy.
            	path_pkcs11 +=  WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES,"PKCS11_LIBRARY_PATH_" + DetectionSystem.getInstance().getTypeOperatingSystemEnum());
            }
        	libraryPKCS11forHTTPS = path_pkcs11;
        } else {
            URL urlp11 = new URL(p11Lib);
            try {
                // An explicit library must pass the policy name and hash check. A refusal is
                // rethrown as SmartCardException, so callers see one exception type. At start-up
                // the policy is not loaded yet: initPathLibraryPKCS11 checks the library once it
                // is, before the card is used.
                if (SignaturePolicyController.getInstance().getSignaturePolicy() != null) {
                    checkAllowedPKCS11(urlp11);
                }
            } catch (PKCS11NotValidException e) {
                throw new SmartCardException(e.getMessage());
            }
            libraryPKCS11forHTTPS = new File (urlp11.getPath()).getCanonicalPath();
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Librairie initialisee pour le HTTPS : " + libraryPKCS11forHTTPS);          
    }    

    /**
     * Null until definePKCS11forHTTPS has run. The value is passed to the HTTPS callback and to
     * both uploads.
     */
    public String getLibraryPKCS11forHTTPS() {
        return libraryPKCS11forHTTPS;
    }
}

package net.drarimex.wls.wlsigner.core;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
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
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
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
import net.drarimex.wls.wlsigner.tools.WlSignerBinHex;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerDate.PatternFormatDateEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.WlSignerString;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

import netscape.javascript.JSObject;

public class SignatureController {

	/**
	 * Base name of the core properties, read for the log file name parts and the default PKCS11
	 * path.
	 */
	public static final String WLSIGNER_CORE_PROPERTIES = "wlsigner_core";
	private static final String PACKAGE_LOGGER = "net.drarimex.wls.wlsigner";
	private static final String MEDITO_CORE = "medito_core";
	private static final String PROGRAMFILES = "PROGRAMFILES";
	
	static private SignatureController instance = null;

	/**
	 * Chemin de la librairie PKCS11 utilisée pour le HTTPS
	 */
	private String libraryPKCS11forHTTPS;
	
	/**
	 * Prefix du fichier de log
	 */
	private String wlsignerFileLogPrefix = null;
	
	/**
	 * Suffix appended after the date in the log file name.
	 */
	private String wlsignerFileLogExtension = null;	
	
	/**
	 * Constructeur
	 */
	private SignatureController() {
	}

	/**
	 * Retourne l'instance unique du controller
	 */
	static synchronized public SignatureController getInstance() {
		// Lazy creation is safe across threads because the method is synchronized.
		if (instance == null) {
			instance = new SignatureController();
		}
		return instance;
	}
	
	/**
	 * A null argument does nothing and keeps the PKCS11 library from the properties. Otherwise the
	 * argument must be a URL; only its path part is used, made canonical.
	 */
	public void initPathLibraryPKCS11(String libraryPKCS11) throws SmartCardException,IOException,PKCS11NotValidException{
		
		// Url de la librairie PKCS11 obtenu lors du lancement de l'applet
		if (libraryPKCS11 != null){
			URL url = new URL(libraryPKCS11);
			String pathLibraryPKCS11 = new File (url.getPath()).getCanonicalPath();
		    WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Surcharge de la librairie PKCS11 du properties "+ pathLibraryPKCS11);
			// Controle que la librairie PKCS11 est autorisee par la PS
			checkAllowedPKCS11(url);
		    CertificatController.getInstance().setLibraryPKCS11(pathLibraryPKCS11);
		}
		
	}
	
	
	private void checkAllowedPKCS11(URL url) throws PKCS11NotValidException {
		
		String fileNamePKCS11 = new File (url.getPath()).getName();
		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, String.format("Nom de la librairie PKCS11 à vérifier %s par rapport à la PS", fileNamePKCS11));
		boolean find = false;
		String hashPKCS11;
		try {
			// Hashing, lookup and the list scan share one try. A failure to read or hash the file
			// becomes a PKCS11NotValidException before find is tested, so hashPKCS11 is always set
			// when the final message is built.
			ByteVector bvSha = Sha256.getFileDigest(new File (url.getPath()).getCanonicalPath());
			hashPKCS11 = WlSignerBinHex.toHexString(bvSha.toByteArray());
			SignaturePolicyBean ps =  SignaturePolicyController.getInstance().getSignaturePolicy();
			if(ps.getListPKCS11Autorise() != null ){
				for(PKCS11Bean pkcs11 : ps.getListPKCS11Autorise()){
					// An entry matches only when both the file name and its SHA-256 hex digest
					// match, each compared ignoring case. A null or empty authorised list leaves
					// find false, so every library is rejected.
					if(pkcs11.getName().equalsIgnoreCase(fileNamePKCS11) && pkcs11.getHash().equalsIgnoreCase(hashPKCS11)){
						find = true;
					}
				}
			}
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new PKCS11NotValidException(String.format("Impossible de calculer le hash de la librairie PKCS11, path: %s", fileNamePKCS11), e, CodeErrorEnum.ERROR_LOAD_APPLICATION);
		} catch (IOException e) {
			e.printStackTrace();
			throw new PKCS11NotValidException(String.format("Impossible d'acceder à la librairie PKCS11, path: %s", fileNamePKCS11), e, CodeErrorEnum.ERROR_LOAD_APPLICATION);
		} catch (StdExException e) {
			throw new PKCS11NotValidException(String.format("Impossible de calculer le hash de la librairie PKCS11, path: %s", fileNamePKCS11), e, CodeErrorEnum.ERROR_LOAD_APPLICATION);
		}
		
		if(!find) {
			throw new PKCS11NotValidException(String.format("La librairie PKCS11 %s hash=[%s] n'est pas valide.", fileNamePKCS11, hashPKCS11), CodeErrorEnum.ERROR_LOAD_APPLICATION);

		}
	}

	
	/**
	 * Initialisation du log
	 */
	public void initLog() {

		// Recuperation du préfix et de l'extension du fichier depuis le fichier de properties.
		wlsignerFileLogPrefix = WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES, "wlsignerfilelog_prefix");
		// Both fields must be set before getLogFileName runs, because it reads them rather than
		// the properties.
		wlsignerFileLogExtension = WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES, "wlsignerfilelog_extension");
		// Initialisation du log
		WlSignerLog.initLog(wlsignerFileLogPrefix, WlSignerDirectory
				.tempDirectory(), getLogFileName(), PACKAGE_LOGGER);
		// Chargement du fichier medito local
		CodeMeditoController.getInstance().loadFileMedito(MEDITO_CORE);

		// Seuls les messages SEVERE du logger racine sont conservés.
		Logger.getLogger("").setLevel(Level.SEVERE);
	}

	/**
	 * Gestion du nom du fichier de log.
	 * 
	 * @return String
	 */
	protected String getLogFileName() {

		// The name is prefix, then the value from paddingRandomNumberAtFour, "_", the current date
		// in DATE_PATTERN_XML, then the extension. A null prefix or extension is appended as the
		// text "null".
		StringBuffer nameWlSignerLog = new StringBuffer();

		nameWlSignerLog.append(wlsignerFileLogPrefix);
		// Ajout d'un numéro aléatoire pour eviter que deux nom de fichier
		// soient pareil.
		nameWlSignerLog.append(WlSignerString.paddingRandomNumberAtFour());
		nameWlSignerLog.append("_");
		nameWlSignerLog.append(WlSignerDate.formatDate(new Date(),
				PatternFormatDateEnum.DATE_PATTERN_XML));
		nameWlSignerLog.append(wlsignerFileLogExtension);

		return nameWlSignerLog.toString();
	}

	/**
	 * Chargement des documents
	 * 
	 * @throws SignatureException
	 */
	public void loadDocuments() throws SignatureException {

		ParameterSignatureBean parametreSignatureBean = ParameterController
				.getInstance().getParamSignature();

		try {

			// Any Throwable, including errors, marks every document ERROR_UPLOAD, even those
			// already loaded, and is then rethrown as a SignatureException with
			// ERROR_LOAD_DOCUMENT.
			DownloadDocumentController.getInstance().loadDocument(
					parametreSignatureBean.getListDocument());

		} catch (Throwable e) {

			// Si une erreur survient durant l'upload, les documents sont mis en
			// erreur upload
			for (DocumentBean documentBean : parametreSignatureBean
					.getListDocument()) {
				documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
			}

			throw new SignatureException(e.getMessage(), e,
					CodeErrorEnum.ERROR_LOAD_DOCUMENT);
		}
	}

	/**
	 * This only clears the alive flag of the download controller. The download stops wherever that
	 * controller next checks the flag.
	 */
	public synchronized void setStopLoadDocument() {
		DownloadDocumentController.getInstance().setIsAlive(false);
	}

	/**
	 * Chargement des paramètres de WlSigner
	 * 
	 * @param urlParam
	 * @param crcParam
	 */
	public void loadParam(URL urlParam, String crcParam) throws ParameterException {
		ParameterController.getInstance().loadParam(urlParam, crcParam);
	}

	public void loadParam(String stringParam, String crcParam) throws ParameterException {
		ParameterController.getInstance().loadParam(stringParam, crcParam);
	}

	/**
	 * Chargement de la police de signature
	 * 
	 * @param urlCodeBase
	 */
	public void loadSignaturePolicy(URL urlCodeBase) throws SignaturePolicyException {
		URL urlSignaturePolicy = SignaturePolicyController.getInstance().getUrlSignaturePolicy();
		if (urlSignaturePolicy != null) {
			// The ACPS URL is set from the code base before the policy is loaded; keep this order.
			SignaturePolicyController.getInstance().setUrlCertificatACPS(
					urlCodeBase);
			SignaturePolicyController.getInstance().loadSignaturePolicy(
					urlSignaturePolicy);
		} else {
			// A missing policy URL is logged with code WLS-COR-0029 and is then thrown.
			WlSignerLog.log(
					"WLS-COR-0029 - Impossible de charger la politique de signature l'url n'est pas defini",
					new Object[] {});

			throw new SignaturePolicyException(
					"Impossible de charger la politique de signature l'url n'est pas defini");
		}
	}

	/**
	 * Methode permettant de supprimer les fichiers temporaires générer par
	 * WlSigner. Pas de remontees d'erreur ici.
	 */
	public void cleanWork() {

		WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
				"Suppression des fichiers temporaires");
		// Fermeture de la session et déchargement de la librairie PKCS11
		finaliseSignature();
		deleteDocuments();
		deleteParam();
		deleteSignaturePolicy();
		deleteReport();
		deleteLog();
	}

	/**
	 * Suppression du rapport d'execution dans le dossier temporaire
	 */
	protected void deleteReport() {
		WlSignerLog
				.log(
						WlSignerLogSeverityEnum.DEBUG,
						"Suppression du rapport d'execution dans le dossier temporaire.");
		try {
			if (ReportController.getInstance().getUrlSignatureReport() != null) {
				WlSignerFile.deleteFile(new File(ReportController
						.getInstance().getUrlSignatureReport().getFile()));
			}
		} catch (Exception e) {
			WlSignerLog.log(
					"WLS-COR-0065 - Impossible de supprimer le rapport d'execution.",
					e, new Object[] {});
		}
	}

	/**
	 * Suppression des documents temporaires
	 */
	protected void deleteDocuments() {

		ParameterSignatureBean parametreSignatureBean = ParameterController
				.getInstance().getParamSignature();

		if (parametreSignatureBean != null) {
			List<DocumentBean> listDocumentBean = parametreSignatureBean
					.getListDocument();

			if (listDocumentBean != null) {

				for (DocumentBean documentBean : listDocumentBean) {

					// Suppression du document
					try {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
								"Suppression du document "
										+ documentBean.getUrlDocumentLocal()
												.getFile());
						WlSignerFile.deleteFile(new File(documentBean
								.getUrlDocumentLocal().getFile()));
					} catch (Exception e) {
						WlSignerLog
								.log(
										"WLS-COR-0059 - Impossible de supprimer le document [documentBean:"
												+ documentBean + "].",
										e,
										new Object[] { documentBean });
						// If the document cannot be deleted, its signature file is left in place
						// as well.
						continue;

					}

					// Supression de la signature du document
					try {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
								"Suppression du fichier de signature du document "
										+ documentBean
												.getUrlXadesSignatureLocal()
												.getFile());
						WlSignerFile.deleteFile(new File(documentBean
								.getUrlXadesSignatureLocal().getFile()));
					} catch (Exception e) {
						// A document with no local signature URL fails here. The failure is logged
						// and the loop goes on with the next document.
						WlSignerLog
								.log(
										"WLS-COR-0036 - Impossible de supprimer le fichier de signature du document [documentBean:"
												+ documentBean + "].",
										e,
										new Object[] { documentBean });
					}
				}

			}

		}
	}

	/**
	 * Suppression des paramètres
	 */
	protected void deleteParam() {

		URL urlParamLocal = null;

		try {
			urlParamLocal = ParameterController.getInstance()
					.getUrlParamLocal();

			if (urlParamLocal != null) {
				WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
						"Suppression du fichier de parametrage "
								+ urlParamLocal.getFile());
				WlSignerFile.deleteFile(new File(urlParamLocal.getFile()));
			}
		} catch (Exception e) {
			WlSignerLog.log("WLS-COR-0058 - Impossible de supprimer le"
					+ " fichier de parametrage de signature [urlParamLocal:"
					+ urlParamLocal + "].", e, new Object[] { urlParamLocal });
		}
	}

	/**
	 * Suppression de la politique de signature
	 */
	protected void deleteSignaturePolicy() {

		URL urlSignaturePolicyLocal = null;

		try {
			urlSignaturePolicyLocal = SignaturePolicyController.getInstance()
					.getUrlTempSignaturePolicy();

			if (urlSignaturePolicyLocal != null) {
				WlSignerLog
						.log(WlSignerLogSeverityEnum.INFO,
								"Suppression du fichier de la politique de signature "
										+ urlSignaturePolicyLocal.getFile());
				WlSignerFile.deleteFile(new File(urlSignaturePolicyLocal
						.getFile()));
			}
		} catch (Exception e) {
			WlSignerLog
					.log(
							"WLS-COR-0034 - Impossible de supprimer"
									+ " la politique de signature signe en local [urlSignaturePolicySigneLocal:"
									+ urlSignaturePolicyLocal + "]", e,
							new Object[] { urlSignaturePolicyLocal });
		}
	}

	/**
	 * Supression du fichier de log
	 */
	protected void deleteLog() {

		String pathLog = null;

		try {
			// The log is released before its files are deleted. Nothing should log through
			// WlSignerLog after this call.
			WlSignerLog.logFree();
			List<File> fileLogs = WlSignerLog.getFileLog();
			for (File fileLog : fileLogs) {
				WlSignerFile.deleteFile(fileLog);
			}
		} catch (Exception e) {
			WlSignerLog.log("WLS-COR-0061 - Impossible de supprimer le"
					+ " fichier de log de signature [pathLog:" + pathLog + "].",
					e, new Object[] { pathLog });
		}
	}

	/**
	 * Génération de la signature
	 * 
	 * @param codePin
	 * @throws CodePINIncorrectException
	 * @throws PINLockedException
	 */
	public void generateSignature(String codePin)
			throws CodePINIncorrectException, PINLockedException,
			CertificateSmartCardAbsentException, PINExpiredException {

		long currentTimeSigned = System.currentTimeMillis();

		List<DocumentBean> listDoc = getListDocumentBean();
		// Récuperation du certificat sur la carte (PKCS11)
		CertificateBean certificateBean = getCertificatSelected();

		// On verifie que le certificat selectionné a bien été obtenu.
		if (certificateBean == null || certificateBean.getObjectCertificate() == null) {
			throw new CertificateSmartCardAbsentException(
					"Impossible d'obtenir le certificat selectionné.",
					CodeErrorEnum.ERROR_NONE_CERTIFICATE);
		}
		SignaturePolicyBean signaturePolicyBean = SignaturePolicyController
				.getInstance().getSignaturePolicy();

		// Recuperation de l'instance du controlleur de signature
		XadesController xadesController = XadesController.getInstance();

		// Only documents whose signature status is still NONE are touched. Documents already
		// SIGNED or UNSIGNED keep their state, so a second call does not sign them again.
		for (DocumentBean doc : listDoc) {

			// Load listeners are removed from every document, signed or not, before any status
			// changes.
			doc.removeAllDocumentBeanLoadListener();
			// On signe les documents selectionnés par l'utilisateur qui n'ont
			// pas encore été signé.
			// et que le document soit integre
			if (doc.isSelected()
					&& StatusSignatureEnum.NONE.equals(doc
							.getStatusSignatureEnum()) && doc.isIntegrity()) {

				long currentTime = System.currentTimeMillis();

				// A NativeException is handled per document and the loop goes on. Any other
				// exception from openSession or sign leaves the method, and the remaining
				// documents keep status NONE.
				try {
					// Ouverture d'une nouvelle session xades
					xadesController.openSession(certificateBean, codePin,
							signaturePolicyBean.getSignatureLimit());
					// Signature d'un document
					WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
							"On signe le document " + doc.getUrlDocument());
					xadesController.sign(certificateBean, doc
							.getUrlDocumentLocal(), doc
							.getUrlXadesSignatureLocal(),
							SignaturePolicyController.getInstance()
									.getMapAttributSignature(), doc
									.getTypeMIMEFile());

					// Mise à jour du status à signé.
					doc.setStatusSignatureEnum(StatusSignatureEnum.SIGNED);
				} catch (NativeException e) {
					WlSignerLog.log(
							"WLS-COR-0070 - Erreur lors de la signature du document :",
							new Object[] { doc.getNameDocument(), e });
					updateStatusDocument(e, doc);
					// Mise à jour du status à non signé suite à une erreur de
					// signature.
					doc.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);
				}

				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
						"Temp de signature du document " + doc.getFileName()
								+ " : "
								+ (System.currentTimeMillis() - currentTime)
								+ " ms");

			} else if (StatusSignatureEnum.NONE.equals(doc
					.getStatusSignatureEnum())) {

				// A NONE document that is not signed always becomes UNSIGNED, whatever the reason.
				// A selected document that fails the integrity check is also marked
				// ERROR_DOC_INTEGRITY.
				doc.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);
				if (doc.isSelected() && !doc.isIntegrity()) {
					doc
							.setStatusDocumentEnum(StatusDocumentEnum.ERROR_DOC_INTEGRITY);
				} else {
					// Si un document initialement vert est décoché.
					// Il ne passe pas dans le if précédent.
					// Il peut donc rester en vert. Alors , je repasse à jaune.
					// Je ne change le statut que si il existe déjà (Upload ok)
					// pour ne pas ecrasé les statuts précédent (erreur charg,
					// desactivé)
					// sinon il est directement en jaune de base.
					if (StatusDocumentEnum.SUCCES_UPLOAD.equals(doc
							.getStatusDocument())) {
						doc
								.setStatusDocumentEnum(StatusDocumentEnum.USER_UNSELECTED);
					}
				}

			}
		}
		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
				"Temp de signature des documents : "
						+ (System.currentTimeMillis() - currentTimeSigned)
						+ " ms");
	}

	/**
	 * Mise à jour du status du document en fonction du code d'erreur.
	 * 
	 * @param nativeException
	 * @param documentBean
	 */
	protected void updateStatusDocument(NativeException nativeException,
			DocumentBean documentBean) {

		// Only a XadesException with a non-null code is mapped in detail. Every other case,
		// including unknown codes, becomes ERROR_STEP_SIGN.
		if (nativeException instanceof XadesException
				&& ((XadesException) nativeException).getCodeError() != null) {
			switch (((XadesException) nativeException).getCodeError()) {
			case ERROR_SIGN_INTEGRITY:
				documentBean
						.setStatusDocumentEnum(StatusDocumentEnum.ERROR_SIGN_INTEGRITY);
				break;
			case ERROR_STEP_FORMAT:
				documentBean
						.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_FORMAT);
				break;
			default:
				documentBean
						.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_SIGN);
			}
		} else {
			documentBean
					.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_SIGN);
		}
	}

	/**
	 * Finalisation de la signature
	 */
	private void finaliseSignature() {

		// The xades session is closed before the card. The native library is disposed only if
		// closeSmartCard succeeds, since both calls share one try.
		XadesController.getInstance().closeSession();
		try {
			CertificatController.getInstance().closeSmartCard();
			NativeLibrary.getInstance().dispose();

		} catch (SmartCardException e) {
			// A SmartCardException here is only logged at INFO, so cleanWork carries on with the
			// file deletions.
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
					"Erreur lors du dechargement de la librairie PKCS11");
		}
	}

	/**
	 * Generation du rapport
	 */
	public void generateRapport() throws ReportException {

		ReportController.getInstance().generateReport();
	}

	/**
	 * Methode appelée lors de l'annulation de l'execution.
	 */
	public void cancelSignature(StatusReportEnum statusReportEnum) {

		getInstance().setStatusReportEnum(statusReportEnum);

		for (DocumentBean doc : getInstance().getListDocumentBean()) {
			// Si le document n'a pas été signé, c'est refusé par l'utilisateur.
			if (StatusSignatureEnum.NONE.equals(doc.getStatusSignatureEnum())) {
				doc.removeAllDocumentBeanLoadListener();
				doc.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);
				doc.setStatusDocumentEnum(StatusDocumentEnum.USER_REFUSED);
			}
		}
	}

	public void errorSign() {
		List<DocumentBean> listDocumentBean = getInstance()
				.getListDocumentBean();
		for (DocumentBean documentBean : listDocumentBean) {

			documentBean.removeAllDocumentBeanLoadListener();
			// The signature status stays NONE here. Only the document status shows the signing
			// error.
			if (StatusSignatureEnum.NONE.equals(documentBean
					.getStatusSignatureEnum())
					&& documentBean.isSelected()) {

				documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_STEP_SIGN);

			} else if (!documentBean.isSelected()
					&& StatusDocumentEnum.SUCCES_UPLOAD.equals((documentBean
							.getStatusDocument()))) {
				documentBean
						.setStatusDocumentEnum(StatusDocumentEnum.USER_UNSELECTED);
			}
		}
	}

	/**
	 * Déposé le rapport d'execution et les signatures.
	 */
	public void submitResult() {

		long currentTime = System.currentTimeMillis();
		
		List<URL> urlRapport = new ArrayList<URL>();

		try {

			// Ajout du rapport d'execution
			urlRapport.add(ReportController.getInstance()
					.getUrlSignatureReport());

			WlSignerLog
			.log(WlSignerLogSeverityEnum.DEBUG,
					"URL du dépôt du rapport d'execution et des signatures:" + ParameterController.getInstance().getParamSignature().getUrlDepotSignature());
			WlSignerLog
					.log(WlSignerLogSeverityEnum.DEBUG,
							"URL temporaire du rapport d'execution:" + urlRapport.toString());
			// Ajout des signatures
			List<DocumentBean> listDocumentBean = getListDocumentBean();
			for (DocumentBean documentBean : listDocumentBean) {
				if(documentBean.isSelected()){
					if (StatusSignatureEnum.SIGNED.equals(documentBean
							.getStatusSignatureEnum())) {
						urlRapport.add(documentBean.getUrlXadesSignatureLocal());
					}
				}
					
			}
			ParameterSignatureBean parameterSignatureBean = ParameterController
			.getInstance().getParamSignature();

			// Recuperation de la librairie PKCS11 defini dans le params
			String pathP11Lib = getInstance().getLibraryPKCS11forHTTPS();
			// Dépôt du rapport d'execution
			WlSignerFile.uploadFile(urlRapport, ParameterController
					.getInstance().getParamSignature().getUrlDepotSignature(),
					parameterSignatureBean.getRequeteHeaders(),
					// Path de la librairie PKCS11 pour le SSL
					pathP11Lib
					);
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
					"Fin du dépôt du rapport d'execution et des signatures");
		} catch (Exception e) {

			WlSignerLog
					.log(
							WlSignerLogSeverityEnum.ALERT,
							"Impossible de déposer le rapport d'execution et les signatures.",
							e);

			for (DocumentBean documentBean : getListDocumentBean()) {
				if(documentBean.isSelected()){ 
					if(StatusSignatureEnum.SIGNED.equals(documentBean
							.getStatusSignatureEnum())){
						
						// On a failed upload every selected signed document is rolled back to
						// UNSIGNED with ERROR_SUBMIT, so countDocumentSigned returns 0 afterwards.
						documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_SUBMIT);
						
						// Le dépôt a échoué : la signature du document est
						// considérée comme non effectuée
						documentBean.setStatusSignatureEnum(StatusSignatureEnum.UNSIGNED);
					}
				}
			}
		}
		
		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, 
				"Temp d'envoi des fichiers resultat : "
				+ (System.currentTimeMillis() - currentTime)
				+ " ms");
	}

	/**
	 * Déposé les fichiers de log sur le portail de depot des logs
	 */
	public void submitLog() {

		long currentTime = System.currentTimeMillis();
		
		// Initialisation de la liste des fichiers a envoyé au serveur
		List<URL> urlLog = new ArrayList<URL>();

		try {
			// Recuperation des paramètres
			ParameterSignatureBean parameterSignatureBean = ParameterController
					.getInstance().getParamSignature();

			// Without loaded parameters nothing is sent and no error is logged.
			if (parameterSignatureBean != null) {

				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
						"Recuperation des fichiers de log depuis " + WlSignerDirectory.tempDirectory());
				// "Fin de traitement" is logged before the log files are collected, so it is part
				// of what gets uploaded.
				WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Fin de traitement");
				List<File> fileLogs = WlSignerLog.getFileLog();
				for (File fileLog : fileLogs) {
					URL urlfic = WlSignerFile.buildFileURL(fileLog.toString());
					urlLog.add(urlfic);
					WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
							"Preparation du transfert du fichier " + urlfic.toString());
				}
				
				WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
				"URL du dépôt des logs:" +  parameterSignatureBean.getUrlDepotLog());
				// Recuperation de la librairie PKCS11 defini dans le params
				String pathP11Lib = getInstance().getLibraryPKCS11forHTTPS();
				// Envoi des fichiers au dépot.
				WlSignerFile.uploadFile(urlLog, ParameterController
						.getInstance().getParamSignature().getUrlDepotLog(),
						parameterSignatureBean.getRequeteHeaders(),
						// Path de la librairie PKCS11 pour le SSL
						pathP11Lib
						);
			}

		} catch (Exception e) {

			WlSignerLog.log(WlSignerLogSeverityEnum.ALERT,
					"Impossible de déposer les logs", e);
		}
		
		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, 
				"Temp d'envoi des fichiers de log : "
				+ (System.currentTimeMillis() - currentTime)
				+ " ms");
	}

	/**
	 * Vérification de la coherence des données saisie pour les attributs de
	 * signature.
	 * 
	 * @param mapComponentAttributSignature
	 * @return
	 */
	public List<AnomalyBean> controlInputAttributSignature(
			Map<String, JComponent> mapComponentAttributSignature) {

		return SignaturePolicyController.getInstance()
				.controlInputAttributSignature(mapComponentAttributSignature);
	}

	/**
	 * Retourne la liste des documents.
	 * 
	 * @return
	 */
	public List<DocumentBean> getListDocumentBean() {

		// Returns null when the parameters have not been loaded. Callers that iterate over the
		// result need loaded parameters.
		List<DocumentBean> listDocumentBean = null;
		ParameterSignatureBean parametreSignatureBean = ParameterController
				.getInstance().getParamSignature();

		if (parametreSignatureBean != null) {
			listDocumentBean = parametreSignatureBean.getListDocument();
		}

		return listDocumentBean;
	}

	/**
	 * Vérifie si au moins un document est à l'etat chargement non réalisé.
	 * 
	 * @return
	 */
	public boolean isDocumentNotYetDownload() {

		boolean notYetDownload = false;
		ParameterSignatureBean parametreSignatureBean = ParameterController
				.getInstance().getParamSignature();
		// Requires the parameters and their document list to be loaded.
		List<DocumentBean> listDocumentBean = parametreSignatureBean
				.getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {

			if (StatusDocumentEnum.NOT_YET_UPLOAD.equals(documentBean
					.getStatusDocument())) {
				notYetDownload = true;
			}
		}
		return notYetDownload;
	}

	/**
	 * Vérification si au moins un document est sélectionné.
	 * 
	 * @return
	 */
	public boolean isDocumentSelected() {

		boolean isOk = false;

		List<DocumentBean> listDocumentBean = ParameterController.getInstance()
				.getParamSignature().getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {
			if (documentBean.isSelected()) {
				isOk = true;
			}
		}

		return isOk;
	}

	/**
	 * Vérifie que le nombre de documents chargés avec succès est égal au
	 * nombre de documents sélectionnés, non nul, et qu'aucun document n'est
	 * en attente de chargement.
	 * @return
	 */
	public boolean isAllSuccesUploadDocumentSelected() {

		boolean isOk = false;

		// Counts are compared, not per-document states. With 5 documents, 2 selected, 2 loaded and
		// none in NOT_YET_UPLOAD, the result is true. With no document loaded it is always false.
		if (countDocumentDownloadSuccess() == countDocumentSelected()
				&& countDocumentDownloadSuccess() != 0
				&& !isDocumentNotYetDownload()) {
			isOk = true;
		}

		return isOk;
	}

	/**
	 * Comptage du nombre de documents sélectionnés
	 * 
	 * @return
	 */
	public int countDocumentSelected() {

		int nbDocumentSelected = 0;

		List<DocumentBean> listDocumentBean = ParameterController.getInstance()
				.getParamSignature().getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {
			if (documentBean.isSelected()) {
				nbDocumentSelected++;
			}
		}

		return nbDocumentSelected;

	}

	/**
	 * Comptage du nombre de chargement de document réussi
	 * 
	 * @return
	 */
	public int countDocumentDownloadSuccess() {

		int nbDocumentDownlaodSuccess = 0;

		List<DocumentBean> listDocumentBean = ParameterController.getInstance()
				.getParamSignature().getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {
			if (StatusDocumentEnum.SUCCES_UPLOAD.equals(documentBean
					.getStatusDocument())) {
				nbDocumentDownlaodSuccess++;
			}
		}

		return nbDocumentDownlaodSuccess;

	}

	/**
	 * Comptage du nombre de documents signés ou non
	 * 
	 * @return
	 */
	public int countDocumentSignedUnsigned() {

		int nbDocumentSigned = 0;

		List<DocumentBean> listDocumentBean = ParameterController.getInstance()
				.getParamSignature().getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {
			// This counts selected documents with a final state, either SIGNED or UNSIGNED, and
			// leaves out those still NONE.
			if ((StatusSignatureEnum.SIGNED.equals(documentBean
					.getStatusSignatureEnum()) || StatusSignatureEnum.UNSIGNED
					.equals(documentBean.getStatusSignatureEnum()))
					&& documentBean.isSelected()) {
				nbDocumentSigned++;
			}
		}

		return nbDocumentSigned;

	}

	/**
	 * Comptage du nombre de documents signés
	 * 
	 * @return
	 */
	public int countDocumentSigned() {

		int nbDocumentSigned = 0;

		List<DocumentBean> listDocumentBean = ParameterController.getInstance()
				.getParamSignature().getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {
			if (StatusSignatureEnum.SIGNED.equals(documentBean
					.getStatusSignatureEnum()) && documentBean.isSelected()) {
				nbDocumentSigned++;
			}
		}

		return nbDocumentSigned;

	}

	/**
	 * Comptage du nombre de documents non signés
	 * 
	 * @return
	 */
	public int countDocumentUnsigned() {

		int nbDocumentUnsigned = 0;

		List<DocumentBean> listDocumentBean = ParameterController.getInstance()
				.getParamSignature().getListDocument();

		for (DocumentBean documentBean : listDocumentBean) {
			// Unlike the other counters, selection is not checked here. Unselected documents made
			// UNSIGNED by generateSignature are counted.
			if (StatusSignatureEnum.UNSIGNED.equals(documentBean
					.getStatusSignatureEnum())) {
				nbDocumentUnsigned++;
			}
		}

		return nbDocumentUnsigned;
	}

	/**
	 * Remplacement du text du labelNbDocumentSelected par le nombre de
	 * documents sélectionnés et le nombre total de documents
	 * 
	 * @param text
	 * @return
	 */
	public String replaceTextLabelNbDocumentSelected(String text) {

		List<DocumentBean> listDocumentBean = getListDocumentBean();
		int nbDocumentSelected = countDocumentSelected();
		// The braces are escaped because replaceAll takes a regex. With 2 of 5 selected, "{0}/{1}"
		// becomes "2/5".
		text = text.replaceAll("\\{0\\}", String.valueOf(nbDocumentSelected));
		text = text.replaceAll("\\{1\\}", String.valueOf(listDocumentBean
				.size()));

		return text;
	}

	/**
	 * Remplacement du text du labelNbDocumentDownload par le nombre de document
	 * dont le téléchargement a réussi
	 * 
	 * @param text
	 * @return
	 */
	@Deprecated
	public String replaceTextLabelNbDocumentsDownload(String text) {

		List<DocumentBean> listDocumentBean = getListDocumentBean();
		int nbDocumentDownload = countDocumentDownloadSuccess();
		// {0} is the number of documents loaded successfully and {1} the total number of
		// documents.
		text = text.replaceAll("\\{0\\}", String.valueOf(nbDocumentDownload));
		text = text.replaceAll("\\{1\\}", String.valueOf(listDocumentBean
				.size()));

		return text;
	}

	public StatusReportEnum getStatusReportEnum() {
		return ReportController.getInstance().getStatusReportEnum();
	}

	public void setStatusReportEnum(StatusReportEnum statusReportEnum) {
		ReportController.getInstance().setStatusReportEnum(statusReportEnum);
	}

	/**
	 * Mise a jour du certificat sélectionné par l'utilisateur.
	 * 
	 * @param certificatBeanSelected
	 */
	public void setCertificatSelected(CertificateBean certificatBeanSelected) {

		try {
			// A failure is only logged, and the previous selection in CertificatController stays.
			CertificatController.getInstance().setCertificatSelected(
					certificatBeanSelected);
		} catch (SmartCardException e) {
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
					"Impossible de met à jour le certificat selectionnée.", e);
		}

	}

	/**
	 * Récupération du certificat selectionnée par l'utilisateur.
	 * 
	 * @throws CertificateSmartCardAbsentException
	 */
	protected CertificateBean getCertificatSelected()
			throws CertificateSmartCardAbsentException {
		// Certificat sélectionné par l'utilisateur
		CertificateBean certificateBean = null;
		try {
			// A SmartCardException is only logged, and null is returned. generateSignature turns
			// that null into CertificateSmartCardAbsentException.
			certificateBean = CertificatController.getInstance()
					.getCertificateSelected();
		} catch (SmartCardException e) {
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
					"Impossible d'obtenir le certificat selectionné.", e);
		}

		return certificateBean;
	}

	/**
	 * Retourne la liste des certificats trouvé sur la carte filtré selon la
	 * police de signature.
	 * 
	 * @return
	 * @throws CertificateSmartCardAbsentException
	 */
	public List<CertificateBean> getFilteredCertificateBean()
			throws CertificateSmartCardAbsentException {

		List<CertificateBean> listFilterCertificate = null;
		try {
			listFilterCertificate = CertificatController.getInstance()
					.getFilteredCertificateBean();
			// On plante directement si la liste est nulle ou vide.
			if (listFilterCertificate == null
					|| listFilterCertificate.isEmpty()) {
				throw new CertificateSmartCardAbsentException(
						"Aucun certificat n'est présent sur la carte à puce.",
						CodeErrorEnum.ERROR_NONE_CERTIFICATE);
			}
			return listFilterCertificate;
		} catch (SmartCardException e) {
			throw new CertificateSmartCardAbsentException(
					"Impossible de recupérer les informations des certificats sur la carte à puce.",
					e, CodeErrorEnum.ERROR_NONE_CERTIFICATE);
		}

	}

	/**
	 * Contrôle que les documents ont été téléchargé avant la signature.
	 * 
	 * @return
	 */
	public boolean checkDownloadDocuments() {

		boolean isCoherence = false;
		ParameterSignatureBean parametreSignatureBean = ParameterController
				.getInstance().getParamSignature();
		List<DocumentBean> listDocumentBean = parametreSignatureBean
				.getListDocument();
		// True as soon as one document is loaded with SUCCES_UPLOAD. It does not require all
		// documents to be loaded.
		for (DocumentBean documentBean : listDocumentBean) {
			if (StatusDocumentEnum.SUCCES_UPLOAD.equals(documentBean
					.getStatusDocument())) {
				isCoherence = true;
				break;
			}
		}
		return isCoherence;
	}

	/**
	 * Exécution de la fonction javascript du navigateur.
	 * 
	 * @param jApplet
	 * @param method
	 * @param arguments
	 */
	public void executeJavascript(JApplet jApplet, String method,
			String... arguments) {

		try {
			if (jApplet != null) {
				// Objet exécutant le javascript
				JSObject jso = JSObject.getWindow(jApplet);
				// The whole arguments array is passed as the single element of the call array. A
				// null applet, or any error from the call, is silently ignored.
				jso.call(method, new Object[] { arguments });
			}
		} catch (Exception e) {
			// Les erreurs d'appel javascript sont ignorées
		}

	}

	/**
	 * Vérification si le résultat (statut du chargement, signature) doit être
	 * visualisé.
	 * 
	 * @return
	 */
	public boolean isViewResult() {
		return ParameterController.getInstance().getParamSignature()
				.isViewResult();
	}

	/**
	 * Sélection par défaut des documents si context paraphe
	 */
	public void selectDocuments() {
		SignaturePolicyBean signaturePolicyBean = SignaturePolicyController
				.getInstance().getSignaturePolicy();

		// Si context paraphe
		if (signaturePolicyBean != null
				&& ContextSignatureEnum.PARAPHEUR.equals(signaturePolicyBean
						.getContextSignatureEnum())) {
			// Récuperation de la liste des documents du bloc parametre
			List<DocumentBean> documentsBeans = ParameterController
					.getInstance().getParamSignature().getListDocument();
			// Les documents sont sélectionnés
			for (DocumentBean documentBean : documentsBeans) {
				documentBean.setSelected(true);
			}
		}
	}

	/**
	 * Retourne le context de signature à partir de la police de signature.
	 * 
	 * @return
	 */
	public ContextSignatureEnum getContextSignature() {
		// Requires the signature policy to be loaded.
		return SignaturePolicyController.getInstance().getSignaturePolicy()
				.getContextSignatureEnum();
	}

/**
 * Renseigne le path de la librairie PKCS11 pour le https
 * @throws IOException
 * @param p11Lib
 */
	public void definePKCS11forHTTPS(String p11Lib) throws IOException{
		if(p11Lib == null){
			String path_pkcs11="";

			// With no argument, the path comes from the properties key "PKCS11_LIBRARY_PATH_"
			// followed by the operating system type. On Windows, the PROGRAMFILES environment
			// value and a separator come first.
			if(DetectionSystem.getInstance().getTypeOperatingSystemEnum() == TypesOperatingSystemEnum.WINDOWS){
				path_pkcs11 = System.getenv(PROGRAMFILES) + File.separator;
			}
			// Lecture de la librairie dans les fichier de properties de WlSigner core
			path_pkcs11 = path_pkcs11 + WlSignerProperties.getValue(WLSIGNER_CORE_PROPERTIES, "PKCS11_LIBRARY_PATH_"+DetectionSystem.getInstance().getTypeOperatingSystemEnum());
			libraryPKCS11forHTTPS = path_pkcs11;
		} else {
			// A given argument must be a URL. Only its path is kept, made canonical.
			URL urlp11 = new URL(p11Lib);
			libraryPKCS11forHTTPS = new File(urlp11.getPath()).getCanonicalPath();
		}
	}
	
	/**
	 * @return the libraryPKCS11forHTTPS
	 */
	public String getLibraryPKCS11forHTTPS() {
		return libraryPKCS11forHTTPS;
	}

}

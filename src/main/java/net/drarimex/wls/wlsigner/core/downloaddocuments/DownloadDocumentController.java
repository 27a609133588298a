package net.drarimex.wls.wlsigner.core.downloaddocuments;

import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.activation.FileDataSource;
import javax.swing.ImageIcon;

import net.drarimex.wls.wlsigner.core.ExtractTextException;
import net.drarimex.wls.wlsigner.core.RetrieveMetadataException;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.TypeDocumentBean;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionHttpException;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

import org.apache.jempbox.xmp.XMPSchema;
import org.apache.pdfbox.preflight.PreflightDocument;
import org.apache.pdfbox.preflight.ValidationResult;
import org.apache.pdfbox.preflight.ValidationResult.ValidationError;
import org.apache.pdfbox.preflight.exception.SyntaxValidationException;
import org.apache.pdfbox.preflight.parser.PreflightParser;
import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.w3c.dom.NodeList;

/**
 *	Classe qui telecharge les documents depuis le serveur.
 *	les documents sont telecharges dans le dossier temporaire et ont une extension .wlso
 * */
public class DownloadDocumentController {
	
	private static DownloadDocumentController instance;
	
	private boolean isAlive;

	/** Indique qu'une demande d'arret a ete consommee pendant le chargement en cours */
	private boolean stopRequested;

	/** Taille maximal du téléchargement de l'ensemble des fichiers */
	private Long maxTotalLengthFile;
	
	
	/** Constructeur */
	private DownloadDocumentController() {
		

		//Chargement de la taille maximal du téléchargement de l'ensemble des fichiers
		maxTotalLengthFile = Long.valueOf(WlSignerProperties.getValue("wlsigner_core", "MAX_TOTAL_LENGTH_FILE"));

		
		//Chargement de la taille maximal du téléchargement de chacun des types de fichier
		for (TypeFileEnum typeFileEnum : TypeFileEnum.values()) {
			// The key is the enum constant's name plus "_MAX_LENGTH_FILE". A missing or
			// non-numeric value throws NumberFormatException, so the instance is never created.
			// The limit is stored on the enum constant itself, so every user of that type sees it.
			long maxLength = Long.parseLong(WlSignerProperties.getValue("wlsigner_core", typeFileEnum.name()+"_MAX_LENGTH_FILE"));
			typeFileEnum.setMaxLength(maxLength);
		}
		
		this.isAlive = true;
	}

	/**
	 * Obtient l'instance du controller
	 * 
	 * @return l'instance du controller
	 */
	public static synchronized DownloadDocumentController getInstance() {
		// Lazy creation is guarded by the synchronized method, so only one instance is built even
		// with concurrent callers.
		if (instance == null) {
			instance = new DownloadDocumentController();
		}
		return instance;
	}
	
	
	/**
	 * Charge les fichiers dans le dossier temporaire
	 * 
	 * @param listDocumentBean
	 *            liste des beans document à charger
	 */
	public void loadDocument(final List<DocumentBean> listDocumentBean) {

		// Clears any stop request left over from an earlier run, so a stale request cannot abort
		// this one.
		this.isAlive = true;
		this.stopRequested = false;
		long currentTime = System.currentTimeMillis();
		
		//Contrôle de la taille total des fichiers avant téléchargement
		if(controlLengthDocument(listDocumentBean)){
			for (DocumentBean documentBean : listDocumentBean) {
				if (!stopRequested && isAlive()) {
					// Documents flagged ERROR_LENGTH by the size check keep that status and are
					// never downloaded.
					if (!StatusDocumentEnum.ERROR_LENGTH.equals(documentBean.getStatusDocument())) {
						loadDocument(documentBean);
					}
				} else {
					// After a stop, the remaining documents keep whatever status they already had.
					return;
				}
			}
		}
		else{
			for (DocumentBean documentBean : listDocumentBean) {
				if (isAlive()) {
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_TOTAL_LENGTH);
				} else {
					return;
				}
			}	
		}
		WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de chargement et contr\u00c3\u00b4le de l'ensemble des documents : " + (System.currentTimeMillis() - currentTime) + " ms");	
	}

	/**
	 * Contrôle la taille de l'ensemble des fichiers à télécharger est inférieure à la taille maximal paramétré
	 * 
	 * @return <code>true</code> si taille valide, <code>false</code> sinon 
	 */
	protected boolean controlLengthDocument(List<DocumentBean> listDocumentBean) {
		
		boolean isOk =  true;						
		Long totalLengthFile = 0L;
		long currentTime = System.currentTimeMillis();

		for (DocumentBean documentBean : listDocumentBean) {
			if (isAlive()) {
				try {
					long tmpCurrentTime = System.currentTimeMillis();
					String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
					Long tmpLength = WlSignerFile.getLengthFile(documentBean.getUrlDocument(), getHeadersRequete(), pathP11Lib);
					WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Taille du fichier " + documentBean.getFileName() + " \u00c3\u00a0 telecharger : " + tmpLength);
					// A null length means the document is not counted in the total and gets no
					// per-file check.
					if(tmpLength != null) {

						totalLengthFile += tmpLength;
						// The comparison is strict, so a total exactly equal to the limit is
						// accepted. With a limit of 10 MB and files of 6 MB and 5 MB, the second
						// file brings the total to 11 MB and fails. The loop stops there, so later
						// documents are never queried.
						if(totalLengthFile > maxTotalLengthFile) {
							WlSignerLog.log("WLS-COR-0030 - La taille de l'ensemble des documents d\u00c3\u00a9passe la limite autoris\u00c3\u00a9 pour l'ensemble des documents [taille max pour les fichiers : {0}, taille des documents: {1}].", maxTotalLengthFile,  totalLengthFile);
							isOk = false;
							break;
						}
						// This check runs only while the total is still within the limit.
						// Exceeding it marks only this document and does not change the method's
						// result.
						if(documentBean.getTypeMIMEFile() != null && tmpLength > documentBean.getTypeMIMEFile().getMaxLength()) {
							WlSignerLog.log("WLS-COR-0031 - La taille de l'ensemble des documents d\u00c3\u00a9passe la limite autoris\u00c3\u00a9 [taille max par fichier:{0}, taille du document:{1}, document:{2}]", Long.valueOf(documentBean.getTypeMIMEFile().getMaxLength()), tmpLength, documentBean.getFileName());
							documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_LENGTH);
						}
					}
					WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de la taille du document " + documentBean.getFileName() + " : " + (System.currentTimeMillis() - tmpCurrentTime) + " ms");	
				} catch (ConnectionException e) {
					//Si impossible de communiquer avec le serveur, on le note dans les logs et on passe au document suivant
					WlSignerLog.log("WLS-COR-0032 - Erreur de communication avec le serveur", e, new Object[0]);
				} catch (FileException e) {
					//Si impossible de calculer la taille du document, on le note dans les logs
					WlSignerLog.log("WLS-COR-0033 - Erreur sur le fichier au moment du calcul de sa taille [document:" + documentBean.getUrlDocument() + "]", e, new Object[]{documentBean.getFileName()});
				}
			} else {
				// The stop is recorded in the result because the flag has already been reset.
				// Later iterations will see isAlive() as true again.
				isOk = false;
			}
		}
		
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Taille total des fichiers \u00c3\u00a0 telecharger : " + totalLengthFile);
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de la taille de l'ensemble des documents : " + (System.currentTimeMillis() - currentTime) + " ms");	
		
		return isOk;
	}
	
	/**
	 * Charge et contrôle le document à partir de son url
	 * <ul>
	 * <li>Vérifie le format du fichier declare dans la requete</li>
	 * <li>Télécharge le fichier à partir de son url</li>
	 * <li>Vérifie l'intégrité (CRC) du fichier téléchargé</li>
	 * <li>Vérifie l'invariance du fichier</li>
	 * <li>Vérifie que le fichier peut être affiché</li>
	 * </ul>
	 * 
	 * @param documentBean
	 *            bean document contenant les infos sur le document à charger
	 */	
	private void loadDocument(final DocumentBean documentBean) {

		try {
			// The format is checked first, so documents with an unknown type or one the policy
			// does not allow are never downloaded.
			if (controlFormat(documentBean)) {
				
				
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Telechargement du document depuis l'url : "+ documentBean.getUrlDocument()  );

				String localPath = WlSignerDirectory.tempDirectory() + File.separator + documentBean.getFileName() + ".wlso";
				// The file name comes from the request. A name containing ".." or a separator
				// could resolve outside the temp directory, so the path is rejected before
				// anything is written.
				if (!isInTempDirectory(localPath)) {
					WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Nom de fichier invalide [nameFile:" + documentBean.getFileName() + "]");
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
					return;
				}

				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Telechargement du document vers l'url : " + WlSignerFile.buildFileURL(
						localPath) );
				String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
				WlSignerFile.downloadFile(documentBean.getUrlDocument(),
								WlSignerFile.buildFileURL(localPath),
								getHeadersRequete(),
								pathP11Lib);
				// The checks short-circuit in this order: integrity, invariance, display. The
				// first failure sets its own status and the later checks do not run. SUCCES_UPLOAD
				// is set only when all three pass. A check that returns false only because of a
				// stop request leaves the status unchanged.
				if (controlCRC(documentBean) && controlInvariance(documentBean) && controlDisplay(documentBean)) {
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.SUCCES_UPLOAD);
				}
			}
		} catch (ConnectionHttpException e) {
			//Si Impossible de de téléchargé le document
			WlSignerLog.log("WLS-COR-0032 - Erreur de communication avec le serveur", e, new Object[0]);
			documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
		} catch (ConnectionException e) {
			//Si Impossible de de téléchargé le document
			WlSignerLog.log("WLS-COR-0032 - Erreur de communication avec le serveur", e, new Object[0]);
			documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
		} catch (FileException e) {
			//Si erreur de manipulation du fichier
			WlSignerLog.log("WLS-COR-0033 - Erreur de manipulation avec le fichier", e, new Object[0]);
			documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
		}				
	}		

	/**
	 * Controle si le format declare du document à charger dans la requete est conforme
	 * et si ce format fait partie de la politique de signature
	 * 
	 * @param documentBean
	 *            bean document contenant les infos sur le document à charger
	 * @return <code>true</code> si format valide, <code>false</code> sinon 
	 */
	protected boolean controlFormat(DocumentBean documentBean) {
		
		boolean isOk = true;				
		long currentTime = System.currentTimeMillis();
		
		if (isAlive()) {		
			String nameFile = documentBean.getFileName();
			TypeFileEnum typeFileEnum = documentBean.getTypeMIMEFile();
			if (typeFileEnum != null) {								
				// A type outside the signature policy gets the same ERROR_FORMAT status as an
				// unknown type, but it is logged under a different code.
				TypeDocumentBean typeDocumentBean = SignaturePolicyController.getInstance().getTypeDocumentBean(typeFileEnum);
				if (typeDocumentBean != null) {					
					documentBean.setTypeMIMEFile(typeFileEnum);					
				}
				else {
					WlSignerLog.log("WLS-COR-0050 - Le type de format du document n'est pas support\u00c3\u00a9 par la politique de signature [nameFile:" + nameFile + "].", nameFile);
					isOk = false;
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_FORMAT);	
				}				
			} else {
				WlSignerLog.log("WLS-COR-0049 - Le type de format du document n'est pas support\u00c3\u00a9 [nameFile:" + nameFile + "].", nameFile);		
				isOk = false;
				documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_FORMAT);	
			}		
		}else{
			isOk = false;
		}
		
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul du format du document " + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
		
		return isOk;
	}		
	
	/**
	 * Vérifie le CRC du fichier lorsque le téléchargement se passe bien.
	 * 
	 * @param documentBean
	 *            bean document contenant les infos sur le document à charger
	 * @return <code>true</code> si CRC valide, <code>false</code> sinon 
	 * @throws FileException 
	 */
	protected boolean controlCRC(DocumentBean documentBean) throws FileException {
		
		boolean isOk = true;
		long currentTime = System.currentTimeMillis();		
		
		if (isAlive()) {		
			// si l'intégrité du document est vérifiée
			if (documentBean.isIntegrity()) {	
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Le CRC calculer est identique \u00c3\u00a0 celui fourni dans le fichier de parametre [FILE:" + documentBean.getUrlDocument()+", CRC:"+documentBean.getCrc()+"]");
			} else {
				WlSignerLog.log("WLS-COR-0051 - Le CRC calculer n'est pas identique \u00c3\u00a0 celui fourni dans le fichier de parametre [FILE:" + documentBean.getUrlDocument() + ", CRC:" + documentBean.getCrc() + "]", documentBean.getFileName(), documentBean.getCrc());
				// The corrupted copy is deleted before the status is set. If the deletion throws
				// FileException, the caller records ERROR_UPLOAD instead of ERROR_DOC_INTEGRITY.
				WlSignerFile.deleteFile(documentBean.getUrlDocumentLocal().getFile());
				documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_DOC_INTEGRITY);
				isOk = false;
			}
		}
		else {
			isOk = false;
		}
		
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul du CRC du document " + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");				
		
		return isOk;
	}	
		
	
	/**
	 * Verifie si Invariance a été correctement réalisé,
	 * <ul>
	 * <li>Si fichier PDF ou XML, réalise la verification</li>
	 * </ul>
	 * 
	 * @param documentBean
	 *            bean document contenant les infos sur le document à charger
	 * @return <code>true</code> si document est invariant, <code>false</code> si ce n'est pas le cas ou si une erreur se produit
	 */	
	protected boolean controlInvariance(DocumentBean documentBean) {
		
		boolean isOk = true;
		long currentTime = System.currentTimeMillis();	
				
		if (isAlive()) {
			TypeDocumentBean typeDocumentBean = SignaturePolicyController.getInstance().getTypeDocumentBean(documentBean.getTypeMIMEFile());
			// Only PDF and XML have an invariance check. Any other type, or a type missing from
			// the policy, passes.
			if (typeDocumentBean != null && typeDocumentBean.getTypeFile().equals(TypeFileEnum.PDF)) {		
				isOk = controlInvariancePDF(typeDocumentBean, documentBean);
			}
			else if (typeDocumentBean != null && typeDocumentBean.getTypeFile().equals(TypeFileEnum.XML)) {		
				isOk = controlInvarianceXML(typeDocumentBean, documentBean);
			}
		}
		else {
			isOk = false;
		}
		
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de l'invariance du document " + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
		
		return isOk;
	}
	
	/**
	 * Verifie si Invariance a été correctement réalisé pour un fichier PDF,
	 * <ul>
	 * <li>Si active, valide le document avec PDFBox Preflight</li>
	 * <li>Les erreurs de date des métadonnées dues à une TimeZone -09:30 sont considérées comme un faux positif</li>
	 * </ul>
	 * 
	 * @param typeDocumentBean
	 *            bean contenant les parametres du type de document Appel du service
	 * @param documentBean
	 *            bean document contenant les infos sur le document à charger
	 * @return <code>true</code> si document est invariant, <code>false</code> si ce n'est pas le cas ou si une erreur se produit
	 */
	private boolean controlInvariancePDF(TypeDocumentBean typeDocumentBean, DocumentBean documentBean) {
		
		boolean isOk = true;
								
		if (isAlive()) {
			// When the policy disables the check, the document is treated as invariant.
			if (typeDocumentBean.isCheckVariance()) {		
				
				ValidationResult result  = null;
				PreflightDocument document = null;
				FileDataSource fileSource = new FileDataSource(documentBean.getUrlDocumentLocal().getFile());
				
				
				try {
					PreflightParser parser = new PreflightParser(fileSource);
					parser.parse();
					document = parser.getPreflightDocument();
					document.validate();

					result = document.getResult();
					if (result.isValid()) {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le document est invariant [doucment:"+documentBean.getUrlDocument()+"]");
						
						documentBean.getMetadata();
					
				}else{
					//Cette portion de code sert à corriger une erreur de l'analyse faites par pdfbox (PBS) en cas de date de metadonnees avec un timeZone -09:30
					//Indique si l'erreur de date est un faux positif
					boolean isFauxPositif = false;
					//Indique si une date des métadonnées utilise une TimeZone connue comme mal analysée
					boolean isMauvaiseTimeZone = false;
					
					
					/* Récupération de la liste des schémas XMP */
					List<XMPSchema> listeSchema= documentBean.getMetadata();

					// Runs only when Preflight reports errors. It looks for a CreateDate or
					// ModifyDate in the XMP metadata whose text contains a known bad zone offset.
					if (listeSchema != null) {
						for (XMPSchema schema : listeSchema) {
							if (schema != null) {
								/* Récupération des enfants du schéma XMP */
								NodeList childList = schema.getElement().getChildNodes();
								if (childList != null && childList.getLength() != 0) {
									for (int i = 0; i < childList.getLength(); i++) {
										if (childList.item(i).getNodeName().equals("xmp:CreateDate") || childList.item(i).getNodeName().equals("xmp:ModifyDate")) {																	
											//Liste des mauvaises TimeZone connu
											String[] listeMauvaisesTimeZones = "-09:30".split(";");
											for(String mauvaiseTimeZone : listeMauvaisesTimeZones){
												if (childList.item(i).getTextContent().contains(mauvaiseTimeZone)) {
													isMauvaiseTimeZone = true;
												}
											}
										}
									}
								}
							}							
						}
					}
					
					//Indique si d'autres erreurs que celle de date sont présentes
					boolean isAutreErreur =false;
					// The document counts as a false positive only if a bad zone was found and
					// every reported error is a 7.2 error about CreationDate or ModificationDate.
					// One other error, or no bad zone, keeps the failure. An empty error list also
					// keeps the failure.
					if(isMauvaiseTimeZone){
						/* Parcourir la liste des erreurs, test si oui ou si non elle 
						 * correspond bien à la vrai erreur de date */
						for (ValidationError error : result.getErrorsList()) {
							if (error.getErrorCode().equals("7.2") && (error.getDetails().contains("CreationDate") || error.getDetails().contains("ModificationDate")) ) {
								isFauxPositif = true;
							} else {
								isAutreErreur = true;
							}			
						}
					}

					//Est-on dans le cas d'un faux positif ?
					if(!isFauxPositif || isAutreErreur){
						//Pas faux positif
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le document n'est pas invariant [doucment:"+documentBean.getUrlDocument()+"]");
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Erreurs : ");	
						for (ValidationError error : result.getErrorsList()) {
							WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "\t Code d'erreurs : "+ error.getErrorCode() + ", d\u00c3\u00a9tails : " + error.getDetails());
						}
						documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
						isOk = false;
					}else{
						//Faux positif avéré
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Faux positif TimZone -09:30");
					}
					
					
				} 
				/* Erreurs lors de la validation du doc (error également visible au moment de l'appel à la méthode validate() */					
				} catch (SyntaxValidationException e) {
					// This catch must stay before the IOException catch, because the Preflight
					// validation exceptions extend IOException.
					result = e.getResult();								
					WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur de validation pdf", e);
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
					isOk = false;
				}
				/* Erreur lors de l'ouverture et Parsing du doc PDF */	
				catch (IOException e) {		
					WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur d'ouverture du pdf", e);
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
					isOk = false;
				} catch (Exception e) {
					WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur de traitement du pdf", e);
					documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
					isOk = false;
				} finally {
					// The preflight document is closed here whatever the validation gave.
					if (document != null) {
						try {
							document.close();
						} catch (IOException e) {
							WlSignerLog.log(WlSignerLogSeverityEnum.WARNING, "Erreur de Fermeture du flux pdf", e);
						}
					}					
				}				
			}

		}
		else {
			isOk = false;
		}									
		
		return isOk;
	}	
	
	/**
	 * Verifie si Invariance a été correctement réalisé pour un fichier XML,
	 * <ul>
	 * <li>Si active, test si la chaine "<![CDATA[" est contenue dans le xml</li>
	 * </ul>
	 * 
	 * @param typeDocumentBean
	 *            bean contenant les parametres du type de document Appel du service
	 * @param documentBean
	 *            bean document contenant les infos sur le document à charger
	 * @return <code>true</code> si document est invariant, <code>false</code> si ce n'est pas le cas ou si une erreur se produit
	 */	
	private boolean controlInvarianceXML(TypeDocumentBean typeDocumentBean, DocumentBean documentBean) {
		
		boolean isOk = true;		
				
		// Unlike the PDF check, this method does not look at the stop request.
		if(typeDocumentBean.isCheckVariance()) {

			List<String> tags = new ArrayList<String>(); 
			// Any CDATA section makes the XML non-invariant. The file is scanned line by line, and
			// the marker contains no line break, so it cannot be split across lines.
			tags.add("<![CDATA[");	

			BufferedReader bufferedReader = null;

			/* Parser le XML */ 
			try {
				// FileReader uses the platform default charset. The marker is ASCII, so it is
				// still found in ASCII-compatible encodings.
				bufferedReader = new BufferedReader(new FileReader(documentBean.getUrlDocumentLocal().getFile()));
				String line = null;

				// The scan stops at the first line containing a marker.
				while ((line = bufferedReader.readLine()) != null) {
					for (String tag : tags) {
						if (line.indexOf(tag) != -1) {
							documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
							isOk = false;
						}
					}
					if (!isOk) {
						break;
					}
				}

			} catch (IOException e) {
				WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur de validation xml", e);
				documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
				isOk = false;
			}  finally {
				if (bufferedReader != null) {
					try { 
						bufferedReader.close(); 
					} catch (IOException e) {
						WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Impossible de fermer le buffer", e);
					}
				}
			}
		}

		return isOk;				
	}	
	
	/**
	 * Vérifie pour chaque type d'affichage spécifique que le document est conforme
	 *  
	 * <ul>
	 * <li>Si PDF, tente de charger le document avec icePDF afin de voir si il peut etre traité par ce module d'affichage</li>
	 * </ul>
	 * 
	 * @param documentBean document contenant les infos sur le document à charger
	 * @return <code>true</code> si document conforme, <code>false</code> sinon 
	 */
	protected boolean controlDisplay(DocumentBean documentBean) {
						
		boolean isOk = true;			
		long currentTime = System.currentTimeMillis();
		
		// Types without a specific display check pass.
		if (TypeFileEnum.PDF.equals(documentBean.getTypeMIMEFile())) {						
			isOk = controlDisplayPDF(documentBean);
		} 
		else if (TypeFileEnum.TXT.equals(documentBean.getTypeMIMEFile())) {
			isOk = controlDisplayTXT(documentBean);
		} 
		else if (TypeFileEnum.XML.equals(documentBean.getTypeMIMEFile())) {
			// XML is displayed as text, so it gets the same check as TXT.
			isOk = controlDisplayTXT(documentBean);
		} 
		else if (TypeFileEnum.BMP.equals(documentBean.getTypeMIMEFile())) {		
			try {
				ImageIcon imageIcon = documentBean.getImage();
				// The bitmap must load completely. Any other load status, or a null icon, fails.
				// The flush releases the decoded image, which is only needed for this test.
				if (imageIcon != null && imageIcon.getImageLoadStatus() == MediaTracker.COMPLETE) {
					imageIcon.getImage().flush();
				}
				else {
					isOk = false;
				}
			}
			catch (IOException e) {
				//Si Impossible de charger le document
				isOk = false;
			}			
		}
		
		if (!isOk) {
			// Every display failure is reported as ERROR_FORMAT, whatever caused it.
			documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_FORMAT);
		}
		
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de controle d'affichage du document " + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
		
		return isOk;		
	}	
	
	/**
	 * Test l'affichage du document pdf et extrait les métadonnées et le texte brut
	 *  
	 * <ul>
	 * <li>Le bean document est récupere afin d'initialiser les champ métadonnées, texte etc ...</li>
	 * </ul>
	 * 
	 * @param documentBean document contenant les infos sur le document à charger
	 * @return <code>true</code> si document conforme, <code>false</code> sinon 
	 */	
	private boolean controlDisplayPDF(DocumentBean documentBean) {
			
		boolean isOk = true;
	
		Document document = null;				
		
		try {		
			document = new Document();			
			// The file must load in ICEpdf, and its metadata and text must both extract, for the
			// PDF to count as displayable.
			document.setFile(documentBean.getUrlDocumentLocal().getFile());
			documentBean.getMetadata();
			documentBean.pdfToText();
		// Exception lors du parsing
		} catch (PDFException e) {
			WlSignerLog.log("WLS-COR-0067 - Chargement du document pdf impossible [document:" + documentBean + "]", e, new Object[]{documentBean});
			isOk =  false;
		// Exception de sécurité (pdf crypté)
		} catch (PDFSecurityException e) {
			WlSignerLog.log("WLS-COR-0068 - Probl\u00c3\u00a8me de s\u00c3\u00a9curit\u00c3\u00a9 sur le document pdf [document:" + documentBean + "]", e, new Object[]{documentBean});
			isOk =  false;
		// Exception d'entrée sortie 
		} catch (IOException e) {
			WlSignerLog.log("WLS-COR-0069 - Erreur de lecture du flux du document [document:" + documentBean + "]", e, new Object[]{documentBean});
			isOk =  false;
		} catch (RetrieveMetadataException e) {
			WlSignerLog.log("WLS-COR-0087 - Impossible d'afficher les metadonn\u00c3\u00a9es du document {0}", e, new Object[]{documentBean});
			isOk =  false;
		} catch (ExtractTextException e) {
			WlSignerLog.log("WLS-COR-0122 - Impossible d'extraire le texte brut du document {0}" + documentBean, e, new Object[]{documentBean});
			isOk =  false;
		} finally {
			// Both the ICEpdf document and the bean's PDF document are released on success and on
			// failure, so the temp file is not left held open.
			if (document != null) {
				document.dispose();
				document = null;
			}
			documentBean.closePDDocument();
		}
		
		return isOk;	
	}	
	
	/**
	 * Test l'affichage du document XML et TXT
	 *  
	 * <ul>
	 * <li>Le bean document est récupere afin d'initialiser le composant d'affichage du texte</li>
	 * </ul>
	 * 
	 * @param documentBean document contenant les infos sur le document à charger
	 * @return <code>true</code> si document conforme, <code>false</code> sinon 
	 */	
	private boolean controlDisplayTXT(DocumentBean documentBean) {
						
		boolean isOk = true;
				
		try {		
			documentBean.getTextEditorPane();
		} 
		// Exception d'entrée sortie 
		catch (IOException e) {
			WlSignerLog.log("WLS-COR-0146 - Erreur lors du test de visualisation du document [document:{0}].", documentBean.getUrlDocumentLocal(), e);
			isOk =  false;
		}
		catch(OutOfMemoryError error) {
			WlSignerLog.log("WLS-COR-0147 - Pas assez de memoire pour charger le document [document:{0}].", error, new Object[]{documentBean.getUrlDocumentLocal()});
			isOk =  false;
		}

		return isOk;	
	}
	
	
	/**
	 * Récupère les entetes HTTP de la requete si elle existe
	 * @return les entetes HTTP de la requete si elle existe
	 */
	private Map<String,String> getHeadersRequete(){
		// Returns null when no signature parameters are loaded. The request then carries no extra
		// headers.
		return ParameterController.getInstance().getParamSignature() != null ? ParameterController.getInstance().getParamSignature().getRequeteHeaders() : null;
	}

	/**
	 * Indique si le chemin designe un fichier situe dans le dossier temporaire
	 * @param path chemin du fichier
	 * @return <code>true</code> si le fichier est dans le dossier temporaire, <code>false</code> sinon
	 */
	private boolean isInTempDirectory(String path) {
		try {
			// Canonical paths resolve ".." and symbolic links before the comparison.
			File base = new File(String.valueOf(WlSignerDirectory.tempDirectory())).getCanonicalFile();
			File target = new File(path).getCanonicalFile();
			// Path.startsWith compares whole name elements, so "/tmp/ab" does not contain
			// "/tmp/abc". The temp directory itself is rejected as a target. If either path cannot
			// be resolved, the file is rejected.
			return !target.equals(base) && target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}
	
	/* Controlers de l'état du thread */

	/**
	 * Setter de isAlive : à false pour demander l'arret du traitement.
	 */
	public synchronized void setIsAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	/**
	 * Permet de savoir si le traitement doit se poursuivre.
	 * Un arrêt demandé n'est signalé qu'une fois : l'indicateur est remis à true.
	 * 
	 * @return <code>true</code> si le traitement doit se poursuivre, <code>false</code> sinon
	 */
	public boolean isAlive() {
		
		// A stop request is consumed by the first check that sees it, because the flag is set back
		// to true. Every later call returns true again, so a caller that sees false must stop or
		// carry that result itself.
		if (!this.isAlive) {
			this.isAlive = true;
			this.stopRequested = true;
			return false;			
		}
		
		return true;		
	}

}

/*
 * Loads the signature parameters and keeps the result in one shared instance. The XML comes either
 * from a URL, downloaded into the temp directory, or from a string. Either way, its SHA-256 is
 * checked against crcParam before parsing. The XML is then unmarshalled with a Castor mapping into
 * a SignatureParameter and turned into a ParameterSignatureBean by TranscodeForParameterBean.
 * Last, document file names are checked. Callers read paramSignature, urlParamLocal and
 * urlCallback through the getters only after a loadParam call, because each load overwrites them.
 * Each failure is rethrown as a ParameterException whose CodeErrorEnum tells download or integrity
 * errors apart from content errors.
 */
package net.drarimex.wls.wlsigner.core.parameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.ParameterSignatureBean;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.CryptoException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.Sha256;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureParameter;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionHttpException;
import net.drarimex.wls.wlsigner.tools.file.FileException;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ResolverException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

/**
 * Only getInstance is synchronized, so concurrent loadParam calls on the shared instance overwrite
 * each other's fields.
 */
public class ParameterController {

	/**
	 * Instance du singleton ParameterController
	 */
	private static ParameterController instance = null;

	/**
	 * URL
	 */
	private URL urlParam = null;
	/**
	 * Local copy of the downloaded parameter file, named after the remote file with ".wlso"
	 * appended. The file variant of unMarshalParam reads from it, and a string load resets it to
	 * null.
	 */
	private URL urlParamLocal;

	/**
	 * Assigned before checkParam runs, so a load rejected for a bad file name still leaves this
	 * bean set.
	 */
	private ParameterSignatureBean paramSignature = null;

	/**
	 * L'url de callback.
	 */
	private String urlCallback = null;

	/**
	 * Constructeur privé du singleton ParameterController
	 */
	private ParameterController() {
	}

	/**
	 * Retourne l'instance du singleton ParameterController.
	 * 
	 * @return instance
	 */
	public static synchronized ParameterController getInstance() {
		// Lazy creation under the class lock, so the first caller builds the instance and later
		// callers get the same one.
		if (instance == null) {
			instance = new ParameterController();
		}
		return instance;
	}

	/**
	 * Retourne l'attribut paramSignature.
	 * 
	 * @return paramSignature
	 */
	public ParameterSignatureBean getParamSignature() {
		return paramSignature;
	}

	/**
	 * Retourne l'attribut urlParamLocal.
	 * 
	 * @return urlParamLocal
	 */
	public URL getUrlParamLocal() {
		return urlParamLocal;
	}

	/**
	 * Retourne l'url de callback.
	 * 
	 * @return urlCallback
	 */
	public String getUrlCallback() {
		return urlCallback;
	}

	/**
	 * Conserve l'url de callback puis charge le fichier de parametrage.
	 * 
	 * @param urlParam
	 * @param crcParam
	 * @param urlCallback
	 * @throws ParameterException
	 */
	public void loadParam(URL urlParam, String crcParam, String urlCallback) throws ParameterException {
		// The callback is stored before loading, so it stays set even when the load that follows
		// throws.
		this.urlCallback = urlCallback;
		loadParam(urlParam, crcParam);
	}

	/**
	 * Conserve l'url de callback puis charge le parametre sous forme de chaine de caractères.
	 * 
	 * @param stringParam
	 * @param crcParam
	 * @param urlCallback
	 * @throws ParameterException
	 */
	public void loadParam(String stringParam, String crcParam, String urlCallback) throws ParameterException {
		// As with the URL variant, the callback is kept even if parsing or the integrity check
		// fails.
		this.urlCallback = urlCallback;
		loadParam(stringParam, crcParam);
	}

	/**
	 * Charge le fichier de parametrage de la signature HTTPS puis 'unMarshal' le parametre.
	 * 
	 * @param urlParam
	 * @param crcParam
	 * @throws ParameterException
	 */
	public void loadParam(URL urlParam, String crcParam) throws ParameterException {
		// Used only for the timing log at the end, which is skipped when any step throws.
		long currentTime = System.currentTimeMillis();
		try {
			String nameFileParam = WlSignerFile.getFileName(urlParam);
			this.urlParam = urlParam;
			// The local path is the temp directory plus the URL's file name plus ".wlso". For
			// example, if getFileName yields "param.xml", the file lands at <temp>/param.xml.wlso.
			this.urlParamLocal = WlSignerFile.buildFileURL(WlSignerDirectory.tempDirectory() + File.separator
					+ nameFileParam + ".wlso");
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Chargement du fichier de parametre depuis l'url "
					+ this.urlParam);
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Deposer les parametres dans " + urlParamLocal);
			// The PKCS#11 library path configured for HTTPS is handed to the download call.
			String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
			WlSignerFile.downloadFile(urlParam, urlParamLocal, pathP11Lib);
			// Integrity is checked on the downloaded bytes before any parsing. A mismatch surfaces
			// here as a CryptoException.
			Sha256.checkIntegrityFile(urlParamLocal.getFile(), crcParam);
			// A ParameterException or ParameterInvalidException from parsing is not caught below,
			// so it keeps its own ERROR_LOAD_DATA_PARAMETER or ERROR_LOAD_FILE_PARAMETER code.
			unMarshalParam(crcParam);
		} catch (ConnectionHttpException e) {
			// Une reponse HTTP en erreur porte son code dans le message.
			throw new ParameterException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_CONNECTION);
		} catch (ConnectionException e) {
			// Other download, file and integrity failures map to ERROR_LOAD_FILE_PARAMETER. Parse
			// and content failures come from unMarshalParam with ERROR_LOAD_DATA_PARAMETER.
			throw new ParameterException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER);
		} catch (FileException e) {
			throw new ParameterException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER);
		} catch (CryptoException e) {
			throw new ParameterException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER);
		}
		// Reached only after a full successful load.
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
				"Temps de chargement des params sous forme de fichier xml : "
						+ (System.currentTimeMillis() - currentTime) + " ms");
	}

	/**
	 * Charge le parametre sous forme de chaine de caractères puis 'unMarshal' le parametre.
	 * 
	 * @param stringParam
	 * @param crcParam
	 * @throws ParameterException
	 */
	public void loadParam(String stringParam, String crcParam) throws ParameterException {
		long currentTime = System.currentTimeMillis();
		// Both URLs are cleared so getUrlParamLocal reports null after a string load, rather than
		// a file from an earlier URL load.
		urlParam = null;
		urlParamLocal = null;
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Chargement des parametres depuis une chaine de caracteres");
		unMarshalParam(stringParam, crcParam);
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
				"Temps de chargement des params sous forme de string : " + (System.currentTimeMillis() - currentTime)
						+ " ms");
	}

	/**
	 * Vérifie l'intégrité de la chaine de parametrage (xml format) et 'UnMarshal' le parametre.
	 * 
	 * @param stringParam
	 * @param crcParam
	 * @throws ParameterException
	 */
	private void unMarshalParam(String stringParam, String crcParam) throws ParameterException {
		try {
			// The string itself is hashed and compared with crcParam before the reader is built,
			// so unchecked text is never unmarshalled.
			Sha256.checkIntegrityString(stringParam, crcParam);
			unMarshalParam(new StringReader(stringParam), crcParam);
		} catch (CryptoException e) {
			throw new ParameterException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER);
		}
	}

	/**
	 * Charge le fichier de parametrage local (xml format) et 'UnMarshal' le parametre.
	 * 
	 * @param crcParam
	 * @throws ParameterException
	 */
	private void unMarshalParam(String crcParam) throws ParameterException {
		// The file is always decoded as UTF-8, whatever encoding its XML declaration names.
		String encoding = "UTF-8";
		try {
			// The stream is owned by the reader built next. The finally block of
			// unMarshalParam(Reader, String) closes that reader.
			FileInputStream fileParamDownload = new FileInputStream(urlParamLocal.getFile());
			InputStreamReader fileReader = new InputStreamReader(fileParamDownload, encoding);
			unMarshalParam(fileReader, crcParam);
		} catch (UnsupportedEncodingException e) {
			WlSignerLog.log(
					"WLS-COR-0062 - L'encodage utilisé pour lire le fichier de parametrage n'est pas supporté.", e);
			throw new ParameterException(
					"L'encodage utilisé pour lire le fichier de parametrage n'est pas supporté.", e,
					CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER);
		} catch (IOException e) {
			WlSignerLog.log(
					"WLS-COR-0053 - Impossible de charger les parametres d'entrée, fichier inaccessible.", e);
			throw new ParameterException(
					"Impossible de charger les parametres d'entrée, fichier inaccessible.", e,
					CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER);
		}
	}

	/**
	 * 'UnMarshal' le parametre.
	 * 
	 * @param readerParam
	 * @param crcParam
	 * @throws ParameterInvalidException
	 */
	private void unMarshalParam(Reader readerParam, String crcParam) throws ParameterInvalidException {

		// The mapping is reloaded from the classpath resource "/mappingParameter.xml" on every
		// call. A failure in that load gives a MappingException.
		try {
			Mapping mapping = new Mapping();
			InputStream inputStream = ParameterController.class.getResourceAsStream("/mappingParameter.xml");
			mapping.loadMapping(new InputSource(inputStream));
			XMLContext xmlContext = new XMLContext();
			xmlContext.addMapping(mapping);
			// Castor looks up class descriptors in this package. A failure there is reported as a
			// ResolverException.
			xmlContext.addPackage("net.drarimex.wls.wlsigner.core.parameter.xml");
			Unmarshaller unmarshaller = xmlContext.createUnmarshaller();
			unmarshaller.setClass(SignatureParameter.class);
			// Whitespace is kept as written. Any element or attribute the mapping does not know
			// makes unmarshalling fail instead of being skipped.
			unmarshaller.setWhitespacePreserve(true);
			unmarshaller.setIgnoreExtraElements(false);
			unmarshaller.setIgnoreExtraAttributes(false);
			SignatureParameter signatureParameter = (SignatureParameter) unmarshaller.unmarshal(readerParam);
			// The MalformedURLException and FileException caught below come from this transcoding
			// step, when it builds URLs from the XML.
			paramSignature = TranscodeForParameterBean.getInstance().fillParameterBeanWithSignatureParameter(
					signatureParameter, crcParam);
			// Runs on the bean just assigned to paramSignature and may still reject it.
			checkParam();

		} catch (MarshalException e) {
			WlSignerLog.log("WLS-COR-0054 - Impossible de charger les parametres d'entrée.", e);
			throw new ParameterInvalidException("Impossible de charger les parametres d'entrée.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
		} catch (ValidationException e) {
			WlSignerLog.log(
					"WLS-COR-0055 - Impossible de charger les parametres d'entrée, validation du schéma en erreur.",
					e);
			throw new ParameterInvalidException(
					"Impossible de charger les parametres d'entrée, validation du schéma en erreur.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
		} catch (MalformedURLException e) {
			WlSignerLog.log(
					"WLS-COR-0056 - Impossible de charger les parametres d'entrée, l'URL n'est pas valide.", e);
			throw new ParameterInvalidException(
					"Impossible de charger les parametres d'entrée, l'URL n'est pas valide.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
		} catch (FileException e) {
			WlSignerLog
					.log("WLS-COR-0057 - Impossible de charger les parametres d'entrée, l'URL de destination du document n'est pas valide.",
							e);
			throw new ParameterInvalidException(
					"Impossible de charger les parametres d'entrée, l'URL de destination du document n'est pas valide.",
					e, CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
		} catch (MappingException e) {
			WlSignerLog.log("WLS-COR-0156", e);
			throw new ParameterInvalidException("Impossible de charger le fichier de mapping du fichier de param.",
					e, CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
		} catch (ResolverException e) {
			WlSignerLog.log("WLS-COR-0157", e);
			throw new ParameterInvalidException("Impossible de charger les descriptors du param.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
		} finally {
			try {
				// The finally block closes the reader on success and on every failure. A failure
				// to close is only logged at INFO and never replaces the outcome.
				readerParam.close();
			} catch (IOException e) {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
						"Impossible de fermer le flux d'entrée du fichier de param.", e);
			}
		}
	}

	/**
	 * Contrôler sur les parpamètre d'entrée
	 * 
	 * @throws ParameterInvalidException
	 */
	private void checkParam() throws ParameterInvalidException {
		// Rejects any document whose file name contains "/" or "\". For example, "dir/a.pdf" fails
		// with ERROR_LOAD_DATA_PARAMETER, so a file name stays a bare name when joined with the
		// temp directory.
		for (DocumentBean doc : paramSignature.getListDocument()) {
			if (doc.getFileName().contains("/") || doc.getFileName().contains("\\")) {
				WlSignerLog.log("WLS-COR-0054 - Impossible de charger les parametres d'entrée.");
				throw new ParameterInvalidException("Impossible de charger les parametres d'entrée.",
						CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
			}
		}
	}

	@Deprecated
	protected static void dispose() {
		// Drops the shared instance so the next getInstance call builds a fresh one with empty
		// fields.
		instance = null;
	}
}

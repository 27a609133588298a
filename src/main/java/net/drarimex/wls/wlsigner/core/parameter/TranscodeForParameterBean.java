/*
 * Converts an unmarshalled SignatureParameter into the ParameterSignatureBean used by
 * ParameterController. As a side effect, it sets the signature policy URL on the
 * SignaturePolicyController singleton. Each XML document becomes a DocumentBean with its initial
 * statuses and two temp-directory paths: the local copy of the document and a uniquely named
 * signature file. A document whose file name repeats an earlier one, ignoring case, is rejected.
 * Optional sections (deposit URLs, default attribute values, request headers, result frame) are
 * copied only when present, and the result frame's visibility defaults to true.
 */
package net.drarimex.wls.wlsigner.core.parameter;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.ParameterSignatureBean;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.parameter.xml.Document;
import net.drarimex.wls.wlsigner.core.parameter.xml.Documents;
import net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeader;
import net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeaders;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttribute;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttributes;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureParameter;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignaturePolicy;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerString;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

/**
 * Holds no state, so the single shared instance only makes access uniform. getInstance is
 * protected and so reachable from this package, which is how ParameterController gets it.
 */
public class TranscodeForParameterBean {

	private static TranscodeForParameterBean instance;

	/**
	 * Constructeur.
	 */
	private TranscodeForParameterBean() {
	}

	/**
	 * Renvoi la bonne instance d'un TranscodeForParameterBean
	 * 
	 * @return instance
	 */
	protected static synchronized TranscodeForParameterBean getInstance() {
		if (instance == null) {
			instance = new TranscodeForParameterBean();
		}
		return instance;
	}

	/**
	 * Remplir un objet ParameterSignatureBean avec l'objet SignatureParameter
	 * 
	 * @param signatureParameter
	 * @param crcParam
	 * @return new ParameterSignatureBean
	 * @throws MalformedURLException
	 * @throws FileException
	 * @throws ParameterInvalidException
	 */
	protected ParameterSignatureBean fillParameterBeanWithSignatureParameter(SignatureParameter signatureParameter,
			String crcParam) throws MalformedURLException, FileException, ParameterInvalidException {

		ParameterSignatureBean parametreSignatureBean = new ParameterSignatureBean();
		// crcParam is stored in the bean so the expected parameter hash travels with the loaded
		// parameters.
		parametreSignatureBean.setCrcParam(crcParam);

		// SignaturePolicy
		SignaturePolicy polXml = signatureParameter.getSignaturePolicy();
		// The policy URL goes to the SignaturePolicyController singleton, not into the bean, and
		// this happens before the documents are read, so it stays changed even if a later step
		// throws.
		SignaturePolicyController.getInstance().setUrlSignaturePolicy(new URL(polXml.getUrl()));

		// List de Documents
		if (signatureParameter.getDocuments() != null) {
			// When there is no Documents element, the bean keeps whatever list it was created
			// with.
			parametreSignatureBean.setListDocument(fillListDocumentBeanWithDocuments(signatureParameter
					.getDocuments()));
		}

		// URL de dépot des Log de signature
		if (signatureParameter.getSignatureURL() != null && signatureParameter.getSignatureURL().getLOG() != null) {
			// The log deposit URL is optional. A malformed value raises MalformedURLException to
			// the caller.
			parametreSignatureBean.setUrlDepotLog(new URL(signatureParameter.getSignatureURL().getLOG().getUrl()));
		}

		// URL de dépot des signatures
		if (signatureParameter.getSignatureURL() != null && signatureParameter.getSignatureURL().getXMLSIG() != null) {
			// The XMLSIG deposit URL is handled the same way, with each of the two URLs present or
			// absent on its own.
			parametreSignatureBean.setUrlDepotSignature(new URL(signatureParameter.getSignatureURL().getXMLSIG()
					.getUrl()));
		}

		// Liste des valeurs par défaut des attributs de signatures
		parametreSignatureBean
		.setListDefaultValueOfAttributSignature(fillListValueDefautOfAttributSignatureWithSignatureAttributs(signatureParameter
				.getSignatureAttributes()));

		// Attribut Header
		if (signatureParameter.getRequeteHeaders() != null) {
			parametreSignatureBean.setRequeteHeaders(fillMapRequeteHeadersWithRequeteHeaders(signatureParameter
					.getRequeteHeaders()));
		}

		// Paramètre affichage picto résultat de signature
		if (signatureParameter.getFrameResult() != null) {
			parametreSignatureBean.setViewResult(signatureParameter.getFrameResult().isVisible());
		} else {
			parametreSignatureBean.setViewResult(true);
		}
		return parametreSignatureBean;
	}

	/**
	 * Remplir une liste d'objet DocumentBean avec l'objet Documents
	 * 
	 * @param documents
	 * @return listDocument
	 * @throws ParameterInvalidException
	 * @throws MalformedURLException
	 * @throws FileException
	 */
	private List<DocumentBean> fillListDocumentBeanWithDocuments(Documents documents)
			throws ParameterInvalidException, MalformedURLException, FileException {
		List<DocumentBean> listDocument = new ArrayList<DocumentBean>();
		for (Document docXml : documents.getDocument()) {
			// Each document is checked against the ones already added before it is itself added.
			// The first of two clashing names is kept and the second raises the error.
			checkCoherenceDocument(listDocument, docXml);
			listDocument.add(fillDocumentBeanWithDocument(docXml));
		}
		return listDocument;
	}

	/**
	 * Remplir une liste d'objet AttributeSignatureBean avec l'objet SignatureAttributes
	 * 
	 * @param signatureAttributes
	 * @return listValueDefautOfAttibutSignature
	 */
	private List<AttributSignatureBean> fillListValueDefautOfAttributSignatureWithSignatureAttributs(
			SignatureAttributes signatureAttributes) {
		// Returns null when the XML has no SignatureAttributes element, but an empty list when the
		// element is there with no entries.
		List<AttributSignatureBean> listValueDefautOfAttributSignature = null;
		if (signatureAttributes != null) {
			listValueDefautOfAttributSignature = new ArrayList<AttributSignatureBean>();
			for (SignatureAttribute attrSigXml : signatureAttributes.getSignatureAttribute()) {
				AttributSignatureBean attrSig = new AttributSignatureBean();
				attrSig.setValDefault(attrSigXml.getDefaultValue());
				attrSig.setName(attrSigXml.getName());
				listValueDefautOfAttributSignature.add(attrSig);
			}
		}

		return listValueDefautOfAttributSignature;
	}

	/**
	 * Verifier la coherence du Document a transferer
	 * 
	 * @param listDocument
	 * @param docXml
	 * @throws ParameterInvalidException
	 */
	private void checkCoherenceDocument(List<DocumentBean> listDocument, Document docXml)
			throws ParameterInvalidException {
		for (DocumentBean documentBean : listDocument) {
			// The comparison ignores case, so "Contrat.pdf" followed by "contrat.PDF" is rejected
			// as a duplicate.
			if (docXml.getFilename().equalsIgnoreCase(documentBean.getFileName())) {
				WlSignerLog.log("WLS-COR-0144 - Le fileName est identique [fileName : {0}]", docXml.getFilename());
				throw new ParameterInvalidException("Le fileName est identique [fileName:" + docXml.getFilename()
						+ "]", CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER);
			}
		}
	}

	/**
	 * Remplir un objet DocumentBean avec l'objet Document
	 * 
	 * @param document
	 * @return new DocumentBean
	 * @throws MalformedURLException
	 * @throws FileException
	 */
	private DocumentBean fillDocumentBeanWithDocument(Document document) throws MalformedURLException, FileException {
		DocumentBean documentBean = new DocumentBean();
		documentBean.setCrc(document.getCrc());
		documentBean.setId(document.getId());
		documentBean.setNameDocument(document.getName());
		documentBean.setUrlDocument(new URL(document.getUrl()));
		documentBean.setFileName(document.getFilename());
		// The XML MIME type value is mapped to a TypeFileEnum through its MIME string.
		documentBean.setTypeMIMEFile(TypeFileEnum.findTypeFileEnumByMIMEType(document.getMimetype().value()));
		// Every document starts unselected, unsigned and not yet uploaded.
		documentBean.setSelected(false);
		documentBean.setStatusSignatureEnum(StatusSignatureEnum.NONE);
		documentBean.setStatusDocumentEnum(StatusDocumentEnum.NOT_YET_UPLOAD);
		// chemin du dossier temporaire
		documentBean.setUrlDocumentLocal(WlSignerFile.buildFileURL(new File(WlSignerDirectory.tempDirectory(),
				documentBean.getFileName()).toString() + ".wlso"));

		// The signature file name is derived from urlDocumentLocal, so that field must be set
		// first, as it is just above.
		String fileName = getNameFileSignatureForDocumentBean(documentBean);
		String file = new File(WlSignerDirectory.tempDirectory(), fileName).toString();
		documentBean.setUrlXadesSignatureLocal(WlSignerFile.buildFileURL(file));

		return documentBean;
	}

	/**
	 * Retourne le nom du fichier de signature avec 'id du document + nom du document + nombre aléatoire + date'
	 * 
	 * @param documentBean
	 * @return stringBuilder.toString()
	 */
	private String getNameFileSignatureForDocumentBean(DocumentBean documentBean) {
		StringBuilder stringBuilder = new StringBuilder();
		if (documentBean.getId() != null) {
			stringBuilder.append(documentBean.getId());
			stringBuilder.append("_");
		}
		// The ".wlso" suffix added for the local copy is removed before the extension is stripped.
		// For example, ".../contrat.pdf.wlso" becomes ".../contrat.pdf".
		String file = documentBean.getUrlDocumentLocal().getFile();
		if (documentBean.getUrlDocumentLocal().getFile()
				.toLowerCase().endsWith(".wlso")) {
			file = file.substring(0, file.length()
					- (".wlso".length()));
		}
		try {
			stringBuilder.append(WlSignerFile.getFileNameWhithoutExtension(WlSignerFile
					.buildFileURL(file)));
		} catch (FileException e) {
			e.printStackTrace();
		}
		stringBuilder
				.append("_SIG_");
		stringBuilder.append(WlSignerString.paddingRandomNumberAtFour());
		stringBuilder.append("_");
		// The current time is formatted with DATE_PATTERN_SIG_XML, so two loads of the same
		// parameters produce different signature file names.
		stringBuilder.append(WlSignerDate.formatDate(new Date(),
				WlSignerDate.PatternFormatDateEnum.DATE_PATTERN_SIG_XML));
		stringBuilder
				.append(".xml");

		return stringBuilder.toString();
	}

	/**
	 * Remplir une MAP des Headers avec l'objet RequeteHeaders
	 * 
	 * @param requeteHeaders
	 * @return mapRequeteHeaders
	 */
	private Map<String, String> fillMapRequeteHeadersWithRequeteHeaders(RequeteHeaders requeteHeaders) {
		Map<String, String> mapRequeteHeaders = new HashMap<String, String>();
		for (RequeteHeader requeteHeader : requeteHeaders.getRequeteHeader()) {
			// When a header name appears twice, the later value replaces the earlier one in the
			// map.
			mapRequeteHeaders.put(requeteHeader.getName(), requeteHeader.getValue());
		}

		return mapRequeteHeaders;
	}
}

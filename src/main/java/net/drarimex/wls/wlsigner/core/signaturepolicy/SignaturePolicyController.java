package net.drarimex.wls.wlsigner.core.signaturepolicy;

import static net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum.DEBUG;
import static net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum.INFO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.AnomalyBean;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.bean.TypeDocumentBean;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.InternallyDetached;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64Util;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64UtilException;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.WlSignerString;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionHttpException;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ResolverException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * La classe {@link SignaturePolicyController} gère la politique de signature (téléchargement, et vérifications
 * syntaxique, sémantique et fonctionnelle (validité de la période et validité du certificat de traitement)).</p>
 *
 *
 */

public class SignaturePolicyController {

	/**
	 * instance de la classe.
	 */
	private static SignaturePolicyController instance = null;

	/**
	 * Fichier contenant le certificat de l'AC émettrice du certificat de la signature de la politique.
	 */
	private static final String NAME_CERT_AC_PS = WlSignerProperties.getValue("wlsigner_core", "CERT_AC_PS");

	/**
	 * Cle permettant de mapper les informations de la politique de signature dans la map des attributs de signature.
	 */
	private static final String INFO_SIGNATURE_POLICY = WlSignerProperties.getValue("wlsigner_core", "INFO_SIGNATURE_POLICY");

	/**
	 * Cle permettant de mapper le contexte de signature dans la map des attributs de signature.
	 */
	private static final String CONTEXT_SIGNATURE = WlSignerProperties.getValue("wlsigner_core", "CONTEXT_SIGNATURE");

	/**
	 * politique de signature.
	 */
	private SignaturePolicyBean signaturePolicy = null;

	/**
	 * URL du certificat de la signature de la politique de signature.
	 */
	private URL urlCertificatACPS = null;

	/**
	 * l'URL de la politique de signature.
	 */
	private URL urlSignaturePolicy = null;
	/**
	 * l'URL temporaire de la politique de signature.
	 */
	private URL urlTempSignaturePolicy = null;

	/**
	 * La map contenant la valeur des attributs de signature.
	 */
	private Map<String, Object> mapAttributSignature;

	/**
	 * Context des mappings castor.
	 */
	private XMLContext xmlContext;

	/**
	 * Retourne l'instance du controller.
	 *
	 * @return l'instance du controller
	 */
	public static SignaturePolicyController getInstance() {
		// Lazily created on first use. A concurrent first call can build more than one instance.
		if (instance == null) {
			instance = new SignaturePolicyController();
		}
		return instance;
	}

	/**
	 * Constructeur prive.
	 */
	private SignaturePolicyController() {
	}

	/**
	 * Chargement la PS à partir de l'URL.
	 *
	 * @param urlSignaturePolicy
	 *            = l'url permettant d'accéder à la politique de signature
	 * @throws SignaturePolicyException
	 *             erreur survenu lors du chargement de la politique de signature
	 */
	public void loadSignaturePolicy(final URL urlSignaturePolicy) throws SignaturePolicyException {
		long currentTime = System.currentTimeMillis();

		try {

			final String nameFilePS = WlSignerFile.getFileName(urlSignaturePolicy);

			WlSignerLog.log(INFO, "Chargement de la politique de signature depuis "
					+ urlSignaturePolicy.toString());

			// The download goes to the temp directory under the policy file name plus ".wlso". For
			// example, "ps.xml" is stored as "ps.xml.wlso", so loading the same name again
			// overwrites the earlier copy.
			this.urlTempSignaturePolicy = WlSignerFile.buildFileURL(new File(WlSignerDirectory.tempDirectory(), nameFilePS + ".wlso").getPath());

			// Chargement du fichier de la politique de signature
			final String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
			// The headers may be null when no signature parameters are set.
			WlSignerFile.downloadFile(urlSignaturePolicy, urlTempSignaturePolicy, this.getHeadersRequete(), pathP11Lib);

			long currentTimeUnMarchal = System.currentTimeMillis();
			// Au format DSS, la signature XML-DSig est vérifiée sur le fichier téléchargé.
			final boolean formatDSS = this.verifySignatureDSS();
			final Class<?> policyClass = formatDSS ? InternallyDetached.class : SignedSignaturePolicy.class;
			final Object signedSignaturePolicy = unMarshal(policyClass);
			WlSignerLog.log(DEBUG, "Temp de chargement de la PS : " + (System.currentTimeMillis() - currentTimeUnMarchal) + " ms");

			// Order matters here. Transcoding fills signaturePolicy, which checkCoherence reads.
			// The signature is checked on the Castor objects, so it does not depend on the
			// transcoded bean. The signaturePolicy field is already replaced by the time a later
			// step throws.
			this.transcodeSignedSignaturePolicy(signedSignaturePolicy);
			if (!formatDSS) {
				this.verifySignature((SignedSignaturePolicy) signedSignaturePolicy);
			}
			this.checkCoherence();
		} catch (final ConnectionHttpException e) {
			// Une reponse HTTP en erreur porte son code dans le message.
			throw new SignaturePolicyException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_CONNECTION);
		} catch (final ConnectionException e) {
			throw new SignaturePolicyException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_SIGNATURE_POLICY);
		} catch (final FileException e) {
			throw new SignaturePolicyException(e.getMessage(), e, CodeErrorEnum.ERROR_LOAD_FILE_SIGNATURE_POLICY);
		} finally {
			// Dropping the Castor context after every load, even a failed one, makes the next call
			// to getXmlContext rebuild it from the mapping file. Any code that uses the context
			// must run before this point or build its own.
			xmlContext = null;
		}

		WlSignerLog.log(DEBUG, "Temp de chargement et de contrôle de la PS : " + (System.currentTimeMillis() - currentTime) + " ms");
	}

	/**
	 * Transforme le fichier XML de la politique de signature en Object.
	 *
	 * @param policyClass
	 *            la classe de l'élément racine
	 * @return la politique de signature
	 * @throws FileException
	 *             Levee si le fichier est inaccessible ou si son encodage n'est pas supporte
	 * @throws SignaturePolicyInvalidException
	 *             signaturePolicyInvalidException
	 */
	private <T> T unMarshal(final Class<T> policyClass) throws FileException, SignaturePolicyInvalidException {
		T signedSignaturePolicy;
		InputStreamReader is = null;
		try {
			is = new InputStreamReader(new FileInputStream(urlTempSignaturePolicy.getFile()), "UTF-8");
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			final Unmarshaller unmarshaller = this.getXmlContext().createUnmarshaller();
			unmarshaller.setClass(policyClass);
			// Whitespace is kept so that text values re-marshal in verifySignature exactly as they
			// were signed. Trimming them would change the canonical bytes.
			unmarshaller.setWhitespacePreserve(true);
			// On valide completement la syntaxe de la PS
			unmarshaller.setIgnoreExtraElements(false);
			unmarshaller.setIgnoreExtraAttributes(false);
			signedSignaturePolicy = policyClass.cast(unmarshaller.unmarshal(factory.newDocumentBuilder().parse(new InputSource(is))));

		} catch (final FileNotFoundException e) {
			WlSignerLog.log("WLS-COR-0039 - Impossible de charger la politique de signature, fichier inaccessible.", e);
			throw new FileException("Impossible de charger la politique de signature, fichier inaccessible.", e);

		} catch (final MarshalException e) {
			WlSignerLog.log("WLS-COR-0040 - Impossible de charger la politique de signature.", e);
			throw new SignaturePolicyInvalidException("Impossible de charger la politique de signature.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);

		} catch (final ValidationException e) {
			// Cette exception peut etre due a un parsing invalide, mais aussi a
			// une donnee non conforme au schema
			WlSignerLog.log("WLS-COR-0041 - Impossible de charger la politique de signature, validation du schéma en erreur.", e);
			throw new SignaturePolicyInvalidException("Validation du schéma en erreur", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);

		} catch (final UnsupportedEncodingException e) {
			WlSignerLog.log("WLS-COR-0064 - L'encodage utilisé pour lire le fichier de la politique de signature n'est pas supporté.", e);
			throw new FileException("L'encodage utilisé pour lire le fichier de la politique de signature n'est pas supporté.", e);

		} catch (final IOException e) {
			WlSignerLog.log("WLS-COR-0039 - Impossible de charger la politique de signature, fichier inaccessible.", e);
			throw new FileException("Impossible de charger la politique de signature, fichier inaccessible.", e);

		} catch (final SAXException | ParserConfigurationException e) {
			WlSignerLog.log("WLS-COR-0040 - Impossible de charger la politique de signature.", e);
			throw new SignaturePolicyInvalidException("Impossible de charger la politique de signature.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (final IOException e) {
					WlSignerLog.log(INFO, "Impossible de fermer le flux de la politique de signature");
				}
			}
		}

		return signedSignaturePolicy;
	}

	/**
	 * Transcodage du bean {@link SignedSignaturePolicy} ou {@link InternallyDetached} vers le bean {@link SignaturePolicyBean}.
	 *
	 * @param signedSignaturePolicy
	 *            le bean transcode
	 * @throws SignaturePolicyInvalidException
	 *             signaturePolicyInvalidException
	 */
	private void transcodeSignedSignaturePolicy(final Object signedSignaturePolicy) throws SignaturePolicyInvalidException {
		try {
			signaturePolicy = signedSignaturePolicy instanceof InternallyDetached
					? TranscodeForSignaturePolicyBeanDSS.getInstance().fillSignaturePolicyBeanWithSignaturePolicy((InternallyDetached) signedSignaturePolicy)
					: TranscodeForSignaturePolicyBean.getInstance().fillSignaturePolicyBeanWithSignaturePolicy((SignedSignaturePolicy) signedSignaturePolicy);
		} catch (final ParseException e) {
			WlSignerLog.log("WLS-COR-0042 - Impossible de charger la politique de signature, données en erreur.", e);
			throw new SignaturePolicyInvalidException("Données en erreur", e, CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		} catch (final MalformedURLException e) {
			WlSignerLog.log("WLS-COR-0029 - Les urls de depot des logs et des signatures ne sont pas correcte.", e);
			throw new SignaturePolicyInvalidException("Les urls de depot des logs et des signatures ne sont pas correcte", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		} catch (final CertificateException e) {
			WlSignerLog.log("WLS-COR-0078 - Impossible de récupérer les certificats des autorités de certification.", e);
			throw new SignaturePolicyInvalidException("Impossible de récupérer les certificats des autorités de certification.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		} catch (final WlSignerBase64UtilException e) {
			WlSignerLog.log("WLS-COR-0088 - Impossible de décodé les informations en base64.", e);
			throw new SignaturePolicyInvalidException("Impossible de décodé les informations en base64.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		}
	}

	/**
	 * Vérifie que la politique de signature a une période de validité valide.
	 *
	 * @throws SignaturePolicyInvalidException
	 *             signaturePolicyInvalidException
	 */
	private void checkCoherence() throws SignaturePolicyInvalidException {
		long currentTime = System.currentTimeMillis();
		Date now = new Date();
		WlSignerLog.log(INFO, "Vérification de la période de validitée de la PS.");

		// The policy is accepted when startDate <= now <= endDate. Dates equal to the current
		// millisecond still pass, because after and before are strict. Both dates must be
		// non-null.
		if (signaturePolicy.getStartDate().after(now) || signaturePolicy.getEndDate().before(now)) {
			WlSignerLog.log("WLS-COR-0035 - La période de validité de la politique de signature n'est pas correcte.");
			throw new SignaturePolicyInvalidException("La période de validité de la politique de signature n'est pas correcte.",
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		}

		WlSignerLog.log(DEBUG, "Temp de controle de la coherence de la PS : " + (System.currentTimeMillis() - currentTime) + " ms");
	}

	/**
	 * Vérifie la signature de la politique de signature.</p>
	 *
	 * @param signedSignaturePolicy
	 *            = la politique de signature
	 * @throws SignatureOfSignaturePolicyInvalidException
	 *             = exception technique
	 */
	@SuppressWarnings("unused")
	public void verifySignature(final SignedSignaturePolicy signedSignaturePolicy) throws SignatureOfSignaturePolicyInvalidException {
		WlSignerLog.log(INFO, "Vérification de la signature de la politique de signature.");
		long currentTime = System.currentTimeMillis();

		// A null policy skips verification entirely, and only the elapsed time is logged.
		if (null != signedSignaturePolicy) {

			// The algorithm name comes from the signed document itself and is resolved outside the
			// try block. An unknown name therefore surfaces with the exception from
			// creationSignature, not the rewrapped one below.
			final Signature maSig = this.creationSignature(signedSignaturePolicy.getSignature().getSignatureAlgorithm().value());
			final StringWriter stringWriter = new StringWriter();

			try {
				// On extraie le bloc de la politique de signature pour pouvoir le verifier
				final Marshaller marshaller = this.getXmlContext().createMarshaller();
				// Indentation is switched off because the signature covers this re-serialized
				// SignaturePolicy block, not the downloaded bytes. Inclusive canonicalization
				// keeps whitespace between elements, so any added indentation would change the
				// digest and make verification fail.
				marshaller.setProperty("org.exolab.castor.indent", "false");
				marshaller.setWriter(stringWriter);
				marshaller.marshal(signedSignaturePolicy.getSignaturePolicy());

				// On recupere le certificat de verification
				final byte[] certDecode = WlSignerBase64Util.decode(signedSignaturePolicy.getSignature().getX509Certificate().getBytes());
				// On recupere le certificat sous forme de X509Certificate
				final CertificateFactory cf = CertificateFactory.getInstance("X.509");
				final X509Certificate x509Certificate = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certDecode));

				// Vérification de la validité du certificat
				verifyValidyCertificate(x509Certificate);

				// On initialise pour la vérification
				maSig.initVerify(x509Certificate.getPublicKey());

				// Vérification des données canonisées avec la signatureValue
				maSig.update(canonicalize(stringWriter));

				if (!maSig.verify(WlSignerBase64Util.decode(signedSignaturePolicy.getSignature().getSignatureValue()))) {
					throw new SignatureOfSignaturePolicyInvalidException("La signature de la politique de signature n'est pas valide.",
							CodeErrorEnum.ERROR_CONFORMITY_SIGNATURE_POLICY);
				}

				WlSignerLog.log(INFO, "Vérification de la signature de la politique de signature effectuée avec succès.");
			} catch (final Exception e) {
				WlSignerLog.log("WLS-COR-0044 - La signature de la politique de signature n'est pas valide.");
				throw new SignatureOfSignaturePolicyInvalidException("Signature de la politique de signature non valide.", e,
						CodeErrorEnum.ERROR_CONFORMITY_SIGNATURE_POLICY);
			}
		}
		WlSignerLog.log(DEBUG, "Temp de verification de la signature de la PS : " + (System.currentTimeMillis() - currentTime) + " ms");
	}

	/**
	 * Vérifie la signature XML-DSig d'une politique de signature au format DSS : la racine internally-detached
	 * contient la politique (signaturePolicy, d'attribut Id) et sa signature, qui la référence par "#" + Id.
	 *
	 * @return false si le fichier n'est pas une politique au format DSS
	 * @throws SignatureOfSignaturePolicyInvalidException
	 *             = signature ou certificat de signature non valide
	 */
	private boolean verifySignatureDSS() throws SignatureOfSignaturePolicyInvalidException {
		final Element root;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(new File(urlTempSignaturePolicy.getFile())).getDocumentElement();
		} catch (final Exception e) {
			// La lecture castor signale les fichiers illisibles
			return false;
		}
		if (root.getNamespaceURI() != null || !"internally-detached".equals(root.getLocalName())) {
			return false;
		}
		WlSignerLog.log(INFO, "Vérification de la signature XML-DSig de la politique de signature.");
		try {
			final Element policy = (Element) root.getElementsByTagName("signaturePolicy").item(0);
			policy.setIdAttributeNS(null, "Id", true);
			final Element signature = (Element) root.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
			final String certificate = signature.getElementsByTagNameNS(XMLSignature.XMLNS, "X509Certificate").item(0).getTextContent();
			final X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
					new ByteArrayInputStream(WlSignerBase64Util.decode(certificate)));

			// Vérification de la validité du certificat
			verifyValidyCertificate(x509Certificate);

			final DOMValidateContext context = new DOMValidateContext(KeySelector.singletonKeySelector(x509Certificate.getPublicKey()), signature);
			final XMLSignature xmlSignature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context);
			// La signature ne doit porter que sur la politique
			boolean isOk = true;
			for (final Object reference : xmlSignature.getSignedInfo().getReferences()) {
				isOk &= ("#" + policy.getAttribute("Id")).equals(((Reference) reference).getURI());
			}
			if (!isOk || !xmlSignature.validate(context)) {
				throw new SignatureOfSignaturePolicyInvalidException("La signature de la politique de signature n'est pas valide.",
						CodeErrorEnum.ERROR_CONFORMITY_SIGNATURE_POLICY);
			}
			WlSignerLog.log(INFO, "Vérification de la signature de la politique de signature effectuée avec succès.");
		} catch (final Exception e) {
			WlSignerLog.log("WLS-COR-0044 - La signature de la politique de signature n'est pas valide.");
			throw new SignatureOfSignaturePolicyInvalidException("Signature de la politique de signature non valide.", e,
					CodeErrorEnum.ERROR_CONFORMITY_SIGNATURE_POLICY);
		}
		return true;
	}

	/**
	 * Crée un Objet de signature avec l'algo passé en paramètres
	 *
	 * @param algoSignature
	 *            algorithme de signature
	 * @return un objet de signature
	 * @throws SignatureOfSignaturePolicyInvalidException
	 *             = exception technique
	 */
	private Signature creationSignature(final String algoSignature) throws SignatureOfSignaturePolicyInvalidException {
		Signature maSig = null;

		try {
			// On crée l'objet signature
			maSig = Signature.getInstance(algoSignature);
		} catch (final NoSuchAlgorithmException e) {
			throw new SignatureOfSignaturePolicyInvalidException("Algorithme de signature non reconnu.", e);
		}

		return maSig;
	}

	/**
	 * Canonise la politique de signature.
	 *
	 * @param stringWriter
	 *            le writer contenant la politique de signature
	 * @return la politique de signature canonisée
	 * @throws SignatureOfSignaturePolicyInvalidException
	 *             = exception technique
	 */
	private byte[] canonicalize(final StringWriter stringWriter) throws SignatureOfSignaturePolicyInvalidException {
		byte[] fluxPS = null;

		// The XML Security library must be initialized before Canonicalizer.getInstance can
		// resolve an algorithm URI.
		Init.init();

		Canonicalizer c14n = null;
		try {
			// This is inclusive XML canonicalization 1.0 without comments. The signer must have
			// used the same algorithm on the same block.
			c14n = Canonicalizer.getInstance("http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
			// The marshalled text is encoded as UTF-8 before canonicalization, matching the
			// encoding used to read the file.
			final ByteArrayOutputStream fluxC14n = new ByteArrayOutputStream();
			c14n.canonicalize(stringWriter.toString().getBytes("UTF-8"), fluxC14n, false);
			fluxPS = fluxC14n.toByteArray();
		} catch (final Exception e) {
			WlSignerLog.log("WLS-COR-0084 - Impossible de verifier la signature de la politique de signature.", e);
			throw new SignatureOfSignaturePolicyInvalidException("Impossible de verifier la signature de la politique de signature.", e,
					CodeErrorEnum.ERROR_CONFORMITY_SIGNATURE_POLICY);
		}
		return fluxPS;
	}

	/**
	 * Vérifie le certificat de signature.
	 *
	 * @param certificate
	 *            le certificat X.509
	 */
	private void verifyValidyCertificate(final X509Certificate certificate) throws CertificateInvalidException {
		WlSignerLog.log(INFO, "Vérification de la validité du certificat.");

		// Chargement du certificat de l'AC dans un certificateBean
		final X509Certificate certAC = loadACIssuer();
		final CertificateBean certToVerifiy = new CertificateBean();
		certToVerifiy.setX509Certificate(certificate);
		if (!certToVerifiy.verifySignatureAC(certAC)) {
			WlSignerLog.log("WLS-COR-0048 - La signature du certificat de la politique de signature n'est pas valide.");
			throw new CertificateInvalidException("La signature du certificat de la PS n'est pas valide.");
		}
		WlSignerLog.log(INFO, "Le certificat de signature est valide.");
	}

	/**
	 * Chargement du certificat de l'AC qui a émis le certificat de la signature de la politique de signature.
	 *
	 * @return le certificat de l'AC qui a émis le certificat de la signature de la PS
	 */
	private X509Certificate loadACIssuer() throws CertificateInvalidException {

		X509Certificate certAC = null;
		File finACCert = null;
		// setUrlCertificatACPS must have been called before a policy is loaded. A null URL fails
		// here with a NullPointerException that none of the catch blocks below handle.
		WlSignerLog.log(INFO, "Recuperation du certificat de l'AC qui a emis le certificat de signature de la PS:" + urlCertificatACPS + NAME_CERT_AC_PS);
		try {

			// The CA file URL is formed by appending NAME_CERT_AC_PS to the path, so the
			// configured path must end with "/". For example, path "/certs/" and name "ac.cer"
			// give "/certs/ac.cer", while "/certs" gives "/certsac.cer". Any query or fragment of
			// urlCertificatACPS is not carried over, and a port of -1 keeps the protocol default.
			URL urlSrc = new URL(urlCertificatACPS.getProtocol(), urlCertificatACPS.getHost(), urlCertificatACPS.getPort(),
					urlCertificatACPS.getPath() + NAME_CERT_AC_PS);
			final URL urlTemp = WlSignerFile.buildFileURL(new File(WlSignerDirectory.tempDirectory(), NAME_CERT_AC_PS + ".wlso").getPath());
			final String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
			WlSignerFile.downloadFile(urlSrc, urlTemp, this.getHeadersRequete(), pathP11Lib);
			finACCert = new File(urlTemp.getFile());
			final FileInputStream inStream = new FileInputStream(urlTemp.getFile());
			certAC = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inStream);
			inStream.close();
			WlSignerLog.log(INFO, "Recuperation du certificat de l'AC qui a emis le certificat de signature de la PS :DN="
					+ certAC.getSubjectX500Principal());
		} catch (final MalformedURLException e) {
			WlSignerLog.log("WLS-COR-0130 - Impossible d'accèder au certificat de l'autorité de certification [{0}].",
					new Object[] { urlCertificatACPS + NAME_CERT_AC_PS, e });
			throw new CertificateInvalidException("Impossible d'accèder au certificat de l'autorité de certification.", e);
		} catch (final IOException e) {
			WlSignerLog.log("WLS-COR-0130 - Impossible d'accèder au certificat de l'autorité de certification [{0}].",
					new Object[] { urlCertificatACPS + NAME_CERT_AC_PS, e });
			throw new CertificateInvalidException("Impossible d'accèder au certificat de l'autorité de certification.", e);
		} catch (final FileException e) {
			WlSignerLog.log("WLS-COR-0130 - Impossible d'accèder au certificat de l'autorité de certification [{0}].",
					new Object[] { urlCertificatACPS + NAME_CERT_AC_PS, e });
			throw new CertificateInvalidException("Impossible d'accèder au certificat de l'autorité de certification.", e);
		} catch (final ConnectionException e) {
			WlSignerLog.log("WLS-COR-0130 - Impossible d'accèder au certificat de l'autorité de certification [{0}].",
					new Object[] { urlCertificatACPS + NAME_CERT_AC_PS, e });
			throw new CertificateInvalidException("Impossible d'accèder au certificat de l'autorité de certification.", e);
		} catch (final CertificateException e) {
			WlSignerLog.log("WLS-COR-0131 - Le certificat de l'autorité de certification est invalide [{0}].",
					new Object[] { urlCertificatACPS.toString() + NAME_CERT_AC_PS, e });
			throw new CertificateInvalidException("Le certificat de l'autorité de certification est invalide.", e);
		} finally {
			// The temporary CA file is removed on success and on failure. finACCert is still null
			// if the URL or download step failed, and then nothing is deleted.
			deleteACCertificat(finACCert);
		}

		return certAC;
	}

	/**
	 * Supprime le fichier du certificat temporaire de l'AC.
	 *
	 * @param finACCert
	 *            le fichier du certificat
	 */
	private void deleteACCertificat(final File finACCert) {
		if (null != finACCert) {
			try {
				WlSignerFile.deleteFile(finACCert);
			} catch (final FileException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * récupère la description du typeDocument en fonction du type du fichier à signer, dans la politique de signature.
	 *
	 * @param typeFileEnum
	 *            est le type de fichier
	 * @return le type de document correspondant, ou null s'il n'existe pas
	 */
	public TypeDocumentBean getTypeDocumentBean(final TypeFileEnum typeFileEnum) {
		TypeDocumentBean typeDocumentBean = null;
		if (signaturePolicy.getListDocASigner() != null) {
			for (final TypeDocumentBean unTypeDocumentBean : signaturePolicy.getListDocASigner()) {
				// There is no break, so when several document types share a file type, the last
				// one in the list is returned. typeFileEnum must not be null.
				if (typeFileEnum.equals(unTypeDocumentBean.getTypeFile())) {
					typeDocumentBean = unTypeDocumentBean;
				}
			}
		}
		return typeDocumentBean;
	}

	/**
	 * Vérification des données saisies par l'utilisateur : les attributs obligatoires et le format des dates sont verifiés.
	 *
	 * @param mapComponentAttributSignature
	 *            la map contenant les composants d'attributs de signature
	 * @return la liste des anomalie sur les données saisies
	 */
	public List<AnomalyBean> controlInputAttributSignature(final Map<String, JComponent> mapComponentAttributSignature) {
		List<AnomalyBean> listAno = new ArrayList<AnomalyBean>();

		// The map is rebuilt on every call. Each component key is stored even when the policy has
		// no attribute of that name. The value is null for component types that getValueComposant
		// does not read.
		this.mapAttributSignature = new HashMap<String, Object>();

		for (Map.Entry<String, JComponent> entry : mapComponentAttributSignature.entrySet()) {
			String value = getValueComposant(entry.getValue());
			// A policy must already be loaded, since signaturePolicy is dereferenced for every
			// entry.
			final AttributSignatureBean attributSignatureBean = signaturePolicy.getMapAttributSignature().get(entry.getKey());
			if (attributSignatureBean != null) {
				// Controle de la saisie
				attributSignatureBean.setValue(value);
				listAno = controlAttributSignature(listAno, attributSignatureBean);
			}

			mapAttributSignature.put(entry.getKey(), value);
		}

		// On recupere les infos sur la politique de signature
		mapAttributSignature.put(INFO_SIGNATURE_POLICY, signaturePolicy);
		mapAttributSignature.put(CONTEXT_SIGNATURE, signaturePolicy.getContextSignatureEnum().getMessage());

		return listAno;
	}

	/**
	 * Vérifie la valeur de l'attribut en fonction de l'attributBean.
	 *
	 * @param listAno
	 *            la liste des anomalies levées depuis la saisie.
	 * @param attributSignatureBean
	 *            le type d'un attribut écran géré par la Politique de signature
	 * @return listAno la liste d'anomalie sur les données saisies par l'utilisateur
	 */
	protected List<AnomalyBean> controlAttributSignature(final List<AnomalyBean> listAno, final AttributSignatureBean attributSignatureBean) {
		if (!attributSignatureBean.isOptional() && WlSignerString.isEmpty(attributSignatureBean.getValue())) {
			// The anomaly carries the attribute name so that the caller can point at the offending
			// field.
			AnomalyBean ano = new AnomalyBean("La saisie de l'attribut " + attributSignatureBean.getDisplayName() + " est obligatoire.", attributSignatureBean.getName());
			listAno.add(ano);
		}

		try {
			// toDate runs for every attribute, and only a ParseException marks the value as a
			// badly formatted date. One attribute can collect both the mandatory and the date
			// anomaly. The date anomaly is built without the attribute name.
			attributSignatureBean.toDate();
		} catch (ParseException e) {
			AnomalyBean ano = new AnomalyBean("L'attribut " + attributSignatureBean.getDisplayName()
					+ " est une date il doit être au format (dd/MM/yyyy HH:mm:ss).");
			listAno.add(ano);
		}

		return listAno;
	}

	/**
	 * retourne la valeur saisie par l'utilisateur.
	 *
	 * @param composantSaisie
	 *            le composant de saisie
	 * @return la valeur de la saisie utilisateur
	 */
	private String getValueComposant(final JComponent composantSaisie) {
		if (composantSaisie instanceof JLabel) {
			return ((JLabel) composantSaisie).getText();
		} else if (composantSaisie instanceof JTextField) {
			return ((JTextField) composantSaisie).getText();
		} else if (composantSaisie instanceof JComboBox) {
			// A null selection gives "", so a mandatory combo with nothing chosen is reported as
			// empty. Items must be Strings, or the cast fails.
			if (((JComboBox<?>) composantSaisie).getSelectedItem() != null) {
				return (String) ((JComboBox<?>) composantSaisie).getSelectedItem();
			} else {
				return "";
			}
		} else {
			return null;
		}
	}

	/**
	 * @param urlSignaturePolicy
	 *            the urlSignaturePolicy to set
	 */
	public void setUrlSignaturePolicy(final URL urlSignaturePolicy) {
		this.urlSignaturePolicy = urlSignaturePolicy;
	}

	/**
	 * @return the urlSignaturePolicy
	 */
	public URL getUrlSignaturePolicy() {
		return this.urlSignaturePolicy;
	}

	/**
	 * @return the urlTempSignaturePolicy
	 */
	public URL getUrlTempSignaturePolicy() {
		return urlTempSignaturePolicy;
	}

	/**
	 * @return the signaturePolicy
	 */
	public SignaturePolicyBean getSignaturePolicy() {
		return signaturePolicy;
	}

	/**
	 * @return the mapAttributSignature
	 */
	public Map<String, Object> getMapAttributSignature() {
		return mapAttributSignature;
	}

	/**
	 * @return the urlCertificatACPS
	 */
	public URL getUrlCertificatACPS() {
		return urlCertificatACPS;
	}

	/**
	 * @param urlCertificatACPS
	 *            the urlCertificatACPS to set
	 */
	public void setUrlCertificatACPS(final URL urlCertificatACPS) {
		this.urlCertificatACPS = urlCertificatACPS;
	}

	/**
	 * Recupere les headers http nécessaires pour le téléchargement des éléments http dans le parametre.
	 *
	 * @return les headers http nécessaires pour le téléchargement des éléments http
	 */
	private Map<String, String> getHeadersRequete() {
		// Without signature parameters no headers are supplied, and null is passed on to the
		// download.
		if (ParameterController.getInstance().getParamSignature() != null) {
			return ParameterController.getInstance().getParamSignature().getRequeteHeaders();
		} else {
			return null;
		}
	}

	/**
	 * Fournit le context pour les marshalls et unmarshalls castor.
	 *
	 * @return le context castor
	 * @throws SignaturePolicyInvalidException
	 *             exception technique
	 */
	private XMLContext getXmlContext() throws SignaturePolicyInvalidException {
		try {
			if (this.xmlContext == null) {
				// The mapping is read from the classpath root through ParameterController's class
				// loader.
				final InputStream inputStream = ParameterController.class.getResourceAsStream("/mappingSignaturePolicy.xml");
				final Mapping mapping = new Mapping();
				mapping.loadMapping(new InputSource(inputStream));

				this.xmlContext = new XMLContext();
				this.xmlContext.addMapping(mapping);
				// Registering the package lets Castor resolve class descriptors for the generated
				// policy classes. A failure is reported as ResolverException.
				this.xmlContext.addPackage("net.drarimex.wls.wlsigner.core.signaturepolicy.xml");
			}
			return this.xmlContext;
		} catch (final MappingException e) {
			WlSignerLog.log("WLS-COR-0152", e);
			throw new SignaturePolicyInvalidException("Impossible de charger le fichier de mapping de la politique de signature.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		} catch (final ResolverException e) {
			WlSignerLog.log("WLS-COR-0153", e);
			throw new SignaturePolicyInvalidException("Impossible de charger les descriptors de la politique de signature.", e,
					CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
		}
	}
	
	/**
	 * Liberation des ressources.
	 */
	@Deprecated
	protected static void dispose() {
		// The next getInstance call creates a fresh controller, with the URLs, the policy and the
		// attribute map all reset to their initial state.
		instance = null;
	}
	
	/**
	 * récupère l'attribut de signature dans la politique de signature en fonction du code donné en paramètre
	 * @param attributSignatureCode est le code de l'attribut de signature
	 * @return l'attribut de signature, ou null s'il n'existe pas
	 */
	public AttributSignatureBean getAttributeByCode(final String attributSignatureCode) {
		
		AttributSignatureBean attributSignatureBean = null;
		
		// Codes match case-insensitively. If keys differ only by case, the first one met while
		// iterating is returned.
		for(String s : signaturePolicy.getMapAttributSignature().keySet()){
			if(s.equalsIgnoreCase(attributSignatureCode)){
				attributSignatureBean	= signaturePolicy.getMapAttributSignature().get(s);
				break;
			}
		}
		
		return attributSignatureBean;
	}

}

/*
 * Produces a detached XAdES baseline-B signature of a local document using a key on a PKCS#11
 * smart card, through the DSS library. signWithDss is the entry point: it rebuilds the card PIN
 * from a cached value and three values held by other singleton controllers, opens the token, and
 * picks the private key whose certificate serial matches the selected certificate. It then builds
 * the signature parameters, where optional attributes from the caller's map override or add to the
 * defaults. Finally it runs the DSS get-data, sign, assemble sequence and writes the result to the
 * document's XAdES signature path. Every failure on that path is rethrown as a XadesException
 * tagged with the signing step.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.xades;

import eu.europa.esig.dss.enumerations.CommitmentType;
import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.enumerations.MimeType;
import eu.europa.esig.dss.enumerations.SignatureLevel;
import eu.europa.esig.dss.enumerations.SignaturePackaging;
import eu.europa.esig.dss.model.CommonCommitmentType;
import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.FileDocument;
import eu.europa.esig.dss.model.Policy;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.SignerLocation;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.SignatureTokenConnection;
import eu.europa.esig.dss.validation.CommonCertificateVerifier;
import eu.europa.esig.dss.xades.XAdESSignatureParameters;
import eu.europa.esig.dss.xades.signature.XAdESService;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.drarimex.wls.wlsigner.core.CertificateSmartCardAbsentException;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.certificate.CertificatController;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.core.constants.AttributSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.token.Pkcs11SignatureToken;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64Util;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Stateless apart from the singleton reference, so one shared instance serves every signing call.
 */
public class XadesController {
    /**
     * Created lazily on the first getInstance call.
     */
    private static XadesController instance = null;

    /**
     * @return l'instance unique de la classe XadesController.
     */
    public static synchronized XadesController getInstance() {
        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new XadesController();
        }
        return instance;
    }

    /**
     * Signature XAdes.
     * 
     * @param certificateBean
     *            , certificat de signature
     * @param cachedPinCode
     *            , code pin
     * @param doc
     *            , document a signer
     * @param attributSignature
     *            , optionnel
     * @throws XadesException
     *             , erreur dans la signature
     */
    public void signWithDss(final CertificateBean certificateBean, final int cachedPinCode,
            final DocumentBean doc, final Map<String, Object> attributSignature)
            throws XadesException {
        SignatureTokenConnection token = null;
        try {

            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
                    "Signature DSS du document : " + doc.getUrlDocumentLocal().getPath());

            // The PKCS#11 library path comes from the certificate controller's current state, so a
            // certificate must already have been selected there.
            String pathP11 = CertificatController.getInstance().getLibraryForSigning();
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
                    "Lib P11 pour signature : " + pathP11);
            int slot = certificateBean.getSlot();

            // With no cached PIN (value 0), the token is opened with this buffer of ten '\0'
            // characters as its password.
            char[] password = new char[10];
            if (cachedPinCode != 0) {
                // The cached PIN is XORed with three values held by the selected certificate, the
                // signature policy and the signature parameters before decoding. XOR is
                // order-independent, so only the four values matter. All three singletons must
                // already be populated, or a NullPointerException escapes uncaught.
                String codePin = WlSignerBase64Util
                        .bin64ToPin(cachedPinCode
                                ^ CertificatController.getInstance().getCertificateSelected()
                                        .getCacheA()
                                ^ SignaturePolicyController.getInstance().getSignaturePolicy()
                                        .getCacheB()
                                ^ ParameterController.getInstance().getParamSignature().getCacheC());

                // A null decode leaves the default ten-character buffer in place.
                if (codePin != null) {
                    // The buffer is sized to the decoded PIN, so no trailing padding characters
                    // reach the token.
                    password = new char[codePin.length()];
                    for (int i = 0; i < codePin.length(); i++) {
                        password[i] = codePin.charAt(i);
                    }
                }
            }

            // The slot comes from the chosen certificate, so the key search below runs only on the
            // card that holds it.
            token = new Pkcs11SignatureToken(pathP11, password, slot);

            DSSPrivateKeyEntry privateKey = null;

            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Certificat selectionne a rechercher : "
                    + certificateBean.getX509Certificate().getSerialNumber());
            // Every key is scanned and compared by certificate serial number. If several keys
            // match, the last one found wins.
            for (DSSPrivateKeyEntry key : token.getKeys()) {
                WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
                        "Certificat trouve : " + key.getCertificate().getSerialNumber());
                if (key.getCertificate().getSerialNumber()
                        .equals(certificateBean.getX509Certificate().getSerialNumber())) {
                    privateKey = key;
                }
            }

            // Raised here so the DSSException handler below wraps it with ERROR_STEP_SIGN, the
            // same as a DSS failure.
            if (privateKey == null) {
                throw new DSSException("Aucune cle privee correspondant au certificat selectionne.");
            }
            XAdESSignatureParameters parameters = initDSSParameters(privateKey, attributSignature);

            DSSDocument toSignDocument = new FileDocument(doc.getUrlDocumentLocal().getPath());
            // The MIME type is resolved through getMimeType, so types DSS does not recognise still
            // keep their exact string in the signature.
            toSignDocument.setMimeType(getMimeType(doc.getTypeMIMEFile().getTypeMime()));
            // On supprime l'extension .wlso du nom du document reference dans la signature
            if (toSignDocument.getName().toLowerCase().endsWith(".wlso")) {
                // The suffix test ignores case. For example, "contrat.pdf.WLSO" (16 chars) is cut
                // at 16 - 5 = 11, giving "contrat.pdf".
                toSignDocument.setName(toSignDocument.getName().substring(0,
                        toSignDocument.getName().length() - 5));
            }
            // A default verifier is enough here because baseline-B embeds no revocation or
            // timestamp data.
            CommonCertificateVerifier commonCertificateVerifier = new CommonCertificateVerifier();

            XAdESService service = new XAdESService(commonCertificateVerifier);

            // DSS needs the same parameters object for getDataToSign and signDocument. The signing
            // date is fixed in it beforehand, so both calls see the same signed attributes and the
            // card's signature stays valid for the assembled document.
            ToBeSigned dataToSign = service.getDataToSign(toSignDocument, parameters);
            // The token digests with the algorithm taken from the parameters, which keeps it equal
            // to the one declared in the signature.
            SignatureValue signatureValue = token.sign(dataToSign, parameters.getDigestAlgorithm(),
                    privateKey);
            DSSDocument signedDocument = service.signDocument(toSignDocument, parameters,
                    signatureValue);
            // Only the detached signature is written; the source document itself is left
            // untouched.
            signedDocument.save(doc.getUrlXadesSignatureLocal().getFile());

            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Doc sauvegarde a : "
                    + doc.getUrlXadesSignatureLocal().getFile());
        } catch (DSSException | IllegalArgumentException e) {
            // DSS signale un certificat de signature expire par IllegalArgumentException.
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.ALERT, e.getMessage(), e);
            // Each handler logs, then rethrows with ERROR_STEP_SIGN as the step, keeping the
            // cause.
            throw new XadesException(e.getMessage(), e, CodeErrorEnum.ERROR_STEP_SIGN);
        } catch (SmartCardException e) {
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.ALERT, e.getMessage(), e);
            throw new XadesException(e.getMessage(), e, CodeErrorEnum.ERROR_STEP_SIGN);
        } catch (XadesException e) {
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.ALERT, e.getMessage(), e);
            // A XadesException coming from the attribute handling keeps its own code as an extra
            // argument. For example, a bad signing time keeps ERROR_STEP_FORMAT under the
            // ERROR_STEP_SIGN step.
            throw new XadesException(e.getMessage(), e, CodeErrorEnum.ERROR_STEP_SIGN,
                    e.getCode());
        } catch (IOException e) {
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.ALERT, e.getMessage(), e);
            throw new XadesException(e.getMessage(), e, CodeErrorEnum.ERROR_STEP_SIGN);
        } catch (CertificateSmartCardAbsentException e) {
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.ALERT, e.getMessage(), e);
            throw new XadesException(e.getMessage(), e, CodeErrorEnum.ERROR_STEP_SIGN);
        }
    }

    /**
     * Builds fixed defaults from the chosen key, then lets the caller's attributes adjust them.
     */
    private XAdESSignatureParameters initDSSParameters(DSSPrivateKeyEntry privateKey,
            Map<String, Object> attributSignature) throws XadesException {
        XAdESSignatureParameters parameters = new XAdESSignatureParameters();

        // Baseline-B with DETACHED packaging yields a signature file that references the document
        // instead of embedding it.
        parameters.setSignatureLevel(SignatureLevel.XAdES_BASELINE_B);
        parameters.setSignaturePackaging(SignaturePackaging.DETACHED);
        parameters.setDigestAlgorithm(DigestAlgorithm.SHA256);
        parameters.setSigningCertificate(privateKey.getCertificate());
        parameters.setCertificateChain(privateKey.getCertificateChain());
        parameters.setSigningCertificateDigestMethod(DigestAlgorithm.SHA256);
        // The URI names inclusive XML canonicalization 1.0, without comments.
        parameters.setSignedInfoCanonicalizationMethod("http://www.w3.org/TR/2001/REC-xml-c14n-20010315");

        // Date de signature par defaut, remplacee par l'attribut SIGNING_TIME s'il est fourni
        parameters.bLevel().setSigningDate(new Date());
        // Applied after the default date, so a SIGNING_TIME attribute replaces it.
        parameters = addDSSAttributSignature(parameters, attributSignature);

        return parameters;
    }

    /**
     * A null or empty map returns the parameters unchanged. Keys whose code matches no
     * AttributSignatureEnum are skipped silently.
     */
    private XAdESSignatureParameters addDSSAttributSignature(
            XAdESSignatureParameters parameters, Map<String, Object> attributSignature)
            throws XadesException {
        if (attributSignature != null && !attributSignature.isEmpty()) {
            for (Iterator<Map.Entry<String, Object>> iterator = attributSignature.entrySet().iterator(); iterator
                    .hasNext();) {
                Map.Entry<String, Object> entry = iterator.next();
                AttributSignatureEnum attributSignatureEnum = AttributSignatureEnum
                        .findAttributSignatureEnumByCode(entry.getKey());
                if (attributSignatureEnum != null) {
                    parameters = addDSSAttributSignature(parameters, attributSignatureEnum, entry);
                }
            }
        }
        return parameters;
    }

    /**
     * Each case writes one B-level property. The entry value's expected type depends on the
     * attribute: a date string, a role, a URI or a SignaturePolicyBean.
     */
    private XAdESSignatureParameters addDSSAttributSignature(
            XAdESSignatureParameters parameters,
            AttributSignatureEnum attributSignatureEnum, Map.Entry<String, Object> entry)
            throws XadesException {
        switch (attributSignatureEnum) {
        case SIGNING_TIME:
            Date date;
            try {
                // The value goes through String.valueOf and must follow the IHM date-time pattern.
                // A parse failure becomes ERROR_STEP_FORMAT.
                date = WlSignerDate.parseDate(
                        WlSignerDate.PatternFormatDateEnum.DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN,
                        String.valueOf(entry.getValue()));
            } catch (ParseException e) {
                throw new XadesException("Erreur sur le parse du SIGNING TIME.", e,
                        CodeErrorEnum.ERROR_STEP_FORMAT);
            }
            parameters.bLevel().setSigningDate(date);
            break;
        case SIGNATURE_PRODUCTION_PLACE:
            String descProductionPlace = null;
            // The locality comes from the policy attribute's description, not from the entry
            // value. With no attribute or no description, it is set to an empty string.
            AttributSignatureBean attr = SignaturePolicyController.getInstance()
                    .getAttributeByCode(attributSignatureEnum.getCode());
            if (attr != null) {
                descProductionPlace = attr.getDescription();
            }
            SignerLocation signerLocation = new SignerLocation();
            signerLocation.setLocality((descProductionPlace == null) ? "" : descProductionPlace);
            parameters.bLevel().setSignerLocation(signerLocation);
            break;
        case SIGNER_ROLE:
            // Roles already present are copied first, so this entry's role is appended rather than
            // replacing them.
            List<String> claimedSignerRoles = new ArrayList<String>();
            if (parameters.bLevel().getClaimedSignerRoles() != null) {
                claimedSignerRoles.addAll(parameters.bLevel().getClaimedSignerRoles());
            }
            claimedSignerRoles.add(String.valueOf(entry.getValue()));
            parameters.bLevel().setClaimedSignerRoles(claimedSignerRoles);
            break;
        case COMMITMENT_TYPE_INDICATION:
            List<CommitmentType> commitmentTypeIndication = new ArrayList<CommitmentType>();
            attr = SignaturePolicyController.getInstance().getAttributeByCode(
                    attributSignatureEnum.getCode());
            // The list always holds exactly one commitment type, whose URI is the entry value.
            CommonCommitmentType commitmentType = new CommonCommitmentType();
            // The value must be non-null, since toString is called on it directly.
            commitmentType.setUri(entry.getValue().toString());
            commitmentTypeIndication.add(commitmentType);
            parameters.bLevel().setCommitmentTypeIndications(commitmentTypeIndication);
            break;
        case INFO_SIGNATURE_POLICY:
            // The value must be a SignaturePolicyBean. Any other type throws ClassCastException,
            // which signWithDss does not catch.
            SignaturePolicyBean signaturePolicyBean = (SignaturePolicyBean) entry.getValue();
            Policy policy = new Policy();
            policy.setDescription(signaturePolicyBean.getDisplayName());
            policy.setDigestAlgorithm(DigestAlgorithm.SHA256);
            // The bean's signature is used as the policy digest and declared as SHA-256.
            policy.setDigestValue(signaturePolicyBean.getSignature());
            policy.setId(signaturePolicyBean.getOid());
            parameters.bLevel().setSignaturePolicy(policy);
            break;
        // Enum values with no case add nothing to the signature.
        default:
            break;
        }
        return parameters;
    }

    /**
     * Type MIME du document signe. DSS ne connait pas tous les types (image/bmp devient
     * application/octet-stream) : le type exact est alors conserve.
     * 
     * @param typeMime
     *            le type MIME du document
     * @return le type MIME pour DSS
     */
    private MimeType getMimeType(final String typeMime) {
        // The comparison is exact and case-sensitive. If DSS maps the string to a different type,
        // the fallback below is used.
        final MimeType mimeType = MimeType.fromMimeTypeString(typeMime);
        if (typeMime.equals(mimeType.getMimeTypeString())) {
            return mimeType;
        }
        // The anonymous type reports the caller's exact string but keeps the extension of the type
        // DSS resolved.
        return new MimeType() {
            private static final long serialVersionUID = 1L;

            public String getMimeTypeString() {
                return typeMime;
            }

            public String getExtension() {
                return mimeType.getExtension();
            }
        };
    }

    @SuppressWarnings("unused")
    private void addFreeAttributes(DocumentBean doc)
            throws ParserConfigurationException, SAXException, IOException {

        String filePath = doc.getUrlXadesSignatureLocal().getFile();

        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

        org.w3c.dom.Document xmlDoc = docBuilder.parse(filePath);

        xmlDoc.getDocumentElement();
    }

}

/*
 * Converts a parsed signed signature-policy document into a SignaturePolicyBean by copying scalar
 * fields and building lists and a map of beans from the nested XML objects. The entry method
 * fillSignaturePolicyBeanWithSignaturePolicy hands each section to a private helper. When the
 * document carries a signature, it also decodes the Base64 certificate and signature value.
 * Optional sections that are absent leave the matching list or map null rather than empty. A
 * document type whose check-variance flag disagrees with TypeMimeEnum aborts the whole conversion
 * with SignaturePolicyInvalidException, and attribute defaults from the policy are then overridden
 * by defaults held in ParameterController's signature parameters.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureItemBean;
import net.drarimex.wls.wlsigner.core.bean.AuthorityCertificationBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateRangeBean;
import net.drarimex.wls.wlsigner.core.bean.DistinguishedNameBean;
import net.drarimex.wls.wlsigner.core.bean.PKCS11Bean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.bean.TypeDocumentBean;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.TypeAttributSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.TypeMimeEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCertificateRange;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Bmp;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.FormatType;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Pdf;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributes;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicy;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Txt;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Xml;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64Util;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64UtilException;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

import org.castor.core.util.Base64Decoder;

/**
 * Cette classe va transcoder les types castor de la politique de signature
 * vers le bean SignaturePolicyBean.
 *
 */
public class TranscodeForSignaturePolicyBean {

    /**
     * Instance.
     */
    private static TranscodeForSignaturePolicyBean instance = null;

    /**
     * Constructeur.
     */
    private TranscodeForSignaturePolicyBean() {

    }

    /**
     * Retourne l'instance de la classe.
     *
     * @return this
     */
    protected static synchronized TranscodeForSignaturePolicyBean getInstance() {
        // On ne cree l'instance qu'au premier appel. Lazy loading.
        if (instance == null) {
            // Because getInstance is synchronized, concurrent first calls still create a single
            // instance, and every later call returns that same object.
            instance = new TranscodeForSignaturePolicyBean();
        }
        return instance;
    }

    /**
     * @param signedSignaturePolicy : objet castor renseigner
     * @return signaturePolicyBean : objet à renseigner
     * @throws ParseException ParseException
     * @throws MalformedURLException MalformedURLException
     * @throws CertificateException CertificateException
     * @throws WlSignerBase64UtilException WlSignerBase64UtilException
     * @throws SignaturePolicyInvalidException SignaturePolicyInvalidException
     */
    protected SignaturePolicyBean fillSignaturePolicyBeanWithSignaturePolicy(SignedSignaturePolicy signedSignaturePolicy) throws ParseException, MalformedURLException, CertificateException, WlSignerBase64UtilException, SignaturePolicyInvalidException {

        // Fields of optional sections are never set when those sections are absent, so they keep
        // whatever defaults SignaturePolicyBean gives them.
        SignaturePolicyBean signaturePolicyBean = new SignaturePolicyBean();

        // The policy body is read without a null check, so it must be present in the signed
        // document.
        SignaturePolicy signaturePolicy = signedSignaturePolicy.getSignaturePolicy();
        signaturePolicyBean.setId(signaturePolicy.getId());
        signaturePolicyBean.setOid(signaturePolicy.getOID());
        signaturePolicyBean.setDisplayName(signaturePolicy.getDisplayName());
        // Start and end dates are also dereferenced without a check, so both must be present in
        // the parsed policy.
        signaturePolicyBean.setStartDate(signaturePolicy.getStartDate().toDate());
        signaturePolicyBean.setEndDate(signaturePolicy.getEndDate().toDate());
        signaturePolicyBean.setAuthor(signaturePolicy.getAuthor());
        signaturePolicyBean.setLanguage(signaturePolicy.getLanguage());
        // Each list helper returns null, not an empty list, when its section is missing, and that
        // null is stored as is.
        signaturePolicyBean.setListACAutorise(this.fillListACAuthoriteWithSignaturePolicy(signaturePolicy));
        signaturePolicyBean.setListGammeCertificat(this.fillListCertificateRangeWithSignaturePolicy(signaturePolicy));
        signaturePolicyBean.setListPKCS11Autorise(this.fillListPKCS11WithSignaturePolicy(signaturePolicy));
        // The context is required: the helper reads its mode directly.
        signaturePolicyBean.setContextSignatureEnum(this.fillContextSignatureEnumWithSignaturePolicy(signaturePolicy));
        // A check-variance mismatch thrown from here stops the conversion before the signature
        // process and the signature are read, so no partial bean is returned.
        signaturePolicyBean.setListDocASigner(this.fillListTypeDocumentBeanWithSignaturePolicy(signaturePolicy));
        // Signature format, limit and attributes are copied only when the signature process
        // section exists.
        if(signaturePolicy.getSignatureProcess() != null) {
            signaturePolicyBean.setSignatureFormat(signaturePolicy.getSignatureProcess().getSignatureFormat());
            signaturePolicyBean.setSignatureLimit(signaturePolicy.getSignatureProcess().getSignatureLimit());
            // The attribute map is null when the process has no attributes block, and otherwise
            // already carries the parameter default values.
            signaturePolicyBean.setMapAttributSignature(this.fillMapAttributSignatureBeanWithSignatureAttributes(signaturePolicy.getSignatureProcess().getSignatureAttributes()));
        }
        // An unsigned policy leaves the algorithm, signing certificate and signature value unset
        // on the bean.
        if(signedSignaturePolicy.getSignature() != null) {
            signaturePolicyBean.setAlgoSignature(signedSignaturePolicy.getSignature().getSignatureAlgorithm().value());
            // The Base64 text is decoded to bytes that the X.509 factory parses, and bytes that do
            // not form a certificate raise CertificateException.
            final byte[] certDecode = Base64Decoder.decode(signedSignaturePolicy.getSignature().getX509Certificate());
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            signaturePolicyBean.setCertSignature((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certDecode)));
            // The signature value is kept as raw decoded bytes and is not checked here.
            signaturePolicyBean.setSignature(Base64Decoder.decode(signedSignaturePolicy.getSignature().getSignatureValue()));
        }
        return signaturePolicyBean;
    }

    /**
     * Remplir la liste d'autorisation d'autorité de certification
     * @param signaturePolicy : objet castor
     * @return listACAutorise : liste d'autorité de certification autorisé
     * @throws CertificateException certificate error
     * @throws WlSignerBase64UtilException base64 decode error
     */
    private List<AuthorityCertificationBean> fillListACAuthoriteWithSignaturePolicy(SignaturePolicy signaturePolicy) throws CertificateException, WlSignerBase64UtilException {

        // Stays null unless the signing certificate, its allowed-CA block and the CA list all
        // exist.
        List<AuthorityCertificationBean> listACAutorise = null;

        // The three levels are tested left to right, so a missing outer element short-circuits
        // before its child getter is called.
        if(signaturePolicy.getSigningCertificate() != null && signaturePolicy.getSigningCertificate().getAllowedCAs() != null && signaturePolicy.getSigningCertificate().getAllowedCAs().getAllowedCA() != null) {
            listACAutorise = new ArrayList<>();
            for(AllowedCA acXml : signaturePolicy.getSigningCertificate().getAllowedCAs().getAllowedCA()) {
                // One bean per allowed CA, in document order; a bad certificate in any entry
                // throws, and no list is returned at all.
                listACAutorise.add(this.fillAuthorityCertificationBeanWithAllowedCA(acXml));
            }
        }

        return listACAutorise;
    }

    /**
     * Remplir la liste d'autorisation de pkcs11
     * @param signaturePolicy : objet castor
     * @return listPKCS11 : liste des pkcs11 autorisés
     */
    private List<PKCS11Bean> fillListPKCS11WithSignaturePolicy(SignaturePolicy signaturePolicy) {

        // Stays null when the allowed-PKCS11 block or its list is missing.
        List<PKCS11Bean> listPKCS11 = null;

        if(signaturePolicy.getAllowedPKCS11s() != null && signaturePolicy.getAllowedPKCS11s().getAllowedPKCS11() != null) {
            listPKCS11 = new ArrayList<>();
            for(AllowedPKCS11 p11Xml : signaturePolicy.getAllowedPKCS11s().getAllowedPKCS11()) {
                // One bean per entry, in document order, with no check for duplicate names.
                listPKCS11.add(this.fillPKCS11BeanWithAllowedPKCS11(p11Xml));
            }
        }

        return listPKCS11;
    }

    /**
     * Remplir l'objet PKCS11Bean
     * @param allowedPKCS11 : objet castor
     * @return pkcs11Bean : objet bean renseigné
     */
    private PKCS11Bean fillPKCS11BeanWithAllowedPKCS11(AllowedPKCS11 allowedPKCS11) {
        PKCS11Bean pkcs11Bean = new PKCS11Bean();
        // Only the name and the hash are carried over into the bean.
        pkcs11Bean.setName(allowedPKCS11.getName());
        pkcs11Bean.setHash(allowedPKCS11.getHash());
        return pkcs11Bean;
    }

    /**
     * Remplir l'objet AuthoriteCertificationBean
     * @param allowedCA : objet castor à renseigner
     * @return autoriteCertificationBean : objet bean à renseigner
     * @throws CertificateException certificate error
     * @throws WlSignerBase64UtilException base64 decode error
     */
    private AuthorityCertificationBean fillAuthorityCertificationBeanWithAllowedCA(AllowedCA allowedCA) throws CertificateException, WlSignerBase64UtilException {

        AuthorityCertificationBean autoriteCertificationBean = new AuthorityCertificationBean();
        // This decoder is WlSignerBase64Util, which reports bad Base64 as
        // WlSignerBase64UtilException rather than CertificateException.
        final byte[] certDecode = WlSignerBase64Util.decode(allowedCA.getX509Certificate());
        // A new factory is obtained for each CA, so entries do not share parser state.
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        autoriteCertificationBean.setCertificate((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(certDecode)));
        // The DN text is wrapped in a DistinguishedNameBean and kept next to the certificate, not
        // read from it.
        autoriteCertificationBean.setDn(new DistinguishedNameBean(allowedCA.getDn()));
        autoriteCertificationBean.setQCStatements(allowedCA.getQCStatements());

        return autoriteCertificationBean;
    }

    /**
     * Remplir la liste d'autorisation de gamme de certificat
     * @param signaturePolicy : objet castor
     * @return listCertificateRangeBean : liste des gammes de certificat autorisées
     */
    private List<CertificateRangeBean> fillListCertificateRangeWithSignaturePolicy(SignaturePolicy signaturePolicy) {

        // Null unless the signing certificate, its allowed-range block and the range list all
        // exist.
        List<CertificateRangeBean> listCertificateRangeBean = null;

        if(signaturePolicy.getSigningCertificate() != null && signaturePolicy.getSigningCertificate().getAllowedCertificateRanges() != null && signaturePolicy.getSigningCertificate().getAllowedCertificateRanges().getAllowedCertificateRange() != null) {

            listCertificateRangeBean = new ArrayList<>();

            for(AllowedCertificateRange allowedCertificateRange : signaturePolicy.getSigningCertificate().getAllowedCertificateRanges().getAllowedCertificateRange()) {

                final CertificateRangeBean certificateRangeBean = new CertificateRangeBean();
                // Only the OID of each allowed range is kept.
                certificateRangeBean.setOid(allowedCertificateRange.getOID());

                listCertificateRangeBean.add(certificateRangeBean);
            }
        }

        return listCertificateRangeBean;
    }

    /**
     * Déterminer le contexte de signature
     * @param signaturePolicy : objet castor
     * @return contexte de signature correspondant au mode de la politique
     */
    private ContextSignatureEnum fillContextSignatureEnumWithSignaturePolicy(SignaturePolicy signaturePolicy) {
        // Maps the mode of the policy's context to a ContextSignatureEnum through the enum's own
        // lookup; the context element must be present.
        return ContextSignatureEnum.findContextEnumByContextModeEnum(signaturePolicy.getContext().getMode());
    }

    /**
     * Remplir la liste des types de document à signer
     * @param signaturePolicy : objet castor
     * @return listTypeDocumentBean : liste des types de document
     * @throws SignaturePolicyInvalidException check variance incorrect
     */
    private List<TypeDocumentBean> fillListTypeDocumentBeanWithSignaturePolicy(SignaturePolicy signaturePolicy) throws SignaturePolicyInvalidException {

        List<TypeDocumentBean> listTypeDocumentBean = null;

        // Only the documents container is required; each individual format may be absent.
        if(signaturePolicy.getDocumentToSign() != null && signaturePolicy.getDocumentToSign().getDocuments() != null) {
            listTypeDocumentBean = new ArrayList<>();
            // Formats are queued in the fixed order PDF, XML, TXT, BMP, so the result order does
            // not follow the XML order: with Pdf and Txt present and Xml and Bmp absent, the list
            // holds two beans, PDF then TXT.
            List<FormatType> formatTypes = new LinkedList<>();
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getPdf());
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getXml());
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getTxt());
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getBmp());
            for(FormatType formatType : formatTypes) {
                // Absent formats come back as null and are skipped, so the list can end up empty
                // but not null.
                if(formatType != null) {
                    listTypeDocumentBean.add(this.fillTypeDocumentBeanWithFormatType(formatType));
                }
            }
        }

        return listTypeDocumentBean;
    }

    /**
     * Remplir l'objet TypeDocumentBean
     * @param formatType : format castor du document
     * @return typeDocumentBean : objet bean renseigné
     * @throws SignaturePolicyInvalidException check variance incorrect
     */
    private TypeDocumentBean fillTypeDocumentBeanWithFormatType(FormatType formatType) throws SignaturePolicyInvalidException {
        TypeDocumentBean typeDocumentBean = new TypeDocumentBean();

        // The branch is chosen by the runtime class, and controlCheckVariance only returns true or
        // throws, so a matching class with a wrong flag raises an exception instead of falling
        // through to the next branch.
        if(formatType instanceof Pdf && this.controlCheckVariance(TypeMimeEnum.PDF, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.PDF);
        } else if (formatType instanceof Xml && this.controlCheckVariance(TypeMimeEnum.XML, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.XML);
        } else if (formatType instanceof Txt && this.controlCheckVariance(TypeMimeEnum.TXT, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.TXT);
        } else if (formatType instanceof Bmp && this.controlCheckVariance(TypeMimeEnum.BMP, formatType.getCheckVariance())) {
            // An object that is none of the four classes leaves typeFile unset, yet its
            // checkVariance is still copied below.
            typeDocumentBean.setTypeFile(TypeFileEnum.BMP);
        }

        // The flag comes from the policy in every case; for the four known types it has already
        // been checked against TypeMimeEnum.
        typeDocumentBean.setCheckVariance(formatType.getCheckVariance());

        return typeDocumentBean;
    }

    /**
     * Controler le check variance
     * @param typeMimeEnum type MIME dans la table
     * @param checkVariance checkvariance dans la politique de signature
     * @return boolean control Ok
     * @throws SignaturePolicyInvalidException check variance incorrect
     */
    private boolean controlCheckVariance(TypeMimeEnum typeMimeEnum, boolean checkVariance) throws SignaturePolicyInvalidException {
        // isOk is never changed, so the method either returns true or throws.
        boolean isOk = true;

        // If the table says a type needs check variance (true) and the policy gives false, or the
        // reverse, the control fails.
        if(typeMimeEnum.isCheckVariance() != checkVariance) {
            // The mismatch is logged under WLS-COR-0158 with the type name and the policy flag,
            // then the exception is raised with ERROR_LOAD_DATA_SIGNATURE_POLICY.
            WlSignerLog.log("WLS-COR-0158 - Le checkVariance n'est pas correcte [TypeMime:{0}, checkVariance:{1}].", new Object[]{typeMimeEnum.name(), Boolean.valueOf(checkVariance)});

            throw new SignaturePolicyInvalidException("Le checkVariance n'est pas correcte [TypeMime:" + typeMimeEnum.name() + ", checkVariance:" + checkVariance + "].", CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
        }

        return isOk;
    }

    /**
     * Remplir la map des attributs de signature, indexée par nom
     * @param signatureAttributes : objet castor
     * @return mapAttributSignature : map des attributs de signature
     * @throws ParseException date error
     */
    private Map<String, AttributSignatureBean> fillMapAttributSignatureBeanWithSignatureAttributes(SignatureAttributes signatureAttributes) throws ParseException {
        // Stays null when the policy has no attributes element.
        Map<String, AttributSignatureBean> mapAttributSignature = null;

        if(signatureAttributes != null) {

            mapAttributSignature = new HashMap<>();

            // Attributes are keyed by name, so a later attribute with the same name replaces an
            // earlier one in the map.
            for(SignatureAttribute sigAttrXml : signatureAttributes.getSignatureAttribute()) {
                final AttributSignatureBean attributSignatureBean = new AttributSignatureBean();
                attributSignatureBean.setDisplayName(sigAttrXml.getDisplayName());
                attributSignatureBean.setName(sigAttrXml.getName());
                attributSignatureBean.setReadOnly(sigAttrXml.getReadOnly());
                attributSignatureBean.setOptional(sigAttrXml.getOptional());
                // The XML attribute type is mapped to TypeAttributSignatureEnum through that
                // enum's own lookup.
                attributSignatureBean.setTypeAttribut(TypeAttributSignatureEnum.findTypeAttributSignatureEnumByTypeAttributEnum(sigAttrXml.getType()));
                // This default comes from the policy and may be replaced by updateDefaultValue.
                attributSignatureBean.setValDefault(sigAttrXml.getDefault());
                attributSignatureBean.setDescription(sigAttrXml.getDescription());
                // The item list is built per attribute and is never null, though it can be empty.
                attributSignatureBean.setListItem(this.fillAttributSignatureItemBeanWithSignatureAttributeItem(sigAttrXml));
                attributSignatureBean.toDate();
                mapAttributSignature.put(attributSignatureBean.getName(), attributSignatureBean);
            }

            // Defaults are overridden only after every attribute is in the map, so matching by
            // name does not depend on attribute order.
            mapAttributSignature = this.updateDefaultValue(mapAttributSignature);
        }

        return mapAttributSignature;
    }

    /**
     * Mise à jour des valeurs par défaut des attributs
     *
     * @param mapAttributSignature map des attributs de la signatures
     * @return map mise à jour
     */
    private Map<String, AttributSignatureBean> updateDefaultValue(Map<String, AttributSignatureBean> mapAttributSignature) {
        // Starts as an empty list so the loop does nothing when no signature parameters are
        // loaded.
        List<AttributSignatureBean> listDefaultValueOfAttributSignature = new ArrayList<>();

        if (ParameterController.getInstance().getParamSignature() != null) {
            listDefaultValueOfAttributSignature = ParameterController.getInstance().getParamSignature().getListDefaultValueOfAttributSignature();
        }

        // With map keys "a" and "b" and parameter defaults for "b" = "X" and "c", the default of
        // "b" becomes "X", "a" keeps its policy default, and "c" is ignored since no attribute has
        // that name.
        for (AttributSignatureBean defaultValueOfattributSignatureBean : listDefaultValueOfAttributSignature) {
            if (mapAttributSignature.containsKey(defaultValueOfattributSignatureBean.getName())) {
                // Only the default value is replaced; every other field of the attribute keeps the
                // policy's value.
                mapAttributSignature.get(defaultValueOfattributSignatureBean.getName()).setValDefault(defaultValueOfattributSignatureBean.getValDefault());
            }
        }

        listDefaultValueOfAttributSignature.clear();

        // The same map is updated in place and returned.
        return mapAttributSignature;
    }

    /**
     * Remplir la liste des items d'un attribut de signature
     * @param signatureAttribute : objet castor
     * @return listItem : liste des items
     */
    private List<AttributSignatureItemBean> fillAttributSignatureItemBeanWithSignatureAttributeItem(SignatureAttribute signatureAttribute) {
        // Always returns a list, empty when the attribute has no items, with only each item's
        // value copied, in document order.
        final List<AttributSignatureItemBean> listItem = new ArrayList<>();
        for(SignatureAttributeItem item : signatureAttribute.getSignatureAttributeItem()) {
            final AttributSignatureItemBean attributSignatureItemBean = new AttributSignatureItemBean();
            attributSignatureItemBean.setValue(item.getValue());
            listItem.add(attributSignatureItemBean);
        }
        return listItem;
    }


}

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
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCA;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.FormatType;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.InternallyDetached;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttribute;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicy;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.SignatureMethodEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64Util;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64UtilException;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

import org.castor.core.util.Base64Decoder;

/**
 * Cette classe permet de Transformer la police de signature (xml type DSS) vers des objets Java.
 */
public class TranscodeForSignaturePolicyBeanDSS {
    /**
     * Attributs de classe.
     * Instance de la classe.
     * (Design Pattern Singleton)
     */
    private static TranscodeForSignaturePolicyBeanDSS instance;

    /**
     * Constructeur privé de la classe (Design Pattern Singleton).
     */
    private TranscodeForSignaturePolicyBeanDSS() {
    }

    /**
     * Retourne l'instance unique de la classe.
     * Permet d'avoir une seule instance de l'objet.
     * Appel du constructeur si non déjà instancié.
     * @return TranscodeForSignaturePolicyBeanDSS
     */
    protected static synchronized TranscodeForSignaturePolicyBeanDSS getInstance() {
        // synchronized on the class makes concurrent first calls create a single instance. The
        // class holds no state besides that instance.
        if (instance == null) {
            instance = new TranscodeForSignaturePolicyBeanDSS();
        }
        return instance;
    }

    /**
     * Permet d'instancier l'objet SignaturePolicyBean à partir de la SignaturePolicy.
     * @param internallyDetached Object
     * @return SignaturePolicyBean Object
     * @throws ParseException if error
     * @throws MalformedURLException if error
     * @throws CertificateException if error
     * @throws WlSignerBase64UtilException if error
     * @throws SignaturePolicyInvalidException if error
     */
    protected SignaturePolicyBean fillSignaturePolicyBeanWithSignaturePolicy(InternallyDetached internallyDetached)
            throws ParseException, MalformedURLException, CertificateException, WlSignerBase64UtilException, SignaturePolicyInvalidException {
        SignaturePolicyBean signaturePolicyBean = new SignaturePolicyBean();
        // The signature policy is assumed present; every accessor below dereferences it.
        SignaturePolicy signaturePolicy = internallyDetached.getSignaturePolicy();

        signaturePolicyBean.setId(signaturePolicy.getId());
        signaturePolicyBean.setOid(signaturePolicy.getOID());
        signaturePolicyBean.setDisplayName(signaturePolicy.getDisplayName());
        // Start and end dates are required; the bean receives them as java.util.Date.
        signaturePolicyBean.setStartDate(signaturePolicy.getStartDate().toDate());
        signaturePolicyBean.setEndDate(signaturePolicy.getEndDate().toDate());
        signaturePolicyBean.setAuthor(signaturePolicy.getAuthor());
        signaturePolicyBean.setLanguage(signaturePolicy.getLanguage());
        signaturePolicyBean.setListACAutorise(this.fillListACAuthoriteWithSignaturePolicy(signaturePolicy));
        signaturePolicyBean.setListGammeCertificat(this.fillListCertificateRangeWithSignaturePolicy(signaturePolicy));
        signaturePolicyBean.setListPKCS11Autorise(this.fillListPKCS11WithSignaturePolicy(signaturePolicy));
        signaturePolicyBean.setContextSignatureEnum(this.fillContextSignatureEnumWithSignaturePolicy(signaturePolicy));
        signaturePolicyBean.setListDocASigner(this.fillListTypeDocumentBeanWithSignaturePolicy(signaturePolicy));

        // The signature process is optional. Without it, format, limit and the attribute map stay
        // unset on the bean.
        if (signaturePolicy.getSignatureProcess() != null) {
            signaturePolicyBean.setSignatureFormat(signaturePolicy.getSignatureProcess().getSignatureFormat());
            signaturePolicyBean.setSignatureLimit(signaturePolicy.getSignatureProcess().getSignatureLimit());
            signaturePolicyBean.setMapAttributSignature(this.fillMapAttributSignatureBeanWithSignatureAttributes(signaturePolicy.getSignatureProcess().getSignatureAttributes()));
        }

        // The policy's own signature is optional. When it is present, SignedInfo, SignatureMethod,
        // KeyInfo, X509Data and the certificate content must all be present.
        if (internallyDetached.getSignature() != null) {
            // The algorithm is stored as the enum constant's name, not as the algorithm URI read
            // from the XML.
            signaturePolicyBean.setAlgoSignature(SignatureMethodEnum.fromValue(internallyDetached.getSignature().getSignedInfo().getSignatureMethod().getAlgorithm()).name());

            byte[] certDecode = Base64Decoder.decode(internallyDetached.getSignature().getKeyInfo().getX509Data().getX509Certificate().getContent());
            // The "X.509" factory type is standard in the JDK. Its certificates are
            // X509Certificate instances, which is why the cast holds. Bytes that are not a
            // certificate raise CertificateException.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            signaturePolicyBean.setCertSignature((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certDecode)));
            // The signature value is kept as raw decoded bytes.
            signaturePolicyBean.setSignature(Base64Decoder.decode(internallyDetached.getSignature().getSignatureValue().getContent()));
        }

        return signaturePolicyBean;
    }

    /**
     * Permet de récupérer la liste des autorités de certification autorisé.
     * @param signaturePolicy Object
     * @return List A certAuthorises
     * @throws CertificateException if error
     * @throws WlSignerBase64UtilException if error
     */
    private List<AuthorityCertificationBean> fillListACAuthoriteWithSignaturePolicy(final SignaturePolicy signaturePolicy)
            throws CertificateException, WlSignerBase64UtilException {
        // Null means the policy has no allowed-CA section. A present but empty section gives an
        // empty list, so callers can tell the two apart.
        List<AuthorityCertificationBean> listACAutorise = null;

        if (signaturePolicy.getSigningCertificate() != null
                && signaturePolicy.getSigningCertificate().getAllowedCAs() != null
                && signaturePolicy.getSigningCertificate().getAllowedCAs().getAllowedCA() != null) {
            listACAutorise = new ArrayList<AuthorityCertificationBean>();
            for (AllowedCA acXml : signaturePolicy.getSigningCertificate().getAllowedCAs().getAllowedCA()) {
                listACAutorise.add(this.fillAuthorityCertificationBeanWithAllowedCA(acXml));
            }
        }

        return listACAutorise;
    }

    /**
     * Permet de récupérer la liste des PKCS11 autorisés.
     * @param signaturePolicy Object
     * @return List A pKCS11S
     */
    private List<PKCS11Bean> fillListPKCS11WithSignaturePolicy(final SignaturePolicy signaturePolicy) {
        // Null when the policy declares no allowed PKCS11 entries; an empty list when the element
        // exists with no children.
        List<PKCS11Bean> listPKCS11 = null;

        if (signaturePolicy.getAllowedPKCS11s() != null
                && signaturePolicy.getAllowedPKCS11s().getAllowedPKCS11() != null) {
            listPKCS11 = new ArrayList<PKCS11Bean>();
            for (AllowedPKCS11 p11Xml : signaturePolicy.getAllowedPKCS11s().getAllowedPKCS11()) {
                listPKCS11.add(this.fillPKCS11BeanWithAllowedPKCS11(p11Xml));
            }
        }

        return listPKCS11;
    }

    /**
     * Permet d'instancier l'objet PKCS11Bean à partir de AllowedPKCS11.
     * @param allowedPKCS11 Object
     * @return PKCS11Bean
     */
    private PKCS11Bean fillPKCS11BeanWithAllowedPKCS11(AllowedPKCS11 allowedPKCS11) {
        PKCS11Bean pkcs11Bean = new PKCS11Bean();

        pkcs11Bean.setName(allowedPKCS11.getName());
        pkcs11Bean.setHash(allowedPKCS11.getHash());
        pkcs11Bean.setPath(allowedPKCS11.getPath());
        // The order is narrowed to int, so values outside the int range are not preserved.
        pkcs11Bean.setOrder((int) allowedPKCS11.getOrder());

        return pkcs11Bean;
    }

    /**
     * Permet d'instancier l'objet AuthorityCertificationBean à partir de AllowedCA.
     * @param allowedCA Object
     * @return AuthorityCertificationBean
     * @throws CertificateException si erreur
     * @throws WlSignerBase64UtilException si erreur
     */
    private AuthorityCertificationBean fillAuthorityCertificationBeanWithAllowedCA(AllowedCA allowedCA)
            throws CertificateException, WlSignerBase64UtilException {
        AuthorityCertificationBean autoriteCertificationBean = new AuthorityCertificationBean();

        // The CA certificate is decoded and parsed here. One unparseable CA makes the whole policy
        // load fail, because the exception propagates.
        byte[] certDecode = WlSignerBase64Util.decode(allowedCA.getX509Certificate());
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        autoriteCertificationBean.setCertificate((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(certDecode)));
        autoriteCertificationBean.setDn(new DistinguishedNameBean(allowedCA.getDn()));
        autoriteCertificationBean.setQCStatements(allowedCA.getQCStatements());
        autoriteCertificationBean.setPINCaching(allowedCA.getPINCaching());

        return autoriteCertificationBean;
    }

    /**
     * Permet de récupérer les OID des gammes de certificats autorisées.
     * @param signaturePolicy Object
     * @return List A certificatRange
     */
    private List<CertificateRangeBean> fillListCertificateRangeWithSignaturePolicy(final SignaturePolicy signaturePolicy) {
        // Null when no certificate ranges are declared; each range is reduced to its OID.
        List<CertificateRangeBean> listCertificateRangeBean = null;

        if (signaturePolicy.getSigningCertificate() != null
                && signaturePolicy.getSigningCertificate().getAllowedCertificateRanges() != null
                && signaturePolicy.getSigningCertificate().getAllowedCertificateRanges().getAllowedCertificateRange() != null) {
            listCertificateRangeBean = new ArrayList<CertificateRangeBean>();
            for (AllowedCertificateRange allowedCertificateRange : signaturePolicy.getSigningCertificate().getAllowedCertificateRanges().getAllowedCertificateRange()) {
                CertificateRangeBean certificateRangeBean = new CertificateRangeBean();
                certificateRangeBean.setOid(allowedCertificateRange.getOID());
                listCertificateRangeBean.add(certificateRangeBean);
            }
        }

        return listCertificateRangeBean;
    }

    /**
     * Permet de renseigné le context de signature à partir du context de signature de la police de signature.
     * @param signaturePolicy Object
     * @return ContextSignatureEnum Object
     */
    private ContextSignatureEnum fillContextSignatureEnumWithSignaturePolicy(final SignaturePolicy signaturePolicy) {
        // The policy must carry a context with a mode. The mode's value must equal the name of a
        // ContextModeEnum constant, or valueOf throws IllegalArgumentException.
        ContextSignatureEnum contextModeEnum = ContextSignatureEnum.findContextEnumByContextModeEnum(ContextModeEnum.valueOf(signaturePolicy.getContext().getMode().value()));
        return contextModeEnum;
    }

    /**
     * Permet de récupérer la liste des types de documents à signer.
     * @param signaturePolicy object
     * @return List
     * @throws SignaturePolicyInvalidException if error
     */
    private List<TypeDocumentBean> fillListTypeDocumentBeanWithSignaturePolicy(final SignaturePolicy signaturePolicy)
            throws SignaturePolicyInvalidException {
        // Null when the policy has no documents section. Otherwise the list follows the fixed
        // order PDF, XML, TXT, BMP, and absent formats are left out.
        List<TypeDocumentBean> listTypeDocumentBean = null;

        if (signaturePolicy.getDocumentToSign() != null
                && signaturePolicy.getDocumentToSign().getDocuments() != null) {

            listTypeDocumentBean = new ArrayList<TypeDocumentBean>();

            List<FormatType> formatTypes = new LinkedList<FormatType>();

            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getPdf());
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getXml());
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getTxt());
            formatTypes.add(signaturePolicy.getDocumentToSign().getDocuments().getBmp());
            for (FormatType formatType : formatTypes) {
                // Getters for absent formats return null entries into formatTypes, and those are
                // skipped here.
                if (formatType != null) {
                    listTypeDocumentBean.add(this.fillTypeDocumentBeanWithFormatType(formatType));
                }
            }
        }

        return listTypeDocumentBean;
    }

    /**
     * Permet d'instancier l'objet TypeDocumentBean à partir du formatType (Element Pdf, Xml, ...).
     * @param formatType Object
     * @return TypeDocumentBean Object
     */
    private TypeDocumentBean fillTypeDocumentBeanWithFormatType(FormatType formatType)
            throws SignaturePolicyInvalidException {
        TypeDocumentBean typeDocumentBean = new TypeDocumentBean();

        // controlCheckVariance either returns true or throws, so a matching format never falls
        // through to the next branch. A checkVariance that differs from the MIME type's expected
        // value aborts the whole policy load with SignaturePolicyInvalidException. A FormatType of
        // none of the four classes leaves typeFile unset.
        if (formatType instanceof Pdf && this.controlCheckVariance(TypeMimeEnum.PDF, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.PDF);
        } else if (formatType instanceof Xml && this.controlCheckVariance(TypeMimeEnum.XML, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.XML);
        } else if (formatType instanceof Txt && this.controlCheckVariance(TypeMimeEnum.TXT, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.TXT);
        } else if (formatType instanceof Bmp && this.controlCheckVariance(TypeMimeEnum.BMP, formatType.getCheckVariance())) {
            typeDocumentBean.setTypeFile(TypeFileEnum.BMP);
        }
        // checkVariance is copied even when no typeFile was set above.
        typeDocumentBean.setCheckVariance(formatType.getCheckVariance());

        return typeDocumentBean;
    }

    /**
     * Vérifie que le checkVariance de la police correspond à celui attendu pour le type MIME.
     * @param typeMimeEnum type MIME attendu
     * @param checkVariance valeur lue dans la police de signature
     * @return true si le checkVariance est correct
     * @throws SignaturePolicyInvalidException si le checkVariance ne correspond pas
     */
    private boolean controlCheckVariance(TypeMimeEnum typeMimeEnum, boolean checkVariance)
            throws SignaturePolicyInvalidException {
        // The method has no false outcome: it returns true or throws. Callers may rely on that
        // when they chain it with &&.
        boolean isOk = Boolean.TRUE;
        if (typeMimeEnum.isCheckVariance() != checkVariance) {
            WlSignerLog.log("WLS-COR-0158 - Le checkVariance n'est pas correcte [TypeMime:{0}, checkVariance:{1}].", typeMimeEnum.name(), checkVariance);
            throw new SignaturePolicyInvalidException("Le checkVariance n'est pas correcte [TypeMime:" + typeMimeEnum.name() + ", checkVariance:" + checkVariance + "].", CodeErrorEnum.ERROR_LOAD_DATA_SIGNATURE_POLICY);
        }

        return isOk;
    }


    /**
     * Permet d'instancier un objet Map contenant tous les attributs de signature.
     * Permet aussi de mettre à jour la valeur par défaut s'il y a une valeur renseignée dans le blocParamSignature.
     * @param signatureAttributes Object
     * @return Map
     * @throws ParseException if error
     */
    private Map<String, AttributSignatureBean> fillMapAttributSignatureBeanWithSignatureAttributes(SignatureAttributes signatureAttributes)
            throws ParseException {
        Map<String, AttributSignatureBean> mapAttributSignature = null;

        if (signatureAttributes != null) {
            mapAttributSignature = new HashMap<String, AttributSignatureBean>();
            // An attribute section with no attribute elements yields an empty but non-null map.
            for (SignatureAttribute sigAttrXml : signatureAttributes.getSignatureAttribute()) {
                AttributSignatureBean attributSignatureBean = new AttributSignatureBean();

                attributSignatureBean.setDisplayName(sigAttrXml.getDisplayName());
                attributSignatureBean.setName(sigAttrXml.getName());
                attributSignatureBean.setReadOnly(sigAttrXml.getReadOnly());
                attributSignatureBean.setOptional(sigAttrXml.getOptional());
                // The attribute type's value must equal the name of a TypeAttributEnum constant,
                // or valueOf throws IllegalArgumentException.
                attributSignatureBean.setTypeAttribut(TypeAttributSignatureEnum.findTypeAttributSignatureEnumByTypeAttributEnum(TypeAttributEnum.valueOf(sigAttrXml.getType().value())));
                attributSignatureBean.setValDefault(sigAttrXml.getDefault());
                attributSignatureBean.setDescription(sigAttrXml.getDescription());
                attributSignatureBean.setListItem(this.fillAttributSignatureItemBeanWithSignatureAttributeItem(sigAttrXml));
                // toDate runs after the default value is set from the policy, so it sees the
                // policy default.
                attributSignatureBean.toDate();

                // The map is keyed by attribute name, so a later attribute with the same name
                // replaces an earlier one.
                mapAttributSignature.put(attributSignatureBean.getName(), attributSignatureBean);
            }
            // Overrides from the parameter block run after toDate has been called on every bean,
            // so the values they set are applied after that conversion.
            mapAttributSignature = this.updateDefaultValue(mapAttributSignature);
        }

        return mapAttributSignature;
    }

    /**
     * Permet de mettre à jour la valeur par défaut de l'attribut de signature (contenu dans la police de signature), par rapport à la valeur par défaut renseignée dans le BlocParamSignature.
     * @param mapAttributSignature Map
     * @return Map
     */
    private Map<String, AttributSignatureBean> updateDefaultValue(Map<String, AttributSignatureBean> mapAttributSignature) {
        List<AttributSignatureBean> listDefaultValueOfAttributSignature = new ArrayList<AttributSignatureBean>();
        // With no parameter block, the list stays empty and the map is returned unchanged.
        if (ParameterController.getInstance().getParamSignature() != null) {
            listDefaultValueOfAttributSignature = ParameterController.getInstance().getParamSignature().getListDefaultValueOfAttributSignature();
        }
        // Only names already present in the policy's map are overridden; parameter defaults for
        // other names are ignored. If the parameter list repeats a name, the last entry wins.
        for (AttributSignatureBean defaultValueOfattributSignatureBean : listDefaultValueOfAttributSignature) {
            if (mapAttributSignature.containsKey(defaultValueOfattributSignatureBean.getName())) {
                mapAttributSignature.get(defaultValueOfattributSignatureBean.getName()).setValDefault(defaultValueOfattributSignatureBean.getValDefault());
            }
        }
        listDefaultValueOfAttributSignature.clear();
        return mapAttributSignature;
    }

    /**
     * Permet d'instancier l'objet AttributSignatureItemBean à partir du SignatureAttribute.
     * @param signatureAttribute SignatureAttribute Object
     * @return List
     */
    private List<AttributSignatureItemBean> fillAttributSignatureItemBeanWithSignatureAttributeItem(SignatureAttribute signatureAttribute) {
        // Always returns a list, and it is empty when the attribute has no items.
        List<AttributSignatureItemBean> listItem = new ArrayList<AttributSignatureItemBean>();
        for (SignatureAttributeItem item : signatureAttribute.getSignatureAttributeItem()) {
            AttributSignatureItemBean attributSignatureItemBean = new AttributSignatureItemBean();
            attributSignatureItemBean.setValue(item.getValue());
            listItem.add(attributSignatureItemBean);
        }

        return listItem;
    }
}

/*
 * Holds a loaded signature policy as a mutable bean filled through setters. It covers identity
 * (id, OID, display name, author, language), validity dates, the allowed certification
 * authorities, certificate ranges and PKCS#11 libraries, and the signing context. It also covers
 * accepted document types, format, per-PIN signature limit, the named signature attributes, and
 * the policy's own signature with its algorithm and signer certificate. Getters return the stored
 * references themselves, so the lists, the map, the dates and the signature bytes are shared with
 * any caller that changes them.
 */
package net.drarimex.wls.wlsigner.core.bean;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;

/**
 * Politique de signature chargée : son identité, sa validité, ce qu'elle autorise (AC, gammes de
 * certificats, bibliothèques PKCS#11, types de documents), son processus de signature et sa signature.
 */
public class SignaturePolicyBean {

	private String id;
	private String oid;
	private String displayName;
	/**
	 * Validity bounds keep the same Date objects passed to the setters, so changing such an object
	 * afterwards moves the bound. Both stay null until set.
	 */
	private Date startDate;
	private Date endDate;
	private String author;
	private String language;
	/**
	 * Allowed certification authorities. The list given to the setter is kept as is, not copied,
	 * and is null until set.
	 */
	private List<AuthorityCertificationBean> listACAutorise;
	private List<CertificateRangeBean> listGammeCertificat;
	/**
	 * Allowed PKCS#11 libraries. Because PKCS11Bean orders on its preference field, sorting this
	 * list puts the lowest order first.
	 */
	private List<PKCS11Bean> listPKCS11Autorise;
	private ContextSignatureEnum contextSignatureEnum;
	/**
	 * Accepted document types. Like the other lists, this is null until the setter runs, so
	 * callers must not iterate it earlier.
	 */
	private List<TypeDocumentBean> listDocASigner;
	private String signatureFormat;
	/**
	 * Boxed Long that stays null until set, so unboxing it before setSignatureLimit is called
	 * throws NullPointerException.
	 */
	private Long signatureLimit;
	/**
	 * Signature attributes keyed by name. Map keys are unique, so two attributes with the same
	 * name cannot both be held.
	 */
	private Map<String, AttributSignatureBean> mapAttributSignature;
	private String algoSignature;
	/**
	 * Signer certificate and algorithm of the policy's own signature, kept alongside the raw
	 * signature bytes below.
	 */
	private X509Certificate certSignature;
	private byte[] signature;
	/**
	 * Primitive int, so it reads 0 until setCacheB is called, and an unset value cannot be told
	 * apart from zero.
	 */
	private int cacheB;

	/**
	 * Constructeurs.
	 */
	public SignaturePolicyBean() {
		// Leaves every field at its default: null for objects, 0 for cacheB.
		super();
	}

	/**
	 * @return l'identifiant de la politique
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id l'identifiant de la politique
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return l'OID de la politique
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @param oid l'OID de la politique
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}
	/**
	 * @return le libellé de la politique
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName le libellé de la politique
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * @return la date de début de validité
	 */
	public Date getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate la date de début de validité
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return la date de fin de validité
	 */
	public Date getEndDate() {
		return endDate;
	}
	/**
	 * @param endDate la date de fin de validité
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * @return l'auteur
	 */
	public String getAuthor() {
		return author;
	}
	/**
	 * @param author l'auteur
	 */
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * @return la langue
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language la langue
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * @return les autorités de certification autorisées
	 */
	public List<AuthorityCertificationBean> getListACAutorise() {
		return listACAutorise;
	}
	/**
	 * @param listACAutorise les autorités de certification autorisées
	 */
	public void setListACAutorise(List<AuthorityCertificationBean> listACAutorise) {
		this.listACAutorise = listACAutorise;
	}
	/**
	 * @return les gammes de certificats autorisées
	 */
	public List<CertificateRangeBean> getListGammeCertificat() {
		return listGammeCertificat;
	}
	/**
	 * @param listGammeCertificat les gammes de certificats autorisées
	 */
	public void setListGammeCertificat(List<CertificateRangeBean> listGammeCertificat) {
		this.listGammeCertificat = listGammeCertificat;
	}
	/**
	 * @return les bibliothèques PKCS#11 autorisées
	 */
	public List<PKCS11Bean> getListPKCS11Autorise() {
		return listPKCS11Autorise;
	}
	/**
	 * @param listPKCS11Autorise les bibliothèques PKCS#11 autorisées
	 */
	public void setListPKCS11Autorise(List<PKCS11Bean> listPKCS11Autorise) {
		this.listPKCS11Autorise = listPKCS11Autorise;
	}
	/**
	 * @return le contexte de signature
	 */
	public ContextSignatureEnum getContextSignatureEnum() {
		return contextSignatureEnum;
	}
	/**
	 * @param contextSignatureEnum le contexte de signature
	 */
	public void setContextSignatureEnum(ContextSignatureEnum contextSignatureEnum) {
		this.contextSignatureEnum = contextSignatureEnum;
	}
	/**
	 * @return les types de documents acceptés
	 */
	public List<TypeDocumentBean> getListDocASigner() {
		return listDocASigner;
	}
	/**
	 * @param listDocASigner les types de documents acceptés
	 */
	public void setListDocASigner(List<TypeDocumentBean> listDocASigner) {
		this.listDocASigner = listDocASigner;
	}
	/**
	 * @return le format de signature
	 */
	public String getSignatureFormat() {
		return signatureFormat;
	}
	/**
	 * @param signatureFormat le format de signature
	 */
	public void setSignatureFormat(String signatureFormat) {
		this.signatureFormat = signatureFormat;
	}
	/**
	 * @return le nombre de signatures permises par saisie du code PIN
	 */
	public Long getSignatureLimit() {
		return signatureLimit;
	}
	/**
	 * @param signatureLimit le nombre de signatures permises par saisie du code PIN
	 */
	public void setSignatureLimit(Long signatureLimit) {
		this.signatureLimit = signatureLimit;
	}
	/**
	 * @return les attributs de signature par nom
	 */
	public Map<String, AttributSignatureBean> getMapAttributSignature() {
		return mapAttributSignature;
	}
	/**
	 * @param mapAttributSignature les attributs de signature par nom
	 */
	public void setMapAttributSignature(Map<String, AttributSignatureBean> mapAttributSignature) {
		this.mapAttributSignature = mapAttributSignature;
	}
	/**
	 * @return l'algorithme de la signature de la politique
	 */
	public String getAlgoSignature() {
		return algoSignature;
	}
	/**
	 * @param algoSignature l'algorithme de la signature de la politique
	 */
	public void setAlgoSignature(String algoSignature) {
		this.algoSignature = algoSignature;
	}
	/**
	 * @return le certificat du signataire de la politique
	 */
	public X509Certificate getCertSignature() {
		return certSignature;
	}
	/**
	 * @param certSignature le certificat du signataire de la politique
	 */
	public void setCertSignature(X509Certificate certSignature) {
		this.certSignature = certSignature;
	}
	/**
	 * @return la valeur de la signature de la politique
	 */
	public byte[] getSignature() {
		// Returns the stored array itself, so a caller writing into it changes the signature held
		// here.
		return signature;
	}
	/**
	 * @param signature la valeur de la signature de la politique
	 */
	public void setSignature(byte[] signature) {
		this.signature = signature;
	}
	/**
	 * @return le cache B du code PIN
	 */
	public int getCacheB() {
		return cacheB;
	}
	/**
	 * @param cacheB le cache B du code PIN
	 */
	public void setCacheB(int cacheB) {
		this.cacheB = cacheB;
	}
}

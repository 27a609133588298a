/*
 * Carries the settings for one signing run: the documents to sign, the URLs where the log and the
 * signature are deposited, and the default signature attribute values. It also holds the
 * requeteHeaders map, whether to show the result window, a CRC computed over the parameters, and
 * cacheC. It only stores values: each setter keeps the reference it is given, so the lists and the
 * map stay shared with the caller, and nothing checks for null or empty input.
 */
package net.drarimex.wls.wlsigner.core.bean;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Bean contenant les paramètres de la signature.
 */
public class ParameterSignatureBean {

	/**
	 * Starts as null rather than empty, so getListDocument returns null until setListDocument is
	 * called.
	 */
	private List<DocumentBean>						listDocument							= null;
	private URL										urlDepotLog								= null;
	private URL										urlDepotSignature						= null;
	/**
	 * The attribute defaults and the headers map are null until set.
	 */
	private List<AttributSignatureBean>				listDefaultValueOfAttributSignature;
	private Map<String, String>						requeteHeaders;
	private boolean									viewResult;
	private String									crcParam;
	/**
	 * Defaults to 0 until set.
	 */
	private int										cacheC;

	/**
	 * Récupérer la liste contenant tous les documents.
	 * 
	 * @return la liste contenant tous les documents.
	 */
	public List<DocumentBean> getListDocument() {
		return this.listDocument;
	}

	/**
	 * Initialiser la liste contenant tous les documents.
	 * 
	 * @param listDocument
	 *            la liste contenant tous les documents.
	 */
	public void setListDocument(List<DocumentBean> listDocument) {
		// The caller's list is stored as is, so later changes to that list, or to the DocumentBean
		// objects in it, are seen here.
		this.listDocument = listDocument;
	}

	/**
	 * Récuperation de l'url du de depot log.
	 * 
	 * @return valeur de l'url du de depot log.
	 * 
	 */
	public URL getUrlDepotLog() {
		return this.urlDepotLog;
	}

	/**
	 * Modification de l'url du de depot de log.
	 * 
	 * @param urlDepotLog
	 *            valeur de l'url du de depot de log.
	 * 
	 */
	public void setUrlDepotLog(URL urlDepotLog) {
		this.urlDepotLog = urlDepotLog;
	}

	/**
	 * Récuperation de l'url du de depot de la signature.
	 * 
	 * @return valeur de l'url du de depot de la signature.
	 * 
	 */
	public URL getUrlDepotSignature() {
		return this.urlDepotSignature;
	}

	/**
	 * Modification de l'url du de depot de la signature.
	 * 
	 * @param urlDepotSignature
	 *            valeur de l'url du de depot de la signature.
	 * 
	 */
	public void setUrlDepotSignature(URL urlDepotSignature) {
		this.urlDepotSignature = urlDepotSignature;
	}

	/**
	 * @return the listDefaultValueOfAttributSignature
	 */
	public List<AttributSignatureBean> getListDefaultValueOfAttributSignature() {
		return this.listDefaultValueOfAttributSignature;
	}

	/**
	 * @param listDefaultValueOfAttributSignature
	 *            the listDefaultValueOfAttributSignature to set
	 */
	public void setListDefaultValueOfAttributSignature(List<AttributSignatureBean> listDefaultValueOfAttributSignature) {
		this.listDefaultValueOfAttributSignature = listDefaultValueOfAttributSignature;
	}

	/**
	 * @return the requeteHeaders
	 */
	public Map<String, String> getRequeteHeaders() {
		return this.requeteHeaders;
	}

	/**
	 * @param requeteHeaders
	 *            the requeteHeaders to set
	 */
	public void setRequeteHeaders(Map<String, String> requeteHeaders) {
		this.requeteHeaders = requeteHeaders;
	}

	/**
	 * Permet de savoir si on doit afficher la fenêtre contenant le détail d'un document.
	 * 
	 * @return si on doit afficher la fenêtre contenant le détail d'un document.
	 */
	public boolean isViewResult() {
		return this.viewResult;
	}

	/**
	 * Permet de setter si on doit afficher la fenêtre contenant le détail d'un document.
	 * 
	 * @param viewResult
	 */
	public void setViewResult(boolean viewResult) {
		this.viewResult = viewResult;
	}

	/**
	 * Permet de recuperer le crc calculé sur les paramètres.
	 * 
	 * @return le crc calculé sur les paramètres.
	 */
	public String getCrcParam() {
		return this.crcParam;
	}

	/**
	 * Permet de setter le crc calculé sur les paramètres.
	 * 
	 * @param crcParam
	 */
	public void setCrcParam(String crcParam) {
		this.crcParam = crcParam;
	}

	/**
	 * @return le cache C du code PIN.
	 */
	public int getCacheC() {
		return this.cacheC;
	}

	/**
	 * @param cacheC le cache C du code PIN.
	 */
	public void setCacheC(int cacheC) {
		this.cacheC = cacheC;
	}

	/**
	 * Each document is printed through DocumentBean.toString, so the output runs over many lines;
	 * cacheC is not included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ParameterSignatureBean \n[\n\tcrcParam=");
		builder.append(this.crcParam);
		builder.append(", \n\tlistDefaultValueOfAttributSignature=");
		builder.append(this.listDefaultValueOfAttributSignature);
		builder.append(", \n\tlistDocument=");
		builder.append(this.listDocument);
		builder.append(", \n\trequeteHeaders=");
		builder.append(this.requeteHeaders);
		builder.append(", \n\turlDepotLog=");
		builder.append(this.urlDepotLog);
		builder.append(", \n\turlDepotSignature=");
		builder.append(this.urlDepotSignature);
		builder.append(", \n\tviewResult=");
		builder.append(this.viewResult);
		builder.append("\n]");
		return builder.toString();
	}

}

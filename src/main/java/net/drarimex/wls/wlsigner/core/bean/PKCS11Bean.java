/*
 * Describes one PKCS#11 library allowed by the signature policy as a mutable bean whose fields
 * start null, or 0 for order. The natural ordering looks only at order, so sorting a list of these
 * beans puts the lowest order first. toString prints all four fields for logging.
 */
package net.drarimex.wls.wlsigner.core.bean;

/**
 * Biblioth&egrave;que PKCS#11 autoris&eacute;e par la politique de signature : son nom, son empreinte
 * SHA-256, son chemin et son ordre de pr&eacute;f&eacute;rence. Les beans se trient sur l'ordre.
 */
public class PKCS11Bean implements Comparable<PKCS11Bean> {

	private String name;
	private String hash;
	private String path;
	private int order;

	/**
	 * Constructeurs.
	 */
	public PKCS11Bean() {
		super();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the hash
	 */
	public String getHash() {
		return hash;
	}
	/**
	 * @param hash the hash to set
	 */
	public void setHash(String hash) {
		this.hash = hash;
	}
	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}
	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}
	/**
	 * @param order the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * Comparaison sur l'ordre de pr&eacute;f&eacute;rence.
	 */
	public int compareTo(PKCS11Bean pkcs11Bean) {
		// Integer.compare avoids the overflow that subtracting orders could cause. Example: orders
		// 2 and 5 give a negative result, so order 2 sorts first. Equal orders give 0 even when
		// the names differ.
		return Integer.compare(this.order, pkcs11Bean.getOrder());
	}

	@Override
	public String toString() {
		// Output puts each field on its own tab-indented line inside brackets, and null fields
		// print as "null".
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("Objet pkcs11Bean :\n");
		stringBuffer.append("[\n\t" + "[name: " + name + "]\n");
		stringBuffer.append("\t" + "[hash: " + hash + "]\n");
		stringBuffer.append("\t" + "[path: " + path + "]\n");
		stringBuffer.append("\t" + "[order: " + order + "]\n");
		stringBuffer.append("]");
		return stringBuffer.toString();
	}
}

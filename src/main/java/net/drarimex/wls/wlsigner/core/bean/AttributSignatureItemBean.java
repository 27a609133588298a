/*
 * Holds the single string value of one option offered by a list-type signature attribute, through
 * a plain getter and setter.
 */
package net.drarimex.wls.wlsigner.core.bean;

/**
 * Valeur propos&eacute;e par un attribut de signature de type liste.
 */
public class AttributSignatureItemBean {

	private String value;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}

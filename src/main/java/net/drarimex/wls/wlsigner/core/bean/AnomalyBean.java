/*
 * Holds one anomaly as a label with an optional field name, and renders only the label followed by
 * the platform line separator.
 */
package net.drarimex.wls.wlsigner.core.bean;

/**
 * Anomalie
 */
public class AnomalyBean {

	private String libelle = "";
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	private String nameField;

	public AnomalyBean(String libelle) {
		super();
		this.libelle = libelle;
	}

	public AnomalyBean(String libelle, String nameField) {
		super();
		this.libelle = libelle;
		this.nameField = nameField;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getNameField() {
		return nameField;
	}

	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();

		// Each label ends with the system line separator, so joined anomaly strings appear one per
		// line; nameField is left out, and a null label prints as "null".
		stringBuffer.append(this.libelle + System.getProperty("line.separator"));

		return stringBuffer.toString();
	}

}

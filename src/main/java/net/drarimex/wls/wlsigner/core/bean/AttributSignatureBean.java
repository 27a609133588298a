package net.drarimex.wls.wlsigner.core.bean;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import net.drarimex.wls.wlsigner.core.constants.TypeAttributSignatureEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerString;

/**
 * Holds one signature attribute's settings, its optional item list and its current value. Every
 * object field starts null until set.
 */
public class AttributSignatureBean {

	private String name = null;
	private String displayName = null;
	private boolean readOnly;
	private boolean optional;
	private String valDefault = null;
	private TypeAttributSignatureEnum typeAttribut = null;
	
	/**
	 * Stays null until set. toString prints it through the list's own toString.
	 */
	private List<AttributSignatureItemBean> listItem = null;

	/**
	 * When non-empty, this takes precedence over valDefault in toDate.
	 */
	private String value = null;
	private String description;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName
	 *            the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * @param readOnly
	 *            the readOnly to set
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * @return the optional
	 */
	public boolean isOptional() {
		return optional;
	}

	/**
	 * @param optional
	 *            the optional to set
	 */
	public void setOptional(boolean optional) {
		this.optional = optional;
	}
	/**
	 * @return the valDefault
	 */
	public String getValDefault() {
		return valDefault;
	}
	/**
	 * @param valDefault the valDefault to set
	 */
	public void setValDefault(String valDefault) {
		this.valDefault = valDefault;
	}
	
	/**
	 * @return the listItem
	 */
	public List<AttributSignatureItemBean> getListItem() {
		return listItem;
	}
	/**
	 * @param listItem the listItem to set
	 */
	public void setListItem(List<AttributSignatureItemBean> listItem) {
		this.listItem = listItem;
	}
	/**
	 * @return the typeAttribut
	 */
	public TypeAttributSignatureEnum getTypeAttribut() {
		return typeAttribut;
	}
	/**
	 * @param typeAttribut the typeAttribut to set
	 */
	public void setTypeAttribut(TypeAttributSignatureEnum typeAttribut) {
		this.typeAttribut = typeAttribut;
	}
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
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Retourne la date correspondant à l'attribut (ou null).
	 * La date est : 
	 * 	- obligatoirement null si le type n'est pas DATE.
	 * 	- soit la valeur de l'attribut si elle n'est pas vide.
	 * 	- soit la valeur par défaut.
	 * 	- soit null si pas de valeur.
	 * @return date en objet Date
	 * @throws ParseException erreur de formatage ou date invalide
	 */
	public Date toDate() throws ParseException {
		// Non-DATE types, including a null type, return null without reading value or valDefault.
		Date date = null;
		
		if (TypeAttributSignatureEnum.DATE.equals(typeAttribut)) {
			// recherche de la date valide.
			String sDate = null;
			// An empty value falls back to valDefault. If both are empty, sDate stays null and the
			// method returns null without error.
			if (!WlSignerString.isEmpty(value)) {
				sDate = value;
			}
			else {
				if (!WlSignerString.isEmpty(valDefault)) {
					// date par défaut.
					sDate = this.valDefault;
				}
			}

			// The string is parsed first and then checked against the slash date-time format. If
			// the check fails, the parsed date is discarded and a ParseException with offset 0 is
			// thrown.
			if (sDate != null) {
				// Conversion en date java.
				date = WlSignerDate.parseDate(WlSignerDate.PatternFormatDateEnum.DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN, sDate);
				
				// controle du format de la date
				if (!WlSignerDate.controlDateTimeWithSlash(sDate)) {
					// The rejected string is logged before throwing, so it is kept even if the
					// caller swallows the exception.
					WlSignerLog.log("WLS-COR-0077 - La date n'est pas valide [date:" + sDate + "].", new Object[]{ sDate });
					throw new ParseException("WLS-COR-0077 - La date n'est pas valide [date:"+sDate+"]", 0);
				}			
			}
		}
		
		return date;
	}
	
	/**
	 * Fields appear in alphabetical order, not declaration order. Null fields print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AttributSignatureBean [description=");
		builder.append(this.description);
		builder.append(", displayName=");
		builder.append(this.displayName);
		builder.append(", listItem=");
		builder.append(this.listItem);
		builder.append(", name=");
		builder.append(this.name);
		builder.append(", optional=");
		builder.append(this.optional);
		builder.append(", readOnly=");
		builder.append(this.readOnly);
		builder.append(", typeAttribut=");
		builder.append(this.typeAttribut);
		builder.append(", valDefault=");
		builder.append(this.valDefault);
		builder.append(", value=");
		builder.append(this.value);
		builder.append("]");
		return builder.toString();
	}

}

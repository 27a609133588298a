/*
 * Gathers the application's displayed text as string constants, each read from the resource set
 * named by LIBELLE_PROPERTIES through WlSignerProperties.getValue. The lookups run once, when the
 * class is first initialized. Reading any field runs every lookup, so an exception from any one of
 * them makes class initialization fail and leaves all fields unusable. The fields are final, so a
 * later change to the resource content is not seen by them. Lookup uses the quoted key, never the
 * field name.
 */
package net.drarimex.wls.wlsigner.tools.constants;

import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/** 
 * Cette class liste l'ensemble des constantes utilisées dans WLSigner
 */
public class WlSignerConstants {

	/** La clé du fichier de résources des libellés */
	public static final String LIBELLE_PROPERTIES = "libelles";

	// Libellés Dialog Windows
	public static final String FRM_TITLE_WLSIGNER = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE.WLSIGNER");
	/**
	 * Window title keys use a dot after FRM_TITLE while the field names use an underscore; the
	 * resource entries must match the quoted key exactly.
	 */
	public static final String FRM_TITLE_DLG_CERT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE.DLG_CERT");
	/**
	 * Values are looked up in textual order during class initialization; LIBELLE_PROPERTIES, being
	 * a literal constant, is already set when these run.
	 */
	public static final String BTNOK = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "BTNOK");
	public static final String LBLEMISPOUR = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLEMISPOUR");
	public static final String LBLEMISPAR = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLEMISPAR");
	public static final String LBLCN = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLCN");
	public static final String LBLSUBJECT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLSUBJECT");
	public static final String LBLNUMSERIE = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLNUMSERIE");
	/**
	 * The validity labels, like every other field here, hold only the text returned for the key;
	 * this class does no formatting.
	 */
	public static final String LBLDEBUTVALIDITE = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLDEBUTVALIDITE");
	public static final String LBLFINVALIDITE = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLFINVALIDITE");
	public static final String LBLISSUER = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLISSUER");
	public static final String LBLACORG = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLACORG");
	public static final String LBLACOU = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLACOU");
	/**
	 * This title key uses underscores only, unlike the dotted FRM_TITLE keys around it, so the
	 * resource entry must be named FRM_TITLE_DLG_CODEPIN.
	 */
	public static final String FRM_TITLE_DLG_CODEPIN = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE_DLG_CODEPIN");
	/**
	 * The field name and the key differ in their last word, so searching the resources for the
	 * field name will not find the entry; search for DLG_APROPOS.
	 */
	public static final String FRM_TITLE_DLG_ABOUT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE.DLG_APROPOS");

	public static final String FRM_TITLE_DLG_VISUDOCUMENT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE.DLG_VISUDOCUMENT");

	/**
	 * The four VISUDOCUMENT button labels each come from their own key, so changing one button's
	 * text needs only its resource entry.
	 */
	public static final String BTNOKVISUDOCUMENT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "BTNOKVISUDOCUMENT");
	public static final String BTNMETAVISUDOCUMENT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "BTNMETAVISUDOCUMENT");
	public static final String BTNTXTVISUDOCUMENT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "BTNTXTVISUDOCUMENT");
	public static final String BTNPDFVISUDOCUMENT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "BTNPDFVISUDOCUMENT");
	/**
	 * Although it sits with the dialog labels, this field is read the same way as every other one;
	 * the grouping comments have no effect on lookup.
	 */
	public static final String MESSAGE_ERROR_SELECTED_DOCUMENTS = WlSignerProperties
	        .getValue(LIBELLE_PROPERTIES, "MESSAGE_ERROR_SELECTED_DOCUMENTS");

	public static final String FRM_TITLE_DLG_RESULTAT = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE.DLG_RESULTAT");

	public static final String LBLDOCSIGNE = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLDOCSIGNE");
	public static final String LB_NB_DOCUMENT_SIGN = WlSignerProperties.getValue(
	        LIBELLE_PROPERTIES, "LB_NB_DOCUMENT_SIGN");

	public static final String BTNOKRESULTAT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "BTNOKRESULTAT");

	public static final String FRM_TITLE_DLG_LISTDOCUMENTS = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "FRM_TITLE_DLG_LISTDOCUMENTS");

	// Libellés Frame Windows
	public static final String LBLTITRE_ATTRIBUTES = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLTITRE_ATTRIBUTES");
	public static final String LBLCERTIFICAT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLCERTIFICAT");
	public static final String BTNCERTIFICAT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "BTNCERTIFICAT");
	/**
	 * The key keeps the same spelling as the field, LBLCONTEXTSIGNATUTRE; renaming the field needs
	 * no resource change, but changing the key does.
	 */
	public static final String LBLCONTEXTSIGNATUTRE = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "LBLCONTEXTSIGNATUTRE");
	public static final String BTNANNULER = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "BTNANNULER");
	public static final String BTNCLOSE = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "BTNCLOSE");
	public static final String BTNSIGNER = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "BTNSIGNER");
	public static final String LBLCODEPIN_SIGNATURE = WlSignerProperties.getValue(
	        LIBELLE_PROPERTIES, "LBLCODEPIN_SIGNATURE");
	public static final String LBLCODEPIN = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLCODEPIN");
	public static final String LBLTITRE_CODEPIN = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLTITRE_CODEPIN");
	public static final String MESSAGE_CANCEL_SIGNATURE = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "MESSAGE_CANCEL_SIGNATURE");
	public static final String LBTITRE_SELECTEDDOCUMENT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBTITRE_SELECTEDDOCUMENT");

	public static final String CB_TOUS_AUCUN = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "CB_TOUS_AUCUN");
	public static final String MESSAGE_ERROR_SELECTED_CERTIFICATE = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES, "MESSAGE_ERROR_SELECTED_CERTIFICATE");

	public static final String MESSAGE_ERROR_NOT_YET_DOWNLOAD_DOCUMENT = WlSignerProperties
	        .getValue(LIBELLE_PROPERTIES, "MESSAGE_ERROR_NOT_YET_DOWNLOAD_DOCUMENT");

	/**
	 * Splitting the getValue arguments over several lines leaves the key string unchanged.
	 */
	public static final String MESSAGE_ERROR_SELECTED_AT_LEAST_ONE_DOCUMENT = WlSignerProperties
	.getValue(LIBELLE_PROPERTIES,
			"MESSAGE_ERROR_SELECTED_AT_LEAST_ONE_DOCUMENT");

	public static final String LBLTITRE_CONSENTEMENT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "LBLTITRE_CONSENTEMENT");

	public static final String CBMESSAGE_CONSENTEMENT = WlSignerProperties.getValue(
			LIBELLE_PROPERTIES, "CBMESSAGE_CONSENTEMENT");

	public static final String MESSAGE_ERROR_IMPOSSIBLE_VIEWING = WlSignerProperties
	        .getValue(LIBELLE_PROPERTIES, "MESSAGE_ERROR_IMPOSSIBLE_VIEWING");

	public static final String MESSAGE_ERROR_INVARIANCE_IMPOSSIBLE_VIEWING = WlSignerProperties
	.getValue(LIBELLE_PROPERTIES,
					"MESSAGE_ERROR_INVARIANCE_IMPOSSIBLE_VIEWING");

	/**
	 * This is the longest key here; it is passed whole as one literal, so the resource entry must
	 * repeat it character for character.
	 */
	public static final String MESSAGE_ERROR_NOT_YET_DOWNLOAD_DOCUMENT_IMPOSSIBLE_VIEWING = WlSignerProperties
	        .getValue(
	                LIBELLE_PROPERTIES,
	                "MESSAGE_ERROR_NOT_YET_DOWNLOAD_DOCUMENT_IMPOSSIBLE_VIEWING");

	public static final String MESSAGE_ERROR_DOWNLOAD_IMPOSSIBLE_VIEWING = WlSignerProperties
	        .getValue(LIBELLE_PROPERTIES,
	                "MESSAGE_ERROR_DOWNLOAD_IMPOSSIBLE_VIEWING");

	public static final String MESSAGE_ERROR_FORMAT_IMPOSSIBLE_VIEWING = WlSignerProperties
	.getValue(LIBELLE_PROPERTIES,
					"MESSAGE_ERROR_FORMAT_IMPOSSIBLE_VIEWING");

	public static final String MESSAGE_ERROR_INTEGRITY_VIEWING = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
										"MESSAGE_ERROR_INTEGRITY_VIEWING");

	public static final String MESSAGE_ERROR_LENGTH_IMPOSSIBLE_VIEWING = WlSignerProperties
	.getValue(LIBELLE_PROPERTIES,
					"MESSAGE_ERROR_LENGTH_IMPOSSIBLE_VIEWING");

	public static final String LB_NB_DOCUMENTS_SELECTED = WlSignerProperties
	.getValue(LIBELLE_PROPERTIES,
					"LB_NB_DOCUMENTS_SELECTED");

	public static final String MESSAGE_ERROR_NONE_PARAMETER = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
											"MESSAGE_ERROR_NONE_PARAMETER");
	
	public static final String LBTITRE_LINKDOCUMENTS = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
											"LBTITRE_LINKDOCUMENTS");
	
	/**
	 * The extra whitespace in the declaration changes neither the field nor the key.
	 */
	public static final String	LB_NBDOCUMENTS_VALIDAT_SELECTED = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
											"LB_NBDOCUMENTS_VALIDAT_SELECTED");
		
	/**
	 * LB_DOCUMENT_DOWNLOAD and LB_DOCUMENT_END_DOWNLOAD are separate keys, each fetched by its own
	 * call; neither value is derived from the other.
	 */
	public static final String  LB_DOCUMENT_DOWNLOAD = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
											"LB_DOCUMENT_DOWNLOAD");
	
	public static final String  LB_DOCUMENT_END_DOWNLOAD = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
											"LB_DOCUMENT_END_DOWNLOAD");
	
	/**
	 * This is the last lookup. Adding a constant means adding the same key to the resource, since
	 * this code stores whatever getValue returns without checking that the key exists.
	 */
	public static final String  LINK_LISTDOCUMENTS = WlSignerProperties
			.getValue(LIBELLE_PROPERTIES,
											"LINK_LISTDOCUMENTS");
	
}

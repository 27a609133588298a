package net.drarimex.wls.wlsigner.constants;

/** Les actions &agrave; l'origine de la fermeture de la fen&ecirc;tre g&eacute;n&eacute;rale. */
public enum ButtonActionEnum {
	/** Aucune action de l'utilisateur (erreur de l'application). */
	NONE,
	/** Bouton annuler. */
	CANCEL,
	/** Bouton fermer. */
	CLOSE,
	/** Bouton signer. */
	SIGN
}

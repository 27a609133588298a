package net.drarimex.wls.wlsigner.tools.connection;

/**
 * Les types de connexions au serveur.
 * 
 */
public enum TypeConnectionEnum {
	/**
	 * Gestion de la connexion persistance .
	 */
	KEEP_ALIVE,
	/**
	 * Gestion de la fermeture de la connexion.
	 */
	CLOSE;
}

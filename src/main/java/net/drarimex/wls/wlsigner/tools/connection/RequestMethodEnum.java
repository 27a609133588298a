package net.drarimex.wls.wlsigner.tools.connection;

/**
 * Enumeration des méthodes HTTP.
 * 
 * 
 */
public enum RequestMethodEnum {
	/** Methode HTTP POST. **/
	POST,
	/** Methode HTTP GET. **/
	GET,
	/** Methode HTTP PUT. **/
	PUT;
}

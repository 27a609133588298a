/*
 * Subclass of the connection exception for HTTP responses in error. The message holds the response
 * code, so callers can catch it apart from other connection failures.
 */
package net.drarimex.wls.wlsigner.tools.connection;

/**
 * Exception sur une r&eacute;ponse HTTP en erreur : le message est le code HTTP.
 */
public class ConnectionHttpException extends ConnectionException {
	/** Num&eacute;ro de s&eacute;rie. */
	private static final long serialVersionUID = -4385920617265934170L;

	/**
	 * Constructeur.
	 * @param message
	 *            le code HTTP de la r&eacute;ponse
	 */
	public ConnectionHttpException(final String message) {
		// The HTTP code is passed as the exception message.
		super(message);
	}
}

/*
 * Checked exception for connection failures, carrying a message and optionally the underlying
 * cause.
 */
package net.drarimex.wls.wlsigner.tools.connection;

/**
 * Exception sur les connexions.
 */
public class ConnectionException extends Exception {
	/** Num&eacute;ro de s&eacute;rie. */
	private static final long serialVersionUID = 5120748834617298463L;

	/**
	 * Constructeur.
	 * @param message
	 *            message d'erreur
	 */
	public ConnectionException(final String message) {
		// Message only, with no cause.
		super(message);
	}

	/**
	 * Constructeur.
	 * @param message
	 *            message d'erreur
	 * @param cause
	 *            Throwable à l'origine de l'exception.
	 */
	public ConnectionException(final String message, final Throwable cause) {
		// Keeps the original throwable as the cause.
		super(message, cause);
	}
}

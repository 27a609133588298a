/*
 * Checked exception for file handling failures, with a message and optionally the cause.
 */
package net.drarimex.wls.wlsigner.tools.file;

/**
 * Exception sur le traitement des fichiers.
 */
public class FileException extends Exception {
	/** Num&eacute;ro de s&eacute;rie. */
	private static final long serialVersionUID = 2871652198434765121L;

	/**
	 * Constructeur.
	 * @param message
	 *            message d'erreur
	 */
	public FileException(final String message) {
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
	public FileException(final String message, final Throwable cause) {
		// Keeps the original throwable as the cause.
		super(message, cause);
	}
}

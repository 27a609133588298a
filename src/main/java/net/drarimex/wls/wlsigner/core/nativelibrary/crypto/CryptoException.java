package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;

/**
 * Erreurs possibles à la cryptographie
 */
public class CryptoException extends NativeException {
	/**
	 * Fixed serialization id. Changing it breaks deserialization of any stored CryptoException,
	 * because the stream id would no longer match this class.
	 */
	private static final long serialVersionUID = 5402361828953737822L;

	/**
	 * Constructeur par défaut
	 */
	public CryptoException() {
	}

	/**
	 * Constructeur
	 * 
	 * @param code
	 *            le code d'erreur
	 */
	public CryptoException(int code) {
		super(code);
	}

	/**
	 * Constructeur
	 * 
	 * @param message
	 *            le message
	 */
	public CryptoException(String message) {
		super(message);
	}

	/**
	 * Constructeur
	 * 
	 * @param message
	 *            le message
	 * @param code
	 *            le code d'erreur
	 */
	public CryptoException(String message, int code) {
		super(message, code);
	}

	/**
	 * Constructeur
	 * 
	 * @param message
	 *            le message
	 * @param cause
	 *            la cause
	 */
	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}

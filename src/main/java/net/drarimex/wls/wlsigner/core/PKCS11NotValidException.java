/*
 * Signals an invalid PKCS11 configuration through the SignatureException hierarchy. Its
 * constructors do nothing except forward their arguments to the parent.
 */
package net.drarimex.wls.wlsigner.core;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Erreur survenant quand la configuration PKCS11 n'est pas valide.
 */
public class PKCS11NotValidException extends SignatureException {
	/** For serialization. */
	private static final long serialVersionUID = -5836769934843466406L;

	/**
	 * Constructeurs.
	 */
	public PKCS11NotValidException() {
		super();
	}

	public PKCS11NotValidException(String message) {
		super(message);
	}

	public PKCS11NotValidException(Throwable cause) {
		super(cause);
	}

	public PKCS11NotValidException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * This overload and the next one are the only ones here that record a CodeErrorEnum for
	 * getCodeError; the four above leave it null.
	 */
	public PKCS11NotValidException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	public PKCS11NotValidException(String message, Throwable cause, CodeErrorEnum codeError) {
		super(message, cause, codeError);
	}

}

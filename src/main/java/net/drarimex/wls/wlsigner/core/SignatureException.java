/*
 * Base checked exception for the signing errors. It extends Exception with an optional
 * CodeErrorEnum, which subclasses pass up through the overloads that accept one, and getCodeError
 * exposes that code.
 */
package net.drarimex.wls.wlsigner.core;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

public class SignatureException extends Exception {
	/** Id-Serie. */
	private static final long serialVersionUID = -5881029922118909918L;
	/**
	 * Set only by the constructors that take a CodeErrorEnum, and never changed afterwards; it is
	 * null when the exception is built through any other constructor.
	 */
	private CodeErrorEnum codeError;

	/**
	 * Constructeurs.
	 */
	public SignatureException() {
		super();
	}

	public SignatureException(String message) {
		super(message);
	}

	public SignatureException(String message, CodeErrorEnum codeError) {
		super(message);
		this.codeError = codeError;
	}

	public SignatureException(Throwable cause) {
		super(cause);
	}

	public SignatureException(Throwable cause, CodeErrorEnum codeError) {
		super(cause);
		this.codeError = codeError;
	}

	public SignatureException(String message, Throwable cause) {
		super(message, cause);
	}

	public SignatureException(String message, Throwable cause, CodeErrorEnum codeError) {
		super(message, cause);
		this.codeError = codeError;
	}

	public CodeErrorEnum getCodeError() {
		return codeError;
	}

}

/*
 * Signals that the PIN is locked, as a SignatureException subtype that carries its message, cause
 * and optional error code. The constructors pass their arguments straight to the parent.
 */
package net.drarimex.wls.wlsigner.core;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Erreur survenant quand le code PIN est bloqué.
 */
public class PINLockedException extends SignatureException {
	/** For serialization. */
	private static final long serialVersionUID = -3859326419353245914L;

	public PINLockedException() {
		super();
	}

	public PINLockedException(String message) {
		super(message);
	}

	/**
	 * The error code reaches getCodeError only through the overloads that take a CodeErrorEnum.
	 */
	public PINLockedException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	public PINLockedException(Throwable cause) {
		super(cause);
	}

	public PINLockedException(Throwable cause, CodeErrorEnum codeError) {
		super(cause, codeError);
	}

	public PINLockedException(String message, Throwable cause) {
		super(message, cause);
	}

	public PINLockedException(String message, Throwable cause, CodeErrorEnum codeError) {
		super(message, cause, codeError);
	}
}

/*
 * Reports a failed user login during PIN entry as a SignatureException subtype, so it can be
 * caught on its own or together with the other signing errors. Every constructor passes its
 * arguments unchanged to its SignatureException counterpart.
 */
package net.drarimex.wls.wlsigner.core;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Erreur survenant sur un login utilisateur lors de la demande de son code PIN
 */
public class CodePINIncorrectException extends SignatureException {
	/** For serialization. */
	private static final long serialVersionUID = -876171104875564258L;

	public CodePINIncorrectException() {
		super();
	}

	public CodePINIncorrectException(String message) {
		super(message);
	}

	/**
	 * Passing a CodeErrorEnum here is what makes getCodeError return it; the forms that take only
	 * a message or a cause leave it null.
	 */
	public CodePINIncorrectException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	public CodePINIncorrectException(Throwable cause) {
		super(cause);
	}

	public CodePINIncorrectException(Throwable cause, CodeErrorEnum codeError) {
		super(cause, codeError);
	}

	public CodePINIncorrectException(String message, Throwable cause) {
		super(message, cause);
	}

	public CodePINIncorrectException(String message, Throwable cause, CodeErrorEnum codeError) {
		super(message, cause, codeError);
	}
}

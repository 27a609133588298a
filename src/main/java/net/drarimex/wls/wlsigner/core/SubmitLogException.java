/*
 * Signals a failure while sending logs, as a SignatureException subtype that carries the same
 * message, cause and optional error code. Every constructor forwards its arguments to the parent.
 */
package net.drarimex.wls.wlsigner.core;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Erreur survenant lors de l'envoi des logs.
 */
public class SubmitLogException extends SignatureException {
	/** For serialization. */
	private static final long serialVersionUID = 5561621606203762639L;

	public SubmitLogException() {
		super();
	}

	public SubmitLogException(String message) {
		super(message);
	}

	public SubmitLogException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	public SubmitLogException(Throwable cause) {
		super(cause);
	}

	/**
	 * With no message given, Exception(Throwable) uses the cause's toString as the message, and
	 * the code is still kept for getCodeError.
	 */
	public SubmitLogException(Throwable cause, CodeErrorEnum codeError) {
    super(cause, codeError);
  }

	public SubmitLogException(String message, Throwable cause) {
		super(message, cause);
	}

	public SubmitLogException(String message, Throwable cause, CodeErrorEnum codeError) {
	   super(message, cause, codeError);
	}
}

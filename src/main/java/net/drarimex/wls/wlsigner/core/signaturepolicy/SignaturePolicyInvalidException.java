/*
 * Signals an invalid signature policy as a SignaturePolicyException subtype, so handlers of that
 * type and of SignatureException catch it. Each constructor forwards its message, cause and
 * optional CodeErrorEnum unchanged to the matching parent constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

public class SignaturePolicyInvalidException extends SignaturePolicyException {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -2024317174412332522L;

	public SignaturePolicyInvalidException() {
		super();
	}

	public SignaturePolicyInvalidException(String message) {
		super(message);
	}
    public SignaturePolicyInvalidException(String message, CodeErrorEnum codeError) {
        super(message, codeError);
    }

	public SignaturePolicyInvalidException(Throwable cause) {
		super(cause);
	}
    public SignaturePolicyInvalidException(Throwable cause, CodeErrorEnum codeError) {
        super(cause, codeError);
    }

    /**
     * Keeps the cause as well as the message and passes no error code to the parent.
     */
    public SignaturePolicyInvalidException(String message, Throwable cause) {
        super(message, cause);
    }
    public SignaturePolicyInvalidException(String message, Throwable cause, CodeErrorEnum codeError) {
        super(message, cause, codeError);
    }
}

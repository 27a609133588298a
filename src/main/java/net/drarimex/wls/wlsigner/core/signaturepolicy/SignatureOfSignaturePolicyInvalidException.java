/*
 * Signals that the signature on a signature policy is invalid; it extends
 * SignaturePolicyException, so handlers of either SignaturePolicyException or SignatureException
 * catch it. Each constructor forwards its arguments unchanged to the matching parent constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

public class SignatureOfSignaturePolicyInvalidException extends SignaturePolicyException {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 2295917002575767734L;

	public SignatureOfSignaturePolicyInvalidException() {
		super();
	}

	public SignatureOfSignaturePolicyInvalidException(String message) {
		super(message);
	}
    /**
     * The codeError argument travels with the message to the parent, so the thrower can attach an
     * error code.
     */
    public SignatureOfSignaturePolicyInvalidException(String message, CodeErrorEnum codeError) {
        super(message, codeError);
    }

	public SignatureOfSignaturePolicyInvalidException(Throwable cause) {
		super(cause);
	}
    public SignatureOfSignaturePolicyInvalidException(Throwable cause, CodeErrorEnum codeError) {
        super(cause, codeError);
    }

    public SignatureOfSignaturePolicyInvalidException(String message, Throwable cause) {
        super(message, cause);
    }
    public SignatureOfSignaturePolicyInvalidException(String message, Throwable cause, CodeErrorEnum codeError) {
        super(message, cause, codeError);
    }
}

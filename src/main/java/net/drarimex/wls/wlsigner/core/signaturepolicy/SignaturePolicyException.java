/*
 * Groups signature policy failures under SignatureException: SignaturePolicyInvalidException and
 * SignatureOfSignaturePolicyInvalidException extend it, so one catch of this type covers both.
 * Each constructor passes its arguments to the matching SignatureException constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

public class SignaturePolicyException extends SignatureException {

    /**
	 * Serial UID
	 */
	private static final long serialVersionUID = 8150426716107075579L;

	public SignaturePolicyException() {
        super();
    }

    public SignaturePolicyException(String msg) {
        super(msg);
    }
    /**
     * Overloads with a CodeErrorEnum carry an error code to the parent; the rest forward only a
     * message or a cause.
     */
    public SignaturePolicyException(String msg, CodeErrorEnum codeError) {
        super(msg, codeError);
    }

    public SignaturePolicyException(Throwable cause) {
        super(cause);
    }
    public SignaturePolicyException(Throwable cause, CodeErrorEnum codeError) {
        super(cause, codeError);
    }

    public SignaturePolicyException(String message, Throwable cause) {
        super(message, cause);
    }

    public SignaturePolicyException(String message, Throwable cause, CodeErrorEnum codeError) {
        super(message, cause, codeError);
    }
}

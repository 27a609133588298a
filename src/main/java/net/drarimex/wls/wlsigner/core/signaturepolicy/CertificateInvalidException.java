/*
 * Signals an invalid certificate as a SignatureException subtype, so handlers of
 * SignatureException also catch it. Each constructor hands its message, cause and optional
 * CodeErrorEnum code unchanged to the matching parent constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

public class CertificateInvalidException extends SignatureException {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 8400730147434496818L;

	public CertificateInvalidException() {
		super();
	}

	public CertificateInvalidException(String message) {
		super(message);
	}
    /**
     * Overloads taking a CodeErrorEnum let the thrower attach an error code; the others leave any
     * code to the parent constructor.
     */
    public CertificateInvalidException(String message, CodeErrorEnum codeError) {
        super(message, codeError);
    }

	public CertificateInvalidException(Throwable cause) {
		super(cause);
	}
    public CertificateInvalidException(Throwable cause, CodeErrorEnum codeError) {
        super(cause, codeError);
    }

    public CertificateInvalidException(String message, Throwable cause) {
        super(message, cause);
    }

    public CertificateInvalidException(String message, Throwable cause, CodeErrorEnum codeError) {
        super(message, cause, codeError);
    }
}

/*
 * Signals that the certificate on the authentication medium is absent, as a checked
 * SignatureException subtype. Each constructor only forwards its arguments to the matching
 * SignatureException constructor, so code that catches SignatureException also receives this one.
 */
package net.drarimex.wls.wlsigner.core;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Erreur survenant quand le certificat du support d'authentification n'est pas présent.
 *
 */
public class CertificateSmartCardAbsentException extends SignatureException {
	/** For serialization. */
	private static final long serialVersionUID = 1L;

	public CertificateSmartCardAbsentException() {
		super();
	}

	public CertificateSmartCardAbsentException(String message) {
		super(message);
	}

	/**
	 * Only the overloads that take a CodeErrorEnum set what getCodeError returns; the other
	 * overloads leave it null.
	 */
	public CertificateSmartCardAbsentException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	public CertificateSmartCardAbsentException(Throwable cause) {
		super(cause);
	}

	public CertificateSmartCardAbsentException(Throwable cause, CodeErrorEnum codeError) {
		super(cause, codeError);
	}

	public CertificateSmartCardAbsentException(String message, Throwable cause) {
		super(message, cause);
	}

	public CertificateSmartCardAbsentException(String message, Throwable cause, CodeErrorEnum codeError) {
		super(message, cause, codeError);
	}

}

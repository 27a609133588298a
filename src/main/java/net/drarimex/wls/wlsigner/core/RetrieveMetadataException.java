/*
 * Checked SignatureException subtype with four constructors that only delegate to the parent. None
 * of them records a CodeErrorEnum, so getCodeError returns null for it.
 */
package net.drarimex.wls.wlsigner.core;

public class RetrieveMetadataException extends SignatureException {
	/** Id-Serie. */
	private static final long serialVersionUID = 6543742290319881626L;

	/**
	 * Constructeurs.
	 */
	public RetrieveMetadataException() {
		super();
	}

	public RetrieveMetadataException(String message) {
		super(message);
	}

	public RetrieveMetadataException(Throwable cause) {
		super(cause);
	}

	public RetrieveMetadataException(String message, Throwable cause) {
		super(message, cause);
	}

}

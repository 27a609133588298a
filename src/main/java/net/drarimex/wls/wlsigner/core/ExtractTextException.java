/*
 * Checked SignatureException subtype whose four constructors only delegate to the parent. None of
 * them takes a CodeErrorEnum, so getCodeError always returns null for it.
 */
package net.drarimex.wls.wlsigner.core;

public class ExtractTextException extends SignatureException {
	/** Id-Serie. */
	private static final long serialVersionUID = 6561936588140369341L;

	/**
	 * Constructeurs.
	 */
	public ExtractTextException() {
		super();
	}

	public ExtractTextException(String message) {
		super(message);
	}

	public ExtractTextException(Throwable cause) {
		super(cause);
	}

	public ExtractTextException(String message, Throwable cause) {
		super(message, cause);
	}

}

package net.drarimex.wls.wlsigner.core;

/**
 * Erreur survenant quand le code PIN de signature a expiré.
 */
public class PINExpiredException extends SignatureException {
	/** For serialization. */
	private static final long serialVersionUID = -8417202666966572886L;

	/**
	 * getCodeError always returns null.
	 */
	public PINExpiredException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructeur sans cause.
	 */
	public PINExpiredException(String message) {
		super(message);
	}

}

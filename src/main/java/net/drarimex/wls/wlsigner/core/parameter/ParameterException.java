package net.drarimex.wls.wlsigner.core.parameter;

import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Raised when parameters cannot be loaded. It carries a CodeErrorEnum so callers can report the
 * failure category. All constructors forward to SignatureException.
 */
public class ParameterException extends SignatureException {

	private static final long serialVersionUID = 977997318688241303L;

	/**
	 * Constructeur.
	 */
	public ParameterException() {
		super();
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 */
	public ParameterException(String message) {
		super(message);
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 * @param codeError
	 */
	public ParameterException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	/**
	 * Constructeur.
	 * 
	 * @param throwable
	 */
	public ParameterException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Constructeur.
	 * 
	 * @param throwable
	 * @param codeError
	 */
	public ParameterException(Throwable throwable, CodeErrorEnum codeError) {
		super(throwable, codeError);
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 * @param throwable
	 */
	public ParameterException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 * @param throwable
	 * @param codeError
	 */
	public ParameterException(String message, Throwable throwable, CodeErrorEnum codeError) {
		super(message, throwable, codeError);
	}

}

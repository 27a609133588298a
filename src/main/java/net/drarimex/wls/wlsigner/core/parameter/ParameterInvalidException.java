package net.drarimex.wls.wlsigner.core.parameter;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Used for parameter content that was read but is unparsable or inconsistent, always with
 * ERROR_LOAD_DATA_PARAMETER here. Catching ParameterException also catches it.
 */
public class ParameterInvalidException extends ParameterException {

	private static final long serialVersionUID = 4027435406414926840L;

	/**
	 * Constructeur.
	 */
	public ParameterInvalidException() {
		super();
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 */
	public ParameterInvalidException(String message) {
		super(message);
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 * @param codeError
	 */
	public ParameterInvalidException(String message, CodeErrorEnum codeError) {
		super(message, codeError);
	}

	/**
	 * Constructeur.
	 * 
	 * @param throwable
	 */
	public ParameterInvalidException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Constructeur.
	 * 
	 * @param throwable
	 * @param codeError
	 */
	public ParameterInvalidException(Throwable throwable, CodeErrorEnum codeError) {
		super(throwable, codeError);
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 * @param throwable
	 */
	public ParameterInvalidException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * Constructeur.
	 * 
	 * @param message
	 * @param throwable
	 * @param codeError
	 */
	public ParameterInvalidException(String message, Throwable throwable, CodeErrorEnum codeError) {
		super(message, throwable, codeError);
	}

}

package net.drarimex.wls.wlsigner.core.nativelibrary.StdEx;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;

/**
 * Erreurs possibles de la DLL
 */
public class StdExException extends NativeException {
	/**
	 * Fixed serialization id. Changing it makes previously serialized instances of this exception
	 * unreadable.
	 */
	private static final long serialVersionUID = -211209540002192209L;

	/**
	 * Constructeur par défaut
	 */
	public StdExException() {
	}

	/**
	 * Constructeur
	 * 
	 * @param code
	 *            le code d'erreur
	 */
	public StdExException(int code) {
		super(code);
	}

	/**
	 * Constructeur
	 * 
	 * @param message
	 *            le message
	 * @param code
	 *            le code d'erreur
	 */
	public StdExException(String message, int code) {
		super(message, code);
	}
}

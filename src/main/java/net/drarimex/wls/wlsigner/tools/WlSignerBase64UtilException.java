package net.drarimex.wls.wlsigner.tools;

/**
 * Exception sur le base64.
 */
public class WlSignerBase64UtilException extends Exception {
    /**
     * Checked exception raised by decode for any input it cannot process. Keep this
     * serialVersionUID unchanged so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 3988442774075587931L;

    /**
     * Constructeur.
     */
    public WlSignerBase64UtilException() {
        super();
    }

    /**
     * Constructeur.
     * @param message
     *            message d'erreur
     */
    public WlSignerBase64UtilException(final String message) {
        super(message);
    }

    /**
     * Constructeur.
     * @param cause
     *            Throwable à l'origine de l'exception.
     */
    public WlSignerBase64UtilException(final Throwable cause) {
        super(cause);
    }

    /**
     * Constructeur.
     * @param message
     *            message d'erreur
     * @param cause
     *            Throwable à l'origine de l'exception.
     */
    public WlSignerBase64UtilException(final String message, final Throwable cause) {
        super(message, cause);
    }

}

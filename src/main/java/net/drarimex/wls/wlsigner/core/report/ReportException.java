package net.drarimex.wls.wlsigner.core.report;

import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

/**
 * Classe ReportException.
 */
public class ReportException extends SignatureException {

    /**
     * Identifiant de serialisation.
     */
    private static final long serialVersionUID = 5995202600350729540L;

    /**
     * Constructor for ReportException.
     */
    public ReportException() {
        super();
    }

    /**
     * Constructor for ReportException.
     *
     * @param message message
     */
    public ReportException(final String message) {
        super(message);
    }

    /**
     * Surcharge du constructeur.
     *
     * @param message string exception message
     * @param codeError code erreur
     */
    public ReportException(final String message, final CodeErrorEnum codeError) {
        // Used when there is no underlying cause, for example when no signature parameters are
        // loaded.
        super(message, codeError);
    }

    /**
     * Constructor for ReportException.
     *
     * @param cause the cause
     */
    public ReportException(final Throwable cause) {
        super(cause);
    }

    /**
     * Surcharge du constructeur.
     *
     * @param cause exception
     * @param codeError code erreur
     */
    public ReportException(final Throwable cause, final CodeErrorEnum codeError) {
        super(cause, codeError);
    }

    /**
     * Constructor for ReportException.
     *
     * @param message message
     * @param cause cause
     */
    public ReportException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Surcharge du constructeur.
     *
     * @param message string exception message
     * @param cause exception
     * @param codeError code erreur
     */
    public ReportException(final String message, final Throwable cause, final CodeErrorEnum codeError) {
        // Every constructor only passes its arguments to SignatureException. The report code
        // mostly uses this form, with ERROR_GENERATE_REPORT.
        super(message, cause, codeError);
    }
}

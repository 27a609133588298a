package net.drarimex.wls.wlsigner.core.nativelibrary;

import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;

public class NativeException extends SignatureException {

    private static final long serialVersionUID = 6561623582849421401L;

    /**
     * Stays 0 unless a constructor taking errorCode sets it, so a native code of 0 looks the same
     * as no code at all.
     */
    private int               code             = 0;

    public NativeException() {
        super();
    }

    /**
     * <p>
     * Contructeur de NativeException prenant un code natif de l'erreur lancée. NB: Utile seulement si l'application a connaissance des erreurs natives qu'elle peut rencontrer
     * 
     * @param errorCode
     */
    public NativeException(int errorCode) {
        super();
        this.code = errorCode;
    }

    /**
     * <p>
     * Contructeur de NativeException prenant un message et un code natif d'erreur lancée. NB: Utile seulement si l'application a connaissance des erreurs natives qu'elle peut rencontrer
     * 
     * @param message
     * @param errorCode
     */
    public NativeException(String message, int errorCode) {
        super(message);
        this.code = errorCode;
    }

    public NativeException(String message) {
        super(message);
    }

    public NativeException(String message, CodeErrorEnum codeError) {
        super(message, codeError);
    }

    public NativeException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public NativeException(String message, Throwable throwable, CodeErrorEnum codeError) {
        super(message, throwable, codeError);
    }

    /**
     * The only constructor that sets both the CodeErrorEnum and the native code.
     */
    public NativeException(String message, Throwable throwable, CodeErrorEnum codeError, int errorCode) {
        super(message, throwable, codeError);
        this.code = errorCode;
    }

    public int getCode() {
        return code;
    }
}

package net.drarimex.wls.wlsigner.core.nativelibrary.xades;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;

/**
 * Gestion de l'exception XadesException.
 */
public class XadesException extends NativeException
{
    /** serialVersionUID **/
    private static final long serialVersionUID = -4356252347452985713L;

    /**
     * Creates a new instance of <code>XadesException</code> without detail message.
     */
    public XadesException()
    {
    }

    /**
     * Constructs an instance of <code>XadesException</code> with the specified error code.
     * @param code code d'erreur
     */
    public XadesException(int code)
    {
        // Because this type extends NativeException, any catch of NativeException also catches it.
        // Callers that need the XAdES-specific error must test for this type first.
        super(code);
    }

    /**
     * Constructs an instance of <code>XadesException</code> with the specified detail message.
     * @param msg message d'erreur
     */
    public XadesException(String msg)
    {
        super(msg);
    }

    /**
     * Constructs an instance of <code>XadesException</code> with the specified detail code error.
     * @param msg the detail message.
     * @param codeError the code erreur to set
     */
    public XadesException(String msg, CodeErrorEnum codeError)
    {
        super(msg, codeError);
    }

    /**
     * Constructs an instance of <code>XadesException</code> with the specified detail message and JNI code.
     * @param msg the detail message.
     * @param codeError the code erreur (not used)
     * @param code code d'erreur JNI
     */
    public XadesException(String msg, CodeErrorEnum codeError, int code)
    {
        // codeError is dropped: only the message and the native code reach NativeException.
        super(msg, code);
    }

    /**
     * Constructs an instance of <code>XadesException</code> with the specified detail code error.
     * @param msg the detail message.
     * @param cause trace from cause exception
     * @param codeError the code erreur to set
     */
    public XadesException(String msg, Throwable cause, CodeErrorEnum codeError)
    {
        super(msg, cause, codeError);
    }

    /**
     * Constructs an instance of <code>XadesException</code> with the specified detail code error.
     * @param msg the detail message.
     * @param cause trace from cause exception
     * @param codeError the code erreur to set
     * @param code code d'erreur JNI
     */
    public XadesException(String msg, Throwable cause, CodeErrorEnum codeError, int code)
    {
        // The only constructor that keeps the message, the cause, the error enum and the native
        // code together.
        super(msg, cause, codeError, code);
    }
}

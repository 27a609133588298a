package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;

/**
 * La classe <code>PKCS11Exception</code> prend en compte
 * l'existence d'exceptions natives.
 *
 */
public class PKCS11Exception extends NativeException {

    /**
     * A fixed serialVersionUID keeps the serialized form stable across builds.
     */
    private static final long serialVersionUID = 8349312926093299066L;

    /**
     * The no-argument constructor sets neither a message nor a code.
     */
    public PKCS11Exception() {
        
    }

    /**
     * Soulève une exception avec une erreur correspondant à un code.
     *
     * @param code Le code de l'erreur.
     */
    public PKCS11Exception(int code) {
        super(code);
    }

    /**
     * Soulève une exception avec un message particulier et un code
     * d'erreur sous-jacent.
     *
     * @param message Le message d'erreur
     * @param code Le code de l'erreur
     */
    public PKCS11Exception(String message, int code) {
        super(message, code);
    }
}

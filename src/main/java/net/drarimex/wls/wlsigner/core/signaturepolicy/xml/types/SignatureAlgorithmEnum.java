/*
 * Fixed set of RSA signature algorithms, each carrying its name spelt as Java's Signature
 * algorithm names are, such as "SHA256withRSA". fromValue maps that spelling back to a constant
 * through a map built once at class initialisation. toString and value return the spelling, so
 * value() yields the ready algorithm string.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * Type SignatureAlgorithmEnum.
 */
public enum SignatureAlgorithmEnum {

    /** RSA avec SHA-1. */
    SHA1WITHRSA("SHA1withRSA"),

    /** RSA avec SHA-256. */
    SHA256WITHRSA("SHA256withRSA"),

    /** RSA avec SHA-384. */
    SHA384WITHRSA("SHA384withRSA"),

    /** RSA avec SHA-512. */
    SHA512WITHRSA("SHA512withRSA");

    /** Valeur du type SignatureAlgorithmEnum. */
    private final java.lang.String value;

    /** Stocke la clé valeur dans une map. */
    private static final Map<String, SignatureAlgorithmEnum> enumConstants = new HashMap<String, SignatureAlgorithmEnum>();

    static {
        // Keys are the value strings, not the constant names, and are stored only after all four
        // constants exist.
        for (final SignatureAlgorithmEnum c : values()) {
            enumConstants.put(c.value, c);
        }
    }

    /**
     * Return le SignatureAlgorithmEnum depuis une chaine de caractere.
     *
     * @param value
     *            la valeur a trouver dans le enum
     * @return SignatureAlgorithmEnum de la value en query
     */
    public static SignatureAlgorithmEnum fromValue(final String value) {
        // Because keys differ from constant names, fromValue("SHA256withRSA") returns
        // SHA256WITHRSA, but fromValue("SHA256WITHRSA") throws IllegalArgumentException, as does
        // null.
        final SignatureAlgorithmEnum c = enumConstants.get(value);
        if (c != null) {
            return c;
        }
        throw new IllegalArgumentException(value);
    }

    /**
     * Unique constructeur.
     *
     * @param value
     *            initialise la value
     */
    private SignatureAlgorithmEnum(final java.lang.String value) {
        this.value = value;
    }

    /**
     * Set la valeur.
     *
     * @param value
     *            la valeur
     */
    public void setValue(final java.lang.String value) {
        // do nothing
    }

    /**
     * toString override.
     *
     * @return la valeur en String
     */
    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Return la valeur de SignatureAlgorithmEnum.
     * 
     * @return la valeur
     */
    public java.lang.String value() {
        return this.value;
    }

}

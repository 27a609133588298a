/*
 * Fixed set of signature context modes, each carrying the string used for it in XML. fromValue
 * turns such a string back into a constant through a lookup map filled once when the enum class
 * initialises. toString and value both give that string back.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * Type ContextModeEnum.
 */
public enum ContextModeEnum {

    /** Aucun contexte de signature. */
    NONE("NONE"),

    /** Contexte parapheur. */
    PARAPHEUR("PARAPHEUR");

    /** Valeur du type ContextModeEnum. */
    private final java.lang.String value;

    /** Stocke la clé valeur dans une map. */
    private static final Map<String, ContextModeEnum> enumConstants = new HashMap<String, ContextModeEnum>();

    static {
        // The map is filled in a static block because enum constructors run before static fields
        // are set, so they cannot reach enumConstants themselves.
        for (final ContextModeEnum c : values()) {
            enumConstants.put(c.value, c);
        }
    }

    /**
     * Return le ContextModeEnum depuis une chaine de caractere.
     *
     * @param value
     *            la valeur a trouver dans le enum
     * @return ContextModeEnum de la value en query
     */
    public static ContextModeEnum fromValue(final String value) {
        // Lookup is exact and case-sensitive: "PARAPHEUR" gives PARAPHEUR, while "parapheur" or
        // null finds nothing and throws IllegalArgumentException carrying the input.
        final ContextModeEnum c = enumConstants.get(value);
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
    private ContextModeEnum(final java.lang.String value) {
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
     * Return la valeur de ContextModeEnum.
     * 
     * @return la valeur
     */
    public java.lang.String value() {
        return this.value;
    }

}

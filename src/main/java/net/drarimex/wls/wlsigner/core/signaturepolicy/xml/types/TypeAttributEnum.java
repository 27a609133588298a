/*
 * Fixed set of attribute kinds (text, date, list, label, signature policy), each carrying the
 * string used in XML, which here equals its constant name. fromValue resolves that string through
 * a map filled once at class initialisation, and toString and value return it.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * Type TypeAttributEnum.
 */
public enum TypeAttributEnum {

    /** Attribut texte. */
    TEXT("TEXT"),

    /** Attribut date. */
    DATE("DATE"),

    /** Attribut liste. */
    LIST("LIST"),

    /** Attribut libellé. */
    LABEL("LABEL"),

    /** Attribut politique de signature. */
    POL_SIG("POL_SIG");

    /** Valeur du type TypeAttributEnum. */
    private final java.lang.String value;

    /** Stocke la clé valeur dans une map. */
    private static final Map<String, TypeAttributEnum> enumConstants = new HashMap<String, TypeAttributEnum>();

    static {
        // Runs once the five constants exist, since enum constructors cannot touch this static map
        // themselves.
        for (final TypeAttributEnum c : values()) {
            enumConstants.put(c.value, c);
        }
    }

    /**
     * Return le TypeAttributEnum depuis une chaine de caractere.
     *
     * @param value
     *            la valeur a trouver dans le enum
     * @return TypeAttributEnum de la value en query
     */
    public static TypeAttributEnum fromValue(final String value) {
        // With values equal to names, fromValue("DATE") and valueOf("DATE") agree. A null input
        // throws IllegalArgumentException here, where valueOf would throw NullPointerException,
        // and "date" fails in both.
        final TypeAttributEnum c = enumConstants.get(value);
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
    private TypeAttributEnum(final java.lang.String value) {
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
     * Return la valeur de TypeAttributEnum.
     * 
     * @return la valeur
     */
    public java.lang.String value() {
        return this.value;
    }

}

package net.drarimex.wls.wlsigner.core.parameter.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * Type MimeTypeEnum.
 */
public enum MimeTypeEnum {

    /** Image bmp. */
    IMAGE_BMP("image/bmp"),

    /** PDF. */
    APPLICATION_PDF("application/pdf"),

    /** XML. */
    TEXT_XML("text/xml"),

    /** Text. */
    TEXT_PLAIN("text/plain");

    /** Valeur du type MimeTypeEnum. */
    private final java.lang.String value;

    /** Stocke la clé valeur dans une map. */
    private static final Map<String, MimeTypeEnum> enumConstants = new HashMap<String, MimeTypeEnum>();

    static {
        // The map is filled once at class load from every constant's MIME string, so fromValue can
        // look them up; two constants sharing a string would leave only the later one.
        for (final MimeTypeEnum c : values()) {
            enumConstants.put(c.value, c);
        }
    }

    /**
     * Return le MimeTypeEnum depuis une chaine de caractere.
     *
     * @param value
     *            la valeur a trouver dans le enum
     * @return MimeTypeEnum de la value en query
     */
    public static MimeTypeEnum fromValue(final String value) {
        // The match is exact and case-sensitive against the MIME string (for example
        // "application/pdf"), not against the constant name.
        final MimeTypeEnum c = enumConstants.get(value);
        if (c != null) {
            return c;
        }
        // An unknown value, or null, always ends here, because no key in the map equals it.
        throw new IllegalArgumentException(value);
    }

    /**
     * Unique constructeur.
     *
     * @param value
     *            initialise la value
     */
    private MimeTypeEnum(final java.lang.String value) {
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
        // Returns the MIME string rather than the constant name, so APPLICATION_PDF prints as
        // "application/pdf".
        return this.value;
    }

    /**
     * Return la valeur de MimeTypeEnum.
     * 
     * @return la valeur
     */
    public java.lang.String value() {
        return this.value;
    }

}

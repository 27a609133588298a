/*
 * Maps the document signature statuses SIGNED and UNSIGNED to and from their XML text: the static
 * block indexes each constant by its text, fromValue reads that index, and toString and value
 * return the same text.
 */
package net.drarimex.wls.wlsigner.core.report.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Statut de signature du document
 * 
 * <p>Java class for StatusDocEnum.
 */
public enum StatusDocEnum {

    /**
     * (SIGNED) Document signé
     */
    SIGNED("SIGNED"),
    /**
     * (UNSIGNED) Document non signé
     */
    UNSIGNED("UNSIGNED");

    private final String value;
    private final static Map<String, StatusDocEnum> enumConstants = new HashMap();

    static {
        for (StatusDocEnum c: values()) {
            enumConstants.put(c.value, c);
        }
    }

    private StatusDocEnum(String value) {
        this.value = value;
    }

    /**
     * Matching is exact: "SIGNED" gives SIGNED, but "signed" or null finds no entry and throws
     * IllegalArgumentException carrying the input.
     */
    public static StatusDocEnum fromValue(String value) {
        StatusDocEnum c = enumConstants.get(value);
        if (c == null) {
            throw new IllegalArgumentException(value);
        }
        return c;
    }

    public void setValue(String value) {
    }

    public String toString() {
        return this.value;
    }

    public String value() {
        return this.value;
    }

}

/*
 * Enumerates attribute kinds whose XML strings equal their constant names. fromValue resolves a
 * string to its constant through a map built once at class initialization.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types;

public enum TypeAttributEnum
{

    TEXT("TEXT"),
    DATE("DATE"),
    LIST("LIST"),
    LABEL("LABEL"),
    POL_SIG("POL_SIG");
    private final java.lang.String value;

    private static final java.util.Map<java.lang.String, TypeAttributEnum> enumConstants = new java.util.HashMap<java.lang.String, TypeAttributEnum>();

    static {
        // Fills the map after all constants are constructed; a duplicate value would overwrite the
        // earlier entry.
        for (TypeAttributEnum c: TypeAttributEnum.values()) {
            TypeAttributEnum.enumConstants.put(c.value, c);
        }

    }

    private TypeAttributEnum(final java.lang.String value)
    {
        this.value = value;
    }

    public static net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum fromValue(final java.lang.String value)
    {
        // Case-sensitive lookup: "DATE" gives DATE, while "date" or null throws
        // IllegalArgumentException. For valid input fromValue and valueOf agree, because each
        // value equals its name.
        TypeAttributEnum c = TypeAttributEnum.enumConstants.get(value);
        if (c != null) {
            return c;
        }
        throw new IllegalArgumentException(value);
    }

    public void setValue(final java.lang.String value)
    {
    }

    /**
     * Returns the XML string, which is the same as name() for every constant here.
     */
    public java.lang.String toString()
    {
        return this.value;
    }

    public java.lang.String value()
    {
        return this.value;
    }

}

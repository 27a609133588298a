/*
 * Lists the allowed context modes, each tied to the string used in XML. fromValue resolves that
 * string back to a constant through a lookup map filled once when the enum class initializes.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types;

public enum ContextModeEnum
{

    NONE("NONE"),
    PARAPHEUR("PARAPHEUR");
    private final java.lang.String value;

    private static final java.util.Map<java.lang.String, ContextModeEnum> enumConstants = new java.util.HashMap<java.lang.String, ContextModeEnum>();

    static {
        // Runs after every constant exists, because enum constants are created before the rest of
        // the static initializer.
        for (ContextModeEnum c: ContextModeEnum.values()) {
            ContextModeEnum.enumConstants.put(c.value, c);
        }

    }

    private ContextModeEnum(final java.lang.String value)
    {
        this.value = value;
    }

    public static net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum fromValue(final java.lang.String value)
    {
        // The match is exact and case-sensitive: fromValue("PARAPHEUR") gives PARAPHEUR, while
        // "parapheur", an unknown string or null finds nothing and throws IllegalArgumentException
        // with that input as its message.
        ContextModeEnum c = ContextModeEnum.enumConstants.get(value);
        if (c != null) {
            return c;
        }
        throw new IllegalArgumentException(value);
    }

    public void setValue(final java.lang.String value)
    {
    }

    /**
     * Returns the XML string, so toString and fromValue round-trip.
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

/*
 * Enumerates the RSA signature methods by their XML Signature algorithm URIs. fromValue maps a URI
 * back to its constant through a map filled once when the class initializes.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types;

public enum SignatureMethodEnum
{

    RSA_SHA1("http://www.w3.org/2000/09/xmldsig#rsa-sha1"),
    RSA_SHA256("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256"),
    RSA_SHA384("http://www.w3.org/2001/04/xmldsig-more#rsa-sha384"),
    RSA_SHA512("http://www.w3.org/2001/04/xmldsig-more#rsa-sha512");
    private final java.lang.String value;

    private static final java.util.Map<java.lang.String, SignatureMethodEnum> enumConstants = new java.util.HashMap<java.lang.String, SignatureMethodEnum>();

    static {
        // Runs only after all four constants exist, so every URI is a key before fromValue can be
        // called.
        for (SignatureMethodEnum c: SignatureMethodEnum.values()) {
            SignatureMethodEnum.enumConstants.put(c.value, c);
        }

    }

    private SignatureMethodEnum(final java.lang.String value)
    {
        this.value = value;
    }

    public static net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.SignatureMethodEnum fromValue(final java.lang.String value)
    {
        // Matches the full URI: fromValue of the rsa-sha256 URI gives RSA_SHA256, while the bare
        // name "RSA_SHA256" is not a key and throws IllegalArgumentException.
        SignatureMethodEnum c = SignatureMethodEnum.enumConstants.get(value);
        if (c != null) {
            return c;
        }
        throw new IllegalArgumentException(value);
    }

    public void setValue(final java.lang.String value)
    {
    }

    /**
     * Yields the URI, not the constant name; name() or valueOf deal with the Java identifier.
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

package net.drarimex.wls.wlsigner.core.constants;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum;

/** Type d'attributs gerable lors de la signature.*/
public enum TypeAttributSignatureEnum {
    /** Type d'attributs TEXT. */
    TEXT(TypeAttributEnum.TEXT),
    /** Type d'attributs DATE. */
    DATE(TypeAttributEnum.DATE),
    /** Type d'attributs LIST. */
    LIST(TypeAttributEnum.LIST),
    /** Type d'attributs LABEL. */
    LABEL(TypeAttributEnum.LABEL),
    /** Type d'attributs POL_SIG. */
    POL_SIG(TypeAttributEnum.POL_SIG);

    /** typeAttributEnum associé au type d'attribut. */
    private TypeAttributEnum typeAttributEnum;

    /**
     * Constructeur des objets de l'enum.
     *
     * @param typeAttributEnum Mode TypeAttributEnum associé au signatureEnum.
     */
    TypeAttributSignatureEnum(final TypeAttributEnum typeAttributEnum) {
        // Each constant wraps exactly one TypeAttributEnum value, which keeps the reverse lookup
        // below one-to-one.
        this.typeAttributEnum = typeAttributEnum;
    }

    /**
     * Retourne le typeAttributEnum associé au signatureEnum.
     * @return le typeAttributEnum associé au signatureEnum.
     */
    public TypeAttributEnum getTypeAttributEnum() {
        return typeAttributEnum;
    }

    /**
     * Retourne l'instance de TypeAttributSignatureEnum associé à typeAttributEnum.
     * @param typeAttributEnum la valeur de TypeAttributEnum a filter
     * @return l'instance de TypeAttributSignatureEnum associé à typeAttributEnum.
     */
    public static TypeAttributSignatureEnum findTypeAttributSignatureEnumByTypeAttributEnum(
            final TypeAttributEnum typeAttributEnum) {
        for (TypeAttributSignatureEnum typeAttributSignatureEnum : TypeAttributSignatureEnum.values()) {
            // The first constant whose wrapped value equals the argument is returned. A
            // TypeAttributEnum value without a matching constant here gives null.
            if (typeAttributSignatureEnum.typeAttributEnum.equals(typeAttributEnum)) {
                return typeAttributSignatureEnum;
            }
        }
        return null;
    }
}

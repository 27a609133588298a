package net.drarimex.wls.wlsigner.core.constants;

import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

/**
 * Liste des type de fichiers gere.
 */
public enum TypeMimeEnum {

    /**
     * Type de fichier PDF.
     */
    PDF(TypeFileEnum.PDF, true),

    /**
     * Type de fichier XML.
     */
    XML(TypeFileEnum.XML, true),

    /**
     * Type de fichier texte.
     */
    TXT(TypeFileEnum.TXT, false),

    /**
     * Type de fichier BMP.
     */
    BMP(TypeFileEnum.BMP, false);

    /**
     * Type mime traduit.
     */
    private TypeFileEnum typeFileEnum;

    /** Booleen indiquant si ce type de format est soumis à l'invariance. */
    private boolean checkVariance;

    /**
     * Constructeur de l'enum.
     *
     * @param typeFileEnum Type mime traduit
     * @param checkVariance Booleen indiquant si la type bénéficie de l'invariance du document après signature.
     */
    TypeMimeEnum(final TypeFileEnum typeFileEnum, final boolean checkVariance) {
        this.typeFileEnum = typeFileEnum;
        this.checkVariance = checkVariance;
    }

    /**
     * Retourne l'instance de TypeMimeEnum correspondant au type mime passé en paramètre.
     * @param typeMIME : le format du fichier.
     * @return l'instance de TypeMimeEnum correspondant au type mime passé en paramètre. null sinon.
     */
    public static TypeMimeEnum findTypeMimeEnumByTypeMime(final String typeMIME) {
        // The lookup has two steps. The MIME string is matched case-insensitively against
        // TypeFileEnum, and the result is then mapped to a constant here. A MIME type known to
        // TypeFileEnum but with no constant here gives null, just like an unknown type.
        for (TypeFileEnum typeFileEnum : TypeFileEnum.values()) {
            if (typeFileEnum.getTypeMime().equalsIgnoreCase(typeMIME)) {
                return findTypeMimeEnumByTypeFileEnum(typeFileEnum);
            }
        }
        return null;
    }
    
    /**
     * Retourne l'instance de TypeMimeEnum correspondant au type de fichier passé en paramètre.
     * @param typeFileEnum : le format du fichier.
     * @return l'instance de TypeMimeEnum correspondant au type de fichier passé en paramètre. null sinon.
     */
    private static TypeMimeEnum findTypeMimeEnumByTypeFileEnum(final TypeFileEnum typeFileEnum) {
        for (TypeMimeEnum typeMime : TypeMimeEnum.values()) {
            if (typeMime.typeFileEnum.equals(typeFileEnum)) {
                return typeMime;
            }
        }
        return null;
    }

    /**
     * This is true only for PDF and XML.
     */
    public boolean isCheckVariance() {
        return checkVariance;
    }

    public TypeFileEnum getTypeFileEnum() {
        return typeFileEnum;
    }
}

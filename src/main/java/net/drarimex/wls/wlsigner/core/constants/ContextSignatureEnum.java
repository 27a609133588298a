package net.drarimex.wls.wlsigner.core.constants;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum;

/** Gestion des differents contextes de signatures .*/
public enum ContextSignatureEnum {
    /** Code si aucun context est défini. */
    NONE(ContextModeEnum.NONE),
    /** Code si le context est parapheur. */
    PARAPHEUR(ContextModeEnum.PARAPHEUR);

    /** contextModeEnum associé au context de signature. */
    private ContextModeEnum contextModeEnum;
    /** Message de l'attribut. */
    private String          message;

    /**
     * Constructeur des objets de l'enum.
     *
     * @param contextModeEnum Mode du context de signature.
     */

    ContextSignatureEnum(final ContextModeEnum contextModeEnum) {
        this.contextModeEnum = contextModeEnum;
    }

    /**
     * The message lives on a shared enum constant, so setMessage changes it for every user of that
     * constant. It is null until set.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Retourne une instance en fonction du contextModeEnum.
     * @param contextModeEnum Code du context de signature correspondant
     * @return Instance correspondante au context de signature.
     */
    public static ContextSignatureEnum findContextEnumByContextModeEnum(
            final ContextModeEnum contextModeEnum) {
        for (ContextSignatureEnum contextSignatureEnum : ContextSignatureEnum.values()) {
            // The first constant whose mode equals the argument is returned. An unmatched mode
            // gives null.
            if (contextSignatureEnum.contextModeEnum.equals(contextModeEnum)) {
                return contextSignatureEnum;
            }
        }
        return null;
    }
}

package net.drarimex.wls.wlsigner.core.constants;

import net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum;

/** Status du repport de signature d'un document.*/
public enum StatusSignatureEnum {
    /** Document signe. */
    SIGNED(StatusDocEnum.SIGNED),
    /** Document non signe. */
    UNSIGNED(StatusDocEnum.UNSIGNED),
    /** Document non signe. */
    NONE(StatusDocEnum.UNSIGNED);

    /** Code du status des documents. */
    private StatusDocEnum statusDocEnum;

    /**
     * Constructeur de la classe StatusSignatureEnum.
     * @param statusDocEnum : le code du status à retourner dans le rapport.
     */
    StatusSignatureEnum(final StatusDocEnum statusDocEnum) {
        // NONE and UNSIGNED both map to UNSIGNED, so the report cannot tell them apart.
        this.statusDocEnum = statusDocEnum;
    }

    /**
     * Retourne le code à insérer dans le rapport.
     * @return Le code à inséré dans le rapport.
     */
    public StatusDocEnum getStatusDocEnum() {
        return statusDocEnum;
    }
}

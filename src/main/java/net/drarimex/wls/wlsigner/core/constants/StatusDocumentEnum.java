package net.drarimex.wls.wlsigner.core.constants;

import net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum;

/** Status d'un document. */
public enum StatusDocumentEnum {
    
    /** Echec de la conversion au format claveur. */
    ERROR_FORMAT(ReasonEnum.ERROR_FORMAT),
    /** Echec de la conversion au format claveur. */
    ERROR_STEP_FORMAT(ReasonEnum.ERROR_STEP_FORMAT),
    /** Echec de la verification intégrité du document signature. */
    ERROR_SIGN_INTEGRITY(ReasonEnum.ERROR_SIGN_INTEGRITY),
    /** Echec de l'étape de signature. */
    ERROR_STEP_SIGN(ReasonEnum.ERROR_STEP_SIGN),
    /** Echec du contrôle de l'invariance. */
    ERROR_INVARIANCE(ReasonEnum.ERROR_INVARIANCE),
    /** Echec de la vérification intégrité du document apres remontée. */
    ERROR_UPLOAD(ReasonEnum.ERROR_UPLOAD),
    /** Erreur vérification intégrité du document après signature. */
    ERROR_DOC_INTEGRITY(ReasonEnum.ERROR_DOC_INTEGRITY),
    /** Refus de signature du document de l'utilisateur. */
    USER_REFUSED(ReasonEnum.USER_REFUSED),
    /** Document non selectionne par l'utilisateur. */
    USER_UNSELECTED(ReasonEnum.USER_UNSELECTED),

    /** Succes de remontée du document. */
    SUCCES_UPLOAD(null),
    /** Erreur de la longueur du document. */
    ERROR_LENGTH(ReasonEnum.ERROR_UPLOAD),
    /** Erreur de la longueur totale des documents. */
    ERROR_TOTAL_LENGTH(ReasonEnum.ERROR_UPLOAD),
    /** en attente de remontée du document. */
    NOT_YET_UPLOAD(null),
    /** Erreur de la soumission du paquet. */
    ERROR_SUBMIT(null);

    /** Code du status des documents. */
    private ReasonEnum reasonEnum;

    /**
     * Constructeur de la classe StatusDocumentEnum.
     * @param reasonEnum : le code du status à retourner dans le rapport.
     */
    StatusDocumentEnum(final ReasonEnum reasonEnum) {
        // SUCCES_UPLOAD, NOT_YET_UPLOAD and ERROR_SUBMIT carry a null reason. ERROR_UPLOAD,
        // ERROR_LENGTH and ERROR_TOTAL_LENGTH share one reason.
        this.reasonEnum = reasonEnum;
    }

    /**
     * Retourne le code à insérer dans le rapport.
     * @return Le code à inséré dans le rapport.
     */
    public ReasonEnum getRepportReasonEnum() {
        // Callers must handle null. The reason cannot be mapped back to a single status.
        return reasonEnum;
    }
}

package net.drarimex.wls.wlsigner.core.constants;

/** Gestion des code d'erreur. */
public enum CodeErrorEnum {
    /** erreur lors du chargement du fichier parametre. */
    ERROR_LOAD_FILE_PARAMETER,
    /** erreur de connexion (code HTTP en erreur) lors du chargement d'un fichier. */
    ERROR_LOAD_FILE_CONNECTION,
    /** erreur lors du chargement des donnees parametre. */
    ERROR_LOAD_DATA_PARAMETER,
    /** erreur lors du chargement du fichier signature legale. */
    ERROR_LOAD_FILE_SIGNATURE_POLICY,
    /** erreur lors du chargement des donnees signature legale. */
    ERROR_LOAD_DATA_SIGNATURE_POLICY,
    /** erreur de conformité de la policy de signature. */
    ERROR_CONFORMITY_SIGNATURE_POLICY,
    /** erreur lors du code PIN incorrect de la carte. */
    ERROR_CODE_PIN_INCORRECT,
    /** erreur lors du blocage de la carte. */
    ERROR_PIN_LOCKED,
    /** erreur lors de la remontée des logs. */
    ERROR_SUBMIT_LOG,
    /** erreur de la generation du rapport. */
    ERROR_GENERATE_REPORT,
    /** erreur de remontée de cas traitant la validite de la carte à signer. */
    ERROR_NONE_CERTIFICATE,
    /** erreur de remontée de chargement du documents. */
    ERROR_LOAD_DOCUMENT,
    /** erreur de remontée de chargement de classes applicatives. */
    ERROR_LOAD_APPLICATION,
    /** Signing error. */
    ERROR_STEP_SIGN,
    /** Format error. */
    ERROR_STEP_FORMAT,
    /** Signature integrity error. */
    ERROR_SIGN_INTEGRITY
}

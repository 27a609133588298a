package net.drarimex.wls.wlsigner.core.constants;

/**
 * Liste des attributs utilisé lors de la signature.
 */
public enum AttributSignatureEnum {
    /** Attribut SigningTime. */
    SIGNING_TIME("SigningTime"),
    /** Attribut SignatureProductionPlace. */
    SIGNATURE_PRODUCTION_PLACE("SignatureProductionPlace"),
    /** Attribut SignerRole. */
    SIGNER_ROLE("SignerRole"),
    /** Attribut CommitmentTypeIndication. */
    COMMITMENT_TYPE_INDICATION("CommitmentTypeIndication"),
    /** Attribut InfoSignaturePolicy. */
    INFO_SIGNATURE_POLICY("InfoSignaturePolicy");

    /** Chaine de caractère utilisé dans le XML pour l'indentification de l'attribut. */
    private String code;

    /**
     * Constructeur des objets de l'enum.
     *
     * @param code Chaine de caractère utilisé dans le XML pour l'indentification de l'attribut.
     */
    AttributSignatureEnum(final String code) {
        // The code is stored upper-cased, for example "SigningTime" becomes "SIGNINGTIME". This is
        // what makes the lookup below case-insensitive.
        this.code = code.toUpperCase();
    }

    /**
     * Retourne une instance en fonction du code.
     * @param code Code de la chaine correspondante
     * @return Instance correspondante au code.
     */
    public static AttributSignatureEnum findAttributSignatureEnumByCode(final String code) {
        for (AttributSignatureEnum attributSignatureEnum : AttributSignatureEnum.values()) {
            // A null code throws NullPointerException. An unknown code returns null.
            if (attributSignatureEnum.code.equals(code.toUpperCase())) {
                return attributSignatureEnum;
            }
        }
        return null;
    }

    /**
     * Retourne le code associé à l'objet.
     * @return le code associé à l'objet.
     */
    public String getCode() {
        return code;
    }
}

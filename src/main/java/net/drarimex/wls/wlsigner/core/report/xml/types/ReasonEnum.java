package net.drarimex.wls.wlsigner.core.report.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Raison de l'état de signature
 * 
 * <p>Java class for ReasonEnum.
 */
public enum ReasonEnum {

    /**
     * (ERROR_FORMAT) Fichier non conforme au format demandé
     */
    ERROR_FORMAT("ERROR_FORMAT"),
    /**
     * (ERROR_STEP_FORMAT) Une étape n'a pas été réalisée conformément aux exigences de l'étape
     */
    ERROR_STEP_FORMAT("ERROR_STEP_FORMAT"),
    /**
     * (ERROR_DOC_INTEGRITY) Le document à signer n'est pas correct
     */
    ERROR_DOC_INTEGRITY("ERROR_DOC_INTEGRITY"),
    /**
     * (ERROR_SIGN_INTEGRITY) La signature n'est pas correct
     */
    ERROR_SIGN_INTEGRITY("ERROR_SIGN_INTEGRITY"),
    /**
     * (ERROR_STEP_SIGN) La signature d'une étape est incorrecte
     */
    ERROR_STEP_SIGN("ERROR_STEP_SIGN"),
    /**
     * (ERROR_INVARIANCE) Un élément a été modifié par rapport à l'étape précédente
     */
    ERROR_INVARIANCE("ERROR_INVARIANCE"),
    /**
     * (ERROR_UPLOAD) Le document à signer n'a pas été reçu correctement
     */
    ERROR_UPLOAD("ERROR_UPLOAD"),
    /**
     * (USER_REFUSED) L'utilisateur rejette la signature et abandonne le processus de signature.
     */
    USER_REFUSED("USER_REFUSED"),
    /**
     * (USER_UNSELECTED) L'utilisateur ne choisit pas la politique de signature et abandonne le processus de signature
     */
    USER_UNSELECTED("USER_UNSELECTED");

    private final String value;
    /**
     * Keyed by the XML value, not the constant name. It is filled once when the class loads, so
     * lookups never scan the constants.
     */
    private final static Map<String, ReasonEnum> enumConstants = new HashMap();

    static {
        // The enum constants exist before this block runs, so values() is complete here. If two
        // constants shared a value, only the last would stay in the map.
        for (ReasonEnum c: values()) {
            enumConstants.put(c.value, c);
        }
    }

    private ReasonEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the XML value. Null or unknown text throws
     * IllegalArgumentException, with that input as the message.
     */
    public static ReasonEnum fromValue(String value) {
        ReasonEnum c = enumConstants.get(value);
        if (c == null) {
            throw new IllegalArgumentException(value);
        }
        return c;
    }

    public void setValue(String value) {
    }

    public String toString() {
        return this.value;
    }

    public String value() {
        return this.value;
    }

}

package net.drarimex.wls.wlsigner.core.report.xml.types;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Statut de la demande de signature retourné par le serveur de signature
 * 
 * <p>Java class for StatusReportEnum.
 */
public enum StatusReportEnum {

    /**
     * (SUCCESS) Signature effectuée avec succès
     */
    SUCCESS("SUCCESS"),
    /**
     * (ERROR_POLICY)Erreur costatée sur la politique de signature
     */
    ERROR_POLICY("ERROR_POLICY"),
    /**
     * (USER_CANCEL) Le processus a été cancellée par l'utilisateur à l'étape de sélecteur de la politique de signature
     */
    USER_CANCEL("USER_CANCEL"),
    /**
     * (ERROR_DOC)Erreur costatée sur le document à signer
     */
    ERROR_DOC("ERROR_DOC");

    private final String value;
    /**
     * Maps each XML value to its constant. Built once when the class loads.
     */
    private final static Map<String, StatusReportEnum> enumConstants = new HashMap();

    static {
        for (StatusReportEnum c: values()) {
            enumConstants.put(c.value, c);
        }
    }

    private StatusReportEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match: "SUCCESS" gives SUCCESS, but "success" throws. Null or unknown
     * input throws IllegalArgumentException, with that input as the message.
     */
    public static StatusReportEnum fromValue(String value) {
        StatusReportEnum c = enumConstants.get(value);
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

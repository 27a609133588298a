package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import java.util.regex.Matcher;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.medito.CodeMedito;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

/**
 * La classe <code>PKCS11</code> centralise la verification des codes
 * d'erreur retournes par les methodes des librairies PKCS#11.
 *
 */
public class PKCS11 {

    /**
     * Permet de savoir si l'execution des methodes de l'API PKCS#11 a
     * genere une erreur.
     *
     * @param medito Le code medito
     * @param err L'erreur
     * @throws PKCS11Exception Selon la fonction native
     */
    public static void checkError(String medito, int err) throws PKCS11Exception {
        // 0 means success. Any other code is logged and turned into an exception that carries it.
        if (err != 0) {
            WlSignerLog.log(medito, new java.lang.Object[]{Integer.valueOf(err)});
            CodeMedito codeMed = CodeMeditoController.getInstance().getCodeMedito(medito);
            if (codeMed != null) {
            	String value = String.valueOf(err);
            	 // replaceAll gives $ and \ a special meaning in the replacement, so the value is
            	 // quoted to be inserted literally.
            	 value = Matcher.quoteReplacement(value);
                String message = codeMed.getMessage().replaceAll("\\{0\\}",value);
                throw new PKCS11Exception(message, err);
            } else {
                // When the code has no registered message, the exception is still thrown with the
                // native error code.
                throw new PKCS11Exception("Code medito " + medito + " introuvable", err);
            }
        }
    }
}

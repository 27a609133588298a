package net.drarimex.wls.wlsigner.core.nativelibrary.StdEx;

import java.util.regex.Matcher;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.medito.CodeMedito;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

/**
 * Classe de base de l'implémentation STDEX
 */
public class StdEx {
	/**
	 * Test les erreurs retournées par la DLL
	 * 
	 * @param medito
	 *            Le code WLS de l'erreur
	 * @param error
	 *            Le code d'erreur
	 * @throws StdExException
	 *             Une erreur
	 */
	public static void checkError(String medito, int error) throws StdExException {
		// Zero means success. Any other code is logged and thrown, with {0} in the medito message
		// replaced by the code; for example -3 gives "... -3 ...".
		if (error != 0) {
			WlSignerLog.log(medito, error);
			CodeMedito codeMed = CodeMeditoController.getInstance().getCodeMedito(medito);
			if (codeMed != null) {
				String value = String.valueOf(error);
				// quoteReplacement stops a '$' or '\' from being read as group syntax by
				// replaceAll.
				value = Matcher.quoteReplacement(value);
				String message = codeMed.getMessage().replaceAll("\\{0\\}", value); //$NON-NLS-1$
				throw new StdExException(message, error);
			}
			// An unknown medito code still throws, with a generic message that keeps the error
			// code.
			throw new StdExException("Code medito " + medito + " introuvable", error); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}

package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import java.util.regex.Matcher;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.medito.CodeMedito;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

/**
 * Classe de base de l'implémentation Crypto
 */
public class Crypto {

	/**
	 * Test les erreurs retournées par la DLL
	 * 
	 * @param medito
	 *            Le code WLS de l'erreur
	 * @param error
	 *            Le code d'erreur
	 * @throws CryptoException
	 *             Une erreur
	 */
	public static void checkError(String medito, int error) throws CryptoException {
		// Zero means success. Otherwise the code is logged and thrown as CryptoException, with {0}
		// in the medito message replaced by the code; for example 5 gives "... 5 ...".
		if (error != 0) {
			WlSignerLog.log(medito, error);
			CodeMedito codeMed = CodeMeditoController.getInstance().getCodeMedito(medito);
			if (codeMed != null) {
				String value = String.valueOf(error);
				// quoteReplacement stops a '$' or '\' from being read as group syntax by
				// replaceAll.
				value = Matcher.quoteReplacement(value);
				String message = codeMed.getMessage().replaceAll("\\{0\\}", value); //$NON-NLS-1$
				throw new CryptoException(message, error);
			}
			// An unknown medito code still throws, with a generic message that keeps the error
			// code.
			throw new CryptoException("Code medito " + medito + " introuvable", error); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}

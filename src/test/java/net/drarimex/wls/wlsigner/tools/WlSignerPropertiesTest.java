/*
 * Checks that texts the program reads from its shipped property files are present: each public
 * static String of WlSignerConstants except LIBELLE_PROPERTIES must be non-blank, each
 * CodeErrorEnum needs a non-blank MESSAGE_ entry, and a native error code must yield one exact
 * message once medito_core is loaded.
 */
package net.drarimex.wls.wlsigner.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdEx;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

/** Libell&eacute;s et messages lus dans les fichiers de propri&eacute;t&eacute;s livr&eacute;s. */
class WlSignerPropertiesTest {

	@Test
	void chaqueLibelleDeWlSignerConstantsATexte() throws Exception {
		// getFields yields only public fields, inherited ones included.
		for (final Field field : WlSignerConstants.class.getFields()) {
			// LIBELLE_PROPERTIES is the first getValue argument below, not a label.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
					&& !"LIBELLE_PROPERTIES".equals(field.getName())) {
				final String libelle = (String) field.get(null);
				// The field name labels a failure, pointing at the blank constant.
				assertTrue(libelle != null && !libelle.trim().isEmpty(), field.getName());
			}
		}
	}

	@Test
	void chaqueCodeErreurATexte() {
		// Clé construite comme AppMain.closeApp : "MESSAGE_" + le code d'erreur.
		for (final CodeErrorEnum codeError : CodeErrorEnum.values()) {
			// The enum's string form follows MESSAGE_, so a constant X gives the key MESSAGE_X.
			final String message = WlSignerProperties.getValue(WlSignerConstants.LIBELLE_PROPERTIES,
					"MESSAGE_" + codeError);
			assertTrue(message != null && !message.trim().isEmpty(), codeError.name());
		}
	}

	@Test
	void erreurNativeTexteDuCodeMedito() {
		// Comme SignatureController.initLog, qui charge les codes du coeur.
		CodeMeditoController.getInstance().loadFileMedito("medito_core");
		// This relies on the medito_core load above having run first.
		final StdExException exception = assertThrows(StdExException.class,
				() -> StdEx.checkError("WLS-COR-0098", 5));
		// Exact match: the 5 passed to checkError appears in the expected text.
		assertEquals("Erreur 5 de la biblioth\u00e8que native lors de la cr\u00e9ation d'un vecteur d'octets.",
				exception.getMessage());
	}
}

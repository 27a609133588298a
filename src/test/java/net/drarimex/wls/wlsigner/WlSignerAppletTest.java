/*
 * Starts the real applet entry point on the test bench with two document names and checks the
 * first screen. The document list must be visible, with one status label per row and checkboxes
 * enabled only for documents without an error. The test then closes the window through Annuler and
 * its confirmation dialog.
 */
package net.drarimex.wls.wlsigner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import net.drarimex.wls.wlsigner.graphics.Banc;
import net.drarimex.wls.wlsigner.graphics.FrmWlSigner;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/** Lancement par l'applet, comme l'h&ocirc;te l'appelle : les documents list&eacute;s avec leur statut. */
class WlSignerAppletTest {

	/**
	 * Reads a display text from the "libelles" resources, so the assertions follow the same texts
	 * as the program.
	 */
	private static String libelle(final String cle) {
		return WlSignerProperties.getValue("libelles", cle);
	}

	@Test
	void lApplettListeLesDocumentsAvecLeurStatut() throws Exception {
		try (Banc banc = new Banc()) {
			// Parameters and documents are prepared by the bench, and the window created by the
			// applet is returned so it can be inspected.
			final FrmWlSigner frame = banc.lancer(new WlSignerApplet(), banc.parametres(true, "un.txt", "deux.txt"));

			// The checks run on the Swing event thread through Banc.sur, and the null return fills
			// the callable's result.
			Banc.sur(() -> {
				// Contexte NONE : la liste des documents est la premi&egrave;re page.
				assertTrue(frame.getPanMain().getPanListDocs().isVisible());
				assertEquals(libelle("LB_STATUS_SUCCES_UPLOAD"), Banc.composant(frame, "lblStatus_1", JLabel.class).getText());
				assertEquals(libelle("LB_STATUS_SUCCES_UPLOAD"), Banc.composant(frame, "lblStatus_2", JLabel.class).getText());
				// The bench is expected to give a third row whose status is an upload error. That
				// row's checkbox must be disabled, while the first row's stays enabled.
				assertEquals(libelle("LB_STATUS_ERROR_UPLOAD"), Banc.composant(frame, "lblStatus_3", JLabel.class).getText());
				assertTrue(Banc.composant(frame, "cbDocument_1", AbstractButton.class).isEnabled());
				assertFalse(Banc.composant(frame, "cbDocument_3", AbstractButton.class).isEnabled());
				return null;
			});

			Banc.cliquer(Banc.composant(frame, "btnAnnuler", AbstractButton.class));
			// The confirmation is found by the window title taken from the resources.
			final JDialog confirmation = Banc.dialogue(libelle("FRM_TITLE.WLSIGNER"));
			Banc.cliquer(Banc.bouton(confirmation, "Oui"));
			// Waits for the window to close so that try-with-resources does not tear down the
			// bench while the applet is still running.
			banc.attendreFin(frame);
		}
	}
}

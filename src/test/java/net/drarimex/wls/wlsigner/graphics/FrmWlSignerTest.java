package net.drarimex.wls.wlsigner.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import net.drarimex.wls.wlsigner.WlSignerApplet;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignatureFixture;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * La fen&ecirc;tre g&eacute;n&eacute;rale pilot&eacute;e comme par l'utilisateur, contre le serveur
 * local et le jeton SoftHSM2 : signature, annulation, attribut obligatoire manquant.
 */
class FrmWlSignerTest {

	private static String libelle(final String cle) {
		return WlSignerProperties.getValue("libelles", cle);
	}

	/** Certificat, r&ocirc;le, PIN, consentement, puis tous les documents s&eacute;lectionn&eacute;s. */
	private static void saisir(final FrmWlSigner frame, final String role) throws Exception {
		final String pin = SignatureFixture.card().get("PIN");
		Banc.sur(() -> {
			Banc.composant(frame, "cbCertificat", JComboBox.class).setSelectedIndex(0);
			Banc.composant(frame, "attribut_SignerRole", JTextField.class).setText(role);
			Banc.composant(frame, "pfCodePIN", JPasswordField.class).setText(pin);
			Banc.composant(frame, "cbConsentement", AbstractButton.class).doClick();
			Banc.composant(frame, "btnListDocuments", AbstractButton.class).doClick();
			Banc.composant(frame, "cbTous", AbstractButton.class).doClick();
			return null;
		});
	}

	/** Annuler, confirm&eacute; par Oui. */
	private static void annuler(final Banc banc, final FrmWlSigner frame) {
		Banc.cliquer(Banc.composant(frame, "btnAnnuler", AbstractButton.class));
		final JDialog confirmation = Banc.dialogue(libelle("FRM_TITLE.WLSIGNER"));
		Banc.cliquer(Banc.bouton(confirmation, "Oui"));
		banc.attendreFin(frame);
	}

	@Test
	void signerDeuxDocumentsDeposeLeRapportEtDeuxSignatures() throws Exception {
		try (Banc banc = new Banc()) {
			final FrmWlSigner frame = banc.lancer(new WlSignerApplet(), banc.parametres(false, "un.txt", "deux.txt"));
			saisir(frame, "Directeur");
			assertEquals("2 document(s) s\u00e9lectionn\u00e9(s) sur 2",
					Banc.sur(() -> Banc.composant(frame, "lblNbDocumentsSelected", JLabel.class).getText()));

			Banc.cliquer(Banc.composant(frame, "btnSigner", AbstractButton.class));
			final JDialog resultat = Banc.dialogue(libelle("FRM_TITLE.DLG_RESULTAT"));
			assertEquals("2 document(s) sign\u00e9(s), 0 document(s) non sign\u00e9(s).",
					Banc.sur(() -> Banc.composant(resultat, "lblNbDocumentSign", JLabel.class).getText()));
			Banc.cliquer(Banc.composant(resultat, "btnOkResultat", AbstractButton.class));
			banc.attendreFin(frame);

			final List<String> depots = banc.recus("/depot/sig");
			assertEquals(1, depots.size());
			assertEquals(3, depots.get(0).split("filename=\"").length - 1, depots.get(0));
			assertEquals(2, depots.get(0).split("SignatureValue>").length - 1);
		}
	}

	@Test
	void limiteDeSignaturesAtteinteRedemandeLeCodePIN() throws Exception {
		try (Banc banc = new Banc(1)) {
			final FrmWlSigner frame = banc.lancer(new WlSignerApplet(), banc.parametres(false, "un.txt", "deux.txt"));
			saisir(frame, "Directeur");

			Banc.cliquer(Banc.composant(frame, "btnSigner", AbstractButton.class));
			final JDialog codePIN = Banc.dialogue(libelle("FRM_TITLE_DLG_CODEPIN"));
			final String pin = SignatureFixture.card().get("PIN");
			Banc.sur(() -> {
				Banc.composant(codePIN, "pfCodePINDlg", JPasswordField.class).setText(pin);
				return null;
			});
			Banc.cliquer(Banc.composant(codePIN, "btnValiderCodePIN", AbstractButton.class));
			final JDialog resultat = Banc.dialogue(libelle("FRM_TITLE.DLG_RESULTAT"));
			assertEquals("2 document(s) sign\u00e9(s), 0 document(s) non sign\u00e9(s).",
					Banc.sur(() -> Banc.composant(resultat, "lblNbDocumentSign", JLabel.class).getText()));
			Banc.cliquer(Banc.composant(resultat, "btnOkResultat", AbstractButton.class));
			banc.attendreFin(frame);
		}
	}

	@Test
	void annulerDeposeLeRapportAvecLesDocumentsRefuses() throws Exception {
		try (Banc banc = new Banc()) {
			final FrmWlSigner frame = banc.lancer(new WlSignerApplet(), banc.parametres(false, "un.txt", "deux.txt"));
			annuler(banc, frame);

			final List<String> depots = banc.recus("/depot/sig");
			assertEquals(1, depots.size());
			assertEquals(1, depots.get(0).split("filename=\"").length - 1, depots.get(0));
			assertTrue(depots.get(0).contains("USER_CANCEL"), depots.get(0));
			assertEquals(2, depots.get(0).split("USER_REFUSED").length - 1, depots.get(0));
		}
	}

	@Test
	void visualiserUnDocumentEtRefuserUnDocumentNonTelecharge() throws Exception {
		try (Banc banc = new Banc()) {
			final FrmWlSigner frame = banc.lancer(new WlSignerApplet(), banc.parametres(true, "un.pdf"));

			Banc.cliquer(Banc.composant(frame, "btnVisu_2", AbstractButton.class));
			final JDialog erreur = Banc.dialogue("Erreur");
			assertTrue(Banc.sur(() -> Banc.textes(erreur)).contains(libelle("MESSAGE_ERROR_DOWNLOAD_IMPOSSIBLE_VIEWING")));
			Banc.cliquer(Banc.bouton(erreur, "Ok"));

			Banc.cliquer(Banc.composant(frame, "btnVisu_1", AbstractButton.class));
			final JDialog visu = Banc.dialogue(libelle("FRM_TITLE.DLG_VISUDOCUMENT"));
			// Les pages du PDF, puis son texte brut.
			assertTrue(Banc.sur(() -> Banc.composant(visu, null, JLabel.class).getIcon().getIconHeight() > 500));
			Banc.sur(() -> {
				Banc.composant(visu, "btnTxtVisuDocument", AbstractButton.class).doClick();
				return null;
			});
			assertEquals("Contenu du document un.pdf", Banc.sur(() -> Banc.composant(visu, null, JTextComponent.class).getText().trim()));
			// Ses m&eacute;tadonn&eacute;es XMP.
			assertTrue(Banc.sur(() -> {
				Banc.composant(visu, "btnMetaVisuDocument", AbstractButton.class).doClick();
				return Banc.composant(visu, null, JTextComponent.class).getText();
			}).contains("pdfaid:part : 1"));
			Banc.cliquer(Banc.composant(visu, "btnOkVisuDocument", AbstractButton.class));
			Banc.attendre("la fermeture de la visualisation", () -> !visu.isShowing());

			annuler(banc, frame);
		}
	}

	@Test
	void attributObligatoireManquantBloqueLaSignature() throws Exception {
		try (Banc banc = new Banc()) {
			final FrmWlSigner frame = banc.lancer(new WlSignerApplet(), banc.parametres(false, "un.txt"));
			saisir(frame, "");

			Banc.cliquer(Banc.composant(frame, "btnSigner", AbstractButton.class));
			final JDialog erreur = Banc.dialogue("Erreur");
			assertTrue(Banc.sur(() -> Banc.textes(erreur)).contains(
					"La saisie de l'attribut R\u00f4le du signataire est obligatoire."));
			Banc.cliquer(Banc.bouton(erreur, "Ok"));
			Banc.attendre("la fermeture du message", () -> !erreur.isShowing());
			assertTrue(banc.recus("/depot/sig").isEmpty());
			assertTrue(frame.isShowing());

			annuler(banc, frame);
		}
	}
}

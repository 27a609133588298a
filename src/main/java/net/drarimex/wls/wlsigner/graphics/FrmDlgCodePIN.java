/*
 * Modal dialog asking again for the signing PIN. The constructor builds the widgets, then blocks
 * in setVisible until the dialog is disposed, so when it returns the caller can read getCodePIN.
 * Validating stores the typed PIN, or null when the field is empty. Cancelling or closing the
 * window leaves null.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;

import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.component.FilterTextLimit;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Dialogue modal de nouvelle saisie du code PIN de signature, quand la limite de signatures de la
 * politique est atteinte.
 */
public class FrmDlgCodePIN extends JDialog {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -5238337425950722868L;

	/** Champ du code PIN. */
	private JPasswordField pfCodePIN;

	/** Le code PIN valid&eacute;, null si l'utilisateur renonce. */
	private String codePIN = null;

	/**
	 * Constructeur : construit le dialogue et l'affiche jusqu'&agrave; sa fermeture.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public FrmDlgCodePIN(final JFrame frmWlSigner) {
		// The true flag makes the dialog modal, which lets the constructor block until the user
		// answers.
		super(frmWlSigner, WlSignerConstants.FRM_TITLE_DLG_CODEPIN, true);
		initFrame();
		// Shown last, after initFrame has built and packed everything, since this call does not
		// return until the dialog is disposed.
		setVisible(true);
	}

	/**
	 * Initialise le dialogue : titre, libell&eacute;, champ et boutons.
	 */
	private void initFrame() {
		// Closing with the window button disposes the dialog without touching codePIN, so it stays
		// null as on a cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);

		final JPanel panCodePIN = new JPanel(new GridLayout(0, 1, 0, 5), true);
		panCodePIN.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		final JLabel lblTitre = new JLabel(WlSignerConstants.LBLTITRE_CODEPIN);
		lblTitre.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		final JLabel lblCodePIN = new JLabel(WlSignerConstants.LBLCODEPIN);
		lblCodePIN.setFont(WlSignerGraphics.LABEL_FONT);
		pfCodePIN = new JPasswordField();
		// Right after naming, a FilterTextLimit with PanSaisie.PIN_MAX_LENGTH is set on the
		// field's document to limit how much can be typed.
		pfCodePIN.setName("pfCodePINDlg");
		((AbstractDocument) pfCodePIN.getDocument()).setDocumentFilter(new FilterTextLimit(PanSaisie.PIN_MAX_LENGTH));
		panCodePIN.add(lblTitre);
		panCodePIN.add(lblCodePIN);
		panCodePIN.add(pfCodePIN);

		final JPanel panButton = new JPanel(new FlowLayout(FlowLayout.CENTER));
		final WlSignerButton validateButton = new WlSignerButton(new ValiderAction());
		validateButton.setName("btnValiderCodePIN");
		final WlSignerButton cancelButton = new WlSignerButton(new AnnulerAction());
		cancelButton.setName("btnAnnulerCodePIN");
		panButton.add(validateButton);
		panButton.add(cancelButton);
		// Enter in the password field triggers validation, not cancel.
		getRootPane().setDefaultButton(validateButton);

		getContentPane().add(panCodePIN, BorderLayout.CENTER);
		getContentPane().add(panButton, BorderLayout.SOUTH);
		// A zero minimum height leaves pack to choose the height, while the width never drops
		// below 320 pixels.
		setMinimumSize(new Dimension(320, 0));
		pack();
		// Centred after pack, because positioning needs the final size.
		setLocationRelativeTo(getParent());
	}

	/**
	 * @return Le code PIN valid&eacute;, null si l'utilisateur renonce.
	 */
	public String getCodePIN() {
		return codePIN;
	}

	/**
	 * Validation du code PIN saisi.
	 */
	private class ValiderAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = 1764004187613339087L;

		/**
		 * Constructeur.
		 */
		ValiderAction() {
			super(WlSignerConstants.BTNOK);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			final String saisie = new String(pfCodePIN.getPassword());
			// An empty field yields null, so a caller cannot tell an empty validation from a
			// cancel; "1234" is stored as is.
			codePIN = saisie.length() > 0 ? saisie : null;
			dispose();
		}
	}

	/**
	 * Renoncement &agrave; la saisie du code PIN.
	 */
	private class AnnulerAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = -1206424283908377011L;

		/**
		 * Constructeur.
		 */
		AnnulerAction() {
			super(WlSignerConstants.BTNANNULER);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Set to null explicitly, matching the window-close path, before disposing ends the
			// blocking setVisible.
			codePIN = null;
			dispose();
		}
	}
}

/*
 * Modal dialog that reports how many documents were signed and how many were not. The counts are
 * read once from the SignatureController singleton while the labels are built, so they reflect the
 * state at construction. The constructor then blocks in setVisible until OK or the window close
 * disposes the dialog.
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

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Dialogue modal du r&eacute;sultat de la signature : nombres de documents sign&eacute;s et non
 * sign&eacute;s.
 */
public class FrmDlgResultat extends JDialog {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = 2985093316417437218L;

	/**
	 * Constructeur : construit le dialogue et l'affiche jusqu'&agrave; sa fermeture.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public FrmDlgResultat(final JFrame frmWlSigner) {
		// Modal, so the constructor only returns after the user dismisses the report.
		super(frmWlSigner, WlSignerConstants.FRM_TITLE_DLG_RESULTAT, true);
		initFrame();
		setVisible(true);
	}

	/**
	 * Initialise le dialogue : titre, nombre de documents sign&eacute;s et bouton OK.
	 */
	private void initFrame() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);

		final JPanel panResultat = new JPanel(new GridLayout(0, 1, 0, 5), true);
		panResultat.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		final JLabel lblDocSigne = new JLabel(WlSignerConstants.LBLDOCSIGNE);
		lblDocSigne.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		// {0} : documents sign&eacute;s, {1} : documents non sign&eacute;s, refus&eacute;s ou en erreur.
		final JLabel lblNbDocumentSign = new JLabel(WlSignerConstants.LB_NB_DOCUMENT_SIGN
				.replaceAll("\\{0\\}", String.valueOf(SignatureController.getInstance().countDocumentSigned()))
				.replaceAll("\\{1\\}", String.valueOf(SignatureController.getInstance().countDocumentUnsigned())));
		// The label's text is the template with every {0} replaced by the signed count and every
		// {1} by the unsigned count. The braces are escaped because replaceAll reads a regex, and
		// the replacement digits hold no $ or backslash. With 5 signed and 2 not, {0} becomes 5
		// and {1} becomes 2.
		lblNbDocumentSign.setName("lblNbDocumentSign");
		lblNbDocumentSign.setFont(WlSignerGraphics.LABEL_FONT);
		panResultat.add(lblDocSigne);
		panResultat.add(lblNbDocumentSign);

		final JPanel panButton = new JPanel(new FlowLayout(FlowLayout.CENTER));
		// The OK action only disposes the dialog, which releases the blocked constructor.
		final WlSignerButton okButton = new WlSignerButton(new AbstractAction(WlSignerConstants.BTNOKRESULTAT) {
			private static final long serialVersionUID = -4500343271367391021L;

			@Override
			public void actionPerformed(final ActionEvent actionEvent) {
				dispose();
			}
		});
		okButton.setName("btnOkResultat");
		panButton.add(okButton);
		// Enter dismisses the dialog through OK.
		getRootPane().setDefaultButton(okButton);

		getContentPane().add(panResultat, BorderLayout.CENTER);
		getContentPane().add(panButton, BorderLayout.SOUTH);
		setMinimumSize(new Dimension(320, 0));
		pack();
		setLocationRelativeTo(getParent());
	}
}

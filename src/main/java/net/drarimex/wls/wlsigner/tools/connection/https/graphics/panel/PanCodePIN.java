/*
 * Builds the body of the PIN entry dialog: a labelled password field in the centre and
 * Valider/Annuler buttons at the bottom. The constructor stores the dialog before building
 * anything, because the key listener and both button actions are created with that dialog
 * reference. The Valider button starts disabled, and CodePinKeyListener turns it on or off after
 * each key release depending on whether the field holds at least 4 characters. ValiderSaisiePIN
 * later reads the field through getPfCodePIN, and CancelSaisiePIN stores a null PIN; both then
 * dispose the dialog.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;

import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.component.FilterTextLimit;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSaisiePIN;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.CancelSaisiePIN;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.CodePinKeyListener;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.ValiderSaisiePIN;

/**
 * 
 * Panneau de la dialog de saisie du pin
 *
 */
public class PanCodePIN extends JPanel {
	
	private static final long serialVersionUID = 8076142891959955570L;
	
	/**
	 * Dialogue de saisie du Pin
	 */
	private FrmDlgSaisiePIN frmDlgSaisiePIN;
	
	/**
	 * Panneau Code PIN
	 */
	private JPanel panelCodePIN;
	/**
	 * Mot de passe code PIN.
	 */
	private JPasswordField pfCodePIN;
	
	/**
	 * Label "Code confidentiel".
	 */
	private JLabel lblCodePIN;
	
	/**
	 * Bouton "valider".
	 */
	private WlSignerButton validateButton;
	
	/**
	 * Bouton "annuler".
	 */
	private WlSignerButton cancelButton;
	
	public PanCodePIN(FrmDlgSaisiePIN frmDlgCodePIN) {
		
		super(new BorderLayout(), true);
		
		// This must be set before the build calls, since buildComponent and buildPanelButton pass
		// this dialog to the listener and actions; setting it afterwards would hand them null.
		this.frmDlgSaisiePIN = frmDlgCodePIN;
		
		// The PIN area goes in the BorderLayout centre and the buttons in the south, so the button
		// row keeps its height when the dialog is resized.
		buildPanelCodePinFrmDlgSaisiePIN();
		buildPanelButton();
	}
	
	/**
	 * Construit le panel du code PIN.
	 */
	private void buildPanelCodePinFrmDlgSaisiePIN() {
		// Creates panelCodePIN, the label and the field first, because the lines below add them to
		// the grid.
		buildComponent();
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 1;
		// The label takes every remaining column of row 0, with a 10 pixel gap below it before the
		// field.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0); // top, left, bottom, right
		panelCodePIN.add(lblCodePIN, gridBagConstraints);
		
		// The same constraints object is reused, so gridwidth stays REMAINDER and only the changed
		// fields differ for the field on row 1, column 1.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
		panelCodePIN.add(pfCodePIN, gridBagConstraints);
		
		this.add(panelCodePIN, BorderLayout.CENTER);
		
	}

	/**
	 * Construit les composants du panel code PIN.
	 */
	private void buildComponent() {
		panelCodePIN = new JPanel();
		panelCodePIN.setLayout(new GridBagLayout());
		// Width 0 leaves the width to the BorderLayout centre; only the 60 pixel height is asked
		// for.
		panelCodePIN.setPreferredSize(new Dimension(0, 60));
		panelCodePIN.setMinimumSize(getPreferredSize());
		
		lblCodePIN = new JLabel();
		lblCodePIN.setText("Code confidentiel");
		lblCodePIN.setFont(WlSignerGraphics.LABEL_FONT);
		
		pfCodePIN = new JPasswordField();
		// The cast is needed because setDocumentFilter exists on AbstractDocument, not on the
		// Document interface.
		AbstractDocument doc = (AbstractDocument) pfCodePIN.getDocument();  
		doc.setDocumentFilter(new FilterTextLimit(6));
		pfCodePIN.setPreferredSize(new Dimension(100, 22));
		pfCodePIN.setMinimumSize(pfCodePIN.getPreferredSize());
		
		// Released keys make the listener enable Valider once the password length reaches 4, and
		// disable it again below that.
		pfCodePIN.addKeyListener(new CodePinKeyListener(frmDlgSaisiePIN));
		
	}
	
	/**
	 * Construit le panel comportant les boutons valider / annuler.
	 */
	private void buildPanelButton() {
		JPanel panButton = new JPanel();
		panButton.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		validateButton = new WlSignerButton(new ValiderSaisiePIN(frmDlgSaisiePIN, "Valider"));
		// Disabled at start so that an empty PIN cannot be validated before the listener has seen
		// enough characters.
		validateButton.setEnabled(false);
		
		cancelButton = new WlSignerButton(new CancelSaisiePIN(frmDlgSaisiePIN, "Annuler"));
		
		panButton.add(validateButton);
		panButton.add(cancelButton);
		
		this.add(panButton, BorderLayout.SOUTH);
	}
	
	/**
	 * Only the centre PIN area is hidden or shown; the button row stays visible either way.
	 */
	public void showPanCodePIN(boolean visibility){
		panelCodePIN.setVisible(visibility);
	}
	

	/**
	 * @return the pfCodePIN
	 */
	public JPasswordField getPfCodePIN() {
		// ValiderSaisiePIN reads the typed PIN from this field through the dialog's getPanCodePIN.
		return pfCodePIN;
	}
	
	
	/**
	 * @return the validateButton
	 */
	public WlSignerButton getValidateButton() {
		// CodePinKeyListener toggles this button through the dialog on each key release.
		return validateButton;
	}


}

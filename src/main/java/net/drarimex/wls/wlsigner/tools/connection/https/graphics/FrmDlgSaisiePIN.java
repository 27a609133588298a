/*
 * Modal PIN entry window. The constructor builds a PanCodePIN that receives this dialog, then
 * shows it and blocks until it is hidden; after that the caller reads getCodePIN.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel.PanCodePIN;

/**
 * Form de saisie du code confidentiel pour la cart acces
 * 
 */
public class FrmDlgSaisiePIN extends JDialog {

	private static final long serialVersionUID = 7431546128151466506L;

	/**
	 * panCodePIN
	 */
	private PanCodePIN panCodePIN = null;

	/**
	 * Filled through setCodePIN and null until then.
	 */
	private String codePIN;

	public FrmDlgSaisiePIN() {
		super();
		setModal(true);
		initFrame();
		this.setVisible(true);
	}

	/**
	 * Initialise la frame :<br>
	 * Application, parametrage et contrôle des composants
	 */
	private void initFrame() {
		// The title bar close button is disabled, so the dialog only ends through an action in the
		// panel.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Fixed 300 by 121 size, and resizing is off.
		setSize(new Dimension(300, 121));
		setLocationRelativeTo(null);
		setTitle("Saisie du code confidentiel");
		setResizable(false);
		
		panCodePIN = new PanCodePIN(this);
		this.getContentPane().add(panCodePIN);	
	}

	/**
	 * Retourne le panel informations
	 * 
	 * @return
	 */
	public PanCodePIN getPanCodePIN() {
		return panCodePIN;
	}

	/**
	 * Retourne le code confidentiel de la carte
	 * 
	 * @return
	 */
	public String getCodePIN() {
		// An empty entry counts as no entry: both "" and null give null.
		if (codePIN != null && !codePIN.equals("")) {
			return codePIN;
		} else {
			return null;
		}
	}

	/**
	 * Positionne le code confidentiel de la carte<br>
	 * 
	 * @param codePIN
	 */
	public void setCodePIN(String codePIN) {
		this.codePIN = codePIN;
	}
	
}

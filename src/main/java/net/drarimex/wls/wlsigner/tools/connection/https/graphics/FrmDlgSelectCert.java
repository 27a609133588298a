/*
 * Modal certificate chooser used by AliasKeyManager. The constructor keeps the key store, builds a
 * PanSelectCert around this dialog, shows it, and returns only once it is hidden; the caller then
 * reads getAlias.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics;

import java.awt.Dimension;
import java.security.KeyStore;

import javax.swing.JDialog;
import javax.swing.JFrame;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel.PanSelectCert;

/**
 * Form synchronisant les panels et permettant de retourner l'alias du certificat selectionné
 * 
 */
public class FrmDlgSelectCert extends JDialog {

	private static final long serialVersionUID = 1183282173044015585L;

	private PanSelectCert panSelect = null;

	private String alias;

	private KeyStore ks;
	
	public FrmDlgSelectCert(KeyStore ks) {
		super();
		setModal(true);
		// The store is assigned before initFrame, because the panel is built there and can read it
		// through getKeyStore.
		this.ks = ks;
		initFrame();
		this.setVisible(true);
	}

	/**
	 * Initialise la frame :<br>
	 * Application, parametrage et contrôle des composants
	 */
	private void initFrame() {
		// Closing from the title bar is disabled, so only the panel can end the dialog.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setSize(new Dimension(400, 151));
		setLocationRelativeTo(null);
		setResizable(false);
		setTitle("Requête d'identification utilisateur");
		
		panSelect = new PanSelectCert(this);
		this.getContentPane().add(panSelect);	
	}

	public PanSelectCert getPanSelect() {
		return panSelect;
	}

	public KeyStore getKeyStore() {
		return ks;
	}	
	
	/**
	 * Retourne l'alias du certificat selectionné
	 * @return the alias
	 */
	public String getAlias() {
		// Null when the dialog ended without setAlias being called; AliasKeyManager then offers no
		// client certificate.
		return alias;
	}

	/**
	 * @param alias the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	
	
	
}

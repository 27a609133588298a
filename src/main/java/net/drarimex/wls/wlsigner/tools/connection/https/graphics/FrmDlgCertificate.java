/*
 * Modal dialog that shows one X509 certificate through a PanDetailCertificate panel. The panel
 * receives this dialog and can read the certificate back through getCertificate. Both constructors
 * store the certificate, build and size the window, then show it, so each returns only after the
 * user closes the dialog.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.security.cert.X509Certificate;

import javax.swing.JDialog;
import javax.swing.JFrame;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel.PanDetailCertificate;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

public class FrmDlgCertificate extends JDialog {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 902704025716989263L;

	private X509Certificate cert = null;

	/**
	 * Constructeur :<br>
	 * <li>Initialise la fenêtre de dialogue</li><br>
	 * 
	 * @param frmWlSigner
	 * @param cert
	 */
	public FrmDlgCertificate(JFrame frmWlSigner, X509Certificate cert) {
		super(frmWlSigner, WlSignerConstants.FRM_TITLE_DLG_CERT, true);
		this.cert = cert;
		// cert must be set before initFrame, because the panel is built there and may read it
		// through getCertificate.
		initFrame();
		pack();
		setLocationRelativeTo(getParent());
		// The dialog is modal, so this call blocks until it is disposed.
		setVisible(true);
	}
	
	public FrmDlgCertificate(FrmDlgSelectCert frmOwner, X509Certificate cert) {
		super(frmOwner, WlSignerConstants.FRM_TITLE_DLG_CERT, true);
		this.cert = cert;
		initFrame();
		pack();
		setLocationRelativeTo(getParent());
		setVisible(true);
	}	

	/**
	 * Initialise la frame principale :<br>
	 * <li>Taille de la fenêtre</li><br>
	 * <li>Determine comment reagit une fenêtre en fermeture</li><br>
	 * Application, parametrage et contrôle des composants
	 */
	private void initFrame() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		this.add(new PanDetailCertificate(this), BorderLayout.CENTER);
		// Preferred, minimum and maximum sizes are all 500 by 400 and resizing is off, so pack
		// keeps that exact size.
		this.setPreferredSize(new Dimension(500, 400));
		this.setMaximumSize(new Dimension(500, 400));
		this.setMinimumSize(new Dimension(500, 400));
	}

	/**
	 * Retourne le certificat affiche
	 * 
	 * @return X509Certificate
	 */
	public X509Certificate getCertificate() {
		return cert;
	}

	/**
	 * Retourne la fenêtre mère
	 * 
	 * @return JFrame
	 */
	public JFrame getFrmWlSigner() {
		// Only valid for dialogs made with the JFrame constructor. With a FrmDlgSelectCert owner,
		// the cast throws ClassCastException.
		return (JFrame) this.getParent();
	}
}

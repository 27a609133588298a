package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.ActionEvent;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.swing.AbstractAction;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgCertificate;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel.PanSelectCert;

/**
 * Classe qui affiche le detail du certificat selectionne
 */
public class AfficherCertHTTPSAction extends AbstractAction {

	/**
	 * Panneau principal
	 */
	private PanSelectCert panSelectCert;
	
	/**
	 * Constructeur avec son nom
	 * @param nameAction
	 */
	public AfficherCertHTTPSAction(String nameAction, PanSelectCert panSelectCert) {
		super(nameAction);
		this.panSelectCert = panSelectCert;
	}

	/**
	 * Une action qui se passe lorsque l'utilisateur appuie sur le bouton
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		
		//L'objet representant la partie publique du certificat du signataire 
		X509Certificate x509cert = null;
		
		// On recupere l'alias
		final String alias = panSelectCert.getCbAlias().getSelectedItem().toString();
		// On recupere le keystore
		final KeyStore ks = panSelectCert.getFrmDlgSelect().getKeyStore();
		
		try 
		{
			// The instanceof test also covers an alias with no certificate, since null is never an
			// instance of X509Certificate. In that case, or when getCertificate throws, x509cert
			// is still null when the detail dialog is created below.
			if(ks.getCertificate(alias) instanceof X509Certificate){
				// On prepare la partie publique du certificat
				x509cert = (X509Certificate) ks.getCertificate(alias);
			}
		} 
		catch (KeyStoreException e) 
		{
			e.printStackTrace();
		}
		
		// On affiche la dialog de detail du certificat
		new FrmDlgCertificate(panSelectCert.getFrmDlgSelect(), x509cert);
	}

}

package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSelectCert;

/**
 * Une classe qui permet de gerer l'annulation de la 
 * selection d'un certificat
 *
 */
public class AnnulerCertAction extends AbstractAction {
	
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -4271208222261534759L;
	
	/**
	 * La dialog qui permet de selectionner le certificat
	 */
	private FrmDlgSelectCert frmDlgSelectCert;
	
	/**
	 * Constructeur
	 * @param frmDlgSelectCert
	 * @param nameAction
	 */
	public AnnulerCertAction(FrmDlgSelectCert frmDlgSelectCert, String nameAction) 
	{
		super(nameAction);
		this.frmDlgSelectCert = frmDlgSelectCert;
	}
	
	/**
	 * Lorsque l'utilisateur clique sur ANNULER
	 */
	public void actionPerformed(ActionEvent actionEvent) 
	{
		// The work is deferred to the event queue. The alias is set to null before dispose, so a
		// null alias stands for a cancel rather than for a chosen certificate.
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
				// Si l'utilisateur vient de cliquer ANNULER, l'alias selectionne est nul
				frmDlgSelectCert.setAlias(null);
				// On supprime l'ecran de la memoire
				frmDlgSelectCert.dispose();
			}
		});
	}
}

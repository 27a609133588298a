package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSelectCert;

/**
 * Une classe qui permet de gerer la validation de la 
 * selection d'un certificat
 *
 */
public class ValiderCertAction extends AbstractAction {
	
	/**
	 * La dialog qui permet de selectionner le certificat
	 */
	private FrmDlgSelectCert frmDlgSelectCert;
	
	/**
	 * Constructeur
	 * @param frmDlgSelectCert
	 * @param nameAction
	 */
	public ValiderCertAction(FrmDlgSelectCert frmDlgSelectCert, String nameAction) 
	{
		super(nameAction); 
		this.frmDlgSelectCert = frmDlgSelectCert;
	}
	
	/**
	 * Lorsque l'utilisateur clique sur VALIDER
	 */
	public void actionPerformed(ActionEvent actionEvent) 
	{
		// The selection is read when the runnable runs, not at click time. The combo must have a
		// selected item, because toString is called on it directly. The alias is stored before
		// dispose.
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
			    // On recupere l'alias desire
				frmDlgSelectCert.setAlias(frmDlgSelectCert.getPanSelect().getCbAlias().getSelectedItem().toString());
				// On supprime l'ecran de la memoire
				frmDlgSelectCert.dispose();
			}
		});
	}
}

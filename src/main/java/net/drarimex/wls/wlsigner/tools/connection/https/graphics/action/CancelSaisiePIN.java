package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSaisiePIN;

/**
 * Une classe qui permet de gerer l'annulation de la 
 * saisie d'un pin
 *
 */
public class CancelSaisiePIN extends AbstractAction {
	
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 7594675463862393145L;
	
	/**
	 * La dialog qui permet de saisir le code pin
	 */
	private FrmDlgSaisiePIN frmDlgSaisiePIN;
	
	/**
	 * Constructeur
	 * @param frmDlgSaisiePIN
	 * @param nameAction
	 */
	public CancelSaisiePIN(FrmDlgSaisiePIN frmDlgSaisiePIN, String nameAction) 
	{
		super(nameAction);
		this.frmDlgSaisiePIN = frmDlgSaisiePIN;
	}
	
	/**
	 * Lorsque l'utilisateur clique sur ANNULER
	 */
	public void actionPerformed(ActionEvent actionEvent) 
	{
		// The work is deferred to the event queue. The PIN is set to null before dispose, so a
		// null PIN stands for a cancel rather than for an entered code.
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
				// Si l'utilisateur vient de cliquer ANNULER, le pin saisi est nul
				frmDlgSaisiePIN.setCodePIN(null);
				// On supprime l'ecran de la memoire
				frmDlgSaisiePIN.dispose();
			}
		});
	}
}

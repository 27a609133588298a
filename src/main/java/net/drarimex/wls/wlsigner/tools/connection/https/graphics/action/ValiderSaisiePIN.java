package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSaisiePIN;

/**
 * Une classe qui permet de gerer la validation de la 
 * saisie du code pin
 *
 */
public class ValiderSaisiePIN extends AbstractAction {
	
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 3398892039256573114L;
	
	/**
	 * La dialog qui permet de saisir le code pin
	 */
	private FrmDlgSaisiePIN frmDlgSaisiePIN;
	
	/**
	 * Constructeur
	 * @param frmDlgSaisiePIN
	 * @param nameAction
	 */
	public ValiderSaisiePIN(FrmDlgSaisiePIN frmDlgSaisiePIN, String nameAction) 
	{
		super(nameAction); 
		this.frmDlgSaisiePIN = frmDlgSaisiePIN;
	}
	
	/**
	 * Lorsque l'utilisateur clique sur VALIDER
	 */
	public void actionPerformed(ActionEvent actionEvent) 
	{
		// getText copies the field's characters into a String. It is stored before dispose, and
		// the button is enabled only after CodePinKeyListener has counted at least 4 characters.
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
			    // On recupere le pin saisi par l'utilisateur
				frmDlgSaisiePIN.setCodePIN(frmDlgSaisiePIN.getPanCodePIN().getPfCodePIN().getText());
				// On supprime l'ecran de la memoire
				frmDlgSaisiePIN.dispose();
			}
		});
	}
}

package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSaisiePIN;

/**
 * Classe qui permet de prendre en compte les appuis clavier 
 * dans le champ de saisie code pin
 *
 */
public class CodePinKeyListener extends KeyAdapter {

	/**
	 * Dialogue de saisie du code PIN
	 */
	private FrmDlgSaisiePIN frmDlgSaisiePIN;
	
	/**
	 * Constructeur avec son dialog
	 * @param frmDlgSaisiePIN
	 */
	public CodePinKeyListener(FrmDlgSaisiePIN frmDlgSaisiePIN) 
	{
		// Fenetre dialog
		this.frmDlgSaisiePIN =  frmDlgSaisiePIN;
	}
	
	/**
	 * Lorsqu'une touche est enfoncee
	 */
	@Override
	public void keyPressed(KeyEvent e) 
	{
		super.keyPressed(e);
	}
	
	/**
	 * Lorsqu'une touche est relachee
	 */
	@Override
	public void keyReleased(KeyEvent e) 
	{
		 super.keyReleased(e);
		 
		 // Only a JPasswordField source is checked; a key event from any other source leaves the
		 // validate button as it is.
		 if (e.getSource() instanceof JPasswordField){
			
			 // The length is checked again on every key release, so deleting back below 4
			 // characters disables the button again.
			 JPasswordField jPasswordField = (JPasswordField) e.getSource();
			 
			 // On regarde si le code pin a au moins 4 caracteres
			 if(jPasswordField.getPassword().length >= getNbCharPasswordMax(  ) ){
				// Si oui, on autorise le bouton valider
				enabledButton(true);
			}else{
				enabledButton(false);
			}
		 }
	}	
	
	
	/**
	 * Donne le nombre de caracteres minimum requis pour valider
	 * @return int
	 */
	private int getNbCharPasswordMax(){
		
		// Nombre de caractere
		int nbCharPasswordMax = 4;
		
		// This is a minimum despite the method name: with 4, lengths 0 to 3 keep the button
		// disabled and 4 or more enable it.
		return nbCharPasswordMax;
	}
	
	/**
	 * Active ou desactive le bouton valider
	 * @param b
	 */
	private void enabledButton(final boolean b){
		
		// Modifications a apporter a la dialog
		SwingUtilities.invokeLater(new Runnable() {
			// setEnabled is posted to the event dispatch thread, so it runs after the current key
			// event has been handled.
			public void run() {
				
				frmDlgSaisiePIN.getPanCodePIN().getValidateButton().setEnabled(b);
			}
		});
	}

	/**
	 * Lorsqu'une touche est tapee
	 */
	@Override
	public void keyTyped(KeyEvent e) 
	{
		super.keyTyped(e);
	}

}

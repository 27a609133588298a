package net.drarimex.wls.wlsigner.tools.connection.https.graphics.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Une classe qui permet de capturer l'action sur le bouton OK dans FrmDlgCertificat
 *
 */
public class ValidateDetailCertificateAction extends AbstractAction {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 7653825979996260931L;
	
	/**
	 * LA dialog qui va disparaitre
	 */
	private JDialog frame = null;
	
	/**
	 * Le constructeur
	 * @param frame (JDialog)
	 * @param nameAction (String)
	 */
	public ValidateDetailCertificateAction(JDialog frame, String nameAction){
		super(nameAction);
		// frame is disposed directly on the calling thread when OK is pressed, with no null check.
		// It must be the dialog that holds the OK button.
		this.frame = frame;
	}

	/**
	 * L'action qui va se deroule alors
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		
		// On supprime les details ecran de la memoire
		this.frame.dispose();
		
	}

}

/*
 * Builds the body of the certificate selection dialog. The top part holds a title, a separator,
 * and a row with a combo box of the parent dialog's key store aliases beside a detail button.
 * Below it is a centered row of validate and cancel buttons. The constructor keeps the parent
 * dialog before building, because the alias list reads its key store and the button actions
 * receive it.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSelectCert;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.AfficherCertHTTPSAction;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.AnnulerCertAction;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.ValiderCertAction;

/**
 * 
 * Description :
 * Panel pour la selection du certificat
 *
 */
public class PanSelectCert extends JPanel {
	
	/**
	 * ID de version Serializable
	 */
	private static final long serialVersionUID = -1059436703270355827L;
	
	/** Le Frame parent */
	private FrmDlgSelectCert frmDlgSelect;
	/** Le Panel Select */
	

	private JPanel panelAlias;

	private JLabel lblTitreAlias;

	private JSeparator titreSepAlias;

	/**
	 * Holds one item per key store alias, in the order the enumeration returns them; it stays
	 * empty when the key store has no alias or listing them fails.
	 */
	private JComboBox cbAlias;

	private JLabel lblAlias;

	/** Le bouton afficher */
	private WlSignerButton btnAfficher;

	/** Le Getter de Frame */
	public FrmDlgSelectCert getFrmDlgSelect() {
		return this.frmDlgSelect;
	}

	/** Le Getter des combo Alias */
	public JComboBox getCbAlias() {
		return this.cbAlias;
	}	

	/**
	 * Constructeur Panel Select
	 * 
	 * @param frm
	 *            le dialog parent
	 */
	public PanSelectCert(FrmDlgSelectCert frm) {
		// BorderLayout lets the button row go SOUTH while the alias panel, added with no
		// constraint, takes the CENTER; the second argument turns on double buffering.
		super(new BorderLayout(), true);
		// Must be set before buildPanelSelect runs, since buildPanSelectAlias calls getKeyStore on
		// it and the actions are built with it; a null dialog throws NullPointerException there.
		this.frmDlgSelect = frm;
		buildPanelSelect();

	}

	/** Methode qui détermine le layout du panel select **/
	private void buildPanelSelect() {

		panelAlias = new JPanel(new GridBagLayout(), true);
		
		lblTitreAlias = new JLabel();
		lblTitreAlias.setFont(WlSignerGraphics.LABEL_FONT);
		lblTitreAlias.setText("Choisir un certificat \u00e0 pr\u00e9senter comme identification :");

		titreSepAlias = new JSeparator();
		titreSepAlias.setForeground(WlSignerGraphics.SEPARATOR_COLOR);
		
		// One constraints object serves all three rows; GridBagLayout copies it on each add, so
		// fields not reset, such as gridwidth REMAINDER and fill BOTH, carry over to every row.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// 1ere ligne
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 1; // 1 ligne
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; // jusqu'au bout de la ligne
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridBagConstraints.weightx = 1D;// 100% extensible
		gridBagConstraints.weighty = 1D;// 100% extensible
		panelAlias.add(lblTitreAlias, gridBagConstraints);
		
		// 2eme ligne
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.weightx = 1D;// 100% extensible
		// With weights 1, 0.05 and 1 for the three rows, the separator row gets 0.05 / 2.05, about
		// 2.4%, of any spare height.
		gridBagConstraints.weighty = 0.05D;
		panelAlias.add(titreSepAlias, gridBagConstraints);
		
		// 3eme ligne
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints.weighty = 1D;// 100% extensible
		gridBagConstraints.weightx = 1D;

		panelAlias.add(buildPanSelectAlias(), gridBagConstraints);
		
		JPanel panButton = new JPanel();
		panButton.setLayout(new FlowLayout(FlowLayout.CENTER) );
		// FlowLayout does not use GridBagConstraints, so that argument has no effect here; the
		// buttons sit centered in the order added.
		panButton.add(new WlSignerButton(new ValiderCertAction(this.frmDlgSelect, "Valider")),gridBagConstraints);
		panButton.add(new WlSignerButton(new AnnulerCertAction(this.frmDlgSelect,"Annuler")), gridBagConstraints);
		
		add(panButton, BorderLayout.SOUTH);
		add(panelAlias);
	}

	//Permet de construire le panel select
	private JPanel buildPanSelectAlias(){
		
		JPanel panSelectAlias = new JPanel(new GridBagLayout(), true);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// 1ere ligne
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 1; // 1 ligne
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		cbAlias = new JComboBox();
		cbAlias.setFont(WlSignerGraphics.LABEL_FONT);
		KeyStore ks = frmDlgSelect.getKeyStore();
		try {
			Enumeration en = ks.aliases();
			while (en.hasMoreElements()) {
				cbAlias.addItem(en.nextElement());
			}
		} catch (KeyStoreException kse) {
			WlSignerLog.log("WLS-TOO-0062 - Negociation SSL : Impossible de recuperer les alias du keystore", kse);
		}
		panSelectAlias.add(cbAlias, gridBagConstraints);
		
		// The left inset of 15 and fill BOTH set for the combo carry over to the detail button in
		// column 1.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		btnAfficher = new WlSignerButton(new AfficherCertHTTPSAction("D\u00e9tail ...", this));
		panSelectAlias.add(btnAfficher,gridBagConstraints);
		
		return panSelectAlias; 
		
	}

}

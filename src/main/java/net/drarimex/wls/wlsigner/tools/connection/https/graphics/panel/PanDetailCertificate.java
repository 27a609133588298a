/*
 * Lays out a read-only view of the certificate held by FrmDlgCertificate: subject common name,
 * full subject DN, serial number, start and end of validity, and issuer DN, followed by an OK
 * button. Every value is read once, in the constructor, from frmDlgCertificate.getCertificate(),
 * so the dialog must already hold its certificate when this panel is built. All cells share one
 * GridBagConstraints object; each placement sets only some fields and inherits the rest from the
 * cell before, so the order of these blocks matters. The OK button's
 * ValidateDetailCertificateAction disposes the dialog.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.WlSignerString;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgCertificate;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.action.ValidateDetailCertificateAction;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Panel qui affiche les details du certificat
 */
public class PanDetailCertificate extends JPanel {
	
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -5231007182751219668L;
	/**
	 * La fenetre qui appelle le panneau
	 */
	private FrmDlgCertificate frmDlgCertificate = null;
	
	/**
	 * Le constructeur permettant de creer un nouvel
	 * objet de type PanDetailCertificate
	 * @param frmDlgCertificate (FrmDlgCertificate)
	 */
	public PanDetailCertificate(FrmDlgCertificate frmDlgCertificate) {
		// On construit le Panel avec un Flow Layout center
		super(true);
		
		// Dialog qui appelle le panel
		this.frmDlgCertificate = frmDlgCertificate; 
		
		// Building happens after the dialog is stored, because every text field below reads its
		// value from that dialog's certificate.
		buildPaneDetailCertificate();
	}
	
	
	/**
	 * Construit le panel central de la dialog suivante.
	 */
	private void buildPaneDetailCertificate() {
		
		// This replaces the FlowLayout that JPanel(boolean) installs by default.
		this.setLayout(new GridBagLayout());
		
		// On cree le label "Certificat/Emis pour" 
		JLabel lblEmisPour = new JLabel();
		lblEmisPour.setText(WlSignerConstants.LBLEMISPOUR);
		// The two section headings use the title font; the field labels below use the plain label
		// font.
		lblEmisPour.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		// On cree le label "Certificat/Emis par" 
		JLabel lblEmisPar = new JLabel();
		lblEmisPar.setText(WlSignerConstants.LBLEMISPAR);
		lblEmisPar.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		
		// On cree le label "Nom :" 
		JLabel lblNom = new JLabel();
		lblNom.setText(WlSignerConstants.LBLCN);
		lblNom.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label "Libelle du DN :" 
		JLabel lblSubject = new JLabel();
		lblSubject.setText(WlSignerConstants.LBLSUBJECT);
		lblSubject.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label "Numero de serie :" 
		JLabel lblNumSerie = new JLabel();
		lblNumSerie.setText(WlSignerConstants.LBLNUMSERIE);
		lblNumSerie.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label "Valable a partir du :" 
		JLabel lblDebutValidite = new JLabel();
		lblDebutValidite.setText(WlSignerConstants.LBLDEBUTVALIDITE);
		lblDebutValidite.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label "Jusqu'au :" 
		JLabel lblFinValidite = new JLabel();
		lblFinValidite.setText(WlSignerConstants.LBLFINVALIDITE);
		lblFinValidite.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label de l'emetteur
		JLabel lblIssuer = new JLabel();
		lblIssuer.setText(WlSignerConstants.LBLISSUER);
		lblIssuer.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label "Autorite de certification - Organisation :" 
		JLabel lblACOrg = new JLabel();
		lblACOrg.setText(WlSignerConstants.LBLACORG);
		lblACOrg.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le label "Autorite de certification - Unite d'organisation :" 
		JLabel lblACUniteOrg = new JLabel();
		lblACUniteOrg.setText(WlSignerConstants.LBLACOU);
		lblACUniteOrg.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le TF Nom
		JTextField txtNom = new JTextField();
		
		// The subject principal is turned into its string form, and the cn value is extracted from
		// it for the Nom field.
		String subjectX500Principal = String.valueOf(frmDlgCertificate.getCertificate().getSubjectX500Principal());
		txtNom.setText(WlSignerString.getChampsFromDN(subjectX500Principal, "cn"));
		txtNom.setEditable(false);
		txtNom.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le TF Libelle du DN
		JTextArea txtSubject = new JTextArea(3, 1);
		txtSubject.setEditable(false);
		
		String subject = String.valueOf(frmDlgCertificate.getCertificate().getSubjectX500Principal());
		// Each comma-separated part of the DN becomes its own line, each inserted at the current
		// caret position; for example "CN=A, O=B" gives the tokens "CN=A" and " O=B", and the
		// second loses its leading space before insertion.
		StringTokenizer stringTokenizer = new StringTokenizer(subject, ",");
		while (stringTokenizer.hasMoreElements()) {
			
			String token = (String) stringTokenizer.nextElement();
			// On supprime tous les espaces au debut de la chaine
			token = WlSignerString.getStringWithoutSpace(token);
			txtSubject.insert(token + "\n", txtSubject.getCaretPosition());
		}
		
		// The background is copied from the non-editable text field so that the DN areas look like
		// the other read-only fields.
		txtSubject.setBackground(txtNom.getBackground());
		// Moving the caret back to 0 makes the scroll pane show the start of the DN.
		txtSubject.setCaretPosition(0);
		txtSubject.setFont(WlSignerGraphics.LABEL_FONT);
		JScrollPane txtSubjectScrollPane = new JScrollPane(txtSubject);
		txtSubjectScrollPane.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		JTextField txtNumSerie = new JTextField();
		// The serial number is shown in hexadecimal with no leading zeros or separators; a serial
		// of 255 shows as "ff".
		txtNumSerie.setText(frmDlgCertificate.getCertificate().getSerialNumber().toString(16));
		txtNumSerie.setEditable(false);
		txtNumSerie.setFont(WlSignerGraphics.LABEL_FONT);
		
		JTextField txtDebutValidite = new JTextField();
		// Both validity dates go through WlSignerDate with the FULL pattern, so start and end
		// share one format.
		txtDebutValidite.setText(WlSignerDate.formatDate(frmDlgCertificate.getCertificate().getNotBefore(), WlSignerDate.PatternFormatDateEnum.FULL));
		txtDebutValidite.setEditable(false);
		txtDebutValidite.setFont(WlSignerGraphics.LABEL_FONT);
		
		JTextField txtFinValidite = new JTextField();
		txtFinValidite.setText(WlSignerDate.formatDate(frmDlgCertificate.getCertificate().getNotAfter(), WlSignerDate.PatternFormatDateEnum.FULL));
		txtFinValidite.setEditable(false);
		txtFinValidite.setFont(WlSignerGraphics.LABEL_FONT);
		
		// On cree le TF Issuer
		JTextArea txtIssuer = new JTextArea(3, 1);
		txtIssuer.setEditable(false);
		
		// The issuer DN is split into one line per comma-separated part, in the same way as the
		// subject above.
		String issuer = String.valueOf(frmDlgCertificate.getCertificate().getIssuerX500Principal());
		stringTokenizer = new StringTokenizer(issuer, ",");
		while (stringTokenizer.hasMoreElements()) {
			
			String token = (String) stringTokenizer.nextElement();
			// On supprime tous les espaces au debut de la chaine
			token = WlSignerString.getStringWithoutSpace(token);
			txtIssuer.insert(token + "\n", txtIssuer.getCaretPosition());
		}
		
		txtIssuer.setBackground(txtNom.getBackground());
		txtIssuer.setFont(WlSignerGraphics.LABEL_FONT);
		txtIssuer.setCaretPosition(0);
		JScrollPane txtIssuerScrollPane = new JScrollPane(txtIssuer);
		txtIssuerScrollPane.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		
		// On cree le bouton OK
		WlSignerButton okButton = new WlSignerButton( new ValidateDetailCertificateAction(frmDlgCertificate, WlSignerConstants.BTNOK ));
		
		// This single object is mutated and reused for every cell, so any field a block does not
		// reset carries over from the previous block.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridheight = 1;
		// The "Emis pour" heading spans all columns of row 0.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 10, 0, 0);
		add(lblEmisPour, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 10, 0, 0);
		add(lblNom, gridBagConstraints);
		
		// gridy stays 1 from the label above, so the Nom field sits beside its label and stretches
		// horizontally.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 10, 0, 10);
		add(txtNom, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// fill is reset to NONE here because the previous cell left it at HORIZONTAL; without this
		// the label would stretch too.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		add(lblSubject, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// The subject area spans rows 2 and 3 and takes weighty 1, so it grows with the dialog
		// height; the next row therefore starts at 4.
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		add(txtSubjectScrollPane, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		// weighty is reset to 0 so that the ordinary rows below do not grow with the dialog.
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		add(lblNumSerie, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		// The serial number field shares row 4 with its label and fills the rest of the width.
		add(txtNumSerie, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		add(lblDebutValidite, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		add(txtDebutValidite, gridBagConstraints);
		
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 10, 0, 0);
		// The end-of-validity label sits on row 6 with a smaller top inset than the other labels.
		add(lblFinValidite, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		add(txtFinValidite, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridheight = 1;
		// The "Emis par" heading spans all columns of row 7 and opens the issuer section.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 10, 0, 0);
		add(lblEmisPar, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		add(lblIssuer, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// The issuer area spans rows 8 and 9 with weighty 1, so it shares extra height with the
		// subject area and the button row, which is why the button goes on row 10.
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		add(txtIssuerScrollPane, gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridheight = 1;
		// The OK button spans both columns and has weightx and weighty 1, so it stays centred in
		// whatever space is left under the issuer area.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(10, 0, 10, 5); // top, left, bottom, right
		add(okButton, gridBagConstraints);
		
	}

}

/*
 * Builds the input page that collects everything needed before signing: one input component for
 * each attribute of the signing policy, the signing context, the card certificate, the user's
 * consent and the PIN. Every row goes into one GridBag panel through addTitre and addLigne. Both
 * helpers share and change a single GridBagConstraints field, and they move its gridy down one row
 * per component, so rows appear in call order. The attribute components are kept in a map by
 * attribute name, and getters expose the certificate combo and the PIN field. Choosing a
 * certificate is pushed to the signature controller at once, and ticking the consent box turns the
 * window's sign button on or off.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureItemBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.TypeAttributSignatureEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerDate.PatternFormatDateEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.component.FilterTextLimit;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgCertificate;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.WlSignerOptionPane;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Page de saisie : les attributs de signature de la politique, le contexte de signature, le choix
 * du certificat de la carte, le consentement et le code PIN de signature.
 */
public class PanSaisie extends JPanel {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -1420526392385925040L;

	/** Longueur maximale du code PIN de signature. */
	public static final int PIN_MAX_LENGTH = 8;

	/** La fen&ecirc;tre g&eacute;n&eacute;rale. */
	private final FrmWlSigner frmWlSigner;

	/** Composants de saisie des attributs de signature, par nom d'attribut. */
	private final Map<String, JComponent> mapComponentAttributSignature = new LinkedHashMap<String, JComponent>();

	/** Choix du certificat. */
	private JComboBox<CertificateBean> cbCertificat;

	/** Consentement de l'utilisateur. */
	private JCheckBox cbConsentement;

	/** Code PIN de signature. */
	private JPasswordField pfCodePIN;

	/** Contraintes de placement du panneau de saisie. */
	private final GridBagConstraints gridBagConstraints = new GridBagConstraints();

	/**
	 * Constructeur.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public PanSaisie(final FrmWlSigner frmWlSigner) {
		// Double buffered panel whose only child is the scroll pane created at the end of
		// buildPanSaisie.
		super(new BorderLayout(), true);
		this.frmWlSigner = frmWlSigner;
		buildPanSaisie();
	}

	/**
	 * Construit la page : une ligne par attribut, puis contexte, certificat, consentement et PIN.
	 */
	private void buildPanSaisie() {
		// The shared constraints start at row 0, anchored left and stretched horizontally, with
		// 3-pixel top and bottom margins and 5-pixel side margins. Both helpers put these margins
		// back after each use.
		final JPanel panSaisie = new JPanel(new GridBagLayout(), true);
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 5, 3, 5);

		// With two policy attributes, the rows come out like this: title and separator at 0 and 1,
		// attributes at 2 and 3, context at 4, certificate at 5, consent title and separator at 6
		// and 7, checkbox at 8, PIN at 9, and the filler at 10.
		addTitre(panSaisie, WlSignerConstants.LBLTITRE_ATTRIBUTES);
		// Rows follow the iteration order of the policy's map. When the map is null, the page has
		// no attribute rows and goes straight on to the context.
		final Map<String, AttributSignatureBean> mapAttributSignature = SignaturePolicyController.getInstance()
				.getSignaturePolicy().getMapAttributSignature();
		if (mapAttributSignature != null) {
			for (final Map.Entry<String, AttributSignatureBean> entry : mapAttributSignature.entrySet()) {
				final JComponent composant = buildComposant(entry.getValue());
				// Each component gets a name built from its attribute key, so it can be found by
				// name in the component tree.
				composant.setName("attribut_" + entry.getKey());
				// A LinkedHashMap keeps the components in the same order as the rows.
				mapComponentAttributSignature.put(entry.getKey(), composant);
				addLigne(panSaisie, new JLabel(entry.getValue().getDisplayName()), composant);
			}
		}

		final ContextSignatureEnum contextSignatureEnum = SignatureController.getInstance().getContextSignature();
		// The label is left empty when there is no context or the context has no message.
		final JLabel lblContexte = new JLabel(contextSignatureEnum != null && contextSignatureEnum.getMessage() != null
				? contextSignatureEnum.getMessage() : "");
		lblContexte.setName("lblContexte");
		addLigne(panSaisie, new JLabel(WlSignerConstants.LBLCONTEXTSIGNATUTRE), lblContexte);

		addLigne(panSaisie, new JLabel(WlSignerConstants.LBLCERTIFICAT), buildPanCertificat());

		addTitre(panSaisie, WlSignerConstants.LBLTITRE_CONSENTEMENT);
		cbConsentement = new JCheckBox(WlSignerConstants.CBMESSAGE_CONSENTEMENT);
		cbConsentement.setName("cbConsentement");
		cbConsentement.setFont(WlSignerGraphics.LABEL_FONT);
		// Le bouton Signer n'est actif qu'avec le consentement de l'utilisateur.
		cbConsentement.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent itemEvent) {
				// An ItemListener runs on any change of the checkbox state, including a call to
				// setSelected from code, so the sign button always matches the checkbox.
				frmWlSigner.getPanButton().getSignerButton().setEnabled(cbConsentement.isSelected());
			}
		});
		// The checkbox has no label column. It starts at column 0 and spans the rest of the row,
		// and the width is set back to one cell right after.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		panSaisie.add(cbConsentement, gridBagConstraints);
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridy++;

		pfCodePIN = new JPasswordField();
		pfCodePIN.setName("pfCodePIN");
		((AbstractDocument) pfCodePIN.getDocument()).setDocumentFilter(new FilterTextLimit(PIN_MAX_LENGTH));
		pfCodePIN.setPreferredSize(new Dimension(100, 22));
		// The minimum size is set equal to the preferred size so that GridBag does not squeeze the
		// field below 100 by 22 pixels when space is short.
		pfCodePIN.setMinimumSize(pfCodePIN.getPreferredSize());
		// Fill is set to NONE so the field keeps its fixed width instead of stretching across the
		// value column. HORIZONTAL is restored right after for any later rows.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		addLigne(panSaisie, new JLabel(WlSignerConstants.LBLCODEPIN_SIGNATURE), pfCodePIN);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

		// Pousse les lignes vers le haut.
		gridBagConstraints.weighty = 1D;
		// An empty label with a vertical weight of 1 takes all the spare height under the last
		// row. It sits in column 1, because addLigne left gridx at 1.
		panSaisie.add(new JLabel(), gridBagConstraints);

		// The scroll pane lets a policy with many attributes scroll instead of being cut off.
		final JScrollPane scrollPane = new JScrollPane(panSaisie);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Construit le composant de saisie d'un attribut de signature : champ texte (texte, date),
	 * liste, ou libell&eacute;.
	 * 
	 * @param attributSignatureBean
	 *          L'attribut de la politique de signature.
	 * @return Le composant, avec la valeur par d&eacute;faut de l'attribut.
	 */
	private JComponent buildComposant(final AttributSignatureBean attributSignatureBean) {
		// Picks the component from the attribute type. TEXT and DATE give a 20-column text field,
		// read-only when the attribute is. LIST gives a combo box, disabled when read-only. Any
		// other type gives a plain label that shows the default value.
		final String valDefault = attributSignatureBean.getValDefault();
		final JComponent composant;
		if (TypeAttributSignatureEnum.TEXT.equals(attributSignatureBean.getTypeAttribut())
				|| TypeAttributSignatureEnum.DATE.equals(attributSignatureBean.getTypeAttribut())) {
			final JTextField tfAttribut = new JTextField(valDefault, 20);
			tfAttribut.setEditable(!attributSignatureBean.isReadOnly());
			if (TypeAttributSignatureEnum.DATE.equals(attributSignatureBean.getTypeAttribut())) {
				// For a DATE attribute, the tooltip shows the expected date-time pattern. The text
				// itself is not checked here.
				tfAttribut.setToolTipText(PatternFormatDateEnum.DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN.getPattern());
			}
			composant = tfAttribut;
		} else if (TypeAttributSignatureEnum.LIST.equals(attributSignatureBean.getTypeAttribut())) {
			final JComboBox<String> cbAttribut = new JComboBox<String>();
			// A null item list leaves the combo box empty.
			if (attributSignatureBean.getListItem() != null) {
				for (final AttributSignatureItemBean item : attributSignatureBean.getListItem()) {
					cbAttribut.addItem(item.getValue());
				}
			}
			// Sans valeur par d&eacute;faut, le premier &eacute;l&eacute;ment reste choisi.
			if (valDefault != null) {
				// On a combo box that is not editable, Swing keeps the current selection when the
				// default value is not one of the items.
				cbAttribut.setSelectedItem(valDefault);
			}
			cbAttribut.setEnabled(!attributSignatureBean.isReadOnly());
			composant = cbAttribut;
		} else {
			composant = new JLabel(valDefault);
		}
		composant.setFont(WlSignerGraphics.LABEL_FONT);
		return composant;
	}

	/**
	 * Construit le choix du certificat et le bouton de d&eacute;tail.
	 * 
	 * @return Le panneau du certificat.
	 */
	private JPanel buildPanCertificat() {
		final JPanel panCertificat = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The combo box gets the window's certificates as they are when the page is built.
		// Certificates added to that list later do not show up here.
		cbCertificat = new JComboBox<CertificateBean>(
				frmWlSigner.getListCertificateBean().toArray(new CertificateBean[0]));
		cbCertificat.setName("cbCertificat");
		cbCertificat.setFont(WlSignerGraphics.LABEL_FONT);
		// L'utilisateur choisit lui-m&ecirc;me le certificat de signature.
		cbCertificat.setSelectedIndex(-1);
		cbCertificat.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent itemEvent) {
				// Changing the selection also fires a DESELECTED event for the previous item. Only
				// the SELECTED event is passed on, so the controller is called once for each
				// choice.
				if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
					// Chaque s&eacute;lection tire de nouvelles valeurs de cache sur la carte.
					SignatureController.getInstance().setCertificatSelected((CertificateBean) itemEvent.getItem());
				}
			}
		});
		final WlSignerButton btnCertificat = new WlSignerButton(new DetailCertificatAction());
		btnCertificat.setName("btnCertificat");
		panCertificat.add(cbCertificat);
		panCertificat.add(btnCertificat);
		return panCertificat;
	}

	/**
	 * Ajoute un titre et son s&eacute;parateur.
	 * 
	 * @param panSaisie
	 *          Le panneau de saisie.
	 * @param titre
	 *          Le titre.
	 */
	private void addTitre(final JPanel panSaisie, final String titre) {
		// Adds a title row and a separator row, both spanning the full width. The title gets a
		// 10-pixel top margin and the separator a 5-pixel bottom margin. The width and margins are
		// then set back to what addLigne expects.
		final JLabel lblTitre = new JLabel(titre);
		lblTitre.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		final JSeparator titreSep = new JSeparator();
		titreSep.setForeground(WlSignerGraphics.SEPARATOR_COLOR);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(10, 5, 0, 5);
		panSaisie.add(lblTitre, gridBagConstraints);
		gridBagConstraints.gridy++;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		panSaisie.add(titreSep, gridBagConstraints);
		gridBagConstraints.gridy++;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	}

	/**
	 * Ajoute une ligne : un libell&eacute; et son composant.
	 * 
	 * @param panSaisie
	 *          Le panneau de saisie.
	 * @param lblLigne
	 *          Le libell&eacute;.
	 * @param composant
	 *          Le composant.
	 */
	private void addLigne(final JPanel panSaisie, final JLabel lblLigne, final JComponent composant) {
		// The label goes in column 0 with no horizontal weight and the component in column 1 with
		// weight 1, so only the value column grows when the window widens. The row counter then
		// moves down one.
		lblLigne.setFont(WlSignerGraphics.LABEL_FONT);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 0D;
		panSaisie.add(lblLigne, gridBagConstraints);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 1D;
		panSaisie.add(composant, gridBagConstraints);
		gridBagConstraints.gridy++;
	}

	/**
	 * @return Les composants de saisie des attributs de signature, par nom d'attribut.
	 */
	public Map<String, JComponent> getMapComponentAttributSignature() {
		return mapComponentAttributSignature;
	}

	/**
	 * @return Le certificat choisi, ou null.
	 */
	public CertificateBean getCertificateSelected() {
		// Returns null while the selected index is still -1, that is, before the user has picked a
		// certificate.
		return (CertificateBean) cbCertificat.getSelectedItem();
	}

	/**
	 * @return Le champ du code PIN de signature.
	 */
	public JPasswordField getPfCodePIN() {
		return pfCodePIN;
	}

	/**
	 * Affiche le d&eacute;tail du certificat choisi.
	 */
	private class DetailCertificatAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = 4450323394017396125L;

		/**
		 * Constructeur.
		 */
		DetailCertificatAction() {
			super(WlSignerConstants.BTNCERTIFICAT);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// With no certificate chosen, an error dialog is shown; otherwise the dialog showing
			// the X.509 certificate is opened.
			final CertificateBean certificateBean = getCertificateSelected();
			if (certificateBean == null) {
				WlSignerOptionPane.showErrorMessageDialog(frmWlSigner, WlSignerConstants.MESSAGE_ERROR_SELECTED_CERTIFICATE);
			} else {
				new FrmDlgCertificate(frmWlSigner, certificateBean.getX509Certificate());
			}
		}
	}
}

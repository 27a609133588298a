/*
 * Lays out one row per controller document, each with a checkbox, name, coloured status label and
 * view button, in a scrollable grid under a title and a selection panel. A checkbox click writes
 * the selection into the document bean. Download and signature events are pushed onto the event
 * thread, where the row is refreshed from its bean and the counter, the "Tous" box and the
 * navigation download state follow. A checkbox is enabled only for documents downloaded
 * successfully and not yet signed, and never in the PARAPHEUR context, where selectAllDocuments
 * changes nothing. Status labels come from the properties file under a key built from the status
 * name.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.listeners.AbstractDocumentBeanListener;
import net.drarimex.wls.wlsigner.core.listeners.DocumentEvent;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.WlSignerOptionPane;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Page de la liste des documents : une ligne par document (case &agrave; cocher, nom, statut,
 * bouton de visualisation), mise &agrave; jour au fil du t&eacute;l&eacute;chargement et de la
 * signature.
 */
public class PanListDocs extends JPanel {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = 1859012453391836071L;

	/** Pr&eacute;fixe des cl&eacute;s des libell&eacute;s de statut d'un document. */
	private static final String PREFIX_LB_STATUS = "LB_STATUS_";

	/** Libell&eacute; du bouton de visualisation d'un document. */
	private static final String BTNVISUDOCUMENT = WlSignerProperties.getValue(
			WlSignerConstants.LIBELLE_PROPERTIES, "BTNVISUDOCUMENT");

	/** Vert des documents pr&ecirc;ts ou sign&eacute;s. */
	private static final Color COLOR_SUCCES = new Color(0, 128, 0);

	/** La fen&ecirc;tre g&eacute;n&eacute;rale. */
	private final FrmWlSigner frmWlSigner;

	/** false si la s&eacute;lection est impos&eacute;e (contexte PARAPHEUR). */
	private final boolean selectionModifiable;

	/** Panneau de s&eacute;lection. */
	private PanSelectDocument panSelectDocument;

	/** Les lignes des documents. */
	private final List<LigneDocument> listLigneDocument = new ArrayList<LigneDocument>();

	/**
	 * Constructeur : construit une ligne par document et s'abonne aux changements de statut.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public PanListDocs(final FrmWlSigner frmWlSigner) {
		super(new BorderLayout(0, 5), true);
		this.frmWlSigner = frmWlSigner;
		// Read once at construction; a later change of context on the controller does not reach
		// this panel.
		this.selectionModifiable = !ContextSignatureEnum.PARAPHEUR.equals(
				SignatureController.getInstance().getContextSignature());
		buildPanListDocs();
	}

	/**
	 * Construit le titre, le panneau de s&eacute;lection et les lignes des documents.
	 */
	private void buildPanListDocs() {
		final JPanel panTitre = new JPanel(new BorderLayout(0, 3));
		final JLabel lblTitre = new JLabel(WlSignerConstants.LBTITRE_SELECTEDDOCUMENT);
		lblTitre.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		final JSeparator titreSep = new JSeparator();
		titreSep.setForeground(WlSignerGraphics.SEPARATOR_COLOR);
		// Must be set before any row event reaches refreshSelection, which dereferences it.
		panSelectDocument = new PanSelectDocument(this, selectionModifiable);
		panTitre.add(lblTitre, BorderLayout.NORTH);
		panTitre.add(titreSep, BorderLayout.CENTER);
		panTitre.add(panSelectDocument, BorderLayout.SOUTH);
		add(panTitre, BorderLayout.NORTH);

		final JPanel panDocuments = new JPanel(new GridBagLayout(), true);
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// All four components of a row share one gridy; the loop raises it by one per document, so
		// row n sits at gridy n.
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 5, 2, 5);
		for (final DocumentBean documentBean : SignatureController.getInstance().getListDocumentBean()) {
			final LigneDocument ligneDocument = new LigneDocument(documentBean);
			listLigneDocument.add(ligneDocument);
			ligneDocument.addTo(panDocuments, gridBagConstraints);
			gridBagConstraints.gridy++;
			// Les &eacute;v&eacute;nements arrivent du thread de t&eacute;l&eacute;chargement ou de
			// signature.
			final LigneDocumentListener documentListener = new LigneDocumentListener(ligneDocument);
			// One listener serves both the load and the sign events of the document, since both
			// lead to the same refresh.
			documentBean.addDocumentBeanLoadListener(documentListener);
			documentBean.addDocumentBeanSignListener(documentListener);
		}
		// Pousse les lignes vers le haut.
		gridBagConstraints.weighty = 1D;
		// The filler also takes all the horizontal weight, so the row components keep their
		// preferred widths on the left; it lands in the row after the last document.
		gridBagConstraints.weightx = 1D;
		panDocuments.add(new JLabel(), gridBagConstraints);

		final JScrollPane scrollPane = new JScrollPane(panDocuments);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		// One scroll-arrow or wheel step moves 20 pixels instead of the default of one pixel.
		scrollPane.getVerticalScrollBar().setUnitIncrement(20);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * S&eacute;lectionne ou d&eacute;s&eacute;lectionne tous les documents
	 * t&eacute;l&eacute;charg&eacute;s avec succ&egrave;s.
	 * 
	 * @param selected
	 *          true pour tout s&eacute;lectionner.
	 */
	public void selectAllDocuments(final boolean selected) {
		// With a fixed selection nothing is changed or refreshed; only the counter is recomputed.
		if (selectionModifiable) {
			for (final LigneDocument ligneDocument : listLigneDocument) {
				// Rows that are not selectable keep their current selection; every row is still
				// refreshed so its checkbox mirrors the bean.
				if (ligneDocument.isSelectable()) {
					ligneDocument.documentBean.setSelected(selected);
				}
				ligneDocument.refresh();
			}
		}
		panSelectDocument.refreshNbDocumentsSelected();
	}

	/**
	 * Apr&egrave;s un changement de la s&eacute;lection ou d'un statut : compteur, case "Tous" et
	 * &eacute;tat du t&eacute;l&eacute;chargement.
	 */
	private void refreshSelection() {
		panSelectDocument.refreshNbDocumentsSelected();
		// The "Tous" box is set from the controller's answer rather than kept in step by the rows
		// themselves.
		panSelectDocument.getCbTous().setSelected(
				SignatureController.getInstance().isAllSuccesUploadDocumentSelected());
		frmWlSigner.getPanNavigation().refreshDownload();
	}

	/**
	 * Retourne le libell&eacute; du statut d'un document.
	 * 
	 * @param documentBean
	 *          Le document.
	 * @return Le libell&eacute; du statut.
	 */
	static String getStatusText(final DocumentBean documentBean) {
		final String status;
		// A signed document shows SIGNED whatever its download status; with no download status
		// yet, NOT_YET_UPLOAD is used, so the key is never built from null.
		if (StatusSignatureEnum.SIGNED.equals(documentBean.getStatusSignatureEnum())) {
			status = StatusSignatureEnum.SIGNED.name();
		} else if (documentBean.getStatusDocument() == null) {
			status = StatusDocumentEnum.NOT_YET_UPLOAD.name();
		} else {
			status = documentBean.getStatusDocument().name();
		}
		return WlSignerProperties.getValue(WlSignerConstants.LIBELLE_PROPERTIES, PREFIX_LB_STATUS + status);
	}

	/**
	 * Retourne la couleur du statut d'un document.
	 * 
	 * @param documentBean
	 *          Le document.
	 * @return Vert pour un document pr&ecirc;t ou sign&eacute;, gris en attente, orange pour un choix
	 *         de l'utilisateur, rouge pour une erreur.
	 */
	private static Color getStatusColor(final DocumentBean documentBean) {
		final StatusDocumentEnum statusDocumentEnum = documentBean.getStatusDocument();
		final Color color;
		// Checks run in this order: signed or SUCCES_UPLOAD gives green, so a signed document is
		// green even if its download status is an error; null or NOT_YET_UPLOAD gives gray; a user
		// refusal or unselection takes the separator colour; every other status is red.
		if (StatusSignatureEnum.SIGNED.equals(documentBean.getStatusSignatureEnum())
				|| StatusDocumentEnum.SUCCES_UPLOAD.equals(statusDocumentEnum)) {
			color = COLOR_SUCCES;
		} else if (statusDocumentEnum == null || StatusDocumentEnum.NOT_YET_UPLOAD.equals(statusDocumentEnum)) {
			color = Color.GRAY;
		} else if (StatusDocumentEnum.USER_REFUSED.equals(statusDocumentEnum)
				|| StatusDocumentEnum.USER_UNSELECTED.equals(statusDocumentEnum)) {
			color = WlSignerGraphics.SEPARATOR_COLOR;
		} else {
			color = Color.RED;
		}
		return color;
	}

	/**
	 * @return Le panneau de s&eacute;lection.
	 */
	public PanSelectDocument getPanSelectDocument() {
		return panSelectDocument;
	}

	/**
	 * Ligne d'un document : case &agrave; cocher, nom, statut et bouton de visualisation.
	 */
	private class LigneDocument {

		/** Le document. */
		private final DocumentBean documentBean;

		/** S&eacute;lection du document. */
		private final JCheckBox cbDocument;

		/** Nom du document. */
		private final JLabel lblName;

		/** Statut du document. */
		private final JLabel lblStatus;

		/** Visualisation du document. */
		private final JButton btnVisu;

		/**
		 * Constructeur.
		 * 
		 * @param documentBean
		 *          Le document.
		 */
		LigneDocument(final DocumentBean documentBean) {
			this.documentBean = documentBean;
			cbDocument = new JCheckBox();
			// Component names embed the document id, which gives each row's widgets a distinct
			// name when the ids differ.
			cbDocument.setName("cbDocument_" + documentBean.getId());
			cbDocument.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent actionEvent) {
					// The click is stored in the bean before refreshSelection recomputes the
					// counter and the "Tous" box.
					documentBean.setSelected(cbDocument.isSelected());
					refreshSelection();
				}
			});
			// Falls back to the file name when the document has no name.
			lblName = new JLabel(documentBean.getNameDocument() != null ? documentBean.getNameDocument()
					: documentBean.getFileName());
			lblName.setFont(WlSignerGraphics.LABEL_FONT);
			lblStatus = new JLabel();
			lblStatus.setName("lblStatus_" + documentBean.getId());
			lblStatus.setFont(WlSignerGraphics.LABEL_FONT_LITTLE);
			btnVisu = new JButton(new VisualiserAction(documentBean));
			btnVisu.setName("btnVisu_" + documentBean.getId());
			btnVisu.setFont(WlSignerGraphics.LABEL_SMALL_FONT);
			// Called last, once every component exists, to set the initial checkbox and status
			// from the bean.
			refresh();
		}

		/**
		 * Ajoute les composants de la ligne au panneau des documents.
		 * 
		 * @param panDocuments
		 *          Le panneau des documents.
		 * @param gridBagConstraints
		 *          Les contraintes de la ligne.
		 */
		void addTo(final JPanel panDocuments, final GridBagConstraints gridBagConstraints) {
			// Columns 0 to 3 are fixed for checkbox, name, status and button; gridy is left to the
			// caller.
			gridBagConstraints.gridx = 0;
			panDocuments.add(cbDocument, gridBagConstraints);
			gridBagConstraints.gridx = 1;
			panDocuments.add(lblName, gridBagConstraints);
			gridBagConstraints.gridx = 2;
			panDocuments.add(lblStatus, gridBagConstraints);
			gridBagConstraints.gridx = 3;
			panDocuments.add(btnVisu, gridBagConstraints);
		}

		/**
		 * Seul un document t&eacute;l&eacute;charg&eacute; avec succ&egrave;s et pas encore
		 * sign&eacute; peut &ecirc;tre s&eacute;lectionn&eacute;.
		 * 
		 * @return true si le document peut &ecirc;tre s&eacute;lectionn&eacute;.
		 */
		boolean isSelectable() {
			// For example, SUCCES_UPLOAD with no signature status or NONE is selectable;
			// SUCCES_UPLOAD with SIGNED, or any other download status, is not.
			return StatusDocumentEnum.SUCCES_UPLOAD.equals(documentBean.getStatusDocument())
					&& (documentBean.getStatusSignatureEnum() == null
							|| StatusSignatureEnum.NONE.equals(documentBean.getStatusSignatureEnum()));
		}

		/**
		 * Met la ligne &agrave; jour d'apr&egrave;s le document (thread graphique).
		 */
		void refresh() {
			cbDocument.setSelected(documentBean.isSelected());
			// Enabled only when the context allows changes and the document is selectable; a
			// disabled box still shows the bean's selection.
			cbDocument.setEnabled(selectionModifiable && isSelectable());
			lblStatus.setText(getStatusText(documentBean));
			lblStatus.setForeground(getStatusColor(documentBean));
		}
	}

	/**
	 * Suit les changements de statut d'un document et met sa ligne &agrave; jour.
	 */
	private class LigneDocumentListener extends AbstractDocumentBeanListener {

		/** La ligne du document. */
		private final LigneDocument ligneDocument;

		/**
		 * Constructeur.
		 * 
		 * @param ligneDocument
		 *          La ligne du document.
		 */
		LigneDocumentListener(final LigneDocument ligneDocument) {
			super();
			this.ligneDocument = ligneDocument;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void loadDocumentBean(final DocumentEvent documentEvent) {
			// Both callbacks only queue the update; neither touches Swing directly.
			refreshLater();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void changeStatusSignatureDocument(final DocumentEvent documentEvent) {
			refreshLater();
		}

		/**
		 * Met la ligne &agrave; jour dans le thread graphique.
		 */
		private void refreshLater() {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// The row is refreshed first, then the panel-wide state, all on the event
					// thread.
					ligneDocument.refresh();
					refreshSelection();
				}
			});
		}
	}

	/**
	 * Visualisation d'un document, refus&eacute;e avec un message quand le document ne peut pas
	 * &ecirc;tre affich&eacute;.
	 */
	private class VisualiserAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = -3347905622377290178L;

		/** Le document. */
		private final DocumentBean documentBean;

		/**
		 * Constructeur.
		 * 
		 * @param documentBean
		 *          Le document.
		 */
		VisualiserAction(final DocumentBean documentBean) {
			super(BTNVISUDOCUMENT);
			this.documentBean = documentBean;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// A null message means the document can be viewed; otherwise the reason is shown and
			// no viewer opens.
			final String message = FrmDlgVisuDocument.getMessageImpossibleViewing(documentBean);
			if (message != null) {
				WlSignerOptionPane.showErrorMessageDialog(frmWlSigner, message);
			} else {
				new FrmDlgVisuDocument(frmWlSigner, documentBean);
			}
		}
	}
}

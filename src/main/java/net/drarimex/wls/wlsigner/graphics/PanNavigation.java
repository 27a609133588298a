/*
 * Shows the navigation bar at the top of the main window: two buttons that switch the central area
 * between the document list and the input page, plus a label for the document download state. Both
 * buttons share one action class, which forwards to the main panel's showPage with a flag for the
 * target page and this panel. The label text is read from the signature controller when the panel
 * is built, and again each time refreshDownload is called.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Panneau de navigation : le bouton de gauche m&egrave;ne &agrave; la liste des documents, celui
 * de droite &agrave; la page de saisie. Il affiche aussi l'&eacute;tat du t&eacute;l&eacute;chargement
 * des documents.
 */
public class PanNavigation extends JPanel {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -4985167419207870231L;

	/** La fen&ecirc;tre g&eacute;n&eacute;rale. */
	private final FrmWlSigner frmWlSigner;

	/** Bouton vers la liste des documents. */
	private JButton leftButton;

	/** Bouton vers la page de saisie. */
	private JButton rightButton;

	/** Etat du t&eacute;l&eacute;chargement des documents. */
	private JLabel lblDownload;

	/**
	 * Constructeur.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public PanNavigation(final FrmWlSigner frmWlSigner) {
		// The true argument turns on double buffering; the child components are created and added
		// only after the owning window is stored.
		super(new BorderLayout(), true);
		this.frmWlSigner = frmWlSigner;
		buildPanNavigation();
	}

	/**
	 * Construit les boutons et le libell&eacute; du t&eacute;l&eacute;chargement.
	 */
	private void buildPanNavigation() {
		// A one-pixel line along the bottom edge only, in the separator colour, keeps the bar
		// apart from the page below it; the inner padding is 5 pixels vertically and 10
		// horizontally.
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, WlSignerGraphics.SEPARATOR_COLOR),
				BorderFactory.createEmptyBorder(5, 10, 5, 10)));

		// The true flag makes this button open the document list. The arrow is placed before the
		// text so it points left, and after the text on the other button.
		leftButton = new JButton(new NavigationAction("< " + WlSignerConstants.LINK_LISTDOCUMENTS, true));
		leftButton.setName("btnListDocuments");
		leftButton.setFont(WlSignerGraphics.FONT_BUTTON);
		// The false flag makes this button open the input page.
		rightButton = new JButton(new NavigationAction(WlSignerConstants.LBLTITRE_ATTRIBUTES + " >", false));
		rightButton.setName("btnSaisie");
		rightButton.setFont(WlSignerGraphics.FONT_BUTTON);
		// Page de saisie affich&eacute;e au d&eacute;part.
		rightButton.setEnabled(false);

		lblDownload = new JLabel();
		lblDownload.setName("lblDownload");
		lblDownload.setFont(WlSignerGraphics.LABEL_FONT_ITALIC);

		// The buttons sit in a left-aligned row with a 5-pixel gap between them and no vertical
		// gap.
		final JPanel panButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		panButtons.add(leftButton);
		panButtons.add(rightButton);
		// The buttons go to the west side and the label to the east, so the extra width falls
		// between them.
		add(panButtons, BorderLayout.WEST);
		add(lblDownload, BorderLayout.EAST);
		// Called here so the label already has text the first time it is shown, instead of staying
		// empty until someone refreshes it.
		refreshDownload();
	}

	/**
	 * Met &agrave; jour le libell&eacute; du t&eacute;l&eacute;chargement des documents (thread
	 * graphique).
	 */
	public void refreshDownload() {
		// Only two texts are possible: while the controller reports that the documents are not yet
		// downloaded, the in-progress text is shown; otherwise the finished text is shown.
		if (SignatureController.getInstance().isDocumentNotYetDownload()) {
			lblDownload.setText(WlSignerConstants.LB_DOCUMENT_DOWNLOAD);
		} else {
			lblDownload.setText(WlSignerConstants.LB_DOCUMENT_END_DOWNLOAD);
		}
	}

	/**
	 * @return Le bouton vers la liste des documents.
	 */
	public JButton getLeftButton() {
		return leftButton;
	}

	/**
	 * @return Le bouton vers la page de saisie.
	 */
	public JButton getRightButton() {
		return rightButton;
	}

	/**
	 * Action d'un bouton de navigation : affiche la page demand&eacute;e.
	 */
	private class NavigationAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = 2868839049741203519L;

		/** true pour la liste des documents, false pour la page de saisie. */
		private final boolean listDocs;

		/**
		 * Constructeur.
		 * 
		 * @param nameAction
		 *          Le libell&eacute; du bouton.
		 * @param listDocs
		 *          true pour la liste des documents, false pour la page de saisie.
		 */
		NavigationAction(final String nameAction, final boolean listDocs) {
			super(nameAction);
			this.listDocs = listDocs;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Resolves the main panel through the window at click time and passes this navigation
			// bar along with the target page flag.
			frmWlSigner.getPanMain().showPage(listDocs, PanNavigation.this);
		}
	}
}

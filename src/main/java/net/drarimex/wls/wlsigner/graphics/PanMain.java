/*
 * Stacks the entry page and the document list vertically and shows only one at a time, starting
 * with the entry page. showPage flips their visibility and enables exactly one of the two
 * navigation buttons.
 */
package net.drarimex.wls.wlsigner.graphics;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Panneau des deux pages de la fen&ecirc;tre g&eacute;n&eacute;rale : la page de saisie
 * ({@link PanSaisie}, affich&eacute;e au d&eacute;part) et la liste des documents
 * ({@link PanListDocs}). Une seule page est visible &agrave; la fois.
 */
public class PanMain extends JPanel {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = 6020750612993624387L;

	/** Page de saisie. */
	private final PanSaisie panSaisie;

	/** Page de la liste des documents. */
	private final PanListDocs panListDocs;

	/**
	 * Constructeur.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public PanMain(final FrmWlSigner frmWlSigner) {
		super(true);
		// BoxLayout ne r&eacute;serve aucune place aux composants invisibles.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		panSaisie = new PanSaisie(frmWlSigner);
		panListDocs = new PanListDocs(frmWlSigner);
		// Both pages are built up front and only their visibility changes later, so neither is
		// rebuilt when switching.
		panListDocs.setVisible(false);

		add(panSaisie);
		add(panListDocs);
	}

	/**
	 * Affiche une des deux pages et met &agrave; jour les boutons de navigation.
	 * 
	 * @param listDocs
	 *          true pour la liste des documents, false pour la page de saisie.
	 * @param panNavigation
	 *          Le panneau de navigation.
	 */
	public void showPage(final boolean listDocs, final PanNavigation panNavigation) {
		panSaisie.setVisible(!listDocs);
		panListDocs.setVisible(listDocs);
		// showPage(true, ...) shows the list, disables the left button and enables the right one;
		// false does the reverse.
		panNavigation.getLeftButton().setEnabled(!listDocs);
		panNavigation.getRightButton().setEnabled(listDocs);
		// revalidate makes the BoxLayout recompute sizes after the visibility change; repaint
		// clears what the hidden page had drawn.
		revalidate();
		repaint();
	}

	/**
	 * @return La page de saisie.
	 */
	public PanSaisie getPanSaisie() {
		return panSaisie;
	}

	/**
	 * @return La page de la liste des documents.
	 */
	public PanListDocs getPanListDocs() {
		return panListDocs;
	}
}

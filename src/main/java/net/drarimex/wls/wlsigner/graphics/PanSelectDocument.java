/*
 * Shows the bar above the document list: a "Tous/Aucun" checkbox that selects or clears every
 * document through the list panel, and a label that counts the selected documents. The count text
 * comes from the signature controller, which fills in the constant template. The list must call
 * refreshNbDocumentsSelected after each change, because this panel does not refresh the count by
 * itself.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Panneau de s&eacute;lection des documents : la case &agrave; cocher "Tous/Aucun" et le nombre de
 * documents s&eacute;lectionn&eacute;s.
 */
public class PanSelectDocument extends JPanel {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -6418873906318532154L;

	/** La liste des documents. */
	private final PanListDocs panListDocs;

	/** Case &agrave; cocher "Tous/Aucun". */
	private JCheckBox cbTous;

	/** Nombre de documents s&eacute;lectionn&eacute;s. */
	private JLabel lblNbDocumentsSelected;

	/**
	 * Constructeur.
	 * 
	 * @param panListDocs
	 *          La liste des documents.
	 * @param selectionModifiable
	 *          false si la s&eacute;lection est impos&eacute;e (contexte PARAPHEUR).
	 */
	public PanSelectDocument(final PanListDocs panListDocs, final boolean selectionModifiable) {
		// Double buffered panel that keeps the list so the checkbox can act on it.
		super(new BorderLayout(), true);
		this.panListDocs = panListDocs;

		cbTous = new JCheckBox(WlSignerConstants.CB_TOUS_AUCUN);
		cbTous.setName("cbTous");
		cbTous.setFont(WlSignerGraphics.LABEL_FONT);
		// When the selection is imposed, the checkbox is shown but cannot be clicked.
		cbTous.setEnabled(selectionModifiable);
		// ActionListener : seul le clic de l'utilisateur change la s&eacute;lection, pas setSelected.
		cbTous.addActionListener(new TousAucunListener());

		lblNbDocumentsSelected = new JLabel();
		lblNbDocumentsSelected.setName("lblNbDocumentsSelected");
		lblNbDocumentsSelected.setFont(WlSignerGraphics.LABEL_SMALL_FONT);

		add(cbTous, BorderLayout.WEST);
		add(lblNbDocumentsSelected, BorderLayout.EAST);
		// Sets the count once at build time so the label is not empty before the first change.
		refreshNbDocumentsSelected();
	}

	/**
	 * Met &agrave; jour le nombre de documents s&eacute;lectionn&eacute;s.
	 */
	public void refreshNbDocumentsSelected() {
		// The controller turns the template into the shown text, so the format and the number both
		// come from there.
		lblNbDocumentsSelected.setText(SignatureController.getInstance().replaceTextLabelNbDocumentSelected(
				WlSignerConstants.LB_NB_DOCUMENTS_SELECTED));
	}

	/**
	 * @return La case &agrave; cocher "Tous/Aucun".
	 */
	public AbstractButton getCbTous() {
		return cbTous;
	}

	/**
	 * Clic sur "Tous/Aucun" : s&eacute;lectionne ou d&eacute;s&eacute;lectionne les documents
	 * t&eacute;l&eacute;charg&eacute;s.
	 */
	private class TousAucunListener implements ActionListener {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// The state of the checkbox after the click decides the direction: ticked selects the
			// documents and unticked clears them.
			panListDocs.selectAllDocuments(cbTous.isSelected());
		}
	}
}

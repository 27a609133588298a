/*
 * Modal viewer for one DocumentBean. The constructor builds the view for the document's MIME type
 * into a CardLayout panel and shows it; any failure while building is logged, the bean's PDF is
 * closed, and an error message replaces the dialog. TXT and XML get the bean's text editor pane,
 * BMP a scrolled image, and PDF three switchable cards of rendered pages, raw text and XMP
 * metadata. getMessageImpossibleViewing is a separate static check that maps the document's status
 * and integrity to a refusal message, or null when viewing is allowed. Whenever the dialog closes,
 * a window listener closes the bean's PDF document.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.jempbox.xmp.XMPSchema;
import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.WlSignerOptionPane;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

/**
 * Dialogue modal de visualisation d'un document : texte (TXT, XML), image (BMP), ou pour un PDF
 * ses pages, son texte brut et ses m&eacute;tadonn&eacute;es.
 */
public class FrmDlgVisuDocument extends JDialog {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -8719651935569962416L;

	/** Carte des pages d'un PDF. */
	private static final String CARTE_PAGES = "pages";

	/** Carte du texte brut d'un PDF. */
	private static final String CARTE_TEXTE = "texte";

	/** Carte des m&eacute;tadonn&eacute;es d'un PDF. */
	private static final String CARTE_META = "meta";

	/** Le document affich&eacute;. */
	private final DocumentBean documentBean;

	/** Panneau des vues du document. */
	private final JPanel panVues = new JPanel(new CardLayout());

	/** Panneau des boutons. */
	private final JPanel panButton = new JPanel(new FlowLayout(FlowLayout.CENTER));

	/**
	 * Constructeur : construit la vue du document et l'affiche jusqu'&agrave; sa fermeture. Si le
	 * document ne peut pas &ecirc;tre affich&eacute;, un message d'erreur est affich&eacute;
	 * &agrave; la place.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 * @param documentBean
	 *          Le document.
	 */
	public FrmDlgVisuDocument(final JFrame frmWlSigner, final DocumentBean documentBean) {
		super(frmWlSigner, WlSignerConstants.FRM_TITLE_DLG_VISUDOCUMENT, true);
		this.documentBean = documentBean;
		// isOk keeps setVisible outside the try, so the dialog is shown only when initFrame
		// completed, and nothing thrown while the modal dialog is open is caught by this handler.
		boolean isOk = false;
		try {
			initFrame();
			isOk = true;
		} catch (final Exception exception) {
			WlSignerLog.log("WLS-WLS-0011 - Impossible de visualiser le document {0}.", exception,
					documentBean.getFileName());
			// Same cleanup the window listener does on a normal close, done here before disposing
			// the half-built dialog.
			documentBean.closePDDocument();
			dispose();
			// The error box is parented to the main window, since this dialog is already disposed.
			WlSignerOptionPane.showErrorMessageDialog(frmWlSigner, WlSignerConstants.MESSAGE_ERROR_IMPOSSIBLE_VIEWING);
		}
		if (isOk) {
			setVisible(true);
		}
	}

	/**
	 * Retourne le message de refus de visualisation d'un document.
	 * 
	 * @param documentBean
	 *          Le document.
	 * @return Le message, ou null si le document peut &ecirc;tre affich&eacute;.
	 */
	public static String getMessageImpossibleViewing(final DocumentBean documentBean) {
		final StatusDocumentEnum statusDocumentEnum = documentBean.getStatusDocument();
		String message = null;
		// A null status is handled before the switch, since switching on a null enum would throw
		// NullPointerException; null and NOT_YET_UPLOAD give the same message.
		if (statusDocumentEnum == null || StatusDocumentEnum.NOT_YET_UPLOAD.equals(statusDocumentEnum)) {
			message = WlSignerConstants.MESSAGE_ERROR_NOT_YET_DOWNLOAD_DOCUMENT_IMPOSSIBLE_VIEWING;
		} else {
			switch (statusDocumentEnum) {
			case ERROR_UPLOAD:
				message = WlSignerConstants.MESSAGE_ERROR_DOWNLOAD_IMPOSSIBLE_VIEWING;
				break;
			case ERROR_FORMAT:
				message = WlSignerConstants.MESSAGE_ERROR_FORMAT_IMPOSSIBLE_VIEWING;
				break;
			case ERROR_INVARIANCE:
				message = WlSignerConstants.MESSAGE_ERROR_INVARIANCE_IMPOSSIBLE_VIEWING;
				break;
			case ERROR_LENGTH:
			// Falls through, so the per-document and total length errors share one message.
			case ERROR_TOTAL_LENGTH:
				message = WlSignerConstants.MESSAGE_ERROR_LENGTH_IMPOSSIBLE_VIEWING;
				break;
			case ERROR_DOC_INTEGRITY:
				message = WlSignerConstants.MESSAGE_ERROR_INTEGRITY_VIEWING;
				break;
			// Every other status, including successful ones, is viewable unless isIntegrity
			// reports false.
			default:
				// Le document local doit encore correspondre &agrave; son CRC.
				if (!documentBean.isIntegrity()) {
					message = WlSignerConstants.MESSAGE_ERROR_INTEGRITY_VIEWING;
				}
				break;
			}
		}
		return message;
	}

	/**
	 * Initialise le dialogue selon le type du document.
	 * 
	 * @throws Exception
	 *           Le document ne peut pas &ecirc;tre affich&eacute;.
	 */
	private void initFrame() throws Exception {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Both the OK button and the window button end in dispose, which fires windowClosed, so
		// the PDF is released on every normal close.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(final WindowEvent windowEvent) {
				documentBean.closePDDocument();
			}
		});

		final TypeFileEnum typeFileEnum = documentBean.getTypeMIMEFile();
		// The constants are on the left of equals, so a null type falls to the last branch and
		// throws IllegalStateException instead of NullPointerException.
		if (TypeFileEnum.TXT.equals(typeFileEnum) || TypeFileEnum.XML.equals(typeFileEnum)) {
			// Text files get only one card, so it is the one displayed and no switch buttons are
			// added.
			panVues.add(documentBean.getTextEditorPane(), CARTE_TEXTE);
		} else if (TypeFileEnum.BMP.equals(typeFileEnum)) {
			final ImageIcon imageIcon = documentBean.getImage();
			if (imageIcon == null) {
				// Thrown to reach the constructor's catch, which logs, cleans up and shows the
				// viewing error.
				throw new IllegalStateException("Image BMP illisible : " + documentBean.getFileName());
			}
			panVues.add(new JScrollPane(new JLabel(imageIcon)), CARTE_PAGES);
		} else if (TypeFileEnum.PDF.equals(typeFileEnum)) {
			buildVuesPdf();
		} else {
			throw new IllegalStateException("Type de document inconnu : " + typeFileEnum);
		}

		final WlSignerButton okButton = new WlSignerButton(new AbstractAction(WlSignerConstants.BTNOKVISUDOCUMENT) {
			private static final long serialVersionUID = 8311650858390931525L;

			@Override
			public void actionPerformed(final ActionEvent actionEvent) {
				dispose();
			}
		});
		okButton.setName("btnOkVisuDocument");
		panButton.add(okButton);

		getContentPane().add(panVues, BorderLayout.CENTER);
		getContentPane().add(panButton, BorderLayout.SOUTH);
		// A fixed 720 by 600 size is used instead of pack, which would size the dialog to the full
		// preferred size of page images or text.
		setSize(new Dimension(720, 600));
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construit les trois vues d'un PDF (pages, texte brut, m&eacute;tadonn&eacute;es) et leurs
	 * boutons.
	 * 
	 * @throws Exception
	 *           Le PDF ne peut pas &ecirc;tre affich&eacute;.
	 */
	private void buildVuesPdf() throws Exception {
		final JPanel panPages = new JPanel();
		panPages.setLayout(new BoxLayout(panPages, BoxLayout.Y_AXIS));
		// The ICEpdf Document is used only to rasterise pages; text and metadata come from the
		// bean instead.
		final Document document = new Document();
		try {
			document.setFile(documentBean.getUrlDocumentLocal().getFile());
			// Each page is rendered at rotation 0 and zoom 1 within its crop box, with screen
			// rendering hints, then stacked vertically with a 10-pixel gap after it.
			for (int i = 0; i < document.getNumberOfPages(); i++) {
				final JLabel lblPage = new JLabel(new ImageIcon(document.getPageImage(i, GraphicsRenderingHints.SCREEN,
						Page.BOUNDARY_CROPBOX, 0f, 1f)));
				lblPage.setAlignmentX(JComponent.CENTER_ALIGNMENT);
				panPages.add(lblPage);
				panPages.add(Box.createVerticalStrut(10));
			}
		} finally {
			// Disposed in finally so the ICEpdf document is released even when rendering fails;
			// the labels keep the images already produced.
			document.dispose();
		}
		final JScrollPane scrollPages = new JScrollPane(panPages);
		// Raises the scroll step to 100 pixels so the mouse wheel moves through large page images
		// quickly.
		scrollPages.getVerticalScrollBar().setUnitIncrement(100);
		// Pages are added first, so the CardLayout opens on the rendered pages.
		panVues.add(scrollPages, CARTE_PAGES);
		panVues.add(buildTexte(documentBean.pdfToText()), CARTE_TEXTE);
		panVues.add(buildTexte(getTexteMetadata(documentBean.getMetadata())), CARTE_META);

		addCarteButton(WlSignerConstants.BTNPDFVISUDOCUMENT, CARTE_PAGES, "btnPdfVisuDocument");
		addCarteButton(WlSignerConstants.BTNTXTVISUDOCUMENT, CARTE_TEXTE, "btnTxtVisuDocument");
		// The metadata card is always added, but its button is disabled when the bean reports no
		// metadata.
		addCarteButton(WlSignerConstants.BTNMETAVISUDOCUMENT, CARTE_META, "btnMetaVisuDocument")
				.setEnabled(!documentBean.isMetadataEmpty());
	}

	/**
	 * Ajoute un bouton qui affiche une des vues.
	 * 
	 * @param nameAction
	 *          Le libell&eacute; du bouton.
	 * @param carte
	 *          La vue affich&eacute;e.
	 * @param name
	 *          Le nom du bouton.
	 * @return Le bouton.
	 */
	private JButton addCarteButton(final String nameAction, final String carte, final String name) {
		// Taille libre : le libell&eacute; "M&eacute;tadonn&eacute;es" d&eacute;passe celle d'un WlSignerButton.
		final JButton button = new JButton(new AbstractAction(nameAction) {
			private static final long serialVersionUID = 6541512893007765307L;

			// Switches panVues to the card keyed by carte, one of the CARTE_* names used when
			// adding views.
			@Override
			public void actionPerformed(final ActionEvent actionEvent) {
				((CardLayout) panVues.getLayout()).show(panVues, carte);
			}
		});
		button.setName(name);
		button.setFont(WlSignerGraphics.FONT_BUTTON);
		panButton.add(button);
		return button;
	}

	/**
	 * Construit une vue de texte en lecture seule.
	 * 
	 * @param texte
	 *          Le texte.
	 * @return La vue.
	 */
	private static JScrollPane buildTexte(final String texte) {
		final JTextArea taTexte = new JTextArea(texte);
		// Read-only with a fixed-width font, so raw PDF text and metadata keep their column
		// alignment.
		taTexte.setEditable(false);
		taTexte.setFont(WlSignerGraphics.FONT_COURIER_NEW_TEXT_FIXE);
		// Puts the caret at the start so the scroll pane opens on the first line.
		taTexte.setCaretPosition(0);
		return new JScrollPane(taTexte);
	}

	/**
	 * Met les m&eacute;tadonn&eacute;es XMP en texte : une ligne par propri&eacute;t&eacute; de
	 * chaque sch&eacute;ma.
	 * 
	 * @param listSchema
	 *          Les sch&eacute;mas XMP du document.
	 * @return Le texte.
	 */
	private static String getTexteMetadata(final List<XMPSchema> listSchema) {
		final StringBuilder sbTexte = new StringBuilder();
		// An empty schema list gives an empty string.
		for (final XMPSchema schema : listSchema) {
			final NamedNodeMap attributes = schema.getElement().getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				final Node attribute = attributes.item(i);
				// Namespace declarations and rdf: attributes are skipped, so an attribute
				// pdf:Producer="X" becomes the line "pdf:Producer : X".
				if (!attribute.getNodeName().startsWith("xmlns") && !attribute.getNodeName().startsWith("rdf:")) {
					sbTexte.append(attribute.getNodeName()).append(" : ").append(attribute.getNodeValue()).append('\n');
				}
			}
			final NodeList children = schema.getElement().getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				final Node child = children.item(i);
				// Only element children are listed, which drops the whitespace text nodes between
				// them.
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					// Inner whitespace runs collapse to one space after trimming, so "  a\n   b "
					// prints as "a b".
					sbTexte.append(child.getNodeName()).append(" : ")
							.append(child.getTextContent().trim().replaceAll("\\s+", " ")).append('\n');
				}
			}
		}
		return sbTexte.toString();
	}
}

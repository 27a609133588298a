/*
 * Holds the state of one document to be signed: its remote and local URLs, names, file type,
 * selection flag, integrity value, and load and signature statuses. It also reads content from the
 * local copy the first time that content is asked for. There are two separate listener lists:
 * setStatusDocumentEnum notifies the load listeners and setStatusSignatureEnum notifies the
 * signature listeners, and each call hands one shared DocumentEvent to every listener. Metadata
 * and plain text come from a single PDDocument opened from urlDocumentLocal and are then cached,
 * so that URL must be set before getMetadata or pdfToText. closePDDocument releases the document
 * afterwards.
 */
package net.drarimex.wls.wlsigner.core.bean;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;

import net.drarimex.wls.wlsigner.core.ExtractTextException;
import net.drarimex.wls.wlsigner.core.RetrieveMetadataException;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.listeners.DocumentBeanListener;
import net.drarimex.wls.wlsigner.core.listeners.DocumentEvent;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.CryptoException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.Sha256;
import net.drarimex.wls.wlsigner.editor.TextEditorPane;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;
import org.apache.jempbox.xmp.XMPMetadata;
import org.apache.jempbox.xmp.XMPSchema;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Bean du document
 */
public class DocumentBean {

	/**
	 * Identifiant de sérialisation
	 */
	private static final long						serialVersionUID	= 492649669651995607L;

	/**
	 * {@link DocumentBeanListener}.
	 */
	private final EventListenerList					listenersLoad		= new EventListenerList();

	/**
	 * {@link DocumentBeanListener}.
	 */
	private final EventListenerList					listenersSign		= new EventListenerList();

	/**
	 * id document
	 */
	private String									id;

	/**
	 * Emplacement URL du document
	 */
	private URL										urlDocument;

	/**
	 * Emplacement local URL du document
	 */
	private URL										urlDocumentLocal;

	/**
	 * Emplacement du document Xades
	 */
	private URL										urlXadesSignatureLocal;

	/**
	 * Nom du document
	 */
	private String									nameDocument;

	/**
	 * Nom du fichier
	 */
	private String									fileName;

	/**
	 * Type du document
	 */
	private TypeFileEnum							typeMIMEFile;

	/**
	 * Status de la signature
	 */
	private StatusSignatureEnum						statusSignatureEnum;

	/**
	 * Indique si le document est sélectionné
	 */
	private boolean									isSelected;

	/**
	 * StatusDocument
	 */
	private StatusDocumentEnum						statusDocumentEnum;

	/**
	 * Expected integrity value of the local file; isIntegrity passes it unchanged to
	 * Sha256.checkIntegrityFile along with the file path, so it must be set before that check
	 * runs.
	 */
	private String									crc;

	/**
	 * liste des métadonnées
	 */
	private List<XMPSchema>							listSchema			= null;

	/**
	 * doucument PDF
	 */
	private PDDocument								pdDocument;

	/**
	 * String buffer texte brut
	 */
	private StringBuilder							sbTexteBrut			= null;

	/**
	 * Récuperation de l'url du document.
	 * 
	 * @return valeur de l'url du document.
	 * 
	 */
	public URL getUrlDocument() {
		return this.urlDocument;
	}

	/**
	 * Modification de l'url du document.
	 * 
	 * @param urlDocument
	 *            valeur de l'url du document.
	 * 
	 */
	public void setUrlDocument(URL urlDocument) {
		this.urlDocument = urlDocument;
	}

	/**
	 * Récuperation de l'url local du document.
	 * 
	 * @return valeur de l'url du document.
	 * 
	 */
	public URL getUrlDocumentLocal() {
		return this.urlDocumentLocal;
	}

	/**
	 * Modification de l'url local du document.
	 * 
	 * @param urlDocumentLocal
	 *            valeur de l'url du document.
	 * 
	 */
	public void setUrlDocumentLocal(URL urlDocumentLocal) {
		this.urlDocumentLocal = urlDocumentLocal;
	}

	/**
	 * Récuperation du nom du document.
	 * 
	 * @return valeur du nom du document.
	 * 
	 */
	public String getNameDocument() {
		return this.nameDocument;
	}

	/**
	 * Modification du nom du document.
	 * 
	 * @param nameDocument
	 *            valeur du nom du document.
	 * 
	 */
	public void setNameDocument(String nameDocument) {
		this.nameDocument = nameDocument;
	}

	/**
	 * Récuperation du status de la signature du document.
	 * 
	 * @return valeur du status du document
	 * 
	 */
	public StatusSignatureEnum getStatusSignatureEnum() {
		return this.statusSignatureEnum;
	}

	/**
	 * Modification du status de la signature du document.
	 * 
	 * Appel la methode fireSignedDocumentBean
	 * 
	 */
	public void setStatusSignatureEnum(StatusSignatureEnum statusSignatureEnum) {
		// The field is stored before listeners are notified, so a listener that reads this bean
		// back already sees the new status; only the signature list is notified, never the load
		// list.
		this.statusSignatureEnum = statusSignatureEnum;
		fireSignedDocumentBean(this.statusSignatureEnum);
	}

	/**
	 * Récuperation de l'objet document est-il sélectionné du document
	 * 
	 * @return valeur document Est-il selectionné du document
	 * 
	 */
	public boolean isSelected() {
		return this.isSelected;
	}

	/**
	 * Modification objet document est-il selectionné
	 * 
	 * @param isSelected
	 *            valeur si document Est-il selectionné
	 * 
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Récuperation du Status Document
	 * 
	 * @return valeur du status document
	 * 
	 */
	public StatusDocumentEnum getStatusDocument() {
		return this.statusDocumentEnum;
	}

	/**
	 * Modification du StatusDocument
	 * 
	 * @param statusDocumentEnum
	 * 
	 */
	public void setStatusDocumentEnum(StatusDocumentEnum statusDocumentEnum) {
		// Only the load listeners are notified here, and their event is built with this bean as an
		// argument, unlike the signature event, which gets the status alone.
		this.statusDocumentEnum = statusDocumentEnum;
		fireLoadDocumentBean(this.statusDocumentEnum);
	}

	/**
	 * Récuperation de la valeur du CRC du document
	 * 
	 * @return valeur du CRC
	 * 
	 */
	public String getCrc() {
		return this.crc;
	}

	/**
	 * Modification du la valeur du CRC
	 * 
	 * @param crc
	 *            valeur du CRC
	 * 
	 */
	public void setCrc(String crc) {
		this.crc = crc;
	}

	/**
	 * Récuperation de l'id du document.
	 * 
	 * @return valeur de l'id du document.
	 * 
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Modification de l'id du document.
	 * 
	 * @param id
	 *            valeur de l'id du document.
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Récuperation de l'url local de la signature Xades.
	 * 
	 * @return valeur de l'url local de la signature Xades.
	 * 
	 */
	public URL getUrlXadesSignatureLocal() {
		return this.urlXadesSignatureLocal;
	}

	/**
	 * Modification de l'url local de la signature Xades.
	 * 
	 * @param urlXadesSignatureLocal
	 *            valeur de l'url local de la signature Xades.
	 * 
	 */
	public void setUrlXadesSignatureLocal(URL urlXadesSignatureLocal) {
		this.urlXadesSignatureLocal = urlXadesSignatureLocal;
	}

	/**
	 * Modification du nom du fichier.
	 * 
	 * @param fileName
	 *            le nom du fichier.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Récuperation du nom du fichier.
	 * 
	 * @return le nom du fichier.
	 */
	public String getFileName() {
		return this.fileName;
	}

	/**
	 * Modification du type mime de document.
	 * 
	 * @param typeFile
	 */
	public void setTypeMIMEFile(TypeFileEnum typeFile) {
		this.typeMIMEFile = typeFile;
	}

	/**
	 * Récuperation du type mime de document.
	 * 
	 * @return le type mime de document.
	 */
	public TypeFileEnum getTypeMIMEFile() {
		return this.typeMIMEFile;
	}

	/**
	 * Ajout d'un listener.
	 * 
	 * @param listener
	 *            le listener de la classe {@link DocumentBeanListener}
	 */
	public void addDocumentBeanLoadListener(DocumentBeanListener listener) {
		// EventListenerList keeps duplicates, so adding the same listener twice makes it receive
		// every load event twice until it is removed twice.
		this.listenersLoad.add(DocumentBeanListener.class, listener);
	}

	/**
	 * Suppression d'un listener.
	 * 
	 * @param listener
	 *            le listener de la classe {@link DocumentBeanListener}
	 */
	public void removeDocumentBeanLoadListener(DocumentBeanListener listener) {
		this.listenersLoad.remove(DocumentBeanListener.class, listener);
	}

	/**
	 * Suppression de tous les listeners.
	 * 
	 */
	public void removeAllDocumentBeanLoadListener() {

		// getListeners returns a fresh array, so removing entries while looping over it does not
		// disturb the loop; with no listeners registered nothing happens.
		for (DocumentBeanListener documentBeanListener : getDocumentBeanLoadListeners()) {
			this.listenersLoad.remove(DocumentBeanListener.class, documentBeanListener);
		}
	}

	/**
	 * Suppression de tous les listeners.
	 * 
	 */
	public void removeAllDocumentBeanChangeStatusListener() {

		// Same snapshot-then-remove pattern as for the load list, applied to the signature
		// listeners only.
		for (DocumentBeanListener documentBeanListener : getDocumentBeanSignListeners()) {
			this.listenersSign.remove(DocumentBeanListener.class, documentBeanListener);
		}
	}

	/**
	 * Récuperation tableau des listeners {@link DocumentBeanListener}.
	 * 
	 * @return valeur du tableau des listeners {@link DocumentBeanListener}.
	 * 
	 */
	public DocumentBeanListener[] getDocumentBeanSignListeners() {
		// A new array is built on each call, in registration order, so callers may change it
		// without affecting the registered listeners.
		return this.listenersSign.getListeners(DocumentBeanListener.class);
	}

	/**
	 * Récuperation tableau des listeners {@link DocumentBeanListener}.
	 * 
	 * @return valeur du tableau des listeners {@link DocumentBeanListener}.
	 * 
	 */
	public DocumentBeanListener[] getDocumentBeanLoadListeners() {
		return this.listenersLoad.getListeners(DocumentBeanListener.class);
	}

	/**
	 * Ajout d'un listener.
	 * 
	 * @param listener
	 *            le listener de la classe {@link DocumentBeanListener}
	 */
	public void addDocumentBeanSignListener(DocumentBeanListener listener) {
		this.listenersSign.add(DocumentBeanListener.class, listener);
	}

	/**
	 * Suppression d'un listener.
	 * 
	 * @param listener
	 *            le listener de la classe {@link DocumentBeanListener}
	 */
	public void removeDocumentBeanSignListener(DocumentBeanListener listener) {
		this.listenersSign.remove(DocumentBeanListener.class, listener);
	}

	/**
	 * On informe tous les écouteur du changement du statut du document pour un changement de status load document
	 * 
	 * @param statusDocumentEnum
	 *            {@link StatusDocumentEnum}
	 */
	protected void fireLoadDocumentBean(StatusDocumentEnum statusDocumentEnum) {
		// création à la demande d'un DocumentEvent
		DocumentEvent documentEvent = null;
		// The event is created on the first listener and reused for the others, so all listeners
		// get the same instance and no event is built when the list is empty; a listener that
		// throws stops delivery to the ones after it.
		for (DocumentBeanListener documentBeanListener : getDocumentBeanLoadListeners()) {
			if (documentEvent == null) {
				documentEvent = new DocumentEvent(statusDocumentEnum, null, this);
			}
			documentBeanListener.loadDocumentBean(documentEvent);
		}
	}

	/**
	 * On informe tous les écouteur du changement du statut du document pour un changement de status signature document
	 * 
	 * @param statusSignatureEnum
	 *            {@link StatusSignatureEnum}
	 */
	protected void fireSignedDocumentBean(StatusSignatureEnum statusSignatureEnum) {
		// création à la demande d'un DocumentEvent
		DocumentEvent documentEvent = null;
		for (DocumentBeanListener documentBeanListener : getDocumentBeanSignListeners()) {
			if (documentEvent == null) {
				// Built from the signature status alone, whereas the load event also receives this
				// bean.
				documentEvent = new DocumentEvent(statusSignatureEnum);
			}
			documentBeanListener.changeStatusSignatureDocument(documentEvent);
		}
	}

	/**
	 * Permet d'setter le document.
	 * 
	 * @param pdDocument
	 */
	public void setPDDocument(PDDocument pdDocument) {
		// Once a document is set here, loadPDDocument no longer opens the local file, so
		// getMetadata and pdfToText read this instance; metadata or text cached earlier is not
		// cleared.
		this.pdDocument = pdDocument;
	}

	// Si jamais la liste est null cette méthode renvoi une liste vide .
	/**
	 * Permet de récupérer la liste des metadonnées.
	 * 
	 * @return la liste des métadonnées.
	 * @throws RetrieveMetadataException
	 */
	public List<XMPSchema> getMetadata() throws RetrieveMetadataException {
		// listSchema doubles as the cache: when it is non-null it is returned without touching the
		// PDF, and it is set to a new empty list before parsing. As a result, if parsing then
		// throws, the exception still propagates, but a later call returns that empty list instead
		// of retrying.
		if (this.listSchema == null) {
			InputStream is = null;
			try {
				// Ouverture d'un document pdf
				loadPDDocument();

				// The catalog is read at the COS level: its Metadata entry, when present, is
				// wrapped as a PDStream and parsed as an XMP packet.
				COSDocument cdocument = this.pdDocument.getDocument();

				// document catalog
				COSObject catalog = cdocument.getCatalog();

				COSDictionary metadataDictionnary = (COSDictionary) catalog.getDictionaryObject(COSName.METADATA);
				// A document with no Metadata entry gives a null stream, so the method returns an
				// empty list rather than failing.
				PDStream stream = metadataDictionnary != null ? new PDStream((COSStream) metadataDictionnary) : null;
				this.listSchema = new ArrayList<XMPSchema>();

				if (stream != null) {
					is = stream.createInputStream();

					XMPMetadata xmp = XMPMetadata.load(is);

					// The schemas parsed from the XMP packet replace the empty placeholder list.
					this.listSchema = xmp.getSchemas();
				}

			} catch (Exception e) {
				// Any exception, including a failure to open the local file, is logged with the
				// local URL and rethrown as RetrieveMetadataException with its cause kept.
				WlSignerLog.log("WLS-COR-0087 - Impossible de récupérér les metadonnées du document {0}", e, this.urlDocumentLocal);
				throw new RetrieveMetadataException("Impossible de récupérér les metadonnées du document " + this.urlDocumentLocal, e);
			}
		}
		return this.listSchema;
	}

	/**
	 * Permet de setter la liste des métadonnées. <br>
	 * 
	 * @param xmpMetadata
	 *            les métadonnées
	 * @throws IOException
	 *             métadonnées illisibles
	 */
	public void setMetadata(XMPMetadata xmpMetadata) throws IOException {
		// Overwrites the cache directly, so later getMetadata calls return these schemas without
		// opening the PDF.
		this.listSchema = xmpMetadata.getSchemas();
	}

	/**
	 * Permet de savoir si la liste des métadonnées est vide. <br>
	 * 
	 * @return vrai si la liste est vide ou n'a pas pu être récupérée
	 */
	public boolean isMetadataEmpty() {
		try {
			// A retrieval failure is reported as true, so callers cannot tell an unreadable
			// document from one without metadata; the first call may open the PDF as a side
			// effect.
			return getMetadata().isEmpty();
		} catch (RetrieveMetadataException e) {
			return true;
		}
	}

	/**
	 * Permet de récuperer le texte brut d'un document pdf.
	 * 
	 * @return le texte brut d'un document pdf.
	 * @throws ExtractTextException
	 */
	public String pdfToText() throws ExtractTextException {

		// The text is extracted once and cached in sbTexteBrut; later calls return the cached
		// string even if the PDDocument was replaced or closed in between.
		if (this.sbTexteBrut == null) {
			try {
				// Ouverture d'un document pdf
				loadPDDocument();
				// A stripper with default settings covers every page of the document.
				PDFTextStripper stripper = new PDFTextStripper();

				// The builder is assigned before extraction, so if getText throws, the field holds
				// an empty builder and the next call returns an empty string instead of retrying.
				this.sbTexteBrut = new StringBuilder();
				this.sbTexteBrut.append(stripper.getText(this.pdDocument));
			} catch (IOException e) {

				// Only IOException is caught here; it is logged with the local URL and rethrown as
				// ExtractTextException with its cause kept.
				WlSignerLog.log("WLS-COR-0089 - Impossible d'extraire le texte brut du document {0}.", e, this.urlDocumentLocal);
				throw new ExtractTextException("Impossible d'extraire le texte brut du document " + this.urlDocumentLocal, e);
			}
		}
		return this.sbTexteBrut.toString();

	}

	/**
	 * Méthode qui permet de charger l'objet PDDocument
	 */
	private void loadPDDocument() throws IOException {
		// Opens the file at most once; URL.getFile gives the path part (plus any query) without
		// decoding, and that string is used directly as the file name.
		if (this.pdDocument == null) {
			this.pdDocument = PDDocument.load(new File(this.urlDocumentLocal.getFile()));
		}
	}

	/**
	 * Closes the shared document if one was opened or set, and only logs a failure to close. The
	 * reference is kept, so loadPDDocument treats it as already loaded, and the cached metadata
	 * and text stay available.
	 */
	public void closePDDocument() {
		try {
			if (this.pdDocument != null) {
				this.pdDocument.close();
			}
		} catch (IOException e) {
			WlSignerLog.log("WLS-COR-0067 - Chargement du document pdf impossible [document:{0}].", e, this.urlDocumentLocal);
		}
	}

	/**
	 * Permet de récuperer un éditeur de document.
	 * 
	 * @return un éditeur de document
	 * @throws IOException
	 */
	public TextEditorPane getTextEditorPane() throws IOException {

		// Only TXT and XML types get an editor, filled from the local URL by the matching loader;
		// every other type returns null, so callers must check for it. A null typeMIMEFile makes
		// the switch throw NullPointerException.
		TextEditorPane textEditorPane = new TextEditorPane();
		switch (this.typeMIMEFile) {
		case TXT:
			textEditorPane.loadDocumentTextPlain(this.urlDocumentLocal);
			break;
		case XML:
			textEditorPane.loadDocumentTextXml(this.urlDocumentLocal);
			break;
		default:
			textEditorPane = null;
			break;
		}

		return textEditorPane;
	}

	/**
	 * Permet de récupérer l'état de l'intégrité du document local.<br>
	 * Il s'appuie sur le CRC.
	 * 
	 * @return l'état de l'intégrité du document local.
	 */
	public boolean isIntegrity() {
		// The result starts as true and becomes false only when checkIntegrityFile throws
		// CryptoException; the check itself is delegated entirely to that call.
		boolean integrity = true;
		long currentTime = System.currentTimeMillis();
		// Calcul du CRC du document pour vérifier son intégrité
		try {
			Sha256.checkIntegrityFile(this.urlDocumentLocal.getFile(), this.crc);
		} catch (CryptoException e) {
			integrity = false;
			WlSignerLog.log("WLS-COR-0148 - Problème pour calculer du CRC [nameFile : {0}, code : {1}].", e, this.fileName, e.getCode());
		}
		// The elapsed time in milliseconds is logged at debug level whether the check passed or
		// failed.
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de l'intégrité du document " + this.fileName + " : "
				+ (System.currentTimeMillis() - currentTime) + " ms");
		return integrity;
	}

	/**
	 * Permet de récupérer l'image du document.
	 * 
	 * @return l'image du document
	 */
	public ImageIcon getImage() throws IOException {
		// Returns null for every type other than BMP.
		ImageIcon imageIcon = null;

		// On ne gère que les fichiers BMP :
		if (TypeFileEnum.BMP.equals(this.typeMIMEFile)) {
			File file = new File(this.urlDocumentLocal.getFile());
			ImageInputStream iis = ImageIO.createImageInputStream(file);
			Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
			// Only the first reader found for the stream is checked, and its format name must be
			// bmp; for example, a file typed BMP whose content is PNG finds a png reader first, so
			// null is returned.
			if (readers.hasNext() && readers.next().getFormatName().equalsIgnoreCase("bmp")) {
				// The image is decoded from the same input stream that was used to find the
				// reader, then wrapped in the ImageIcon before flush is called on the
				// BufferedImage.
				BufferedImage bufferedImage = ImageIO.read(iis);
				imageIcon = new ImageIcon(bufferedImage);
				bufferedImage.flush();
			}
		}
		return imageIcon;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through getMetadata or pdfToText, so printing
		// never opens the PDF, and values not yet loaded appear as null.
		StringBuilder builder = new StringBuilder();
		builder.append("DocumentBean \n[\n\tcrc=");
		builder.append(this.crc);
		builder.append(", \n\tfileName=");
		builder.append(this.fileName);
		builder.append(", \n\tid=");
		builder.append(this.id);
		builder.append(", \n\tisSelected=");
		builder.append(this.isSelected);
		builder.append(", \n\tlistSchema=");
		builder.append(this.listSchema);
		builder.append(", \n\tlistenersLoad=");
		builder.append(this.listenersLoad);
		builder.append(", \n\tlistenersSign=");
		builder.append(this.listenersSign);
		builder.append(", \n\tnameDocument=");
		builder.append(this.nameDocument);
		builder.append(", \n\tpdDocument=");
		builder.append(this.pdDocument);
		builder.append(", \n\tsbTexteBrut=");
		builder.append(this.sbTexteBrut);
		builder.append(", \n\tstatusDocumentEnum=");
		builder.append(this.statusDocumentEnum);
		builder.append(", \n\tstatusSignatureEnum=");
		builder.append(this.statusSignatureEnum);
		builder.append(", \n\ttypeMIMEFile=");
		builder.append(this.typeMIMEFile);
		builder.append(", \n\turlDocument=");
		builder.append(this.urlDocument);
		builder.append(", \n\turlDocumentLocal=");
		builder.append(this.urlDocumentLocal);
		builder.append(", \n\turlXadesSignatureLocal=");
		builder.append(this.urlXadesSignatureLocal);
		builder.append("\n]");
		return builder.toString();
	}

}

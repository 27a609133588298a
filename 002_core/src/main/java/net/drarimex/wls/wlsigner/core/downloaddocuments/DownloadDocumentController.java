/*
 * Downloads a batch of documents from their URLs into the temporary directory and checks each one
 * before it may be signed. loadDocument(List) first asks controlLengthDocument for every remote
 * size. It rejects the whole batch when the running total passes the configured limit, and it
 * flags single files above their type's limit. Each remaining document then goes through
 * controlFormat, a path check, the download, and the CRC, invariance and display controls in that
 * order; only one that passes all of them ends with SUCCES_UPLOAD. Failures are recorded as
 * statuses on the DocumentBean, not thrown. The controls share the isAlive flag, which another
 * thread clears through setIsAlive to ask for a stop.
 */
package net.drarimex.wls.wlsigner.core.downloaddocuments;

import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.activation.FileDataSource;
import javax.swing.ImageIcon;

import net.drarimex.wls.wlsigner.core.ExtractTextException;
import net.drarimex.wls.wlsigner.core.RetrieveMetadataException;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.TypeDocumentBean;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;
import net.padaf.preflight.PdfAValidator;
import net.padaf.preflight.PdfAValidatorFactory;
import net.padaf.preflight.ValidationException;
import net.padaf.preflight.ValidationResult;
import net.padaf.preflight.ValidationResult.ValidationError;

import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;

/**
 * <b>Titre</b> : DownloadDocumentController.java<br>
 * <b>Description</b> :<br>
 * Chargement des documents depuis des URL
 */
public class DownloadDocumentController {
    /**
     * Created lazily by the synchronized getInstance, so the property reads in the constructor
     * happen once per run.
     */
    private static DownloadDocumentController instance = null;

    /**
     * Limit for the sum of all remote sizes in one batch, compared against the values returned by
     * WlSignerFile.getLengthFile.
     */
    private Long maxTotalLengthFile = null;

    /**
     * False means a stop was asked for through setIsAlive; isAlive() consumes it and sets the
     * field back to true.
     */
    private boolean isAlive;

    /** Indique qu'une demande d'arret a ete consommee pendant le chargement en cours */
    private boolean stopRequested;

    /**
     * Constructeur.
     */
    private DownloadDocumentController() {
        // Long.valueOf throws NumberFormatException if the property is absent or not a number, so
        // a bad configuration stops the singleton from being built.
        this.maxTotalLengthFile = Long.valueOf(WlSignerProperties.getValue("wlsigner_core", "MAX_TOTAL_LENGTH_FILE"));
        for (TypeFileEnum typeFileEnum : TypeFileEnum.values()) {
            // Each file type reads its own key, built as the enum name plus "_MAX_LENGTH_FILE"
            // (for PDF, "PDF_MAX_LENGTH_FILE"). The value is stored on the shared enum constant,
            // where controlLengthDocument reads it back.
            long maxLength = Long.parseLong(WlSignerProperties.getValue("wlsigner_core", typeFileEnum.name() + "_MAX_LENGTH_FILE"));
            typeFileEnum.setMaxLength(maxLength);
        }
        this.isAlive = true;
    }

    /**
     * Retourne l'instance unique du controleur des documents.
     * @return l'instance unique du controleur des documents.
     */
    public static synchronized DownloadDocumentController getInstance() {
        // Lazy creation under the class lock, so concurrent first calls still build one instance
        // and read the properties once.
        if (instance == null) {
            instance = new DownloadDocumentController();
        }
        return instance;
    }

    /**
     * Chargement des documents
     * @param listDocumentBean liste des <code>DocumentBean</code> à charger
     */
    public void loadDocument(List<DocumentBean> listDocumentBean) {
        // Both flags are reset so that a stop left over from an earlier batch does not cancel this
        // one.
        this.isAlive = true;
        this.stopRequested = false;
        long currentTime = System.currentTimeMillis();
        // Sizes are measured for the whole list before any download, so an oversized batch is
        // refused without transferring a byte.
        if (controlLengthDocument(listDocumentBean)) {
            for (DocumentBean documentBean : listDocumentBean) {
                // stopRequested is checked first because isAlive() returns false only once per
                // stop request. After that it reports true again, so the flag is what keeps later
                // documents from loading.
                if (!stopRequested && isAlive()) {
                    // Documents flagged by the per-file size check are skipped and keep their
                    // ERROR_LENGTH status.
                    if (!StatusDocumentEnum.ERROR_LENGTH.equals(documentBean.getStatusDocument())) {
                        loadDocument(documentBean);
                    }
                } else {
                    // Returning here also skips the timing log below.
                    return;
                }
            }
        } else {
            // This branch is reached when the total exceeds the limit and also when a stop was
            // consumed during measurement. In both cases every document gets ERROR_TOTAL_LENGTH.
            for (DocumentBean documentBean : listDocumentBean) {
                if (isAlive()) {
                    documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_TOTAL_LENGTH);
                } else {
                    return;
                }
            }
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de chargement et contrôle de l'ensemble des documents : " 
                + (System.currentTimeMillis() - currentTime) + " ms");
    }

    /**
     * Contrôle la taille des documents
     * @param listDocumentBean liste des <code>DocumentBean</code> à contrôler
     * @return <code>boolean</code>
     */
    protected boolean controlLengthDocument(List<DocumentBean> listDocumentBean) {
        // Stays true unless the total limit is crossed or a stop is seen. Per-file violations and
        // connection or file errors do not change it.
        boolean isOk = true;
        Long tmpLength;
        Long length = 0L;
        long currentTime = System.currentTimeMillis();
        for (DocumentBean documentBean : listDocumentBean) {
            if (isAlive()) {
                try {
                    long tmpCurrentTime = System.currentTimeMillis();
                    // The PKCS#11 library path is passed along so the size request can
                    // authenticate over HTTPS with the same token used for signing.
                    String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();
                    // The same request headers as the download are sent, so the server sees the
                    // size query like a real fetch.
                    tmpLength = WlSignerFile.getLengthFile(documentBean.getUrlDocument(), this.getHeadersRequete(), pathP11Lib);
                    WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Taille du fichier " + documentBean.getFileName() + " à telecharger : "
                            + tmpLength);
                    // A null size adds nothing to the total, so a document whose size the server
                    // does not report never counts against either limit.
                    if (tmpLength != null) {
                        length += tmpLength;

                        // The check runs after each addition, so the loop stops at the first
                        // document that pushes the total over. With a limit of 10 MB and files of
                        // 6 MB and 5 MB, it stops on the second at 11 MB and later documents are
                        // not measured.
                        if (length > this.maxTotalLengthFile) {
                            WlSignerLog.log("WLS-COR-0030 - La taille de l'ensemble des documents dépasse la limite autorisé pour l'ensemble "
                                    + "des documents [taille max pour les fichiers : {0}, taille des documents: {1}].", this.maxTotalLengthFile,
                                    length);
                            isOk = false;
                            break;
                        }
                        // A file over its own type limit is flagged, but the loop goes on, so the
                        // batch can still load its other documents. No per-file check runs when
                        // the type is unknown.
                        if ((documentBean.getTypeMIMEFile() != null) && (tmpLength > documentBean.getTypeMIMEFile().getMaxLength())) {
                            WlSignerLog.log("WLS-COR-0031 - La taille de l'ensemble des documents dépasse la limite autorisé "
                                    + "[taille max par fichier:{0}, taille du document:{1}, document:{2}]", 
                                    documentBean.getTypeMIMEFile().getMaxLength(), tmpLength, documentBean.getFileName());
                            documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_LENGTH);
                        }
                    }
                    WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de la taille du document " 
                            + documentBean.getFileName() + " : " + (System.currentTimeMillis() - tmpCurrentTime) + " ms");
                } catch (ConnectionException e) {
                    // The document is left out of the total and its status is untouched; it will
                    // be downloaded later and fail there if the server is still unreachable.
                    WlSignerLog.log("WLS-COR-0032 - Erreur de communication avec le serveur", e);
                } catch (FileException e) {
                    WlSignerLog.log("WLS-COR-0033 - Erreur sur le fichier au moment du calcul de sa taille [document:" 
                            + documentBean.getUrlDocument() + "]", e, documentBean.getFileName());
                }
            } else {
                // There is no break. The next isAlive() reports true again, so the remaining
                // documents are still measured, but the method returns false.
                isOk = false;
            }
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Taille total des fichiers à telecharger : " + length);
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de la taille de l'ensemble des documents : " 
                + (System.currentTimeMillis() - currentTime) + " ms");
        // False sends the caller to the ERROR_TOTAL_LENGTH branch for the whole list.
        return isOk;
    }

    /**
     * Charge le document
     * @param documentBean <code>DocumentBean</code> document à charger
     */
    private void loadDocument(DocumentBean documentBean) {
        try {
            // The format check runs before any download, so a type the signature policy rejects is
            // never fetched.
            if (this.controlFormat(documentBean)) {
                // The file name comes from the parameters and is joined to the temp path. A name
                // such as "../x" resolves outside the temporary directory, so the document gets
                // ERROR_UPLOAD and nothing is written.
                if (!this.isInTempDirectory(WlSignerDirectory.tempDirectory() + File.separator + documentBean.getFileName() + ".wlso")) {
                    WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Nom de fichier invalide [document:" + documentBean.getFileName() + "]");
                    documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
                    return;
                }
                WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Telechargement du document depuis l'url : " + documentBean.getUrlDocument());
                WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Telechargement du document vers l'url : " + WlSignerFile
                        .buildFileURL(WlSignerDirectory.tempDirectory() + File.separator + documentBean.getFileName() + ".wlso"));
                String pathP11Lib = SignatureController.getInstance().getLibraryPKCS11forHTTPS();

                // The target is the ".wlso" file in the temporary directory that the path check
                // just accepted. The same headers and PKCS#11 library are used as for the size
                // request.
                WlSignerFile.downloadFile(documentBean.getUrlDocument(),
                        WlSignerFile.buildFileURL(WlSignerDirectory.tempDirectory() + File.separator + documentBean.getFileName() + ".wlso"),
                        this.getHeadersRequete(), pathP11Lib);
                // Each control sets its own failure status and returns false, so the first failing
                // control decides the final status. A stop seen inside a control returns false
                // without any status.
                if (this.controlCRC(documentBean)) {
                    if (this.controlInvariance(documentBean)) {
                        if (this.controlDisplay(documentBean)) {
                            documentBean.setStatusDocumentEnum(StatusDocumentEnum.SUCCES_UPLOAD);
                        }
                    }
                }
            }
        } catch (ConnectionException e) {
            // A failed download, or a file error raised by controlCRC when it deletes, leaves the
            // document in ERROR_UPLOAD.
            WlSignerLog.log("WLS-COR-0032 - Erreur de communication avec le serveur", e);
            documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
        } catch (FileException e) {
            WlSignerLog.log("WLS-COR-0033 - Erreur de manipulation avec le fichier", e);
            documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_UPLOAD);
        }
    }

    /**
     * Vérifie que le chemin local reste dans le répertoire temporaire
     * @param localPath chemin local du document
     * @return <code>boolean</code>
     */
    private boolean isInTempDirectory(String localPath) {
        try {
            // Canonical paths resolve "..", "." and symbolic links on both sides, so the
            // comparison is made on real locations.
            String basePath = new File(String.valueOf(WlSignerDirectory.tempDirectory())).getCanonicalPath();
            String filePath = new File(localPath).getCanonicalPath();
            // The trailing separator keeps a sibling directory from matching. With base
            // "/tmp/wls", the path "/tmp/wlsx/a.wlso" would pass a plain startsWith check but
            // fails against "/tmp/wls/".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            // When the path cannot be resolved, it is treated as outside the directory and the
            // document is rejected.
            return false;
        }
    }

    /**
     * Contrôle le format du document avec la politique de signature
     * @param documentBean <code>DocumentBean</code> document à contrôler
     */
    protected boolean controlFormat(DocumentBean documentBean) {
        boolean isOk = true;
        long currentTime = System.currentTimeMillis();
        if (this.isAlive()) {
            String nameFile = documentBean.getFileName();
            TypeFileEnum typeFileEnum = documentBean.getTypeMIMEFile();
            // A null type means the file's type is not one of TypeFileEnum and gets ERROR_FORMAT
            // (WLS-COR-0049).
            if (typeFileEnum != null) {
                // The signature policy must also declare this type; otherwise the document gets
                // ERROR_FORMAT with WLS-COR-0050.
                if (SignaturePolicyController.getInstance().getTypeDocumentBean(typeFileEnum) != null) {
                    documentBean.setTypeMIMEFile(typeFileEnum);
                } else {
                    WlSignerLog.log("WLS-COR-0050 - Le type de format du document n'est pas supporté par la politique de signature [nameFile:"
                            + nameFile + "].", nameFile);
                    isOk = false;
                    documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_FORMAT);
                }
            } else {
                WlSignerLog.log("WLS-COR-0049 - Le type de format du document n'est pas supporté [nameFile:" + nameFile + "].", nameFile);
                isOk = false;
                documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_FORMAT);
            }
        } else {
            // A consumed stop fails the check without setting a status.
            isOk = false;
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de calcul du format du document " 
                + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
        return isOk;
    }

    /**
     * Vérifie le CRC du document
     * @param documentBean document à contrôler
     * @throws FileException Exception
     */
    protected boolean controlCRC(DocumentBean documentBean) throws FileException {
        boolean isOk = true;
        long currentTime = System.currentTimeMillis();
        if (this.isAlive()) {
            // The result comes entirely from documentBean.isIntegrity(), which this method reads
            // after the download has written the local copy.
            if (documentBean.isIntegrity()) {
                WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Le CRC calculer est identique à celui fourni dans le fichier de parametre "
                        + "[FILE:" + documentBean.getUrlDocument() + ", CRC:" + documentBean.getCrc() + "]");
            } else {
                WlSignerLog.log("WLS-COR-0051 - Le CRC calculer n'est pas identique à celui fourni dans le fichier de parametre [FILE:"
                        + documentBean.getUrlDocument() + ", CRC:" + documentBean.getCrc() + "]", documentBean.getFileName(),
                        documentBean.getCrc());
                // The mismatching local copy is deleted before the status is set. A FileException
                // from the deletion reaches loadDocument and turns the status into ERROR_UPLOAD
                // instead.
                WlSignerFile.deleteFile(documentBean.getUrlDocumentLocal().getFile());
                documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_DOC_INTEGRITY);
                isOk = false;
            }
        } else {
            isOk = false;
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de calcul du CRC du document " + documentBean.getFileName() + " : "
                + (System.currentTimeMillis() - currentTime) + " ms");
        return isOk;
    }

    /**
     * Vérifie l'invariance du document avec la politique de signature
     * @param documentBean <code>DocumentBean</code> document à vérifier
     */
    protected boolean controlInvariance(DocumentBean documentBean) {
        boolean isOk = true;
        long currentTime = System.currentTimeMillis();
        if (this.isAlive()) {
            TypeDocumentBean typeDocumentBean = SignaturePolicyController.getInstance().getTypeDocumentBean(documentBean.getTypeMIMEFile());
            // Only PDF and XML have invariance rules. Any other type, or a type missing from the
            // policy, passes with isOk still true.
            if ((typeDocumentBean != null) && typeDocumentBean.getTypeFile().equals(TypeFileEnum.PDF)) {
                isOk = this.controlInvariancePDF(typeDocumentBean, documentBean);
            } else if ((typeDocumentBean != null) && typeDocumentBean.getTypeFile().equals(TypeFileEnum.XML)) {
                isOk = this.controlInvarianceXML(typeDocumentBean, documentBean);
            }
        } else {
            isOk = false;
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de l'invariance du document " 
                + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
        return isOk;
    }

    /**
     * Vérifie l'invariance du document PDF
     * @param typeDocumentBean <code>TypeDocumentBean</code> type du document avec la politique de signature
     * @param documentBean <code>DocumentBean</code> document à vérifier
     */
    private boolean controlInvariancePDF(TypeDocumentBean typeDocumentBean, DocumentBean documentBean) {
        ValidationResult result = null;
        boolean isOk = true;
        if (this.isAlive()) {
            // When the policy does not ask for the check, the PDF passes without being parsed and
            // no metadata or PDDocument is stored on the bean.
            if (typeDocumentBean.isCheckVariance()) {
                try {
                    FileDataSource fd = new FileDataSource(documentBean.getUrlDocumentLocal().getFile());
                    PdfAValidatorFactory factory = new PdfAValidatorFactory();
                    // Invariance here means conformance to PDF/A-1b as judged by the padaf
                    // preflight validator.
                    PdfAValidator validator = factory.createValidatorInstance("PDF/A-1b");
                    result = validator.validate(fd);

                    if (result.isValid()) {
                        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le document est invariant [doucment:" + documentBean.getUrlDocument()
                                + "]");
                        // On success the XMP metadata and the parsed PDF stay on the bean and the
                        // PDF is left open. controlDisplayPDF later closes it through
                        // closePDDocument.
                        documentBean.setMetadata(result.getXmpMetaData());
                        documentBean.setPDDocument(result.getPdf());
                    } else {
                        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Le document n'est pas invariant [doucment:" + documentBean.getUrlDocument()
                                + "]");
                        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Erreurs : ");
                        // Every validator error is logged with its code and details, but the
                        // status stays a single ERROR_INVARIANCE.
                        for (ValidationError error : result.getErrorsList()) {
                            WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "\t Code d'erreurs : " + error.getErrorCode() + ", détails : "
                                    + error.getDetails());
                        }
                        documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
                        isOk = false;
                    }
                } catch (ValidationException e) {
                    WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur de validation pdf", e);
                    documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
                    isOk = false;
                } finally {
                    // Only a failed validation closes the PDF here, since a valid one is still
                    // needed by the later controls.
                    if (!isOk && (result != null)) {
                        result.closePdf();
                    }
                }
            }
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Vérifie l'invariance du document XML
     * @param typeDocumentBean <code>TypeDocumentBean</code> type du document avec la politique de signature
     * @param documentBean <code>DocumentBean</code> document à vérifier
     */
    private boolean controlInvarianceXML(TypeDocumentBean typeDocumentBean, DocumentBean documentBean) {
        BufferedReader bufferedReader = null;
        boolean isOk = true;
        // Unlike the PDF variant, this runs without checking isAlive, so a pending stop is not
        // consumed here.
        if (typeDocumentBean.isCheckVariance()) {
            List<String> tags = new ArrayList<String>();
            // A CDATA section anywhere in the file is enough to fail invariance. The list form
            // lets more markers be checked by the same loop.
            tags.add("<![CDATA[");
            try {
                bufferedReader = new BufferedReader(new FileReader(documentBean.getUrlDocumentLocal().getFile()));
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    for (String tag : tags) {
                        // Matching is per line, so a marker split across two lines is not
                        // detected.
                        if (line.indexOf(tag) != -1) {
                            documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
                            isOk = false;
                            break;
                        }
                    }
                    // The inner break only leaves the marker loop; this second break stops reading
                    // the rest of the file once a marker is found.
                    if (!isOk) {
                        break;
                    }
                }
            } catch (IOException e) {
                // A file that cannot be read is treated as not invariant and gets
                // ERROR_INVARIANCE, not ERROR_UPLOAD.
                WlSignerLog.log(WlSignerLogSeverityEnum.ALERT, "Erreur de validation xml", e);
                documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_INVARIANCE);
                isOk = false;
            } finally {
                // The reader is closed on every path; a close failure is only logged and does not
                // change the result.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Impossible de fermer le buffer", e);
                    }
                }
            }
        }
        return isOk;
    }

    /**
     * Contrôle de l'affichage du document
     * @param documentBean <code>DocumentBean</code> document à contrôler
     */
    protected boolean controlDisplay(DocumentBean documentBean) {
        boolean isOk = true;
        long currentTime = System.currentTimeMillis();
        // This control also runs without checking isAlive. Types other than PDF, TXT, XML and BMP
        // pass unchecked.
        if (TypeFileEnum.PDF.equals(documentBean.getTypeMIMEFile())) {
            isOk = this.controlDisplayPDF(documentBean);
        } else if (TypeFileEnum.TXT.equals(documentBean.getTypeMIMEFile())) {
            isOk = this.controlDisplayTXT(documentBean);
        } else if (TypeFileEnum.XML.equals(documentBean.getTypeMIMEFile())) {
            // XML is shown as plain text, so it uses the same editor pane test as TXT.
            isOk = this.controlDisplayTXT(documentBean);
        } else if (TypeFileEnum.BMP.equals(documentBean.getTypeMIMEFile())) {
            try {
                ImageIcon imageIcon = documentBean.getImage();

                // The bitmap counts as displayable only when the image fully loaded. A null icon,
                // or an aborted or failed load, gives ERROR_FORMAT.
                if ((imageIcon != null) && (imageIcon.getImageLoadStatus() == MediaTracker.COMPLETE)) {
                    // After the check the pixel data is flushed, because only the load status was
                    // needed.
                    imageIcon.getImage().flush();
                } else {
                    isOk = false;
                }
            } catch (IOException e) {
                isOk = false;
            }
        }
        // Any display failure, including an unreadable bitmap, is reported as ERROR_FORMAT.
        if (!isOk) {
            documentBean.setStatusDocumentEnum(StatusDocumentEnum.ERROR_FORMAT);
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de controle d'affichage du document " 
                + documentBean.getFileName() + " : " + (System.currentTimeMillis() - currentTime) + " ms");
        return isOk;
    }

    /**
     * Contrôle l'affichage du document PDF
     * @param documentBean <code>DocumentBean</code> document à contrôler
     */
    private boolean controlDisplayPDF(DocumentBean documentBean) {
        boolean isOk = true;
        Document document = null;
        try {
            document = new Document();
            // ICEpdf opens the file only to prove it can be rendered; the Document is thrown away
            // in the finally block.
            document.loadDocument(documentBean.getUrlDocumentLocal().getFile());
            // The metadata and text return values are ignored. These calls run only for their
            // exceptions, which show the viewer would fail on this document.
            documentBean.getMetadata();
            documentBean.pdfToText();
        } catch (PDFException e) {
            WlSignerLog.log("WLS-COR-0067 - Chargement du document pdf impossible [document:" + documentBean + "]", e, documentBean);
            isOk = false;
        } catch (PDFSecurityException e) {
            WlSignerLog.log("WLS-COR-0068 - Problème de sécurité sur le document pdf [document:" + documentBean + "]", e, documentBean);
            isOk = false;
        } catch (IOException e) {
            WlSignerLog.log("WLS-COR-0069 - Erreur de lecture du flux du document [document:" + documentBean + "]", e, documentBean);
            isOk = false;
        } catch (RetrieveMetadataException e) {
            WlSignerLog.log("WLS-COR-0087 - Impossible d'afficher les metadonnées du document {0}", e, documentBean);
            isOk = false;
        } catch (ExtractTextException e) {
            WlSignerLog.log("WLS-COR-0122 - Impossible d'extraire le texte brut du document {0}" + documentBean, e, documentBean);
            isOk = false;
        } finally {
            if (document != null) {
                document.dispose();
                document = null;
            }
            // This also closes the PDDocument kept open by controlInvariancePDF, whatever the
            // outcome here.
            documentBean.closePDDocument();
        }
        return isOk;
    }

    /**
     * Contrôle l'affichage du document TXT ou XML
     * @param documentBean <code>DocumentBean</code> document à contrôler
     */
    private boolean controlDisplayTXT(DocumentBean documentBean) {
        boolean isOk = true;
        try {
            // Building the editor pane loads the whole text, so an oversized file shows up here as
            // an OutOfMemoryError. That error is caught and treated as a display failure.
            documentBean.getTextEditorPane();
        } catch (IOException e) {
            WlSignerLog.log("WLS-COR-0146 - Erreur lors du test de visualisation du document [document:{0}].",
                    documentBean.getUrlDocumentLocal(), e);
            isOk = false;
        } catch (OutOfMemoryError error) {
            WlSignerLog.log("WLS-COR-0147 - Pas assez de memoire pour charger le document [document:{0}].", error,
                    documentBean.getUrlDocumentLocal());
            isOk = false;
        }
        return isOk;
    }

    /**
     * Retourne la liste des entetes à attacher à la requête
     * @return <code>Map<String,String></code>
     */
    private Map<String, String> getHeadersRequete() {
        // The headers come from the signature parameters and are sent with both the size request
        // and the download.
        if (ParameterController.getInstance().getParamSignature() != null) {
            return ParameterController.getInstance().getParamSignature().getRequeteHeaders();
        }
        // When no signature parameters are loaded, null is passed through to WlSignerFile as the
        // header map.
        return null;
    }

    /**
     * Modifie la valeur de la variable est vivant
     */
    public synchronized void setIsAlive(boolean isAlive) {
        // Passing false asks a running batch to stop; the request is honoured at the next
        // isAlive() check in one of the controls.
        this.isAlive = isAlive;
    }

    /**
     * Vérifie si le téléchargement doit s'arrêter ou non
     * @return <code>false</code> si le téléchargement doit s'arrêter
     */
    public boolean isAlive() {
        // A stop is reported once: this call sets the flag back to true and records stopRequested.
        // Later calls return true, and loadDocument(List) relies on stopRequested to stay stopped.
        if (!this.isAlive) {
            this.isAlive = true;
            this.stopRequested = true;
            return false;
        }
        return true;
    }
}

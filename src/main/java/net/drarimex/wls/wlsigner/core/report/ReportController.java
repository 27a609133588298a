/*
 * Builds the execution report of a signing run and writes it as an indented UTF-8 XML file in the
 * temp directory, then logs its SHA-256 digest. generateReport drives the flow: it reads the
 * loaded signature policy and parameters from their controllers, has TranscodeForSignatureReport
 * fill a SignatureReport, names the file, stores its URL, marshals it with Castor and hashes the
 * written file. A status set through setStatusReportEnum before generateReport is written into the
 * report instead of one derived from the documents, and after the run the field holds the status
 * actually written. Each failure along this path reaches the caller as a ReportException with code
 * ERROR_GENERATE_REPORT.
 */
package net.drarimex.wls.wlsigner.core.report;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Date;

import net.drarimex.wls.wlsigner.core.bean.ParameterSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.CryptoException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.Sha256;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.report.xml.SignatureReport;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerBinHex;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerDirectory;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerString;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ResolverException;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

/**
 * Classe ReportController.
 */
public class ReportController {

    /** Le nom du fichier du rapport. */
    private StringBuffer nameFileReport;

    /** Le status du rapport (enum). */
    private StatusReportEnum statusReportEnum;

    /** L'instance unique de ReportController. */
    private static ReportController instance;

    /** L'URL du rapport. */
    private URL urlSignatureReport;

    /**
     * Constructeur (vide).
     * Pour eviter un usage avec un new, le constructeur est mis en private pour
     * forcer le principe de singleton donc du getInstance.
     */
    private ReportController() {
        // Rien a faire ici
    }

    /**
     * Return l'instance unique.
     *
     * @return L'instance unique de ReportController
     */
    public static synchronized ReportController getInstance() {
        // Lazily creates the single instance; the method is synchronized so two concurrent first
        // calls cannot build two controllers, which matters because the status and report URL live
        // in instance fields.
        if (instance == null) {
            instance = new ReportController();
        }
        return instance;
    }

    /**
     * @return le status du rapport
     */
    public StatusReportEnum getStatusReportEnum() {
        // Null until set by a caller or by a generateReport run; after a run it holds the status
        // the report was written with.
        return statusReportEnum;
    }

    /**
     * Setting a status here, for example USER_CANCEL, before generateReport forces that status
     * into the report; leaving it null lets the transcoder compute SUCCESS or ERROR_DOC from the
     * documents.
     */
    public void setStatusReportEnum(StatusReportEnum statusReportEnum) {
        this.statusReportEnum = statusReportEnum;
    }

    /**
     * Format le nom du fichier de rapport.
     * 
     * @return nameFileReport
     */
    protected String getNameFileSignatureReport() {
        // A new buffer is made on each call, so the field only keeps the last name built. The name
        // is CHECKSIG_, a padded random number, an underscore, the current date in the XML date
        // pattern, a dot, then XML taken from the enum constant name; the random part helps tell
        // apart reports whose formatted dates are equal.
        nameFileReport = new StringBuffer();
        nameFileReport.append("CHECKSIG_");
        nameFileReport.append(WlSignerString.paddingRandomNumberAtFour());
        nameFileReport.append("_");
        nameFileReport.append(WlSignerDate.formatDate(new Date(), WlSignerDate.PatternFormatDateEnum.DATE_PATTERN_XML));
        nameFileReport.append(".");
        nameFileReport.append(TypeFileEnum.XML.name());
        return nameFileReport.toString();
    }

    /**
     * @return urlSignatureReport
     */
    public URL getUrlSignatureReport() {
        // Null until generateReport builds the path; it is set before marshalling, so after a
        // failed write it still names the attempted file.
        return urlSignatureReport;
    }

    /**
     * Generate Report.
     * 
     * @throws ReportException exception controller
     */
    public void generateReport() throws ReportException {
        // Start time, used only for the debug log of how long report creation took.
        final long currentTime = System.currentTimeMillis();
        final SignaturePolicyBean signaturePolicyBean = SignaturePolicyController.getInstance()
                .getSignaturePolicy();
        final ParameterSignatureBean parametreSignatureBean = ParameterController.getInstance()
                .getParamSignature();
        // Without loaded parameters no report is built; the else branch logs and throws instead of
        // writing a file.
        if (parametreSignatureBean != null) {
            try {
                final SignatureReport signatureReport = TranscodeForSignatureReport.getInstance()
                        .fillSignatureReportWithPSAndParamAndStatusReport(signaturePolicyBean, parametreSignatureBean,
                                statusReportEnum);
                // Reads back the status the transcoder chose, so later calls to
                // getStatusReportEnum see the computed SUCCESS or ERROR_DOC rather than a null the
                // caller may have left.
                statusReportEnum = signatureReport.getStatus();
                final String pathReport = new File(WlSignerDirectory.tempDirectory(), getNameFileSignatureReport())
                        .toString();
                urlSignatureReport = WlSignerFile.buildFileURL(pathReport);
                // Order matters: marshal must have fully written and closed the file before
                // calCrcReport hashes it from the same path.
                marshal(signatureReport, urlSignatureReport);
                calCrcReport(pathReport);
            } catch (final FileException fileException) {
                // Only FileException is caught here; a ReportException from the transcoder,
                // marshal or calCrcReport passes straight through, and then the timing log is
                // skipped.
                throw new ReportException(fileException.getMessage(), fileException,
                        CodeErrorEnum.ERROR_GENERATE_REPORT);
            }
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
                    "Temp de creation du rapport d'execution " + (System.currentTimeMillis() - currentTime) + " ms");
        } else {
            WlSignerLog.log("WLS-COR-0060 - Il n'y a pas de parametre de charger.");
            throw new ReportException("Il n'y a pas de parametre de charger.", CodeErrorEnum.ERROR_GENERATE_REPORT);

        }
    }

    /**
     * Calcule le CRC du rapport.
     * 
     * @param pCheminFichierRapport le chemin vers le fichier du rapport
     * @throws ReportException exception controller
     */
    private void calCrcReport(String pCheminFichierRapport) throws ReportException {

        try {
            // Despite the CRC in the name, this computes a SHA-256 digest of the whole file and
            // only logs it as hex at INFO; nothing is returned or stored.
            ByteVector lByteVectorSHA256 = Sha256.getFileDigest(pCheminFichierRapport);
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
                    "sha256(" + pCheminFichierRapport + ")= "
                            + WlSignerBinHex.toHexString(lByteVectorSHA256.toByteArray()));
        } catch (CryptoException exception) {
            // Crypto and native-library failures both become a ReportException with the same error
            // code, so callers can tell them apart only by the cause.
            throw new ReportException(exception.getMessage(), exception,
                    CodeErrorEnum.ERROR_GENERATE_REPORT);
        } catch (StdExException exception) {
            throw new ReportException(exception.getMessage(), exception,
                    CodeErrorEnum.ERROR_GENERATE_REPORT);
        }

    }

    /**
     * Marshal un rapport signe depuis une structure Castor vers un fichier au format xml.
     *
     * @param signatureReport
     *            l'objet a serialiser
     * @param url
     *            l'url du fichier XML
     * @throws ReportException
     *             the report exception
     */
    protected void marshal(final SignatureReport signatureReport, final URL url) throws ReportException {
        Mapping mapping;
        final Marshaller marshaller;
        XMLContext context;
        OutputStreamWriter output = null;
        try {
            // Validation runs first, so an invalid report fails with ValidationException before
            // any mapping is loaded or any file is created.
            signatureReport.validate();
            // The mapping file is read as a classpath resource from the root, since the path
            // starts with a slash.
            final InputStream mapfile = ParameterController.class.getResourceAsStream("/mappingReport.xml");
            mapping = new Mapping();
            mapping.loadMapping(new InputSource(mapfile));
            context = new org.exolab.castor.xml.XMLContext();
            context.addMapping(mapping);
            context.addPackage("net.drarimex.wls.wlsigner.core.report.xml");
            // The target path comes from url.getPath(), so the URL built in generateReport has to
            // be a file URL; the writer encodes UTF-8 whatever the platform default is.
            output = new OutputStreamWriter(new FileOutputStream(new File(url.getPath())), "UTF-8");
            marshaller = context.createMarshaller();
            // Indentation is a per-marshaller Castor property and makes the written report
            // readable line by line.
            marshaller.setProperty("org.exolab.castor.indent", "true");
            marshaller.setWriter(output);
            marshaller.marshal(signatureReport);
        } catch (final MappingException mappingException) {
            WlSignerLog.log("WLS-COR-0154", mappingException);
            throw new ReportException("Impossible de charger le fichier de mapping du rapport d'execution.",
                    mappingException, CodeErrorEnum.ERROR_GENERATE_REPORT);
        } catch (final ResolverException resolverException) {
            WlSignerLog.log("WLS-COR-0155", resolverException);
            throw new ReportException("Impossible de charger les descriptors du rapport d'execution.",
                    resolverException, CodeErrorEnum.ERROR_GENERATE_REPORT);
        } catch (final MarshalException marshalException) {
            WlSignerLog.log("WLS-COR-0005 - Erreur lors de l'ecriture du fichier xml.", marshalException);
            throw new ReportException("Erreur lors de l'ecriture du fichier xml.", marshalException,
                    CodeErrorEnum.ERROR_GENERATE_REPORT);
        } catch (final ValidationException validationException) {
            WlSignerLog.log("WLS-COR-0006 - Le rapport de signature n'est pas valide.", validationException);
            throw new ReportException("Le rapport de signature n'est pas valide.", validationException,
                    CodeErrorEnum.ERROR_GENERATE_REPORT);
        } catch (final IOException ioException) {
            // Covers opening the file and writer, for example an unwritable temp directory; the
            // URL is put in both the log and the exception message.
            WlSignerLog.log("WLS-COR-0007 - Erreur lors de l'ecriture du rapport de signature [url:" + url + "].",
                    ioException, url);
            throw new ReportException("Erreur lors de l'ecriture du rapport de signature [url:" + url + "].",
                    ioException, CodeErrorEnum.ERROR_GENERATE_REPORT);
        } finally {
            // output stays null when the failure came before the writer was opened, so only an
            // opened stream is closed; a close failure is logged at DEBUG and not rethrown, so it
            // cannot replace the exception already propagating.
            if (output != null) {
                try {
                    output.close();
                } catch (final IOException ioException) {
                    WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Erreur lors de la fermeture du flux");
                }
            }
        }
    }
}

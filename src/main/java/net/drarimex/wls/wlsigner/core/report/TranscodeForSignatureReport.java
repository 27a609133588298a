/*
 * Converts the in-memory signing state into the Castor SignatureReport tree that ReportController
 * writes. The entry method sets the policy OID, decides the report status, then fills the
 * parameter checksum, the selected certificate, the policy's signature attributes and one Document
 * per input document. The status is passed down to the builders because USER_CANCEL changes what
 * each part contains. The certificate comes from CertificatController's current selection, so
 * smart card errors surface here as ReportException. The shared instance keeps no state of its own
 * between calls.
 */
package net.drarimex.wls.wlsigner.core.report;

import java.util.List;
import java.util.Map;

import net.drarimex.wls.wlsigner.core.CertificateSmartCardAbsentException;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.ParameterSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.certificate.CertificatController;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.report.xml.CertificateSelected;
import net.drarimex.wls.wlsigner.core.report.xml.CrcParam;
import net.drarimex.wls.wlsigner.core.report.xml.Document;
import net.drarimex.wls.wlsigner.core.report.xml.Documents;
import net.drarimex.wls.wlsigner.core.report.xml.SignatureAttribute;
import net.drarimex.wls.wlsigner.core.report.xml.SignatureAttributes;
import net.drarimex.wls.wlsigner.core.report.xml.SignatureReport;
import net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum;

/**
 * Classe TranscodeForSignatureReport. Contient des methodes pour le remplissage des bean du
 * rapport xml.
 */
public class TranscodeForSignatureReport {

    /** L'instance unique de TranscodeForSignatureReport. */
    private static TranscodeForSignatureReport instance;

    /**
     * Return l'instance unique (server like), si pas d'instance alors on la cree.(singleton)
     * 
     * @return l'instance de TranscodeForSignatureReport
     */
    protected static synchronized TranscodeForSignatureReport getInstance() {

        // Same lazy, synchronized singleton as ReportController; protected, so only this package
        // and subclasses can reach it.
        if (instance == null) {
            instance = new TranscodeForSignatureReport();
        }

        return instance;
    }

    /**
     * attention le status a signer n'est pas défini.
     * 
     * @param signaturePolicyBean signaturePolicyBean
     * @param parametreSignatureBean parametreSignatureBean
     * @param statusReportEnum statusReportEnum
     * @return signatureReport
     * @throws ReportException exception
     */
    protected SignatureReport fillSignatureReportWithPSAndParamAndStatusReport(final SignaturePolicyBean signaturePolicyBean,
            final ParameterSignatureBean parametreSignatureBean, StatusReportEnum statusReportEnum) throws ReportException {
        // When the parameter bean has no document list, this bare report is returned with no OID,
        // status or children set.
        final SignatureReport signatureReport = new SignatureReport();
        if (parametreSignatureBean.getListDocument() != null) {
            signatureReport.setOIDPolicy(signaturePolicyBean.getOid());
            // A null status means the caller forced none, so it is computed: SUCCESS only if every
            // document is SIGNED, otherwise ERROR_DOC. Example: with three documents where the
            // second is not SIGNED, the result is ERROR_DOC and the loop stops at the second one.
            if (statusReportEnum == null) {
                statusReportEnum = StatusReportEnum.SUCCESS;
                //Si tout les document sont signer -> success
                for (DocumentBean document : parametreSignatureBean.getListDocument()) {
                    if (!StatusSignatureEnum.SIGNED.equals(document.getStatusSignatureEnum())) {
                        statusReportEnum = StatusReportEnum.ERROR_DOC;
                        break;
                    }
                }
                signatureReport.setStatus(statusReportEnum);
            } else {
                // A status given by the caller, such as USER_CANCEL, is written unchanged, even
                // when every document is signed.
                signatureReport.setStatus(statusReportEnum);
            }
            signatureReport.setCrcParam(fillCrcParamWithParameterSignatureBean(parametreSignatureBean));
            // From here statusReportEnum is never null, which fillDocumentsWithDocumentBean relies
            // on since it calls equals on it.
            signatureReport.setCertificateSelected(fillCertificateSelectedWithCertificateBeanSelected(statusReportEnum));
            signatureReport.setSignatureAttributes(fillSignatureAttributesWhithListAttributSignatureBean(
                    signaturePolicyBean.getMapAttributSignature(), statusReportEnum));
            signatureReport.setDocuments(fillDocumentsWithDocumentBean(parametreSignatureBean.getListDocument(),
                    statusReportEnum));
        }
        return signatureReport;
    }

    /**
     * Transcode le crc parametre signature.
     * 
     * @param parametreSignatureBean parametreSignatureBean
     * @return crcParam
     */
    protected CrcParam fillCrcParamWithParameterSignatureBean(final ParameterSignatureBean parametreSignatureBean) {
        CrcParam crcParam = new CrcParam();
        // Copies the parameter checksum string unchanged into the report element.
        crcParam.setValue(parametreSignatureBean.getCrcParam());
        return crcParam;
    }

    /**
     * Ajout du certificat slectionner au rapport.
     * 
     * @param statusReportEnum statusReportEnum
     * @return certificateSelected
     * @throws ReportException exception controller
     */
    protected CertificateSelected fillCertificateSelectedWithCertificateBeanSelected(
            final StatusReportEnum statusReportEnum) throws ReportException {
        final CertificateSelected certificateSelected = new CertificateSelected();
        CertificateBean certificateBean;
        try {
            //S'il y a l'annulation utilisateur on envoie pas de certificate
            if (!StatusReportEnum.USER_CANCEL.equals(statusReportEnum)) {
                // On USER_CANCEL the certificate controller is not asked at all, so no smart card
                // access happens and an empty CertificateSelected is returned.
                certificateBean = CertificatController.getInstance().getCertificateSelected();
                if (certificateBean != null) {
                    // The DN is the string form of the certificate's subject principal; when no
                    // certificate is selected the element stays empty instead of failing.
                    certificateSelected.setDn(String.valueOf(certificateBean.getX509Certificate()
                            .getSubjectX500Principal()));
                }
            }
            return certificateSelected;
        } catch (CertificateSmartCardAbsentException certificateSmartCardAbsentException) {
            // Both smart card failures are wrapped with ERROR_GENERATE_REPORT, so a single card
            // problem aborts the whole report.
            throw new ReportException("Il n'y a pas de carte \u00e0 puces", certificateSmartCardAbsentException,
                    CodeErrorEnum.ERROR_GENERATE_REPORT);
        } catch (SmartCardException smartCardException) {
            throw new ReportException("Erreur lors de la tentative de communication avec la carte \u00e0 puces",
                    smartCardException, CodeErrorEnum.ERROR_GENERATE_REPORT);
        }

    }

    /**
     * Transcode une list d'AttributSignatureBean en SignatureAttributes.
     * 
     * @param mapAttributSignatureBean mapAttributSignatureBean
     * @param statusReportEnum statusReportEnum
     * @return signatureAttributes
     */
    private SignatureAttributes fillSignatureAttributesWhithListAttributSignatureBean(
            final Map<String, AttributSignatureBean> mapAttributSignatureBean, final StatusReportEnum statusReportEnum) {
        SignatureAttributes signatureAttributes = new SignatureAttributes();

        // An empty SignatureAttributes, not null, is returned when the policy has no attribute map
        // or the user cancelled, so this method never yields null.
        if (mapAttributSignatureBean != null && !StatusReportEnum.USER_CANCEL.equals(statusReportEnum)) {
            SignatureAttribute signatureAttribute;
            // Iterates the map's values in the map's own order; keys are not written, only each
            // attribute's name, value and description.
            for (AttributSignatureBean attributSignatureBean : mapAttributSignatureBean.values()) {
                signatureAttribute = new SignatureAttribute();
                signatureAttribute.setName(attributSignatureBean.getName());
                signatureAttribute.setValue(attributSignatureBean.getValue());
                signatureAttribute.setDescription(attributSignatureBean.getDescription());
                signatureAttributes.addSignatureAttribute(signatureAttribute);
            }
        }
        return signatureAttributes;
    }

    /**
     * Tnaconde une list de document en documents.
     * 
     * @param listDocumentBean listDocumentBean
     * @param statusReportEnum statusReportEnum
     * @return documents
     */
    private Documents fillDocumentsWithDocumentBean(final List<DocumentBean> listDocumentBean,
            final StatusReportEnum statusReportEnum) {
        Documents documents = null;
        // Unlike the attributes, a null list gives a null Documents; the entry method never passes
        // null here because it checked the list first.
        if (listDocumentBean != null) {
            documents = new Documents();
            Document document;
            for (DocumentBean documentBean : listDocumentBean) {
                document = new Document();
                document.setId(documentBean.getId());
                document.setName(documentBean.getNameDocument());
                // String.valueOf turns a missing URL into the text null instead of throwing.
                document.setUrl(String.valueOf(documentBean.getUrlDocument()));
                // Requires every document bean to carry a signature status, which is mapped to the
                // report's document status through getStatusDocEnum.
                document.setStatus(documentBean.getStatusSignatureEnum().getStatusDocEnum());
                // On USER_CANCEL every document gets USER_REFUSED, whatever its own selection or
                // reason.
                if (statusReportEnum.equals(StatusReportEnum.USER_CANCEL)) {
                    document.setReason(ReasonEnum.USER_REFUSED);
                } else {
                    // Otherwise a document the user did not select and that has no reason of its
                    // own is marked USER_UNSELECTED; an existing reason is always copied instead,
                    // and a selected document without a reason gets no reason set.
                    if (!documentBean.isSelected() && documentBean.getStatusDocument().getRepportReasonEnum() == null) {
                        document.setReason(ReasonEnum.USER_UNSELECTED);
                    } else {
                        ReasonEnum reasonEnum = documentBean.getStatusDocument().getRepportReasonEnum();
                        if (reasonEnum != null) {
                            document.setReason(reasonEnum);
                        }
                    }
                }
                documents.addDocument(document);
            }
        }
        return documents;
    }
}

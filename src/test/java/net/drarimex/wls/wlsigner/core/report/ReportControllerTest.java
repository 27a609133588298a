/*
 * Declares three documents through SignatureFixture, sets their selection and status by hand, then
 * has ReportController write its report and reads it back with Castor into the generated report
 * classes. The outcome of each document and the overall status are checked against the states set
 * here. The report must also carry the policy OID, the parameter CRC and one attribute per policy
 * attribute. State flows through the ParameterController, SignaturePolicyController and
 * ReportController singletons.
 */
package net.drarimex.wls.wlsigner.core.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.XMLContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.report.xml.Document;
import net.drarimex.wls.wlsigner.core.report.xml.SignatureReport;
import net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignatureFixture;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;

/** Rapport d'execution ecrit par ReportController puis relu avec les classes du rapport. */
class ReportControllerTest {

	@TempDir
	Path dir;

	@Test
	void rapportDeDocumentsSigneRefuseEtEnErreur() throws Exception {
		try (SignatureFixture fixture = new SignatureFixture(dir)) {
			fixture.document("contrat.txt", "Contrat".getBytes(StandardCharsets.UTF_8));
			fixture.document("annexe.txt", "Annexe".getBytes(StandardCharsets.UTF_8));
			fixture.document("note.txt", "Note".getBytes(StandardCharsets.UTF_8));
			fixture.load(policy -> { });
		}
		// Documents keep the order in which the fixture declared them: contrat, annexe, note.
		List<DocumentBean> documents = ParameterController.getInstance().getParamSignature().getListDocument();
		documents.get(0).setSelected(true);
		documents.get(0).setStatusSignatureEnum(StatusSignatureEnum.SIGNED);
		// Le deuxieme n'est pas choisi par l'utilisateur, le troisieme echoue au controle d'integrite.
		documents.get(2).setSelected(true);
		documents.get(2).setStatusDocumentEnum(StatusDocumentEnum.ERROR_DOC_INTEGRITY);
		// Aucun statut impose : il se deduit des documents.
		ReportController.getInstance().setStatusReportEnum(null);

		ReportController.getInstance().generateReport();

		// The report URL is taken as a local file path, so the report is read from disk.
		Path file = Path.of(ReportController.getInstance().getUrlSignatureReport().getPath());
		XMLContext context = new XMLContext();
		context.addPackage("net.drarimex.wls.wlsigner.core.report.xml");
		Unmarshaller unmarshaller = context.createUnmarshaller();
		// Castor maps the root element onto SignatureReport using the classes of the added
		// package.
		unmarshaller.setClass(SignatureReport.class);
		SignatureReport report;
		try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
			report = (SignatureReport) unmarshaller.unmarshal(reader);
		} finally {
			// Deleted in finally, so a failed parse still leaves no report file behind.
			Files.delete(file);
		}
		// One document is in integrity error and no status was imposed, so the derived overall
		// status is ERROR_DOC even though another document is signed.
		assertEquals(StatusReportEnum.ERROR_DOC, report.getStatus());
		SignaturePolicyBean policy = SignaturePolicyController.getInstance().getSignaturePolicy();
		assertEquals("1.2.3.4.5.100", report.getOIDPolicy());
		assertEquals(ParameterController.getInstance().getParamSignature().getCrcParam(), report.getCrcParam().getValue());
		assertEquals(policy.getMapAttributSignature().size(), report.getSignatureAttributes().getSignatureAttributeCount());
		Document[] read = report.getDocuments().getDocument();
		assertEquals(3, read.length);
		assertEquals(StatusDocEnum.SIGNED, read[0].getStatus());
		assertNull(read[0].getReason());
		// A document that was never selected is reported unsigned with reason USER_UNSELECTED.
		assertEquals(StatusDocEnum.UNSIGNED, read[1].getStatus());
		assertEquals(ReasonEnum.USER_UNSELECTED, read[1].getReason());
		assertEquals(StatusDocEnum.UNSIGNED, read[2].getStatus());
		assertEquals(ReasonEnum.ERROR_DOC_INTEGRITY, read[2].getReason());
		// The URL is compared in the string form that String.valueOf gives.
		assertEquals(String.valueOf(documents.get(2).getUrlDocument()), read[2].getUrl());
	}
}

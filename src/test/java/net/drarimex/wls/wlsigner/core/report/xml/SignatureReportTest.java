package net.drarimex.wls.wlsigner.core.report.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.drarimex.wls.wlsigner.core.report.xml.types.ReasonEnum;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/** Ecriture et relecture du rapport d'execution, avec les appels de ReportController.marshal. */
class SignatureReportTest {

	@TempDir
	Path dir;

	private static XMLContext context() throws Exception {
		Mapping mapping = new Mapping();
		mapping.loadMapping(new InputSource(SignatureReportTest.class.getResourceAsStream("/mappingReport.xml")));
		XMLContext context = new XMLContext();
		context.addMapping(mapping);
		context.addPackage("net.drarimex.wls.wlsigner.core.report.xml");
		return context;
	}

	private static Document document(String id, StatusDocEnum status, ReasonEnum reason) {
		Document document = new Document();
		document.setId(id);
		document.setName("Document " + id);
		document.setUrl("http://localhost/doc/" + id + ".pdf");
		document.setStatus(status);
		document.setReason(reason);
		return document;
	}

	private void marshal(SignatureReport report, File file) throws Exception {
		report.validate();
		try (OutputStreamWriter output = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			Marshaller marshaller = context().createMarshaller();
			marshaller.setProperty("org.exolab.castor.indent", "true");
			marshaller.setWriter(output);
			marshaller.marshal(report);
		}
	}

	@Test
	void ecritEtRelitLesStatutsDesDocuments() throws Exception {
		SignatureReport report = new SignatureReport();
		report.setOIDPolicy("1.2.250.1.42");
		report.setStatus(StatusReportEnum.ERROR_DOC);
		CrcParam crcParam = new CrcParam();
		crcParam.setValue("a1b2");
		report.setCrcParam(crcParam);
		CertificateSelected certificate = new CertificateSelected();
		certificate.setDn("CN=Signataire");
		report.setCertificateSelected(certificate);
		SignatureAttributes attributes = new SignatureAttributes();
		SignatureAttribute lieu = new SignatureAttribute();
		lieu.setName("lieu");
		lieu.setValue("Paris");
		lieu.setDescription("Lieu de signature");
		attributes.addSignatureAttribute(lieu);
		report.setSignatureAttributes(attributes);
		Documents documents = new Documents();
		documents.addDocument(document("1", StatusDocEnum.SIGNED, null));
		documents.addDocument(document("2", StatusDocEnum.UNSIGNED, ReasonEnum.USER_REFUSED));
		documents.addDocument(document("3", StatusDocEnum.UNSIGNED, ReasonEnum.ERROR_UPLOAD));
		report.setDocuments(documents);

		File file = dir.resolve("CHECKSIG.XML").toFile();
		marshal(report, file);

		Unmarshaller unmarshaller = context().createUnmarshaller();
		unmarshaller.setClass(SignatureReport.class);
		SignatureReport read;
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			read = (SignatureReport) unmarshaller.unmarshal(reader);
		}
		assertEquals(StatusReportEnum.ERROR_DOC, read.getStatus());
		assertEquals("1.2.250.1.42", read.getOIDPolicy());
		assertEquals("a1b2", read.getCrcParam().getValue());
		assertEquals("CN=Signataire", read.getCertificateSelected().getDn());
		assertEquals("Paris", read.getSignatureAttributes().getSignatureAttribute(0).getValue());
		assertEquals(3, read.getDocuments().getDocumentCount());
		assertEquals(StatusDocEnum.SIGNED, read.getDocuments().getDocument(0).getStatus());
		assertNull(read.getDocuments().getDocument(0).getReason());
		assertEquals(ReasonEnum.USER_REFUSED, read.getDocuments().getDocument(1).getReason());
		assertEquals(ReasonEnum.ERROR_UPLOAD, read.getDocuments().getDocument(2).getReason());
	}

	@Test
	void refuseUnRapportSansStatut() {
		SignatureReport report = new SignatureReport();
		assertThrows(ValidationException.class, () -> report.validate());
	}
}

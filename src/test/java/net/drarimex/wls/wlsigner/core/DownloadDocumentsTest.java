/*
 * Runs the document download against a local server and checks the status each document ends with.
 * Sample PDF and BMP files are generated first in a separate JVM. The fixture then serves each
 * document with its expected outcome: valid files succeed, while a non-PDF/A PDF, XML with CDATA,
 * a text with a mismatched hash and a text one byte over the size limit each fail with their own
 * status. Loading the documents must turn the controller's not-yet-downloaded flag off.
 */
package net.drarimex.wls.wlsigner.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignatureFixture;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/** Téléchargement des documents des paramètres et leurs contrôles, contre un serveur local. */
class DownloadDocumentsTest {

	@TempDir
	Path dir;

	@Test
	void eachDocumentEndsWithTheStatusOfItsChecks() throws Exception {
		// Les PDF d'exemple sont faits par l'outil des données d'exemple, avec les bibliothèques du programme.
		final Path samples = Files.createDirectory(dir.resolve("samples"));
		// Runs the sample-data program as a Java source file with this test's classpath and writes
		// into the temporary samples directory; inheritIO shows its output in the build log.
		final Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				"stubs/data/SampleData.java", samples.toString()).inheritIO().start();
		// A non-zero exit means the samples were not generated, so the test stops here.
		assertEquals(0, process.waitFor());

		// One byte more than the configured limit, read from the same properties the program uses,
		// so the file is always just over the limit.
		final byte[] tooLong = new byte[Integer.parseInt(WlSignerProperties.getValue("wlsigner_core", "TXT_MAX_LENGTH_FILE")) + 1];
		Arrays.fill(tooLong, (byte) 'a');
		final Map<String, StatusDocumentEnum> expected = new LinkedHashMap<>();
		// The fixture serves documents from the "www" directory and is closed at the end of the
		// block.
		try (SignatureFixture fixture = new SignatureFixture(Files.createDirectory(dir.resolve("www")))) {
			fixture.document("contrat.pdf", Files.readAllBytes(samples.resolve("contrat.pdf")));
			expected.put("contrat.pdf", StatusDocumentEnum.SUCCES_UPLOAD);
			fixture.document("facture.xml", "<facture numero=\"1\"/>".getBytes(StandardCharsets.UTF_8));
			expected.put("facture.xml", StatusDocumentEnum.SUCCES_UPLOAD);
			fixture.document("note.txt", "Note".getBytes(StandardCharsets.UTF_8));
			expected.put("note.txt", StatusDocumentEnum.SUCCES_UPLOAD);
			fixture.document("note annexe.txt", "Annexe".getBytes(StandardCharsets.UTF_8));
			expected.put("note annexe.txt", StatusDocumentEnum.SUCCES_UPLOAD);
			fixture.document("plan.bmp", Files.readAllBytes(samples.resolve("plan.bmp")));
			expected.put("plan.bmp", StatusDocumentEnum.SUCCES_UPLOAD);
			fixture.document("non-pdfa.pdf", Files.readAllBytes(samples.resolve("non-pdfa.pdf")));
			expected.put("non-pdfa.pdf", StatusDocumentEnum.ERROR_INVARIANCE);
			fixture.document("cdata.xml", "<a><![CDATA[x]]></a>".getBytes(StandardCharsets.UTF_8));
			expected.put("cdata.xml", StatusDocumentEnum.ERROR_INVARIANCE);
			// The third argument is the SHA-256 of different bytes, so the announced hash cannot
			// match the content and the integrity check fails.
			fixture.document("altere.txt", "Texte".getBytes(StandardCharsets.UTF_8), SignatureFixture.sha256(new byte[] {1}));
			expected.put("altere.txt", StatusDocumentEnum.ERROR_DOC_INTEGRITY);
			fixture.document("long.txt", tooLong);
			expected.put("long.txt", StatusDocumentEnum.ERROR_LENGTH);
			// Loads the signing policy unchanged.
			fixture.load(policy -> { });

			assertTrue(SignatureController.getInstance().isDocumentNotYetDownload());
			SignatureController.getInstance().loadDocuments();
			assertFalse(SignatureController.getInstance().isDocumentNotYetDownload());
			final Map<String, StatusDocumentEnum> statuses = new LinkedHashMap<>();
			for (final DocumentBean document : SignatureController.getInstance().getListDocumentBean()) {
				statuses.put(document.getFileName(), document.getStatusDocument());
			}
			// Map equality ignores order, so this compares only the name and status pairs.
			assertEquals(expected, statuses);

			// Index 0 is taken to be contrat.pdf, the first document registered. The text and
			// metadata checks depend on that order.
			final DocumentBean pdf = SignatureController.getInstance().getListDocumentBean().get(0);
			assertTrue(pdf.pdfToText().contains("Contrat d'exemple"));
			assertFalse(pdf.isMetadataEmpty());
			// Closes the PDF document opened for the text and metadata checks.
			pdf.closePDDocument();
		}
	}
}

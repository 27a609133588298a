/*
 * Signs against a test PKCS#11 token and checks the results. It checks that only certificates from
 * allowed CAs are listed, that the detached XAdES signatures verify with DSS, that a wrong PIN
 * leaves documents unsigned, that a signature limit stops signing until the PIN is given again,
 * and that only PKCS#11 libraries listed by the policy are accepted. Each test gets a new fixture
 * with two documents. prepare loads the policy, downloads and selects the documents, chooses the
 * first filtered certificate and sets the signature limit, in that order.
 */
package net.drarimex.wls.wlsigner.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import eu.europa.esig.dss.model.FileDocument;
import eu.europa.esig.dss.validation.AdvancedSignature;
import eu.europa.esig.dss.validation.CommonCertificateVerifier;
import eu.europa.esig.dss.validation.SignedDocumentValidator;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.certificate.CertificatController;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignatureFixture;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64Util;

/** Certificats de la carte, signature XAdES sur le jeton SoftHSM2, limite de signatures et librairie PKCS#11. */
class SignatureCardTest {

	@TempDir
	Path dir;

	private SignatureFixture fixture;
	/**
	 * The controller is a shared singleton, so its state depends on the fixture loaded by each
	 * test rather than on this field.
	 */
	private final SignatureController controller = SignatureController.getInstance();

	@BeforeEach
	void start() throws Exception {
		// Every test starts with the same text document and XML document served by a new fixture.
		fixture = new SignatureFixture(dir);
		fixture.document("note.txt", "Note à signer".getBytes(StandardCharsets.UTF_8));
		fixture.document("facture.xml", "<facture numero=\"1\"/>".getBytes(StandardCharsets.UTF_8));
	}

	@AfterEach
	void stop() {
		// Closes the fixture after each test so that the next test starts from a new one.
		fixture.close();
	}

	/** Charge la politique modifiée, télécharge et sélectionne les documents, choisit le certificat de la carte. */
	private List<DocumentBean> prepare(final Consumer<SignedSignaturePolicy> edit) throws Exception {
		// The edit callback changes the policy before it is loaded. Documents must be downloaded
		// before they can be selected, and a certificate must be chosen before the limit is set.
		fixture.load(edit);
		controller.loadDocuments();
		final List<DocumentBean> documents = controller.getListDocumentBean();
		documents.forEach(document -> document.setSelected(true));
		controller.setCertificatSelected(controller.getFilteredCertificateBean().get(0));
		controller.initLimitSignature();
		return documents;
	}

	private static int cachedPin(final String pin) throws Exception {
		// Builds the value that generateDssSignature expects: the PIN encoded by pinToBin64,
		// combined by XOR with the cache values of the selected certificate, the policy and the
		// parameters. It reads the selected certificate, so it must be called after prepare.
		return WlSignerBase64Util.pinToBin64(pin) ^ CertificatController.getInstance().getCertificateSelected().getCacheA()
				^ SignaturePolicyController.getInstance().getSignaturePolicy().getCacheB()
				^ ParameterController.getInstance().getParamSignature().getCacheC();
	}

	@Test
	void onlyCertificatesOfAllowedCAsAreListed() throws Exception {
		fixture.load(policy -> { });
		final List<String> subjects = controller.getFilteredCertificateBean().stream()
				.map(bean -> bean.getX509Certificate().getSubjectX500Principal().getName()).collect(Collectors.toList());
		// Exactly one certificate must remain after filtering, and it must have this subject.
		assertEquals(List.of("CN=Titulaire Test,O=Test wlsigner,C=FR"), subjects);
	}

	@Test
	void selectedDocumentsGetIntactDetachedSignatures() throws Exception {
		final List<DocumentBean> documents = prepare(policy -> { });
		// The correct PIN from the card settings, combined with the cache values.
		controller.generateDssSignature(cachedPin(SignatureFixture.card().get("PIN")));

		for (final DocumentBean document : documents) {
			assertEquals(StatusSignatureEnum.SIGNED, document.getStatusSignatureEnum());
			// Each detached signature is loaded from its local XAdES file and checked against the
			// downloaded document. The document is renamed with its file name so the signature
			// reference can find it.
			final SignedDocumentValidator validator = SignedDocumentValidator
					.fromDocument(new FileDocument(document.getUrlXadesSignatureLocal().getFile()));
			validator.setCertificateVerifier(new CommonCertificateVerifier());
			final FileDocument signed = new FileDocument(new File(document.getUrlDocumentLocal().getFile()));
			signed.setName(document.getFileName());
			validator.setDetachedContents(List.of(signed));
			final AdvancedSignature signature = validator.getSignatures().get(0);
			signature.checkSignatureIntegrity();
			assertTrue(signature.getSignatureCryptographicVerification().isSignatureIntact(), document.getFileName());
		}
	}

	@Test
	void wrongPinLeavesDocumentsUnsigned() throws Exception {
		final List<DocumentBean> documents = prepare(policy -> { });
		// A wrong PIN must leave every document with the signing-step error and unsigned.
		controller.generateDssSignature(cachedPin("9999"));

		for (final DocumentBean document : documents) {
			assertEquals(StatusDocumentEnum.ERROR_STEP_SIGN, document.getStatusDocument());
			assertEquals(StatusSignatureEnum.UNSIGNED, document.getStatusSignatureEnum());
		}
	}

	@Test
	void signatureLimitAsksThePinAgain() throws Exception {
		// With a limit of 1, the first call signs one document and then throws
		// PINExpiredException. The second document stays at NONE until another call signs it with
		// the same PIN.
		final List<DocumentBean> documents = prepare(
				policy -> policy.getSignaturePolicy().getSignatureProcess().setSignatureLimit(1L));
		final int pin = cachedPin(SignatureFixture.card().get("PIN"));

		assertThrows(PINExpiredException.class, () -> controller.generateDssSignature(pin));
		assertEquals(StatusSignatureEnum.SIGNED, documents.get(0).getStatusSignatureEnum());
		assertEquals(StatusSignatureEnum.NONE, documents.get(1).getStatusSignatureEnum());

		controller.generateDssSignature(pin);
		assertEquals(StatusSignatureEnum.SIGNED, documents.get(1).getStatusSignatureEnum());
	}

	@Test
	void onlyLibrariesListedByThePolicyAreUsed() throws Exception {
		final Map<String, String> card = SignatureFixture.card();
		// The library given in the card settings, written as a file URL.
		final String listed = "file:" + card.get("P11_LIB");
		fixture.load(policy -> { });
		controller.definePKCS11forHTTPS(listed);
		controller.initPathLibraryPKCS11(listed);
		// The controller must keep the canonical path of the accepted library.
		assertEquals(new File(card.get("P11_LIB")).getCanonicalPath(), CertificatController.getInstance().getLibraryPKCS11());

		final String unlisted = new File("target/native/libwlsnative.so").toURI().toString();
		// A library the policy does not list must be rejected with PKCS11NotValidException.
		assertThrows(PKCS11NotValidException.class, () -> controller.initPathLibraryPKCS11(unlisted));
	}
}

/*
 * Signs the signaturePolicy.xml resource with PolicySigner under a test CA. It checks that
 * SignaturePolicyController loads the policy only when the signature is intact and the signer's
 * certificate was issued by that CA. setUp makes a fresh self-signed CA for each test, places its
 * certificate where the controller reads it, and makes it the policy's only allowed CA. Each test
 * then signs, writes and loads.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Base64;

import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCA;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedCAs;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Chargement et vérification de la politique de signature signée par SignaturePolicyController. */
class SignaturePolicyControllerTest {

	@TempDir
	Path dir;

	private KeyPair ca;

	private X509Certificate caCert;

	private SignedSignaturePolicy policy;

	private File file;

	@BeforeEach
	void setUp() throws Exception {
		// L'AC de la politique est déposée à côté du code de l'application, sous le nom CERT_AC_PS.
		ca = PolicySigner.keyPair();
		// The same name and key as subject and issuer, with ca set to true, make a self-signed
		// authority.
		caCert = PolicySigner.certificate("CN=AC PS", ca.getPublic(), "CN=AC PS", ca.getPrivate(), true);
		Files.write(dir.resolve(WlSignerProperties.getValue("wlsigner_core", "CERT_AC_PS")), caCert.getEncoded());
		// The controller is pointed at the temp folder, so it reads the CA file written just
		// above.
		SignaturePolicyController.getInstance().setUrlCertificatACPS(dir.toUri().toURL());
		policy = PolicySigner.read(new InputStreamReader(getClass().getResourceAsStream("signaturePolicy.xml"), StandardCharsets.UTF_8));
		final AllowedCA allowedCA = new AllowedCA();
		allowedCA.setDn("CN=AC PS");
		allowedCA.setQCStatements(Boolean.FALSE);
		allowedCA.setX509Certificate(Base64.getEncoder().encodeToString(caCert.getEncoded()));
		final AllowedCAs allowedCAs = new AllowedCAs();
		allowedCAs.addAllowedCA(allowedCA);
		// The resource's allowed CAs are replaced by this CA alone, so the policy names the same
		// authority that issues the signer.
		policy.getSignaturePolicy().getSigningCertificate().setAllowedCAs(allowedCAs);
		file = dir.resolve("ps.xml").toFile();
	}

	@Test
	void policySignedUnderTheCaLoadsAndOneChangedValueIsRefused() throws Exception {
		final KeyPair signer = PolicySigner.keyPair();
		// Issued under the CA's private key, so the signer certificate chains to the allowed CA.
		final X509Certificate signerCert = PolicySigner.certificate("CN=Signataire PS", signer.getPublic(), "CN=AC PS", ca.getPrivate(), false);
		PolicySigner.sign(policy, signer.getPrivate(), signerCert);
		PolicySigner.write(policy, file);
		final URL url = file.toURI().toURL();

		SignaturePolicyController.getInstance().loadSignaturePolicy(url);
		final SignaturePolicyBean bean = SignaturePolicyController.getInstance().getSignaturePolicy();
		assertEquals("1.2.250.1.999.1", bean.getOid());
		assertEquals(ContextSignatureEnum.PARAPHEUR, bean.getContextSignatureEnum());
		assertEquals("SHA256withRSA", bean.getAlgoSignature());
		assertEquals(signerCert, bean.getCertSignature());
		// The allowed CA certificate is decoded back from the base64 set in setUp.
		assertEquals(caCert, bean.getListACAutorise().get(0).getCertificate());
		assertEquals(3, bean.getListDocASigner().size());
		assertEquals(2, bean.getMapAttributSignature().get("SignerRole").getListItem().size());

		// One signed value is changed and the file is rewritten without re-signing. The old
		// signature is kept, and it no longer matches the re-serialised element.
		policy.getSignaturePolicy().setEndDate(new org.exolab.castor.types.Date("2098-12-31"));
		PolicySigner.write(policy, file);
		assertThrows(SignatureOfSignaturePolicyInvalidException.class, () -> SignaturePolicyController.getInstance().loadSignaturePolicy(url));
	}

	@Test
	void policySignedOutsideTheCaIsRefused() throws Exception {
		final KeyPair other = PolicySigner.keyPair();
		// The certificate names CN=AC PS as issuer but is signed with its own key, so only the
		// name matches the CA and verification against the CA certificate fails.
		final X509Certificate otherCert = PolicySigner.certificate("CN=Signataire PS", other.getPublic(), "CN=AC PS", other.getPrivate(), false);
		PolicySigner.sign(policy, other.getPrivate(), otherCert);
		PolicySigner.write(policy, file);

		assertThrows(SignatureOfSignaturePolicyInvalidException.class,
				() -> SignaturePolicyController.getInstance().loadSignaturePolicy(file.toURI().toURL()));
	}
}

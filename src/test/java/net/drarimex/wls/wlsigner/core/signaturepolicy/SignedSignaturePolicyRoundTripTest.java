package net.drarimex.wls.wlsigner.core.signaturepolicy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.ContextModeEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Politique signée : lecture, re-sérialisation Castor et signature, telles que le contrôleur les enchaîne. */
class SignedSignaturePolicyRoundTripTest {

	@TempDir
	Path dir;

	@Test
	void signedPolicyReadsBackAndOnlyTheSignedValuesVerify() throws Exception {
		final KeyPair key = PolicySigner.keyPair();
		final X509Certificate cert = PolicySigner.certificate("CN=Signataire PS", key.getPublic(), "CN=Signataire PS", key.getPrivate(), false);
		final SignedSignaturePolicy policy = PolicySigner.read(new InputStreamReader(
				getClass().getResourceAsStream("signaturePolicy.xml"), StandardCharsets.UTF_8));
		PolicySigner.sign(policy, key.getPrivate(), cert);
		final File file = dir.resolve("ps.xml").toFile();
		PolicySigner.write(policy, file);

		final SignedSignaturePolicy read = PolicySigner.read(Files.newBufferedReader(file.toPath()));
		assertEquals("Politique de test", read.getSignaturePolicy().getDisplayName());
		assertEquals(ContextModeEnum.PARAPHEUR, read.getSignaturePolicy().getContext().getMode());
		assertEquals(TypeAttributEnum.LIST, read.getSignaturePolicy().getSignatureProcess().getSignatureAttributes().getSignatureAttribute(0).getType());
		assertEquals("Adjoint", read.getSignaturePolicy().getSignatureProcess().getSignatureAttributes().getSignatureAttribute(0).getSignatureAttributeItem(1).getValue());
		assertEquals(Long.valueOf(10), read.getSignaturePolicy().getSignatureProcess().getSignatureLimit());
		assertEquals(Boolean.FALSE, read.getSignaturePolicy().getDocumentToSign().getDocuments().getTxt().getCheckVariance());
		assertArrayEquals(PolicySigner.signedBytes(policy), PolicySigner.signedBytes(read));
		assertTrue(verify(read, cert));

		read.getSignaturePolicy().setDisplayName("Politique de test modifiee");
		assertFalse(verify(read, cert));
	}

	private static boolean verify(final SignedSignaturePolicy policy, final X509Certificate cert) throws Exception {
		final Signature signature = Signature.getInstance(policy.getSignature().getSignatureAlgorithm().value());
		signature.initVerify(cert.getPublicKey());
		signature.update(PolicySigner.signedBytes(policy));
		return signature.verify(Base64.getDecoder().decode(policy.getSignature().getSignatureValue()));
	}
}

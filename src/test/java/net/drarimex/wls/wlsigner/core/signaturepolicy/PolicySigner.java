/*
 * Reproduces, for tests, how a signature policy is read, signed and written so that
 * SignaturePolicyController accepts it. read parses with a strict Castor context. sign computes a
 * signature over signedBytes and fills in the signature block, and write then marshals the whole
 * document. keyPair and certificate make the keys and X.509 certificates used to sign. Every call
 * builds a fresh Castor context from the mapping resource plus the generated package.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

/**
 * Bureau des politiques de test : lit, signe et écrit une politique de signature comme
 * SignaturePolicyController la lit et la vérifie (élément signaturePolicy re-sérialisé par Castor sans
 * indentation, canonisé en C14N inclusif, signé avec l'algorithme du bloc signature).
 */
final class PolicySigner {

	private PolicySigner() {
	}

	/** Contexte Castor construit comme celui du contrôleur. */
	static XMLContext context() throws Exception {
		final Mapping mapping = new Mapping();
		mapping.loadMapping(new InputSource(PolicySigner.class.getResourceAsStream("/mappingSignaturePolicy.xml")));
		final XMLContext xmlContext = new XMLContext();
		xmlContext.addMapping(mapping);
		xmlContext.addPackage("net.drarimex.wls.wlsigner.core.signaturepolicy.xml");
		return xmlContext;
	}

	/** Lit une politique avec les réglages du contrôleur. */
	static SignedSignaturePolicy read(final Reader reader) throws Exception {
		final Unmarshaller unmarshaller = context().createUnmarshaller();
		unmarshaller.setClass(SignedSignaturePolicy.class);
		// Whitespace is kept, so text content stays as written. Extra elements or attributes are
		// rejected, so an unknown node fails the read instead of being dropped.
		unmarshaller.setWhitespacePreserve(true);
		unmarshaller.setIgnoreExtraElements(false);
		unmarshaller.setIgnoreExtraAttributes(false);
		return (SignedSignaturePolicy) unmarshaller.unmarshal(reader);
	}

	/** Octets signés : l'élément signaturePolicy re-sérialisé par Castor puis canonisé. */
	static byte[] signedBytes(final SignedSignaturePolicy policy) throws Exception {
		final StringWriter stringWriter = new StringWriter();
		final Marshaller marshaller = context().createMarshaller();
		// Only the signaturePolicy element is marshalled, without indentation, so the signed bytes
		// do not depend on layout.
		marshaller.setProperty("org.exolab.castor.indent", "false");
		marshaller.setWriter(stringWriter);
		marshaller.marshal(policy.getSignaturePolicy());
		// The XML security library must be initialised before a Canonicalizer can be obtained;
		// repeated calls are harmless.
		Init.init();
		final ByteArrayOutputStream c14n = new ByteArrayOutputStream();
		// Inclusive C14N without comments fixes attribute order, namespace declarations and line
		// endings, so signer and verifier hash the same bytes.
		Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS)
				.canonicalize(stringWriter.toString().getBytes(StandardCharsets.UTF_8), c14n, false);
		return c14n.toByteArray();
	}

	/** Remplit le bloc signature (valeur et certificat en base64) avec la clé et le certificat donnés. */
	static void sign(final SignedSignaturePolicy policy, final PrivateKey key, final X509Certificate cert) throws Exception {
		// The JCA algorithm name, for example SHA256withRSA, is read from the policy itself, so
		// the key must suit that algorithm.
		final Signature signature = Signature.getInstance(policy.getSignature().getSignatureAlgorithm().value());
		signature.initSign(key);
		// signedBytes covers only signaturePolicy, so setting the value and the certificate next
		// does not change what was signed.
		signature.update(signedBytes(policy));
		policy.getSignature().setSignatureValue(Base64.getEncoder().encodeToString(signature.sign()));
		policy.getSignature().setX509Certificate(Base64.getEncoder().encodeToString(cert.getEncoded()));
	}

	/** Écrit la politique en UTF-8. */
	static void write(final SignedSignaturePolicy policy, final File file) throws Exception {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			final Marshaller marshaller = context().createMarshaller();
			// The file layout may differ from signedBytes; what is signed is the re-marshalled
			// element, not these file bytes.
			marshaller.setWriter(writer);
			marshaller.marshal(policy);
		}
	}

	/** Bi-clé RSA 2048. */
	static KeyPair keyPair() throws Exception {
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	/** Certificat valable un an, émis par issuer (signé par issuerKey) ; ca pour une autorité. */
	static X509Certificate certificate(final String subject, final PublicKey publicKey, final String issuer,
			final PrivateKey issuerKey, final boolean ca) throws Exception {
		final Date now = new Date();
		// The serial is the current time in milliseconds; validity runs from one day (86400000 ms)
		// before now to 365 days after.
		final JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer),
				BigInteger.valueOf(now.getTime()), new Date(now.getTime() - 86400000L),
				new Date(now.getTime() + 365L * 86400000L), new X500Name(subject), publicKey);
		// Basic constraints is marked critical, and ca set to true marks an authority. Passing the
		// same name and key as subject and issuer gives a self-signed certificate.
		builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
		return new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
	}
}

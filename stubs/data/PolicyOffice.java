/*
 * Bouchon du bureau des politiques de l'éditeur : remplit et signe une politique de signature, de la façon
 * dont SignaturePolicyController la vérifie (élément signaturePolicy lu puis re-sérialisé par Castor sans
 * indentation, canonisé en C14N inclusif, signé avec l'algorithme du bloc signature ; le certificat du
 * signataire doit être émis par l'AC posée à côté du programme sous le nom CERT_AC_PS). Lancé par
 * stubs/data/setup avec le jar du programme :
 *
 *   java --add-exports java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED \
 *        -cp 'target/wlsigner.jar:target/lib/*' stubs/data/PolicyOffice.java \
 *        MODELE SORTIE CLE.pem CERT.pem AC.pem [CLE=VALEUR ...]
 *
 * Chaque @CLE@ du modèle est remplacé par VALEUR ; la politique signée est écrite dans SORTIE, relue et
 * vérifiée.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

public class PolicyOffice {

	public static void main(final String[] args) throws Exception {
		String template = Files.readString(Paths.get(args[0]), StandardCharsets.UTF_8);
		for (int i = 5; i < args.length; i++) {
			final int eq = args[i].indexOf('=');
			template = template.replace("@" + args[i].substring(0, eq) + "@", args[i].substring(eq + 1));
		}
		final PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pem(args[2])));
		final X509Certificate cert = certificate(args[3]);
		final X509Certificate ca = certificate(args[4]);
		cert.verify(ca.getPublicKey());

		final SignedSignaturePolicy policy = read(new StringReader(template));
		final String algorithm = policy.getSignature().getSignatureAlgorithm().value();
		final Signature signature = Signature.getInstance(algorithm);
		signature.initSign(key);
		signature.update(signedBytes(policy));
		policy.getSignature().setSignatureValue(Base64.getEncoder().encodeToString(signature.sign()));
		policy.getSignature().setX509Certificate(Base64.getEncoder().encodeToString(cert.getEncoded()));
		try (Writer out = new OutputStreamWriter(new FileOutputStream(args[1]), StandardCharsets.UTF_8)) {
			final Marshaller marshaller = context().createMarshaller();
			marshaller.setProperty("org.exolab.castor.indent", "true");
			marshaller.setWriter(out);
			marshaller.marshal(policy);
		}

		// Relecture et vérification, comme le programme le fera.
		final SignedSignaturePolicy signed;
		try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(args[1])), StandardCharsets.UTF_8)) {
			signed = read(in);
		}
		final Signature check = Signature.getInstance(signed.getSignature().getSignatureAlgorithm().value());
		check.initVerify(certificate(Base64.getDecoder().decode(signed.getSignature().getX509Certificate())).getPublicKey());
		check.update(signedBytes(signed));
		if (!check.verify(Base64.getDecoder().decode(signed.getSignature().getSignatureValue()))) {
			throw new IllegalStateException("La signature de la politique ne se vérifie pas.");
		}
		System.out.println("Politique signée (" + algorithm + ", " + cert.getSubjectX500Principal() + ") : " + args[1]);
	}

	/** Contexte Castor construit comme celui de SignaturePolicyController. */
	private static XMLContext context() throws Exception {
		final Mapping mapping = new Mapping();
		mapping.loadMapping(new InputSource(SignedSignaturePolicy.class.getResourceAsStream("/mappingSignaturePolicy.xml")));
		final XMLContext xmlContext = new XMLContext();
		xmlContext.addMapping(mapping);
		xmlContext.addPackage("net.drarimex.wls.wlsigner.core.signaturepolicy.xml");
		return xmlContext;
	}

	private static SignedSignaturePolicy read(final Reader reader) throws Exception {
		final Unmarshaller unmarshaller = context().createUnmarshaller();
		unmarshaller.setClass(SignedSignaturePolicy.class);
		unmarshaller.setWhitespacePreserve(true);
		unmarshaller.setIgnoreExtraElements(false);
		unmarshaller.setIgnoreExtraAttributes(false);
		return (SignedSignaturePolicy) unmarshaller.unmarshal(reader);
	}

	/** Les octets signés : l'élément signaturePolicy re-sérialisé sans indentation, puis canonisé. */
	private static byte[] signedBytes(final SignedSignaturePolicy policy) throws Exception {
		final StringWriter writer = new StringWriter();
		final Marshaller marshaller = context().createMarshaller();
		marshaller.setProperty("org.exolab.castor.indent", "false");
		marshaller.setWriter(writer);
		marshaller.marshal(policy.getSignaturePolicy());
		Init.init();
		final ByteArrayOutputStream c14n = new ByteArrayOutputStream();
		Canonicalizer.getInstance("http://www.w3.org/TR/2001/REC-xml-c14n-20010315")
				.canonicalize(writer.toString().getBytes(StandardCharsets.UTF_8), c14n, false);
		return c14n.toByteArray();
	}

	private static byte[] pem(final String file) throws Exception {
		final String text = Files.readString(Paths.get(file), StandardCharsets.US_ASCII);
		return Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]+-----", ""));
	}

	private static X509Certificate certificate(final String file) throws Exception {
		return certificate(Files.readAllBytes(Paths.get(file)));
	}

	private static X509Certificate certificate(final byte[] data) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(data));
	}
}

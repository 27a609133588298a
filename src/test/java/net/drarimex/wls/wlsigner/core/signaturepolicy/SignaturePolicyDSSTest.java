/*
 * Checks that SignaturePolicyController accepts a DSS-style policy and refuses altered or wrongly
 * issued ones. In a DSS-style policy, an XML-DSig signature sits after the policy inside the same
 * root and must verify against a CA certificate read from a configured directory. A one-time setup
 * generates CA and signer keys, writes the self-signed CA certificate into the shared temporary
 * directory and points the controller singleton at that directory. Each test builds the policy
 * text, signs it with sign and passes it to load, which writes it to disk and reads the bean back.
 * Because the controller is a singleton, the directory setting made once holds for every test.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/** Politique de signature au format DSS (internally-detached, signature XML-DSig) chargée par SignaturePolicyController. */
class SignaturePolicyDSSTest {

	@TempDir
	static Path dir;

	/**
	 * Generated once per class: the CA private key signs the CA certificate and, in the valid
	 * case, the signer certificate too.
	 */
	private static KeyPair caKeys;
	private static KeyPair signerKeys;
	/**
	 * Self-signed CA certificate, also embedded in the policy's x509Certificate element and
	 * expected back from the bean.
	 */
	private static X509Certificate ca;

	@BeforeAll
	static void certificates() throws Exception {
		caKeys = keys();
		signerKeys = keys();
		ca = certificate("CN=AC PS test", caKeys.getPublic(), caKeys.getPrivate());
		// The file name comes from the CERT_AC_PS property, so it is the name the controller finds
		// under the directory set on the next line.
		Files.write(dir.resolve(WlSignerProperties.getValue("wlsigner_core", "CERT_AC_PS")), ca.getEncoded());
		SignaturePolicyController.getInstance().setUrlCertificatACPS(dir.toUri().toURL());
	}

	@Test
	void signedPolicyLoadsWithPKCS11PathOrderAndPINCaching() throws Exception {
		// The signer certificate is signed with the CA private key, so its chain verifies against
		// the CA certificate file.
		SignaturePolicyBean bean = load(sign(policy(), certificate("CN=Signataire PS", signerKeys.getPublic(), caKeys.getPrivate()), signerKeys.getPrivate()));

		assertEquals("PS-DSS", bean.getId());
		assertEquals(2, bean.getListPKCS11Autorise().size());
		// The first entry is the one with order 2, so these assertions expect the allowedPKCS11
		// entries in document order, not sorted by their order value.
		assertEquals("/opt/p11/libcarte.so", bean.getListPKCS11Autorise().get(0).getPath());
		assertEquals(2, bean.getListPKCS11Autorise().get(0).getOrder());
		assertEquals(1, bean.getListPKCS11Autorise().get(1).getOrder());
		assertTrue(bean.getListACAutorise().get(0).isPINCaching());
		assertEquals(ca, bean.getListACAutorise().get(0).getCertificate());
	}

	@Test
	void changedPolicyIsRefused() throws Exception {
		// Replacing the only <order>2</order> after signing changes the content digested through
		// the #PS-DSS reference, so the digest check must fail.
		String signed = sign(policy(), certificate("CN=Signataire PS", signerKeys.getPublic(), caKeys.getPrivate()), signerKeys.getPrivate());
		assertThrows(SignatureOfSignaturePolicyInvalidException.class,
				() -> load(signed.replace("<order>2</order>", "<order>3</order>")));
	}

	@Test
	void signerNotIssuedByTheCAIsRefused() throws Exception {
		// This signer certificate still names CN=AC PS test as issuer but is signed with the
		// signer's own key, so only the check of the CA's signature can reject it.
		assertThrows(SignatureOfSignaturePolicyInvalidException.class,
				() -> load(sign(policy(), certificate("CN=Signataire PS", signerKeys.getPublic(), signerKeys.getPrivate()), signerKeys.getPrivate())));
	}

	/**
	 * Always uses the same file name, so each call overwrites the previous policy. The bean is
	 * read from the controller singleton after loading.
	 */
	private static SignaturePolicyBean load(String xml) throws Exception {
		File file = dir.resolve("ps-dss.xml").toFile();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		SignaturePolicyController.getInstance().loadSignaturePolicy(file.toURI().toURL());
		return SignaturePolicyController.getInstance().getSignaturePolicy();
	}

	private static String policy() throws Exception {
		// Built with no whitespace between elements, which sign relies on: the root's first child
		// is then the signaturePolicy element. The carte entry (order 2) comes before cache (order
		// 1), so the order of the loaded list can be checked.
		return "<internally-detached><signaturePolicy Id=\"PS-DSS\"><OID>1.2.250.1.999.1</OID><displayName>PS DSS</displayName>"
				+ "<startDate>2020-01-01</startDate><endDate>2099-12-31</endDate><signingCertificate><allowedCAs><allowedCA>"
				+ "<dn>CN=AC PS test</dn><QCStatements>false</QCStatements><PINCaching>true</PINCaching>"
				+ "<x509Certificate>" + Base64.getEncoder().encodeToString(ca.getEncoded()) + "</x509Certificate></allowedCA></allowedCAs>"
				+ "</signingCertificate><allowedPKCS11s>"
				+ "<allowedPKCS11><name>carte</name><hash>00</hash><path>/opt/p11/libcarte.so</path><order>2</order></allowedPKCS11>"
				+ "<allowedPKCS11><name>cache</name><hash>01</hash><path>/opt/p11/libcache.so</path><order>1</order></allowedPKCS11>"
				+ "</allowedPKCS11s><context mode=\"NONE\"/></signaturePolicy></internally-detached>";
	}

	/** Signe la politique (référence "#Id") et place la signature XML-DSig après elle, comme DSS en mode détaché interne. */
	private static String sign(String xml, X509Certificate signer, PrivateKey key) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is what the DOM XML-DSig factory expects of the documents it signs.
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// Correct only because the policy text has no whitespace node before signaturePolicy.
		Element policy = (Element) doc.getDocumentElement().getFirstChild();
		// Declares Id as an ID attribute so the same-document reference #PS-DSS can be resolved
		// while signing.
		policy.setIdAttributeNS(null, "Id", true);
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		// One reference to the policy with exclusive canonicalization and SHA-256, the signer
		// certificate in KeyInfo, RSA-SHA256. The Signature element is appended as the last child
		// of the root, after the policy.
		fac.newXMLSignature(fac.newSignedInfo(
				fac.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(SignatureMethod.RSA_SHA256, null),
				Collections.singletonList(fac.newReference("#PS-DSS", fac.newDigestMethod(DigestMethod.SHA256, null),
						Collections.singletonList(fac.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)), null, null))),
				kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(signer)))))
				.sign(new DOMSignContext(key, doc.getDocumentElement()));
		// Serializes the signed DOM back to text so tests can alter it as a plain string.
		StreamResult result = new StreamResult(new java.io.StringWriter());
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), result);
		return result.getWriter().toString();
	}

	private static KeyPair keys() throws Exception {
		// Each call yields a new 2048-bit RSA key pair.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	/** Certificat du sujet et de la clé donnés, émis au nom de l'AC (CN=AC PS test) et signé par la clé donnée. */
	private static X509Certificate certificate(String subject, PublicKey key, PrivateKey issuerKey) throws Exception {
		// Serial numbers come from System.nanoTime so successive certificates differ. The issuer
		// name is always the CA's, whichever key signs.
		return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(new X500Name("CN=AC PS test"),
				BigInteger.valueOf(System.nanoTime()), new Date(0), new Date(4102444800000L), new X500Name(subject), key)
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
	}
}

/*
 * Runs a loopback HTTP server over a folder and uses it to drive a full load through
 * SignatureController. Files in dir are served by GET, while POSTs and any request to /callback
 * are recorded in received by path. Calls must come in order: document writes files and appends
 * their declarations, then load writes the signed policy and CA certificate into dir and loads
 * parameters that embed those declarations. close stops the server.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.sun.net.httpserver.HttpServer;

import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignedSignaturePolicy;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Environnement des tests de bout en bout : un serveur HTTP local sert un dossier (param&egrave;tres, politique
 * d'exemple de stubs/data sign&eacute;e par un certificat de l'AC du jeton SoftHSM2 de stubs/card, certificat de
 * cette AC sous le nom CERT_AC_PS, documents) et garde les envois ; le programme les charge par
 * SignatureController comme au lancement.
 */
public final class SignatureFixture implements AutoCloseable {

	/** Le dossier servi, qui est aussi la base du code. */
	public final Path dir;
	/** L'URL du serveur. */
	public final String base;
	/** Les corps re&ccedil;us par chemin d'envoi (/depot/sig, /depot/log, /callback). */
	public final Map<String, List<String>> received = Collections.synchronizedMap(new HashMap<>());

	private final HttpServer server;
	/**
	 * Accumulates document elements that load copies into the parameters, so documents added after
	 * load are never declared.
	 */
	private final StringBuilder documents = new StringBuilder();

	/**
	 * D&eacute;marre le serveur sur le dossier donn&eacute;.
	 */
	public SignatureFixture(final Path dir) throws IOException {
		this.dir = dir;
		// Port 0 binds a free loopback port; base reads the port actually chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			final String path = exchange.getRequestURI().getPath();
			// The leading slash is dropped so the path resolves inside dir: /contrat.txt maps to
			// dir/contrat.txt.
			final File file = dir.resolve(path.substring(1)).toFile();
			final byte[] body = exchange.getRequestBody().readAllBytes();
			if ("POST".equals(exchange.getRequestMethod()) || path.equals("/callback")) {
				received.computeIfAbsent(path, p -> Collections.synchronizedList(new ArrayList<>()))
						.add(new String(body, StandardCharsets.ISO_8859_1));
				// A length of -1 sends the status with no response body.
				exchange.sendResponseHeaders(200, -1);
			} else if (file.isFile()) {
				final byte[] content = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, content.length);
				exchange.getResponseBody().write(content);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		SignatureController.getInstance().initLog();
	}

	/** Les valeurs de target/stubs/card/card.env (jeton SoftHSM2 pos&eacute; par la construction). */
	public static Map<String, String> card() throws IOException {
		final Map<String, String> env = new HashMap<>();
		// Each line is split at its first '=', so values may themselves contain '='. A line
		// without '=' makes substring throw.
		for (final String line : Files.readAllLines(Path.of("target/stubs/card/card.env"))) {
			env.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		}
		return env;
	}

	/** SHA-256 hexad&eacute;cimal. */
	public static String sha256(final byte[] bytes) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
	}

	/** Ajoute un document servi, d&eacute;clar&eacute; dans les param&egrave;tres (URL encod&eacute;e) avec le CRC donn&eacute;. */
	public void document(final String name, final byte[] content, final String crc) throws IOException {
		Files.write(dir.resolve(name), content);
		// The extension is what follows the last dot: contrat.txt gives txt and so text/plain. An
		// extension missing from the map gives null, which is written as the text null.
		final String extension = name.substring(name.lastIndexOf('.') + 1);
		final String mime = Map.of("pdf", "application/pdf", "xml", "text/xml", "txt", "text/plain", "bmp", "image/bmp")
				.get(extension);
		// Only spaces are percent-encoded in the URL; id, name and filename keep the raw name.
		documents.append("<document id=\"").append(name).append("\" url=\"").append(base).append('/').append(name.replace(" ", "%20"))
				.append("\" name=\"").append(name).append("\" filename=\"").append(name).append("\" crc=\"").append(crc)
				.append("\" mimetype=\"").append(mime).append("\"/>");
	}

	/** Ajoute un document servi, avec son CRC exact. */
	public void document(final String name, final byte[] content) throws Exception {
		// Uses the same hex SHA-256 form that load uses for the parameters' CRC.
		document(name, content, sha256(content));
	}

	/** Le certificat de l'AC du jeton, qui est aussi l'AC de la politique. */
	public static X509Certificate cardCA() throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(Files.newInputStream(Path.of(card().get("CA_CERT"))));
	}

	/**
	 * &Eacute;crit la politique d'exemple de stubs/data compl&eacute;t&eacute;e pour l'AC et la librairie du jeton,
	 * modifi&eacute;e puis sign&eacute;e par un certificat de cette AC, comme le fait son bureau des politiques.
	 */
	public static void writeSignedPolicy(final Consumer<SignedSignaturePolicy> edit, final File file) throws Exception {
		final Map<String, String> card = card();
		final X509Certificate ca = cardCA();
		// The library path is canonicalised so the hash is read from the real file behind any
		// relative path.
		final String p11 = new File(card.get("P11_LIB")).getCanonicalPath();
		String template = Files.readString(Path.of("stubs/data/politique.xml"));
		// Each placeholder in the template gets a value of the token: the policy OID, the CA
		// subject DN, the CA's DER certificate in base64, the library file name, and the SHA-256
		// of the library bytes.
		template = template.replace("@CERT_POLICY_OID@", card.get("CERT_POLICY_OID"))
				.replace("@CA_DN@", ca.getSubjectX500Principal().getName())
				.replace("@CA_CERT@", Base64.getEncoder().encodeToString(ca.getEncoded()))
				.replace("@P11_NAME@", new File(card.get("P11_LIB")).getName())
				.replace("@P11_HASH@", sha256(Files.readAllBytes(Path.of(p11))));
		final SignedSignaturePolicy policy = PolicySigner.read(new StringReader(template));
		// The edit runs before signing, so whatever it changes is covered by a valid signature.
		edit.accept(policy);

		final KeyPair signer = PolicySigner.keyPair();
		final Date now = new Date();
		// The signer certificate takes its issuer from ca and is valid from one day before now to
		// one day after. It is signed with the CA private key read from CA_KEY, so it chains to
		// the policy's CA.
		final X509Certificate signerCert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
				ca, BigInteger.valueOf(now.getTime()), new Date(now.getTime() - 86400000L),
				new Date(now.getTime() + 86400000L), new X500Name("CN=Bureau des politiques de test"), signer.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey(card.get("CA_KEY")))));
		PolicySigner.sign(policy, signer.getPrivate(), signerCert);
		PolicySigner.write(policy, file);
	}

	/**
	 * Sert la politique d'exemple sign&eacute;e apr&egrave;s la modification donn&eacute;e et le certificat de son AC,
	 * puis charge les param&egrave;tres et la politique par SignatureController.
	 */
	public void load(final Consumer<SignedSignaturePolicy> edit) throws Exception {
		writeSignedPolicy(edit, dir.resolve("politique.xml").toFile());
		// The CA certificate is written in DER under the file name configured as CERT_AC_PS,
		// inside the served folder.
		Files.write(dir.resolve(WlSignerProperties.getValue("wlsigner_core", "CERT_AC_PS")), cardCA().getEncoded());

		// The parameters declare one header, a hidden result frame, the served policy URL, the
		// accumulated documents, one attribute default, and the log and signature upload URLs on
		// this server.
		final String parameter = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><signatureParameter><requeteHeaders>"
				+ "<requeteHeader name=\"X-Dossier\" value=\"D-17\"/></requeteHeaders><frameResult visible=\"false\"/>"
				+ "<signaturePolicy url=\"" + base + "/politique.xml\"/><documents>" + documents + "</documents>"
				+ "<signatureAttributes><signatureAttribute name=\"SignerRole\" defaultValue=\"Signataire\"/>"
				+ "</signatureAttributes><signatureURL><LOG url=\"" + base + "/depot/log\"/><XMLSIG url=\"" + base
				+ "/depot/sig\"/></signatureURL></signatureParameter>";
		// The CRC is computed over the exact UTF-8 bytes passed, so integrity passes. The callback
		// URL points at /callback, which the handler records.
		SignatureController.getInstance().loadParam(parameter, sha256(parameter.getBytes(StandardCharsets.UTF_8)),
				base + "/callback");
		// The server root is given as the code base, where the CA certificate was just written.
		SignatureController.getInstance().loadSignaturePolicy(new URL(base + "/"));
	}

	/** La cl&eacute; priv&eacute;e PKCS#8 PEM de l'AC de test. */
	private static PrivateKey caKey(final String path) throws Exception {
		// Removes the BEGIN/END armour lines and all whitespace, leaving only the base64 of the
		// PKCS#8 key.
		final String pem = Files.readString(Path.of(path)).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

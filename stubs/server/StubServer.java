/*
 * Bouchon du serveur web de l'éditeur : petit serveur HTTP (et HTTPS avec authentification du client)
 * en JDK seul, sur 127.0.0.1 uniquement, pour faire tourner wlsigner de bout en bout.
 *
 *   java stubs/server/StubServer.java SERVIS RECUS PORT_HTTP [PORT_HTTPS KEYSTORE TRUSTSTORE MOT_DE_PASSE]
 *
 * - GET (ou HEAD) d'un chemin : sert le fichier SERVIS/chemin, statut 200 et Content-Length exacts, sinon 404.
 * - GET d'un chemin qui commence par /callback : répond 200 (URL de fin de traitement).
 * - POST multipart/form-data (envoi du rapport, des signatures, des journaux) : chaque partie est rangée
 *   dans RECUS/<dernier segment du chemin>/<nom du fichier>, puis 200.
 * Chaque requête est écrite sur la sortie standard avec ses en-têtes (et le certificat du client en HTTPS).
 * En HTTPS, KEYSTORE (PKCS12) tient la clé et le certificat du serveur, TRUSTSTORE (PKCS12) les AC admises
 * pour le certificat du client, qui est exigé.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;

public class StubServer implements HttpHandler {

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private final Path servis;
	private final Path recus;

	private StubServer(final Path servis, final Path recus) {
		this.servis = servis;
		this.recus = recus;
	}

	public static void main(final String[] args) throws Exception {
		if (args.length != 3 && args.length != 7) {
			System.err.println("usage : StubServer SERVIS RECUS PORT_HTTP [PORT_HTTPS KEYSTORE TRUSTSTORE MOT_DE_PASSE]");
			System.exit(2);
		}
		final StubServer handler = new StubServer(Paths.get(args[0]).toAbsolutePath().normalize(),
				Paths.get(args[1]).toAbsolutePath().normalize());
		final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[2])), 0);
		http.createContext("/", handler);
		http.start();
		System.out.println("HTTP  : http://127.0.0.1:" + args[2] + "/  sert " + handler.servis + ", range dans " + handler.recus);
		if (args.length == 7) {
			final char[] password = args[6].toCharArray();
			final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(load(args[4], password), password);
			final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(load(args[5], password));
			final SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			final HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[3])), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(context) {
				@Override
				public void configure(final HttpsParameters params) {
					final SSLParameters sslParameters = context.getDefaultSSLParameters();
					sslParameters.setNeedClientAuth(true);
					params.setSSLParameters(sslParameters);
				}
			});
			https.createContext("/", handler);
			https.start();
			System.out.println("HTTPS : https://127.0.0.1:" + args[3] + "/  certificat client exigé");
		}
	}

	private static KeyStore load(final String file, final char[] password) throws Exception {
		final KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, password);
		}
		return ks;
	}

	@Override
	public void handle(final HttpExchange exchange) throws IOException {
		try {
			final String method = exchange.getRequestMethod();
			final String path = exchange.getRequestURI().getPath();
			final StringBuilder log = new StringBuilder();
			log.append(method).append(' ').append(exchange.getRequestURI()).append(' ').append(exchange.getProtocol()).append('\n');
			for (final Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
				log.append("  ").append(header.getKey()).append(": ").append(String.join(", ", header.getValue())).append('\n');
			}
			if (exchange instanceof HttpsExchange) {
				try {
					final X509Certificate client = (X509Certificate) ((HttpsExchange) exchange).getSSLSession().getPeerCertificates()[0];
					log.append("  (certificat client : ").append(client.getSubjectX500Principal()).append(")\n");
				} catch (final SSLPeerUnverifiedException e) {
					log.append("  (pas de certificat client)\n");
				}
			}
			final int status;
			if ("POST".equals(method)) {
				status = receive(exchange, path, log);
			} else if (path.startsWith("/callback")) {
				status = 200;
				exchange.sendResponseHeaders(status, -1);
			} else {
				status = serve(exchange, method, path);
			}
			log.append("  -> ").append(status);
			synchronized (System.out) {
				System.out.println(log);
			}
		} finally {
			exchange.close();
		}
	}

	/** Sert un fichier du dossier, avec sa longueur exacte. */
	private int serve(final HttpExchange exchange, final String method, final String path) throws IOException {
		// The leading slash is dropped so the path resolves under servis; after normalize, a path
		// leaving that folder through .. fails startsWith and gets 404 like a missing file.
		final Path file = servis.resolve(path.substring(1)).normalize();
		if (!file.startsWith(servis) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			return 404;
		}
		final byte[] data = Files.readAllBytes(file);
		if ("HEAD".equals(method)) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
			exchange.sendResponseHeaders(200, -1);
		} else {
			// Une longueur 0 donnée ici voudrait dire « par morceaux » : -1 envoie Content-Length: 0.
			exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		}
		return 200;
	}

	/** Range chaque partie d'un corps multipart/form-data dans RECUS/<dernier segment du chemin>/. */
	private int receive(final HttpExchange exchange, final String path, final StringBuilder log) throws IOException {
		final byte[] body = exchange.getRequestBody().readAllBytes();
		final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		final Matcher m = BOUNDARY.matcher(contentType == null ? "" : contentType);
		if (!m.find()) {
			exchange.sendResponseHeaders(400, -1);
			return 400;
		}
		final String name = Paths.get(path).getFileName() == null ? "racine" : Paths.get(path).getFileName().toString();
		final Path folder = recus.resolve(name);
		Files.createDirectories(folder);
		// Le corps, précédé d'un CRLF, se découpe sur "\r\n--boundary".
		final byte[] all = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), body);
		final byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(all, delimiter, 0);
		int parts = 0;
		while (start >= 0) {
			final int headersStart = start + delimiter.length;
			// Two dashes right after a delimiter mark the closing boundary, so the loop ends
			// there; a part with no next delimiter, or whose header block ends past it, answers
			// 400.
			if (headersStart + 2 <= all.length && all[headersStart] == '-' && all[headersStart + 1] == '-') {
				break;
			}
			final int next = indexOf(all, delimiter, headersStart);
			final int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (next < 0 || headersEnd < 0 || headersEnd > next) {
				exchange.sendResponseHeaders(400, -1);
				return 400;
			}
			final String headers = new String(all, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			final Matcher f = FILENAME.matcher(headers);
			final String fileName = f.find() ? Paths.get(f.group(1)).getFileName().toString() : "partie" + parts;
			final Path target = folder.resolve(fileName);
			final int contentStart = headersEnd + 4;
			Files.write(target, java.util.Arrays.copyOfRange(all, contentStart, next));
			log.append("  partie : ").append(headers.trim().replace("\r\n", " | ")).append('\n');
			log.append("  rangée dans ").append(target).append(" (").append(next - contentStart).append(" octets)\n");
			parts++;
			start = next;
		}
		exchange.sendResponseHeaders(200, -1);
		return 200;
	}

	private static byte[] concat(final byte[] a, final byte[] b) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream(a.length + b.length);
		out.write(a, 0, a.length);
		out.write(b, 0, b.length);
		return out.toByteArray();
	}

	private static int indexOf(final byte[] data, final byte[] pattern, final int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}

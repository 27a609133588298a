/*
 * Tests WlSignerFile against a loopback HTTP server created before each test and stopped after it.
 * /doc.txt serves fixed bytes, while /upload stores the request's Content-Type and body in fields
 * the assertions read afterwards. A path with no context, such as /absent.txt, is answered 404 by
 * HttpServer itself. Downloads are written into the per-test temporary directory.
 */
package net.drarimex.wls.wlsigner.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import net.drarimex.wls.wlsigner.tools.connection.ConnectionHttpException;

/** T&eacute;l&eacute;chargements et envois de fichiers par WlSignerFile. */
class WlSignerFileTest {

	/**
	 * Contains a non-ASCII character, so the byte comparisons also cover multi-byte UTF-8 content.
	 */
	private static final byte[] CONTENT = "contenu du document\u00e9".getBytes(StandardCharsets.UTF_8);

	private HttpServer server;
	private String base;
	/**
	 * JUnit creates a new instance for each test by default, so every test starts with an empty
	 * buffer.
	 */
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private String contentType;

	@TempDir
	Path dir;

	@BeforeEach
	void start() throws Exception {
		// Port 0 picks a free port, read back into base after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/doc.txt", exchange -> {
			exchange.sendResponseHeaders(200, CONTENT.length);
			exchange.getResponseBody().write(CONTENT);
			exchange.close();
		});
		server.createContext("/upload", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			exchange.getRequestBody().transferTo(received);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	@Test
	void downloadWritesTheServedBytes() throws Exception {
		final File destination = dir.resolve("doc.txt").toFile();
		WlSignerFile.downloadFile(new URL(base + "/doc.txt"), destination.toURI().toURL(), null);
		assertArrayEquals(CONTENT, Files.readAllBytes(destination.toPath()));
	}

	@Test
	void missingFileEndsInHttpException() {
		final ConnectionHttpException exception = assertThrows(ConnectionHttpException.class,
				() -> WlSignerFile.downloadFile(new URL(base + "/absent.txt"),
						dir.resolve("absent.txt").toUri().toURL(), null));
		// The exception message holds only the HTTP status code.
		assertEquals("404", exception.getMessage());
	}

	@Test
	void uploadSendsEachFileAsAPart() throws Exception {
		final Path file = Files.write(dir.resolve("rapport.xml"), CONTENT);
		final Map<String, String> headers = Collections.singletonMap("X-Test", "1");
		WlSignerFile.uploadFile(Collections.singletonList(file.toUri().toURL()), new URL(base + "/upload"),
				headers, null);

		final String body = new String(received.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(contentType.startsWith("multipart/form-data;boundary="), contentType);
		// The boundary is whatever follows the first '='; for example,
		// multipart/form-data;boundary=abc gives abc.
		final String boundary = contentType.substring(contentType.indexOf('=') + 1);
		assertTrue(body.startsWith("--" + boundary + "\r\n"), body);
		// The part is named body and carries the local file's name.
		assertTrue(body.contains("name=\"body\"; filename=\"rapport.xml\""), body);
		// The blank line ends the part headers, and the file content follows it unchanged.
		assertTrue(body.contains("\r\n\r\n" + new String(CONTENT, StandardCharsets.UTF_8)), body);
	}
}

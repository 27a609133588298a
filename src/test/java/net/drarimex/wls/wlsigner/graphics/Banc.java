/*
 * Test fixture for the signing window, run against a local HTTP server on an ephemeral loopback
 * port. The constructor starts the server, writes the CA certificate next to the application code
 * and serves a signed policy. parametres serves the documents and the parameter file and returns
 * the file's SHA-256, which lancer hands to the applet along with the server URLs. The request
 * handler records every POST and counts callback hits, and the test thread polls these through
 * attendre and attendreFin. Static helpers run code on the Swing event thread, click buttons, wait
 * for dialogs and search component trees. close disposes windows, stops the server and deletes the
 * certificate, so the fixture is meant for try-with-resources.
 */
package net.drarimex.wls.wlsigner.graphics;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.schema.PDFAIdentificationSchema;
import org.apache.xmpbox.xml.XmpSerializer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.drarimex.wls.wlsigner.AppMain;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignatureFixture;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttribute;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * Banc des tests de la fen&ecirc;tre : un serveur HTTP local (param&egrave;tres, politique
 * sign&eacute;e, documents, d&eacute;p&ocirc;ts, callback), le jeton SoftHSM2 de stubs/card, l'AC
 * de la politique &agrave; c&ocirc;t&eacute; du code, et de quoi piloter les composants Swing comme
 * l'utilisateur.
 */
public final class Banc implements AutoCloseable {

	/** Fichiers servis, par chemin. */
	private final Map<String, byte[]> servis = Collections.synchronizedMap(new HashMap<String, byte[]>());

	/** Envois re&ccedil;us (POST), par chemin. */
	private final Map<String, List<byte[]>> recus = Collections.synchronizedMap(new HashMap<String, List<byte[]>>());

	/** Nombre d'appels du callback. */
	private volatile int callbacks = 0;

	private final HttpServer server;

	/**
	 * Scheme, loopback host and the port actually bound, used as the prefix of every URL given to
	 * the application.
	 */
	private final String base;

	/** Le certificat de l'AC de la politique, &agrave; c&ocirc;t&eacute; du code. */
	private final File certificatACPS;

	/**
	 * D&eacute;marre le serveur et sert la politique d'exemple sign&eacute;e par une AC de test,
	 * &eacute;crite &agrave; c&ocirc;t&eacute; du code de l'application.
	 */
	public Banc() throws Exception {
		// Default limit of 10 signatures per PIN entry.
		this(10);
	}

	/**
	 * D&eacute;marre le serveur et sert une politique sign&eacute;e par une AC de test, &eacute;crite
	 * &agrave; c&ocirc;t&eacute; du code de l'application.
	 * 
	 * @param limite
	 *          La limite de signatures de la politique (signatures par saisie du code PIN).
	 */
	public Banc(final int limite) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::repondre);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();

		// The application looks for the policy CA certificate under its code base with the
		// CERT_AC_PS name, so the card CA is written there; close deletes it.
		final String codeBase = AppMain.getUrlCodeBase(null).getPath();
		certificatACPS = new File(codeBase, WlSignerProperties.getValue("wlsigner_core", "CERT_AC_PS"));
		Files.write(certificatACPS.toPath(), SignatureFixture.cardCA().getEncoded());

		final File politique = File.createTempFile("politique", ".xml");
		// The lambda edits the policy before SignatureFixture signs and writes it, so the served
		// file still carries a valid signature.
		SignatureFixture.writeSignedPolicy(ps -> {
			ps.getSignaturePolicy().getSignatureProcess().setSignatureLimit((long) limite);
			// Le r\u00f4le, obligatoire, devient un champ texte que l'utilisateur peut laisser vide.
			final SignatureAttribute role = ps.getSignaturePolicy().getSignatureProcess().getSignatureAttributes()
					.getSignatureAttribute(0);
			role.setType(TypeAttributEnum.TEXT);
			role.removeAllSignatureAttributeItem();
		}, politique);
		// Kept in memory and the temporary file deleted at once; the application fetches the
		// policy from /ps.xml.
		servis.put("/ps.xml", Files.readAllBytes(politique.toPath()));
		Files.delete(politique.toPath());
	}

	/**
	 * Sert des documents texte et le fichier de param&egrave;tres qui les liste (plus un document
	 * absent du serveur s'il est demand&eacute;).
	 * 
	 * @param absent
	 *          true pour ajouter un document que le serveur ne sert pas.
	 * @param documents
	 *          Les noms des documents.
	 * @return Le param&egrave;tre crcparam (SHA-256 du fichier de param&egrave;tres).
	 */
	public String parametres(final boolean absent, final String... documents) throws Exception {
		// The parameter file points to /ps.xml, adds an X-Dossier request header, asks for a
		// visible result frame and, further down, names the log and signature deposit URLs on this
		// server.
		final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><signatureParameter>"
				+ "<requeteHeaders><requeteHeader name=\"X-Dossier\" value=\"D-17\"/></requeteHeaders>"
				+ "<frameResult visible=\"true\"/><signaturePolicy url=\"" + base + "/ps.xml\"/><documents>");
		// Ids start at 1 in call order. For example, parametres(true, "un.pdf") gives un.pdf id 1
		// and absent.txt id 2.
		int id = 0;
		for (final String document : documents) {
			// Names ending in .pdf get a generated PDF/A file and other names a one-line UTF-8
			// text. The crc is the SHA-256 of exactly these served bytes.
			final byte[] contenu = document.endsWith(".pdf") ? pdf("Contenu du document " + document)
					: ("Contenu du document " + document + "\n").getBytes(StandardCharsets.UTF_8);
			servis.put("/doc/" + document, contenu);
			sb.append(document(++id, document, SignatureFixture.sha256(contenu)));
		}
		if (absent) {
			// Listed with the SHA-256 of empty content but never put in servis, so downloading it
			// gets a 404.
			sb.append(document(++id, "absent.txt", SignatureFixture.sha256(new byte[0])));
		}
		sb.append("</documents><signatureAttributes><signatureAttribute name=\"SignerRole\"/></signatureAttributes>"
				+ "<signatureURL><LOG url=\"" + base + "/depot/log\"/><XMLSIG url=\"" + base
				+ "/depot/sig\"/></signatureURL></signatureParameter>");
		// The returned hash covers these exact bytes. Calling parametres again replaces
		// /param.xml, and lancer then needs the new hash.
		final byte[] parametres = sb.toString().getBytes(StandardCharsets.UTF_8);
		servis.put("/param.xml", parametres);
		return SignatureFixture.sha256(parametres);
	}

	private String document(final int id, final String nom, final String crc) {
		// The mimetype follows the extension, matching the content chosen in parametres.
		return "<document id=\"" + id + "\" url=\"" + base + "/doc/" + nom + "\" name=\"" + nom + "\" filename=\"" + nom
				+ "\" crc=\"" + crc + "\" mimetype=\"" + (nom.endsWith(".pdf") ? "application/pdf" : "text/plain") + "\"/>";
	}

	/** Un PDF/A-1b (invariant) d'une page portant ce texte. */
	private static byte[] pdf(final String texte) throws Exception {
		try (PDDocument document = new PDDocument()) {
			final PDPage page = new PDPage();
			document.addPage(page);
			// The last argument false embeds the whole font instead of a subset, as PDF/A needs
			// the shown text's font embedded.
			final PDFont police = PDType0Font.load(document,
					PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf"), false);
			// XMP metadata holds a Dublin Core title and PDF/A identification part 1, conformance
			// B. The visualisation test looks for pdfaid:part : 1 in it.
			final XMPMetadata xmp = XMPMetadata.createXMPMetadata();
			xmp.createAndAddDublinCoreSchema().setTitle(texte);
			final PDFAIdentificationSchema pdfa = xmp.createAndAddPFAIdentificationSchema();
			pdfa.setPart(1);
			pdfa.setConformance("B");
			final ByteArrayOutputStream metadonnees = new ByteArrayOutputStream();
			new XmpSerializer().serialize(xmp, metadonnees, true);
			final PDMetadata metadata = new PDMetadata(document);
			metadata.importXMPMetadata(metadonnees.toByteArray());
			document.getDocumentCatalog().setMetadata(metadata);
			// sRGB output intent built from the JDK's built-in ICC profile, another requirement of
			// PDF/A-1b.
			final PDOutputIntent intent = new PDOutputIntent(document,
					new ByteArrayInputStream(ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData()));
			intent.setInfo("sRGB");
			intent.setOutputCondition("sRGB");
			intent.setOutputConditionIdentifier("sRGB");
			intent.setRegistryName("http://www.color.org");
			document.getDocumentCatalog().addOutputIntent(intent);
			// Writes the text at 72, 700 in 14 points. The content stream is closed before the
			// document is saved.
			try (PDPageContentStream contenu = new PDPageContentStream(document, page)) {
				contenu.beginText();
				contenu.setFont(police, 14);
				contenu.newLineAtOffset(72, 700);
				contenu.showText(texte);
				contenu.endText();
			}
			final ByteArrayOutputStream sortie = new ByteArrayOutputStream();
			document.save(sortie);
			return sortie.toByteArray();
		}
	}

	/**
	 * Lance l'application comme le fait l'h&ocirc;te d'applet (param&egrave;tres de la page, init,
	 * start) et attend la fen&ecirc;tre g&eacute;n&eacute;rale.
	 * 
	 * @param applet
	 *          L'applet.
	 * @param crcParam
	 *          Le SHA-256 du fichier de param&egrave;tres.
	 * @return La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	@SuppressWarnings("removal")
	public FrmWlSigner lancer(final JApplet applet, final String crcParam) throws Exception {
		// Only these three page parameters exist; the stub's getParameter returns null for any
		// other name.
		final Map<String, String> parametres = new HashMap<String, String>();
		parametres.put("urlparam", base + "/param.xml");
		parametres.put("crcparam", crcParam);
		parametres.put("urlcallback", base + "/callback");
		// Minimal stub: document base, code base and applet context are all null.
		applet.setStub(new java.applet.AppletStub() {
			@Override
			public boolean isActive() {
				return true;
			}

			@Override
			public URL getDocumentBase() {
				return null;
			}

			@Override
			public URL getCodeBase() {
				return null;
			}

			@Override
			public String getParameter(final String name) {
				return parametres.get(name);
			}

			@Override
			public java.applet.AppletContext getAppletContext() {
				return null;
			}

			@Override
			public void appletResize(final int width, final int height) {
			}
		});
		// Le navigateur appelle init et start dans le thread de l'applet.
		final Thread thread = new Thread(() -> {
			applet.init();
			applet.start();
		});
		thread.start();
		// The window is a singleton that exists and shows once init has built it.
		attendre("la fen\u00eatre g\u00e9n\u00e9rale", () -> FrmWlSigner.getInstance() != null
				&& FrmWlSigner.getInstance().isShowing());
		final FrmWlSigner frame = FrmWlSigner.getInstance();
		// Then waits until the download label shows the end-of-download text, read on the event
		// thread.
		attendre("la fin des t\u00e9l\u00e9chargements", () -> sur(() -> composant(frame, "lblDownload", JLabel.class)
				.getText().equals(WlSignerProperties.getValue("libelles", "LB_DOCUMENT_END_DOWNLOAD"))));
		return frame;
	}

	/**
	 * Attend la fin du traitement : la fen&ecirc;tre ferm&eacute;e, les journaux d&eacute;pos&eacute;s
	 * et le callback appel&eacute;.
	 */
	public void attendreFin(final FrmWlSigner frame) {
		// All three conditions must hold: the window is disposed, the callback was called at least
		// once, and at least one POST reached /depot/log.
		attendre("la fermeture", () -> !frame.isDisplayable() && callbacks > 0 && recus.containsKey("/depot/log"));
	}

	/** Le corps des envois re&ccedil;us sur un chemin. */
	public List<String> recus(final String chemin) {
		// Decodes each body as UTF-8, in arrival order; an unknown path yields an empty list.
		final List<String> corps = new ArrayList<String>();
		for (final byte[] envoi : recus.getOrDefault(chemin, Collections.<byte[]>emptyList())) {
			corps.add(new String(envoi, StandardCharsets.UTF_8));
		}
		return corps;
	}

	/** Ex&eacute;cute dans le thread graphique et rend le r&eacute;sultat. */
	public static <T> T sur(final Callable<T> callable) {
		// The list carries the result out of the Runnable, and invokeAndWait blocks until the
		// Runnable has run, so get(0) always finds the result. Failures from the callable or from
		// the call itself are wrapped in IllegalStateException. This must not be called from the
		// event thread, where invokeAndWait throws.
		final List<T> resultat = new ArrayList<T>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					resultat.add(callable.call());
				} catch (final Exception exception) {
					throw new IllegalStateException(exception);
				}
			});
		} catch (final Exception exception) {
			throw new IllegalStateException(exception);
		}
		return resultat.get(0);
	}

	/** Clique un bouton comme l'utilisateur, sans attendre (il peut ouvrir un dialogue modal). */
	public static void cliquer(final AbstractButton bouton) {
		// Uses invokeLater rather than sur, because a modal dialog opened by the click would block
		// invokeAndWait until that dialog closed.
		SwingUtilities.invokeLater(bouton::doClick);
	}

	/** Attend une condition, au plus 60 secondes. */
	public static void attendre(final String quoi, final BooleanSupplier condition) {
		// Checks the condition again every 100 ms until the deadline passes.
		final long fin = System.currentTimeMillis() + 30000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				// Before failing, collects the title and label texts of each showing dialog, so an
				// unexpected message appears in the failure.
				final StringBuilder dialogues = new StringBuilder();
				for (final Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						dialogues.append(((JDialog) window).getTitle()).append(" : ").append(textes((JDialog) window));
					}
				}
				fail("Attente trop longue : " + quoi + (dialogues.length() > 0 ? ", dialogues affich\u00e9s : " + dialogues : ""));
			}
			try {
				Thread.sleep(100L);
			} catch (final InterruptedException exception) {
				// Restores the interrupt flag before failing the test.
				Thread.currentThread().interrupt();
				fail(exception);
			}
		}
	}

	/** Attend le dialogue affich&eacute; qui porte ce titre. */
	public static JDialog dialogue(final String titre) {
		// One-slot array so the lambda can store what it finds. Each poll scans all windows on the
		// event thread and keeps the last dialog with a matching title.
		final JDialog[] trouve = new JDialog[1];
		attendre("le dialogue " + titre, () -> sur(() -> {
			for (final Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && titre.equals(((JDialog) window).getTitle())) {
					trouve[0] = (JDialog) window;
				}
			}
			return trouve[0] != null;
		}));
		return trouve[0];
	}

	/** Cherche un composant par son nom (null : le premier affich&eacute; du type). */
	public static <T extends Component> T composant(final Container racine, final String nom, final Class<T> type) {
		// Depth-first, pre-order: a matching component is returned before its children are
		// searched. With nom null, the first showing instance of type wins, such as the page image
		// label in the visualisation dialog.
		for (final Component component : racine.getComponents()) {
			if ((nom == null ? component.isShowing() : nom.equals(component.getName())) && type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				final T trouve = composant((Container) component, nom, type);
				if (trouve != null) {
					return trouve;
				}
			}
		}
		// Returns null when nothing in the tree matches.
		return null;
	}

	/** Cherche un bouton par son texte. */
	public static AbstractButton bouton(final Container racine, final String texte) {
		// Same depth-first search, matching the exact button text such as Oui or Ok; returns null
		// when none matches.
		for (final Component component : racine.getComponents()) {
			if (component instanceof AbstractButton && texte.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
			if (component instanceof Container) {
				final AbstractButton trouve = bouton((Container) component, texte);
				if (trouve != null) {
					return trouve;
				}
			}
		}
		return null;
	}

	/** Les textes des libell&eacute;s d'un conteneur. */
	public static String textes(final Container racine) {
		final StringBuilder sb = new StringBuilder();
		// Collects label texts one per line, in depth-first order; a label's own children are
		// never visited because of the else.
		for (final Component component : racine.getComponents()) {
			if (component instanceof JLabel) {
				sb.append(((JLabel) component).getText()).append('\n');
			} else if (component instanceof Container) {
				sb.append(textes((Container) component));
			}
		}
		return sb.toString();
	}

	@Override
	public void close() throws Exception {
		// Apr\u00e8s un \u00e9chec, les fen\u00eatres restantes ne g\u00eanent pas le test suivant.
		sur(() -> {
			for (final Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		// Stops the server at once, then deletes the certificate written next to the code by the
		// constructor.
		server.stop(0);
		Files.deleteIfExists(certificatACPS.toPath());
	}

	private void repondre(final HttpExchange exchange) throws java.io.IOException {
		final String chemin = exchange.getRequestURI().getPath();
		final ByteArrayOutputStream corps = new ByteArrayOutputStream();
		// The request body is always read in full first, even for GET, before any response is
		// sent.
		exchange.getRequestBody().transferTo(corps);
		// Every POST is recorded under its own path, whatever that path is, and answered 200 with
		// no body.
		if ("POST".equals(exchange.getRequestMethod())) {
			recus.computeIfAbsent(chemin, k -> Collections.synchronizedList(new ArrayList<byte[]>())).add(corps.toByteArray());
			exchange.sendResponseHeaders(200, -1);
		} else if (chemin.startsWith("/callback")) {
			callbacks++;
			exchange.sendResponseHeaders(200, -1);
		} else if (servis.containsKey(chemin)) {
			final byte[] contenu = servis.get(chemin);
			// HEAD gets the Content-Length of the file but no body (length -1).
			if ("HEAD".equals(exchange.getRequestMethod())) {
				exchange.getResponseHeaders().set("Content-Length", String.valueOf(contenu.length));
				exchange.sendResponseHeaders(200, -1);
			} else {
				exchange.sendResponseHeaders(200, contenu.length);
				exchange.getResponseBody().write(contenu);
			}
		} else {
			// Every other path, absent.txt included, gets 404.
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}
}

/*
 * Remplaçant de l'hôte d'applet (le greffon Java d'un navigateur), qui ne peut pas être obtenu :
 * il fait la part de l'hôte et rien de plus. Les paramètres de l'applet viennent de la ligne de
 * commande (nom=valeur : urlparam, urlstring, crcparam, p11lib, urlcallback) ; un cadre reçoit
 * l'applet WlSignerApplet, puis init() et start() sont appelés comme le ferait le navigateur.
 * Il n'y a pas de page : l'appel JavaScript wlsoCallBack de l'application n'aboutit pas.
 *
 * Lancement (voir README) :
 *   java --add-exports ... -Djna.library.path=target/native -cp "target/wlsigner.jar:target/lib/*" \
 *     stubs/applet/AppletHost.java urlparam=http://127.0.0.1:8080/param.xml crcparam=<sha-256>
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

import net.drarimex.wls.wlsigner.WlSignerApplet;

/** Hôte d'applet minimal : fournit les paramètres de la ligne de commande à WlSignerApplet. */
@SuppressWarnings("removal")
public final class AppletHost implements AppletStub, AppletContext {

	/** Paramètres de l'applet. */
	private final Map<String, String> parametres;

	/** L'applet hébergée. */
	private final Applet applet;

	/** Adresse du jar de l'application, base du code et du document. */
	private final URL codeBase;

	private AppletHost(final Map<String, String> parametres, final Applet applet) {
		this.parametres = parametres;
		this.applet = applet;
		this.codeBase = WlSignerApplet.class.getProtectionDomain().getCodeSource().getLocation();
	}

	public static void main(final String[] args) {
		final Map<String, String> parametres = new HashMap<String, String>();
		for (final String argument : args) {
			final int egal = argument.indexOf('=');
			parametres.put(argument.substring(0, egal), argument.substring(egal + 1));
		}
		final WlSignerApplet applet = new WlSignerApplet();
		applet.setStub(new AppletHost(parametres, applet));

		final JFrame frame = new JFrame("WlSignerApplet");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.setSize(320, 120);
		frame.setVisible(true);

		applet.init();
		applet.start();
	}

	// AppletStub

	@Override
	public boolean isActive() {
		// Always true here, whereas in a browser the applet turns inactive just before stop is
		// called.
		return true;
	}

	@Override
	public URL getDocumentBase() {
		// Gives the jar location, not the URL of an HTML page as in a browser.
		return codeBase;
	}

	@Override
	public URL getCodeBase() {
		return codeBase;
	}

	@Override
	public String getParameter(final String name) {
		// Case-sensitive map lookup, unlike Applet.getParameter, whose name argument is documented
		// as case-insensitive.
		return parametres.get(name);
	}

	@Override
	public AppletContext getAppletContext() {
		return this;
	}

	@Override
	public void appletResize(final int width, final int height) {
		applet.setSize(width, height);
	}

	// AppletContext : sans page ni navigateur.

	@Override
	public AudioClip getAudioClip(final URL url) {
		// Null for any URL, where a browser's context loads the clip; getImage below also gives
		// null.
		return null;
	}

	@Override
	public Image getImage(final URL url) {
		return null;
	}

	@Override
	public Applet getApplet(final String name) {
		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	@Override
	public void showDocument(final URL url) {
		System.out.println("showDocument : " + url);
	}

	@Override
	public void showDocument(final URL url, final String target) {
		showDocument(url);
	}

	@Override
	public void showStatus(final String status) {
		System.out.println(status);
	}

	@Override
	public void setStream(final String key, final InputStream stream) {
	}

	@Override
	public InputStream getStream(final String key) {
		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {
		return Collections.<String>emptyIterator();
	}
}

/*
 * Plain HTTP connection. connect encodes the URL through toURI, opens a URLConnection that is not
 * yet connected and applies the custom headers, so defineHeaders must be called before connect.
 * URL, I/O and URI errors are each logged with their own code and rethrown as ConnectionException.
 * defineProxy changes JVM-wide system properties, so the proxy applies to every later plain HTTP
 * connection in the process, not just this one.
 */
package net.drarimex.wls.wlsigner.tools.connection.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.connection.AbstractConnection;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;

/**
 * Contient les elements et actions generiques de la connexion http.
 * 
 * 
 */
public class ConnectionHttp extends AbstractConnection {

	/**
	 * Constructeur interne.
	 */
	protected ConnectionHttp() {
	}

	/**
	 * {@inheritDoc}
	 */
	public void connect(final URL urlP) throws ConnectionException {
		// On extrait les differents parametres pur encoder l'url complètement
		try {
			final URI uri = toURI(urlP);
			// openConnection does not contact the server yet, which leaves room to set request
			// properties.
			setUrlConnection(uri.toURL().openConnection());

			// Ajoute de headers personnalisées
			addCustomHeader();

		} catch (final MalformedURLException e) {
			WlSignerLog.log("WLS-TOO-0015 - L'url n'est pas correctement former.", e);
			throw new ConnectionException(e.getMessage(), e);
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0016 - Probleme d'entrer et sortie", e);
			throw new ConnectionException(e.getMessage(), e);
		} catch (final URISyntaxException e) {
			WlSignerLog.log("WLS-TOO-0049 - HTTP probleme sur le format de l'uri \u00e0 partir de l'url [url:"
					+ urlP + "]", e);
			throw new ConnectionException("HTTP probleme sur le format de l'uri \u00e0 partir de l'url [url:"
					+ urlP + "]", e);

		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void defineProxy(final String proxyHost, final String proxyPort) {

		if (proxyHost != null && proxyPort != null) {
			final Properties systemSettings = System.getProperties();
			// Only the http.* keys are set, so HTTPS traffic does not go through this proxy.
			// Nothing changes unless both host and port are given.
			systemSettings.put("http.proxyHost", proxyHost);
			systemSettings.put("http.proxyPort", proxyPort);

			System.setProperties(systemSettings);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void disConnect() {
		((HttpURLConnection) getUrlConnection()).disconnect();
	}

	/**
	 * {@inheritDoc}
	 */
	public void connect(URL urlP, String pathP11Lib) throws ConnectionException {
		// The SmartCard library path is ignored for plain HTTP.
		connect(urlP);
	}
}

/*
 * Checks host names by delegating to the verifier that HttpsURLConnection held as its default when
 * this class was first initialised.
 */
package net.drarimex.wls.wlsigner.tools.connection.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Verifie le nom d'hote avec le verificateur par defaut de la plateforme
 */
public class HostnameVerifierImpl implements HostnameVerifier {

	/**
	 * This is captured at class initialisation, which happens at the first new
	 * HostnameVerifierImpl, before ConnectionHttps installs it. It therefore holds the previous
	 * default, and verify never calls itself.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	/* (non-Javadoc)
	 * @see javax.net.ssl.HostnameVerifier#verify(java.lang.String, javax.net.ssl.SSLSession)
	 */
	public boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}

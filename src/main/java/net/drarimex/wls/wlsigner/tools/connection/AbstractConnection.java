/*
 * Holds one URLConnection that subclasses create in connect, along with a lazily built multipart
 * boundary, a connection type and a map of custom headers. After connect sets the connection, the
 * getters read the content metadata, the response code and the streams from it. The metadata
 * getters return null while no connection is set. Uploads go through sendFile, which sets the
 * multipart headers, writes the body through MultiPartFormDataBody, reads the response code and
 * disconnects. Request headers have to be set before the output stream or the response code is
 * requested, because those calls open the connection.
 */
package net.drarimex.wls.wlsigner.tools.connection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerNumerical;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.multipart.FileItem;
import net.drarimex.wls.wlsigner.tools.multipart.MultiPartFormDataBody;

/**
 * Classe abstraite contenant les implementations generiques communes de la
 * connexion au webservice.
 * 
 */
public abstract class AbstractConnection implements Connection {

	/** Connexion utilisee. */
	private URLConnection urlConnection;
	/** Boundary. */
	private String boundary;
	/** Type de connexion. */
	private TypeConnectionEnum typeConnection;
	/** Header envoye dans la requete. */
	private Map<String, String> headers;

	/**
	 * {@inheritDoc}
	 */
	public String getBoundary() {
		// The boundary is built once and cached, so the Content-Type header and the body
		// separators use the same value. The current time in milliseconds is padded on the left
		// with dashes up to the length given by WlSignerNumerical.THIRT_NINE. A 13-digit timestamp
		// gets that value minus 13 dashes, and no dashes at all if it is already that long.
		if (this.boundary == null) {
			final String defaultBoundary = String.valueOf(System.currentTimeMillis());
			final StringBuffer s = new StringBuffer();
			for (int i = 0; i < WlSignerNumerical.THIRT_NINE.getValue() - defaultBoundary.length(); i++) {
				s.append("-");
			}
			s.append(defaultBoundary);
			this.boundary = s.toString();
		}
		return this.boundary;
	}

	/**
	 * {@inheritDoc}
	 */
	public URLConnection getUrlConnection() {
		return this.urlConnection;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUrlConnection(final URLConnection urlConnection) {
		this.urlConnection = urlConnection;
	}

	/**
	 * {@inheritDoc}
	 */
	public TypeConnectionEnum getTypeConnection() {
		return this.typeConnection;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTypeConnection(final TypeConnectionEnum typeConnection) {
		this.typeConnection = typeConnection;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getContentEncoding() {
		if (urlConnection == null) {
			return null;
		}

		return urlConnection.getContentEncoding();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getContentType() {
		if (urlConnection == null) {
			return null;
		}
		return urlConnection.getContentType();
	}

	/**
	 * {@inheritDoc}
	 */
	public Long getContentLength() throws ConnectionException {
		if (urlConnection == null) {
			return null;
		}

		final int contentLength = urlConnection.getContentLength();
		Long taille = null;
		// URLConnection reports -1 when the length is unknown, and that case is returned as null
		// instead of a Long.
		if (contentLength != -1) {
			try {
				taille = Long.valueOf(contentLength);
			} catch (final NumberFormatException e) {
				WlSignerLog.log("WLS-TOO-0021 - La taille du contenu de la requete n'est pas un long "
						+ contentLength, e, Integer.valueOf(contentLength));
				throw new ConnectionException("La taille du contenu de la requete n'est pas un long " + contentLength, e);
			}
		}
		return taille;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, List<String>> getHeader() {
		return urlConnection.getHeaderFields();
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getResponseCode() throws ConnectionException {
		Integer codeRetour = null;
		try {
			// The connection must be an HttpURLConnection. Asking for the code sends the request
			// if it has not gone out yet. A -1 means the response was not valid HTTP, and it is
			// mapped to null.
			codeRetour = ((HttpURLConnection) urlConnection).getResponseCode();
			if (codeRetour == -1) {
				codeRetour = null;
			}
			return codeRetour;
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0022 - Probleme lors de la lecture du code de la reponse HTTP. [urlConnection:"
					+ urlConnection + "]", e, urlConnection);
			throw new ConnectionException("Probleme lors de la lecture du code de la reponse HTTP. [urlConnection:"
					+ urlConnection + "]", e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isError4XXor5XX(final Integer responseCode) {
		// Les classes 4XX et 5XX vont de 400 &agrave; 599.
		return responseCode != null && responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && responseCode <= 599;
	}

	/**
	 * {@inheritDoc}
	 */
	public InputStreamReader getInputStreamReader() throws ConnectionException {
		InputStreamReader inputStreamReader = null;
		try {
			// No charset is passed, so the reader decodes with the platform default.
			// getInputStream connects if needed and throws IOException on HTTP error codes, which
			// is wrapped here.
			inputStreamReader = new InputStreamReader(new BufferedInputStream(this.urlConnection.getInputStream()));
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0023 - Probleme de lecture de la reponse", e);
			throw new ConnectionException("Probleme de lecture de la reponse", e);
		}
		return inputStreamReader;
	}

	/**
	 * {@inheritDoc}
	 */
	public DataInputStream getDataInputStream() throws ConnectionException {
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream(new BufferedInputStream(this.urlConnection.getInputStream()));
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0027 - Probleme de lecture du data de la reponse http", e);
			throw new ConnectionException("Probleme de lecture du data de la reponse http", e);
		}
		return dataInputStream;
	}

	/**
	 * {@inheritDoc}
	 */
	public DataOutputStream getDataOutputStream() throws ConnectionException {
		DataOutputStream dataOutputStream = null;
		try {
			// Opening the output stream connects, so every request property must already be set.
			// The caller has to flush and close the buffered stream before the response is read.
			dataOutputStream = new DataOutputStream(new BufferedOutputStream(this.urlConnection.getOutputStream()));
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0040 - Probleme de lecture du data de la requete http", e);
			throw new ConnectionException("Probleme de lecture du data de la requete http", e);
		}
		return dataOutputStream;
	}

	/**
	 * {@inheritDoc}
	 */
	public void defineHeaders(final Map<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * Méthode permettant d'ajouter des entetes personnalisées.
	 */
	protected void addCustomHeader() {
		// Does nothing when there is no connection or no header map. It must run before the
		// connection opens, because setRequestProperty rejects changes after that.
		if (urlConnection != null && headers != null) {
			for (final Map.Entry<String, String> entry : headers.entrySet()) {
				urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Méthode permettant d'ajouter les headers nécessaires au multipart.
	 */
	private void addHeaderMultipart() {
		if (urlConnection != null) {
			// Output has to be enabled before getOutputStream is called, and with it
			// HttpURLConnection sends POST instead of GET. The "Method" property is only an extra
			// header and does not set the request method.
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestProperty("Method", RequestMethodEnum.POST.name());
			urlConnection.setRequestProperty("Host", urlConnection.getURL().getHost());
			// Going through getBoundary fills the field that writeMultipartInRequest later reads
			// directly.
			urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + this.getBoundary());
			urlConnection.setRequestProperty("Connection", TypeConnectionEnum.CLOSE.name());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void sendFile(final List<URL> listUrl) throws ConnectionException, FileException {
		if (listUrl != null) {
			// Headers come first because getDataOutputStream opens the connection, and after that
			// request properties can no longer be set.
			addHeaderMultipart();

			// ecriture du multipart dans le flux de la requete
			writeMultipartInRequest(listUrl, getDataOutputStream());

			// Only 200 counts as success. Any other code, including other 2XX codes, or a missing
			// code, disconnects and then throws.
			final Integer responseCode = getResponseCode();
			if (responseCode != null && responseCode == HttpURLConnection.HTTP_OK) {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
						"Le transfert des fichiers s'est correctement deroule " + listUrl);
				disConnect();
			} else {
				WlSignerLog.log("WLS-TOO-0026 - Erreur d'envoi des fichiers vers le serveur [responseCode:"
						+ responseCode + ", listUrl:" + listUrl + "]", responseCode, listUrl);
				disConnect();
				throw new ConnectionException("Erreur d'envoi des fichiers vers le serveur [responseCode:"
						+ responseCode + ", listUrl:" + listUrl + "]");
			}
		} else {
			WlSignerLog.log("WLS-TOO-0037 - La liste des fichiers \u00e0 ajouter au multipart est null");
			throw new FileException("La liste des fichiers \u00e0 ajouter au multipart est null");
		}
	}

	/**
	 * Méthode permettant d'écrire le multipart dans le flux de la requette.
	 * 
	 * @param listUrl
	 *            Liste des fichiers etre envoyes.
	 * @param dataOutputStream
	 *            le flux de ecriture de la requette.
	 * @throws ConnectionException
	 */
	private void writeMultipartInRequest(final List<URL> listUrl, final DataOutputStream dataOutputStream)
			throws ConnectionException, FileException {
		try {
			final MultiPartFormDataBody multiPartFormDataBody = MultiPartFormDataBody.getInstance();
			final List<FileItem> listFileItem = multiPartFormDataBody.buildListFileItem(listUrl);

			if (listFileItem != null) {
				// This relies on addHeaderMultipart having run first, because the boundary field
				// is read directly and would otherwise be null.
				multiPartFormDataBody.createMultiPart(dataOutputStream, listFileItem, this.boundary);
			} else {
				// A null item list is only logged. The stream is still flushed and closed below,
				// so the request goes out with no parts.
				WlSignerLog.log("WLS-TOO-0042 - La liste des fichiers est null");
			}

			// Fermerture du dataOutputStream
			dataOutputStream.flush();
			// Closing pushes out the buffered body, which has to be complete before sendFile reads
			// the response code.
			dataOutputStream.close();
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0041 - Erreur d'ecriture du multipart dans le flux de la requete", e);
			throw new ConnectionException("Erreur d'ecriture du multipart dans le flux de la requete", e);
		}
	}

	/**
	 * URI de l'url, pour l'ouverture de la connexion.
	 * 
	 * @param url
	 *            l'url
	 * @return l'url telle quelle si elle est deja encodee ; sinon le constructeur a plusieurs arguments de l'URI
	 *         encode les caracteres interdits (un espace du chemin devient %20), un port a -1 restant non precise.
	 * @throws URISyntaxException
	 *             l'url ne peut pas etre encodee
	 */
	protected static URI toURI(final URL url) throws URISyntaxException {
		try {
			// Succeeds when the URL is already a valid URI, so an encoded URL is not encoded a
			// second time.
			return url.toURI();
		} catch (final URISyntaxException e) {
			return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
					url.getQuery(), url.getRef());
		}
	}
}

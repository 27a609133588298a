package net.drarimex.wls.wlsigner.tools.connection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

import net.drarimex.wls.wlsigner.tools.file.FileException;

/**
 * Interface uniformisant le comportement des connexions.
 * 
 */
public interface Connection {

	/**
	 * Initialisation de la connexion.
	 * 
	 * @param urlP
	 *            URL de connexion.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	void connect(final URL urlP) throws ConnectionException;

	/**
	 * Initialisation de la connexion Le path sur la librairie SmartCard est
	 * ajoute.
	 * 
	 * @param urlP
	 *            URL de connexion.
	 * @param pathP11Lib
	 *            Path vers la librairie SmartCard.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	void connect(final URL urlP, final String pathP11Lib) throws ConnectionException;

	/**
	 * Initialisation du proxy.
	 * 
	 * @param proxyHost
	 *            proxy host
	 * @param proxyPort
	 *            proxy port
	 */
	void defineProxy(String proxyHost, String proxyPort);

	/**
	 * Permet de configurer les headers à envoyer dans la requette
	 * 
	 * @param headers
	 *            entetes
	 */
	void defineHeaders(Map<String, String> headers);

	/**
	 * Recuperation de la taille du contenu.
	 * 
	 * @return Long taille du contenu de la requete.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	Long getContentLength() throws ConnectionException;

	/**
	 * Recuperation du type d'encodage du contenu.
	 * 
	 * @return String typee de l'encodage de la requete.
	 */
	String getContentEncoding();

	/**
	 * Recuperation du type de contenu.
	 * 
	 * @return String type de contenu de la requete.
	 */
	String getContentType();

	/**
	 * Recuperation du header
	 * 
	 * @return Header
	 */
	Map<String, List<String>> getHeader();

	/**
	 * Recuperation du retour de la requete.
	 * 
	 * @return Integer code de retour de la requete.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	Integer getResponseCode() throws ConnectionException;

	/**
	 * Indique si le code de la r&eacute;ponse HTTP est une erreur client ou serveur.
	 * 
	 * @param responseCode
	 *            code de la r&eacute;ponse HTTP.
	 * @return true si le code est compris entre 400 et 599.
	 */
	boolean isError4XXor5XX(Integer responseCode);

	/**
	 * Obtention d'un flux caracteres de la requete.
	 * 
	 * @return InputStreamReader flux caracteres de la requete.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	InputStreamReader getInputStreamReader() throws ConnectionException;

	/**
	 * Obtention d'un flux data de la requete.
	 * 
	 * @return DataInputStream flux data de la requete.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	DataInputStream getDataInputStream() throws ConnectionException;

	/**
	 * Obtention d'un flux data de la requete.
	 * 
	 * @return DataOutputStream flux data de la requete.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	DataOutputStream getDataOutputStream() throws ConnectionException;

	/**
	 * Envoi les fichiers a la servlette d'upload du serveur.
	 * 
	 * @param listUrl
	 *            Liste des urls des fichiers.
	 * @throws FileException
	 *             Exception de FileException.
	 * @throws ConnectionException
	 *             Exception de connectionException.
	 */
	void sendFile(List<URL> listUrl) throws ConnectionException, FileException;

	/**
	 * Deconnecte la connexion.
	 */
	void disConnect();
}

package net.drarimex.wls.wlsigner.tools;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

import net.drarimex.wls.wlsigner.tools.connection.Connection;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionController;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionHttpException;
import net.drarimex.wls.wlsigner.tools.file.FileException;
import net.drarimex.wls.wlsigner.tools.file.ProtocolEnum;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

/**
 * The java.net.URL constructors used below are deprecated in recent JDKs.
 */
@SuppressWarnings("deprecation")
public class WlSignerFile {

	/**
	 * Chunk size shared by every copy and read loop in this class.
	 */
	private static final int BUFFER_SIZE = 4096;
	
	/**
	 * Collecte le nom d'un fichier d'une URL
	 * @param urlFile Une URL.
	 * @return Le nom du fichier extrait à partir de l'URL.
	 */
	public static String getFileName(URL urlFile) {

		File fileUrl = new File(urlFile.getPath());		
		return fileUrl.getName();
		
	}
	
	/**
	 * Collecte le nom d'un fichier d'une URL sans extension
	 * @param urlFile Une URL.
	 * @return Le nom du fichier extrait à partir de l'URL.
	 */
	public static String getFileNameWhithoutExtension(URL urlFile) {

		File fileUrl = new File(urlFile.getPath());
		int indexDot = -1;
		String nameFile = fileUrl.getName();
		
		if (fileUrl != null) {
			// Only the last dot counts: "report.tar.gz" gives "report.tar", and ".profile" gives
			// an empty name.
			indexDot = nameFile.lastIndexOf(".");
		}
		if (indexDot >= 0) {
			nameFile = nameFile.substring(0,indexDot);
		}
		
		return nameFile;
	}	

	/**
	 * Permet de copier un fichier vers un autre
	 * @param pathSource Le chemin du fichier à copier
	 * @param pathDestination La destination de la copie du fichier
	 * @throws FileException Une exception est lancée en cas de problème.
	 */
	public static void copyFile(String pathSource, String pathDestination) throws FileException {
		
		copyFile(new File(pathSource), new File(pathDestination));
	}
	
	/**
	 * Permet de copier un fichier vers un autre
	 * @param source Le fichier à copier
	 * @param destination La destination de la copie du fichier
	 * @throws FileException Une exception est lancée en cas de problème.
	 */
	public static void copyFile(File source, File destination) throws FileException {
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		byte[] oBuffer;
		int iNbByte = 0;
		try {
			// A directory destination receives the file under the source's own name.
			if(destination.isDirectory()) {
				destination = new File(destination, source.getName());
			}
			fileInputStream = new FileInputStream(source);
			// An existing destination is truncated and overwritten. A failure partway leaves a
			// partial destination file.
			fileOutputStream = new FileOutputStream(destination);

			oBuffer = new byte[BUFFER_SIZE];
			while ((iNbByte = fileInputStream.read(oBuffer)) > 0) {
				fileOutputStream.write(oBuffer, 0, iNbByte);
			}
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0030 - Problème de copy de fichier [source:" + source.getAbsolutePath() + ", destination:" + destination.getAbsolutePath() + "]", e, source , destination);
			throw new FileException("Problème de copy de fichier [source:" + source.getAbsolutePath() + ", destination:" + destination.getAbsolutePath() + "]", e);
		} finally {

			// Fermeture des stream
			try {				
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				WlSignerLog.log("WLS-TOO-0031 - Problème de fermeture des streams de fichier [source:" + source.getAbsolutePath() + ", destination:" + destination.getAbsolutePath() + "]", e, source , destination);
				throw new FileException("Problème de fermeture des streams de fichier [source:" + source.getAbsolutePath() + ", destination:" + destination.getAbsolutePath() + "]", e);
			}
		}

	}
	
	/**
	 * Permet de supprimer un fichier
	 * @param fichier le fichier à supprimer
	 * @return Retourne vrai si la suppression c'est bien passée est false dans le cas contraire
	 * @throws FileException Une exception est lancé en cas de problème.
	 */
	public static boolean deleteFile(File fichier) throws FileException {
		boolean result = false;
			
		// A missing file returns false without an error. A delete that returns false, for example
		// on a non-empty directory, is also reported only through the result.
		if(fichier.exists()) {
			try{
				result = fichier.delete();
			} catch (SecurityException e) {
				WlSignerLog.log("WLS-TOO-0032 - Problème de suppression de fichier [file:" + fichier + "]", e, fichier);
				throw new FileException("Problème de suppression de fichier [file:" + fichier + "]", e);
			}
		}
		
		return result;
		
	}

	/**
	 * Permet de supprimer un fichier
	 * @param fichier Le chemin du fichier à supprimer
	 * @return Retourne vrai si la suppression c'est bien passée est false dans le cas contraire
	 * @throws FileException Une exception est lancé en cas de problème.
	 */	
	public static boolean deleteFile(String fichier) throws FileException {
					
		return deleteFile(new File(fichier));
		
	}
	
	/**
	 * Permet de savoir si un fichier existe
	 * @param fichier Le chemin du fichier
	 * @return vrai si le fichier existe false dans le cas contraire
	 */
	public static boolean isFileExists(String fichier) {
		boolean result = false;
		File fileExists = new File(fichier);
		
		if(fileExists.exists()) {
			result = true;
		}
	
		return result;
		
	}
	
	/**
	 * Permet de savoir si on peut ecrire dans un fichier
	 * @param fichier Le chemin du fichier
	 * @return vrai si le fichier peut être ecrit false dans le cas contraire
	 */
	public static boolean isFileCanWrite(String fichier) {
		boolean result = false;
		File fileCanWrite = new File(fichier);
		
		// canWrite returns false for a path that does not exist.
		if(fileCanWrite.canWrite()) {
			result = true;
		}
	
		return result;

	}
	
	/**
	 * Permet de savoir si l'on peut lire un fichier
	 * @param fichier Le chemin du fichier
	 * @return vrai si le fichier peut être lu false dans le cas contraire
	 */
	public static boolean isFileCanRead(String fichier) {
		boolean result = false;
		File fileCanRead = new File(fichier);
		
		// canRead returns false for a path that does not exist.
		if(fileCanRead.canRead()) {
			result = true;
		}
	
		return result;
		
	}
		
	/**
	 * Permet de déplacer un fichier
	 * @param source Le fichier à déplacer
	 * @param destination La destination du déplacement du fichier
	 * @throws FileException Une exception est lancée en cas de problème.
	 */
	public static void moveFile(File source, File destination) throws FileException {
		// The copy finishes before the source is removed. If the delete returns false, the source
		// stays and no error is raised.
		copyFile(source, destination);
		deleteFile(source);
	}
	
	/**
	 * Permet de déplacer un fichier
	 * @param pathSource le chemin du fichier à déplacer
	 * @param pathDestination La destination du déplacement du fichier
	 * @throws FileException Une exception est lancée en cas de problème.
	 */
	public static void moveFile(String pathSource, String pathDestination) throws FileException {
		
		moveFile(new File(pathSource), new File(pathDestination));
		
	}
	
	/**
	 * Permet de constuire une URL de fichier
	 * @param fileName Le path du fichier 	 
	 * @return Une instance de URL 
	 */
	public static URL buildFileURL(String fileName) throws FileException {
		URL urlFile = null;		
		
		try {
			// getPath() of the resulting URL returns fileName as given, which is how callers get
			// the local path back.
			urlFile = new URL("file", "localhost", fileName);
		} catch (MalformedURLException e) {
			WlSignerLog.log("WLS-TOO-0045 - L'url n'est pas correctement forme [file:" + fileName + "]", fileName);
			throw new FileException("L'url n'est pas correctement forme [file:" + fileName + "]", e);
		}
		
		return urlFile;
	}
	
	/**
	 * Permet d'extraire le type de fichier
	 * @param fileName Le nom du fichier	 
	 * @return le type du fichier
	 */
	public static TypeFileEnum getFormat(String fileName) {

		// Extraction l'extension du fichier
		String extensionFichier = getFileExtension(fileName);
		// Construction du type de fichier
		TypeFileEnum typeFileEnum = TypeFileEnum.findTypeFileEnumByExtension(extensionFichier);
		
		return typeFileEnum;
	}
	
	/**
	 * Retourne l'extension du fichier en minuscules
	 *
	 * @param filename le nom du fichier
	 * @return l'extension du fichier
	 */
	public static String getFileExtension(String filename) {
		String extension = null;
		int index = -1;
		
		if(filename != null) {
			// The dot is searched in the whole path, so "dir.v2/file" gives "v2/file". A null or
			// dot-less name leaves the extension null before lowercasing.
			index = filename.lastIndexOf(".");
		} 
		if (index >= 0) {
			extension = filename.substring(index + 1);
		}
		
		return WlSignerString.getStringLowerCase(extension);
		
	}
	
	/**
	 * Permet de connaitre si le résultat du checksum est égal à sa valeur adler32
	 * @param pathFichier un PathFichier
	 * @param valAdler le checksum en adler32
	 * @return un boolean
	 */
	public static boolean checkAdler(String pathFichier, Long valAdler) {
		return checkAdler(new File(pathFichier), valAdler);
	}
	
	/**
	 * Permet de connaitre si le résultat du checksum est égal à sa valeur adler32
	 * @param fichier un fichier binaire
	 * @param valAdler32 le checksum en adler32
	 * @return un boolean
	 */
	public static boolean checkAdler(File fichier, Long valAdler32) {
		boolean checkOk = false;
		Long adler32Calculer = valAdler32(fichier);
		if (adler32Calculer != null && valAdler32 != null) {
			// Expected and computed values compare as Long objects, so the caller must pass a Long
			// with the same unsigned value. A null expected value, or a file that cannot be read,
			// gives false.
			if(valAdler32(fichier).equals(valAdler32)) {
				checkOk = true;
			}
		} 
		return checkOk;
	}
	
	/**
	 *  Permet de definir le checkSum Adler32 d'un fichier
	 * @param cheminFichier Le chemin du fichier
	 * @return la valeur de checkSum <code>Adler32</code> 
	 */
	public static Long valAdler32(String cheminFichier) {
		return valAdler32(new File(cheminFichier));
	}
	

	/**
	 *  Permet de definir le checkSum Adler32 d'un fichier
	 * @param fichier Le fichier binaire
	 * @return la valeur de checkSum <code>Adler32</code> 
	 */
	public static Long valAdler32(File fichier) {
		Long fichierChecksum = null;
		FileInputStream fileStream; 
		try { 
			// Directories and missing paths give null instead of an exception. The stream opened
			// here is closed by the InputStream overload.
			if (fichier.isFile()) {	
				fileStream = new FileInputStream(fichier);
				fichierChecksum = valAdler32(fileStream);
			} else {
				WlSignerLog.log("WLS-TOO-0011 - Ce n'est pas un fichier ", fichier.getPath());
			}
		} catch (SecurityException e) {
			WlSignerLog.log("WLS-TOO-0012 - Exception liée à la securité du fichier a tester", e);
		} catch (FileNotFoundException e) {
			WlSignerLog.log("WLS-TOO-0013 - Le fichier n'existe pas ", e, fichier.getPath());
		}
		return fichierChecksum;
	}

	/**
	 * Permet de définir le checkSum Adler32 d'un flux binaire
	 * @param inputStream le flux binaire, fermé après lecture
	 * @return la valeur de checkSum <code>Adler32</code>
	 */
	public static Long valAdler32(InputStream inputStream) {
		Long fichierChecksum = null;
		CheckedInputStream checkedFileStream;
		try {
			checkedFileStream = new CheckedInputStream(inputStream, new Adler32());
			byte[] buffer = new byte[BUFFER_SIZE];
			while (checkedFileStream.read(buffer) > -1);
			checkedFileStream.close();			
			// The checksum is read after close, which CheckedInputStream allows. The value is an
			// unsigned 32-bit number held in a long, so it falls between 0 and 4294967295. An
			// empty input gives 1.
			fichierChecksum = checkedFileStream.getChecksum().getValue();
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0013 - Erreur d'entree/sortie", e);
		}

		return fichierChecksum;
	}
	
	/**
	 * Permet de lister les fichiers d'un répertoire par rapport à un masque
	 * @param pathDirectory Un path sur un répertoire
	 * @param masque Le masque à respecter
	 * @return une liste de fichier.
	 */
	public static List<File> listDirectoryWithMask(String pathDirectory, String masque) {
		//Initialisation des variables
		List<File> listOfDirectory = null;
		FileFilter filenameFilter = null;		
		String[] nameOfFiles = null;
		
		// Returns null, not an empty list, when the directory is missing.
		if(!WlSignerDirectory.isDirectoryExistant(pathDirectory)) {
			return null;
		} 
		
		File directory = new File(pathDirectory);
		
		// Si il y a un masque
		if(masque != null ){
			// Utilisation d'un filtre sur le masque
			filenameFilter = new FileFilter(masque);
			nameOfFiles = directory.list(filenameFilter);
		} else {
			// On liste tout le répertoire.
			nameOfFiles = directory.list();
		}
		
		// Returns null when nothing matches. Subdirectories whose names match are included as
		// well.
		if(nameOfFiles.length > 0) {
			listOfDirectory = new ArrayList<File>();
			
			for(String nameOfFile : nameOfFiles) {
				  // list() returns bare names, so each one is rebuilt under the directory.
				  listOfDirectory.add(new File(new File(pathDirectory), nameOfFile));
			}		
		}
		
		return listOfDirectory;	
	}
	
	/** 
	 * Un filtre interne pour filtrer les fichers sur un masque
	 *
	 */
	private static class FileFilter implements FilenameFilter  {  
        private String masque;  
  
        public FileFilter(String masque) {  
            this.masque = masque;  
        }  
  
        public boolean accept(File directory, String name) {  
        	
        	boolean result = false;
        	
        	// Necessaire dans le cas ou le masque est non approprié.
            try {
            	// masque is a Java regular expression that must match the whole name, not a shell
            	// glob: ".*\\.xml" accepts "a.xml", while "*.xml" is not a valid pattern, so it
            	// throws, gets logged, and every name is rejected.
            	result = name.matches(masque);
            } catch(Exception e) {
            	WlSignerLog.log("WLS-TOO-0005 - Le masque de fichier n'est pas correcte : " + masque + ".", e, masque);
            }  
            return result;  
        }  
	}
	
	/**
	 * Permet d'effectuer le download d'un fichier depuis une url vers une autre url.
	 * @param urlFile Une instance de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param pathLib Le chemin de la librairie PKCS#11, utilisé en HTTPS
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 * @throws ConnectionHttpException Une exception est lancé en cas de probleme http
	 */
	@SuppressWarnings("static-access")
	public static void downloadFile(URL urlFile, URL urlDestination, String pathLib) throws ConnectionException, FileException, ConnectionHttpException {
		
		// This sets a JVM-wide property, so it affects every later connection in the process, not
		// just this download.
		System.setProperty("java.net.useSystemProxies", "true");
		downloadFile(urlFile,urlDestination, null, null, null, pathLib);
		
	}
	
	/**
	 * Permet d'effectuer le download d'un fichier depuis une url vers une autre url.
	 * @param urlFile Une instance de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param headers Les headers sous forme de map <Attribut, Value> à passer lors de la connexion.
	 * @param pathLib Le chemin de la librairie PKCS#11, utilisé en HTTPS
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 * @throws ConnectionHttpException Une exception est lancé en cas de probleme http
	 */
	@SuppressWarnings("static-access")
	public static void downloadFile(URL urlFile, URL urlDestination, Map<String,String> headers, String pathLib) throws ConnectionException, FileException, ConnectionHttpException {

		// Same JVM-wide proxy setting as the simpler overload. No explicit proxy host or port is
		// passed.
		System.setProperty("java.net.useSystemProxies", "true");
		downloadFile(urlFile, urlDestination, headers, null, null, pathLib);

	}
			
	/**
	 * Permet d'effectuer le download d'un fichier depuis une url vers une autre url.
	 * @param urlFile Une instance de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param headers Les headers sous forme de map <Attribut, Value> à passer lors de la connexion.
	 * @param proxyHost Le hostname pour définir le proxy
	 * @param proxyPort Le port pour définir le proxy
	 * @param pathLib Le chemin de la librairie PKCS#11, utilisé en HTTPS
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 * @throws ConnectionHttpException Une exception est lancé en cas de probleme http
	 */
	public static void downloadFile(URL urlFile, URL urlDestination, Map<String,String> headers, String proxyHost, String proxyPort, String pathLib) throws ConnectionException, FileException, ConnectionHttpException {
		Connection connection = null;
		
		if(urlFile == null || urlDestination == null) {
			WlSignerLog.log("WLS-TOO-0036 - La source ou destination n'existe pas [urlFile:" + urlFile + ", urlDestination:" + urlDestination + "]", urlFile, urlDestination);
			throw new FileException("La source ou destination n'existe pas [urlFile:" + urlFile + ", urlDestination:" + urlDestination + "]");
		}
		
		//Le protocol de urlFile
		String procole = urlFile.getProtocol().toUpperCase();
		ProtocolEnum protocolEnum = ProtocolEnum.findProtocolByCode(procole);

		if(protocolEnum != null) {
			switch (protocolEnum) {
			case HTTPS:
				connection = ConnectionController.getInstance().newInstance("HTTPS");
				// Only HTTPS receives the PKCS#11 library path; HTTP always gets null.
				downloadFile(connection, urlFile, urlDestination, headers, proxyHost, proxyPort, pathLib);
				break;
			case HTTP:
				connection = ConnectionController.getInstance().newInstance("HTTP");
				downloadFile(connection, urlFile, urlDestination, headers, proxyHost, proxyPort,null);
				break;
			case FILE:
				// A file: source is copied by path. If the destination path is an existing
				// directory, copyFile appends the source file name to it.
				copyFile(urlFile.getPath(), urlDestination.getPath());
				break;
			// Any other ProtocolEnum value returns without copying anything and without an error.
			default:
				break;
			}
		} else {
			WlSignerLog.log("WLS-TOO-0044 - Le protocole de l'url n'est pas supporter pour le download de fichier " + urlFile, urlFile);
			throw new FileException("Le protocole de l'url n'est pas supporter pour le download de fichier " + urlFile);
		}
		
	}
	
	/**
	 * Permet d'effectuer le download d'un fichier depuis une url vers une autre url.
	 * @param connection Une implementation de l'interface Connection. Connection ne peut être null
	 * @param urlFile Une instance de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param headers Les headers sous forme de map <Attribut, Value> à passer lors de la connexion.
	 * @param proxyHost Le hostname pour définir le proxy
	 * @param proxyPort Le port pour définir le proxy
	 * @param pathLib Le chemin de la librairie PKCS#11
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 * @throws ConnectionHttpException Une exception est lancé en cas de probleme http
	 */
	private static void downloadFile(Connection connection, URL urlFile, URL urlDestination, Map<String,String> headers, String proxyHost, String proxyPort, String pathLib) throws ConnectionException, FileException, ConnectionHttpException {
		DataInputStream dataInputStream = null;
		Integer codeReponse = null;
		if(urlDestination != null) {
			
			//Definition du proxy
			connection.defineProxy(proxyHost, proxyPort);
			//Definition des headers
			connection.defineHeaders(headers);
			
			connection.connect(urlFile, pathLib);
			codeReponse = connection.getResponseCode();
	
			// Only exactly 200 writes the destination; other 2xx codes are treated as failures. A
			// null code takes the error branch.
			if(codeReponse != null && codeReponse == HttpURLConnection.HTTP_OK)	{
				dataInputStream = connection.getDataInputStream();
				writeFile(dataInputStream, new File(urlDestination.getPath()));
				connection.disConnect();
			} else {
				// Si le code reponse est different de 200
				WlSignerLog.log("WLS-TOO-0046 - La requete n'a pas repondu ok [codeReponse:" + codeReponse + ", url:" + urlFile + "]", codeReponse, urlFile);
				// The connection is closed before the exception is chosen and thrown, so both
				// exception types leave it disconnected.
				connection.disConnect();
				// An HTTP 4xx or 5xx status is reported separately, carrying only the status code.
				if(connection.isError4XXor5XX(codeReponse)) {
					// Si c'est une requete http error 4xx ou 5xx
					throw new ConnectionHttpException(codeReponse.toString());
				} else {
					// Si c'est une connection error
					throw new ConnectionException("La requete n'a pas repondu ok [codeReponse:" + codeReponse + ", url:" + urlFile + "]");					
				}
			}
		} else {			
			WlSignerLog.log("WLS-TOO-0033 - La destination est null");
			throw new FileException("La destination est null");
		}
		
	}
	
	/**
	 * Permet d'écrire un fichier depuis un input stream
	 * @param dataInputStream L'input stream de tranferts de données.
	 * @param fileDestination Le fichier de destination
	 * @throws FileException Une exception est lancée
	 */
	private static void writeFile(DataInputStream dataInputStream, File fileDestination) throws FileException {
		FileOutputStream fileOutputStream = null;		
		byte[] buffer;
		int nbByte = 0;
		
		try {
			fileOutputStream = new FileOutputStream(fileDestination);
			
			buffer = new byte[BUFFER_SIZE];
			// The loop stops at end of stream. The input stream is not closed here; only the
			// output file is. An existing destination file is overwritten.
			while ((nbByte = dataInputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, nbByte);
			}
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0028 - Probleme d'ecriture du fichier telecharger " + fileDestination, e, fileDestination);
			throw new FileException("Probleme d'ecriture du fichier telecharger", e);
		} finally {
			closeOutputStream(fileOutputStream);
		} 
		
	}
	
	/**
	 * Permet d'écrire ligne par ligne le contenu d'un reader dans un fichier
	 * @param inputStreamReader Le reader du contenu à écrire.
	 * @param urlDestination L'url de destination du fichier
	 * @throws FileException Une exception est lancée
	 */
	public static void writeFile(InputStreamReader inputStreamReader, URL urlDestination) throws FileException {
		BufferedReader bufferedReader = null;		
		FileWriter fileWriter = null;
		String curLine;
		String returnLine = "\n";
		
		try {
			bufferedReader = new BufferedReader(inputStreamReader);
			// File(URI) needs an absolute, hierarchical file: URI, so only a file: destination URL
			// works here.
			fileWriter = new FileWriter(new File(urlDestination.toURI()));
		
			// Every line is rewritten with "\n", so "\r\n" endings become "\n" and a last line
			// without a terminator gains one. The FileWriter uses the platform default charset.
			while ((curLine = bufferedReader.readLine()) != null) {
				fileWriter.write(curLine);
				fileWriter.write(returnLine);
			}
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0028 - Probleme d'ecriture du fichier telecharger " + urlDestination, e, urlDestination);
			throw new FileException("Probleme d'ecriture du fichier telecharger", e);
		} catch (URISyntaxException e) {
			WlSignerLog.log("WLS-TOO-0029 - L'url n'est pas correcte [urlDestination:" + urlDestination + "]", e, urlDestination);
			throw new FileException("L'url n'est pas correcte [urlDestination:" + urlDestination+ "]", e);
		} finally {
			if(fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}			
		}
		
	}
	
	/**
	 * Permet d'effectuer l'upload de fichiers vers une url.
	 * @param listUrlFile Une List d'instances de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param headers Les headers à passer lors de la connexion.
	 * @param pathLib Le chemin de la librairie PKCS#11, utilisé en HTTPS
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 */
	@SuppressWarnings("static-access")
	public static void uploadFile(List<URL> listUrlFile, URL urlDestination, Map<String,String> headers, String pathLib) throws ConnectionException, FileException {
		
		// JVM-wide setting, as in downloadFile; the upload then runs without an explicit proxy
		// host or port.
		System.setProperty("java.net.useSystemProxies", "true");
		uploadFile(listUrlFile, urlDestination, headers, null, null, pathLib);
				
	}
	
	/**
	 * Permet d'effectuer l'upload de fichiers vers une url.
	 * @param listUrlFile Une List d'instances de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param headers Les headers de la requête
	 * @param proxyHost Le hostname pour définir le proxy
	 * @param proxyPort Le port Pour définir le proxy
	 * @param pathLib Le chemin de la librairie PKCS#11, utilisé en HTTPS
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 */
	public static void uploadFile(List<URL> listUrlFile, URL urlDestination, Map<String,String> headers, String proxyHost, String proxyPort, String pathLib) throws ConnectionException, FileException {
		Connection connection = null;
		
		if(listUrlFile == null || urlDestination == null) {
			WlSignerLog.log("WLS-TOO-0035 - La source ou destination n'existe pas [listUrlFile:" + listUrlFile + ", urlDestination:" + urlDestination + "]");
			throw new FileException("La source ou destination n'existe pas [listUrlFile:" + listUrlFile + ", urlDestination:" + urlDestination + "]");
		}
		
		//Le protocol de urlDestination
		String protocol = urlDestination.getProtocol().toUpperCase();
		ProtocolEnum protocolEnum = ProtocolEnum.findProtocolByCode(protocol);
		
		if(protocolEnum != null) {
			switch (protocolEnum) {
			case HTTPS:
				connection = ConnectionController.getInstance().newInstance("HTTPS");
				uploadFile(connection, listUrlFile, urlDestination, headers, proxyHost, proxyPort, pathLib);
				break;
			case HTTP:
				connection = ConnectionController.getInstance().newInstance("HTTP");
				uploadFile(connection, listUrlFile, urlDestination, headers, proxyHost, proxyPort, null);
				break;
			case FILE:
				// Each source is copied under its own name into the destination directory. The
				// existence check runs before every copy, so a failure partway leaves the earlier
				// copies in place. An empty list copies nothing.
				for(URL url : listUrlFile) {
					if(WlSignerDirectory.isDirectoryExistant(urlDestination.getPath())) {
						copyFile(url.getPath(), urlDestination.getPath());
					} else {
						WlSignerLog.log("WLS-TOO-0050 - La destination n'existe pas [urlDestination:" + urlDestination + "]", urlDestination);
						throw new FileException("La destination n'existe pas [urlDestination:" + urlDestination + "]");
					}
					
				}
				break;
			default:
				break;
			}			
		} else {
			WlSignerLog.log("WLS-TOO-0043 - Le protocole de l'url n'est pas supporter pour l'upload de fichier [urlDestination:" + urlDestination + "]", urlDestination);
			throw new FileException("Le protocole de l'url n'est pas supporter pour l'upload de fichier [urlDestination:" + urlDestination + "]");
		}
		
	}
	

	/**
	 * Permet d'effectuer l'upload de fichiers vers une url.
	 * @param connection Une implementation de l'interface Connection. Ne fait rien si null
	 * @param listUrlFile Une List d'instances de URL. Ne peut être null
	 * @param urlDestination Une instance de URL. Ne peut être null
	 * @param headers Les headers de la requête.
	 * @param proxyHost Le hostname pour définir le proxy
	 * @param proxyPort Le port Pour définir le proxy
	 * @param pathLib Le chemin de la librairie PKCS#11
	 * @throws ConnectionException Une exception est lancé en cas de problème
	 * @throws FileException Une exception est lancé en cas de problème
	 */
	private static void uploadFile(Connection connection, List<URL> listUrlFile, URL urlDestination, Map<String,String> headers, String proxyHost, String proxyPort, String pathLib) throws ConnectionException, FileException {
		
		// A null connection makes the upload a silent no-op.
		if(connection != null) {		
			// Definition du proxy
			connection.defineProxy(proxyHost, proxyPort);
			// Definition des headers
			connection.defineHeaders(headers);
			// Connection au serveur.
			connection.connect(urlDestination, pathLib);			
			// Emission des fichiers
			connection.sendFile(listUrlFile);

			connection.disConnect();
		}

	}
	
	/**
	 * Permet de récupérer la longeur d'un fichier
	 * @param url L'URL du fichier
	 * @param headers Les Headers 	 
	 * @param pathLib Le chemin de la librairie PKCS#11, utilisé en HTTPS
	 * @return La longueur du fichier 
	 */
	public static Long getLengthFile(URL url, Map<String,String> headers, String pathLib) throws ConnectionException, FileException {
		Connection connection = null;
		Long lengthFile = null;

		if(url != null) {
			//Le protocol de l'url
			String protocol = url.getProtocol().toUpperCase();
			ProtocolEnum protocolEnum = ProtocolEnum.findProtocolByCode(protocol);
			
			if(protocolEnum != null) {
				switch (protocolEnum) {
				case HTTPS:
					connection = ConnectionController.getInstance().newInstance("HTTPS");
					lengthFile = getLengthFile(connection, url, headers, pathLib);
					break;
				case HTTP:
					connection = ConnectionController.getInstance().newInstance("HTTP");
					lengthFile = getLengthFile(connection, url, headers, null);
					break;
				case FILE:
					File file = new File(url.getPath());
					// For a file: URL, File.length returns 0 for a missing file rather than
					// failing.
					lengthFile = file.length();
					break;
				default:
					break;
				}
			} else {
				WlSignerLog.log("WLS-TOO-0025 - Le protocole de l'url n'est pas supporter pour le calcul de la longueur d'un fichier [url:" + url + "]", url);
				throw new FileException("Le protocole de l'url n'est pas supporter pour le calcul de la longueur d'un fichier [url:" + url + "]");
			}
		} else {
			WlSignerLog.log("WLS-TOO-0024 - L'url n'est pas définie [url:null]");
			throw new FileException("l'url n'est pas définie [url:null]");
		}

		return lengthFile;
	}
	
	/** 
	 * Permet de récupérer la longeur d'un fichier
	 * @param connection Une implementation de l'interface Connection. Ne fait rien si null
	 * @param url L'URL du fichier
	 * @param headers Les Headers 	 
	 * @param pathLib Le chemin de la librairie PKCS#11
	 * @return La longueur du fichier 
	 */
	private static Long getLengthFile(Connection connection, URL url, Map<String,String> headers, String pathLib) throws ConnectionException {
		Long lengthFile = null;
		Integer codeReponse = null;
		
		// Unlike the download path, no proxy is defined here, so only system proxy settings apply.
		if(connection != null) {
			//Definition des headers
			connection.defineHeaders(headers);
			connection.connect(url, pathLib);
			codeReponse = connection.getResponseCode();
			
			// Anything other than exactly 200, including a null code, disconnects and throws
			// before the length is read.
			if(codeReponse == null || codeReponse != HttpURLConnection.HTTP_OK) {
				WlSignerLog.log("WLS-TOO-0047 - Impossible d'établir la connection avec le serveur [codeReponse:" + codeReponse + ", url:" + url + "]", codeReponse, url);
				connection.disConnect();
				throw new ConnectionException("Impossible d'établir la connection avec le serveur [codeReponse:" + codeReponse + ", url:" + url + "]");
			}
			lengthFile = connection.getContentLength();
			connection.disConnect();
		}

		return lengthFile;
	}
	
	/**
	 * Cette methode va permettre de convertir une URL en ByteArrayOutputStream
	 * @param urlFile Une URL d'un fichier binaire
	 * @return Un objet ByteArrayOutputStream contenant le code binaire
	 * @throws FileException Une exception est lancée
	 */
	public static ByteArrayOutputStream convertURIToByteArrayOutputStream(URL urlFile) throws FileException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		FileInputStream fileInputStream = null;
		int bytesRead;
		byte[] buffer;
		int bufferSize;
		int bytesAvailable;
		
		try {
			
			fileInputStream = new FileInputStream(new File(urlFile.getFile()));

			// The buffer is sized from available(), so a file that reports 0 bytes available gets
			// a zero-length buffer and produces an empty result.
			bytesAvailable = fileInputStream.available();
			bufferSize = Math.min(bytesAvailable, BUFFER_SIZE);
			buffer = new byte[bufferSize];
	   
			bytesRead = fileInputStream.read(buffer, 0, bufferSize);
	   
			while (bytesRead > 0) {
				// With a 10000-byte local file, available() gives chunk sizes of 4096, 4096 and
				// 1808, then 0. A read of length 0 returns 0, which ends the loop.
				outStream.write(buffer, 0, bufferSize);
				bytesAvailable = fileInputStream.available();
				bufferSize = Math.min(bytesAvailable, BUFFER_SIZE);
				bytesRead = fileInputStream.read(buffer, 0, bufferSize);
			}
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0039 - Erreur de traitement sur le fichier " + urlFile, e, urlFile.getPath());
			throw new FileException("Erreur de traitement sur le fichier " + urlFile);
		} finally {
			closeInputStream(fileInputStream);
		}
		
		return outStream;
	}
	
	/**
	 * Cette methode va permettre de convertir un InputStream en ByteArrayInputStream
	 * @param inputStream Un InputStream d'un fichier binaire
	 * @return Un objet ByteArrayInputStream contenant le code binaire
	 * @throws FileException Une exception est lancée
	 */
	public static ByteArrayInputStream convertInputStreamToByteArrayInputStream(InputStream inputStream) throws FileException {
		DataInputStream dataInputStream = null;
		byte[] buffer;
		int nbByte = 0;
		ByteArrayInputStream byteArrayInputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		
		try {
			dataInputStream = new DataInputStream(new BufferedInputStream(inputStream));
			byteArrayOutputStream = new ByteArrayOutputStream();
			
			buffer = new byte[BUFFER_SIZE];
			while ((nbByte = dataInputStream.read(buffer)) > 0) {
				byteArrayOutputStream.write(buffer, 0, nbByte);
			}
			// The whole stream is held in memory. The caller's stream is read to its end and is
			// not closed; closing a ByteArrayOutputStream has no effect.
			byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0055 - Erreur de lecture du inputStream " + inputStream, e, inputStream);
			throw new FileException("Erreur de lecture du inputStream " + inputStream);
		} finally {
			closeOutputStream(byteArrayOutputStream);
		}
		return byteArrayInputStream;
	}
	
	/**
	 * Permet de cloner un inputstream
	 * @param inputStream l'inputStream à cloner
	 * @return l'inputstream cloner
	 * @throws FileException Une exception est lancée
	 */
	public static InputStream cloneInputStream(InputStream inputStream) throws FileException {
		DataInputStream dataInputStream = null;
		byte[] buffer;
		int nbByte = 0;
		ByteArrayInputStream byteArrayInputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		
		try {
			// This consumes the source stream, so afterwards only the returned copy still holds
			// the data.
			dataInputStream = new DataInputStream(new BufferedInputStream(inputStream));
			byteArrayOutputStream = new ByteArrayOutputStream();
			
			buffer = new byte[BUFFER_SIZE];
			while ((nbByte = dataInputStream.read(buffer)) > 0) {
				byteArrayOutputStream.write(buffer, 0, nbByte);
			}
			byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0055 - Erreur de lecture du inputStream " + inputStream, e, inputStream);
			throw new FileException("Erreur de lecture du inputStream " + inputStream);
		} finally {
			closeOutputStream(byteArrayOutputStream);
		}
		return byteArrayInputStream;

	}
	
	/**
	 * Cette methode va permettre de convertir un InputStream en Tableau de byte
	 * @param inputStream Un InputStream d'un fichier binaire
	 * @return Un byte array contenant le fichier binaire
	 * @throws FileException Une exception est lancée
	 */
	public static byte[] convertInputStreamToByteArray(InputStream inputStream) throws FileException {
		DataInputStream dataInputStream = null;
		byte[] buffer;
		int nbByte = 0;
		byte[] byteArray = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		
		try {
			dataInputStream = new DataInputStream(new BufferedInputStream(inputStream));
			byteArrayOutputStream = new ByteArrayOutputStream();
			
			buffer = new byte[BUFFER_SIZE];
			while ((nbByte = dataInputStream.read(buffer)) > 0) {
				byteArrayOutputStream.write(buffer, 0, nbByte);
			}
			byteArray = byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0056 - Erreur de lecture du inputStream " + inputStream, e, inputStream);
			throw new FileException("Erreur de lecture du inputStream " + inputStream);
		} 
		return byteArray;
	}
	
	/**
	 * Cette methode va permettre de communiquer le byte array de contenu d'un fichier grâce à l'url.
	 * @param urlFile L'url d'un fichier binaire
	 * @return Un byte array contenant le fichier binaire
	 * @throws FileException Une exception est lancée
	 */
	public static byte[] getByteArrayOfURL(URL urlFile) throws FileException {
		byte[] byteArray = null;
		FileInputStream fileInputStream = null;
		
		try {
			// getFile keeps any query part of the URL, so "file:/tmp/a.bin?x=1" opens
			// "/tmp/a.bin?x=1". A missing file surfaces as FileException.
			fileInputStream = new FileInputStream(urlFile.getFile());
			byteArray = WlSignerFile.convertInputStreamToByteArray(fileInputStream);
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0054 - Erreur de lecture sur le fichier " + urlFile, e, urlFile);
			throw new FileException("Erreur de lecture sur le fichier " + urlFile);
		} finally {
			closeInputStream(fileInputStream);
		}
		
		return byteArray;
	}

	/**
	 * Cette methode va permettre de communiquer le inputstream de contenu d'un fichier grâce à l'url.
	 * @param urlFile L'url d'un fichier binaire
	 * @return Un InputStream contenant le fichier binaire
	 * @throws FileException Une exception est lancée
	 */
	public static InputStream getInputStreamOfURL(URL urlFile) throws FileException {
		InputStream inputStream = null;
		FileInputStream fileInputStream = null;
		
		try {

			// The file content is fully loaded into memory, so the returned stream does not depend
			// on the file staying open.
			fileInputStream = new FileInputStream(urlFile.getFile());
			inputStream = WlSignerFile.convertInputStreamToByteArrayInputStream(fileInputStream);
		} catch (IOException e) {
			WlSignerLog.log("WLS-TOO-0054 - Erreur de lecture sur le fichier " + urlFile, e, urlFile);
			throw new FileException("Erreur de lecture sur le fichier " + urlFile);
		} finally {
			closeInputStream(fileInputStream);
		}
		
		return inputStream;
	}

	/**
	 * retourne l'URL jusqu'au dernier répertoire, sans le nom du fichier
	 * @param url L'url d'un fichier
	 * @return protocol://host:port/chemin/
	 */
	public static URL getURLWithoutFile(URL url) {

		String path = url.getPath();
		int i = path.lastIndexOf("/");
		if (i != -1) {
			String newPath = path.substring(0, i + 1);
			URL urlNew = null;
			try {
				urlNew = new URL(url.getProtocol(), url.getHost(), url.getPort(), newPath);
			} catch (MalformedURLException e) {
				WlSignerLog.log("WLS-TOO-0045 - L'url n'est pas correctement formée [file:{0}]. " + urlNew, e);
			}
			// Returns null if the rebuilt URL is malformed; a path with no "/" returns the
			// original URL unchanged.
			return urlNew;
		}
		return url;
	}
	
	/**
	 * Permet de fermer un input stream
	 * @param inputStream un InputStream
	 */
	private static void closeInputStream(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * Permet de fermer un output stream
	 * @param outputStream un OuputStream
	 */
	private static void closeOutputStream(OutputStream outputStream) {
		if(outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}
	}
	
}

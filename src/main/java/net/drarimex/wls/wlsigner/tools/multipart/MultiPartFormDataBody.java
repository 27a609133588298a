package net.drarimex.wls.wlsigner.tools.multipart;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.file.FileException;

/**
 * Classe de gestion d'un Multipart Form Data body.
 * 
 * 
 */
public class MultiPartFormDataBody {


	/** les deux tirets */
	private static final String TWOHYPHENS = "--";
	/** Fin de ligne */
	private static final String LINE_END = "\r\n";
	/** L'instance de MultiPartFormDataBody */
	private static MultiPartFormDataBody instance;
	
	/**
	 * The class holds no state; the singleton only provides a shared access point to the methods.
	 */
	private MultiPartFormDataBody(){
		
	}
	
	/**
	 * Récupération de l'instance de MultiPartFormDataBody
	 * 
	 * @return instance
	 */
	public static synchronized MultiPartFormDataBody getInstance() {
		if (instance == null) {
			instance = new MultiPartFormDataBody();
		}
		return instance;
	}
	
	/**
	 * Création du multi part data body.
	 * 
	 * @param dataOutputStream
	 *            : dataOutputStream
	 * @param listFileItem
	 *            : listFileItem
	 * @param boundary
	 *            : boundary
	 * @throws FileException
	 *             : file exception
	 * @throws IOException
	 *             : IO exception
	 */
	public void createMultiPart(DataOutputStream dataOutputStream,
			List<FileItem> listFileItem, String boundary) throws FileException,
			IOException {
		// construction et écriture du corps de la requête
		for (FileItem fileItem : listFileItem) {
			// Each part opens with "--", the boundary and CRLF. The boundary must not occur in any
			// file content.
			dataOutputStream.writeBytes(TWOHYPHENS + boundary
					+ LINE_END);
			// Every part uses the same field name "body". The content type is written on the same
			// header line, after a semicolon.
			dataOutputStream.writeBytes("Content-Disposition: form-data; "
					+ "name=\"body\"; filename=\""
					+ fileItem.getNameFile() + "\"; Content-Type: "
					+ "application/octet-stream" + LINE_END);

			// This empty CRLF line ends the part headers. Without it the file bytes would be read
			// as headers.
			dataOutputStream.writeBytes(LINE_END);

			// le fichier envoyé
			dataOutputStream.write(WlSignerFile.convertURIToByteArrayOutputStream(
					fileItem.getUrlFile()).toByteArray());
			// The whole file is read into memory before it is written. This CRLF separates the
			// content from the next boundary line.
			dataOutputStream.writeBytes(LINE_END);
		}


		// The closing "--boundary--" line is written even for an empty list. A null list throws
		// before anything is written. Nothing is flushed or closed here, so the caller owns the
		// stream.
		dataOutputStream.writeBytes(TWOHYPHENS + boundary + TWOHYPHENS
				+ LINE_END);

	}
	
	/**
	 * Crée une liste de FileItem à partir d'une liste d'url
	 * 
	 * @param listUrl la liste d'url
	 * @return la liste de FileItem sans doublons, null si listUrl est null
	 */
	public List<FileItem>	buildListFileItem(List<URL> listUrl){
		// A null input returns null, and an empty input returns an empty list.
		List<FileItem>	listFileItem=null;
		if(listUrl!=null){
			listFileItem=new ArrayList<FileItem>();
			for (URL url : listUrl) {
				// Duplicates by FileItem.equals are logged and dropped. The first occurrence is
				// kept, and input order is preserved.
				FileItem fileItem=new FileItem(url);
				//Si ce fichier ne viens pas déjà d'étre ajouté à la liste
				if(!fileItemContainsInList(listFileItem, fileItem))
					listFileItem.add(fileItem);
				else
					WlSignerLog.log("WLS-TOO-0038 - Le fichier est déjà présent dans la liste "+url.getPath(), url.getPath());
			}
		}
		return listFileItem;
	}
	
	/**
	 * Recher de la présense de fileItem  à l'intérieur d'une liste de FileItem
	 * @param listFileItem	Liste référence
	 * @param fileItem FileItem à rechercher
	 * @return	true si présent, false sinon
	 */
	private boolean fileItemContainsInList(List<FileItem> listFileItem, FileItem fileItem){
		boolean	contains=false;
		// This is a linear scan with no early exit, so building the list takes quadratic time in
		// the number of URLs.
		for (FileItem unFileItem : listFileItem) {
			if(unFileItem.equals(fileItem))
				contains=true;
		}
		return contains;
	}
}

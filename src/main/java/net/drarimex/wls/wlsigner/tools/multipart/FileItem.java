package net.drarimex.wls.wlsigner.tools.multipart;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerNumerical;
import net.drarimex.wls.wlsigner.tools.WlSignerObject;

/**
 * Fichier item pour un multipart form data body.
 * 
 * 
 */
public class FileItem {

	/**
	 * Nom du fichier
	 */
	private String nameFile;

	/**
	 * Chemin du fichier
	 */
	private String pathFile;

	/**
	 * La longueur du fichier
	 */
	private long lenght;

	/**
	 * La URL du fichier
	 */
	private URL urlFile;

	/**
	 * Constructeur à partir de l'URL du fichier
	 */
	public FileItem(final URL urlFile) {
		// Only the path part of the URL is used, and percent-escapes in it are not decoded. The
		// name, parent and length come from the local file system. For a missing file the length
		// is 0, and for a path with no parent the parent is null.
		File file = new File(urlFile.getFile());
		nameFile = file.getName();
		lenght = file.length();
		pathFile = file.getParent();
		this.urlFile = urlFile;
	}

	/**
	 * Récupération de nameFile
	 * 
	 * @return nameFile
	 */
	public String getNameFile() {
		return nameFile;
	}

	/**
	 * Initialisation de nameFile
	 * 
	 * @param nameFile
	 *            : nameFile à initialiser
	 */
	public void setNameFile(String nameFile) {
		this.nameFile = nameFile;
	}

	/**
	 * Récupération de pathFile
	 * 
	 * @return pathFile
	 */
	public String getPathFile() {
		return pathFile;
	}

	/**
	 * Initialisation de pathFile
	 * 
	 * @param pathFile
	 *            : pathFile à initialiser
	 */
	public void setPathFile(String pathFile) {
		this.pathFile = pathFile;
	}

	/**
	 * Récupération de lenght
	 * 
	 * @return lenght
	 */
	public long getLenght() {
		return lenght;
	}

	/**
	 * Initialisation de lenght
	 * 
	 * @param lenght
	 *            : lenght à initialiser
	 */
	public void setLenght(long lenght) {
		this.lenght = lenght;
	}

	/**
	 * Récupération de urlFile
	 * 
	 * @return urlFile
	 */
	public URL getUrlFile() {
		return urlFile;
	}

	/**
	 * Initialisation de urlFile
	 * 
	 * @param urlFile
	 *            : urlFile à initialiser
	 */
	public void setUrlFile(URL urlFile) {
		this.urlFile = urlFile;
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object object) {
		boolean equals = false;

		if (object instanceof FileItem) {
			FileItem fileItem = (FileItem) object;
			// Equality covers all four fields, including length. The same URL read before and
			// after the file changes size gives two different items.
			if (WlSignerObject.equals(fileItem.getNameFile(), nameFile)
					&& WlSignerObject.equals(fileItem.getPathFile(), pathFile)
					&& WlSignerObject.equals(fileItem.getUrlFile(), urlFile)
					&& fileItem.getLenght() == lenght) {
				equals = true;
			}
		}

		return equals;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// This is the usual 17/31 combination over the same fields as equals. nameFile, pathFile
		// and urlFile are dereferenced, so they must be non-null when hashing.
		int result = WlSignerNumerical.SEVENTEEN.getValue();

		result = WlSignerNumerical.THIRT_ONE.getValue() * result
				+ nameFile.hashCode();
		result = WlSignerNumerical.THIRT_ONE.getValue() * result
				+ pathFile.hashCode();
		// The cast keeps only the low 32 bits of the length.
		result = WlSignerNumerical.THIRT_ONE.getValue() * result
				+ (int) lenght;
		// If the URL cannot become a URI, its term is left out and only an INFO log is written.
		// Equal items share the same URL, so they still hash alike.
		try {
			result = WlSignerNumerical.THIRT_ONE.getValue() * result + urlFile.toURI()
					.hashCode();
		} catch (URISyntaxException e) {
			// cas non attendu
			WlSignerLog
					.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
							"L'url du fichier ne peut pas être transformer en URI ["
									+ e + "]");
		}

		return result;
	}
}

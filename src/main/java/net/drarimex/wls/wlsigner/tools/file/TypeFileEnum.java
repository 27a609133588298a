package net.drarimex.wls.wlsigner.tools.file;

import java.util.ArrayList;
import java.util.List;

/**
 * Types de fichiers gérés par wlSigner.
 * 
 */
public enum TypeFileEnum {
	/** type PDF */
	PDF("application/pdf", "pdf"), 
	/** type XML */
	XML("text/xml", "xml"), 
	/** type TXT */
	TXT("text/plain", "txt", "log"), 
	/** type BMP */
	BMP("image/bmp", "bmp");

	/**
	 * Le type MIME
	 */
	private String typeMime;

	/**
	 * La longueur maximum
	 */
	private long maxLength;

	/**
	 * La liste des extensions
	 */
	private List<String> listExtension;

	/**
	 * Constructeur
	 * 
	 * @param typeMime
	 *            : le type MIME
	 * @param extension
	 *            : la liste des extensions
	 */
	private TypeFileEnum(final String typeMime, final String... extension) {
		this.typeMime = typeMime;
		// The varargs extensions are copied into a mutable list. getExtension returns this list
		// itself, so a caller that adds to it changes the shared enum constant.
		listExtension = new ArrayList<String>();
		for (final String uneExtension : extension) {
			listExtension.add(uneExtension);
		}
		// The limit starts at 0 and changes only through setMaxLength. Each enum constant exists
		// once, so a value set here is seen by every user of that type.
		maxLength = 0;
	}
	
	/**
	 * Récupération de la liste des extensions
	 * 
	 * @return la liste des extensions
	 */
	public List<String> getExtension() {
		return listExtension;
	}


	/**
	 * Récupération du typeMime
	 * 
	 * @return typeMime
	 */
	public String getTypeMime() {
		return typeMime;
	}

	/**
	 * Récupération du maxLength
	 * 
	 * @return maxLength
	 */
	public long getMaxLength() {
		return maxLength;
	}

	/**
	 * Initialisation du maxLength
	 * 
	 * @param maxLength
	 *            : le maxLength à positionner
	 */
	public void setMaxLength(final long maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Récupération de TypeFileEnum par le type mime
	 * 
	 * @param typeMIME
	 *            : le type MIME à tester
	 * @return TypeFileEnum trouvé par son type MIME
	 */
	public static TypeFileEnum findTypeFileEnumByMIMEType(final String typeMIME) {
		for (final TypeFileEnum typeFileEnum : TypeFileEnum.values()) {
			// The comparison is called on the constant's own MIME type and ignores case. A null
			// argument therefore finds no match and returns null instead of throwing.
			if (typeFileEnum.typeMime.equalsIgnoreCase(typeMIME)) {
				return typeFileEnum;
			}
		}
		return null;
	}

	/**
	 * Récupération de TypeFileEnum par l'extension
	 * 
	 * @param extension
	 *            : extension à tester
	 * @return TypeFileEnum trouvé par son extension
	 */
	public static TypeFileEnum findTypeFileEnumByExtension(final String extension) {
		for (final TypeFileEnum typeFileEnum : TypeFileEnum.values()) {
			// Extension matching is exact and case-sensitive, with no leading dot. "log" gives
			// TXT, but "LOG" or ".log" gives null.
			if(typeFileEnum.getExtension().contains(extension)){
				return typeFileEnum;
			}
		}
		return null;
	}

}

package net.drarimex.wls.wlsigner.core.nativelibrary.StdEx;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * Implémentation des String dans la DLL.
 */
public class StdExString extends StdEx {
	/**
	 * Native string handle. This class frees it only in finalize and has no dispose method.
	 */
	private Pointer pString;

	/**
	 * @param pString
	 *            le pointeur
	 */
	public StdExString(Pointer pString) {
		// Takes over an existing handle without copying. Wrapping the same handle in two objects
		// would free it twice.
		this.pString = pString;
	}

	/**
	 * Constructeur
	 * 
	 * @param text
	 *            la chaine native
	 * @throws StdExException
	 *             Une erreur
	 */
	public StdExString(String text) throws StdExException {
		PointerByReference ppString = new PointerByReference();

		// The native call fills ppString. The handle is kept only after checkError succeeds.
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_String_New(text, ppString);
		StdEx.checkError("WLS-COR-0102", err); //$NON-NLS-1$
		pString = ppString.getValue();
	}

	/**
	 * @return la valeur du pointeur
	 */
	public Pointer getPointer() {
		return pString;
	}

	/**
	 * Libération de la ressource à la suppression de l'objet
	 */
	protected void finalize() {
		// Runs when the garbage collector finalizes the object, so the moment of release is not
		// predictable.
		NativeLibrary.getInstance().getNativeMethods().STDEX_String_Free(pString);
	}

	/**
	 * Récupération de la taille
	 * 
	 * @return int
	 * @throws StdExException
	 *             une erreur
	 */
	public int getLength() throws StdExException {
		IntByReference uiLength = new IntByReference();

		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_String_GetLength(pString, uiLength);
		StdEx.checkError("WLS-COR-0103", err); //$NON-NLS-1$
		return uiLength.getValue();
	}

	/**
	 * Récupération à partir de la DLL
	 * 
	 * @param length
	 *            La taille
	 * @return un tableau d'octet
	 * @throws StdExException
	 *             une erreur
	 */
	public byte[] getData(int length) throws StdExException {
		// The caller gives the length. toJavaString passes getLength.
		byte[] data = new byte[length];

		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_String_GetData(pString, data, length);
		StdEx.checkError("WLS-COR-0104", err); //$NON-NLS-1$
		return data;
	}

	/**
	 * Retourne les données convertie en string java
	 * 
	 * @return String
	 * @throws StdExException
	 *             une erreur
	 */
	public String toJavaString() throws StdExException {
		// Decodes with the platform default charset, so non-ASCII content can give different text
		// on different machines.
		return new String(getData(getLength()));
	}

	/**
	 * Never throws. A native error is logged at INFO and "" is returned, so an empty result can
	 * mean empty content or a failure.
	 */
	public String toString() {
		try {
			return toJavaString();
		} catch (StdExException e) {
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Impossible de transformer en String java [code : " + e.getCode() + "].", e); //$NON-NLS-1$//$NON-NLS-2$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Retourne les données convertie en ByteVector java
	 * 
	 * @return ByteVector
	 * @throws StdExException
	 *             une erreur
	 */
	public ByteVector toByteVector() throws StdExException {
		PointerByReference ppByteVector = new PointerByReference();

		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_String_ToByteVector(pString, ppByteVector);
		StdEx.checkError("WLS-COR-0105", err); //$NON-NLS-1$

		// The new ByteVectorImpl owns the returned native vector and frees it on dispose or
		// finalization.
		return new ByteVectorImpl(ppByteVector.getValue());
	}

	/**
	 * Sauvegarder dans un fichier
	 * 
	 * @param filename
	 *            le nom du fichier
	 * @throws StdExException
	 *             une erreur
	 */
	public void saveToFile(StdExString filename) throws StdExException {
		// filename must hold a live native handle, because its pointer is passed unchanged.
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_String_SaveToFile(pString, filename.getPointer());
		StdEx.checkError("WLS-COR-0106", err); //$NON-NLS-1$
	}
}

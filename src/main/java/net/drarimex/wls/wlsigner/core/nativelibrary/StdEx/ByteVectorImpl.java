package net.drarimex.wls.wlsigner.core.nativelibrary.StdEx;

import java.util.Arrays;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * Implémentation de l'objet vecteur d'octet de la DLL.
 */
public class ByteVectorImpl extends StdEx implements ByteVector {
	/**
	 * Native vector handle. It is null once dispose has run, and the null check in dispose relies
	 * on that.
	 */
	private Pointer pByteVector;

	/**
	 * @param pByteVector
	 *            la valeur du pointeur
	 */
	public ByteVectorImpl(Pointer pByteVector) {
		// Wraps an existing handle without allocating. This object then frees it on dispose or
		// finalization, so one handle should be wrapped only once.
		this.pByteVector = pByteVector;
	}

	/**
	 * Constructeur
	 * 
	 * @param bytes
	 *            Le tableau d'octet
	 * @throws StdExException
	 *             Les erreurs possibles
	 */
	public ByteVectorImpl(byte[] bytes) throws StdExException {
		// Copies the whole array. A null array throws NullPointerException here, before any native
		// call.
		this(bytes, bytes.length);
	}

	/**
	 * Constructeur
	 * 
	 * @param bytes
	 *            Le tableau d'octet
	 * @param lengthBytes
	 *            la taille du tableau
	 * @throws StdExException
	 *             Les erreurs possibles
	 */
	public ByteVectorImpl(byte[] bytes, int lengthBytes) throws StdExException {
		// The native call writes the new handle into this reference. It is stored only after
		// checkError has passed.
		PointerByReference ppByteVector = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_ByteVector_New(bytes, lengthBytes, ppByteVector);
		StdEx.checkError("WLS-COR-0098", err); //$NON-NLS-1$
		pByteVector = ppByteVector.getValue();
	}

	/**
	 * @return la valeur du pointeur
	 */
	public Pointer getPointer() {
		return pByteVector;
	}

	/**
	 * Frees the native memory if dispose was never called. This is harmless after an explicit
	 * dispose, since the handle is then null.
	 */
	@Override
	protected void finalize() {
		dispose();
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
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_ByteVector_GetLength(pByteVector, uiLength);
		StdEx.checkError("WLS-COR-0099", err); //$NON-NLS-1$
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
		// The caller chooses the size. toByteArray passes getLength so that the buffer matches the
		// native content.
		byte[] bytes = new byte[length];
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_ByteVector_GetData(pByteVector, bytes, length);
		StdEx.checkError("WLS-COR-0100", err); //$NON-NLS-1$
		return bytes;
	}

	/**
	 * Transformation en tableau d'octet
	 * 
	 * @return un tableau d'octet
	 * @throws StdExException
	 *             une erreur
	 */
	public byte[] toByteArray() throws StdExException {
		// Makes two native calls: the length first, then the data sized to it. For example, a
		// 5-byte vector gives a 5-byte array.
		return getData(getLength());
	}

	/**
	 * Vérifier si le byteVector sont égaux
	 * 
	 * @param byteVector
	 *            le bytevector
	 * @return bolléan
	 */
	public boolean equals(Object byteVector) {
		boolean isEquals = false;
		// Accepts any ByteVector and lets the native library compare the two handles. A native
		// error is logged and reported as not equal instead of being thrown.
		if (byteVector instanceof ByteVector) {
			IntByReference pbEquals = new IntByReference();
			int err = NativeLibrary.getInstance().getNativeMethods().STDEX_ByteVector_Equals(pByteVector, ((ByteVector) byteVector).getPointer(), pbEquals);
			if (err != 0) {
				WlSignerLog.log("WLS-COR-0101 - Impossible de verifier l'egaliter entre les deux objets ByteVector [code : {0}].", err); //$NON-NLS-1$
			} else {
				isEquals = (pbEquals.getValue() != 0);
			}
		}
		return isEquals;

	}

	/**
	 * Le hashcode du byteVector
	 * 
	 * @return int
	 */
	public int hashCode() {
		// The hash depends on the content: 31 * 17 + hash of the bytes, or 527 once disposed or
		// when the content cannot be read.
		int result = 17;
		int contentHash = 0;
		if (pByteVector != null) {
			try {
				contentHash = Arrays.hashCode(toByteArray());
			} catch (StdExException e) {
				contentHash = 0;
			}
		}
		result = 31 * result + contentHash;
		return result;
	}

	/**
	 * Libération de l'objet par la DLL
	 */
	public void dispose() {
		// Nulling the handle makes any later dispose, including the one from finalize, do nothing.
		if (pByteVector != null) {
			NativeLibrary.getInstance().getNativeMethods().STDEX_ByteVector_Free(pByteVector);
		}
		pByteVector = null;
	}
}

package net.drarimex.wls.wlsigner.core.nativelibrary.StdEx;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;

/**
 * Implémentation des collections de String dans la DLL.
 */
public class StringVector extends StdEx {
	/**
	 * Native handle, freed only when this object is finalized.
	 */
	private Pointer pStringVector;

	/**
	 * Constructeur
	 * 
	 * @param pStringVector
	 *            la chaine native
	 */
	public StringVector(Pointer pStringVector) {
		// Stores the given handle without copying it. This object then frees it on finalization.
		this.pStringVector = pStringVector;
	}

	/**
	 * @return la valeur du pointeur
	 */
	public Pointer getPointer() {
		return pStringVector;
	}

	/**
	 * Libération de la ressource à la suppression de l'objet
	 */
	protected void finalize() {
		NativeLibrary.getInstance().getNativeMethods().STDEX_StringVector_Free(pStringVector);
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
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_StringVector_GetLength(pStringVector, uiLength);
		StdEx.checkError("WLS-COR-0107", err); //$NON-NLS-1$
		return uiLength.getValue();
	}

	/**
	 * Récupération d'un élément
	 * 
	 * @param index
	 *            la position de l'élèment
	 * @return Une chaine STDEX
	 * @throws StdExException
	 *             une erreur
	 */
	public StdExString getItem(int index) throws StdExException {
		PointerByReference ppString = new PointerByReference();

		// The index is not bounds-checked in Java. Any error code from the library becomes a
		// StdExException.
		int err = NativeLibrary.getInstance().getNativeMethods().STDEX_StringVector_GetItem(pStringVector, index, ppString);
		StdEx.checkError("WLS-COR-0108", err); //$NON-NLS-1$
		// The item handle is wrapped in its own StdExString, which frees that handle when it is
		// finalized.
		return new StdExString(ppString.getValue());
	}
}

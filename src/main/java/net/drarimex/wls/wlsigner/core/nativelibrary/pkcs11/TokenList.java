/*
 * Wraps a native token-list handle: it reports how many tokens the list holds and wraps items by
 * index as Token objects that point back to this list. Every Token handed out is recorded, so
 * dispose releases all of them before freeing the list handle. finalize falls back to dispose.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;

/**
 * Classe liée à la structure de donnée tokenlist
 */
public class TokenList extends PKCS11 implements IDisposable {
	private Library library;
	private Pointer pTokenList;
	private List<IDisposable> listDisposable = new ArrayList<IDisposable>();

	/**
	 * Constructeur TokenList.
	 * 
	 * @param library
	 * @param pTokenList
	 */
	public TokenList(Library library, Pointer pTokenList) {
		this.library = library;
		this.pTokenList = pTokenList;
	}

	/**
	 * Méthode PKCS11_TokenList_GetSize.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	public int getSize() throws PKCS11Exception {
		// The native call writes the count into this holder, which is read only after checkError
		// has been given err.
		IntByReference uiSize = new IntByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_TokenList_GetSize(pTokenList, uiSize);
		checkError("WLS-COR-0096", err);
		return uiSize.getValue();
	}

	/**
	 * Méthode PKCS11_TokenList_GetItem.
	 * 
	 * @param index
	 * @return
	 * @throws PKCS11Exception
	 */
	public Token getItem(int index) throws PKCS11Exception {
		PointerByReference pToken = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_TokenList_GetItem(pTokenList, index, pToken);
		checkError("WLS-COR-0097", err);
		// Each call builds a new wrapper, even for an index already fetched, and adds it to
		// listDisposable. Calling getItem(0) twice therefore leaves two entries there, and both
		// are disposed later.
		Token tk = new Token(this, pToken.getValue());
		listDisposable.add(tk);
		return tk;
	}

	/**
	 * Getter de library.
	 * 
	 * @return the library
	 */
	public Library getLibrary() {
		return library;
	}

	/**
	 * Méthode dispose.
	 * 
	 * @see net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable#dispose()
	 */
	@Override
	public void dispose() {
		if (listDisposable != null) {
			for (IDisposable disp : listDisposable) {
				disp.dispose();
			}
		}
		listDisposable = null;

		// Tokens are disposed first; the null checks make a repeated dispose skip both the loop
		// and the native free.
		if (pTokenList != null) {
			NativeLibrary.getInstance().getNativeMethods()
					.PKCS11_TokenList_Free(pTokenList);
		}
		pTokenList = null;
	}

	@Override
	protected void finalize() {
		this.dispose();
	}
}

/*
 * Wraps one native PKCS#11 session handle obtained from a Token and forwards login, re-login,
 * logout, close and object listing to the native library. Each native call's return code goes to
 * the inherited checkError together with that method's own WLS-COR code. Object lists created here
 * are recorded in listDisposable, so dispose releases them before freeing the session handle, and
 * finalize calls dispose as a fallback.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;

/**
 * Classe Session
 */
public class Session extends PKCS11 implements IDisposable {
	private Token token;
	/**
	 * Native handle passed to every native call in this class; dispose sets it to null after
	 * freeing it.
	 */
	private Pointer pSession;
	/**
	 * Children created through this session and released in dispose; it is then set to null, so a
	 * second dispose skips the loop.
	 */
	private List<IDisposable> listDisposable = new ArrayList<IDisposable>();

	/**
	 * Constructeur Session.
	 * 
	 * @param token
	 * @param pSession
	 */
	public Session(Token token, Pointer pSession) {
		this.token = token;
		this.pSession = pSession;
	}

	/**
	 * Méthode PKCS11_Session_Close.
	 * 
	 * @throws PKCS11Exception
	 */
	public void close() throws PKCS11Exception {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Session_Close(pSession);
		checkError("WLS-COR-0090", err);
	}

	/**
	 * Méthode PKCS11_Session_Login.
	 * 
	 * @param pin
	 * @throws PKCS11Exception
	 */
	public void login(StdExString pin) throws PKCS11Exception {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Session_Login(pSession, pin.getPointer());
		if (err == NativeLibrary.CKR_USER_ALREADY_LOGGED_IN) {
			// This is checked before checkError so the already-logged-in case gets its own
			// message. The exception still carries err.
			throw new PKCS11Exception("Utilisateur déjà authentifié.", err);
		}
		checkError("WLS-COR-0091", err);
	}

	/**
	 * Méthode PKCS11_Session_ReLogin.
	 * 
	 * @throws PKCS11Exception
	 */
	public void reLogin() throws PKCS11Exception {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Session_ReLogin(pSession);

		// An expired PIN gets its own message and is checked before the general check, while still
		// carrying err.
		if (err == NativeLibrary.CKR_PIN_EXPPIRED) {
			throw new PKCS11Exception("Code PIN Expired", err);
		}

		checkError("WLS-COR-0132", err);
	}

	/**
	 * Méthode PKCS11_Session_Logout.
	 * 
	 * @throws PKCS11Exception
	 */
	public void logout() throws PKCS11Exception {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Session_Logout(pSession);
		checkError("WLS-COR-0135", err);
	}

	/**
	 * Méthode PKCS11_Session_GetObjectList.
	 * 
	 * @return
	 */
	public ObjectList getObjectList() throws PKCS11Exception {
		PointerByReference pObjectList = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Session_GetObjectList(pSession, pObjectList);
		checkError("WLS-COR-0092", err);
		// The list wrapper receives this session and is recorded, so disposing the session also
		// disposes the list.
		ObjectList objList = new ObjectList(this, pObjectList.getValue());
		listDisposable.add(objList);
		return objList;

	}

	public Token getToken() {
		return token;
	}

	/**
	 * Méthode dispose.
	 * 
	 * @see net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable#dispose()
	 */
	@Override
	public void dispose() {
		// Children are disposed before the session handle is freed. Both null checks make a
		// repeated call, such as an explicit dispose followed by finalize, skip the loop and the
		// native free.
		if (listDisposable != null) {
			for (IDisposable disp : listDisposable) {
				disp.dispose();
			}
		}
		listDisposable = null;

		if (pSession != null) {
			NativeLibrary.getInstance().getNativeMethods()
					.PKCS11_Session_Free(pSession);
		}
		pSession = null;
	}

	@Override
	protected void finalize() {
		this.dispose();
	}
}

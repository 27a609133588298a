/*
 * Wraps one native token handle taken from a TokenList: it reads the token's label, serial number
 * and status flags, and opens sessions on it. Sessions it opens are recorded in listDisposable, so
 * dispose releases them, and through them their object lists, before freeing the token handle.
 * Every native call passes its result code with a WLS-COR code to the inherited checkError.
 * finalize falls back to dispose.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * Classe Token.
 */
public class Token extends PKCS11 implements IDisposable {
	private TokenList tokenList;
	private Pointer pToken;
	/**
	 * Sessions opened from this token; they are disposed in dispose, after which the list is set
	 * to null.
	 */
	private List<IDisposable> listDisposable = new ArrayList<IDisposable>();

	/**
	 * Constructeur Token.
	 * 
	 * @param tokenList
	 * @param pToken
	 */
	public Token(TokenList tokenList, Pointer pToken) {
		this.tokenList = tokenList;
		this.pToken = pToken;
	}

	/**
	 * Méthode PKCS11_Token_GetLabel.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	public StdExString getLabel() throws PKCS11Exception {
		PointerByReference pLabel = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Token_GetLabel(pToken, pLabel);
		checkError("WLS-COR-0093", err);
		return new StdExString(pLabel.getValue());
	}

	/**
	 * Méthode PKCS11_Token_GetSerialNumber.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	public StdExString getSerialNumber() throws PKCS11Exception {
		PointerByReference pSerialNumber = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Token_GetSerialNumber(pToken, pSerialNumber);
		checkError("WLS-COR-0094", err);
		return new StdExString(pSerialNumber.getValue());
	}

	/**
	 * Méthode PKCS11_Token_OpenSession.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	public Session openSession() throws PKCS11Exception {
		PointerByReference pSession = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Token_OpenSession(pToken, pSession);
		checkError("WLS-COR-0095", err);
		// Each call makes a new native session and a new wrapper, and each wrapper stays in
		// listDisposable until this token is disposed.
		Session session = new Session(this, pSession.getValue());
		listDisposable.add(session);
		return session;
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		// Label and serial are read from the native token every time toString runs. If the label
		// read fails, nothing is appended and the result is empty. If only the serial read fails,
		// the result holds just the label line. Either failure is logged at INFO with its code and
		// is not rethrown.
		try {
			stringBuffer.append("Label : " + this.getLabel() + "\n");
			stringBuffer.append("Serial Number : " + this.getSerialNumber()
					+ "\n");
		} catch (PKCS11Exception e) {
			WlSignerLog
					.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
							"Erreur lors de la récuperation du label ou du serial number [code : "
									+ e.getCode() + "]");
		}
		return String.valueOf(stringBuffer);
	}

	/**
	 * Getter de tokenList.
	 * 
	 * @return the tokenList
	 */
	public TokenList getTokenList() {
		return tokenList;
	}

	/**
	 * Méthode privée PKCS11_Token_GetFlags.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	private int getFlags() throws PKCS11Exception {
		// The native call fills this int with the token's flag bits. isPinLocked and isPinFinalTry
		// each call getFlags again, so checking both means two native reads.
		IntByReference pFlags = new IntByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.PKCS11_Token_GetFlags(pToken, pFlags);
		checkError("WLS-COR-0123", err);
		return pFlags.getValue();
	}

	/**
	 * Méthode pour récupérer le flag CKF_USER_PIN_LOCKED.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	public boolean isPinLocked() throws PKCS11Exception {
		// The mask keeps only the locked bit, so any flag value with that bit set gives true,
		// whatever other bits are set.
		return (getFlags() & NativeLibrary.CKF_USER_PIN_LOCKED) != 0;
	}

	/**
	 * Méthode pour récupérer le flag CKF_USER_PIN_FINAL_TRY.
	 * 
	 * @return
	 * @throws PKCS11Exception
	 */
	public boolean isPinFinalTry() throws PKCS11Exception {
		return (getFlags() & NativeLibrary.CKF_USER_PIN_FINAL_TRY) != 0;
	}

	/**
	 * Méthode dispose.
	 * 
	 * @see net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable#dispose()
	 */
	@Override
	public void dispose() {
		// Sessions are disposed before the token handle is freed. The null checks make a second
		// call, such as finalize after an explicit dispose, skip the loop and the native free.
		if (listDisposable != null) {
			for (IDisposable disp : listDisposable) {
				disp.dispose();
			}
		}
		listDisposable = null;

		if (pToken != null) {
			NativeLibrary.getInstance().getNativeMethods()
					.PKCS11_Token_Free(pToken);
		}
		pToken = null;
	}

	@Override
	protected void finalize() {
		this.dispose();
	}

}

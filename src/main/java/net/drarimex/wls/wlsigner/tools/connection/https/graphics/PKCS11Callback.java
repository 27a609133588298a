/*
 * Answers the password callbacks raised while a PKCS#11 keystore is loaded. It uses the code given
 * to the constructor, or, when that is null, asks the user through the PIN input dialog.
 * Cancelling the dialog makes loading fail with an IOException, and any callback that is not a
 * password callback is refused.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Fournit le code confidentiel de la carte lors du chargement du keystore PKCS#11 : le code
 * donn&eacute; &agrave; la construction, sinon celui saisi dans la fen&ecirc;tre de saisie du code PIN.
 * 
 */
public class PKCS11Callback implements CallbackHandler {

	/** Le code confidentiel fourni, ou null pour le demander. */
	private final char[] password;

	/**
	 * Constructeur.
	 * 
	 * @param password
	 *            le code confidentiel, ou null pour le demander &agrave; l'utilisateur.
	 */
	public PKCS11Callback(final char[] password) {
		// The array is kept as given and handed to each password callback as it is.
		this.password = password;
	}

	/**
	 * {@inheritDoc}
	 */
	public void handle(final Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (final Callback callback : callbacks) {
			if (callback instanceof PasswordCallback) {
				// The dialog is opened separately for each password callback, and only when no
				// code was supplied.
				char[] pin = password;
				if (pin == null) {
					final String codePIN = new FrmDlgSaisiePIN().getCodePIN();
					if (codePIN == null) {
						// A null code means the user cancelled; the exception stops the keystore
						// load.
						throw new IOException("Saisie du code confidentiel annulee");
					}
					pin = codePIN.toCharArray();
				}
				((PasswordCallback) callback).setPassword(pin);
			} else {
				// Any callback other than a password callback makes the whole call fail, even if
				// earlier callbacks were already answered.
				throw new UnsupportedCallbackException(callback);
			}
		}
	}
}

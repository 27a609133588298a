/*
 * Adapts the DSS PKCS#11 signature token so callers pass a library path, a PIN as a char array and
 * a slot id, with the PIN wrapped into a KeyStore.PasswordProtection.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.token;

import java.security.KeyStore;

/**
 * Connexion de signature DSS &agrave; la carte par sa biblioth&egrave;que PKCS#11, sur le slot choisi et avec le
 * code PIN saisi.
 */
public class Pkcs11SignatureToken extends eu.europa.esig.dss.token.Pkcs11SignatureToken {

	/**
	 * Constructeur.
	 * 
	 * @param path
	 *            chemin de la biblioth&egrave;que PKCS#11
	 * @param pin
	 *            code PIN de la carte
	 * @param slot
	 *            identifiant PKCS#11 du slot de la carte
	 */
	public Pkcs11SignatureToken(final String path, final char[] pin, final int slot) {
		super(path, new KeyStore.PasswordProtection(pin), slot);
	}
}

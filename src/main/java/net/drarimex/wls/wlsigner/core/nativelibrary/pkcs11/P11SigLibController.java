/*
 * Locates the bundled PKCS#11 library used to cache the PIN and checks it before use. getPathLib
 * reads the path from the wlsigner_core properties under a key suffixed with the detected
 * operating system type and rejects a missing file. It then passes the file URL to
 * SignatureController.checkAllowedPKCS11 for the policy check. A lazily created singleton behind a
 * synchronized getInstance gives access.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import java.io.File;
import java.net.MalformedURLException;

import net.drarimex.wls.wlsigner.core.PKCS11NotValidException;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.detectionsystem.DetectionSystem;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * Controleur de la librairie PKCS#11 embarqu&eacute;e, utilis&eacute;e pour la mise en cache du code PIN.
 */
public final class P11SigLibController {

	/** L'instance unique. */
	private static P11SigLibController instance = null;

	/**
	 * Constructeur priv&eacute; du singleton.
	 */
	private P11SigLibController() {
	}

	/**
	 * @return l'instance unique de la classe P11SigLibController.
	 */
	public static synchronized P11SigLibController getInstance() {
		// Creation and reads share getInstance's class lock, so two threads never build two
		// instances.
		if (instance == null) {
			instance = new P11SigLibController();
		}
		return instance;
	}

	/**
	 * Retourne le chemin de la librairie embarqu&eacute;e, lu dans wlsigner_core selon le syst&egrave;me.
	 * 
	 * @return le chemin de la librairie.
	 * @throws PKCS11NotValidException
	 *             la librairie n'existe pas ou n'est pas autoris&eacute;e par la politique de signature.
	 */
	public String getPathLib() throws PKCS11NotValidException {
		// The key is PKCS11_SIGLIB_LIBRARY_PATH_ followed by the string form of the detected
		// system type, so each system needs its own property.
		final String pathLib = WlSignerProperties.getValue("wlsigner_core",
				"PKCS11_SIGLIB_LIBRARY_PATH_" + DetectionSystem.getInstance().getTypeOperatingSystemEnum());
		// The null test runs first so that an absent property never reaches new File, which would
		// throw on null. In that case the log and the exception both show "null".
		if (pathLib == null || !new File(pathLib).exists()) {
			WlSignerLog.log("WLS-COR-0165 - La librairie embarquee {0} n'existe pas.", pathLib);
			throw new PKCS11NotValidException("La librairie embarquee " + pathLib + " n'existe pas.",
					CodeErrorEnum.ERROR_LOAD_APPLICATION);
		}
		try {
			// Runs only on an existing file. Any PKCS11NotValidException thrown by the policy
			// check propagates as is; only a malformed URL is wrapped here, also as
			// ERROR_LOAD_APPLICATION.
			SignatureController.checkAllowedPKCS11(new File(pathLib).toURI().toURL());
		} catch (final MalformedURLException e) {
			throw new PKCS11NotValidException("Chemin de la librairie embarquee incorrect : " + pathLib, e,
					CodeErrorEnum.ERROR_LOAD_APPLICATION);
		}
		return pathLib;
	}
}

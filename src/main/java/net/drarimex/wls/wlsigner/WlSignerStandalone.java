/*
 * JVM entry point that passes the raw command-line arguments to AppMain.appLaunch with the
 * STANDALONE type and no applet.
 */
package net.drarimex.wls.wlsigner;

import net.drarimex.wls.wlsigner.constants.ApplicationsTypesEnum;

/**
 * Lancement de l'application de signature par la JVM.
 */
public final class WlSignerStandalone {

	/**
	 * Constructeur priv&eacute;.
	 */
	private WlSignerStandalone() {
	}

	/**
	 * Point d'entr&eacute;e : -urlparam URL ou -urlstring XML, -crcparam SHA-256, et en option
	 * -p11lib URL et -urlcallback URL.
	 * @param args
	 *          Les arguments de lancement.
	 */
	public static void main(final String[] args) {
		// Comme AppMain.closeApp : arrêt de la JVM si le lancement a échoué.
		if (AppMain.appLaunch(ApplicationsTypesEnum.STANDALONE, null, args)) {
			// Status -1 marks the failure for the calling process; after a successful launch, main
			// simply returns.
			System.exit(-1);
		}
	}
}

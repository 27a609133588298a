package net.drarimex.wls.wlsigner;

import java.awt.Toolkit;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.drarimex.wls.wlsigner.constants.ApplicationsTypesEnum;
import net.drarimex.wls.wlsigner.constants.ButtonActionEnum;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.ContextSignatureEnum;
import net.drarimex.wls.wlsigner.core.parameter.ParameterException;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyException;
import net.drarimex.wls.wlsigner.graphics.FrmSplashScreenStart;
import net.drarimex.wls.wlsigner.graphics.FrmWlSigner;
import net.drarimex.wls.wlsigner.tools.WlSignerFile;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.WlSignerOptionPane;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;
import net.drarimex.wls.wlsigner.tools.file.FileException;

/**
 * Application de signature.
 */
public final class AppMain {
	/** Fen&ecirc;tre &eacute;cran de d&eacute;marrage. */
	private static FrmSplashScreenStart splashWindow;
	/** Repr&eacute;sente le type de lancement de l'application. */
	private static ApplicationsTypesEnum applicationType;
	/** Url d'acc&eacute;s aux param&egrave;tres. */
	private static String urlParam;
	/** Param&egrave;tres fournis directement sous forme de cha&icirc;ne. */
	private static String stringParam;
	/** CRC attendu des param&egrave;tres fournis. */
	private static String crcParam;
	/** Contient le chemin vers la librairie PKCS#11. */
	private static String p11Lib;
	/** Url de callback. */
	private static String urlCallback;
	/** L'indicateur d'un probl&egrave;me de lancement de l'application. */
	private static boolean errorLaunch = false;
	/** La fen&ecirc;tre g&eacute;n&eacute;rale de l'application de signature. */
	protected volatile static FrmWlSigner frmWlSigner = null;
	/** La fen&ecirc;tre g&eacute;n&eacute;rale en mode applet. */
	private static JApplet jApplet = null;

	/**
	 * Chargement de l'application de signature.
	 * @param applicationTypeEnum
	 *          Repr&eacute;sente le type de lancement de l'application.
	 * @param applet
	 *          The applet.
	 * @param arguments
	 *          Les param&egrave;tres au lancement de l'application.
	 * @return true si une erreur est survenue au lancement.
	 */
	protected static boolean appLaunch(final ApplicationsTypesEnum applicationTypeEnum,
			final JApplet applet, final String... arguments) {
		try {
			// Initialisation des logs
			SignatureController.getInstance().initLog();

			URL urlCodeBase = null;
			try {
				// This is caught separately so the failure is logged under its own code before any
				// state is touched.
				urlCodeBase = getUrlCodeBase(applicationTypeEnum);
			} catch (final Exception exception) {
				WlSignerLog.log("WLS-WLS-0007 - Impossible d'obtenir le chemin du jar wlsigner.", exception);
				return true;
			}

			// These static fields are reset on every call so values from an earlier launch in the
			// same JVM do not carry over.
			errorLaunch = false;
			frmWlSigner = null;
			jApplet = applet;
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Lancement de l'application signature en mode "
					+ applicationTypeEnum.name() + " urlCodeBase :" + urlCodeBase.toString());

			// Utilise l'apparence native du système.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			// Dynamic layout re-lays out windows continuously while they are being resized.
			final Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.setDynamicLayout(true);

			applicationType = applicationTypeEnum;

			// Lecture et contrôle des arguments de lancement
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
					"Controle des arguments en mode " + applicationTypeEnum.name());
			// Any launch type other than STANDALONE is treated as an applet with positional
			// arguments.
			if (ApplicationsTypesEnum.STANDALONE.equals(applicationType)) {
				useMain(arguments);
			} else {
				useApplet(arguments);
			}

			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
					"Les paramétres sont urlParam = " + urlParam + "\n" + "stringParam = " + stringParam + "\n" + "crcParam = "
							+ crcParam + "\n" + "p11Lib = " + p11Lib + "\n" + "urlCallback = " + urlCallback);

			// Once useMain or useApplet has set errorLaunch, no window is shown and true is
			// returned.
			if (!errorLaunch) {
				launchSplash();

				// This is set before loadParam, which reads urlParam when one is given.
				SignatureController.getInstance().definePKCS11forHTTPS(p11Lib);

				// Chargement des paramètres et politique de signature
				loadParamAndSignaturePolicy(applicationType, urlCodeBase);

				SignatureController.getInstance().initPathLibraryPKCS11(p11Lib);

				// Sélection des documents
				SignatureController.getInstance().selectDocuments();

				// The frame task is queued on the event thread after the splash task, so the
				// splash always exists before launchFrame closes it.
				launchFrame();
			}
		} catch (final Throwable throwable) { // NOPMD
			WlSignerLog.log(
					"WLS-WLS-0001 - Erreur au cours du chargement de l'application de signature.",
					throwable);
			// In STANDALONE mode closeApp ends the JVM, so the return below is reached only in
			// applet mode.
			closeApp(throwable);
		}

		// Frame and document loading finish later on the event thread, so a failure there sets
		// errorLaunch after this value has been returned.
		return errorLaunch;
	}

	/**
	 * Chargement du splash.
	 */
	private static void launchSplash() {
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Lancement du splash");

		// Afficher l'&eacute;cran de d&eacute;marrage lors de la configuration de l'application
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				splashWindow = new FrmSplashScreenStart();
				splashWindow.splash();
			}
		});
	}

	/**
	 * Closing the splash.
	 */
	private static void closeSplash() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Posting to the event thread lets closeSplash be called from any thread.
				// splashWindow is only created and cleared on the event thread.
				closeSplashWindow();
			}
		});
	}

	/**
	 * Fermeture du splash.
	 */
	private static void closeSplashWindow() {
		if (splashWindow != null) {
			splashWindow.setVisible(false);
			splashWindow.dispose();
			splashWindow = null;
		}
	}

	/**
	 * Mode d'appel main.
	 * @param arguments
	 *          les arguments de l'application si il existe.
	 */
	private static void useMain(final String[] arguments) {
		try {
			final Map<String, String> mapArguments = buildMapArguments(arguments);

			// A URL or a parameter string is required, together with a CRC. The PKCS#11 library
			// and callback stay null when they are absent.
			if (mapArguments != null && (mapArguments.containsKey("-urlparam")
							|| mapArguments.containsKey("-urlstring"))
					&& mapArguments.containsKey("-crcparam")) {
				urlParam = mapArguments.get("-urlparam");
				stringParam = mapArguments.get("-urlstring");
				crcParam = mapArguments.get("-crcparam");
				// Paramètre optionnel
				p11Lib = mapArguments.get("-p11lib");
				urlCallback = mapArguments.get("-urlcallback");
			} else {
				throw new IllegalArgumentException(
						"Tous les arguments ne sont pas présent au lancement de l'application.");
			}
		} catch (final Exception exception) {
			WlSignerLog
					.log(
							"WLS-WLS-0003 - Les parametres d'entree fournis au lancement de l'application sont inexistants.",
							exception);

			WlSignerOptionPane.showErrorMessageDialog(null,
					WlSignerConstants.MESSAGE_ERROR_NONE_PARAMETER);
			errorLaunch = true;
		}
	}

	/**
	 * Construction de la map des arguments.
	 * @param arguments
	 *          Les arguments.
	 * @return Les arguments map&eacute;s.
	 */
	private static Map<String, String> buildMapArguments(final String[] arguments) { // NOPMD
		Map<String, String> mapArguments = null;

		if (arguments != null) {
			mapArguments = new HashMap<String, String>();

			for (int i = 0; i < arguments.length; i += 2) {
				// Arguments are read as flag/value pairs and the flag is lower-cased, so
				// {"-URLPARAM", "u", "-crcparam", "c"} gives {"-urlparam"="u", "-crcparam"="c"}. A
				// repeated flag keeps its last value. An odd count or a null flag throws here, and
				// useMain turns that into the missing-parameter dialog.
				mapArguments.put(arguments[i].toLowerCase(), arguments[i + 1]);
			}
		}

		return mapArguments;
	}

	/**
	 * Mode d'appel applet.
	 * @param arguments
	 *          les arguments
	 */
	private static void useApplet(final String[] arguments) { // NOPMD
		// The applet must pass at least five entries, in this order. Fewer throws here and is
		// handled by appLaunch's catch through closeApp. Null entries are allowed, and the last
		// two are optional.
		urlParam = arguments[0];
		stringParam = arguments[1];
		crcParam = arguments[2];
		// Paramètre optionnel
		p11Lib = arguments[3];
		urlCallback = arguments[4];

		if ((urlParam == null && stringParam == null)
				|| crcParam == null) {
			WlSignerLog
					.log("WLS-WLS-0003 - Les parametres de lancement de l'application ne sont pas fournis.");
			WlSignerOptionPane.showErrorMessageDialog(null,
					WlSignerConstants.MESSAGE_ERROR_NONE_PARAMETER);
			errorLaunch = true;
		}
	}

	/**
	 * Chargement des param&egrave;tres et de la politique de signature.
	 * @param applicationType
	 *          Le type d'application.
	 * @param urlCodeBase
	 *          L&apos;url du r&eacute;pertoire de l'application.
	 * @throws SignaturePolicyException
	 *           Une exception li&eacute; &agrave; une erreur survenu durant la
	 *           r&eacute;cup&eacute;ration de la politique de signature.
	 * @throws ParameterException
	 *           Une exception li&eacute; &agrave; une erreur survenu durant la
	 *           r&eacute;cupération des paramètres.
	 * @throws MalformedURLException
	 *           L'url des param&egrave;tres est incorrecte.
	 */
	private static void loadParamAndSignaturePolicy(
			final ApplicationsTypesEnum applicationType, final URL urlCodeBase)
			throws SignaturePolicyException, ParameterException, MalformedURLException {
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Chargement des parametres");

		// When both forms are given, the URL wins and stringParam is ignored. A malformed urlParam
		// throws MalformedURLException up to appLaunch.
		if (urlParam != null) {
			SignatureController.getInstance().loadParam(new URL(urlParam), crcParam, urlCallback);
		} else {
			SignatureController.getInstance()
					.loadParam(stringParam, crcParam, urlCallback);
		}

		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
				"Chargement de la politique de signature");
		SignatureController.getInstance().loadSignaturePolicy(urlCodeBase);
	}

	/**
	 * Ouverture de la fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	private static void launchFrame() {
		// Afficher la fenetre de signature & documents
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// Enlève la fenêtre d'attente
					closeSplash();

					// Ouvre la fenêtre générale de l'application
					frmWlSigner = new FrmWlSigner(jApplet);

					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							try {
								SignatureController.getInstance().loadDocuments();

								// On verifie que l'on a pu telecharger tous les documents demandes
								// dans l'appel.
								if (!SignatureController.getInstance().checkDownloadDocuments()) {
									// Si le telechargement n'est pas complet, alors on transforme le bouton
									// "Annuler" en "Fermer"
									frmWlSigner.getPanButton().cancelToCloseButton();
								}

								// Si tous les documents sont cochés alors on coche la case à cocher
								// tous.
								if (SignatureController.getInstance().isAllSuccesUploadDocumentSelected()) {
									frmWlSigner.getPanMain().getPanListDocs().getPanSelectDocument().getCbTous()
											.setSelected(true);
								}
							} catch (SignatureException signatureException) {
								WlSignerLog.log("WLS-WLS-0004 - Erreur au cours du chargement des documents.",
										signatureException);
								closeApp(signatureException);
							}
						}
					};
					// Documents load on their own thread so the event thread can show the window
					// while they download. A SignatureException there closes the whole
					// application.
					Thread thread = new Thread(runnable);
					thread.setPriority(Thread.NORM_PRIORITY);
					thread.start();

					// Si aucun contexte de signature.
					if (ContextSignatureEnum.NONE.equals(SignatureController.getInstance()
							.getContextSignature())) {
						// Bascule sur le panel de liste de documents.
						frmWlSigner.getPanMain().getPanSaisie().setVisible(false);
						frmWlSigner.getPanMain().getPanListDocs().setVisible(true);
						// Mets à jour les boutons de navigation.
						FrmWlSigner.getInstance().getPanNavigation().getLeftButton().setEnabled(false);
						FrmWlSigner.getInstance().getPanNavigation().getRightButton().setEnabled(true);
					} else {
						// Mets à jour les boutons de navigation.
						FrmWlSigner.getInstance().getPanNavigation().getLeftButton().setEnabled(true);
						FrmWlSigner.getInstance().getPanNavigation().getRightButton().setEnabled(false);
					}
				} catch (final SignatureException signatureException) {
					WlSignerLog
							.log(
									"WLS-WLS-0005 - Erreur au cours du chargement de l'application, "
											+ "aucun certificat n'a été trouvé.",
									signatureException);
					closeApp(signatureException);
					return;
				} catch (final Throwable throwable) { // NOPMD
					WlSignerLog.log(
							"WLS-WLS-0002 - Erreur au cours du chargement de la fenetre de signature.",
							throwable);
					closeApp(throwable);
					return;
				} finally { // Fermeture de la fenêtre SplashScreen.
					// The splash is also closed at the start of the task. The second close is
					// harmless because closeSplashWindow checks for null, and it still runs after
					// the early returns above.
					closeSplash();
				}
			}
		});
	}

	/**
	 * Arr&ecirc;t total de l'application.
	 * @param throwable
	 *          L'erreur ayant provoqu&eacute; l'arr&ecirc;t.
	 */
	private static void closeApp(final Throwable throwable) {
		closeSplash();

		String message = null;
		if (throwable instanceof SignatureException) {
			// For connection errors the raw exception message comes before the localized text.
			// Other errors show only the text looked up from their code.
			if (CodeErrorEnum.ERROR_LOAD_FILE_CONNECTION.equals(((SignatureException) throwable)
					.getCodeError())) {
				message = "ERREUR " + ((SignatureException) throwable).getMessage() + "\n\n"
						+ WlSignerProperties.getValue("libelles",
								"MESSAGE_" + ((SignatureException) throwable).getCodeError());
			} else {
				message = WlSignerProperties.getValue("libelles",
						"MESSAGE_" + ((SignatureException) throwable).getCodeError());
			}
		} else {
			message = WlSignerProperties.getValue("libelles",
					"MESSAGE_" + CodeErrorEnum.ERROR_LOAD_APPLICATION);
		}

		// The dialog has no parent until the main window exists.
		WlSignerOptionPane.showErrorMessageDialog(frmWlSigner, message);
		errorLaunch = true;

		// An existing window is closed through its own closeFrame. Otherwise the log is submitted
		// and the controller ended here.
		if (frmWlSigner != null) {
			frmWlSigner.closeFrame(ButtonActionEnum.NONE);
			frmWlSigner = null;
		} else {
			SignatureController.getInstance().submitLog();
			SignatureController.getInstance().end();
		}

		// Envoi le callback retour
		SignatureController.getInstance().executeJavascript(jApplet, "wlsoCallBack",
				(String[]) null);

		// Arrêt de l'application uniquement si c'est la JVM qui est utilisé.
		if (ApplicationsTypesEnum.STANDALONE.equals(applicationType)) {
			// Arreter l'execution de l'application.
			System.exit(-1);
		}
	}

	/**
	 * La methode renvoie l'URL du r&eacute;pertoire de l'application, avec un
	 * chemin d&eacute;cod&eacute;.
	 * @param applicationsTypesEnum
	 *          Le type de lancement de l'application.
	 * @throws MalformedURLException
	 *           L'url du chemin est incorrecte.
	 * @return L'URL du r&eacute;pertoire de l'application.
	 * @throws IOException
	 *           Une exception concernant une URL incorrecte.
	 * @throws ClassNotFoundException
	 *           Une exception lorsque la classe n'a pas &eacute;t&eacute; trouv&eacute;e.
	 * @throws FileException
	 *           Une erreur lors du traitement du chemin.
	 */
	public static URL getUrlCodeBase(final Object applicationsTypesEnum)
			throws IOException, ClassNotFoundException, FileException { // NOPMD
		// This is the jar or class directory that AppMain was loaded from.
		URL url = AppMain.class.getProtectionDomain().getCodeSource()
				.getLocation();

		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
				"Url d'accès à l'application :" + url);

		url = WlSignerFile.getURLWithoutFile(url);
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
				"Url d'accès au repertoire de l'application :" + url);

		if (ApplicationsTypesEnum.STANDALONE.equals(applicationsTypesEnum)) {
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
					"Le path de l'url d'accès au repertoire de l'application :" + url.getPath());

			// URLDecoder turns escapes such as "%20" into characters, so "/C:/My%20Apps/" becomes
			// "/C:/My Apps/". A literal '+' is escaped first so it stays a '+'.
			final String path = URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8");
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
					"Url d'accès au repertoire de l'application décodé :" + path);

			// Protocol, host and port are kept, and the port is -1 when the URL has none.
			url = new URL(url.getProtocol(), url.getHost(), url.getPort(), path);
		} else {
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
					"Le path de l'url d'accès au repertoire de l'application :" + url.getPath());

			final String path = URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8");
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
					"Url d'accès au repertoire de l'application décodé :" + path);

			url = new URL(url.getProtocol(), url.getHost(), url.getPort(), path);
		}

		return url;
	}
}

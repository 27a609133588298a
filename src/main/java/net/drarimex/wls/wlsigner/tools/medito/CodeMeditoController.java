package net.drarimex.wls.wlsigner.tools.medito;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * Ce controller centralise la gestion des codes Meditos dans l'application.
 * 
 * 
 */
public class CodeMeditoController {

	/**
	 * L'instance unique de CodeMeditoController.
	 */
	private static CodeMeditoController instance = null;

	/**
	 * Le nom du premier bundle de propriétés contenant les codes Medito.
	 */
	private static final String PROPERTIES = "medito";

	/**
	 * Le nom du second bundle de propriétés contenant les codes Medito.
	 */
	private static final String PROPERTIES_TOOLS = "medito_tools";

	/**
	 * La liste des Codes Medito.
	 */
	private Map<String, CodeMedito> codesMeditos;

	/**
	 * Récupère l'instance unique du CodeMeditoController.
	 * 
	 * @return L'instance unique du CodeMeditoController.
	 */
	public static synchronized CodeMeditoController getInstance() {
		// This is a lazy singleton. Synchronization ensures that concurrent first calls build one
		// instance and load the two bundles only once.
		if (instance == null) {
			instance = new CodeMeditoController(
					CodeMeditoController.PROPERTIES,
					CodeMeditoController.PROPERTIES_TOOLS);
		}
		return instance;
	}

	/**
	 * Initialisation du controller : initialisation de la map des
	 * codes Meditos
	 */
	private CodeMeditoController(final String properties,
			final String propertiesTools) {
		super();
		try {
			// The map is created before loading. Any exception is logged and not rethrown, so the
			// instance can keep a partly filled map.
			codesMeditos = new HashMap<String, CodeMedito>();

			// Order matters here. Codes from "medito" are loaded first. A code that appears again
			// in "medito_tools" is never stored; it is only reported when its message differs.
			loadFileMedito(properties);
			loadFileMedito(propertiesTools);
		} catch (final Exception e) {
			// Cas d'erreur non gérée
			WlSignerLog.logBeforeInitWlSignerLog(
					WlSignerLog.WlSignerLogSeverityEnum.ALERT,
					"WLS-TOO-0009",
					"Une erreur est survenue pour CodeMeditoManager.", e);
		}
	}

	/**
	 * Chargement du fichier medito
	 * 
	 * @param propertiesMedito
	 */
	public synchronized void loadFileMedito(final String propertiesMedito) {
		// A missing bundle is reported as an alert and skipped. The constructor then goes on to
		// the next bundle.
		if (!WlSignerProperties.existeBundle(propertiesMedito)) {
			WlSignerLog.logBeforeInitWlSignerLog(
					WlSignerLog.WlSignerLogSeverityEnum.ALERT,
					"WLS-TOO-0006",
					"Le Fichier " + propertiesMedito
							+ ".properties introuvable.", null);
		} else {
			WlSignerLog.logBeforeInitWlSignerLog(WlSignerLog.WlSignerLogSeverityEnum.INFO,
					null, "Chargement du fichier : "
							+ getClass().getClassLoader().getResource(
									propertiesMedito + ".properties"),
					null);
			// Récupération du bundle
			final ResourceBundle resourceBundle = WlSignerProperties
					.getBundle(propertiesMedito);
			// Lecture des codes medito
			final Enumeration<String> keys = resourceBundle.getKeys();
			while (keys.hasMoreElements()) {
				// Récupération du code medito
				final String key = keys.nextElement();
				// Only keys ending in ".severite" drive the loop. A prefix that has only a
				// ".message" key is ignored without any log.
				if (key.endsWith(".severite")) {
					// Récupération du code de la clef
					final String codeMedito = getMedito(key);

					// Récupération du message et de la sévérité
					final String message = WlSignerProperties.getValue(
							propertiesMedito, codeMedito + ".message");
					// If either lookup returns null, an alert is logged and the code is not
					// registered.
					final String severity = WlSignerProperties.getValue(
							propertiesMedito, codeMedito + ".severite");
					// Contrôle de la sévérité et du message avec le code
					// medito.
					if (message == null || severity == null) {
						// Si le message ou la sévérité ne sont pas récupérés, log d'alerte
						WlSignerLog.logBeforeInitWlSignerLog(
								WlSignerLog.WlSignerLogSeverityEnum.ALERT,
								"WLS-TOO-0004",
								"Le Fichier " + propertiesMedito
										+ ".properties ne contient pas les clés "
										+ "message et/ou "
										+ "severite pour le prefixe "
										+ codeMedito + ".", null);
					} else {
						// Recherche de la sévérité associé
						final WlSignerLog.WlSignerLogSeverityEnum severityEnum = WlSignerLog.WlSignerLogSeverityEnum
								.findByCode(severity);
						// An unknown severity code is logged as an alert and not registered, so
						// getCodeMedito later returns null for it.
						if (severityEnum == null) {
							WlSignerLog
									.logBeforeInitWlSignerLog(
											WlSignerLog.WlSignerLogSeverityEnum.ALERT,
											"WLS-TOO-0007",
											"Sévérité " + severity.trim()
													+ " incorrecte.", null);
						} else {
							// Construction et chargement de nouveau code
							// medito.
							final CodeMedito codeMed = new CodeMedito(
									codeMedito, severityEnum, message);

							// Duplicates are compared by message only. A second entry with the
							// same message but a different severity is dropped silently, and the
							// first registration is kept.
							if (codesMeditos.containsKey(codeMed
									.getCodeMedito())) {
								// Si le code existe déjà avec le même message,
								// aucun log ni affichage
								if (!codesMeditos.get(codeMed.getCodeMedito())
										.getMessage().equals(codeMed.getMessage())){
									// Controles de cohérence et de doublons :
									WlSignerLog
									.logBeforeInitWlSignerLog(
											WlSignerLog.WlSignerLogSeverityEnum.ALERT,
											"WLS-TOO-0008",
											"Le code medito " + codeMedito
													+ " est present en double "
													+ "avec des messages differents",
											null);
								}
							} else {
								// Mise à jour de la map
								codesMeditos.put(codeMedito, codeMed);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Répérer le Medito
	 * 
	 * @param key
	 *            : la clef
	 * @return le Medito
	 */
	private String getMedito(final String key) {
		// This removes the last dot segment: "WLS-TOO-0004.severite" gives "WLS-TOO-0004". Any
		// earlier dots stay part of the code.
		return key.substring(0, key.lastIndexOf('.'));
	}

	/**
	 * Récupérer le code Medito de la liste.
	 * 
	 * @param codeMedito
	 *            : le code medito
	 * @return le code Medito si trouvé, NULL sinon
	 */
	public CodeMedito getCodeMedito(final String codeMedito) {
		// Returns null for a code that was never loaded or was rejected during loading.
		return codesMeditos.get(codeMedito);
	}

	/**
	 * Function toString()
	 */
	@Override
	public String toString() {
		// Initialisation du StringBuffer qui va contenir le détail des codes
		// medito
		final StringBuffer contenu = new StringBuffer();

		// Entête du log
		contenu.append("=---------------------------------------------=\n");
		contenu.append("==== CONTENU DU CONTROLLER DE CODES MEDITO ====\n");
		contenu.append("=---------------------------------------------=\n\n");

		if (codesMeditos == null) {
			contenu.append("Aucun code medito d'enregistré !\n\n");
		} else {
			// The map is a HashMap, so the codes are listed in no particular order, not in load
			// order.
			final Set<String> listeCodes = codesMeditos.keySet();
			final Iterator<String> codeIterator = listeCodes.iterator();
			String code;
			// Affichage de la valeur pour chaque code medito
			while (codeIterator.hasNext()) {
				// Récupération du code
				code = codeIterator.next();
				contenu.append(code);
				contenu.append(" - ");
				contenu.append(codesMeditos.get(code).getMessage());
				contenu.append("\n");
			}
			contenu.append("\n");
		}

		// Retour de la cahine de caractère
		return contenu.toString();

	}

}

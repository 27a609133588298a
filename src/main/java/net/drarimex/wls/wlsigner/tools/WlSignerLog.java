package net.drarimex.wls.wlsigner.tools;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.regex.Matcher;

import net.drarimex.wls.wlsigner.tools.medito.CodeMedito;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Cette classe est un outil de gestion des traces en s'appuyant sur un CodeMedito.
 * <p>
 * L'idée est d'avoir des traces homogènes dans l'application en s'appuyant sur le code medito (un code court de trace
 * où l'on peut retrouver dans un fichier dédié (codemedito.properties par exemple), l'ensemble des sévérités de trace
 * avec un message d'explication de la problématique, ce principe permet d'avoir des traces en production facilement
 * appréhendable par une équipe de support avec une méthode pour chaque niveau de sévérité.
 * <p>
 * La configuration du logger est faite par initLog et se base sur le fichier de
 * configuration logging.properties.
 */
public class WlSignerLog {
	/** default generic package used in configuration to get standard CODE MEDITO file which contains all logger
	 * definition. */
	private static final String DEFAUT_PACKAGE = "net.drarimex.wls";

	/** Constants to get package properties for logging. */
	private static final String LOGGING_PROPERTIES = "logging";

	/** Taille du code medito */
	public static final int LONGUEUR_CODE_MEDITO = 12;

	/** Niveau de s&eacute;v&eacute;rit&eacute; des messages devant s'afficher dans le fichier de log. */
	private static WlSignerLogSeverityEnum levelSeverityMsgLog4j = WlSignerLogSeverityEnum.INFO;

	/** Niveau de s&eacute;v&eacute;rit&eacute; des messages devant s'afficher dans la console. */
	private static WlSignerLogSeverityEnum levelSeverityMsgLog4jConsol = WlSignerLogSeverityEnum.OFF;

	/** Pattern identifiant le code Medito. */
	private static final String PATTERN_CODE_MEDITO = "[a-zA-Z]{3}-[a-zA-Z]{3}-[0-9]{4}";

	/** Motif de conversion */
	private static final String PATTERN_CONVERSION = "[%d{yyyy-MM-dd HH:mm:ss}][%p]%m%n";

	/** Longueur du buffer utilisé pour la construction des messages. */
	private static final int LENGTH_BUFFER = 500;

	/** Nom du fichier de log. */
	private static String fileLogName;

	/** Répertoire du fichier de log. */
	private static String directoryFileLog;

	/** Préfixe du nom du fichier de log. */
	private static String fileLogPrefixe;



	/**
	 * Initialisation du log.
	 * 
	 * @param prefixe
	 *            prefixe du nom du fichier de log.
	 * @param directoryLog
	 *            reperoire de log.
	 * @param fileName
	 *            nom du fichier de log
	 * @param nameOfLogger
	 *            nom du logger
	 */
	public static void initLog(String prefixe, String directoryLog, String fileName,
							   String nameOfLogger) {
		// These fields feed getPathLogFile, getFileLog and the getters below. They are set first
		// because getPathLogFile is called a few lines down.
		fileLogPrefixe = prefixe;
		fileLogName = fileName;
		directoryFileLog = directoryLog;

		// Détermination du niveau de sévérité du log.
		levelSeverityMsgLog4j = WlSignerLogSeverityEnum
			   .findByCode(WlSignerProperties.getValue(LOGGING_PROPERTIES,
														   "NIVEAU_SEVERITE_MSG_LOG4J"));
		// Cas par défaut.
		if (levelSeverityMsgLog4j == null) {
			// findByCode returns null both for a missing key and for a name that matches no
			// constant. A missing logging bundle also ends here, since getValue turns it into
			// null.
			levelSeverityMsgLog4j = WlSignerLogSeverityEnum.INFO;
		}

		// Future log
		final PatternLayout patternLayout = new PatternLayout();
		// This layout is shared with the console appender. It adds the date and the log4j level in
		// front of the text built by formatMessageLog4j.
		patternLayout.setConversionPattern(PATTERN_CONVERSION);

		// Detection du niveau de sévérité des traces devant s'afficher
		// dans la console
		initLogConsol(patternLayout);

		// Le chemin du fichier de log doit être renseigné.
		final RollingFileAppender monRollingFileAppender = new RollingFileAppender();

		// Setters only record values. The file is opened by activateOptions at the end, which must
		// stay after every setter.
		monRollingFileAppender.setFile(getPathLogFile());
		// 512 Ko max par fichier
		monRollingFileAppender.setMaxFileSize("512KB");
		// on prévoit le coup pour 10 fichiers de backup
		monRollingFileAppender.setMaxBackupIndex(WlSignerNumerical.TEN.getValue());
		monRollingFileAppender.setLayout(patternLayout);
		// Configuration des traces sur le fichier de log
		BasicConfigurator.configure(monRollingFileAppender);
		// BasicConfigurator attaches appenders to the root logger, and each call adds one more
		// without removing earlier ones. Initializing twice therefore writes every entry twice.
		// Named loggers reach these appenders through additivity; only their levels differ.
		final Hierarchy hi = (Hierarchy) LogManager.getLoggerRepository();
		final Logger rootLogger = hi.getRootLogger();

		// On affecte le niveau ERROR sur le logger par défaut
		rootLogger.setLevel(WlSignerLogSeverityEnum.ALERT.getLevel());
		// Construction du logger sur le package racine de l'application
		final Logger monLogger = hi.getLogger(nameOfLogger);
		// Attribution du niveau des messages de sévérité dans le fichier de
		// log.
		monLogger.setLevel(levelSeverityMsgLog4j.getLevel());
		// pris en compte des streams dans le rollingFileAppender
		monRollingFileAppender.activateOptions();
	}


	/**
	 * Initialisation de l appender de la console
	 * 
	 * @param patternLayout
	 *            disposition des traces en console
	 */
	private static void initLogConsol(final PatternLayout patternLayout) {
		// Détermination du niveau de sévérité du log.
		levelSeverityMsgLog4jConsol = WlSignerLogSeverityEnum
			   .findByCode(WlSignerProperties.getValue(LOGGING_PROPERTIES,
														   "NIVEAU_SEVERITE_MSG_LOG4J_CONSOL"));
		// Cas par défaut.
		if (levelSeverityMsgLog4jConsol == null) {
			// OFF is the default, so no console appender is added unless the property names a
			// level.
			levelSeverityMsgLog4jConsol = WlSignerLogSeverityEnum.OFF;
		}

		// Des traces seront affichées sur la trace console
		if (WlSignerLogSeverityEnum.OFF.getValue().intValue() < levelSeverityMsgLog4jConsol
			   .getValue().intValue()) {

			// Configuration de l'appender pour la console
			final ConsoleAppender monConsoleAppender = new ConsoleAppender();
			// Reached only when the console level's value is above OFF's 0. That level sets no
			// threshold on the appender, so the console shows whatever the loggers pass, as the
			// file does.
			monConsoleAppender.setTarget("System.out");
			monConsoleAppender.setLayout(patternLayout);

			// Configuration des traces sur la console
			BasicConfigurator.configure(monConsoleAppender);
			// pris en compte des streams dans le consoleAppender
			monConsoleAppender.activateOptions();
		}
	}


	/**
	 * Enregistrement des logs Log4J sur la console pour l'execution des tests unitaires.
	 */
	public static void initTestLog() {
		// This is the threshold logLog4j compares against; DEBUG lets every severity through. No
		// file appender is created here.
		levelSeverityMsgLog4j = WlSignerLogSeverityEnum.DEBUG;

		// Patern d'affichage des logs
		final PatternLayout patternLayout = new PatternLayout();
		patternLayout.setConversionPattern(PATTERN_CONVERSION);

		// Configuration de l'appender pour la console
		final ConsoleAppender monConsoleAppender = new ConsoleAppender();
		monConsoleAppender.setTarget("System.out");
		monConsoleAppender.setLayout(patternLayout);
		// Configuration des traces sur la console
		BasicConfigurator.configure(monConsoleAppender);
		// pris en compte des streams dans le consoleAppender
		monConsoleAppender.activateOptions();

		// Config Logger Log4J
		final Hierarchy hi = (Hierarchy) LogManager.getLoggerRepository();
		// The root stays at ERROR. Only loggers under net.drarimex.wls reach DEBUG, since getLogger
		// names each logger after the calling class.
		final Logger rootLogger = hi.getRootLogger();

		// On affecte le niveau ERROR sur le logger par défaut
		rootLogger.setLevel(WlSignerLogSeverityEnum.ALERT.getLevel());
		// Construction du logger sur le package racine de l'application
		final Logger monLogger = hi.getLogger(DEFAUT_PACKAGE);
		// Attribution du niveau des messages de sévérité dans le fichier de log.
		monLogger.setLevel(levelSeverityMsgLog4j.getLevel());
	}



	/**
	 * Constructeurs privés afin d'éviter l'instanciation de cette classe.
	 */
	private WlSignerLog() {
		//rien à faire
	}


	/**
	 * Retourne le chemin du fichier de log.
	 * 
	 * @return le chemin complet du fichier de log
	 */
	public static String getPathLogFile() {
		// With a null directory, File uses the file name alone, so the path is relative to the
		// working directory.
		return new File(directoryFileLog, fileLogName).toString();
	}


	/**
	 * Log une trace technique à l'aide du sous-système des logs.
	 * 
	 * @param codeMedito
	 *            le code medito de la trace à écrire
	 * @param parameters
	 *            les paramètres insérés dans le message
	 */
	public static void log(final String codeMedito, final Object... parameters) {
		// The cast selects the overload that takes an exception, passing none.
		log(codeMedito, (Throwable) null, parameters);
	}


	/**
	 * Log une trace technique à l'aide du sous-système des logs.
	 * 
	 * @param codeMedito
	 *            le code medito de la trace à écrire
	 * @param e
	 *            l'exception associée à la trace, peut être null
	 * @param parameters
	 *            les paramètres insérés dans le message
	 */
	public static void log(final String codeMedito, final Throwable e, final Object... parameters) {
		// Lookup uses only the first 12 characters. A null, short or unknown code logs a warning
		// of its own before the fallback below.
		final CodeMedito codeMed = findCodeMedito(codeMedito);
		if (codeMed != null) {
			// Construction du message avec ses paramètres si besoin.
			final String message = replaceInCodeMeditoMessage(codeMed.getMessage(), parameters);
			logLog4j(codeMed.getSeverity(), codeMed.getCodeMedito(), message, e);
		} else {
			// Fallback treats the text as code plus message: "ABC-DEF-0001 disk full" gives code
			// "ABC-DEF-0001" and message " disk full", logged as WARNING.
			final String message = replaceInCodeMeditoMessage(codeMedito, parameters);
			if (message != null && message.length() >= LONGUEUR_CODE_MEDITO) {
				logLog4j(WlSignerLogSeverityEnum.WARNING,
						 message.substring(0, LONGUEUR_CODE_MEDITO),
						 message.substring(LONGUEUR_CODE_MEDITO, message.length()), e);
			} else {
				// Null or under 12 characters: the same text is used as both code and message.
				logLog4j(WlSignerLogSeverityEnum.WARNING, message, message, e);
			}
		}
	}


	/**
	 * Cherche le code medito.
	 * 
	 * @param codeMedito
	 *            le code medito
	 * @return le CoditoMedito correspondant au code en paramètre ou null.
	 */
	private static CodeMedito findCodeMedito(String codeMedito) {
		CodeMedito codeMed = null;
		if (codeMedito != null) {

			// Anything past 12 characters is dropped before the lookup, so a code may be followed
			// by free text.
			if (isEnoughOfCharacter(codeMedito)) {
				codeMedito = codeMedito.substring(0, LONGUEUR_CODE_MEDITO);
				codeMed = CodeMeditoController.getInstance()
					   .getCodeMedito(codeMedito);
			} else {
				logLog4j(
							 WlSignerLogSeverityEnum.ALERT,
							 "WLS-TOO-0003",
							 "Le code medito " + codeMedito
							 + " ne fait pas au moins " + LONGUEUR_CODE_MEDITO + " caracteres.",
							 null);
			}
		}

		// Reached for null, short and unknown codes alike, so a short code yields two entries: the
		// alert above and this warning.
		if (codeMed == null) {
			// trace directe, sans passer par les fichiers de codes medito
			logLog4j(WlSignerLogSeverityEnum.WARNING, "FWK-TOO-0001",
							   "Code medito " + codeMedito + " introuvable.", null);
		}
		return codeMed;
	}


	/**
	 * Contrôle si la chaine de caractère contient au moins le nombre de caractères requis.
	 * 
	 * @param codeMedito
	 *            medito a tester
	 * @return false si le medito ne contient pas au moins LONGUEUR_CODE_MEDITO caracteres
	 */
	public static boolean isEnoughOfCharacter(final String codeMedito) {
		// codeMedito must not be null, since its length is read directly.
		boolean result = false;
		if (codeMedito.length() >= LONGUEUR_CODE_MEDITO) {
			result = true;
		}
		return result;
	}


	/**
	 * Teste si un code medito est aux normes.
	 * 
	 * @param codeMedito
	 *            le code à tester
	 * @return vrai si la chaine passée en paramètre est au format Medito.
	 */
	public static boolean isCodeMeditoPattern(final String codeMedito) {
		// The pattern alone already implies 12 characters (3+1+3+1+4), and matches needs the whole
		// string: "ABC-DEF-0001" passes, while "ABC-DEF-001" and "ABC-DEF-0001x" fail. Null is not
		// accepted.
		boolean result = false;
		if (codeMedito.length() == LONGUEUR_CODE_MEDITO
			   && codeMedito.matches(PATTERN_CODE_MEDITO)) {
			result = true;
		}
		return result;
	}


	/**
	 * Construit le message d'un code medito avec les paramètres associés.
	 * 
	 * @param message
	 *            le message du code medito avec les index à remplacer
	 * @param parameters
	 *            les paramètres à insérer dans le message
	 * @return le message du code medito avec les paramètres remplacés par leur valeur
	 */
	private static String replaceInCodeMeditoMessage(final String message,
													 final Object parameters[]) {
		// Parameter i replaces every "{i}": "{0} absent ({0})" with "a.txt" gives "a.txt absent
		// (a.txt)". Extra parameters are ignored, unmatched placeholders stay as they are, and a
		// null parameter prints as "null". Substitution runs in order, so a value containing "{1}"
		// inserted for {0} is then replaced by parameter 1.
		String messageMedito = message;
		if (parameters != null) {
			for (int i = 0; i < parameters.length; i++) {
				String value = String.valueOf(parameters[i]);

				// on doit quoter les valeurs avant de lancer des replaceAll (sinon NPE ou IAE)
				if (value == null) {
					value = "null";
				} else {
					// Without quoting, a "$" or "\" in the value would be read by replaceAll as a
					// group reference or escape and could throw IllegalArgumentException.
					value = Matcher.quoteReplacement(value);
				}

				try {
					// Once a null message is replaced by the current parameter, later parameters
					// are substituted into that text.
					messageMedito = messageMedito.replaceAll("\\{" + i + "\\}", value);
				} catch (final NullPointerException e) {
					// Cas d'un message nul, on garde juste le paramètre.
					messageMedito = value;
				}
			}
		}
		return messageMedito;
	}


	/**
	 * Log une trace technique à l'aide du sous-système log4j.
	 * 
	 * @param codeSeverity
	 *            la sévérité des messages
	 * @param codeMedito
	 *            le code medito du message à écrire
	 * @param message
	 *            le message à logguer
	 * @param e
	 *            l'exception à logguer (cela ne fournit que la trace, le message de l'exception doit faire partie du
	 *            paramètre message), peut être null
	 */
	public static void logLog4j(final WlSignerLogSeverityEnum codeSeverity,
									   String codeMedito, final String message,
									   final Throwable e) {
		// Codes of 12 characters or more are cut to 12; shorter or blank codes are kept as given.
		String severityMessage = codeMedito;
		if (!WlSignerString.isEmpty(codeMedito) && isEnoughOfCharacter(codeMedito)) {
			// On ne garde que les LONGUEUR_CODE_MEDITO premiers caractères
			severityMessage = codeMedito.substring(0, LONGUEUR_CODE_MEDITO);
		}
		// Values are OFF 0, ALERT 1, WARNING 2, INFO 3, DEBUG 4. With the default INFO threshold,
		// ALERT to INFO are written and DEBUG is dropped. After logFree the threshold is 0, so
		// ALERT to DEBUG are all dropped. The log4j logger level then applies as a second filter.
		if (codeSeverity != null && codeSeverity.value.intValue() >= 0
			   && codeSeverity.value.intValue() <= levelSeverityMsgLog4j.value.intValue()) {
			final Level level = codeSeverity.level;
			final String string = formatMessageLog4j(severityMessage, message, e);
			// The logger is named after the calling class, so the levels set on its package in
			// initLog apply.
			final Logger logger = getLogger();
			logger.log(level, string);
		} else if (codeSeverity == null) {
			// A null severity bypasses the threshold and is written as ALERT, which is log4j
			// ERROR.
			final Level level = WlSignerLogSeverityEnum.ALERT.level;
			final String string = formatMessageLog4j(severityMessage, message, e);
			final Logger logger = getLogger();
			logger.log(level, string);
		}
	}



	public static WlSignerLogSeverityEnum getNiveauSeveriteMsgLog4j() {
		return levelSeverityMsgLog4j;
	}

	/**
	 * Libère les ressources utilisées par Log4j.
	 */
	public static void logFree() {
		// From here logLog4j drops every severity from ALERT to DEBUG until initLog or initTestLog
		// sets a new threshold.
		LogManager.shutdown();
		levelSeverityMsgLog4jConsol = WlSignerLogSeverityEnum.OFF;
		levelSeverityMsgLog4j = WlSignerLogSeverityEnum.OFF;
	}


	/**
	 * Formate un message pour Log4j.
	 * 
	 * @param codeMedito
	 *            le code medito utilisé (peut être vide)
	 * @param message
	 *            le message à transmettre
	 * @param e
	 *            l'exception à transmettre (peut être nulle)
	 * @return le message
	 */
	private static String formatMessageLog4j(final String codeMedito,
			   final String message, final Throwable e) {
		// Produces "[code][Class.method] message", with the code part only when it is not blank. A
		// newline and the stack trace follow when e is given. The location brackets are always
		// written, and are empty if no caller is found.
		final StringBuffer buf = new StringBuffer(LENGTH_BUFFER);

		// Ajout du code medito
		if (!WlSignerString.isEmpty(codeMedito)) {
			buf.append('[').append(codeMedito).append(']');
		}
		buf.append('[');

		// Ajout de la localisation
		buf.append(getLocation());
		buf.append("] ");

		// Ajout du message
		buf.append(message);

		// Ajout de la StackTrace
		if (e != null) {
			buf.append('\n');
			buf.append(getStackTrace(e));
		}

		return buf.toString();
	}


	/**
	 * Construit le lieu à l'origine du message de log (substring du nom de la classe appelante + la méthode).
	 * 
	 * @return le lieu sous la forme Fichier.méthode
	 */
	private static String getLocation() {
		// Frames are skipped by simple class name: Thread covers getStackTrace itself, and
		// WlSignerLog covers this class. The first other frame is the caller, e.g.
		// WlSignerProperties.getBundle for its missing-file alert. Logging through another helper
		// class would report that helper instead.
		final StackTraceElement[] stes = Thread.currentThread().getStackTrace();

		if (stes != null) {
			String className;
			for (int i = 0; i < stes.length; i++) {
				className = stes[i].getClassName();

				// For a class without a package, lastIndexOf gives -1, so the whole name is kept.
				className = className.substring(className.lastIndexOf('.') + 1);
				// on ignore tout ce qui n'est pas relatif à l'appelant
				if (className.equals("Thread") || className.equals("WlSignerLog")) {
					// on passe au suivant
					continue;
				}
				final String returnValue = className + '.' + stes[i].getMethodName();
				return returnValue;
			}
		}

		return "";
	}


	/**
	 * Fourni une StackTrace sous la forme d'un String.
	 * 
	 * @param e
	 *            l'exception à traiter
	 * @return une chaine contenant la StackTrace de l'exception
	 */
	public static String getStackTrace(final Throwable e) {
		// printStackTrace also writes the causes, and e must not be null. The buffer size is only
		// an initial capacity.
		final StringWriter stringWriter = new StringWriter(LENGTH_BUFFER);
		final PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);

		return stringWriter.getBuffer().toString();
	}


	/**
	 * Retourne le Logger associé au package.
	 * 
	 * @return le logger log4j associé au package
	 */
	private static Logger getLogger() {
		return Logger.getLogger(getPackageClassName());
	}


	/**
	 * Retourne le nom du package.
	 * 
	 * @return le nom du package via la classe appelante
	 */
	private static String getPackageClassName() {
		// Unlike getLocation, this tests the full name with endsWith, so any class whose name ends
		// in Thread or WlSignerLog is skipped too. Falls back to net.drarimex.wls when no frame
		// remains.
		final StackTraceElement[] stes = Thread.currentThread().getStackTrace();

		if (stes != null) {
			String className;
			for (int i = 0; i < stes.length; i++) {
				className = stes[i].getClassName();

				if (!className.endsWith("Thread") && !className.endsWith("WlSignerLog")) {
					return className;
				}
			}
		}

		return DEFAUT_PACKAGE;
	}


	/**
	 * Log à partir du sous-système log4j.
	 * 
	 * @param severity
	 *            la sévérité de la trace
	 * @param message
	 *            le message à logger
	 */
	public static void log(final WlSignerLogSeverityEnum severity, final String message) {
		log(severity, message, (Throwable) null);
	}

	/**
	 * Log une trace à partir du sous-système log4j
	 * 
	 * @param severity
	 *            la sévérité de la trace
	 * @param message
	 *            le message à logger ou un code medito
	 * @param e
	 *            l'exception à logger peut être nulle
	 */
	public static void log(final WlSignerLogSeverityEnum severity, final String message,
						   final Throwable e) {
		final String medito;
		// A message that starts with a well-formed code triggers WLS-TOO-0002, since such codes
		// belong in log(code, parameters). The message itself is still written in full, without a
		// code bracket.
		if (isEnoughOfCharacter(message)) {
			medito = message.substring(0, LONGUEUR_CODE_MEDITO);
			if (isCodeMeditoPattern(medito)) {
				logLog4j(
					WlSignerLogSeverityEnum.WARNING,
					"WLS-TOO-0002",
					"Le code medito " + medito + " n'a pas été lancé correctement",
					null);
			}
		}
		// trace sans code medito
		logLog4j(severity, null, message, e);
	}


	/**
	 * Log d'une trace technique à l'aide du sous-système des log, mais sans appel aux fichiers de codes medito.
	 * 
	 * @param severity
	 *            la sévérité de la trace à écrire
	 * @param codeMedito
	 *            le code medito de la trace à écrire
	 * @param message
	 *            le message à logger
	 * @param e
	 *            l'exception associée à la trace, peut être null
	 */
	public static void logBeforeInitWlSignerLog(final WlSignerLogSeverityEnum severity,
			   final String codeMedito, final String message, final Throwable e) {
		// No lookup in the code files and no substitution. The current threshold still applies,
		// which is INFO by default before initLog.
		logLog4j(severity, codeMedito, message, e);
	}


	/**
	 * Construit le message d'un code medito à partir d'un code medito.
	 * 
	 * @param codeMedito
	 *            le code medito du message
	 * @param parameters
	 *            les paramètres du code medito
	 * @return le message du code medito avec les paramètres pris en compte
	 */
	public static String getCodeMeditoMessage(final String codeMedito, final Object... parameters) {
		// Null when the code is null, short or unknown; in those cases the lookup has already
		// logged a warning.
		String message = null;
		final CodeMedito codeMed = findCodeMedito(codeMedito);
		if (codeMed != null) {
			// Construction du message avec ses paramètres si besoin.
			message = replaceInCodeMeditoMessage(codeMed.getMessage(), parameters);
		}
		return message;
	}



	/**
	 * Retourne les fichiers de log
	 * 
	 * @return fichiers de log
	 */
	public static List<File> getFileLog() {
		// RollingFileAppender names backups after the file plus .1 up to .10, so anything is
		// allowed after the extension.
		final String mask = fileLogPrefixe + ".*" + WlSignerFile.getFileExtension(fileLogName)
			   + ".*";
		return WlSignerFile.listDirectoryWithMask(directoryFileLog, mask);
	}


	public static String getFileLogPrefix() {
		return fileLogPrefixe;
	}



	public static String getFileLogExtension() {
		return WlSignerFile.getFileExtension(fileLogName);
	}

	/**
	 * Énumération des types de sévérité des logs.
	 */
	public enum WlSignerLogSeverityEnum {

		/** Pb dont on ne peut pas se remettre. */
		ALERT(Level.ERROR, 1),
		/**
		 * logLog4j keeps an entry when its value is at most the threshold's, so these numbers must
		 * grow with verbosity. OFF at 0 is the only console level that adds no console appender.
		 */
		WARNING(Level.WARN, 2),
		/** Quand le système a besoin de vous le dire. */
		INFO(Level.INFO, 3),
		/** Niveau d'analyse. */
		DEBUG(Level.DEBUG, 4),
		/** Aucune trace. */
		OFF(Level.OFF, 0);


		/** niveau de log. */
		private Level level;

		/** Valeur de la sévérité. */
		private Integer value;


		/**
		 * Constructeur.
		 * 
		 * @param level
		 *            niveau de log
		 * @param value
		 *            la valeur associée à la trace
		 */
		WlSignerLogSeverityEnum(final Level level, final Integer value) {
			this.level = level;
			this.value = value;
		}


		/**
		 * Getter sur level.
		 * 
		 * @return level
		 */
		public Level getLevel() {
			return this.level;
		}


		/**
		 * Getter sur value.
		 * 
		 * @return value
		 */
		public Integer getValue() {
			return value;
		}


		/**
		 * Retourne la sévérité en fonction de la valeur passée.
		 * 
		 * @param severity
		 *            le nom de la sévérité
		 * @return la valeur de la sévérité
		 */
		public static WlSignerLogSeverityEnum findByCode(final String severity) {
			// Matches the constant name ignoring case, e.g. "debug" gives DEBUG; null or any other
			// text gives null.
			for (final WlSignerLogSeverityEnum elem : values()) {
				if (elem.name().equalsIgnoreCase(severity)) {
					return elem;
				}
			}

			return null;
		}


		/**
		 * Recherche de la sévérité en fonction de la valeur.
		 * 
		 * @param value
		 *            la valeur de la sévérité
		 * @return la sévérité associée à la valeur, null sinon
		 */
		public static WlSignerLogSeverityEnum findByValue(final Integer value) {
			// A null value matches nothing and gives null.
			for (final WlSignerLogSeverityEnum elem : values()) {
				if (elem.getValue().equals(value)) {
					return elem;
				}
			}

			return null;
		}


		/**
		 * Recherche de la sévérité en fonction de la valeur.
		 * 
		 * @param value
		 *            la valeur de la sévérité
		 * @return la sévérité associée à la valeur, null sinon
		 */
		public static WlSignerLogSeverityEnum findByValue(final String value) {
			// The text is not trimmed before parsing, so non-numeric text, surrounding spaces
			// included, throws NumberFormatException. A number matching no constant gives null.
			if (!WlSignerString.isEmpty(value)) {
				return findByValue(Integer.valueOf(value));
			}

			return null;
		}

	}


}

package net.drarimex.wls.wlsigner.tools.medito;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * Une instance de cette classe représente un code MEDITO.
 * 
 * 
 */
public class CodeMedito {

	/**
	 * La sévérité du code medito.
	 */
	private WlSignerLog.WlSignerLogSeverityEnum severity;

	/**
	 * Le message associé à ce code MEDITO.
	 */
	private String message;

	/**
	 * Le code MEDITO.
	 */
	private String codeMed;

	/**
	 * Constructeur
	 * 
	 * @param codeMedito
	 *            : le code MEDITO
	 * @param severity
	 *            : la sévérité associé au code medito.
	 * @param message
	 *            : le message associé au code MEDITO
	 */
	public CodeMedito(final String codeMedito,
			final WlSignerLog.WlSignerLogSeverityEnum severity, final String message) {
		// None of the three values is checked here. The controller creates instances only after it
		// has confirmed that the message and severity are non-null and the severity code is known.
		codeMed = codeMedito;
		this.severity = severity;
		this.message = message;
	}

	/**
	 * Récupère le champ codeMedito.
	 * 
	 * @return Le code medito stockée dans l'instance.
	 */
	public String getCodeMedito() {
		return codeMed;
	}

	/**
	 * Récupère le champ message.
	 * 
	 * @return Le message stocké dans l'instance.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Récupère le champ severity.
	 * 
	 * @return La sévérité stockée dans l'instance.
	 */
	public WlSignerLog.WlSignerLogSeverityEnum getSeverity() {
		return severity;
	}

}

package net.drarimex.wls.wlsigner.tools;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fonctionnalités sur les dates.
 */
public class WlSignerDate {

	/**
	 * Both defaults are read once at class loading; later changes to the JVM defaults are not seen
	 * here.
	 */
	public static final TimeZone TIMEZONE_DEFAULT = TimeZone.getDefault();
	private static final Locale LOCALE = Locale.getDefault();

	/**
	 * Constructeur privé.
	 */
	private WlSignerDate() {}

	/**
	 * Convertit une date en timestamp
	 * @param date La date
	 * @return Le timestamp
	 */
	public static Timestamp convertDateToTimestamp(final Date date) {
		if (date == null) {
			return null;
		}

		if (date instanceof Timestamp) {
			// A Timestamp is returned as the same instance, not a copy.
			return (Timestamp) date;
		} else {
			return new Timestamp(date.getTime());
		}
	}

	/**
	 * @param date La date
	 * @param pattern Pattern du format souhaité
	 * @return La date au format souhaité
	 */
	public static String formatDate(final Date date, final PatternFormatDateEnum pattern) {
		return formatDate(date, pattern, TIMEZONE_DEFAULT);
	}

	public static String formatDate(final Date date, final PatternFormatDateEnum pattern, final TimeZone timeZone) {
		if (date == null) {
			return null;
		}
		// A new SimpleDateFormat is built on each call because instances are not thread-safe.
		// LOCALE decides the day and month names in FULL.
		final DateFormat dateFormat = new SimpleDateFormat(pattern.getPattern(), LOCALE);
		dateFormat.setTimeZone(timeZone);
		return dateFormat.format(date);
	}

	/**
	 * @param pattern Pattern du format en entrée
	 * @param date Date à parser
	 * @return La date parsée
	 * @throws ParseException Exception
	 */
	public static Date parseDate(final PatternFormatDateEnum pattern, final String date)
			throws ParseException {
		return parseDate(pattern, date, TIMEZONE_DEFAULT);
	}

	public static Date parseDate(final PatternFormatDateEnum pattern, final String date, final TimeZone timeZone)
			throws ParseException {
		final DateFormat dateFormat = new SimpleDateFormat(pattern.getPattern(), LOCALE);
		dateFormat.setTimeZone(timeZone);
		// DateFormat.parse(String) is lenient by default and may stop before the end of the text,
		// so trailing characters are not rejected.
		return dateFormat.parse(date);
	}

	/**
	 * Ajouter des jours à une date.
	 *
	 * @param date La date
	 * @param days Nombre de jours à ajouter
	 * @return La date plus le nombre de jours
	 */
	public static Date addDays(final Date date, final int days, final TimeZone timeZone) {
		final Calendar cal = new GregorianCalendar(timeZone);
		cal.setTime(date);
		// Calendar.add carries into the month and year. For example, 31 January plus 1 gives 1
		// February; a negative count moves backwards.
		cal.add(Calendar.DAY_OF_MONTH, days);
		return cal.getTime();
	}

	/**
	 * Enlever des jours à une date.
	 *
	 * @param date La date
	 * @param days Nombre de jours à retirer
	 * @return La date moins le nombre de jours
	 */
	public static Date removeDays(final Date date, final int days, final TimeZone timeZone) {
		final Calendar cal = new GregorianCalendar(timeZone);
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_MONTH, -days);
		return cal.getTime();
	}

	/**
	 * Détermine si la date du jour est comprise entre la date de début et la date de
	 * fin.
	 *
	 * @param beginningDate date de début
	 * @param endDate date de fin
	 * @return true si la date du jour est comprise entre la date de début et la date
	 *         de fin
	 */
	public static boolean isDateBetweenBeginningDateAndEndDate(final Date beginningDate, final Date endDate) {
		return isDateBetweenBeginningDateAndEndDate(new Date(), beginningDate, endDate);
	}

	/**
	 * Détermine si la date en paramètre est comprise entre la date de début et la
	 * date de fin.
	 *
	 * @param date date
	 * @param beginningDate date de début
	 * @param endDate date de fin
	 * @return true si la date en paramètre est comprise entre la date de début
	 *         et la date de fin
	 */
	public static boolean isDateBetweenBeginningDateAndEndDate(final Date date, final Date beginningDate, final Date endDate) {
		boolean between = false;

		// Both bounds are inclusive, and any null argument gives false.
		if ((date != null) && (beginningDate != null) && (endDate != null)
				&& (beginningDate.getTime() <= date.getTime())
				&& (date.getTime() <= endDate.getTime())) {
			between = true;
		}

		return between;
	}

	/**
	 * Cette méthode contrôle un string représentant une date et son heure. Elle
	 * peut contrôler les dates heures minutes et les dates heures minutes
	 * secondes.
	 *
	 * @param dateTime
	 *            String, string en entrée représentant une date et son heure.
	 *
	 *            ex : "12/12/2007 13:04" "16/04/1973 05:34"
	 *
	 * @return boolean
	 */
	public static boolean controlDateTimeWithSlash(final String dateTime) {
		boolean result = false;
		// Only the 16-character form "dd/MM/yyyy HH:mm" or the 19-character form with ":ss" is
		// accepted.
		if (!WlSignerString.isEmpty(dateTime)
				&& ((dateTime.length() == WlSignerNumerical.NINETEEN.getValue()) || (dateTime.length() == WlSignerNumerical.SIXTEEN.getValue()))) {
			final String day = dateTime.substring(0, WlSignerNumerical.TWO.getValue());
			final String month = dateTime.substring(WlSignerNumerical.THREE.getValue(), WlSignerNumerical.FIVE.getValue());
			final String year = dateTime.substring(WlSignerNumerical.SIX.getValue(), WlSignerNumerical.TEN.getValue());
			final String hours = dateTime.substring(WlSignerNumerical.ELEVEN.getValue(), WlSignerNumerical.THIRTEEN.getValue());
			final String minutes = dateTime.substring(WlSignerNumerical.FOURTEEN.getValue(), WlSignerNumerical.SIXTEEN.getValue());
			String secondes = null;
			try {
				// For the 16-character form this substring throws, and secondes stays null to mark
				// "no seconds".
				secondes = dateTime.substring(WlSignerNumerical.SEVENTEEN.getValue(), WlSignerNumerical.NINETEEN.getValue());
			} catch (final IndexOutOfBoundsException e) {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
						"Il n'y a pas de seconde dans la date [dateTime:" + dateTime + "]");
			}

			// Separators are checked at fixed positions: '/' after the day and month, then a space
			// before the hour.
			result = ((dateTime.charAt(WlSignerNumerical.TWO.getValue()) == '/') && (dateTime.charAt(WlSignerNumerical.FIVE.getValue()) == '/')
					&& (dateTime.charAt(WlSignerNumerical.TEN.getValue()) == ' '));
			if (secondes != null) {
				result = result
						&& ((dateTime.charAt(WlSignerNumerical.THIRTEEN.getValue()) == ':') && (dateTime.charAt(WlSignerNumerical.SIXTEEN.getValue()) == ':'));
				result = result && controlDateTime(day, month, year, hours, minutes, secondes);
			} else {
				result = result && (dateTime.charAt(WlSignerNumerical.THIRTEEN.getValue()) == ':');
				result = result && controlDateTime(day, month, year, hours, minutes, null);
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Cette méthode prend en entrée six string représentant chacun une variable de
	 * date (jour, mois, année, heure, minutes et éventuellement secondes).
	 *
	 * @param day
	 *            String, "12".
	 * @param month
	 *            String, "12"
	 * @param year
	 *            String, "2007"
	 * @param hours
	 *            String, "13".
	 * @param minutes
	 *            String, "16".
	 * @param secondes
	 *            String, "56".
	 * @return boolean, indique si la date et son heure est correcte.
	 */
	public static boolean controlDateTime(
			final String day, final String month, final String year, final String hours, final String minutes, final String secondes) {
		// The calendar uses the default time zone.
		final GregorianCalendar gregorianCalendar = new GregorianCalendar();
		// Strict mode makes getTime reject out-of-range fields such as 31/02 or hour 24.
		gregorianCalendar.setLenient(false); // pour vérifier une validation stricte.
		gregorianCalendar.clear();
		// controle les dates/heures saisies par l'utilisateur

		try {
			if (secondes == null) {
				// Calendar months start at 0. Non-numeric fields make Integer.parseInt throw
				// NumberFormatException, and the method then returns false.
				gregorianCalendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
						Integer.parseInt(hours), Integer.parseInt(minutes));
			} else {
				gregorianCalendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
						Integer.parseInt(hours), Integer.parseInt(minutes), Integer.parseInt(secondes));
			}
		} catch (final NumberFormatException e) {
			return false;
		}

		// si une seule date est incorrecte, on renvoie false
		try {
			gregorianCalendar.getTime();
		} catch (final IllegalArgumentException e) {
			return false;
		}

		return true;
	}

	/**
	 * Enumeration.
	 */
	public enum PatternFormatDateEnum {
		/** Format de date utilisé dans les logs */
		LOG_DATE_PATTERN("yyyy-MM-dd HH:mm:ss"),
		DATE_PATTERN_XML("yyyyMMdd.HHmmss"),
        DATE_PATTERN_SIG_XML("yyyyMMddHHmmss"),
		CSV_DATE_PATTERN("yyyy-MM-dd HH:mm"),
        TIMESTAMP_PATTERN("yyyy-MM-dd HH:mm:ss.SSS"),
		DATE_PATTERN("yyyy-MM-dd"),
		DATE_IHM_PATTERN("dd/MM/yyyy"),
		DATE_HEURE_MINUTE_IHM_PATTERN("dd/MM/yyyy HH:mm"),
		DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN("dd/MM/yyyy HH:mm:ss"),
		HEURE_IHM_PATTERN("HH:mm"), DATE_IHM_FICHIER_PATTERN("yyyyMMdd"),
		DATEHEURESECONDE_IDENTIFIANT_PATTERN("ddMMyyyy.HHmmss"),
		DATE_TIME_XSD_PATTERN("yyyy-MM-dd'T'HH:mm:ss"),
		HEURE_SANS_SEPARATEUR_PATTERN("HHmmss"),
		FULL("EEEEEE dd MMMMM yyyy HH:mm:ss");

		private String pattern;

		public String getPattern() {
			return pattern;
		}

		PatternFormatDateEnum(final String pattern) {
			this.pattern = pattern;
		}
	}

	public enum DayEnum {
		/**
		 * The numbers match Calendar.DAY_OF_WEEK, where SUNDAY is 1 and MONDAY is 2.
		 */
		LUNDI(2), MARDI(3), MERCREDI(4), JEUDI(5), VENDREDI(6), SAMEDI(7), DIMANCHE(1);

		private int dayCalendarId;

		DayEnum(final int inDayCalendarId) {
			this.dayCalendarId = inDayCalendarId;
		}

		public int getDayCalendarId() {
			return dayCalendarId;
		}
	}
}

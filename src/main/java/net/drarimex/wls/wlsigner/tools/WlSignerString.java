package net.drarimex.wls.wlsigner.tools;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Cette classe statique regroupe l'essentiel des outils pour le traitement de type String.
 */
public class WlSignerString {
	private static final int BOUND_RANDOM_NUMBER = 10000;
	private static final int MAXLENGTH = 4;

	/**
	 * Constructeur privé.
	 */
	private WlSignerString() {

	}

	/**
	 * Teste si une chaine est vide ou null.
	 * 
	 * @param string
	 *            chaine de caractère à tester.
	 * @return vrai si la chaine est vide ou nulle.
	 */
	public static boolean isEmpty(final String string) {
		// Whitespace-only text counts as empty, since trim removes every leading and trailing
		// character up to U+0020.
		return (string == null || getStringWithoutSpace(string).equals(""));
	}


	/**
	 * Retire les espaces d'une chaîne de caractères.
	 * 
	 * @param string
	 *            la chaîne de caractères
	 * @return la chaîne de caractères nettoyée
	 */
	public static String getStringWithoutSpace(final String string) {
		if (string == null) {
			return null;
		}

		return string.trim();
	}


	/**
	 * Place en majuscules une chaîne de caractères.
	 * 
	 * @param string
	 *            la chaîne de caractères
	 * @return la chaîne de caractères modifiée
	 */
	public static String getStringUpperCase(final String string) {
		if (string == null) {
			return null;
		}

		// Trimmed first; the case mapping uses the default locale.
		return getStringWithoutSpace(string).toUpperCase();
	}


	/**
	 * Place en minuscules une chaîne de caractères.
	 * 
	 * @param string
	 *            la chaîne de caractères
	 * @return la chaîne de caractères modifiée
	 */
	public static String getStringLowerCase(final String string) {
		if (string == null) {
			return null;
		}

		return getStringWithoutSpace(string).toLowerCase();
	}


	/**
	 * Test si la chaine passée en paramètre représente un entier.
	 * 
	 * @param string
	 *            la chaîne de caractères
	 * @return vrai si la chaine représente un entier
	 */
	public static boolean isEntier(final String string) {
		// Accepts what Long.parseLong does: an optional sign, no spaces, within the long range.
		// Null and overflowing values give false.
		try {
			Long.parseLong(string);
		} catch (final NumberFormatException exception) {
			return false;
		}
		return true;
	}


	/**
	 * parseCSV : parse une chaine de types CSV et la transforme en liste.
	 *
	 * @param csv
	 *            : chaine de charactères à parser
	 * @param separateur
	 *            : séparateur de la chaine CSV
	 * @return List<String> : renvoie une liste, vide si chaine vide
	 */
	public static List<String> parseCSV(String csv, final String separateur) {
		// The separator is matched literally, not as a regex. It must not be empty, or indexOf
		// keeps returning 0 and the loop never ends. Empty fields are kept and nothing is trimmed:
		// "a,,b," gives "a", "", "b", "".
		final List<String> list = new ArrayList<String>();

		if (!isEmpty(csv)) {

			int sepIndex;
			boolean finBcl = false;

			do {
				sepIndex = csv.indexOf(separateur);

				if (sepIndex < 0) {
					finBcl = true;
				} else {
					list.add(csv.substring(0, sepIndex));
					csv = csv.substring(sepIndex + separateur.length());
				}
			} while (!finBcl);

			list.add(csv);
		}

		return list;
	}


	/**
	 * Réalise un remplacement d'un ensemble de caractères par un autre à l'échelon global d'une chaîne de caractère.
	 * 
	 * @param string
	 *            la chaîne à traiter
	 * @param find
	 *            l'ensemble à trouver
	 * @param replace
	 *            le remplacement
	 * @return la chaîne après le remplacement
	 */
	public static String globalReplace(final String string, final String find,
			   final String replace) {
		if (string == null) {
			return null;
		}

		if (find == null || replace == null) {
			return string;
		}

		// Unlike simpleGlobalReplace, the input is trimmed first.
		return simpleGlobalReplace(getStringWithoutSpace(string), find, replace);
	}


	/**
	 * Réalise un remplacement d'un ensemble de caractères par un autre à l'échelon global d'une chaîne de caractère.
	 * 
	 * @param string
	 *            la chaîne à traiter
	 * @param find
	 *            l'ensemble à trouver
	 * @param replace
	 *            le remplacement
	 * @return la chaîne après le remplacement
	 */
	public static String simpleGlobalReplace(final String string, final String find,
			   final String replace) {

		if (string == null) {
			return null;
		}

		if (find == null || replace == null) {
			return string;
		}

		// find is a regular expression and replace may hold $ group references, so literal text
		// containing such characters needs quoting.
		return string.replaceAll(find, replace);
	}


	/**
	 * Réalise un remplacement d'un ensemble ordonné de caractères par une liste de valeurs à l'échelon global d'une
	 * chaîne de caractère.Les caratères sont
	 * remplacés par rapport à la valeur dans la même position
	 * 
	 * @param string
	 *            la chaîne à traiter
	 * @param find
	 *            la liste à trouver
	 * @param replace
	 *            la liste de remplacement
	 * @return la chaîne après le remplacement
	 */
	public static String globalReplace(String string, final List<String> find,
			   final List<String> replace) {
		// Null lists give null here, unlike the single-value version. Each pattern runs on the
		// previous result, so an inserted replacement can be matched again. Replacements beyond
		// the size of find are ignored.
		String replaceString = string;
		if (replaceString == null) {
			return null;
		}
		if (find == null || replace == null) {
			return null;
		}
		// With more patterns than replacements, the text is returned unchanged.
		if (find.size() > replace.size()) {
			return replaceString;
		}
		int indexReplace = 0;
		for (final String unFind : find) {
			replaceString = replaceString.replaceAll(unFind, replace.get(indexReplace));
			indexReplace++;
		}
		return replaceString;
	}


	/**
	 * Met la premiere lettre en Majuscule dans une chaine de texte donnée
	 * 
	 * @param string
	 *            chaine à encoder
	 * @return retourne la chaine encodé ou null si le paramètre est null
	 */
	public static String getStringWithFirstCharUpperCase(final String string) {
		// Null or blank input is returned as is; any other result is also trimmed.
		String stringTreat = string;
		if (!isEmpty(stringTreat)) {
			stringTreat = getStringWithoutSpace(stringTreat);
			String firstChar = stringTreat.substring(0, 1);
			String stringWhithoutFirstChar = "";
			if (stringTreat.length() > 1) {
				stringWhithoutFirstChar = stringTreat.substring(1, stringTreat.length());
			}
			firstChar = getStringUpperCase(firstChar);
			stringTreat = firstChar + stringWhithoutFirstChar;
		}

		return stringTreat;
	}


	/**
	 * Extrait la valeur d'un champ d'un DN.
	 * 
	 * @param distinguishedName
	 *            le DN sous la forme champ=valeur,champ=valeur
	 * @param champ
	 *            le nom du champ recherché (casse ignorée)
	 * @return la valeur du champ ou null si absent
	 */
	public static String getChampsFromDN(final String distinguishedName, final String champ) {
		// Splits on every comma and equals sign with no escape handling, so a value containing its
		// own "=" is cut there. The value is returned untrimmed: ("CN=x, O=Org", "o") gives "Org".
		// distinguishedName must not be null.
		final String[] tDN = distinguishedName.split(",");
		for (int i = 0; i < tDN.length; i++) {
			final String couple = tDN[i];
			final String[] tChamp = couple.split("=");
			if (tChamp.length > 1 && tChamp[0].trim().equalsIgnoreCase(champ)) {
				return tChamp[1];
			}
		}
		return null;
	}


	/**
	 * <p>
	 * Ajoute une chaine au debut d'une chaine d'origine.
	 * </p>
	 *
	 * @param string
	 *            : la chaine à modifier
	 * @param maxLength
	 *            : longueur max que doit avoir la chaine
	 * @param car
	 *            : le charactere
	 * @return new String : la nouvelle chaine de charactere.
	 */
	public static String addStartString(final int string, final int maxLength, final char car) {
		return addStartString(String.valueOf(string), maxLength, car);
	}

	/**
	 * <p>
	 * Ajoute une chaine au debut d'une chaine d'origine.
	 * </p>
	 *
	 * @param string
	 *            : la chaine à modifier
	 * @param maxLength
	 *            : longueur max que doit avoir la chaine
	 * @param car
	 *            : le charactere
	 * @return new String : la nouvelle chaine de charactere.
	 */
	public static String addStartString(final String string, final int maxLength, final char car) {

		if (string == null) {
			return null;
		}
		// Longer text is cut to its first maxLength characters, e.g. ("12345", 4) gives "1234".
		// Shorter text is padded on the left, e.g. ("7", 4, '0') gives "0007".
		final int taille = string.length();
		if (taille > maxLength) {
			return string.substring(0, maxLength);
		} else if (taille == maxLength) {
			return string;
		}
		final StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < maxLength - taille; i++) {
			stringBuffer.append(car);
		}
		stringBuffer.append(string);
		return stringBuffer.toString();

	}


	/**
	 * padding de la suite de chiffre de 4 caracteres en 04
	 *
	 * @return chaine de 4 valeurs
	 */
	public static String paddingRandomNumberAtFour() {
		// Draws 0 to 9999 and pads to four digits, e.g. 42 gives "0042".
		return paddingRandomNumber(BOUND_RANDOM_NUMBER, MAXLENGTH);
	}

	/**
	 * Tire un nombre aléatoire et le complète par des zéros à gauche.
	 *
	 * @param boundRandomNumber
	 *            borne supérieure exclue du nombre tiré
	 * @param maxLength
	 *            longueur de la chaine retournée
	 * @return le nombre tiré complété par des zéros
	 */
	public static String paddingRandomNumber(final int boundRandomNumber, final int maxLength) {
		final SecureRandom random = new SecureRandom();

		// nextInt needs a positive bound. If the bound has more digits than maxLength,
		// addStartString keeps only the leading digits.
		return addStartString(random.nextInt(boundRandomNumber), maxLength, '0');
	}
}

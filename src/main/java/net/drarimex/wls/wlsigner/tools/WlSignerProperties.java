package net.drarimex.wls.wlsigner.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Cette classe regroupe les outils d'accès aux fichiers de propriétés.
 */
public class WlSignerProperties {

	/**
	 * Keyed by bundle base name. Only successful loads are stored, so a missing bundle is searched
	 * for and reported again on every call. The map is not synchronized.
	 */
	private static final Map<Object, ResourceBundle> RESOURCE_BUNDLES =
		   new HashMap<Object, ResourceBundle>();

	/**
	 * Constructeur privé( destiné aux classes statiques ).
	 */
	private WlSignerProperties() {
		// Constructeur vide
	}


	/**
	 * Cette methode fournit une propriété d'un fichier ".properties".
	 * 
	 * @param properties
	 *            le nom du fichier .properties
	 * @param key
	 *            propriété cle
	 * @return la valeur associée à la propriété spécifiée
	 */
	public static String getValue(final String properties, final String key) {
		// A missing key and a missing file both give null; a missing file is also logged as ALERT
		// by getBundle.
		try {
			final ResourceBundle resourceBundle = getBundle(properties);
			return resourceBundle.getString(key);
		} catch (final MissingResourceException mre) {
			// On ne fait rien, valeur nulle renvoyée.
			return null;
		}
	}

	/**
	 * Cette methode fournit une liste de valeurs de type CSV à partir d'un fichier
	 * 
	 * @param properties
	 *            le nom du fichier .properties
	 * @param key
	 *            propriété cle
	 * @return la liste associée à la propriété spécifiée
	 */
	public static List<String> getCsvValues(final String properties, final String key) {
		return getCsvValues(properties, key, ",");
	}

	/**
	 * Cette methode fournit une liste de valeurs de type CSV à partir d'un fichier
	 * 
	 * @param properties
	 *            le nom du fichier .properties
	 * @param key
	 *            propriété cle
	 * @param separateur
	 *            séparateur csv selon le format
	 * @return la liste associée à la propriété spécifiée
	 */
	public static List<String> getCsvValues(final String properties, final String key, final String separateur) {
		// A null or blank value gives an empty list. Items are not trimmed, so "a, b" gives "a"
		// and " b".
		final String csv = getValue(properties, key);

		return WlSignerString.parseCSV(csv, separateur);
	}

	/**
	 * Cette methode fournit une liste de valeurs de type list à partir d'un fichier. La liste suit le
	 * pattern key.list qui liste des index selon une liste en csv sur
	 * le pattern key.index
	 * 
	 * <pre>
	 * \# Liste des valeurs valeurs que l'on peut vouloir extraire de type list
	 * key.list=JETON1,IDP,PASSWORD
	 * \# Propriétés des 3 valeurs  
	 * key.JETON1=Ceci est le premier jeton
	 * key.IDP=Ceci est le fournisseur d'identité
	 * key.PASSWORD=Voici le mot de passe
	 * </pre>
	 * 
	 * @param properties
	 *            le nom du fichier .properties
	 * @param key
	 *            préfixe des propriétés de la liste (key.list)
	 * @return la liste associée à la propriété spécifiée
	 */
	public static List<String> getList(final String properties, final String key) {
		final List<String> list = new ArrayList<String>();
		final String index = getValue(properties, key + ".list");
		if (index != null) {
			// StringTokenizer skips empty tokens, so "A,,B" reads as A and B. Indexes whose
			// property is missing are skipped, so the list may be shorter than the index.
			final StringTokenizer stringTokenizer = new StringTokenizer(index, ",");
			while (stringTokenizer.hasMoreTokens()) {
				final String token = stringTokenizer.nextToken();
				final String value = getValue(properties, key + "." + token);
				if (value != null) {
					list.add(value);
				}
			}
		}
		return list;
	}


	/**
	 * Cette methode fournit une map key value selon le pattern
	 * 
	 * <pre>
	 * \# Liste des clé valeurs que l'on peut vouloir extraire
	 * nom.map=SUITE1,SUITE2
	 * \# Propriétés de la première suite 
	 * nom.SUITE1.key=SORTIR
	 * nom.SUITE1.value=1
	 * \# Propriétés de la deuxième suite  
	 * nom.SUITE2.key=LOIN
	 * nom.SUITE2.value=02
	 * </pre>
	 * 
	 * @param properties
	 *            le nom du fichier .properties
	 * @param name
	 *            préfixe de la propriété listant les index (name.map)
	 * @param elementName
	 *            préfixe des propriétés clé et valeur (elementName.index.key, elementName.index.value)
	 * @return la map associée à la propriété spécifiée
	 */
	public static Map<String, String> getMap(final String properties, final String name, final String elementName) {
		// Insertion order follows name.map. Entries without a key are skipped and a missing value
		// is stored as null. A repeated key keeps its first position with the last value.
		final Map<String, String> map = new LinkedHashMap<String, String>();
		final List<String> list = getCsvValues(properties, name + ".map");

		final Iterator<String> iterator = list.iterator();
		final String keyFlag = "key";
		final String valueFlag = "value";

		while (iterator.hasNext()) {
			final String cle = iterator.next();
			final String key = getValue(properties, elementName + "." + cle + "." + keyFlag);
			final String value = getValue(properties, elementName + "." + cle + "." + valueFlag);
			if (key != null) {
				map.put(key, value);
			}
		}

		return map;
	}


	/**
	 * Retourne le informations contenues dans le fichier de propriétés.
	 * 
	 * @param properties
	 *            le nom du fichier de propriétés
	 * @return le navigateur vers la ressource voulue
	 */
	public static ResourceBundle getBundle(final String properties) {

		if (RESOURCE_BUNDLES.containsKey(properties)) {
			return RESOURCE_BUNDLES.get(properties);
		}

		ResourceBundle resourceBundle = null;

		try {
			resourceBundle = ResourceBundle.getBundle(properties);
			RESOURCE_BUNDLES.put(properties, resourceBundle);
		} catch (final MissingResourceException mre) {
			WlSignerLog
				   .logLog4j(
								 WlSignerLog.WlSignerLogSeverityEnum.ALERT,
								 "WLS-TOO-0010",
								 "Le fichier properties " + properties + " est introuvable.",
								 null);
			// Rethrown after logging; getValue turns it into null, while direct callers must
			// handle it.
			throw mre;
		}
		return resourceBundle;
	}


	/**
	 * teste si le bundle existe.
	 * 
	 * @param properties
	 *            fichier properties
	 * @return vrai si le bundle existe
	 */
	public static boolean existeBundle(final String properties) {
		// Neither cached nor logged, unlike getBundle.
		boolean result = true;
		try {
			ResourceBundle.getBundle(properties);
		} catch (final MissingResourceException mre) {
			result = false;
		}
		return result;
	}
}

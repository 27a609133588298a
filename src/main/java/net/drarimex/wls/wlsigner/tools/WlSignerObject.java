/*
 * Compares two values with null tolerance: two nulls are equal, and a null first value equals
 * nothing else.
 */
package net.drarimex.wls.wlsigner.tools;

/**
 * Outils de comparaison d'objets.
 */
public class WlSignerObject {

	public static <T> boolean equals(final T object1, final T object2) {
		boolean resultat = false;
		if (object1 == null && object2 == null) {
			resultat = true;
		} else if (object1 == null) {
			resultat = false;
		} else {
			// Only object1's equals decides here, so a null object2 gets whatever that method
			// returns.
			resultat = object1.equals(object2);
		}
		return resultat;
	}

}

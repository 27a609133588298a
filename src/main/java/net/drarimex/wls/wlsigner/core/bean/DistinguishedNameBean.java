package net.drarimex.wls.wlsigner.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Découpage du DN en objet exploitable par programme.
 */
public class DistinguishedNameBean {

	/** Stockage sous la forme cle=>valeur. */
	private List<ComposantDN> composantsDN = null;

	/**
	 * Constructeurs.
	 * 
	 * @param dn
	 *            DN de référence
	 */
	public DistinguishedNameBean(String dn) {
		// Pairs are kept in DN order, and duplicate keys are kept, so several OU entries all
		// survive.
		this.composantsDN = new ArrayList<DistinguishedNameBean.ComposantDN>();

		/* Parsing du String pour enregistrer les couples de valeurs. */
		String[] tDN = dn.split(",");
		for (int i = 0; i < tDN.length; i++) {
			String couple = tDN[i];
			// "CN=A, OU=B" yields (CN,A) and (OU,B). A piece with no "=" is dropped, and only the
			// text up to the next "=" becomes the value.
			String[] tChamp = couple.split("=");
			if (tChamp.length > 1) {
				this.composantsDN.add(new ComposantDN(tChamp[0].trim(), tChamp[1].trim()));
			}
		}
	}

	/**
	 * Classe d'objet correspondant à une clé et son contenu.
	 */
	private static class ComposantDN {
		/**
		 * Constructeurs
		 * 
		 * @param cle
		 *            clé de cet composant
		 * @param valeur
		 *            texte de cet composant
		 */
		public ComposantDN(String cle, String valeur) {
			super();
			this.cle = cle;
			this.valeur = valeur;
		}

		private String cle = null;
		private String valeur = null;
	}

	/**
	 * Retourne toutes les valeurs contenue dans le DN pour la clé utilisée.
	 * 
	 * @param champs
	 *            clé de recherche
	 * @return tableau de valeur correspondant ou null.
	 */
	public String[] getValuesFromChamps(String champs) {
		List<String> listRet = new ArrayList<String>();

		for (ComposantDN cp : this.composantsDN) {
			// Keys match regardless of case, so "cn" finds "CN".
			if (cp.cle.equalsIgnoreCase(champs)) {
				listRet.add(cp.valeur);
			}
		}

		// Returns null, not an empty array, when no key matches.
		if (listRet.isEmpty()) {
			return null;
		} else {
			return listRet.toArray(new String[listRet.size()]);
		}

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		int somme = 0;
		for (ComposantDN c : this.composantsDN) {
			somme += prime * hashSansCasse(c.cle) + hashSansCasse(c.valeur);
		}
		result = prime * result + somme;
		return result;
	}

	/**
	 * Hash d'un texte sans tenir compte de la casse, cohérent avec equalsIgnoreCase.
	 */
	private static int hashSansCasse(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}

	/**
	 * Deux DistinguishedNameBean sont égaux si tous leurs champs sont identiques sans importer leurs ordres.
	 * 
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof DistinguishedNameBean)) {
			return false;
		}
		DistinguishedNameBean other = (DistinguishedNameBean) obj;

		// Sizes must match. Then each pair here must match some pair in the other bean, ignoring
		// order and the case of both key and value.
		if (other.composantsDN.size() != composantsDN.size())
			return false;

		for (ComposantDN c : composantsDN) {
			boolean bTrouve = false;
			for (ComposantDN co : other.composantsDN) {
				if (co.cle.equalsIgnoreCase(c.cle) && co.valeur.equalsIgnoreCase(c.valeur)) {
					bTrouve = true;
					break;
				}
			}

			if (!bTrouve)
				return false;
		}

		return true;
	}

	/**
	 * Texte des objets de cette classe.
	 */
	@Override
	public String toString() {
		// Every pair is followed by a comma, including the last: (CN,A) and (O,B) print
		// "CN=A,O=B,".
		StringBuffer sb = new StringBuffer();
		for (ComposantDN c : composantsDN) {
			sb.append(c.cle).append("=").append(c.valeur).append(",");
		}
		return sb.toString();
	}
}

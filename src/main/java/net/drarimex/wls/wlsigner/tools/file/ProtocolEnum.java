package net.drarimex.wls.wlsigner.tools.file;

/**
 * Enumeration des protocoles d'acces aux ressources locales ou distantes.
 * 
 * 
 */
public enum ProtocolEnum {
	/** Protocole HTTPS */
	HTTPS,
	/** Protocole HTTP */
	HTTP,
	/** Fichier local */
	FILE;

	/**
	 * Fait la recherche du protocole par son code
	 * 
	 * @param code
	 *            : code de protocole
	 * @return le protocole
	 */
	public static ProtocolEnum findProtocolByCode(final String code) {
		ProtocolEnum protocol = null;
		if (code != null) {
			for (final ProtocolEnum currentProtocol : ProtocolEnum.values()) {
				// The code is upper-cased before comparison, so "https" finds HTTPS. A null or
				// unknown code returns null.
				if (currentProtocol.name().equals(code.toUpperCase())) {
					protocol = currentProtocol;
					break;
				}
			}
		}
		return protocol;
	}
}

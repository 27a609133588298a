package net.drarimex.wls.wlsigner.tools.connection;

/**
 * Provider de connexions.
 * 
 */
public interface ConnectionProvider {
	/**
	 * Instanciation d'une nouvelle connexion.
	 * 
	 * @return Un nouvelle connexion
	 */
	Connection newConnection();
}

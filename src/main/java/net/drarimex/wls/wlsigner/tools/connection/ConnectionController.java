package net.drarimex.wls.wlsigner.tools.connection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.connection.http.ConnectionProviderHttp;
import net.drarimex.wls.wlsigner.tools.connection.https.ConnectionProviderHttps;

/**
 * Factory des connexions.
 * 
 */
public class ConnectionController {
	/**
	 * Map des providers de connexions.
	 */
	private final static Map<String, ConnectionProvider> PROVIDERS = new ConcurrentHashMap<String, ConnectionProvider>();

	/**
	 * Type de connexion par défaut.
	 */
	public static final String DEFAULT_PROVIDER = "HTTPS";
	/** Instance. */
	private static ConnectionController instance;
	
	/**
	 * The singleton holds this alias, so every caller shares one value.
	 */
	private String aliasCertClient = null;

	/**
	 * Get aliasCertClient
	 * @return String
	 */
	public String getAliasCertClient() {
		return aliasCertClient;
	}

	/**
	 * set aliasCertClient
	 * @param aliasCertClient String
	 */
	public void setAliasCertClient(String aliasCertClient) {
		this.aliasCertClient = aliasCertClient;
	}

	/**
	 * Initialisation des providers.
	 */
	private ConnectionController() {
		super();
		// These keys must match DEFAULT_PROVIDER and the strings passed to newInstance(); lookup
		// is case-sensitive.
		registerConnectionProvider("HTTPS", new ConnectionProviderHttps());
		registerConnectionProvider("HTTP", new ConnectionProviderHttp());
	}

	/**
	 * Renvoie l'instance.
	 * 
	 * @return L'instance
	 */
	public synchronized static ConnectionController getInstance() {
		// The lazy creation is synchronized so only one instance and one registration pass occur.
		if (instance == null) {
			instance = new ConnectionController();
		}
		return instance;
	}

	/**
	 * Ajout d'un provider.
	 * 
	 * @param connectionType
	 *            Le type de connexion.
	 * @param connectionProvider
	 *            Le provider.
	 */
	public void registerConnectionProvider(final String connectionType, final ConnectionProvider connectionProvider) {
		// PROVIDERS is static and keyed by exact string. Registering an existing key replaces its
		// provider, and ConcurrentHashMap rejects null keys and values.
		PROVIDERS.put(connectionType, connectionProvider);
	}

	/**
	 * Retourne une nouvelle instance du bon provider.
	 * 
	 * @param connectionType
	 *            Le type de connexion.
	 * @return Connection La nouvelle connexion.
	 * @throws ConnectionException
	 *             Exception lors du choix du provider.
	 */
	public Connection newInstance(final String connectionType) throws ConnectionException {
		// A null type makes ConcurrentHashMap throw NullPointerException rather than
		// ConnectionException.
		final ConnectionProvider connectionProvider = PROVIDERS.get(connectionType);
		if (null == connectionProvider) {
			WlSignerLog.log("WLS-TOO-0020 - Le provider n'est pas connu " + connectionType, connectionType);
			throw new ConnectionException("Le provider n'est pas connu " + connectionType,
					new IllegalArgumentException());
		}

		// Each call returns a new connection from the provider.
		return connectionProvider.newConnection();
	}
}

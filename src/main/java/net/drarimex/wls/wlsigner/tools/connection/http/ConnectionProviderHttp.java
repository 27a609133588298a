/*
 * Provider that returns a new ConnectionHttp on each call. The protected constructor limits that
 * creation to this package and to subclasses.
 */
package net.drarimex.wls.wlsigner.tools.connection.http;

import net.drarimex.wls.wlsigner.tools.connection.Connection;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionProvider;

/**
 * Provider de connexion HTTP.
 * 
 * 
 */
public class ConnectionProviderHttp implements ConnectionProvider {

	/**
	 * {@inheritDoc}
	 */
	public Connection newConnection() {
		return new ConnectionHttp();
	}
}

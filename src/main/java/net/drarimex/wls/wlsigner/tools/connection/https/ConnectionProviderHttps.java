/*
 * Factory that returns a new ConnectionHttps on every call; instances share only the JVM-wide
 * settings that connect installs.
 */
package net.drarimex.wls.wlsigner.tools.connection.https;

import net.drarimex.wls.wlsigner.tools.connection.Connection;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionProvider;

public class ConnectionProviderHttps implements ConnectionProvider {

    public Connection newConnection() {
        return new ConnectionHttps();
    }
}

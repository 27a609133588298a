/*
 * Opens HTTPS connections for AbstractConnection, optionally with client authentication from a
 * smart card. connect(url, path) first registers, once per instance, a SunPKCS11 provider built
 * from the native library path, then calls connect(url). connect(url) installs JVM-wide defaults,
 * a hostname verifier and an SSL socket factory whose key manager is AliasKeyManager, before
 * opening the connection. The provider has to exist before the handshake, because AliasKeyManager
 * looks it up by name at that point. The proxy settings are also JVM system properties, so they
 * affect every later HTTPS connection.
 */
package net.drarimex.wls.wlsigner.tools.connection.https;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.connection.AbstractConnection;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionException;


public class ConnectionHttps extends AbstractConnection {
    /**
     * Set by createPKCS11ProviderAuthClient. It stays null when the library path is null or
     * configuration fails, so the next connect(url, path) tries again.
     */
    Provider pkcs11 = null ;

    /**
     * Positionne le proxy
     * 
     * @param proxyHost
     * @param proxyPort
     */
    public void defineProxy(String proxyHost, String proxyPort) {
        // Both values are required; if either is null, the current JVM proxy settings are left
        // unchanged.
        if (proxyHost != null && proxyPort != null) {
            Properties systemSettings = System.getProperties();
            systemSettings.put("https.proxyHost", proxyHost);
            systemSettings.put("https.proxyPort", proxyPort);
            System.setProperties(systemSettings);
        }
    }

    /**
     * Etablissement de la connexion HTTPS
     * @param url
     * @throws ConnectionException
     */
    public void connect(URL url) throws ConnectionException {

        /*
         * On ne s'occupe que des https
         * Trust managers par defaut de la plateforme
         */

        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifierImpl());
        
        // A fresh AliasKeyManager is built on each connect, so its key store is loaded again, but
        // the chosen alias survives in ConnectionController.
        KeyManager[] managers = new KeyManager[] { new AliasKeyManager() };
        String algorithmeSSLContext = "TLS";

        try {
            SSLContext sc = SSLContext.getInstance(algorithmeSSLContext);
            // Null trust managers make SSLContext use the platform's default trust managers, so
            // server certificates are checked against the JVM's default trust store.
            sc.init(managers, null, new java.security.SecureRandom());
            // The factory must become the default before openConnection below, because an
            // HttpsURLConnection takes the default socket factory when it is created. Connections
            // opened earlier keep their old factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException nsae) {
            WlSignerLog.log("WLS-TOO-0017 - Probleme d'algorithme qui n'existe pas " + algorithmeSSLContext, nsae, algorithmeSSLContext);
            throw new ConnectionException("Probleme d'algorithme qui n'existe pas " + algorithmeSSLContext, nsae);
        } catch (KeyManagementException kme) {
            WlSignerLog.log("WLS-TOO-0018 - Probleme lors de l'initialisation du contexte SSL", kme);
            throw new ConnectionException("Probleme lors de l'initialisation du contexte SSL", kme);
        }

        URI uri;
        try {
            // toURI and setUrlConnection are inherited. openConnection does not contact the server
            // yet, so the TLS handshake, and with it the certificate dialog, happens on first use
            // of the connection.
            uri = toURI(url);
            setUrlConnection(uri.toURL().openConnection());
            addCustomHeader();
        } catch (IOException e) {
            WlSignerLog.log("WLS-TOO-0019 - Probleme d'entrée et sortie, lors de l'etablissement de la connection HTTPS", e);
            throw new ConnectionException("Probleme d'entrée et sortie, lors de l'etablissement de la connection HTTPS", e);
        } catch (URISyntaxException e) {
            WlSignerLog.log("WLS-TOO-0048 - HTTPS probleme sur le format de l'uri à partir de l'url [url:" + url + "]", e, url);
            throw new ConnectionException("HTTPS probleme sur le format de l'uri à partir de l'url [url:" + url + "]", e);
        }
    }


    /**
     * Etablissement de la connexion <br>
     * Module d'authentification client en fonction du type de carte
     * @param url
     * @throws ConnectionException
     */
    public void connect(URL url, String pathP11Lib) throws ConnectionException {

        /*
         * Module d'authentification client en fonction du type de carte
         */
        if(pkcs11 == null)
            createPKCS11ProviderAuthClient(pathP11Lib);
        
        // This runs even when no provider could be created; AliasKeyManager then finds no key
        // store and offers no certificate.
        connect(url);
    }

    /**
     * Requires connect to have stored an HttpsURLConnection, otherwise the cast fails. After
     * closing, the provider named PKCS11 is removed from the JVM provider list.
     */
    public void disConnect(){
        ((HttpsURLConnection) this.getUrlConnection()).disconnect();
        Security.removeProvider("PKCS11");
    }
    
    
    /**
     * Cree le Provider PKCS11 Du module d'authentification client
     * @param pathP11Lib
     */
    private void createPKCS11ProviderAuthClient(String pathP11Lib) {
        // A null path means no card module, and nothing is registered.
        if (pathP11Lib != null) {
            try {
                System.setProperty("sun.security.ssl.allowUnsafeRenegotiation", "true");
                WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Init Provider Auth Client " + pathP11Lib);
                StringBuffer cardConfig = new StringBuffer();
                // With this name line the provider is called SunPKCS11-PKCS11, which is the name
                // AliasKeyManager.LoadKeyStore looks up.
                cardConfig.append("name = PKCS11\n");			
                // The leading -- added on the next line tells configure that the argument is
                // inline configuration text, not a file name; configure returns a new provider
                // instance.
                cardConfig.append("library = " + pathP11Lib);
                // Depuis Java 9, la configuration est donnee en ligne au provider SunPKCS11.
                pkcs11 = Security.getProvider("SunPKCS11").configure("--" + cardConfig);
                // Registration makes the configured provider findable by name through
                // Security.getProvider.
                Security.addProvider(pkcs11);
            } catch (ProviderException e) {
                // The failure is only logged: pkcs11 stays null and connect(url, path) still goes
                // on to connect.
                WlSignerLog.log("WLS-TOO-0058 - Impossible d'initialiser le Provider PKCS11 :", pathP11Lib + "[" + e.getMessage() + "]");
            }
        }
    }

}

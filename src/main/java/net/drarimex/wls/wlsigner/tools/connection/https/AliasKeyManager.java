/*
 * Supplies the client certificate and private key for TLS client authentication from a PKCS11 key
 * store. The store is opened lazily, on first need, through the SunPKCS11 provider that
 * ConnectionHttps registers, and is cached in _ks; a failed load leaves it null, so the next call
 * retries. chooseClientAlias asks the user once, through a modal FrmDlgSelectCert, and keeps the
 * answer in the ConnectionController singleton, which getClientAliases also reads, so later
 * handshakes reuse it. The TLS engine then calls getCertificateChain and getPrivateKey with that
 * alias. Both server-side methods return null, so this manager only serves the client side.
 */
package net.drarimex.wls.wlsigner.tools.connection.https;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;
import javax.security.auth.login.FailedLoginException;

import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;
import net.drarimex.wls.wlsigner.tools.connection.ConnectionController;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.FrmDlgSelectCert;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.PKCS11Callback;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.WlSignerOptionPane;

import sun.security.pkcs11.wrapper.PKCS11Exception;

/**
 * Gestion de l'authentification du client
 * 
 */
public class AliasKeyManager implements X509KeyManager {

    /**
     * Store
     */
    private KeyStore _ks;
    /**
     * While null, getPrivateKey passes a null password to KeyStore.getKey.
     */
    private String _password;

    public AliasKeyManager() {

    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#chooseClientAlias(java.lang.String[], java.security.Principal[], java.net.Socket)
     */
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        
        // The alias lives in the ConnectionController singleton, not in this instance. The
        // selection dialog therefore appears only while no alias has been chosen, and each new
        // AliasKeyManager built by ConnectionHttps.connect reuses the earlier choice.
        if(ConnectionController.getInstance().getAliasCertClient() == null) {
            if(_ks == null)
                _ks = LoadKeyStore();
            
            // When the store cannot be loaded, no dialog is shown and the alias stays null. A null
            // alias tells the TLS engine that no client certificate is offered.
            if(_ks != null) {
                //choix du certificat dans le SmartCard
                FrmDlgSelectCert dlg = new FrmDlgSelectCert(_ks);
                // The dialog is modal, so its constructor returns only after it is hidden.
                // getAlias then gives the user's choice, or null if none was set.
                ConnectionController.getInstance().setAliasCertClient(dlg.getAlias());
            }        
        }
        
        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Negociation SSL : alias selectionné :" + ConnectionController.getInstance().getAliasCertClient());
        return ConnectionController.getInstance().getAliasCertClient();
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#chooseServerAlias(java.lang.String, java.security.Principal[], java.net.Socket)
     */
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        // A null result means no server key is offered; this manager is only used as a client key
        // manager.
        return null;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getCertificateChain(java.lang.String)
     */
    public X509Certificate[] getCertificateChain(String alias) {
        
        try {
            
            // This is the same lazy load as in chooseClientAlias. If it fails, _ks stays null and
            // the next line throws; the catch below logs that and returns null.
            if(_ks == null)
                _ks = LoadKeyStore();
            
            WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Negociation SSL : Fourniture du certificat client :" + alias);
            return (X509Certificate[])_ks.getCertificateChain(alias);
            
        } catch (Exception e) {
            WlSignerLog.log("WLS-TOO-0060 - Negociation SSL : Impossible de fournir le certificat client", e);
            return null;
        }
    }

    /**
     * Chargement du store
     * @return KeyStore
     */
    private KeyStore LoadKeyStore() {

        KeyStore.Builder builder;
        char[] password = null;

        // A SunPKCS11 provider is named SunPKCS11- followed by the name line of its configuration,
        // which ConnectionHttps.createPKCS11ProviderAuthClient sets to PKCS11. If that provider
        // was never added, this lookup gives null.
        Provider provider = Security.getProvider("SunPKCS11-PKCS11");

        KeyStore.ProtectionParameter protParam = new KeyStore.PasswordProtection(password);

        // getKeyStore hands the login to the callback handler rather than using the null password.
        // The catch below looks for a failed login inside the KeyStoreException it throws.
        builder = KeyStore.Builder.newInstance("PKCS11", provider, new KeyStore.CallbackHandlerProtection(new PKCS11Callback(password)));

        try {

            _ks = builder.getKeyStore();
            _ks.load(null, password);

        } catch (KeyStoreException kse) {
            
            WlSignerLog.log("WLS-TOO-0059 - Impossible de charger le keystore", kse);
            
            // A rejected PIN arrives nested three causes deep: an IOException, wrapping a
            // FailedLoginException, wrapping a PKCS11Exception. Each instanceof test guards the
            // next getCause, so the cast below never sees null or the wrong type.
            if (kse.getCause() instanceof java.io.IOException
                && kse.getCause().getCause() instanceof javax.security.auth.login.FailedLoginException
                && kse.getCause().getCause().getCause() instanceof sun.security.pkcs11.wrapper.PKCS11Exception) {
                PKCS11Exception pkcs11_exception = (PKCS11Exception) kse.getCause().getCause().getCause();
                // CKR_PIN_INCORRECT
                if (pkcs11_exception.getErrorCode() == 0xA0L) {
                    // Only that error code gets a dialog for the user; every other load failure is
                    // just logged. The text is read from the libelles properties.
                    String message = WlSignerProperties.getValue("libelles", "MESSAGE_ERROR_CODE_PIN_INCORRECT");
                    WlSignerOptionPane.showErrorMessageDialog(null, message);
                }
            }
            // Callers store this null in _ks, so the next TLS callback tries the load again,
            // including the login.
            return null;
            
        } catch (NoSuchAlgorithmException nsae) {
            WlSignerLog.log("WLS-TOO-0059 - Impossible de charger le keystore", nsae);
        } catch (CertificateException ce) {
            WlSignerLog.log("WLS-TOO-0059 - Impossible de charger le keystore", ce);
        } catch (IOException ioe) {
            WlSignerLog.log("WLS-TOO-0059 - Impossible de charger le keystore", ioe);
        }
        // After the other exceptions, _ks may already hold the store that getKeyStore returned,
        // and it is returned even though load failed.
        return _ks;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getClientAliases(java.lang.String, java.security.Principal[])
     */
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        // The result is always a one-element array, and it holds null while no alias has been
        // chosen.
        return new String[]{ConnectionController.getInstance().getAliasCertClient()};
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getPrivateKey(java.lang.String)
     */
    public PrivateKey getPrivateKey(String alias) {
        try {
            if(_ks == null)
                _ks = LoadKeyStore();

            // A null _password becomes a null char array for getKey. A missing store or a failed
            // cast throws, and the catch logs it and falls through to return null.
            return (PrivateKey)_ks.getKey(alias, ( (_password == null)?null:_password.toCharArray()) );
        } catch (Exception e) {
            WlSignerLog.log("WLS-TOO-0061 - Negociation SSL : Impossible de fournir la clé privée associée au certificat", e);
        }
        return null;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getServerAliases(java.lang.String, java.security.Principal[])
     */
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        // No server aliases are offered, matching chooseServerAlias.
        return null;
    }
}

package net.drarimex.wls.wlsigner.core.certificate.smartcard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.drarimex.wls.wlsigner.core.certificate.smartcard.pkcs11.SmartCardProviderPKCS11;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * Contrôleur de la gestion de la carte à pusces.
 * 
 */
public class SmartCardController {

  /**
   * Liste de Providers pour le newInstance.
   */
  private static final Map<String, SmartCardProvider> PROVIDERS = new ConcurrentHashMap<String, SmartCardProvider>();

  /** Nom du Provider utilisé par défaut. */
  private static final String DEFAULT_PROVIDER = "PKCS11";

  /**
   * Instanciation de la class.
   */
  private static SmartCardController instance;

  /**
   * Contructeur privé.
   */
  private SmartCardController() {
    // The default PKCS11 provider is registered when the singleton is first built, so
    // newInstance("PKCS11") works once getInstance has run.
    registerSmartCardProvider(DEFAULT_PROVIDER, new SmartCardProviderPKCS11());
  }

  /**
   * Instance de l'objet.
   * 
   * @return Instance de SmartCardController
   */
  public static synchronized SmartCardController getInstance() {
    if (instance == null) {
      instance = new SmartCardController();
    }
    return instance;
  }

  /**
   * Charger le provider.
   * 
   * @param name
   * @param smartCardProvider
   */
  public void registerSmartCardProvider(String name, SmartCardProvider smartCardProvider) {

    // The map is static and shared. A second registration under the same name replaces the first,
    // and ConcurrentHashMap rejects a null name or provider.
    PROVIDERS.put(name, smartCardProvider);
  }

  /**
   * Obtenir un provider.
   * 
   * @param name Nom du provider
   * @return Provider
   * @throws SmartCardException Si le provider n'est pas connu.
   */
  public SmartCard newInstance(String name) throws SmartCardException {
    SmartCardProvider smartCardProvider = PROVIDERS.get(name);
    // An unknown name is logged and reported as a SmartCardException wrapping an
    // IllegalArgumentException.
    if (smartCardProvider == null) {
      WlSignerLog.log("WLS-COR-0020 - Le provider n'est pas connu " + name,
                      new Object[] { name });
      throw new SmartCardException("Le provider n'est pas connu " + name,
                                   new IllegalArgumentException());
    }
    return smartCardProvider.newSmartCard();

  }

}

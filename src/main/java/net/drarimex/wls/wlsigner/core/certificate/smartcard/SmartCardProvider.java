package net.drarimex.wls.wlsigner.core.certificate.smartcard;

/**
 * Interface pour les différents providers.
 * 
 */
public interface SmartCardProvider {

  /**
   * Retourner une instance de smartcard provider.
   * 
   * @return SmartCard
   */
  SmartCard newSmartCard();

}

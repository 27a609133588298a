package net.drarimex.wls.wlsigner.core.certificate.smartcard;

import java.util.List;

import net.drarimex.wls.wlsigner.core.bean.CertificateBean;

/**
 * Interface vis à vis de la carte à pusces.
 *
 */
public interface SmartCard {
  /**
   * Ouverture de la connexion à la SmartCard.
   * 
   * @throws SmartCardException
   */
  void openSessionSmartCard(String libraryPKCS11) throws SmartCardException;

  /**
   * Fermer la connexion à la SmartCard.
   * 
   * @throws SmartCardException
   */
  void closeSessionSmartCard() throws SmartCardException;

  /**
   * Charger les certificats de la SmartCard.
   * 
   * @return Liste de certificats
   * @throws SmartCardException
   */
  List<CertificateBean> getListCertificateBean() throws SmartCardException;

  /**
   * Obtenir la clef privée liées à un certificat.
   * 
   * @param certificate Certificat
   * @return Clef privée liées à un certificat
   * @throws SmartCardException
   */
  CertificateBean findToken(CertificateBean certificate) throws SmartCardException;

}

package net.drarimex.wls.wlsigner.core.certificate.smartcard;

import java.util.List;

import net.drarimex.wls.wlsigner.core.bean.CertificateBean;

/**
 * Interface vis à vis de la carte à pusces.
 *
 */
public interface SmartCard {
  /**
   * Charger les certificats de la SmartCard.
   * 
   * @return Liste de certificats
   * @throws SmartCardException
   */
  List<CertificateBean> getListCertificateBean() throws SmartCardException;

}

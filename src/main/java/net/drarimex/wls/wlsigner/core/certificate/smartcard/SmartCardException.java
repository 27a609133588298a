package net.drarimex.wls.wlsigner.core.certificate.smartcard;

import net.drarimex.wls.wlsigner.core.SignatureException;

/**
 * Exception de la classe SmartCard.
 */
public class SmartCardException extends SignatureException {

  /**
   * Serial ID Version
   */
  private static final long serialVersionUID = 701938561669260921L;

  /**
   * Constructeur.
   */
  public SmartCardException() {
    // The constructors only forward to SignatureException, so message and cause behave as in the
    // parent class.
    super();
  }

  /**
   * Constructeur.
   * 
   * @param message
   */
  public SmartCardException(String message) {
    super(message);
  }

  /**
   * Constructeur.
   * 
   * @param cause
   */
  public SmartCardException(Throwable cause) {
    super(cause);
  }

  /**
   * Constructeur.
   * 
   * @param message
   * @param cause
   */
  public SmartCardException(String message, Throwable cause) {
    super(message, cause);
  }

}

/*
 * Supplies SmartCard objects backed by PKCS11; each call returns a new SmartCardPKCS11 with no
 * library loaded until openSessionSmartCard is called.
 */
package net.drarimex.wls.wlsigner.core.certificate.smartcard.pkcs11;

import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCard;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardProvider;

/**
 * Classe de construction d'objet implantant SmartCard.
 */
public class SmartCardProviderPKCS11 implements SmartCardProvider {

    /**
     * {@inheritDoc}
     */
    public SmartCard newSmartCard() {
        // A new instance on every call means callers never share a loaded PKCS11 library.
        return new SmartCardPKCS11();
    }

}

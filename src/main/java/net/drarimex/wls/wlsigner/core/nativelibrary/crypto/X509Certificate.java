package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StringVector;

/**
 * La classe <code>X509Certificate</code> donne des infos sur les certificats.
 *
 */
public class X509Certificate extends Crypto {

    /**
     * Le pointeur du certificat.
     */
    private Pointer pX509Certificate;

    /**
     * Contucteur d'un objet <code>X509Certificate</code>.
     *
     * @param bytesDER Les données correspondant à un certificat X509
     * @throws CryptoException Selon la fonction native
     */
    public X509Certificate(ByteVector bytesDER) throws CryptoException {
        PointerByReference ppCertificate = new PointerByReference();
        // The certificate is parsed natively from the DER bytes. The handle is kept only if the
        // call returns 0.
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_X509Certificate_New(bytesDER.getPointer(), ppCertificate);
        checkError("WLS-COR-0117", err);
        pX509Certificate = ppCertificate.getValue();
    }

    /**
     * Permet la liberation des ressources allouees par le pointeur
     */
    @Override
    protected void finalize() {
        // The certificate handle is freed when this object is finalized. The handle must not
        // outlive this wrapper.
        NativeLibrary.getInstance().getNativeMethods().CRYPTO_X509Certificate_Free(pX509Certificate);
    }

    /**
     * Recupere une extension du certificat.
     *
     * @param name Le nom de l'extension du certificat
     * @return L'extension du certificat
     * @throws CryptoException Selon la fonction native
     */
    public StdExString getExtension(StdExString name) throws CryptoException {
        PointerByReference ppString = new PointerByReference();
        // The extension is looked up by name in the native certificate. The returned string wraps
        // memory allocated by the native call.
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_X509Certificate_GetExtension(pX509Certificate, name.getPointer(), ppString);
        checkError("WLS-COR-0118", err);
        return new StdExString(ppString.getValue());
    }

    /**
     * Recupere les politiques d'usage du certificat.
     *
     * @return La liste des politiques d'usage.
     * @throws CryptoException Selon la fonction native
     */
    public StringVector getPolicies() throws CryptoException {
        PointerByReference ppStrings = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_X509Certificate_GetPolicies(pX509Certificate, ppStrings);
        checkError("WLS-COR-0119", err);
        // The policies come back as a new native string vector wrapped here.
        return new StringVector(ppStrings.getValue());
    }

    /**
     * Methode d'acces au pointeur sous-jacent
     *
     * @return Le pointeur sous-jacent
     */
    public Pointer getPointer() {
        // Ownership is not handed over. The handle stays valid only while this object is
        // reachable, because finalize frees it.
        return pX509Certificate;
    }
}

package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;

/**
 * La classe <code>ShaImpl</code> calcule des empreintes SHA via la
 * librairie native.
 *
 */
public class ShaImpl extends Crypto implements Sha {

    /**
     * Contient le pointeur
     */
    protected Pointer pSHAContext = null;

    /**
     * Constructeur défaut de la classe.
     */
    protected ShaImpl() {

    }

    /**
     * Permet la liberation des ressources allouees par le pointeur
     */
    @Override
    protected void finalize() {
        // The native context is released only when the collector finalizes this object. A subclass
        // that did not set pSHAContext passes null here.
        NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA_Free(pSHAContext);
    }

    /**
     * Ajoute des données à l'empreinte.
     *
     * @param data Les données à ajouter à l'empreinte
     * @throws CryptoException Avec la fonction native
     */
    public void update(byte[] data) throws CryptoException, StdExException {
        // The bytes are copied into a temporary native vector for the call.
        ByteVectorImpl byteVectorImpl = new ByteVectorImpl(data);
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA_Update(pSHAContext, byteVectorImpl.getPointer());
        // The vector is disposed before the error check, so it is freed even when the update
        // fails.
        byteVectorImpl.dispose();
        checkError("WLS-COR-0136", err);
    }

    /**
     * Termine le calcul de l'empreinte avec les dernières données.
     *
     * @param data Les dernières données
     * @param length Le nombre d'octets de data à prendre en compte
     * @throws CryptoException Avec la fonction native
     */
    public void finish(byte[] data, int length) throws CryptoException, StdExException {
        // Only the first length bytes of data are taken. With length 0, no tail is added before
        // the digest is finalized.
        ByteVectorImpl byteVectorImpl = new ByteVectorImpl(data, length);
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA_Finish(pSHAContext, byteVectorImpl.getPointer());
        byteVectorImpl.dispose();
        checkError("WLS-COR-0137", err);
    }

    /**
     * Recupere la valeur de retour.
     *
     * @return La valeur de retour.
     * @throws CryptoException Selon la fonction native
     */
    public ByteVector getDigest() throws CryptoException {
        PointerByReference ppDigest = new PointerByReference();
        // Reads the result of the context, so it belongs after finish. The digest is returned as a
        // new native vector.
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA_GetDigest(pSHAContext, ppDigest);
        checkError("WLS-COR-0138", err);
        return new ByteVectorImpl(ppDigest.getValue());
    }
    
    /**
     * Recupere la taille d'un bloc en octets.
     *
     * @return La taille d'un bloc
     * @throws CryptoException Selon la fonction native
     */
    public int getBlockSize() throws CryptoException {
    	IntByReference puiSize = new IntByReference();
    	// The native side writes the block size in bytes into puiSize. Sha256 uses this value to
    	// size its read buffer.
    	int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA_GetBytesBlockSize(pSHAContext, puiSize);
    	checkError("WLS-COR-0139", err);
    	return puiSize.getValue();
    }
}

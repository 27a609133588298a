package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;

/**
 * Implémentation de la gestion RSA de la DLL.
 */
public class RSA extends Crypto {

	/**
	 * Déchiffrer
	 * 
	 * @param bytes
	 *            Le byteVector
	 * @param modulus
	 *            Le modulus
	 * @param exponent
	 *            L'exposant
	 * @return ByteVector
	 * @throws CryptoException
	 *             Une erreur
	 */
	public static ByteVector decrypt(ByteVector bytes, ByteVector modulus, ByteVector exponent) throws CryptoException {
		// The native call allocates the result and writes its handle here. It is wrapped only
		// after checkError passes.
		PointerByReference ppEncoded = new PointerByReference();

		// All three inputs must hold live native handles. A disposed ByteVectorImpl returns null
		// from getPointer.
		int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_RSA_Decrypt(bytes.getPointer(), modulus.getPointer(), exponent.getPointer(), ppEncoded);
		Crypto.checkError("WLS-COR-0013", err); //$NON-NLS-1$
		// The caller owns the returned vector. Disposing it frees native memory promptly;
		// otherwise finalization frees it.
		return new ByteVectorImpl(ppEncoded.getValue());
	}

	/**
	 * Verifier
	 * 
	 * @param bytes
	 *            Le byteVector
	 * @param signature
	 *            La signature
	 * @param modulus
	 *            Le modulus
	 * @param exponent
	 *            L'exposant
	 * @param shaType
	 *            Le type de hashage sha
	 * @return int
	 * @throws CryptoException
	 *             Une erreur
	 */
	public static int verify(ByteVector bytes, ByteVector signature, ByteVector modulus, ByteVector exponent, int shaType) throws CryptoException {

		IntByReference uiVerify = new IntByReference();
		// shaType is passed to the native library unchanged, and that library decides which values
		// it accepts.
		int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_RSA_Verify(bytes.getPointer(), signature.getPointer(), modulus.getPointer(), exponent.getPointer(), shaType, uiVerify);
		Crypto.checkError("WLS-COR-0159", err); //$NON-NLS-1$
		// The raw native result is returned as an int, not converted to a boolean.
		return uiVerify.getValue();
	}

	/**
	 * Ajout du bourrage ASN1
	 * 
	 * @param bytes
	 *            un byteVector
	 * @param finalsize
	 *            la taille finale
	 * @return un byteVector
	 * @throws CryptoException
	 *             Une erreur
	 */
	public static ByteVector addASN1Padding(ByteVector bytes, int finalsize) throws CryptoException {

		PointerByReference ppResult = new PointerByReference();

		// finalsize is the target length of the padded result and is passed directly to the native
		// call.
		int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_RSA_AddASN1Padding(bytes.getPointer(), finalsize, ppResult);
		Crypto.checkError("WLS-COR-0014", err); //$NON-NLS-1$
		return new ByteVectorImpl(ppResult.getValue());
	}
}

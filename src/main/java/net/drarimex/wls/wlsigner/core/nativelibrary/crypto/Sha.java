package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;

/**
 * Implémentation de la gestion SHA de la DLL.
 */
public interface Sha {

	/**
	 * Mise à jour
	 * 
	 * @param bytes
	 *            le byteVector
	 * @throws CryptoException
	 *             une erreur
	 * @throws StdExException
	 *             une erreur
	 */
	void update(byte[] bytes) throws CryptoException, StdExException;

	/**
	 * Finir
	 * 
	 * @param bytes
	 *            le byteVector
	 * @param effective
	 *            La taille effective
	 * @throws CryptoException
	 *             une erreur
	 * @throws StdExException
	 *             une erreur
	 */
	void finish(byte[] bytes, int effective) throws CryptoException, StdExException;

	/**
	 * Implémentation du getDigest
	 * 
	 * @return ByteVector
	 * @throws CryptoException
	 *             une erreur
	 */
	ByteVector getDigest() throws CryptoException;

	/**
	 * Implémentation du getBlockSize
	 * 
	 * @return int
	 * @throws CryptoException
	 *             une erreur
	 */
	int getBlockSize() throws CryptoException;
}

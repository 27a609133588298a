package net.drarimex.wls.wlsigner.core.nativelibrary.StdEx;

import com.sun.jna.Pointer;

/**
 * Implémentation de l'objet vecteur d'octet de la DLL.
 */
public interface ByteVector {

	/**
	 * @return la valeur du pointeur
	 */
	Pointer getPointer();

	/**
	 * Récupération de la taille
	 * 
	 * @return int
	 * @throws StdExException
	 *             une erreur
	 */
	int getLength() throws StdExException;

	/**
	 * Récupération à partir de la DLL
	 * 
	 * @param length
	 *            La taille
	 * @return un tableau d'octet
	 * @throws StdExException
	 *             une erreur
	 */
	byte[] getData(int length) throws StdExException;

	/**
	 * Transformation en tableau d'octet
	 * 
	 * @return un tableau d'octet
	 * @throws StdExException
	 *             une erreur
	 */
	byte[] toByteArray() throws StdExException;

	/**
	 * Vérifier si le byteVector sont égaux
	 * 
	 * @param byteVector
	 *            le bytevector
	 * @return bolléan
	 */
	boolean equals(Object byteVector);

	/**
	 * Le hashcode du byteVector
	 * 
	 * @return int
	 */
	int hashCode();
}

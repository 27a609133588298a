/*
 * Checks a file's integrity by streaming it through the native Adler-32 routine and comparing the
 * result with an expected value. The file is read in 4096-byte chunks. Each chunk is copied into a
 * native byte vector and passed to compute along with the running value from the previous chunk,
 * so the checksum accumulates over the whole file. A read, native or conversion failure is logged
 * and makes the check return false rather than throw.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import com.sun.jna.ptr.LongByReference;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * Calcul et vérification de l'ADLER32 d'un fichier via la DLL.
 */
public class ADLER32 extends Crypto {

	private static int LENGTH_BUFFER = 4096;

	/**
	 * Feeds one chunk to the native routine with ullInit as the starting value and returns the
	 * updated checksum; a non-zero native error code becomes a CryptoException through checkError.
	 */
	private static long compute(ByteVector bytes, long ullInit) throws CryptoException {
		LongByReference piResult = new LongByReference();
		int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_ADLER32_Compute(bytes.getPointer(), ullInit, piResult);
		Crypto.checkError("WLS-COR-0008", err); //$NON-NLS-1$
		return piResult.getValue();
	}

	/**
	 * check adler32
	 * 
	 * @param file
	 *            le chemin du fichier
	 * @param valAdler32
	 *            la valeur ADLER32 attendue
	 * @return boolean
	 */
	public static boolean checkAdler32(String file, Long valAdler32) {
		boolean checkOk = false;
		long currentTime = System.currentTimeMillis();
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(file))));

			byte[] buffer = new byte[LENGTH_BUFFER];
			int nbBytes = 0;
			// Adler-32 starts from 1, so an empty file never enters the loop and is checked
			// against 1.
			long adler32Calculer = 1;
			while ((nbBytes = dataInputStream.read(buffer)) > 0) {
				// Only the nbBytes read on this pass are copied, so the stale tail of the buffer
				// is left out; a 5000-byte file yields chunks of 4096 and 904 bytes.
				ByteVector byteVector = new ByteVectorImpl(buffer, nbBytes);
				adler32Calculer = compute(byteVector, adler32Calculer);
			}
			// A null expected value fails the check; otherwise the computed long is boxed and
			// compared by value.
			if (valAdler32 != null && valAdler32.equals(adler32Calculer)) {
				/* valeur Adler32 identique calculée / récuperé */
				checkOk = true;
			} else {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le adler calculer n'est pas identique à celui fourni dans le fichier de parametre pour le document : " + file + ", adler32 calculer : " + adler32Calculer + ", CRC recut :" + valAdler32 + "]");
			}

		} catch (FileNotFoundException e) {
			WlSignerLog.log("WLS-COR-0009 - Le fichier n'existe pas [nameFile : {0}].", e, file); //$NON-NLS-1$
		} catch (IOException e) {
			WlSignerLog.log("WLS-COR-0010 - Problème de lecture du fichier [nameFile : {0}].", e, file); //$NON-NLS-1$
		} catch (CryptoException e) {
			WlSignerLog.log("WLS-COR-0011 - Problème pour calculer le ADLER32 du fichier [nameFile : {0}, code : {1}].", e, file, e.getCode()); //$NON-NLS-1$
		} catch (StdExException e) {
			WlSignerLog.log("WLS-COR-0012 - Problème quand on transforme le fichier en ByteVector [nameFile : {0}, code : {1}].", e, file, e.getCode()); //$NON-NLS-1$
		} finally {
			try {
				if (dataInputStream != null) {
					dataInputStream.close();
				}
			} catch (IOException e) {
				WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Erreur de fermerture", e);
			}
		}
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Temp de calcul de l'intégrité du document " + file + " : " + (System.currentTimeMillis() - currentTime) + " ms");
		return checkOk;
	}
}

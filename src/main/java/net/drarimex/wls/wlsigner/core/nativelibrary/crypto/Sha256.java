package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import com.sun.jna.ptr.PointerByReference;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.activation.FileDataSource;

import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
import net.drarimex.wls.wlsigner.tools.WlSignerBinHex;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * La classe <code>Sha256</code> calcule des empreintes SHA-256.
 *
 */
public class Sha256 extends ShaImpl {

    /**
     * Construction d'un objet <code>Sha256</code>
     *
     * @throws CryptoException Selon la fonction native
     */
    protected Sha256() throws CryptoException {
        // The native call writes the new context handle into ppContext. It is read only after
        // checkError passes, so on failure pSHAContext keeps its null default.
        PointerByReference ppContext = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA256_New(ppContext);
        checkError("WLS-COR-0140", err);
        pSHAContext = ppContext.getValue();
    }

    /**
     * Ajoute un padding sur la donnée fournie.
     *
     * @param bytes La donnée sur laquelle ajouter un padding
     * @return La donnée avec le padding
     * @throws CryptoException Avec la fonction native
     */
    public static ByteVector addPKCS1Padding(ByteVector bytes) throws CryptoException {
        PointerByReference ppResult = new PointerByReference();
        // The padding is computed natively from the vector's pointer. The result is a separate
        // vector allocated by the native call and wrapped here.
        int err = NativeLibrary.getInstance().getNativeMethods().CRYPTO_SHA256_AddPKCS1Padding(bytes.getPointer(), ppResult);
        checkError("WLS-COR-0017", err);
        return new ByteVectorImpl(ppResult.getValue());
    }

    /**
     * Recupere le digest sha du fichier à partir de son nom.
     *
     * @param fileName le nom du fichier.
     * @return Le digest
     * @throws CryptoException Selon la fonction native
     */
    public static ByteVector getFileDigest(String fileName) throws CryptoException {

        FileDataSource fileDataSource = new FileDataSource(fileName);
        InputStream inputStream;

        try {

            // The whole digest is computed before the stream is closed. A read error or a close
            // error both surface as the IOException below.
            inputStream = fileDataSource.getInputStream();
            ByteVector bvResult = getStreamDigest(inputStream);
            inputStream.close();
            return bvResult;
        
        } catch (IOException e) {
        
            WlSignerLog.log("WLS-COR-0140 - Erreur lors de la lecture du fichier [fileName:{0}].", e, new Object[]{fileName});
            throw new CryptoException("Erreur lors de la lecture du fichier [fileName:" + fileName + "]",e);
        
        }
    }
    /**
     * Recupere le digest sha du fichier, en hexadécimal, à partir de son nom.
     *
     * @param fileName le nom du fichier.
     * @return Le digest en hexadécimal
     * @throws CryptoException Selon la fonction native
     */
    public static String getFileDigestString(String fileName) throws CryptoException {
        try {
            return WlSignerBinHex.toHexString(getFileDigest(fileName).toByteArray());
        } catch (StdExException e) {
            throw new CryptoException("Impossible d'obtenir le tableau de byte du digest.", e);
        }
    }

    /**
     * Récupere le Digest Sha du tableau fourni
     * 
     * @param data
     *          Le tableau de byte dont calculer le sha
     * @return Le Digest
     * @throws CryptoException Selon la fonction native
     */
	public static ByteVector getBytesDigest(byte[] data)	throws CryptoException {
		InputStream inputStream;
		try {
			// The array is read in place, so the digest covers exactly data.length bytes. An empty
			// array gives the digest of zero bytes.
			inputStream = new ByteArrayInputStream(data);
			ByteVector bvResult = getStreamDigest(inputStream);
			inputStream.close();
			return bvResult;
		} catch (IOException e) {
			WlSignerLog.log("WLS-COR-0146 - Erreur lors de la lecture des donn\u00e9es.", e, new Object[0]);
			throw new CryptoException("Erreur lors de la lecture des donn\u00e9es", e);
		}

	}
    
    /**
     * Recupere le digest sha du flux.
     *
     * @param inputStream le flux.
     * @return Le digest.
     * @throws CryptoException Selon la fonction native
     */
    private static ByteVector getStreamDigest(InputStream inputStream) throws CryptoException {
    	
        byte[] buffer = null;

        try {
        	// The implementation class is chosen by the IMPL_SHA256 property and built through its
        	// no-argument constructor. Each call gets a fresh instance, so every digest has its
        	// own native context.
        	String implSha256 = WlSignerProperties.getValue("wlsigner_core", "IMPL_SHA256");
            Sha sha256 = (Sha) Class.forName(implSha256).newInstance();
            // The read buffer is sized to the native block size, so each update call receives
            // exactly one block.
            buffer = new byte[sha256.getBlockSize()];
            int length = 0;
            
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Current thread " + Thread.currentThread().getId());
            
            // Only full blocks go to update. readNBytes fills each block by repeated reads until it
            // is full or the stream ends. The first block left short by end of stream ends the loop,
            // and that tail goes to finish. With a block size of 64 and 150 bytes, two updates of 64
            // run, then finish takes 22. With exactly 128 bytes, the third block is empty.
            while ((length = inputStream.readNBytes(buffer, 0, buffer.length)) == buffer.length) {
            	sha256.update(buffer);
            }
            
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "Current thread " + Thread.currentThread().getId());
            WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG, "On fini le sha avec une taille de buffer de " + length);
            sha256.finish(buffer, length);
            return sha256.getDigest();
        
        } catch (StdExException e) {
            WlSignerLog.log("WLS-COR-0141 - Erreur sur la creation du ByteVector.", e, new Object[0]);
            throw new CryptoException("Erreur sur la creation du ByteVector",e);
        } catch (InstantiationException ex) {
        	WlSignerLog.log("WLS-COR-0149 - Impossible d'instancier l'implementation du Sha256.", ex, new Object[0]);
            throw new CryptoException("Impossible d'instancier l'implementation du Sha256.",ex);
        } catch (IllegalAccessException ex) {
        	WlSignerLog.log("WLS-COR-0150 - Access ill\u00e9gale \u00e0 l'implementation du Sha256.", ex, new Object[0]);
            throw new CryptoException("Access ill\u00e9gale \u00e0 l'implementation du Sha256.",ex);
            
        } catch (ClassNotFoundException ex) {
        	WlSignerLog.log("WLS-COR-0151 - l'implementation du Sha256 n'existe pas.", ex, new Object[0]);
            throw new CryptoException("l'implementation du Sha256 n'existe pas",ex);
        } catch (IOException e) {
        	WlSignerLog.log("WLS-COR-0142 - Erreur lors de la lecture du fichier.", e, new Object[0]);
            throw new CryptoException("Erreur lors de la lecture du fichier",e);        
        } catch ( CryptoException e ) {
        	
        	// le buffer n'est pas encore alloue si l'erreur survient avant getBlockSize
        	WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le buffer a une taille de " + (buffer == null ? 0 : buffer.length) + " au moment du plantage");
        	// The original CryptoException is rethrown unchanged, so its native error code is
        	// kept. The log line above only records the buffer size.
        	throw e;
        	
        }
    }


    /**
     * Calcule le CRC d'un fichier et le compare avec celui fourni par le client.
     * @param file fichier à contrôler
     * @param crc crc à contrôler
     * @throws CryptoException erreur dans les calculs. Le crc est différent
     */
    public static void checkIntegrityFile(String file, String crc) throws CryptoException{
        // A read failure or a digest mismatch both come out as CryptoException, so callers cannot
        // tell them apart by type.
        ByteVector sha = getFileDigest(file);
        checkIntegrity(sha, crc);
    }
    
    /**
     * Calcule le sha de la chaîne (en UTF-8) et le compare au crc fourni
     * 
     * @param string
     * @param crc
     * @throws CryptoException
     *             erreur dans les calculs. Le crc est différent
     */
    public static void checkIntegrityString(String string, String crc)
	    throws CryptoException {
		try {
			// The string is hashed as UTF-8 bytes, so the result matches a digest of the same text
			// encoded in UTF-8 elsewhere. UTF-8 is a charset every Java platform must support.
			ByteVector sha = getBytesDigest(string.getBytes("UTF-8"));
			checkIntegrity(sha, crc);

		} catch (UnsupportedEncodingException e) {
		    throw new CryptoException("Erreur d'encoding sur la string",e);        
			
		}

	}
    /**
     * Calcule et compare le crc au digest sha
     * 
     * @param sha
     * @param crc
     * @throws CryptoException
     */
	private static void checkIntegrity(ByteVector sha, String crc)
			throws CryptoException {
		try {
			String stringSha = WlSignerBinHex.toHexString(sha.toByteArray());
			WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Le crc calcul\u00e9 " + stringSha);
			// The digest is compared as hex text ignoring case, so an uppercase or lowercase crc
			// both match. A null crc never matches and throws.
			if (!stringSha.equalsIgnoreCase(crc)) {
				throw new CryptoException(
						"Le crc du fichier calculer est diff\u00e9rent de celui donn\u00e9e en argument [crc calcul\u00e9 : "+stringSha+" crc fourni : "+crc+"]");
			}
		} catch (StdExException e) {
			throw new CryptoException(
					"Impossible d'obtenir le tableau de byte du digest.",
					e);

		}

	}


}

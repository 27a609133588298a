/*
 * Checks Sha256 against the JDK SHA-256 MessageDigest. A file that spans several blocks must hash
 * to the same hex digest. checkIntegrityString must accept a matching CRC even in upper case, and
 * throw CryptoException when the text differs by one space.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.drarimex.wls.wlsigner.tools.WlSignerBinHex;

/** Empreintes SHA-256 calcul&eacute;es par la biblioth&egrave;que native (stubs/native). */
class Sha256Test {

	@TempDir
	Path dir;

	@Test
	void fichierSurPlusieursBlocs() throws Exception {
		// Trois blocs pleins et une fin partielle : update trois fois, puis finish.
		byte[] content = new byte[3 * new Sha256().getBlockSize() + 10];
		for (int i = 0; i < content.length; i++) {
			// Byte values wrap modulo 256: i = 40 gives 280, which is stored as 24, so the blocks
			// differ from one another.
			content[i] = (byte) (i * 7);
		}
		Path file = dir.resolve("document.bin");
		Files.write(file, content);

		String expected = WlSignerBinHex.toHexString(MessageDigest.getInstance("SHA-256").digest(content));
		assertEquals(expected, Sha256.getFileDigestString(file.toString()));
	}

	@Test
	void crcDeParametresRefuse() throws Exception {
		String param = "<signatureParameter>\u00e9t\u00e9</signatureParameter>";
		String crc = WlSignerBinHex.toHexString(
				MessageDigest.getInstance("SHA-256").digest(param.getBytes(StandardCharsets.UTF_8)));

		Sha256.checkIntegrityString(param, crc.toUpperCase());
		assertThrows(CryptoException.class, () -> Sha256.checkIntegrityString(param + " ", crc));
	}
}

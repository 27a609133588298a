package net.drarimex.wls.wlsigner.tools;

/**
 * Classe utilitaire pour le binHex.
 */
public class WlSignerBinHex {

    /**
     * Cette méthode transforme un byte[] en string hexadécimal.
     * 
     * @param b
     *            byte[], le byte array en entrée.
     * @return String hexadecimal
     */
    public static String toHexString(final byte[] b) {
        final StringBuffer stringBuffer = new StringBuffer(b.length * 2);

        for (int i = 0; i < b.length; i++) {
            // "%02x" writes two lowercase digits per byte, with negative bytes shown unsigned. For
            // example, -1 gives "ff".
            stringBuffer.append(String.format("%02x", b[i]));
        }

        return stringBuffer.toString();
    }

    /**
     * Cette méthode ransforme un string hexadécimal en byte[].
     * 
     * @param stringHex
     *            String, la chaine de caractère en entrée hexadécimal.
     * @return byte[]
     */
    public static byte[] toHexBytes(final String stringHex) {
        // An odd-length string makes substring throw on the last character.
        final byte[] b = new byte[stringHex.length() / 2];
        int j = 0;

        for (int i = 0; i < stringHex.length(); i += 2) {
            // Both letter cases are accepted. For example, "ff" decodes to 255, which the cast
            // stores as -1.
            final Integer hexIntValue = Integer.decode("0x" + stringHex.substring(i, i + 2));
            b[j] = (byte) hexIntValue.intValue();
            j++;
        }

        return b;
    }

}

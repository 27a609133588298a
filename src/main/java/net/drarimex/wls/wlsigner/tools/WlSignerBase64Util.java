package net.drarimex.wls.wlsigner.tools;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * Classe utilitaire pour le base64.
 */
public class WlSignerBase64Util {

    /**
     * fields for BASE 64 encoding
     */
    private static final int BASE64DEFAULTLENGTH = 64;
    /**
     * line separator.
     */
    private static final String LINE_SEPARATOR = "\n";
    /**
     * Nombre maximal de chiffres d'un code PIN mis en cache.
     */
    public static final int PIN_MAX_LENGTH = 8;
    /**
     * Nombre de bits portant la valeur du code PIN (99999999 tient sur 27 bits).
     */
    private static final int PIN_VALUE_BITS = 27;

    /**
     * Encode un byte en base64.
     * @param raw
     *            tableau d'octet à coder
     * @return le string en base64.
     */
    public static String encode(final byte[] raw) {
        // Lines are broken at BASE64DEFAULTLENGTH characters, rounded down to whole groups as in
        // the overload below.
        return encode(raw, BASE64DEFAULTLENGTH);
    }

    /**
     * transform the specified byte array into a string using the specified
     * length for each line
     * 
     * @param raw tableau d'octet à encoder
     * @param length longueur maximale des blocks
     * 
     * @return the string representation, base64 encoded.
     */
    public static String encode(final byte[] raw, int length) {
        // Output size without separators is one FOUR-character group per started THREE-byte group.
        // For example, 5 bytes give (5 + 2) / 3 * 4 = 8 characters.
        int encLen = ((raw.length + WlSignerNumerical.TWO.getValue()) / WlSignerNumerical.THREE.getValue()) *
                WlSignerNumerical.FOUR.getValue();

        // Line length is rounded down to a multiple of FOUR, so a break never splits a group. For
        // example, 70 becomes 68. Any length above THREE stays at least FOUR after rounding, so
        // the division below never sees zero.
        if (length > WlSignerNumerical.THREE.getValue()) {
            length = length - (length % WlSignerNumerical.FOUR.getValue());
            // This only sets the starting capacity; StringBuffer grows if the estimate is short.
            encLen = encLen + WlSignerNumerical.TWO.getValue() * (encLen / length);
        } else {
            // A length of THREE or less, including zero or a negative value, means no line breaks
            // at all.
            length = Integer.MAX_VALUE;
        }
        final StringBuffer encoded = new StringBuffer(encLen);
        final int len3 = (raw.length / WlSignerNumerical.THREE.getValue()) * WlSignerNumerical.THREE.getValue();
        int outLen = 0;
        int i = 0;

        // Only whole THREE-byte groups are handled here; the 1 or 2 leftover bytes take the padded
        // path below.
        while (i < len3) {
            // The separator goes before the group that would overflow the line, so the text never
            // starts with one.
            if ((outLen + WlSignerNumerical.FOUR.getValue()) > length) {
                encoded.append(LINE_SEPARATOR);
                outLen = 0;
            }
            encoded.append(encodeFullBlock(raw, i));
            i = i + WlSignerNumerical.THREE.getValue();
            outLen = outLen + WlSignerNumerical.FOUR.getValue();
        }
        // If the last line is exactly full, a separator is appended even when no leftover group
        // follows, so the text then ends with a separator.
        if (outLen >= length) {
            encoded.append(LINE_SEPARATOR);
        }
        if (len3 < raw.length) {
            encoded.append(encodeBlock(raw, raw.length, len3));
        }

        return encoded.toString();
    }

    /**
     * encode block group of 1-3 bytes starting at input offset
     * 
     * @param raw array of byte to encode
     * @param rawLen number of byte to encode
     * @param offset index in raw where block group starts
     * 
     * @return a block of 4 char
     */
    protected static char[] encodeBlock(final byte[] raw, final int rawLen, final int offset) {
        int block = 0;
        final int slack = rawLen - offset - 1;
        int neuter = 0;

        byte bit = 0;
        for (int i = 0; i < WlSignerNumerical.THREE.getValue(); i++) {
            bit = 0;
            if ((offset + i) < raw.length) {
                bit = raw[offset + i];
            }
            neuter = bit;
            // Brings the signed byte back into the range 0 to 255 before it is shifted into the
            // block.
            if (neuter < 0) {
                neuter += WlSignerNumerical.TWO_HUUNDRED_FIFTY_SIX.getValue();
            }
            block <<= WlSignerNumerical.EIGHT.getValue();
            block += neuter;
        }
        final char[] base64 = new char[WlSignerNumerical.FOUR.getValue()];
        int sixBit = 0;

        // Six bits are taken from the low end, so the characters are filled from last to first.
        for (int i = WlSignerNumerical.THREE.getValue(); i >= 0; i--) {
            sixBit = block & WlSignerNumerical.HEX_SICTY_THREE.getValue();
            base64[i] = getChar(sixBit);
            block >>= WlSignerNumerical.SIX.getValue();
        }
        // One leftover byte gives two '=' characters and two leftover bytes give one.
        if (slack < 1) {
            base64[WlSignerNumerical.TWO.getValue()] = '=';
        }
        if (slack < WlSignerNumerical.TWO.getValue()) {
            base64[WlSignerNumerical.THREE.getValue()] = '=';
        }

        return base64;
    }

    /**
     * encode block group of 3 bytes starting at input offset
     * 
     * @param raw array of byte to encode
     * @param offset index in raw where block group starts
     * 
     * @return a block of 4 char
     */
    protected static char[] encodeFullBlock(final byte[] raw, final int offset) {
        int block = 0;

        for (int i = 0; i < WlSignerNumerical.THREE.getValue(); i++) {
            block <<= WlSignerNumerical.EIGHT.getValue();
            block += WlSignerNumerical.HEX_TWO_HUNDRED_FIFTY_FIVE.getValue() & raw[offset + i];
        }
        // Same block as the loop above, built from the three bytes at offset; offset + 2 must lie
        // inside raw.
        block = ((raw[offset] & WlSignerNumerical.HEX_TWO_HUNDRED_FIFTY_FIVE.getValue()) << WlSignerNumerical.SIXTEEN.getValue()) +
                ((raw[offset + 1] & WlSignerNumerical.HEX_TWO_HUNDRED_FIFTY_FIVE.getValue()) << WlSignerNumerical.EIGHT.getValue()) +
                (raw[offset + WlSignerNumerical.TWO.getValue()] & WlSignerNumerical.HEX_TWO_HUNDRED_FIFTY_FIVE.getValue());
        final char[] base64 = new char[WlSignerNumerical.FOUR.getValue()];
        int sixBit = 0;

        for (int i = WlSignerNumerical.THREE.getValue(); i >= 0; i--) {
            sixBit = block & WlSignerNumerical.HEX_SICTY_THREE.getValue();
            base64[i] = getChar(sixBit);
            block >>= WlSignerNumerical.SIX.getValue();
        }

        return base64;
    }

    /**
     * 
     * @param sixBit valeur du hexadécimal en 6 bytes
     * @return caractère avec la table de correspondance.
     */
    protected static char getChar(final int sixBit) {
        // '?' is returned only for values outside 0 to 63.
        char car = '?';

        if ((sixBit >= 0) && (sixBit < WlSignerNumerical.TWENTY_SIX.getValue())) {
            car = (char) ('A' + sixBit);
        } else if ((sixBit >= WlSignerNumerical.TWENTY_SIX.getValue()) && (sixBit < WlSignerNumerical.FIFTY_TWO.getValue())) {
            car = (char) ('a' + (sixBit - WlSignerNumerical.TWENTY_SIX.getValue()));
        } else if ((sixBit >= WlSignerNumerical.FIFTY_TWO.getValue()) && (sixBit < WlSignerNumerical.SIXTY_TWO.getValue())) {
            car = (char) ('0' + (sixBit - WlSignerNumerical.FIFTY_TWO.getValue()));
        } else if (sixBit == WlSignerNumerical.SIXTY_TWO.getValue()) {
            car = '+';
        } else if (sixBit == WlSignerNumerical.SIXTY_THREE.getValue()) {
            car = '/';
        }

        return car;
    }

    // --------------------------------------------------------------------------
    // BASE64 DECODING
    // --------------------------------------------------------------------------

    /**
     * decode a base64 string into a byte array of raw bytes.
     * 
     * @param base64 tableau d'octet à décoder
     * 
     * @return the decoded byte array
     * @throws WlSignerBase64UtilException erreur lors du décodage d'une chaine de
     *             bytes.
     */
    public static byte[] decode(final byte[] base64) throws WlSignerBase64UtilException {
        try {
            // Every Java platform must support UTF-8, so the null branch is not expected to run.
            return decode(new String(base64, "UTF-8"));
        } catch (final UnsupportedEncodingException ex) {
            return null;
        }
    }

    /**
     * decode a base64 string into a byte array of raw bytes.
     * 
     * @param base64 tableau d'octet à décoder
     * 
     * @return the decoded byte array
     * @throws WlSignerBase64UtilException erreur lors du décodage d'une chaine de
     *             bytes.
     */
    public static byte[] decode(String base64) throws WlSignerBase64UtilException {
        byte[] raw = null;
        try {
            // Spaces, tabs, CR and LF are stripped first, so line-wrapped output from encode
            // decodes directly.
            final StringTokenizer tok = new StringTokenizer(base64, " \n\r\t", false);
            final StringBuffer buf = new StringBuffer(base64.length());

            while (tok.hasMoreElements()) {
                buf.append(tok.nextToken());
            }
            base64 = buf.toString();
            int pad = 0;
            // Trailing '=' characters are counted, stopping before index 0.
            for (int i = base64.length() - 1; (i > 0) && (base64.charAt(i) == '='); i--) {
                pad++;
            }
            // For example, "QUI=" gives 1 * 3 - 1 = 2 bytes, and an empty string gives a
            // zero-length array.
            final int length = ((base64.length() / WlSignerNumerical.FOUR.getValue()) * WlSignerNumerical.THREE.getValue()) - pad;
            raw = new byte[length];
            int rawIndex = 0;
            // Input whose length is not a multiple of FOUR runs charAt past the end here; that
            // becomes the exception below.
            for (int i = 0; i < base64.length(); i += WlSignerNumerical.FOUR.getValue()) {
                int block = (getValue(base64.charAt(i)) << WlSignerNumerical.EIGHTEEN.getValue()) +
                        (getValue(base64.charAt(i + 1)) << WlSignerNumerical.TWELVE.getValue()) +
                        (getValue(base64.charAt(i + WlSignerNumerical.TWO.getValue())) << WlSignerNumerical.SIX.getValue()) +
                        getValue(base64.charAt(i + WlSignerNumerical.THREE.getValue()));

                // Bytes are written from last to first. Positions past the padded end are skipped,
                // so the final group cannot overflow raw.
                for (int j = WlSignerNumerical.TWO.getValue(); j >= 0; j--) {
                    if ((rawIndex + j) < raw.length) {
                        raw[rawIndex + j] = (byte) (block & WlSignerNumerical.HEX_TWO_HUNDRED_FIFTY_FIVE.getValue());
                    }
                    block >>= WlSignerNumerical.EIGHT.getValue();
                }
                rawIndex = rawIndex + WlSignerNumerical.THREE.getValue();
            }
        } catch (final Exception e) {
            // Every failure, including null input, is reported this way, and the original cause is
            // not attached.
            throw new WlSignerBase64UtilException("Problème lors du décode de la chaine de caractère.");
        }

        return raw;
    }

    /**
     * 
     * @param car caractère
     * @return la valeur de la correspondance du caractère avec la table de
     *         correspondance.
     */
    protected static int getValue(final char car) {
        // '=' maps to 0 so padded groups add zero bits; any character outside the table gives -1.
        int value = -1;

        if ((car >= 'A') && (car <= 'Z')) {
            value = car - 'A';
        } else if ((car >= 'a') && (car <= 'z')) {
            value = car - 'a' + WlSignerNumerical.TWENTY_SIX.getValue();
        } else if ((car >= '0') && (car <= '9')) {
            value = car - '0' + WlSignerNumerical.FIFTY_TWO.getValue();
        } else if (car == '+') {
            value = WlSignerNumerical.SIXTY_TWO.getValue();
        } else if (car == '/') {
            value = WlSignerNumerical.SIXTY_THREE.getValue();
        } else if (car == '=') {
            value = 0;
        }

        return value;
    }

    /**
     * Code un code PIN de 1 &agrave; 8 chiffres en un entier jamais nul : sa longueur dans les bits de
     * poids fort, sa valeur dans les 27 autres.
     * 
     * @param pin le code PIN
     * @return l'entier cod&eacute;, ou 0 si le code PIN n'est pas fait de 1 &agrave; 8 chiffres.
     */
    public static int pinToBin64(final String pin) {
        if (pin == null || pin.length() > PIN_MAX_LENGTH || !pin.matches("[0-9]+")) {
            return 0;
        }
        return (pin.length() << PIN_VALUE_BITS) | Integer.parseInt(pin);
    }

    /**
     * D&eacute;code un entier cod&eacute; par {@link #pinToBin64(String)}.
     * 
     * @param bin64 l'entier cod&eacute;
     * @return le code PIN, ou null si l'entier n'est pas un code PIN cod&eacute;.
     */
    public static String bin64ToPin(final int bin64) {
        final int length = bin64 >>> PIN_VALUE_BITS;
        final String value = String.valueOf(bin64 & ((1 << PIN_VALUE_BITS) - 1));
        if (length == 0 || length > PIN_MAX_LENGTH || value.length() > length) {
            return null;
        }
        final StringBuilder pin = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            pin.append('0');
        }
        return pin.append(value).toString();
    }
}

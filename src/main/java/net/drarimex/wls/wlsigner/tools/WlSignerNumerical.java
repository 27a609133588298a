/*
 * Gives fixed integer constants names as enum entries. Callers read the int through getValue
 * instead of writing the literal.
 */
package net.drarimex.wls.wlsigner.tools;

/**
 * Enumeration des valeurs num&eacute;riques utilis&eacute;es par wlSigner.
 */
public enum WlSignerNumerical {
	/** 2 */
	TWO(2),
	/** 3 */
	THREE(3),
	/** 4 */
	FOUR(4),
	/** 5 */
	FIVE(5),
	/** 6 */
	SIX(6),
	/** 8 */
	EIGHT(8),
	/** 10 */
	TEN(10),
	/** 11 */
	ELEVEN(11),
	/** 12 */
	TWELVE(12),
	/** 13 */
	THIRTEEN(13),
	/** 14 */
	FOURTEEN(14),
	/** 16 */
	SIXTEEN(16),
	/** 17 */
	SEVENTEEN(17),
	/** 18 */
	EIGHTEEN(18),
	/** 19 */
	NINETEEN(19),
	/** 26 */
	TWENTY_SIX(26),
	/** 31 */
	THIRT_ONE(31),
	/** 39 */
	THIRT_NINE(39),
	/** 52 */
	FIFTY_TWO(52),
	/** 62 */
	SIXTY_TWO(62),
	/** 63 */
	SIXTY_THREE(63),
	/** 0x3F */
	HEX_SICTY_THREE(0x3F),
	/** 0xFF */
	HEX_TWO_HUNDRED_FIFTY_FIVE(0xFF),
	/** 256 */
	TWO_HUUNDRED_FIFTY_SIX(256);

	/** La valeur. */
	private final int value;

	/**
	 * Constructeur.
	 * @param value
	 *            la valeur
	 */
	private WlSignerNumerical(final int value) {
		// The value is fixed when the entry is declared and never changes.
		this.value = value;
	}

	/**
	 * @return la valeur.
	 */
	public int getValue() {
		// Returns the int given in the entry's declaration.
		return value;
	}
}

/*
 * Swing document filter that rejects any insert or replace that would make the document longer
 * than a fixed limit, by checking the resulting length before passing the edit on.
 */
package net.drarimex.wls.wlsigner.tools.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtre de saisie refusant tout texte au-del&agrave; d'une longueur maximale.
 * 
 */
public class FilterTextLimit extends DocumentFilter {

	/** Longueur maximale du texte. */
	private final int limit;

	/**
	 * Constructeur.
	 * 
	 * @param limit
	 *            longueur maximale du texte.
	 */
	public FilterTextLimit(final int limit) {
		super();
		this.limit = limit;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr)
			throws BadLocationException {
		// An insert is handled as a replace of zero characters, so both paths share one length
		// check.
		replace(fb, offset, 0, string, attr);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void replace(final FilterBypass fb, final int offset, final int length, final String text,
			final AttributeSet attrs) throws BadLocationException {
		// A null text counts as zero added characters. For example, with a limit of 8 and 7
		// characters already present, typing "12" would give 7 - 0 + 2 = 9, so the whole edit is
		// dropped rather than cut down.
		final int added = text == null ? 0 : text.length();
		// Le texte est refus&eacute; en entier s'il d&eacute;passe la longueur maximale.
		if (fb.getDocument().getLength() - length + added <= limit) {
			// Only edits that pass the check reach the document. A rejected edit leaves it
			// unchanged and raises no error.
			super.replace(fb, offset, length, text, attrs);
		}
	}
}

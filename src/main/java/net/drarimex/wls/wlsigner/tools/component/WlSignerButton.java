/*
 * Swing button that, whether built from an Action or from a label, takes the shared button font
 * and a fixed size of 103 by 29 pixels.
 */
package net.drarimex.wls.wlsigner.tools.component;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;

import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;

/**
 * Cette classe surcharge le composant standard bouton.
 * 
 */
public class WlSignerButton extends JButton {

	/** Identifiant UID. */
	private static final long serialVersionUID = -7137141527084615386L;

	/**
	 * {@inheritDoc}
	 */
	public WlSignerButton(final Action action) {
		super(action);
		initWlSignerButton();
	}

	/**
	 * {@inheritDoc}
	 */
	public WlSignerButton(final String name) {
		super(name);
		initWlSignerButton();
	}

	/**
	 * Methode d'initialisation du composant.
	 */
	private void initWlSignerButton() {
		this.setFont(WlSignerGraphics.FONT_BUTTON);
		// The preferred, minimum and maximum sizes are equal, so layout managers that honour them
		// can neither stretch nor shrink the button.
		this.setPreferredSize(new Dimension(103, 29));
		this.setMinimumSize(new Dimension(103, 29));
		this.setMaximumSize(new Dimension(103, 29));
	}
}

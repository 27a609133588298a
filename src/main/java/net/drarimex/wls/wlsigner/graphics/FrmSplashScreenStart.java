/*
 * Builds a borderless window with the application title above an indeterminate progress bar. It is
 * sized and centred once at construction but left hidden until a caller invokes splash(), so the
 * window can be prepared before loading starts.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Fen&ecirc;tre d'attente affich&eacute;e pendant le chargement des param&egrave;tres et de la
 * politique de signature.
 */
public class FrmSplashScreenStart extends JWindow {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = 3126598841573562210L;

	/**
	 * Constructeur : construit le contenu de la fen&ecirc;tre sans l'afficher.
	 */
	public FrmSplashScreenStart() {
		super();
		initFrame();
	}

	/**
	 * Initialise la fen&ecirc;tre : le titre de l'application et une barre d'attente.
	 */
	private void initFrame() {
		// The 10-pixel vertical gap separates the title in the centre region from the bar in the
		// south region.
		final JPanel panSplash = new JPanel(new BorderLayout(0, 10), true);
		panSplash.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(WlSignerGraphics.SEPARATOR_COLOR),
				BorderFactory.createEmptyBorder(15, 15, 15, 15)));

		final JLabel lblTitre = new JLabel(WlSignerConstants.FRM_TITLE_WLSIGNER, SwingConstants.CENTER);
		lblTitre.setFont(WlSignerGraphics.LABEL_TITLE_FONT);
		panSplash.add(lblTitre, BorderLayout.CENTER);

		// La dur&eacute;e du chargement n'est pas connue : barre ind&eacute;termin&eacute;e.
		final JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		panSplash.add(progressBar, BorderLayout.SOUTH);

		this.getContentPane().add(panSplash);
		// The size is set before centring, because setLocationRelativeTo(null) centres the window
		// on the screen using its current size.
		this.setSize(new Dimension(360, 110));
		this.setLocationRelativeTo(null);
	}

	/**
	 * Affiche la fen&ecirc;tre d'attente au centre de l'&eacute;cran.
	 */
	public void splash() {
		this.setVisible(true);
		// Called after setVisible so the splash is asked to sit above windows that are already
		// open.
		this.toFront();
	}
}

package net.drarimex.wls.wlsigner.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Classe pour les paramètres d'affichage.
 */
public class WlSignerGraphics {

    /**
     * AWT substitutes a logical font when a named family such as Arial or Courier New is not
     * installed, so rendering may differ between machines.
     */
    public static final Font LABEL_TITLE_FONT = new Font("Dialog", Font.BOLD, 14);

    /**
     * police d'écriture pour les label.
     */
    public static final Font LABEL_FONT = new Font("Dialog", Font.PLAIN, 14);

    public static final Font LABEL_FONT_LITTLE = new Font("Dialog", Font.BOLD, 12);

    /**
     * police d'écriture pour les label Italic.
     */
    public static final Font LABEL_FONT_ITALIC = new Font("Arial", Font.ITALIC, 13);

    public static final Font LABEL_ERREUR_FONT = new Font("Dialog", Font.BOLD, 13);

    public static final Font LABEL_SMALL_FONT = new Font("Dialog", Font.PLAIN, 13);

    /**
     * police d'écriture pour les boutons.
     */
    public static final Font FONT_BUTTON = new Font("Dialog", Font.PLAIN, 14);

    /**
     * police d'écriture taille normale.
     */
    public static final Font FONT_ARIAL_TEXTE = new Font("Arial", Font.PLAIN, 12);

    public static final Font FONT_COURIER_NEW_TEXT_FIXE = new Font("Courier New", Font.PLAIN, 12);

    /**
     * dimension du bouton.
     */
    public static final Dimension DIM_BUTTON = new Dimension(185, 27);

    /**
     * RGB components run 0 to 255: full red, half green, no blue.
     */
    public static final Color SEPARATOR_COLOR = new Color(255, 128, 0);
}

/*
 * Static helpers that show modal Yes/No, information and error dialogs, using WlSignerButton
 * components in place of the standard JOptionPane buttons. JOptionPane attaches no behaviour to
 * option components it did not create, so each button gets a listener that sets the pane value,
 * and setting the value closes the dialog made by createDialog. createDialog returns a modal
 * dialog, so setVisible blocks until that happens. getOptionSelected then turns the final value
 * into an int. Every message first goes through formatMessage, which puts it in a JLabel with the
 * application font and wraps multi-line text in HTML.
 */
package net.drarimex.wls.wlsigner.tools.connection.https.graphics;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;

/**
 * Pop up de confirmation ou d'information WlSigner
 * 
 */
public class WlSignerOptionPane {

    /** serialVersionUID */
    private static final long serialVersionUID = -4208007028269052244L;

    /**
     * Constructeur
     */
    private WlSignerOptionPane() {
    }

    /**
     * Affichage d'un message de confirmation<br>
     * Affiche une boite de dialogue affichant l'objet message et 2 boutons (<i>Oui</i> et <i>Non</i>)<br><br>
     * Revoi la valeur ASSOCIEE A L'ENTIER CORRESPONDANT A L'OPTION SELECTIONNEE et a ête auparavant associee à la boutton<br>
     * @param parentComponent
     * @param message
     * @param title
     * @return entier repesentant l'option associée à la boutton appuyée <br>
     * <ul>
     * <li>JOptionPane.NO_OPTION if the user presses the "No" button,</li><br>
     * <li>JOptionPane.YES_OPTION if the user presses the "Yes" button,</li><br>
     * <li>-1 if the user closes the dialog without making a selection</li>
     * </ul>
     * Entiers associés respectivement à chaque boutton 
     */
    static public int showConfirmDialog(Component parentComponent, String message, String title) {

        // The message goes in unchanged, so a null message throws inside formatMessage. The other
        // two dialogs pass it through String.valueOf, which turns null into the text null.
        JOptionPane jOptionPane = new JOptionPane(formatMessage(message));
        jOptionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
        // The option type only governs the standard buttons; here the results come from the two
        // listeners.
        jOptionPane.setOptionType(JOptionPane.YES_NO_OPTION);
        WlSignerButton yes = new WlSignerButton("Oui");
        yes.addActionListener(getYesOptionAction(jOptionPane));
        WlSignerButton no = new WlSignerButton("Non");
        no.addActionListener(getNoOptionAction(jOptionPane));
        // The array order is the display order: Oui first, then Non.
        jOptionPane.setOptions(new Object[] { yes, no });

        JDialog jDialog = jOptionPane.createDialog(parentComponent, title);
        // Blocks until a button sets the value or the window is closed.
        jDialog.setVisible(true);

        // Returns 0 (YES_OPTION) for Oui, 1 (NO_OPTION) for Non, and -1 when the window is closed.
        return getOptionSelected(jOptionPane);
    }

    /**
     * Affichage d'un message d'information<br>
     * Affiche une bo&icirc;te de dialogue affichant l'objet message et un boutton <i>OK</i><br>
     * Revoi la valeur ASSOCIEE A L'ENTIER CORRESPONDANT A L'OPTION SELECTIONNEE et a ête auperavant associee aà la boutton<br>
     * @param parentComponent
     * @param message
     * @return entier repesentant l'option associée à la boutton <i>OK</i>
     */
    static public int showMessageDialog(Component parentComponent, Object message) {
        JOptionPane jOptionPane = new JOptionPane(formatMessage(String.valueOf(message)));
        jOptionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
        WlSignerButton ok = new WlSignerButton("Ok");
        // The Ok button reuses the Yes listener, so a click returns 0, the same value as
        // OK_OPTION; closing the window returns -1.
        ok.addActionListener(getYesOptionAction(jOptionPane));
        jOptionPane.setOptions(new Object[] { ok });

        JDialog jDialog = jOptionPane.createDialog(parentComponent, "Message");
        jDialog.setVisible(true);

        return getOptionSelected(jOptionPane);
    }
    
    /**
     * Affichage d'une boite de dialogue d'erreur<br>
     * Affiche une bo&icirc;te de dialogue affichant l'objet message et un boutton <i>OK</i><br>
     * Revoi la valeur ASSOCIEE A L'ENTIER CORRESPONDANT A L'OPTION SELECTIONNEE et a ête auperavant associee aà la boutton<br>
     * @param parentComponent
     * @param message
     * @return entier repesentant l'option associée à la boutton <i>OK</i>
     */
    static public int showErrorMessageDialog(Component parentComponent, Object message) {
        JOptionPane jOptionPane = new JOptionPane(formatMessage(String.valueOf(message)));
        // The flow is the same as showMessageDialog; only the message type icon and the Erreur
        // title differ.
        jOptionPane.setMessageType(JOptionPane.ERROR_MESSAGE);
        WlSignerButton ok = new WlSignerButton("Ok");
        ok.addActionListener(getYesOptionAction(jOptionPane));
        jOptionPane.setOptions(new Object[] { ok });

        JDialog jDialog = jOptionPane.createDialog(parentComponent, "Erreur");
        jDialog.setVisible(true);

        return getOptionSelected(jOptionPane);
    }    

    /**
     * Retourne l'entier correspondant à la valeur selectionnée dans le JOptionPane <i>jOptionPane</i>
     * @param jOptionPane
     * @return entier correspondant à la valeur selectionnée dans le JOptionPane <i>jOptionPane</i>
     */
    private static int getOptionSelected(JOptionPane jOptionPane) {

        // Before any choice the value is JOptionPane.UNINITIALIZED_VALUE, and after the window is
        // closed it is null. Neither is an Integer, so both map to -1.
        Object selectedValue = jOptionPane.getValue();
        int optionSelected = -1;
        if (selectedValue instanceof Integer) {optionSelected = ((Integer) selectedValue).intValue();}

        return optionSelected;
    }

    /**
     * Retourne une action sur le boutton correspondant au premier bouton de l'option pane JOptionPane <i>YES_OPTION</i><br>
     * Associe la valeur <i>YES_OPTION</i> a un boutton lorsque qu'il est appuye par l'utilisateur<br> 
     * @param jOptionPane
     * @return action sur le bouton correspondant au premier bouton de l'option pane JOptionPane <i>YES_OPTION</i>
     */
    private static ActionListener getYesOptionAction(final JOptionPane jOptionPane) {

        // Each listener captures one pane, so it belongs to a single dialog. Its setValue fires
        // the value change that makes the createDialog dialog close.
        ActionListener actionListener = new ActionListener() {

            /** (non-Javadoc)
             * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
             */
            public void actionPerformed(ActionEvent e) {
                //Associe la valeur JOptionPane.YES_OPTION au boutton appuyé par l'utilisateur
                jOptionPane.setValue(JOptionPane.YES_OPTION); 
            }
        };

        return actionListener;
    }

    /**
     * Retourne une action sur le boutton correspondant au deuxieme bouton de l'option pane JOptionPane <i>NO_OPTION</i><br>
     * Associe la valeur <i>NO_OPTION</i> a un boutton lorsque qu'il est appuye par l'utilisateur<br>
     * @param jOptionPane
     * @return action sur le bouton correspondant au deuxieme bouton de l'option pane JOptionPane <i>NO_OPTION</i>
     */
    private static ActionListener getNoOptionAction(final JOptionPane jOptionPane) {

        // Only showConfirmDialog uses this, for the Non button.
        ActionListener actionListener = new ActionListener() {

            /**
             * (non-Javadoc)
             * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
             */
            public void actionPerformed(ActionEvent e) {
                //Associe la valeur JOptionPane.NO_OPTION lorsque l'utilisateur appuie sur la boutton <i>NO_OPTION</i>
                jOptionPane.setValue(JOptionPane.NO_OPTION);  
           }
        };

        return actionListener;
    }

    /**
     * Initialise le composant avec le message passé en parametre<br>
     * Affiche le meme message sur plusieurs lignes si le message contient des retour chariot<br>
     * Affiche le message sur une seule si aucun retour chariot<br>
     * Definission d'une police 
     * @param message
     * @return 
     */
    private static Object formatMessage(String message) {

        JLabel jLabelmessage = new JLabel();
        jLabelmessage.setFont(WlSignerGraphics.LABEL_FONT);
        // Either line ending switches to HTML, because a plain JLabel shows its text on one line.
        // For example, a, newline, b is shown on two lines, while text with no line ending stays
        // plain.
        if (message.indexOf("\r\n") != -1 || message.indexOf("\n") != -1) {
            jLabelmessage.setText(getHtmlMessage(message));
        } else {jLabelmessage.setText(message);}

        return jLabelmessage;
    }

    /**
     * Remplace les retours chariots du message par un balise de retour à la ligne
     * pour l'affichage Html
     * @param message
     * @return retourne le message au format Html
     */
    private static String getHtmlMessage(String message) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<HTML>");
        // Only one line-ending style is replaced. For a, CRLF, b, LF, c, only the CRLF becomes a
        // br tag; the lone LF stays in the text and shows as a space.
        if (message.indexOf("\r\n") != -1) { message = message.replaceAll("\r\n", "<br>"); }
        else if ((message.indexOf("\n") != -1)) { message = message.replaceAll("\n", "<br>"); }
        stringBuilder.append(message);
        stringBuilder.append("</HTML>");

        // The whole HTML text, message included, is written to the debug log.
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Message que l'on affiche dans la boite de dialogue " + stringBuilder);

        return String.valueOf(stringBuilder);
    }
}

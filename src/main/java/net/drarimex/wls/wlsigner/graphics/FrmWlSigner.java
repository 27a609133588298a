/*
 * Main signing window. The constructor loads the card certificates accepted by the policy, builds
 * the navigation, page and button panels, hands each a reference back to this frame, and shows
 * itself. The most recently constructed frame is kept in a static field that other code reads
 * through getInstance. The close box is routed to the cancel button. closeFrame ends the session:
 * it disposes the window on the event thread, submits the log and ends the controller, and for any
 * action other than NONE it also calls the page callback and, in standalone mode, exits.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.constants.ButtonActionEnum;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.SignatureException;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Fen&ecirc;tre g&eacute;n&eacute;rale de l'application de signature :<br>
 * <ul>
 * <li>en haut la navigation entre la liste des documents et la page de saisie,</li>
 * <li>au centre les deux pages ({@link PanMain}),</li>
 * <li>en bas les boutons Annuler/Fermer et Signer ({@link PanButton}).</li>
 * </ul>
 */
public class FrmWlSigner extends JFrame {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -2716044093613357018L;

	/** Instance unique de la fen&ecirc;tre ouverte. */
	private static volatile FrmWlSigner instance = null;

	/** L'applet qui a lanc&eacute; l'application, null en mode autonome. */
	private final JApplet jApplet;

	/** Les certificats de la carte admis par la politique de signature. */
	private final List<CertificateBean> listCertificateBean;

	/** Panneau de navigation. */
	private PanNavigation panNavigation;

	/** Panneau des deux pages. */
	private PanMain panMain;

	/** Panneau des boutons. */
	private PanButton panButton;

	/**
	 * Constructeur : charge les certificats de la carte, construit la fen&ecirc;tre et l'affiche.
	 * 
	 * @param jApplet
	 *          L'applet qui a lanc&eacute; l'application, null en mode autonome.
	 * @throws SignatureException
	 *           Aucun certificat de la carte n'est admis par la politique de signature.
	 */
	public FrmWlSigner(final JApplet jApplet) throws SignatureException {
		super(WlSignerConstants.FRM_TITLE_WLSIGNER);
		this.jApplet = jApplet;
		// If no certificate is accepted, the SignatureException leaves the constructor here,
		// before the static instance is replaced or any panel is built.
		this.listCertificateBean = SignatureController.getInstance().getFilteredCertificateBean();
		// Set before the panels are built, so code that runs during their construction already
		// gets this frame from getInstance.
		instance = this;
		initFrame();
		setVisible(true);
	}

	/**
	 * Retourne la fen&ecirc;tre g&eacute;n&eacute;rale ouverte.
	 * 
	 * @return La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public static FrmWlSigner getInstance() {
		return instance;
	}

	/**
	 * Initialise la fen&ecirc;tre : taille, fermeture et panneaux.
	 */
	private void initFrame() {
		// La case de fermeture agit comme le bouton Annuler ou Fermer.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new FermetureFenetreListener());

		// Navigation is created first, so getPanNavigation is non-null by the time a document
		// event reaches PanListDocs.refreshSelection; the button panel is created last.
		panNavigation = new PanNavigation(this);
		panMain = new PanMain(this);
		panButton = new PanButton(this);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panNavigation, BorderLayout.NORTH);
		getContentPane().add(panMain, BorderLayout.CENTER);
		getContentPane().add(panButton, BorderLayout.SOUTH);

		setSize(new Dimension(780, 580));
		setMinimumSize(new Dimension(640, 480));
		setLocationRelativeTo(null);
	}

	/**
	 * Ferme la fen&ecirc;tre et termine le traitement : d&eacute;p&ocirc;t des logs, appel de
	 * l'url de callback et nettoyage. Pour une fermeture par l'utilisateur, appelle aussi la
	 * fonction JavaScript de la page et, en mode autonome, arr&ecirc;te l'application.<br>
	 * Peut &ecirc;tre appel&eacute;e en dehors du thread graphique.
	 * 
	 * @param buttonActionEnum
	 *          L'action &agrave; l'origine de la fermeture (NONE : erreur de l'application).
	 */
	public void closeFrame(final ButtonActionEnum buttonActionEnum) {
		WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Fermeture de la fenetre de signature : " + buttonActionEnum);
		// dispose touches Swing state, so a worker thread queues it on the event thread instead;
		// the rest of the method then runs immediately on the caller's thread and does not wait
		// for disposal.
		if (SwingUtilities.isEventDispatchThread()) {
			dispose();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					dispose();
				}
			});
		}

		// Log submission and controller shutdown happen for every action, NONE included, and
		// always in this order.
		SignatureController.getInstance().submitLog();
		SignatureController.getInstance().end();

		// En cas d'erreur (NONE), AppMain appelle lui-m&ecirc;me le callback et arr&ecirc;te
		// l'application.
		if (!ButtonActionEnum.NONE.equals(buttonActionEnum)) {
			// Only closings with an action other than NONE reach the callback, which is called
			// with no arguments; a standalone run then ends the JVM with status 0 right after it.
			SignatureController.getInstance().executeJavascript(jApplet, "wlsoCallBack", (String[]) null);
			if (jApplet == null) {
				System.exit(0);
			}
		}
	}

	/**
	 * @return L'applet qui a lanc&eacute; l'application, null en mode autonome.
	 */
	public JApplet getJApplet() {
		return jApplet;
	}

	/**
	 * @return Les certificats de la carte admis par la politique de signature.
	 */
	public List<CertificateBean> getListCertificateBean() {
		return listCertificateBean;
	}

	/**
	 * @return Le panneau de navigation.
	 */
	public PanNavigation getPanNavigation() {
		return panNavigation;
	}

	/**
	 * @return Le panneau des deux pages.
	 */
	public PanMain getPanMain() {
		return panMain;
	}

	/**
	 * @return Le panneau des boutons.
	 */
	public PanButton getPanButton() {
		return panButton;
	}

	/**
	 * La case de fermeture de la fen&ecirc;tre agit comme le bouton Annuler (ou Fermer).
	 */
	private class FermetureFenetreListener extends WindowAdapter {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void windowClosing(final WindowEvent windowEvent) {
			// Rien tant qu'une signature ou une annulation est en cours.
			if (panButton.getCancelButton().isEnabled()) {
				panButton.getCancelButton().doClick();
			}
		}
	}
}

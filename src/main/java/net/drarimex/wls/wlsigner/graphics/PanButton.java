/*
 * Holds the two bottom buttons and runs their treatments. Each action validates on the event
 * thread and then hands the work to a new thread through lancerTraitement, which disables both
 * buttons and shows the wait cursor. Every treatment ends by depositing the report and results and
 * calling FrmWlSigner.closeFrame, so the buttons are never re-enabled here. Signing masks the PIN
 * by XOR with three cache values, loops while the controller reports an expired PIN, and asks for
 * a new PIN on the event thread with invokeAndWait. Annuler asks for confirmation first; Fermer
 * replaces it once cancelToCloseButton has run.
 */
package net.drarimex.wls.wlsigner.graphics;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.drarimex.wls.wlsigner.constants.ButtonActionEnum;
import net.drarimex.wls.wlsigner.core.PINExpiredException;
import net.drarimex.wls.wlsigner.core.SignatureController;
import net.drarimex.wls.wlsigner.core.bean.AnomalyBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.parameter.ParameterController;
import net.drarimex.wls.wlsigner.core.report.ReportException;
import net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerBase64Util;
import net.drarimex.wls.wlsigner.tools.WlSignerGraphics;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.component.WlSignerButton;
import net.drarimex.wls.wlsigner.tools.connection.https.graphics.WlSignerOptionPane;
import net.drarimex.wls.wlsigner.tools.constants.WlSignerConstants;

/**
 * Panneau des boutons de la fen&ecirc;tre g&eacute;n&eacute;rale : Annuler (Fermer quand aucun
 * document n'a pu &ecirc;tre t&eacute;l&eacute;charg&eacute;) et Signer.
 */
public class PanButton extends JPanel {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = 5270383036700454917L;

	/** La fen&ecirc;tre g&eacute;n&eacute;rale. */
	private final FrmWlSigner frmWlSigner;

	/** Bouton Annuler, puis Fermer. */
	private WlSignerButton cancelButton;

	/** Bouton Signer. */
	private WlSignerButton signerButton;

	/**
	 * Constructeur.
	 * 
	 * @param frmWlSigner
	 *          La fen&ecirc;tre g&eacute;n&eacute;rale.
	 */
	public PanButton(final FrmWlSigner frmWlSigner) {
		// Right-aligned flow with 10-pixel gaps between the buttons; the matte border draws only a
		// top line as a separator.
		super(new FlowLayout(FlowLayout.RIGHT, 10, 5), true);
		this.frmWlSigner = frmWlSigner;
		setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, WlSignerGraphics.SEPARATOR_COLOR));

		cancelButton = new WlSignerButton(new AnnulerAction());
		cancelButton.setName("btnAnnuler");
		signerButton = new WlSignerButton(new SignerAction());
		signerButton.setName("btnSigner");
		// Actif quand l'utilisateur a donn&eacute; son consentement (PanSaisie).
		signerButton.setEnabled(false);

		add(cancelButton);
		add(signerButton);
	}

	/**
	 * Transforme le bouton Annuler en bouton Fermer. Peut &ecirc;tre appel&eacute;e en dehors du
	 * thread graphique.
	 */
	public void cancelToCloseButton() {
		// Always queued with invokeLater, even from the event thread, so the action is swapped
		// only after the current event finishes.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				cancelButton.setAction(new FermerAction());
			}
		});
	}

	/**
	 * @return Le bouton Annuler (ou Fermer).
	 */
	public WlSignerButton getCancelButton() {
		return cancelButton;
	}

	/**
	 * @return Le bouton Signer.
	 */
	public WlSignerButton getSignerButton() {
		return signerButton;
	}

	/**
	 * Lance un traitement hors du thread graphique, boutons d&eacute;sactiv&eacute;s.
	 * 
	 * @param traitement
	 *          Le traitement.
	 */
	private void lancerTraitement(final Runnable traitement) {
		// Both buttons stay disabled from here on; the close box checks the cancel button's state,
		// so it is inert as well while the thread runs.
		cancelButton.setEnabled(false);
		signerButton.setEnabled(false);
		frmWlSigner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		final Thread thread = new Thread(traitement);
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.start();
	}

	/**
	 * G&eacute;n&egrave;re le rapport d'ex&eacute;cution et le d&eacute;pose avec les signatures.
	 */
	private static void deposerResultat() {
		try {
			// A report failure is only logged: submitResult runs in every case, so the signatures
			// are still deposited without the report.
			SignatureController.getInstance().generateRapport();
		} catch (final ReportException reportException) {
			WlSignerLog.log("WLS-WLS-0008 - Impossible de generer le rapport d'execution.", reportException);
		}
		SignatureController.getInstance().submitResult();
	}

	/**
	 * Calcule la valeur du code PIN transmise &agrave; la signature : le code encod&eacute;,
	 * masqu&eacute; par les trois valeurs de cache tir&eacute;es lors du choix du certificat.
	 * 
	 * @param codePIN
	 *          Le code PIN saisi.
	 * @param certificateBean
	 *          Le certificat choisi.
	 * @return La valeur du code PIN en cache, 0 sans code PIN (vide ou autre chose que des chiffres).
	 */
	private static int cachePIN(final String codePIN, final CertificateBean certificateBean) {
		int cachedPinCode = WlSignerBase64Util.pinToBin64(codePIN);
		// A value of 0 skips masking and stays 0 whatever the caches hold. Any other value is
		// XORed with the certificate's cache A, the policy's cache B and the signature parameters'
		// cache C; the order of the XORs does not change the result.
		if (cachedPinCode != 0) {
			cachedPinCode = cachedPinCode ^ certificateBean.getCacheA()
					^ SignaturePolicyController.getInstance().getSignaturePolicy().getCacheB()
					^ ParameterController.getInstance().getParamSignature().getCacheC();
		}
		return cachedPinCode;
	}

	/**
	 * Bouton Signer : contr&ocirc;les, puis signature des documents s&eacute;lectionn&eacute;s,
	 * d&eacute;p&ocirc;t du rapport et des signatures, r&eacute;sultat et fermeture.
	 */
	private class SignerAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = -6069370302891612468L;

		/**
		 * Constructeur.
		 */
		SignerAction() {
			super(WlSignerConstants.BTNSIGNER);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			final SignatureController signatureController = SignatureController.getInstance();
			final PanSaisie panSaisie = frmWlSigner.getPanMain().getPanSaisie();
			final CertificateBean certificateBean = panSaisie.getCertificateSelected();
			String message = null;
			// Checks run in a fixed order and only the first one that fails yields a message:
			// documents not yet downloaded, then no selection, then no certificate, and only then
			// the attribute control.
			if (signatureController.isDocumentNotYetDownload()) {
				message = WlSignerConstants.MESSAGE_ERROR_NOT_YET_DOWNLOAD_DOCUMENT;
			} else if (!signatureController.isDocumentSelected()) {
				message = WlSignerConstants.MESSAGE_ERROR_SELECTED_AT_LEAST_ONE_DOCUMENT;
			} else if (certificateBean == null) {
				message = WlSignerConstants.MESSAGE_ERROR_SELECTED_CERTIFICATE;
			} else {
				// Le contr&ocirc;le pr&eacute;pare aussi les attributs lus par la signature.
				final List<AnomalyBean> listAnomaly = signatureController.controlInputAttributSignature(
						panSaisie.getMapComponentAttributSignature());
				if (!listAnomaly.isEmpty()) {
					final StringBuilder sbMessage = new StringBuilder();
					for (final AnomalyBean anomalyBean : listAnomaly) {
						sbMessage.append(anomalyBean.getLibelle()).append('\n');
					}
					// Each anomaly label is followed by a newline and trim drops the last one, so
					// two anomalies "A" and "B" give "A\nB".
					message = sbMessage.toString().trim();
				}
			}

			if (message != null) {
				WlSignerOptionPane.showErrorMessageDialog(frmWlSigner, message);
			} else {
				// The PIN is read from the password field here, on the event thread, before the
				// worker starts, so the worker never touches the component.
				final String codePIN = new String(panSaisie.getPfCodePIN().getPassword());
				lancerTraitement(new Runnable() {
					@Override
					public void run() {
						signer(codePIN, certificateBean);
					}
				});
			}
		}

		/**
		 * Signature des documents (hors du thread graphique). Le code PIN est redemand&eacute;
		 * quand la limite de signatures de la politique est atteinte.
		 * 
		 * @param codePIN
		 *          Le code PIN saisi.
		 * @param certificateBean
		 *          Le certificat choisi.
		 */
		private void signer(final String codePIN, final CertificateBean certificateBean) {
			final SignatureController signatureController = SignatureController.getInstance();
			try {
				// initLimitSignature is called once per run, before the first attempt, and not
				// between PIN retries.
				signatureController.initLimitSignature();
				int cachedPinCode = cachePIN(codePIN, certificateBean);
				boolean fin = false;
				// Each pass retries the whole generateDssSignature call; the loop ends after a
				// successful call or when the user dismisses the new PIN prompt.
				while (!fin) {
					try {
						signatureController.generateDssSignature(cachedPinCode);
						fin = true;
					} catch (final PINExpiredException pinExpiredException) {
						WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,
								"Limite de signatures atteinte, nouvelle saisie du code PIN");
						final String nouveauCodePIN = saisirCodePIN();
						if (nouveauCodePIN == null) {
							// A dismissed prompt marks the signature as failed, and the flow then
							// continues to deposit and close like any other outcome.
							signatureController.errorSign();
							fin = true;
						} else {
							cachedPinCode = cachePIN(nouveauCodePIN, certificateBean);
						}
					}
				}
			} catch (final Exception exception) {
				// Any other exception, including a failed PIN prompt from saisirCodePIN, is logged
				// and treated as a signing error instead of stopping the thread.
				WlSignerLog.log("WLS-WLS-0009 - Erreur au cours de la signature des documents.", exception);
				signatureController.errorSign();
			}

			// Results are deposited whatever the outcome above: success, abandon or error.
			deposerResultat();

			if (signatureController.isViewResult()) {
				try {
					// invokeAndWait blocks this worker until the result dialog's constructor
					// returns on the event thread, so closeFrame runs only afterwards.
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							new FrmDlgResultat(frmWlSigner);
						}
					});
				} catch (final Exception exception) {
					WlSignerLog.log("WLS-WLS-0010 - Impossible d'afficher le resultat de la signature.", exception);
				}
			}
			frmWlSigner.closeFrame(ButtonActionEnum.SIGN);
		}

		/**
		 * Demande de nouveau le code PIN dans le thread graphique.
		 * 
		 * @return Le code PIN saisi, null si l'utilisateur renonce.
		 * @throws Exception
		 *           L'affichage de la saisie a &eacute;chou&eacute;.
		 */
		private String saisirCodePIN() throws Exception {
			// A one-element array carries the value out of the anonymous Runnable, which can only
			// capture final variables; invokeAndWait ensures it is written before the return.
			final String[] codePIN = new String[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					codePIN[0] = new FrmDlgCodePIN(frmWlSigner).getCodePIN();
				}
			});
			return codePIN[0];
		}
	}

	/**
	 * Bouton Annuler : apr&egrave;s confirmation, les documents non sign&eacute;s sont
	 * refus&eacute;s, le rapport est d&eacute;pos&eacute; et la fen&ecirc;tre ferm&eacute;e.
	 */
	private class AnnulerAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = 8818453946377044786L;

		/**
		 * Constructeur.
		 */
		AnnulerAction() {
			super(WlSignerConstants.BTNANNULER);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Only an explicit Yes starts the cancellation; any other answer leaves the window and
			// the buttons unchanged.
			if (WlSignerOptionPane.showConfirmDialog(frmWlSigner, WlSignerConstants.MESSAGE_CANCEL_SIGNATURE,
					WlSignerConstants.FRM_TITLE_WLSIGNER) == JOptionPane.YES_OPTION) {
				lancerTraitement(new Runnable() {
					@Override
					public void run() {
						// Loading is told to stop before the remaining documents are cancelled
						// with USER_CANCEL; the report is then deposited and the window closed.
						SignatureController.getInstance().setStopLoadDocument();
						SignatureController.getInstance().cancelSignature(StatusReportEnum.USER_CANCEL);
						deposerResultat();
						frmWlSigner.closeFrame(ButtonActionEnum.CANCEL);
					}
				});
			}
		}
	}

	/**
	 * Bouton Fermer : le rapport est d&eacute;pos&eacute; et la fen&ecirc;tre ferm&eacute;e.
	 */
	private class FermerAction extends AbstractAction {

		/** Identifiant de s&eacute;rialisation. */
		private static final long serialVersionUID = -2367713599454738005L;

		/**
		 * Constructeur.
		 */
		FermerAction() {
			super(WlSignerConstants.BTNCLOSE);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Unlike Annuler, closing needs no confirmation and cancels no documents; it only
			// deposits the result and closes with CLOSE.
			lancerTraitement(new Runnable() {
				@Override
				public void run() {
					deposerResultat();
					frmWlSigner.closeFrame(ButtonActionEnum.CLOSE);
				}
			});
		}
	}
}

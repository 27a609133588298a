/*
 * Lists the X.509 certificates held on smart card tokens through a PKCS#11 library whose path
 * comes from CertificatController. getListCertificateBean loads the library and asks for the slots
 * that hold a token. For each slot it opens a session, reads the token's login flag, searches for
 * certificate objects and decodes each one into a CertificateBean. Each bean carries the
 * certificate, its policy OIDs from getListPolicies, the slot number and a secure flag. A PKCS#11
 * error on one slot only skips that slot, while errors loading the library, listing slots,
 * decoding a certificate or reading its policies end the whole listing with a SmartCardException.
 */
package net.drarimex.wls.wlsigner.core.certificate.smartcard.pkcs11;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.certificate.CertificatController;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCard;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyInformation;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_TOKEN_INFO;
import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Constants;
import sun.security.pkcs11.wrapper.PKCS11Exception;

public class SmartCardPKCS11 implements SmartCard {

	public SmartCardPKCS11() {
	}

	@Override
	public List<CertificateBean> getListCertificateBean()
			throws SmartCardException {
		long currentTime = System.currentTimeMillis();

		List<CertificateBean> listCertificatBean = new ArrayList<CertificateBean>();
		try {
			PKCS11 p11;
			String pathP11 = CertificatController.getInstance()
					.getLibraryPKCS11();

			// Loads the native library at pathP11 and binds its function list through
			// C_GetFunctionList; a failure here ends the listing through the outer handlers.
			p11 = PKCS11.getInstance(pathP11, "C_GetFunctionList", null, false);
			WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
					"PKCS11 utilise pour la recherche des certificats : "
							+ pathP11);
			// With true, only slots that currently hold a token are returned.
			long[] slots = p11.C_GetSlotList(true);
			if (slots != null) {
				String availableSlots = slots.length
						+ " slot(s) disponible(s) : ";
				// Builds a log line such as "2 slot(s) disponible(s) : 0, 1, " with each slot id
				// followed by a comma.
				for (long i = 0; i < slots.length; i++) {
					availableSlots = availableSlots + slots[(int) i] + ", ";
				}
				WlSignerLog.log(WlSignerLogSeverityEnum.INFO, availableSlots);
			} else {
				WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
						"Aucun slot de detecte");
			}
			long signatureKeyHandle = -1;
			// Search template that matches every certificate object whose certificate type is
			// X.509; the same template is reused for every slot.
			CK_ATTRIBUTE[] attributeTemplateList = new CK_ATTRIBUTE[1];
			attributeTemplateList[0] = new CK_ATTRIBUTE();
			attributeTemplateList[0].type = PKCS11Constants.CKA_CERTIFICATE_TYPE;
			attributeTemplateList[0].pValue = new Long(PKCS11Constants.CKC_X_509);

			for (long slot : slots) {
				// open a session with no notifications
				long session = 1;
				boolean sessionOpened = false;
				boolean findStarted = false;
				try {
					session = p11.C_OpenSession(slot,
							PKCS11Constants.CKF_SERIAL_SESSION, null, null);
					sessionOpened = true;

					CK_TOKEN_INFO tokenInfo = p11.C_GetTokenInfo(slot);
					boolean isSecure = false;
					// isSecure ends up true only when the token does not require a login, and it
					// is stored on each bean read from this slot.
					if ((tokenInfo.flags & PKCS11Constants.CKF_LOGIN_REQUIRED) == PKCS11Constants.CKF_LOGIN_REQUIRED) {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
								"Besoin de PinPad");
					} else {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
								"Pas besoin de PinPad");
						isSecure = true;
					}

					p11.C_FindObjectsInit(session, attributeTemplateList);
					findStarted = true;
					// A single call returns at most 100 handles, so at most 100 certificates are
					// read per slot.
					long[] availableSignatureKeys = p11.C_FindObjects(session, 100);

					if (availableSignatureKeys == null) {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
								"Aucun certificat trouve");
					} else {
						WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
								availableSignatureKeys.length
										+ " certificats ont ete trouves");
						for (int i = 0; i < availableSignatureKeys.length; i++) {
							WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
									"Recuperation du " + (i + 1)
											+ "e certificat");
							signatureKeyHandle = availableSignatureKeys[i];
							// Asks only for CKA_VALUE, the DER encoding of the certificate, which
							// the factory below parses.
							CK_ATTRIBUTE[] attrs = { new CK_ATTRIBUTE(
									PKCS11Constants.CKA_VALUE) };
							p11.C_GetAttributeValue(session,
									signatureKeyHandle, attrs);
							WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
									"Certificat recupere. Lecture du tableau de byte");
							try {
								byte[] bytes = attrs[0].getByteArray();
								// An object with no value is skipped without a log entry.
								if (bytes != null) {
									CertificateFactory cf = CertificateFactory
											.getInstance("X.509");
									X509Certificate cert = (X509Certificate) cf
											.generateCertificate(new ByteArrayInputStream(
													bytes));

									// On peuple la liste des certificats
									CertificateBean certificateBean = new CertificateBean();
									certificateBean.setX509Certificate(cert);
									certificateBean.setCertificatePolicies(getListPolicies(cert));
									// The long slot id is narrowed to int for the bean.
									certificateBean.setSlot((int) slot);
									certificateBean.setSecure(isSecure);
									listCertificatBean.add(certificateBean);
									WlSignerLog
											.log(
													WlSignerLogSeverityEnum.INFO,
													"Certificat ajoute dans la liste");

								}
							} catch (RuntimeException ex) {
								// Only runtime errors are absorbed here. A CertificateException
								// from the factory or an IOException from getListPolicies passes
								// the slot handlers, runs the cleanup and ends the listing.
								WlSignerLog.log(
										WlSignerLogSeverityEnum.INFO,
										ex.getMessage());
							}
						}
					}
				} catch (PKCS11Exception ex) {
					// The slot is skipped; certificates already added from earlier slots are kept.
					WlSignerLog
							.log(WlSignerLogSeverityEnum.WARNING,
									"Impossible de recuperer la liste des certificats sur le slot : "
											+ slot, ex);
				} finally {
					// Runs after success or failure, so the search and the session are closed
					// before the next slot is opened. Only what was opened is closed, so an
					// unusable slot doesn't end the listing.
					if (findStarted) {
						p11.C_FindObjectsFinal(session);
					}
					if (sessionOpened) {
						p11.C_CloseSession(session);
					}
				}
			}
		} catch (CertificateException e) {
			WlSignerLog
					.log(
							"WLS-COR-0071 - Impossible de recuperer la liste des certificats.",
							e);
			throw new SmartCardException(
					"Impossible de recuperer la liste des certificats.", e);
		} catch (PKCS11Exception e) {
			WlSignerLog
					.log(
							"WLS-COR-0071 - Impossible de recuperer la liste des certificats.",
							e);
			throw new SmartCardException(
					"Impossible de recuperer la liste des certificats.", e);
		} catch (IOException e) {
			WlSignerLog
					.log(
							"WLS-COR-0071 - Impossible de recuperer la liste des certificats.",
							e);
			throw new SmartCardException(
					"Impossible de recuperer la liste des certificats.", e);
		}
		// Reached only when no exception was thrown; logs the elapsed milliseconds since
		// currentTime.
		WlSignerLog.log(
				WlSignerLogSeverityEnum.DEBUG,
				"Temp de recuperation de la liste des certificats : "
						+ (System.currentTimeMillis() - currentTime) + " ms");
		return listCertificatBean;
	}

	/**
	 * Lit les OID des politiques de certification du certificat (extension 2.5.29.32).
	 * 
	 * @param cert le certificat
	 * @return la liste des OID, vide sans l'extension
	 * @throws IOException extension illisible
	 */
	private List<String> getListPolicies(X509Certificate cert) throws IOException {
		List<String> listPolicies = new ArrayList<String>();
		byte[] extension = cert.getExtensionValue(Extension.certificatePolicies.getId());
		if (extension != null) {
			// getExtensionValue returns the extension value wrapped in a DER OCTET STRING, so it
			// is unwrapped before being parsed as the CertificatePolicies sequence.
			CertificatePolicies policies = CertificatePolicies.getInstance(ASN1Primitive
					.fromByteArray(ASN1OctetString.getInstance(extension).getOctets()));
			for (PolicyInformation policyInformation : policies.getPolicyInformation()) {
				// Only the policy OIDs are kept, in the extension's order; any qualifiers are
				// dropped.
				listPolicies.add(policyInformation.getPolicyIdentifier().getId());
			}
		}
		return listPolicies;
	}
}

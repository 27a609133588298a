package net.drarimex.wls.wlsigner.core.certificate.smartcard.pkcs11;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCard;
import net.drarimex.wls.wlsigner.core.certificate.smartcard.SmartCardException;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StringVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.CryptoException;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Library;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.ObjectList;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.PKCS11Exception;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Session;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Token;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.TokenList;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;

/**
 * Gere les interactions avec les smart cards via des librairie PKCS11.
 */
public class SmartCardPKCS11 implements SmartCard {
    /** La librairie PKCS11 a charger.  */
    private Library libraryPKCS11 = null;

    /**
     * {@inheritDoc}
     * @throws SmartCardException Impossible de terminer la session de la librairie PKCS11.
     */
    public void closeSessionSmartCard() throws SmartCardException {
        // Clearing the field after dispose makes a second close do nothing. Later token lookups
        // then fail until a library is opened again.
        if (libraryPKCS11 != null) {
            libraryPKCS11.dispose();
            libraryPKCS11 = null;
        }
    }

    /**
     * {@inheritDoc}
     * @throws SmartCardException Problème lors du chargement librairie PKCS11.
     */
    public void openSessionSmartCard(final String pathLibraryPKCS11) throws SmartCardException {
        long currentTime = System.currentTimeMillis();
        try {
            WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Loading PKCS11 driver: " + pathLibraryPKCS11);

            // Only paths ending in ".dll" or ".so", in any case, are accepted. For example
            // "pkcs11.SO" passes and "pkcs11.dylib" is rejected before any native load. A null
            // path throws NullPointerException here, which is not turned into a
            // SmartCardException.
            if (!(pathLibraryPKCS11.toLowerCase().endsWith(".dll") || pathLibraryPKCS11.toLowerCase()
                    .endsWith(".so"))) {
                WlSignerLog
                        .log(
                                "WLS-COR-0085 - Chargement de la librairie PKCS11 impossible [Librairie:{0}].",
                                libraryPKCS11);
                throw new SmartCardException(String.format(
                        "Chargement de la librairie PKCS11 impossible [Librairie:{0}].", libraryPKCS11));

            } else {
                // The field is set only when the load succeeds. If the constructor throws, the
                // field keeps its previous value.
                libraryPKCS11 = new Library(new StdExString(pathLibraryPKCS11));
            }
        } catch (NativeException e) {
            WlSignerLog.log("WLS-COR-0085 - Chargement de la librairie PKCS11 impossible [Librairie:{0}].", e,
                    libraryPKCS11);
            throw new SmartCardException("Chargement de la librairie PKCS11 impossible [Librairie:{0}].", e);
        }

        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de chargement de la librairie PKCS11 "
                + pathLibraryPKCS11 + " : " + (System.currentTimeMillis() - currentTime) + " ms");
    }

    /**
     * Obtient la liste des tokens disponibles sur le système.
     * @return La liste des tokens disponibles.
     * @throws SmartCardException Impossible de récuperer la liste des tokens.
     */
    private List<Token> getAvailableTokens() throws SmartCardException {
        long currentTime = System.currentTimeMillis();
        List<Token> tokens = new ArrayList<Token>();
        int iToken;
        TokenList tokenList;
        try {
            // If no library is loaded, this call throws NullPointerException. The catch below
            // turns that into a SmartCardException.
            tokenList = libraryPKCS11.getTokenList();

            if (tokenList.getSize() > 0) {
                Token token;
                for (iToken = 0; iToken < tokenList.getSize(); iToken++) {
                    token = tokenList.getItem(iToken);
                    try {
                        // The serial number is read only as a probe. A token whose serial cannot
                        // be read is silently dropped, so the result may be shorter than the token
                        // list, or empty.
                        token.getSerialNumber();
                        tokens.add(token);
                    } catch (NativeException e) {
                        //token present mais inutilisable
                    }
                }
            }
        } catch (PKCS11Exception e) {
            WlSignerLog.log("WLS-COR-0075 - Impossible de recupere la liste des tokens.", e);
            throw new SmartCardException("Impossible de recupere la liste des tokens.", e);
        } catch (NullPointerException e) {
            WlSignerLog.log("WLS-COR-0075 - Impossible de recupere la liste des tokens.", e);
            throw new SmartCardException("Impossible de recupere la liste des tokens.", e);
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de recherche de la liste des tokens : "
                + (System.currentTimeMillis() - currentTime) + " ms");
        return tokens;
    }

    /**
     * {@inheritDoc}
     * @throws SmartCardException Impossible de récuperer la liste des certificats de la smart card.
     */
    public List<CertificateBean> getListCertificateBean() throws SmartCardException {
        long currentTime = System.currentTimeMillis();
        int iObject;
        List<CertificateBean> listCertificatBean = new ArrayList<CertificateBean>();
        List<Token> tokens;
        try {
            //tableau de token  
            tokens = getAvailableTokens();

            for (Token token : tokens) {
                //token session opener
                Session session = token.openSession();
                //objectList on the token
                ObjectList objectList = session.getObjectList();

                // Beans are gathered per token before merging. Matching by attribute ID therefore
                // never pairs a key from one token with a certificate from another.
                List<CertificateBean> listCertificatBeanTmp = new ArrayList<CertificateBean>();
                //Add to the list of certificate the key provide bay the token
                for (iObject = 0; iObject < objectList.getSize(); iObject++) {
                    Object obj = objectList.getItem(iObject);
                    // A certificate and a public key with the same attribute ID end up in one
                    // bean, whichever of them is listed first.
                    CertificateBean certificateBean = findCertificateBean(listCertificatBeanTmp, obj);
                    listCertificatBeanTmp = addCertificateBean(listCertificatBeanTmp, certificateBean, obj, token);
                }
                listCertificatBean.addAll(listCertificatBeanTmp);
                session.close();
            }
        } catch (NativeException e) {
            WlSignerLog.log("WLS-COR-0071 - Impossible de recuperer la liste des certificats.", e);
            throw new SmartCardException("Impossible de recuperer la liste des certificats.", e);
        } catch (CertificateException e) {
            WlSignerLog.log("WLS-COR-0072 - Impossible d'initialise le module pkcs11.", e);
            throw new SmartCardException("Impossible de creer le certificat X509.", e);
        }
        WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG, "Temp de recuperation de la liste des certificats : "
                + (System.currentTimeMillis() - currentTime) + " ms");

        return listCertificatBean;

    }

    /**
     * Recherche un certificat dans une liste.
     * @param listCertificatBean liste des certificat dans laquelle rechercher.
     * @param object l'objet a trouver.
     * @return Le certificat si trouve null sinon.
     * @throws PKCS11Exception Impossible de recuperer le certificat X509 du token.
     * @throws StdExException Critical Error.
     */
    private CertificateBean findCertificateBean(final List<CertificateBean> listCertificatBean, final Object object)
            throws PKCS11Exception, StdExException {
        CertificateBean unCertificateBean;
        CertificateBean certificateBean = null;
        // Other object kinds always give null. A private key can be matched here, but
        // addCertificateBean stores nothing for it.
        if (object.isPrivateKey() || object.isPublicKey() || object.isCertificate()) {
            ByteVector attributID = object.getAttributeID().getBytes();

            Iterator it = listCertificatBean.iterator();
            while (it.hasNext()) {
                unCertificateBean = (CertificateBean) it.next();
                // A bean matches if either its public key ID or its certificate ID equals the
                // object's ID. The public key ID is checked first.
                if (unCertificateBean.getPublicKeyAttributID() != null
                        && attributID.equals(unCertificateBean.getPublicKeyAttributID())) {
                    certificateBean = unCertificateBean;
                    break;
                } else if (unCertificateBean.getCertificateAttributID() != null) {
                    if (attributID.equals(unCertificateBean.getCertificateAttributID())) {
                        certificateBean = unCertificateBean;
                        break;
                    }
                }
            }
        }
        return certificateBean;
    }

    /**
     * Ajoute un certificat a une liste.
     * @param listCertificatBean la liste des certifcat.
     * @param certificatBean le certificat a ajouter ou null si le certificat doit etre créé.
     * @param object l'objet a ajouter.
     * @param token  le token du certificat a ajouter.
     * @return la liste des certificat avec le certificat a ajouter.
     * @throws PKCS11Exception Problème lors de l'accès aux attributs du token.
     * @throws CertificateException Impossible d'obtenir une factory pour la lecture du certificat X509.
     * @throws StdExException Critical Error.
     * @throws CryptoException Impossible d'obtenir une liste de policy à partir du certificat X509.
     */
    private List<CertificateBean> addCertificateBean(final List<CertificateBean> listCertificatBean,
            final CertificateBean certificatBean, final Object object, final Token token)
            throws PKCS11Exception, CertificateException, StdExException, CryptoException {
        CertificateBean certificateBean = certificatBean;
        if (certificateBean == null) {
            // Creation d'un certificat vide
            certificateBean = new CertificateBean();
        }
        // Remove then add avoids a duplicate and moves the bean to the end of the list. For a
        // newly created bean the remove does nothing. An object that is neither a certificate nor
        // a public key leaves the list unchanged, and any new bean is dropped.
        if (object.isCertificate()) {
            //suppression du critere de recherche possible si certificate clef publique deja trouve
            //ou en creation dans le cas de la presence d'un certificat sans clef publique
            listCertificatBean.remove(certificateBean);

            CertificateFactory certFac = CertificateFactory.getInstance("X.509");
            // The value attribute is parsed here as X.509. getListPolicies parses the same bytes a
            // second time with the native class.
            byte[] encCert = object.getAttributeValue().getBytes().toByteArray();

            X509Certificate x509certificate = (X509Certificate) certFac
                    .generateCertificate(new ByteArrayInputStream(encCert));
            certificateBean.setX509Certificate(x509certificate);
            certificateBean.setCertificatePolicies(getListPolicies(object));

            certificateBean.setCertificateAttributID(object.getAttributeID().getBytes());
            // The token serial is stored so that findToken can later find the token holding this
            // certificate.
            certificateBean.setTokenSerialNumber(token.getSerialNumber().toJavaString());

            listCertificatBean.add(certificateBean);

        } else if (object.isPublicKey()) {
            //suppression du critere de recherche possible si clef publique
            //ou en creation dans le cas de la presence d'une clef publique sans certificat X509
            listCertificatBean.remove(certificateBean);

            certificateBean.setPublicKeyAttributID(object.getAttributeID().getBytes());
            certificateBean.setModulusPublicKey(object.getAttributeModulus().getBytes());
            certificateBean.setExponentPublicKey(object.getAttributePublicExponent().getBytes());
            certificateBean.setTokenSerialNumber(token.getSerialNumber().toJavaString());

            listCertificatBean.add(certificateBean);
        }
        return listCertificatBean;
    }

    /**
     * Obtient la liste de l'ensemble des policy d'un certificat X509.
     * @param object l'objet a traiter.
     * @return la liste des policy du certificat X509.
     * @throws StdExException Critical Error.
     * @throws CryptoException Impossible d'obtenir une liste de policy à partir du certificat X509.
     * @throws PKCS11Exception Problème lors de l'accès aux attributs du token.
     */
    private List<String> getListPolicies(final Object object)
            throws StdExException, CryptoException, PKCS11Exception {
        List<String> policies = new ArrayList<String>();

        // The policies are read from the same value attribute that was parsed above. A certificate
        // with no policies gives an empty list.
        net.drarimex.wls.wlsigner.core.nativelibrary.crypto.X509Certificate c509c = new net.drarimex.wls.wlsigner.core.nativelibrary.crypto.X509Certificate(
                object.getAttributeValue().getBytes());
        // ajout dans la liste des policy.
        StringVector stringVector = c509c.getPolicies();
        // Parcours des policy du certificat x509
        for (int index = 0; index < stringVector.getLength(); index++) {
            policies.add(stringVector.getItem(index).toJavaString());
        }
        return policies;
    }

    /**
     * {@inheritDoc}
     * @throws SmartCardException Impossible d'obtenir le token correspondant au certificat.
     */
    public CertificateBean findToken(final CertificateBean certificateBean) throws SmartCardException {
        try {
            //tableau de token  
            List<Token> tokens = getAvailableTokens();

            // This exception is not a NativeException, so it passes straight out of the catch
            // below without being logged.
            if (tokens.size() == 0) {
                throw new SmartCardException(
                        "Impossible d'obtenir le token correspondant au certificat [certificat : " + certificateBean
                                + "].");
            }
            // iteration dans les tokens
            boolean isFind = false;
            for (Token token : tokens) {
                // Only tokens whose serial equals the one stored in the bean are searched.
                if (token.getSerialNumber().toJavaString().equals(certificateBean.getTokenSerialNumber())) {
                    //token session opener
                    Session session = token.openSession();
                    //objectList on the token
                    ObjectList objectList = session.getObjectList();
                    // On parcours tout les object.
                    for (int iObject = 0; iObject < objectList.getSize(); iObject++) {
                        Object obj = objectList.getItem(iObject);

                        // The first certificate object whose ID equals the bean's certificate ID
                        // is kept.
                        if (obj.isCertificate()
                                && obj.getAttributeID().getBytes().equals(
                                        certificateBean.getCertificateAttributID())) {
                            certificateBean.setObjectCertificate(obj);
                            isFind = true;
                            break;
                        }
                    }

                    // On a match the session is left open and the matched object stays in the
                    // bean. Sessions are closed only for tokens without a match.
                    if (isFind) {
                        break;
                    } else {
                        session.close();
                    }
                }
            }
        } catch (NativeException e) {
            WlSignerLog
                    .log(
                            "WLS-COR-0124 - Impossible d'obtenir le token correspondant au certificat [certificat : {0}].",
                            e, certificateBean);
            throw new SmartCardException(
                    "Impossible d'obtenir le token correspondant au certificat [certificat : " + certificateBean
                            + "].", e);
        }

        // If no token or object matches, the bean is returned unchanged and no exception is
        // thrown.
        return certificateBean;
    }
}

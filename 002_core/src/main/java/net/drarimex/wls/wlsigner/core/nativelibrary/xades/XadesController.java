/*
 * Signs a file as XAdES with a private key held on a PKCS#11 token, through one shared controller
 * instance. openSession takes the session from a certificate bean and logs in with the PIN, or
 * logs out and re-logs in when a session is already open. sign then finds the private key whose ID
 * matches the certificate and hashes the file with SHA-256. It builds a SignatureInfo from the
 * file reference, signing time, caller attributes and certificate, signs its canonicalized signed
 * info on the token, checks the result against the RSA public key, and writes the signature XML to
 * the output path. The session, open flag and already-logged flag are instance state shared by
 * every caller of the singleton, so openSession has to run before sign, and closeSession ends the
 * cycle.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.xades;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Map.Entry;

import net.drarimex.wls.wlsigner.core.CodePINIncorrectException;
import net.drarimex.wls.wlsigner.core.PINExpiredException;
import net.drarimex.wls.wlsigner.core.PINLockedException;
import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.CertificateBean;
import net.drarimex.wls.wlsigner.core.bean.SignaturePolicyBean;
import net.drarimex.wls.wlsigner.core.constants.AttributSignatureEnum;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.constants.TypeAttributSignatureEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeException;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExException;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.CryptoException;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.RSA;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.Sha256;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.X509Certificate;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.ObjectList;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.PKCS11Exception;
import net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Session;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerDate;
import net.drarimex.wls.wlsigner.tools.WlSignerDate.PatternFormatDateEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

/**
 * Methode permettant la signature d'un flux. <br/>
 * <br/>
 */
public class XadesController
{
    /** Instance unique de la class **/
    private static XadesController instance = null;

    /** identifiant de la signature **/
    private static String idXades = "S0";

    /** Indique si une session est ouverte **/
    private boolean isOpenSession = false;

    /**
     * Set by login when the token reports that a user is already logged in; closeSession then
     * skips logout so it does not end a login this class did not make.
     */
    private boolean isAlreadyLoggedSession = false;

    /** Session PKCS11 **/
    private Session session = null;

    /**
     * Constructeur de la classe
     */
    private XadesController()
    {
        // Starts with no session; openSession later takes one from the certificate bean.
        this.isOpenSession = false;
        this.session = null;
    }

    /**
     * Methode permettant de recuperer l'instance de la classe
     * @return XadesController
     */
    public synchronized static XadesController getInstance()
    {
        // Created lazily on first call; the method is synchronized on the class, so concurrent
        // first calls still share one instance.
        if (instance == null)
        {
            instance = new XadesController();
        }
        return instance;
    }

    /**
     * Methode permettant d'ouvrir une session sur la carte PKCS11
     * @param certificateBean
     * @throws CodePINIncorrectException, PINLockedException
     */
    public void openSession(CertificateBean certificateBean, String codePin, long limitSignature)
            throws CodePINIncorrectException, PINLockedException, NativeException, PINExpiredException
    {
        // First call: sets the library limit, takes the bean's session and logs in with codePin.
        // Later calls while open ignore codePin and the bean's session and instead log the held
        // session out and back in.
        if (!isOpenSession)
        {
            // The long limit is narrowed to int before being handed to the library; the else
            // branch logs the library's cached limit.
            certificateBean.getLibrary().setLimitSignature((int) limitSignature);
            this.session = certificateBean.getSession();
            this.login(codePin);
            // Set only after login returns normally; if login throws, the flag stays false
            // although this.session already refers to the bean's session.
            this.isOpenSession = true;
        }
        else
        {
            WlSignerLog.log(WlSignerLogSeverityEnum.DEBUG,
                    "La limite de signature avant le ReLogin est de : " + certificateBean.getLibrary().getCachedPinCodeLimit());
            // Logout comes first, then reLogin on the same session; if reLogin fails it clears
            // isOpenSession, so the next openSession logs in again with a PIN.
            session.logout();
            this.reLogin();
        }
    }

    /**
     * Methode permettant de se logger à la session
     * @param codePin
     * @throws CodePINIncorrectException, PINLockedException, NativeException
     */
    public void login(String codePin) throws CodePINIncorrectException, PINLockedException, NativeException
    {
        // Reset on every login so a previous already-logged state does not carry over into
        // closeSession.
        this.isAlreadyLoggedSession = false;
        try
        {
            this.session.login(new StdExString(codePin));
        }
        catch (NativeException e)
        {
            // Native codes are mapped here: 0x00000100 is logged as CKR_USER_ALREADY_LOGGED_IN and
            // treated as success, 0x000000A0 becomes CodePINIncorrectException, 0x000000A4 becomes
            // PINLockedException, and any other code is rethrown unchanged.
            if (e.getCode() == 0x00000100)
            {
                WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
                        "Ouverture de session avec la carte à puce : CKR_USER_ALREADY_LOGGED_IN");
                /*
                 * Si on a déjà un utilisateur loggé sur la session on catch l'erreur CKR_USER_ALREADY_LOGGED_IN ainsi on
                 * n'effectuera pas de logout lors de la fermeture de la session
                 */
                this.isAlreadyLoggedSession = true;
            }
            else if (e.getCode() == 0x000000A0)
            {
                throw new CodePINIncorrectException("Code PIN Incorrect", e, CodeErrorEnum.ERROR_CODE_PIN_INCORRECT);
            }
            else if (e.getCode() == 0x000000A4)
            {
                throw new PINLockedException("La carte est bloquée.", e, CodeErrorEnum.ERROR_PIN_LOCKED);
            }
            else
            {
                throw e;
            }
        }
    }

    /**
     * Methode permettant de relogin sur la session
     * @throws PINExpiredException
     * @throws PKCS11Exception
     */
    public void reLogin() throws PINExpiredException, PKCS11Exception
    {
        try
        {
            this.session.reLogin();
        }
        catch (PKCS11Exception e)
        {
            // Any reLogin failure marks the session as not open, while the session field is kept;
            // code 0x000000A3 is turned into PINExpiredException, others are rethrown as they are.
            isOpenSession = false;
            if (e.getCode() == 0x000000A3)
            {
                throw new PINExpiredException("Code PIN expiré", e);
            }
            else
            {
                throw e;
            }
        }
    }

    /**
     * Methode permettant de fermer une session sur la carte PKCS11
     */
    public void closeSession()
    {
        // Does nothing when no session is open, so repeated calls are harmless.
        if (isOpenSession)
        {
            try
            {
                // Logout is skipped when login found the user already logged in; close is called
                // in both cases, after any logout.
                if (!isAlreadyLoggedSession)
                {
                    this.session.logout();
                }
                else
                {
                    WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
                            "Logout Session : L'utilisateur etait deja loggé sur la session");
                }
                this.session.close();
            }
            catch (PKCS11Exception e)
            {
                WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Impossible de fermer la session");
            }
            catch (NullPointerException e)
            {
                WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Impossible de fermer la session");
            }
            finally
            {
                // Runs whether closing worked or not, so the next openSession always takes the
                // fresh-login branch.
                this.session = null;
                isOpenSession = false;
            }
        }
    }

    /**
     * Methode permettant de signer un flux avec XADES .
     * @param certificateBean
     * @param inFile
     * @param outFile
     * @param attributSignature
     * @param typeMime
     * @throws XadesException
     */
    public void sign(CertificateBean certificateBean, URL inFile, URL outFile,
            Map<String, Object> attributSignature, TypeFileEnum typeMime) throws XadesException
    {
        try
        {
            // Reads this.session's object list, so openSession must have run before sign.
            net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object objectPrivateKey =
                    this.findObjectPrivateKey(certificateBean);

            // Needs both a public key ID on the bean and a matching private key on the token;
            // otherwise logs WLS-COR-0120 and throws a XadesException, which the catch below
            // rethrows unchanged.
            if (certificateBean.getPublicKeyAttributID() == null || objectPrivateKey == null)
            {
                WlSignerLog.log(
                        "WLS-COR-0120 - Il n'y a pas de cl\u00e9 publique ou de cl\u00e9 priv\u00e9e correspondant au certificat",
                        new Object[0]);
                throw new XadesException(
                        "Il n'y a pas de cl\u00e9 publique ou de cl\u00e9 priv\u00e9e correspondant au certificat");
            }

            WlSignerLog.log(WlSignerLogSeverityEnum.INFO,
                    "Creation de la signature Xades du document " + inFile.getFile());

            /** Creation de l'objet signatureInfo **/
            SignatureInfo signatureInfo = new SignatureInfo(new StdExString(idXades));

            /** Hash du fichier **/
            ByteVector digest = Sha256.getFileDigest(inFile.getFile());

            String file = inFile.getFile();
            // The check is case-insensitive and removes the five-character suffix only from the
            // name recorded in the signature, e.g. "/tmp/doc.pdf.WLSO" becomes "/tmp/doc.pdf"; the
            // digest above was still computed from the full input path.
            if (inFile.getFile().toLowerCase().endsWith(".wlso"))
            {
                file = file.substring(0, file.length() - 5);
            }

            // The file entry carries the possibly shortened path, the SHA-256 digest and the MIME
            // type taken from typeMime.
            signatureInfo.addFile(new StdExString(file), digest, new StdExString(typeMime.getTypeMime()));

            /** Date de signature **/
            signatureInfo.setSigningTime(new Date());

            // recuperation des valeurs de Attribut Signature a envoyer au crypto
            this.addAttributSignature(signatureInfo, attributSignature);

            // ajout du certificat dans signature
            X509Certificate x509certificate = new X509Certificate(certificateBean.getObjectCertificate().getAttributeValue()
                    .getBytes());
            // The certificate is built from the raw value bytes of the token's certificate object;
            // the signing time set just above with the current date stays unless a SIGNING_TIME
            // attribute has replaced it.
            signatureInfo.setCertificate(x509certificate);

            // recuperation du cannonicized SignatureInfo pour signer
            ByteVector signedInfoBytes = signatureInfo.getCannonicalizedSignedInfo().toByteVector();
            // The bytes are taken after file, time, attributes and certificate are all set on
            // signatureInfo and are signed by the token key; verifySignature checks them before
            // anything is written.
            ByteVector signatureValue = objectPrivateKey.signData(signedInfoBytes);

            // verifier la signature apres signature & ecrire fichier xades
            this.verifySignature(certificateBean, signatureInfo, signedInfoBytes, signatureValue, outFile.getFile());
        }
        catch (NativeException e)
        {
            // XadesException extends NativeException, so it passes through as is; other native
            // errors are wrapped, and that constructor forwards only the message and native code
            // to the parent, not the CodeErrorEnum.
            if (e instanceof XadesException)
            {
                throw (XadesException) e;
            }
            else
            {
                throw new XadesException(e.getMessage(), CodeErrorEnum.ERROR_STEP_SIGN, e.getCode());
            }
        }
    }

    /**
     * Methode permettant de rechercher un objet PKCS11 eligible à la signature.
     * @param certificateBean
     * @return Object
     * @throws PKCS11Exception
     * @throws StdExException
     */
    private net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object findObjectPrivateKey(CertificateBean certificateBean)
            throws PKCS11Exception, StdExException
    {
        // Stays null when nothing matches, which sign reports as a missing key.
        net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object objectPrivatekey = null;

        /** Objets présents dans la session **/
        ObjectList objectList = session.getObjectList();

        // Linear scan where the first private-key object whose attribute ID bytes equal those of
        // the certificate object wins.
        for (int iObject = 0; iObject < objectList.getSize(); iObject++)
        {
            net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11.Object obj = objectList.getItem(iObject);
            if (obj.isPrivateKey()
                    && obj.getAttributeID().getBytes()
                    .equals(certificateBean.getObjectCertificate().getAttributeID().getBytes()))
            {
                objectPrivatekey = obj;
                break;
            }
        }

        return objectPrivatekey;
    }

    /**
     * Methode permettant de verifier la signature puis d'ecrire le fichier de signature.
     * @param certificateBean
     * @param signatureInfo
     * @param signedInfoBytes
     * @param signatureValue
     * @param outFile
     * @throws PKCS11Exception
     * @throws CryptoException
     * @throws StdExException
     * @throws XadesException
     */
    private void verifySignature(CertificateBean certificateBean, SignatureInfo signatureInfo, ByteVector signedInfoBytes,
            ByteVector signatureValue, String outFile) throws PKCS11Exception, CryptoException, StdExException, XadesException
    {
        // recuperation du modulus public key
        ByteVector modulus = certificateBean.getModulusPublicKey();

        // recuperation du exponent public key
        ByteVector exponent = certificateBean.getExponentPublicKey();

        // verification de la signature
        int verifyResult = RSA.verify(signedInfoBytes, signatureValue, modulus, exponent, 256);

        // Only a result of 1 counts as valid; the signature value is stored and the file written
        // only then, otherwise WLS-COR-0121 is logged and ERROR_SIGN_INTEGRITY thrown, so no
        // output file is produced.
        if (verifyResult == 1)
        {
            signatureInfo.setSignatureValue(signatureValue);
            this.writeXadesSignature(signatureInfo, outFile);
        }
        else
        {
            WlSignerLog.log(
                    "WLS-COR-0121 - La v\u00e9rification de la signature indique que la signature n'est pas valide.",
                    new Object[0]);
            throw new XadesException("La v\u00e9rification de la signature indique que la signature n'est pas valide.",
                    CodeErrorEnum.ERROR_SIGN_INTEGRITY);
        }
    }

    /**
     * Methode permettant de créer la liste des attributs de la signature
     * @param signatureInfo
     * @param attributSignatureMapOthers
     * @throws XadesException
     * @throws StdExException
     */
    private void addAttributSignature(SignatureInfo signatureInfo, Map<String, Object> attributSignatureMapOthers)
            throws XadesException, StdExException
    {
        // A null or empty map adds nothing; the file entry and signing time set by sign remain.
        if ( (attributSignatureMapOthers == null ||  attributSignatureMapOthers.isEmpty())  )
        {
            return;
        }
        for (Entry<String, Object> entry : attributSignatureMapOthers.entrySet())
        {
            // Keys matching a known AttributSignatureEnum code go to the typed overload; all other
            // keys are handled as free attributes below.
            AttributSignatureEnum attributSignatureEnum =
                    AttributSignatureEnum.findAttributSignatureEnumByCode(entry.getKey());
            if (attributSignatureEnum != null)
            {
                // The overload returns the same object it was given.
                signatureInfo = addAttributSignature(signatureInfo, attributSignatureEnum, entry);
            }
            else
            {
                String description = null;
                // The signature policy controller supplies the attribute's type and description,
                // if it knows the key.
                AttributSignatureBean attr =
                        SignaturePolicyController.getInstance().getAttributeByCode(entry.getKey());
                {
                    // Attributes typed POL_SIG in the policy are skipped; keys the policy does not
                    // know at all are still added, with an empty description.
                    if (attr != null)
                    {
                        /*
                         * POL_SIG : Les types d'attributs dans la PS ne sont pas pris en compte pour la signature
                         * APP_SIG : Les types d'attributs dans l'application IHM sont ajoutés à la signature
                         */
                        if (TypeAttributSignatureEnum.POL_SIG.equals(attr.getTypeAttribut()))
                        {
                            continue;
                        }
                    }
                }

                if (attr != null)
                {
                    description = attr.getDescription();
                }
                // The value is turned into text with String.valueOf, so a value of 12 gives "12"
                // and a null value gives "null".
                signatureInfo.addAttributeWithDescription(new StdExString(entry.getKey()), new StdExString(String
                        .valueOf(entry.getValue())), (description == null) ? new StdExString("") : new StdExString(
                                description));
            }
        }
    }

    /**
     * Methode permettant d'ajouter un attribut typé à la signature.
     * @param signatureInfo
     * @param attributSignatureEnum
     * @param entry
     * @throws XadesException
     */
    private SignatureInfo addAttributSignature(SignatureInfo signatureInfo,
            AttributSignatureEnum attributSignatureEnum, Entry<String, Object> entry) throws XadesException, StdExException
    {
        // Each known attribute uses the entry value differently; constants without a case are
        // ignored.
        switch (attributSignatureEnum)
        {
        case SIGNING_TIME:
            Date date = null;

            try
            {
                // Parsed with the IHM date-time pattern, this replaces the current time sign set
                // earlier; a parse failure becomes a XadesException with ERROR_STEP_FORMAT.
                date = WlSignerDate.parseDate(PatternFormatDateEnum.DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN,
                        String.valueOf(entry.getValue()));
            }
            catch (ParseException e)
            {
                throw new XadesException("Erreur sur le parse du SIGNING TIME.", e,
                        CodeErrorEnum.ERROR_STEP_FORMAT);
            }

            signatureInfo.setSigningTime(date);
            break;

        case SIGNATURE_PRODUCTION_PLACE:
            String descProductionPlace = null;

            // The description is looked up by the enum's code, which is the same code the entry
            // key matched in findAttributSignatureEnumByCode.
            AttributSignatureBean attr =
                    SignaturePolicyController.getInstance().getAttributeByCode(attributSignatureEnum.getCode());

            if (attr != null)
            {
                descProductionPlace = attr.getDescription();
            }

            signatureInfo.addAttributeWithDescription(new StdExString(entry.getKey()), new StdExString(String.valueOf(entry
                    .getValue())), (descProductionPlace == null) ? new StdExString("") : new StdExString(
                            descProductionPlace));
            break;

        case SIGNER_ROLE:
            // A signer role carries only the value, with no description.
            signatureInfo.addSignerRole(new StdExString(String.valueOf(entry.getValue())));
            break;

        case COMMITMENT_TYPE_INDICATION:
            String descCommitTypeId = null;

            AttributSignatureBean attrCommit =
                    SignaturePolicyController.getInstance().getAttributeByCode(attributSignatureEnum.getCode());

            if (attrCommit != null)
            {
                descCommitTypeId = attrCommit.getDescription();
            }

            // The entry value is added as the commitment, with the policy description or an empty
            // one.
            signatureInfo.addCommitment(new StdExString(String.valueOf(entry.getValue())),
                    (descCommitTypeId == null) ? new StdExString("") : new StdExString(descCommitTypeId));
            break;

        case INFO_SIGNATURE_POLICY:
            // The value must be a SignaturePolicyBean, or the cast throws ClassCastException.
            SignaturePolicyBean signaturePolicyBean = (SignaturePolicyBean) entry.getValue();

            try
            {
                // The hash is taken from the policy file at the controller's temporary URL, not
                // from the bean, which supplies only the OID and display name; the hash bytes are
                // copied into a new ByteVectorImpl.
                ByteVector bvHash = Sha256.getFileDigest(SignaturePolicyController.getInstance().getUrlTempSignaturePolicy()
                        .getPath());
                signatureInfo.addPolicy(new StdExString(signaturePolicyBean.getOid()), new StdExString(
                        signaturePolicyBean.getDisplayName()), new ByteVectorImpl(bvHash.toByteArray()));
            }
            catch (CryptoException e)
            {
                e.printStackTrace();
                // A hashing failure is printed and rethrown as a XadesException with
                // ERROR_STEP_FORMAT.
                throw new XadesException("Impossible de calculer le Hash de la PS", e, CodeErrorEnum.ERROR_STEP_FORMAT);
            }
            break;

        default:
            break;
        }

        return signatureInfo;
    }

    /**
     * Methode permettant d'ecrire la signature dans un fichier.
     * @param signatureInfo
     * @param outFile
     * @throws StdExException
     * @throws XadesException
     */
    private void writeXadesSignature(SignatureInfo signatureInfo, String outFile) throws StdExException, XadesException
    {
        // Rendered only after setSignatureValue, so the text includes the verified signature
        // value.
        String signatureXades = signatureInfo.getSignature().toJavaString();

        try
        {
            // FileWriter replaces any existing file and encodes with the platform default charset.
            FileWriter fileWriter = new FileWriter(new File(outFile));
            fileWriter.write(signatureXades);
            fileWriter.close();
        }
        catch (IOException e)
        {
            // The I/O failure is logged as WLS-COR-0145 with the path, then thrown as a
            // XadesException with ERROR_STEP_SIGN that does not carry the cause.
            WlSignerLog.log("WLS-COR-0145 - Erreur de creation du fichier de signature [file:{0}].", e,
                    new Object[] { outFile });

            throw new XadesException("Erreur de creation du fichier de signature.", CodeErrorEnum.ERROR_STEP_SIGN);
        }
    }

    /**
     * Remplace les occurrences de "# par "&#35; dans la signature.
     * @param signatureXades
     * @return la signature modifiee
     */
    private String replaceDiese(String signatureXades)
    {
        if (signatureXades.indexOf("\"#") != -1)
        {
            signatureXades = signatureXades.replaceAll("\"#", "\"&#35;");
        }
        return signatureXades;
    }
}

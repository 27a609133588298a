package net.drarimex.wls.wlsigner.core.nativelibrary;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * Cette classe répertorie toutes les fonctions C++ utilisées par le systeme. La recherche des fonctions se
 * fait dans la dll. Lorsqu'une fonction est déclarée dans l'interface NativeMethods mais n'est pas trouvée
 * dans la dll une exception est levée UnsatisfiedLinkError.
 * L'utilisation des pointeurs est basée sur l'API JNA qui assure une intégration dynamique entre la JVM Java
 * et les bibliothèques natives sans avoir besoin d'écrire de code ou de générer une interface.
 * Les types de données de la library native étant inconnus Java, les fonctions doivent contenir
 * des pointeurs Java pour récupérer toutes les informations souhaitées.
 * Chaque fonction retourne un code d'erreur entier de la dll.
 */

public interface NativeMethods extends Library {

    /**
     * <p>
     * Initialise la library de signature.
     * 
     * @param config
     *            Un pointeur de type char qui correspond au path d'une config dll
     * @param library
     *            Un pointeur vers la variable correspondante au pointeur de la library
     * @return int - un code d entier correspondant au code retour de la dll.
     */
    int PKCS11_Library_Initialize(Pointer config, PointerByReference library);

    /**
     * <p>
     * Libère les ressources utilisées par la library cryptographique.
     * 
     * @param library
     *            la librairie initialisée
     * @return statut éventuel de finalisation
     */
    int PKCS11_Library_Finalize(Pointer library);

    /**
     * <p>
     * Initialise la liste des token lecteur de carte.
     * 
     * @param library
     *            la librairie initialisée
     * @param tokenList
     *            Un pointeur vers la liste de token en retour
     * @return int - un code d entier correspondant au code retour de la dll.
     */
    int PKCS11_Library_GetTokenList(Pointer library, PointerByReference tokenList);

    /**
     * <p>
     * Retourne la limite d'utilisation d'un code pin.
     * 
     * @param library
     *            la librairie initialisée
     * @param limit
     *            Un pointeur vers un entier de type int
     * @return int - Un code d entier correspondant à l'état de la fonction
     */
    int PKCS11_Library_GetCachedPinCodeLimit(Pointer library, IntByReference limit);

    /**
     * <p>
     * Positionne la limite autorisée d'utilisation d'un code pin au sein de la dll.
     * 
     * @param library
     *            la librairie initialisée
     * @param limit
     *            la limite d'utilisation du code pin
     * @return int - Un code d entier correspondant à l'état de la fonction
     */
    int PKCS11_Library_SetCachedPinCodeLimit(Pointer library, int limit);

    /**
     * <p>
     * Destructeur de la liste de token.
     * 
     * @param tokenList
     *            la liste de token
     */
    int PKCS11_TokenList_Free(Pointer tokenList);

    /**
     * <p>
     * Retourne la taille de la liste des token initialisée.
     * 
     * @param tokenList
     *            la liste de token
     * @param size
     *            Un pointeur vers une variable entière qui est le nombre de token lecteur de carte présent dans la liste
     * @return un code d'erreur sur la taille
     */
    int PKCS11_TokenList_GetSize(Pointer tokenList, IntByReference size);

    /**
     * <p>
     * Retourne le pointeur d'un token du lecteur présent dans la liste des tokens.
     * 
     * @param tokenList
     *            la liste de token
     * @param index
     *            L'index du token lecteur de carte
     * @param token
     *            Un pointeur de type usbtoken en retour
     */
    int PKCS11_TokenList_GetItem(Pointer tokenList, int index, PointerByReference token);

    /**
     * <p>
     * Destructeur d'un token
     * 
     * @param token
     *            Un pointeur de type usbtoken
     * @return int - Le code d'erreur éventuel
     */
    int PKCS11_Token_Free(Pointer token);

    /**
     * <p>
     * Retourne le label du token
     * 
     * @param token
     *            Un pointeur de type usbtoken
     * @param label
     *            Un pointeur vers un pointeur de label de lecteur de carte
     */
    int PKCS11_Token_GetLabel(Pointer token, PointerByReference label);

    /**
     * <p>
     * Retourne le serial number du token
     * 
     * @param token
     *            Un pointeur de type usbtoken
     * @param serialNumber
     *            Un pointeur vers un pointeur de numéro de série de lecteur de carte
     */
    int PKCS11_Token_GetSerialNumber(Pointer token, PointerByReference serialNumber);

    /**
     * <p>
     * Retourne une session cryptographique ouverte sur la clef de signature
     * 
     * @param token
     *            Un pointeur de type usbtoken
     * @param session
     *            Un pointeur de type signsession
     */
    int PKCS11_Token_OpenSession(Pointer token, PointerByReference session);

    /**
     * The flags come back through the IntByReference and are read with getValue() once the call
     * returns. NativeLibrary's CKF_USER_PIN_FINAL_TRY and CKF_USER_PIN_LOCKED are single bits.
     * Test them with a mask, e.g. (flags & 0x00040000) != 0, not with ==, since other bits may be
     * set as well.
     */
    int PKCS11_Token_GetFlags(Pointer token, IntByReference flags);

    /**
     * <p>
     * Destructeur de la session cryptographique
     * 
     * @param session
     *            Un pointeur de type signsession
     * @return int - code d'erreur pour le destructeur
     */
    int PKCS11_Session_Free(Pointer session);

    /**
     * <p>
     * permet de fermer la session cryptographique sur le token
     * 
     * @param session
     *            Un pointeur de type signsession
     * @return int - code d'erreur de la méthode
     */
    int PKCS11_Session_Close(Pointer session);

    /**
     * <p>
     * Ouverture d'une session cryptographique par un PIN authentifiant l'opérateur
     * 
     * @param session
     *            Un pointeur de type signsession
     * @param pin
     *            Un pointeur de type pin
     * @return int - Code int d'erreur. Renvoie 0 si pas d'erreur
     */
    int PKCS11_Session_Login(Pointer session, Pointer pin);

    /**
     * <p>
     * Redemande du code PIN à l'utilisateur quand saisi précedemment incorrect
     * 
     * @param session
     *            Un pointeur de type signsession
     * @return code d'erreur. O pas d'erreur
     */
    int PKCS11_Session_ReLogin(Pointer session);

    /**
     * <p>
     * Fermeture de la session "sortie" cryptographique
     * 
     * @param session
     *            Un pointeur de type signsession
     * @return int - un code d'erreur: 0 si pas d'erreur
     */
    int PKCS11_Session_Logout(Pointer session);

    /**
     * <p>
     * Retourne la liste d'objet crytographique disponible
     * 
     * @param session
     *            Un pointeur de type signsession
     * @param objectList
     *            Le pointeur vers la liste d'objet, évalué par la dll
     * @return int - code d'erreur de la fonction
     */
    int PKCS11_Session_GetObjectList(Pointer session, PointerByReference objectList);

    /**
     * <p>
     * Destructeur de la liste d'objet.
     * 
     * @param objectList
     *            Un pointeur de type objetlist
     * @return int - Le code d'erreur
     */
    int PKCS11_ObjectList_Free(Pointer objectList);

    /**
     * <p>
     * Retourne la taille de la liste d'objet.
     * 
     * @param objectList
     *            Un pointeur de type objetlist
     * @param size
     *            Un pointeur vers une variable entière qui est la taille de l\'objetlist
     * @return int - un code d erreur
     */
    int PKCS11_ObjectList_GetSize(Pointer objectList, IntByReference size);

    /**
     * <p>
     * Retourne le pointeur de l'objet de la liste donnée en entrée de la fonction
     * 
     * @param objectList
     *            Un pointeur de type objetlist
     * @param index
     *            l entier correspondant à l\'index de l\'objet dans la liste
     * @param object
     *            Un pointeur vers une variable de type puntobjet
     * @return int
     */
    int PKCS11_ObjectList_GetItem(Pointer objectList, int index, PointerByReference object);

    /**
     * <p>
     * destructeur de l'objet
     * 
     * @param object
     *            Un pointeur de type puntobjet
     * @return int - code Erreur
     */
    int PKCS11_Object_Free(Pointer object);

    /**
     * <p>
     * Retourne l'attribut de classe information de l'objet donné en entrée<br/>
     * 
     * */
    int PKCS11_Object_GetAttributeClass(Pointer object, PointerByReference attribute);

    /**
     * <p>
     * Retourne l'attribut ID information de l'objet donné en entrée<br/>
     * 
     * */
    int PKCS11_Object_GetAttributeID(Pointer object, PointerByReference attribute);

    /**
     * <p>
     * Retourne l'attribut Valeur information de l'objet donné en entrée<br/>
     * 
     * */
    int PKCS11_Object_GetAttributeValue(Pointer object, PointerByReference attribute);

    /**
     * <p>
     * Retourne l'attribut Modulus information de l'objet donné en entrée<br/>
     * 
     * */
    int PKCS11_Object_GetAttributeModulus(Pointer object, PointerByReference attribute);

    /**
     * <p>
     * Retourne l'attribut PublicExponent information de l'objet donné en entrée<br/>
     * 
     * */
    int PKCS11_Object_GetAttributePublicExponent(Pointer object, PointerByReference attribute);

    /**
     * <p>
     * Retourne la classe de l'object
     * 
     * @param object
     *            Pointeur vers une valeur d'entree representant un objet.
     * @param objectClass
     *            Pointeur de type entier
     */
    int PKCS11_Object_GetClass(Pointer object, IntByReference objectClass);

    /**
     * <p>
     * Signe en SHA256/RSA les données données en entrée
     * 
     * @param object
     *            Un pointeur de type puntobjet
     * @param data
     *            Pointeur vers les données
     * @param signature
     *            pointeur vers la signature
     * @return int
     */
    int PKCS11_Object_SignSHA256RSA(Pointer object, Pointer data, PointerByReference signature);

    /**
     * Takes the same parameters as PKCS11_Object_SignSHA256RSA. The signature arrives as a native
     * pointer in signature.getValue(); check the returned code before reading it.
     */
    int PKCS11_Object_SignRSA(Pointer object, Pointer data, PointerByReference signature);

    /**
     * <p>
     * Destructeur d'une variable Attribute
     * 
     * @param attribute
     *            Un pointeur d'attribut
     * @return int
     */
    int PKCS11_Attribute_Free(Pointer attribute);

    /**
     * <p>
     * Retourne le tableau d'octets de l'attribut d'objet donné en entrée
     * 
     * @param attribute
     *            Un pointeur d'attribut
     * @param bytes
     *            un pointeur vers les octets en sortie
     * */
    int PKCS11_Attribute_GetBytes(Pointer attribute, PointerByReference bytes);

    /**
     * <p>
     * Retourne le type de l'attribut donné en entrée
     * 
     * @param attribute
     *            Un pointeur d'attribut
     * @param type
     *            un pointeur vers l'entier en sortie
     * */
    int PKCS11_Attribute_GetType(Pointer attribute, IntByReference type);

    /**
     * Construit une chaine de données
     * 
     * @param value
     *            valeur de la chaine
     * @param string
     *            pointeur en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_String_New(String value, PointerByReference string);

    /**
     * Détruit une chaine de données
     * 
     * @param string
     *            chaine originale
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_String_Free(Pointer string);

    /**
     * Retourne la taille en octets d'une chaine de données
     * 
     * @param string
     *            chaine de données
     * @param length
     *            taille de la chaine de données en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_String_GetLength(Pointer string, IntByReference length);

    /**
     * Copie les données d'une chaine dans un buffer de taille donnée
     * 
     * @param string
     *            String des données
     * @param buffer
     *            buffer en retour
     * @param size
     *            taille du buffer
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_String_GetData(Pointer string, byte[] buffer, int size);

    /**
     * Convert the given string into a byte vector
     * 
     * @param string
     * @param byteVector
     * @return int
     */
    int STDEX_String_ToByteVector(Pointer string, PointerByReference byteVector);

    /**
     * <p>
     * Permet de sauvegarder une chaîne contenant des données binaires dans un fichier
     * 
     * @param string
     *            la chaîne à sauvegarder
     * @param fileName
     *            le fichier à créer ou écraser
     * @return code d'erreur éventuel de la fonction
     */
    int STDEX_String_SaveToFile(Pointer string, Pointer fileName);

    /**
     * Construit un tableau d'octets à partir d'un buffer donné
     * 
     * @param buffer
     *            buffer de données
     * @param size
     *            taille du buffer
     * @param byteVector
     *            pointeur en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_ByteVector_New(byte[] buffer, int size, PointerByReference byteVector);

    /**
     * Détruit un tableau d'octets
     * 
     * @param byteVector
     *            tableau d'octets
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_ByteVector_Free(Pointer byteVector);

    /**
     * Retourne la taille d'un tableau d'octets
     * 
     * @param byteVector
     *            tableau d'octets
     * @param length
     *            taille en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_ByteVector_GetLength(Pointer byteVector, IntByReference length);

    /**
     * Copie les données d'un tableau d'octets dans un buffer
     * 
     * @param byteVector
     *            tableau d'octets
     * @param buffer
     *            buffer, de type byte[], en retour
     * @param size
     *            taille du buffer
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_ByteVector_GetData(Pointer byteVector, byte[] buffer, int size);

    /**
     * Compare les données d'un tableau d'octets avec celles d'un autre
     * 
     * @param byteVector
     *            buffer
     * @param other
     *            autre buffer
     * @param result
     *            résultat de la comparaison en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_ByteVector_Equals(Pointer byteVector, Pointer other, IntByReference result);

    /**
     * Destructeur d'un vecteur de string
     * 
     * @param stringVector
     *            un vecteur de string
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_StringVector_Free(Pointer stringVector);

    /**
     * Retourne la taille d'un vecteur de string
     * 
     * @param stringVector
     *            un vecteur de string
     * @param length
     *            taille du vecteur en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_StringVector_GetLength(Pointer stringVector, IntByReference length);

    /**
     * Retourne une string d'un vecteur de string
     * 
     * @param stringVector
     *            un vecteur de string
     * @param index
     *            indice du string dans le vecteur
     * @param string
     *            string en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int STDEX_StringVector_GetItem(Pointer stringVector, int index, PointerByReference string);

    /**
     * Construit un SignatureInfo suivant les informations fourni par l'utilisateur
     * 
     * @param input
     * @param signatureInfo
     * @return int
     */
    int XADES_SignatureInfo_New(Pointer input, PointerByReference signatureInfo);

    /**
     * Ajoute un fichier(sous forme de pointeur) dans le Signature Info.
     * 
     * @param signatureInfo
     * @param fileName
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_AddFile(Pointer signatureInfo, Pointer fileName);

    /**
     * Ajoute un fichier au signature Info en spécifiant son nom et son digest.
     * C'est une méthode bas niveau. L'utilisation de AddFile est plus pratique.
     * 
     * @param signatureInfo
     * @param fileName
     * @param digest
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_AddFileWithDigest(Pointer signatureInfo, Pointer fileName, Pointer digest);

    /**
     * Ajoute un document au signature Info en spécifiant son nom, son digest et son mimeType.
     * C'est une méthode de bas niveau
     * 
     * @param signatureInfo
     * @param fileName
     * @param digest
     * @param mimeType
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_AddFileWithDigestAndMimeType(Pointer signatureInfo, Pointer fileName, Pointer digest, Pointer mimeType);

    /**
     * Ajoute une partie signée<br/>
     * 
     * @param signatureInfo
     * @param name
     * @param value
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_AddAttribute(Pointer signatureInfo, Pointer name, Pointer value);

    /**
     * Ajoute une partie signée<br/>
     * Accepte un nom, une valeur, une description.
     * 
     * @param signatureInfo
     * @param name
     * @param value
     * @param description
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_AddAttributeWithDescription(Pointer signatureInfo, Pointer name, Pointer value, Pointer description);

    /**
     * Définit le lieu de production
     * 
     * @param signatureInfo
     * @param productionPlace
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_SetProductionPlace(Pointer signatureInfo, Pointer productionPlace);

    /**
     * Ajoute un engagement au Signature Info
     * 
     * @param signatureInfo
     *            Signature Info
     * @param commitment
     *            engagement
     * @param remark
     *            Remarque peut être null
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int XADES_SignatureInfo_AddCommitment(Pointer signatureInfo, Pointer commitment, Pointer remark);

    /**
     * Ajoute une information sur la politique associée au signature Info
     * 
     * @param signatureInfo
     *            Signature info
     * @param policy
     *            la politique
     * @param digest
     *            digest
     * @param description
     * @return int
     */
    int XADES_SignatureInfo_AddPolicy(Pointer signatureInfo, Pointer policy, Pointer digest, Pointer description);

    /**
     * As with the other XADES_SignatureInfo_* setters, role is a raw Pointer. JNA passes the
     * address unchanged and does no conversion from Java types.
     */
    int XADES_SignatureInfo_AddSignerRole(Pointer signatureInfo, Pointer role);

    int XADES_SignatureInfo_SetCertificate(Pointer signatureInfo, Pointer certificate);

    /**
     * The XADES_SignatureInfo_Get* functions write their output pointer into the
     * PointerByReference. Read getValue() only after checking the returned code.
     */
    int XADES_SignatureInfo_GetPaddedSignedInfo(Pointer signatureInfo, PointerByReference paddedSignedInfo);

    int XADES_SignatureInfo_SetSignatureValue(Pointer signatureInfo, Pointer signatureValue);

    int XADES_SignatureInfo_GetSignature(Pointer signatureInfo, PointerByReference signature);

    int XADES_SignatureInfo_GetCannonicalizedSignature(Pointer signatureInfo, PointerByReference signature);

    int XADES_SignatureInfo_GetCannonicalizedSignedInfo(Pointer signatureInfo, PointerByReference signedInfo);

    /**
     * Six plain ints, with no range check on the Java side. Java's Calendar.MONTH counts from 0,
     * so confirm which base the native side expects before passing such a value through.
     */
    int XADES_SignatureInfo_SetSigningTime(Pointer signatureInfo, int year, int month, int day, int hour, int minute, int second);

    /**
     * After this call the signatureInfo Pointer refers to freed native memory and must not be
     * passed to any other function.
     */
    int XADES_SignatureInfo_Free(Pointer signatureInfo);

    /**
     * Supprime le certificat de la mémoire
     * 
     * @param certificate
     *            certificat X509
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_X509Certificate_Free(Pointer certificate);

    /**
     * Créé un certificat X509 depuis le buffer de donnée
     * 
     * @param data
     *            buffer de donnée
     * @param certificate
     *            certificat X509 converti en pointeur en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_X509Certificate_New(Pointer data, PointerByReference certificate);

    /**
     * Obtient une extension du X509 Certificate associée à un OID
     * 
     * @param certificate
     *            X509 Certificate
     * @param oid
     *            OID, format d'identification de l\'objet
     * @param extension
     *            extension de code converti en pointeur en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_X509Certificate_GetExtension(Pointer certificate, Pointer oid, PointerByReference extension);

    /**
     * Obtient les politiques associées au X509 Certificate
     * 
     * @param certificate
     *            X509 Certificate
     * @param policies
     *            la politique en pointeur de sortie
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_X509Certificate_GetPolicies(Pointer certificate, PointerByReference policies);

    /**
     * Créé une instance de SHA-256
     * 
     * @param sha
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA256_New(PointerByReference sha);

    /**
     * Digere des octets en SHA-256
     * 
     * @param data
     *            octets à digérer
     * @param digest
     *            pointeur en retour lorsque le SHA-256 est terminé
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA256_DigestBytes(Pointer data, PointerByReference digest);

    /**
     * Digere un fichier en SHA-256
     * 
     * @param fileName
     *            fichier à digérer
     * @param digest
     *            pointeur en retour lorsque le SHA-256 est terminé
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA256_DigestFile(Pointer fileName, PointerByReference digest);

    /**
     * Ajout du padding SHA-256 vers PKCS#1.5
     * 
     * @param digest
     *            digest SHA-256
     * @param padded
     *            pointeur PKCS#1.5 en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA256_AddPKCS1Padding(Pointer digest, PointerByReference padded);

    /**
     * Actualise le contexte du SHA par une array de bytes.
     * 
     * @param sha
     *            instance de SHA
     * @param data
     *            données à ajouter au contexte
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA_Update(Pointer sha, Pointer data);

    /**
     * Termine le calcul du digest d'une instance de SHA
     * 
     * @param sha
     *            pointeur de SHA
     * @param data
     *            pointeur de byte Vector
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA_Finish(Pointer sha, Pointer data);

    /**
     * Obtient le digest d'une instance SHA
     * 
     * @param sha
     *            pointeur de SHA
     * @param digest
     *            pointeur en retour lorsque le SHA est terminé
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA_GetDigest(Pointer sha, PointerByReference digest);

    /**
     * Destructeur d'un SHA
     * 
     * @param sha
     *            un pointeur de SHA
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA_Free(Pointer sha);

    /**
     * Donne la taille d'un bloc en octet du SHA
     * 
     * @param sha
     *            pointeur du contexte de SHA
     * @param blockSize
     *            taille du bloc en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_SHA_GetBytesBlockSize(Pointer sha, IntByReference blockSize);

    /**
     * Decrypte un buffer en RSA
     * 
     * @param context
     *            pointeur du contexte
     * @param key
     *            clef de decryptage RSA
     * @param data
     *            pointeur des données à décrypter
     * @param decrypted
     *            données décryptées
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_RSA_Decrypt(Pointer context, Pointer key, Pointer data, PointerByReference decrypted);

    /**
     * Ajoute un padding ASN.1 à un buffer de taille donnée
     * 
     * @param data
     *            buffer d'octets
     * @param size
     *            taille du buffer d'octets
     * @param padded
     *            Buffer en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_RSA_AddASN1Padding(Pointer data, int size, PointerByReference padded);

    /**
     * Vérifie la signature d'un buffer en RSA
     * 
     * @param context
     *            pointeur du contexte de RSA
     * @param key
     *            la clef RSA
     * @param data
     *            pointeur des données
     * @param signature
     *            signature
     * @param size
     *            taille des données
     * @param valid
     *            Vraie si le buffer est signé ou faux sinon
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_RSA_Verify(Pointer context, Pointer key, Pointer data, Pointer signature, int size, IntByReference valid);

    /**
     * Calcul de l'algorithme checksum Adler-32 d'un buffer donné
     * 
     * @param data
     *            données
     * @param length
     *            taille du buffer
     * @param checksum
     *            checksum en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int CRYPTO_ADLER32_Compute(Pointer data, Long length, LongByReference checksum);

    /**
     * Obtenir un numéro de version sous forme int.
     * 
     * @param version
     *            le numéro de version en retour
     * @return code d'erreur en cas d'erreur de la fonction
     */
    int GLOBAL_GetVersion(IntByReference version);

}

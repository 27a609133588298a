package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;

/**
 * La classe <code>Object</code> donne accés aux certificats et clés.
 *
 */
public class Object extends PKCS11 implements IDisposable {

    /**
     * Le champ de l'objet liste de type ObjectList
     */
    private ObjectList objectList;
    /**
     * Le pointeur de l'objet
     */
    private Pointer pObject = null;
    private List<IDisposable> listDisposable = new ArrayList<IDisposable>();

    /**
     * Le contructeur de la classe Object
     * @param objectList Le champ de l'ObjectList
     * @param pObject Le pointeur de l'objet pkcs11
     */
    public Object(ObjectList objectList, Pointer pObject) {
        this.objectList = objectList;
        this.pObject = pObject;
    }

    /**
     * Permet la liberation des ressources allouees par le pointeur
     */
    @Override
    protected void finalize() {
        dispose();
    }

    /**
     * Recupere un object class attribut pkcs11
     *
     * @return L'object class
     * @throws PKCS11Exception Selon la fonction native
     */
    public Attribute getAttributeClass() throws PKCS11Exception {
        // Every attribute getter builds a new Attribute and registers it for disposal. Calling the
        // same getter twice yields two wrappers, each freed separately, and the list grows until
        // dispose.
        PointerByReference pAttribute = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_GetAttributeClass(pObject, pAttribute);
        checkError("WLS-COR-0023", err);
        // this is passed as the owner, so the attribute can reach back to the object through
        // getObject.
        Attribute attr = new Attribute(this, pAttribute.getValue());
        listDisposable.add(attr);
        return attr;
    }

    /**
     * Recupere un object class objet pkcs11
     *
     * @return L'object class
     * @throws PKCS11Exception Selon la fonction native
     */
    public int getObjectClass() throws PKCS11Exception {
        IntByReference uiClass = new IntByReference();
        // Each call queries the native object again; nothing is cached.
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_GetClass(pObject, uiClass);
        checkError("WLS-COR-0024", err);
        return uiClass.getValue();
    }

    /**
     * Recupere un object ID attribut pkcs11
     *
     * @return L'object ID
     * @throws PKCS11Exception Selon la fonction native
     */
    public Attribute getAttributeID() throws PKCS11Exception {
        PointerByReference pAttribute = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_GetAttributeID(pObject, pAttribute);
        checkError("WLS-COR-0025", err);
        Attribute attr = new Attribute(this, pAttribute.getValue());
        listDisposable.add(attr);
        return attr;
    }

    /**
     * Recupere un object Value attribut pkcs11
     *
     * @return L'object Value.
     * @throws PKCS11Exception Selon la fonction native
     */
    public Attribute getAttributeValue() throws PKCS11Exception {
        PointerByReference pAttribute = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_GetAttributeValue(pObject, pAttribute);
        checkError("WLS-COR-0026", err);
        Attribute attr = new Attribute(this, pAttribute.getValue());
        listDisposable.add(attr);
        return attr;
    }

    /**
     * Recupere un object Modulus attribut pkcs11
     *
     * @return L'object Modulus
     * @throws PKCS11Exception Selon la fonction native
     */
    public Attribute getAttributeModulus() throws PKCS11Exception {
        PointerByReference pAttribute = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_GetAttributeModulus(pObject, pAttribute);
        checkError("WLS-COR-0027", err);
        Attribute attr = new Attribute(this, pAttribute.getValue());
        listDisposable.add(attr);
        return attr;
    }

    /**
     * Recupere un object Public Exponent attribut pkcs11
     * @return L'object Public Exponent
     * @throws PKCS11Exception Selon la fonction native
     */
    public Attribute getAttributePublicExponent() throws PKCS11Exception {
        PointerByReference pAttribute = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_GetAttributePublicExponent(pObject, pAttribute);
        checkError("WLS-COR-0028", err);
        Attribute attr = new Attribute(this, pAttribute.getValue());
        listDisposable.add(attr);
        return attr;
    }

    /**
     * Permet de signer des donnees en utilisant le pointeur de l'objet
     *
     * @param inputBytes Les donnees d'entrees
     * @return Les donnees d'entrees signees
     * @throws PKCS11Exception Selon la fonction native
     */
    public ByteVector signData(ByteVector inputBytes) throws PKCS11Exception {
        PointerByReference pOutputBytes = new PointerByReference();
        // The input is handed to the native SHA256RSA signing of this key object. The signature
        // comes back as a new native vector.
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_SignSHA256RSA(pObject, inputBytes.getPointer(), pOutputBytes);
        checkError("WLS-COR-0073", err);
        return new ByteVectorImpl(pOutputBytes.getValue());
    }

    /**
     * Verifie si l'objet est un certificat
     *
     * @return Vrai si l'objet est un certificat.
     * @throws PKCS11Exception Selon la fonction native
     */
    public boolean isCertificate() throws PKCS11Exception {
        // 1 is the PKCS#11 class value CKO_CERTIFICATE.
        if (getObjectClass() == 1) {
            return true;
        }

        return false;
    }

    /**
     * Verifie si l'objet est une cle prive
     *
     * @return Vrai si l'objet est une cle privee.
     * @throws PKCS11Exception Selon la fonction native
     */
    public boolean isPrivateKey() throws PKCS11Exception {
        // 3 is the PKCS#11 class value CKO_PRIVATE_KEY.
        if (getObjectClass() == 3) {
            return true;
        }

        return false;
    }

    /**
     * Verifie si l'objet est une cle publique
     *
     * @return Vrai si l'objet est une cle publique.
     * @throws PKCS11Exception Selon la fonction native
     */
    public boolean isPublicKey() throws PKCS11Exception {
        // 2 is the PKCS#11 class value CKO_PUBLIC_KEY.
        if (getObjectClass() == 2) {
            return true;
        }

        return false;
    }

    /**
     * Accés au champ ObjectList
     * @return ObjectList
     */
    public ObjectList getObjectList() {
        return objectList;
    }




    @Override
    public void dispose(){
    	// Attributes are freed before the object handle they were read from. Nulling both fields
    	// makes a second dispose do nothing.
    	if (listDisposable != null) {
    		for (IDisposable disp : listDisposable) {
				disp.dispose();
			}
    	}
    	listDisposable = null;
    if( pObject != null){
            NativeLibrary.getInstance().getNativeMethods().PKCS11_Object_Free(pObject);
        }
        pObject = null;
    }
}

package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;

/**
 * La classe <code>Attribute</code> donne l'accés aux attributs des
 * éléments cryptographiques. (certificats et clés)
 *
 */
public class Attribute extends PKCS11 implements IDisposable {

    /**
     * Champ d'objet de type Object
     */
    private Object object;
    /**
     * Pointeur de l'attribut
     */
    private Pointer pAttribute = null;

    /**
     * Constructeur de la classe attribut
     * @param object Champ d'objet de type Object
     * @param pAttribute Pointeur de l'attribut
     */
    public Attribute(Object object, Pointer pAttribute) {
        // Object here is this package's PKCS#11 Object, which shadows java.lang.Object. It is the
        // object that created this attribute and lists it for disposal.
        this.object = object;
        this.pAttribute = pAttribute;
    }

    /**
     * Permet la liberation des ressources allouees par le pointeur
     */
    @Override
    protected void finalize() {
        dispose();
    }

    /**
     * Recupere des bytes utiles.
     *
     * @return Le tableau de bytes
     * @throws PKCS11Exception Selon la fonction native
     */
    public ByteVector getBytes() throws PKCS11Exception {
        PointerByReference pBytes = new PointerByReference();
        // Each call returns a new byte vector wrapped from native memory, separate from the
        // attribute itself.
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Attribute_GetBytes(pAttribute, pBytes);
        checkError("WLS-COR-0018", err);
        return new ByteVectorImpl(pBytes.getValue());
    }

    /**
     * Recupere un type d'objet pkcs11.
     *
     * @return Le type d'objet
     * @throws PKCS11Exception Selon la fonction native
     */
    public int getType() throws PKCS11Exception {
        IntByReference iAttributeType = new IntByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Attribute_GetType(pAttribute, iAttributeType);
        checkError("WLS-COR-0019", err);
        return iAttributeType.getValue();
    }

    /**
     * Accés au champ d'objet
     * @return Champ d'objet de type Object
     */
    public Object getObject(){
    	return object;
    }

    @Override
    public void dispose(){
    	// The pointer is set to null after freeing, so a second dispose, whether from the owning
    	// Object or from finalize, does nothing.
    	if( pAttribute != null){
            NativeLibrary.getInstance().getNativeMethods().PKCS11_Attribute_Free(pAttribute);
        }
    	pAttribute = null;
    }
    
}

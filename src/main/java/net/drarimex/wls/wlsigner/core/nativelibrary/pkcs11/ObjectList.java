package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;

/**
 * La classe <code>ObjectList</code> gere la liste des objets pkcs11 d'une session.
 *
 */
public class ObjectList extends PKCS11 implements IDisposable {

    /**
     * Le champ de la session
     */
    private Session session;
    /**
     * Le pointeur de la liste d'objets
     */
    private Pointer pObjectList = null;
    private List<IDisposable> listDisposable = new ArrayList<IDisposable>();

    /**
     * Le constructeur de la classe ObjectList
     * @param session Le champ session
     * @param pObjectList Le pointeur de la liste d'objets
     */
    public ObjectList(Session session, Pointer pObjectList) {
        this.session = session;
        this.pObjectList = pObjectList;
    }

    /**
     * Permet la liberation des ressources allouees par le pointeur
     */
    @Override
    protected void finalize() {
        dispose();
    }

    /**
     * Recupere la taille de ObjetList.
     *
     * @return La taille de l'ObjetList.
     * @throws PKCS11Exception Selon la fonction native
     */
    public int getSize() throws PKCS11Exception {
        IntByReference uiSize = new IntByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_ObjectList_GetSize(pObjectList, uiSize);
        checkError("WLS-COR-0076", err);
        return uiSize.getValue();
    }

    /**
     * Permet de recuperer un objet a un index i.
     *
     * @param index L'index de l'object a recuperer.
     * @return L'object a l'index i.
     * @throws PKCS11Exception Selon la fonction native
     */
    public Object getItem(int index) throws PKCS11Exception {
        // No range check is made on the Java side; index goes to the native call as given.
        PointerByReference pObject = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_ObjectList_GetItem(pObjectList, index, pObject);
        checkError("WLS-COR-0089", err);
        // Every call builds a new Object and registers it for disposal. Fetching the same index
        // twice yields two wrappers, each freeing its own pointer.
        Object obj = new Object(this, pObject.getValue());
        listDisposable.add(obj);
        return obj;
    }

    /**
     * Accés au champ Session
     * @return Session
     */
    public Session getSession() {
        return session;
    }

    @Override
    public void dispose(){
    	// Objects are disposed before the list handle they came from. Nulling the fields makes a
    	// repeated dispose, such as from finalize, do nothing.
    	if (listDisposable != null) {
    		for (IDisposable disp : listDisposable) {
				disp.dispose();
			}
    	}
    	listDisposable = null;
        if( pObjectList != null){
            NativeLibrary.getInstance().getNativeMethods().PKCS11_ObjectList_Free(pObjectList);
        }
    
       pObjectList = null;
    }

}

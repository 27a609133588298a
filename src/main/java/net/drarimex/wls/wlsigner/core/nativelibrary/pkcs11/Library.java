package net.drarimex.wls.wlsigner.core.nativelibrary.pkcs11;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.wls.wlsigner.core.nativelibrary.IDisposable;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;

/**
 * La classe <code>Library</code> gere le chargement de
 * librairies pkcs11.
 *
 */
public class Library extends PKCS11 implements IDisposable {

    /**
     * Le pointeur de librairies pkcs11
     */
    private Pointer pLibrary = null;
    
    private List<IDisposable> listDispose = new ArrayList<IDisposable>();

	/**
	 * 401 is 0x191, the PKCS#11 code CKR_CRYPTOKI_ALREADY_INITIALIZED. It is treated as success
	 * rather than as an error.
	 */
	public static int CKR_CRYPTOKI_ALREADY_INITIALIZED = 401;
	
	private boolean isAlreadyInitialized = false;

    /**
     * Le constructeur de la librairie pkcs11
     * @param strLibName Le nom de la librairie pkcs11
     * @throws PKCS11Exception Selon la fonction native
     */
    public Library(StdExString strLibName) throws PKCS11Exception {
    	
    	isAlreadyInitialized = false;
        PointerByReference ppLibrary = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Library_Initialize(strLibName.getPointer(), ppLibrary);
        // Any other non-zero code throws before pLibrary is set.
        if( err != CKR_CRYPTOKI_ALREADY_INITIALIZED){
        	checkError("WLS-COR-0021", err);
        }
        else{
        	WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO,"Library already initialized : "+err);
            // The library was initialized elsewhere. The flag makes dispose skip Finalize, so it
            // is not torn down under its other user.
            isAlreadyInitialized = true;
        }
        	
        
        // The handle is kept in both the fresh and the already-initialized case.
        pLibrary = ppLibrary.getValue();
    }

    /**
     * Permet la liberation des ressources allouees par le pointeur
     */
    @Override
    protected void finalize() {
    	dispose();
    }

    /**
     * Recupere la liste des tokens.
     *
     * @return La liste des tokens
     * @throws PKCS11Exception Selon la fonction native
     */
    public TokenList getTokenList() throws PKCS11Exception {
        PointerByReference pTokenList = new PointerByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Library_GetTokenList(pLibrary, pTokenList);
        checkError("WLS-COR-0022", err);
        // Every list returned is registered here and freed with the library. Repeated calls keep
        // adding lists until dispose.
        TokenList tkList = new TokenList(this, pTokenList.getValue());
        listDispose.add(tkList);
        return tkList;
    }

    /**
     * Retourne la limite de signatures autorisées pour le code PIN associé au
     * certificat en cache.
     *
     * @return Le nombre de signatures restantes.
     * @throws PKCS11Exception Selon la fonction native
     */
    public int getCachedPinCodeLimit() throws PKCS11Exception {
        IntByReference puiLimit = new IntByReference();
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Library_GetCachedPinCodeLimit(pLibrary, puiLimit);
        checkError("WLS-COR-0133", err);
        return puiLimit.getValue();
    }

    /**
     * Change le nombre de signatures autorisées pour le code PIN associé au
     * certificat
     *
     * @param limitSignature
     * @throws PKCS11Exception Selon la fonction native
     */
    public void setLimitSignature(int limitSignature) throws PKCS11Exception {
        int err = NativeLibrary.getInstance().getNativeMethods().PKCS11_Library_SetCachedPinCodeLimit(pLibrary, limitSignature);
        checkError("WLS-COR-0134", err);
    }

    
    @Override
    public void dispose(){
    	// Children are disposed before the library is finalized, so no token list outlives its
    	// library handle. Setting the list to null makes a repeated dispose skip them.
    	if (listDispose != null) {
    		for (IDisposable disp : listDispose) {
				disp.dispose();
			}
    	}
    	listDispose = null;
    	if( pLibrary != null && !isAlreadyInitialized){
    		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,"Finalize Library : Thread ID:"+Thread.currentThread().getId());
            NativeLibrary.getInstance().getNativeMethods().PKCS11_Library_Finalize(pLibrary);
    	}
        pLibrary = null;
    }

}

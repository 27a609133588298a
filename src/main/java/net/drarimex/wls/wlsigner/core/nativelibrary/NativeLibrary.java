package net.drarimex.wls.wlsigner.core.nativelibrary;

import com.sun.jna.Native;
import com.sun.jna.Platform;

import java.io.File;

import net.drarimex.wls.wlsigner.core.constants.TypesOperatingSystemEnum;
import net.drarimex.wls.wlsigner.core.detectionsystem.DetectionSystem;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerProperties;

/**
 * Classe singleton de chargement de la librairie C++ de signature.
 * Cette classe permet de charger les fonctions contenues dans la dll
 * (library native) de façon transparente au développeur.
 */
public final class NativeLibrary {

    /**
     * Object class values as defined by the PKCS#11 standard (CKO_*).
     */
    public static final int CKO_DATA = 0x00000000;

    public static final int CKO_CERTIFICATE = 0x00000001;

    public static final int CKO_PUBLIC_KEY = 0x00000002;

    public static final int CKO_PRIVATE_KEY = 0x00000003;

    public static final int CKO_SECRET_KEY = 0x00000004;

    public static final int CKO_HW_FEATURE = 0x00000005;

    public static final int CKO_DOMAIN_PARAMETERS = 0x00000006;

    /**
     * 0x80000000 does not fit a positive Java int, so this constant equals Integer.MIN_VALUE and
     * is negative. Compare it with ==, never with < or >.
     */
    public static final int CKO_VENDOR_DEFINED = 0x80000000;

    /**
     * The CKR_* values are PKCS#11 return codes, compared with ==. The CKF_* values below are
     * single flag bits, to be tested with a mask.
     */
    public static final int CKR_PIN_INCORRECT = 0x000000A0;

    public static final int CKR_PIN_LOCKED = 0x000000A4;

    /**
     * Dernier essai de saisie
     */
    public static final int CKF_USER_PIN_FINAL_TRY = 0x00020000;

    /**
     * L'utilisateur à verrouillé son token
     */
    public static final int CKF_USER_PIN_LOCKED = 0x00040000;

    /**
     * Le code pin a expiré, il doit être changé
     */
    public static final int CKR_PIN_EXPPIRED = 0x000000A3;

    public static final int CKR_USER_ALREADY_LOGGED_IN = 0x00000100;

    /**
     * Environment variable whose value is put in front of the configured path on Windows.
     */
    public static final String PROGRAMFILES = "PROGRAMFILES";

    /**
     * Instance unique prête à l'emploi
     */
    private static NativeLibrary instance = null;

    /**
     * le chemin de la dll
     */
    private String pathNativeLibrary;

    /**
     * NativeMethods
     */
    private NativeMethods nativeMethods;

    /**
     * Constructeur par défaut de la classe. le constructeur est privé
     * pour empêcher la création de plusieurs instances de la classe
     */
    private NativeLibrary() {
        // The property key is NATIVE_LIBRARY_PATH_ followed by the detected OS type as a string,
        // so each OS needs its own entry in wlsigner_core.
        String path_dll = "";
        //on récupère le chemin de la dll à charger dans wlsigner_core.properties
        String path_properties =
                WlSignerProperties.getValue("wlsigner_core", "NATIVE_LIBRARY_PATH_" + DetectionSystem.getInstance().getTypeOperatingSystemEnum());
        // fr: si le système est de type windows donc on ajoute PROGRAMFILES à la propriété
        if (DetectionSystem.getInstance().getTypeOperatingSystemEnum() == TypesOperatingSystemEnum.WINDOWS) {
            // On Windows the configured value is read as a path relative to the program files
            // folder.
            path_dll = System.getenv(PROGRAMFILES) + File.separator + path_properties;
        } else {
            path_dll = path_properties;
        }

        pathNativeLibrary = path_dll;
        WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.INFO, "Chargement de la library C++ :" + pathNativeLibrary);
        // Nothing is loaded here; getNativeMethods loads the library on its first call.
        nativeMethods = null;
    }

    /**
     * cette méthode peut être perçue comme un constructeur laissé public
     * Elle permet d'utiliser une instance unique de la classe NativeLibrary.
     */
    public synchronized static NativeLibrary getInstance() {
        // Synchronized, so concurrent first calls still create a single instance.
        if (null == NativeLibrary.instance) {
            NativeLibrary.instance = new NativeLibrary();
        }

        return NativeLibrary.instance;
    }

    public String getPathNativeLibrary() {
        return pathNativeLibrary;
    }

    /**
     * Permet d'avoir l'instance unique de l'interface d'appel aux methodes natives.<br/>
     * Le chargement de la bibliothèque se fait à la demande.<br/>
     * <br/>
     * 
     * @return une (unique) instance de {@link NativeMethods}
     */
    public NativeMethods getNativeMethods() {
        // The library is loaded once and cached. Later calls return the same proxy until dispose
        // clears it.
        if (null == nativeMethods) {
            if (Platform.isWindows()) {
                System.setProperty("jna.encoding", "UTF8");
                // Windows uses the stdcall variant. The cast holds because NativeMethodsWin32
                // extends NativeMethods.
                nativeMethods = (NativeMethods) Native.loadLibrary(pathNativeLibrary, NativeMethodsWin32.class);
            } else {
                System.setProperty("jna.encoding", "UTF8");
                nativeMethods = Native.loadLibrary(pathNativeLibrary, NativeMethods.class);
            }

        }
        return nativeMethods;
    }

    /**
     * Only clears the cached proxy and calls nothing native. A later getNativeMethods call loads
     * the library again.
     */
    public void dispose() {
        if (null != nativeMethods) {
            nativeMethods = null;
        }
    }
}

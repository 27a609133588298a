package net.drarimex.wls.wlsigner.core.nativelibrary;

import com.sun.jna.win32.StdCallLibrary;

/**
 * Interface étendant NativeMethods pour OS Windows.<br/>
 * Cette interface contient les mêmes méthodes que l'interface {@link NativeMethods}
 * héritée, appelées avec la convention d'appel stdcall de StdCallLibrary.<br/>
 *
 * @see NativeMethods
 */
public interface NativeMethodsWin32 extends NativeMethods, StdCallLibrary {
}

package net.drarimex.wls.wlsigner.core.nativelibrary;

/**
 * <p>
 * <b>IDisposable</b> declares only one method called <code>dispose</code>, used to release what the object holds.
 */
public interface IDisposable {

    /**
     * NativeLibrary has its own dispose method but does not implement this interface.
     */
    void dispose();
}

package net.drarimex.wls.wlsigner.core.constants;

/**
 * Liste des systemes d'exploitations gérés.
 */
public enum TypesOperatingSystemEnum {

    /** Windows. */
    WINDOWS,
    /** Windows CE. */
    WINDOWS_CE,
    /** linux. */
    LINUX,
    /** none. */
    NONE;
}

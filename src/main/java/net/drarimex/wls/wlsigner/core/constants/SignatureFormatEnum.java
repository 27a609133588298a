package net.drarimex.wls.wlsigner.core.constants;

/**
 * Liste des formats de signature disponibles.
 */
public enum SignatureFormatEnum {

    /** Format XAdES.*/
    XADES;

}

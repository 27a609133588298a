package net.drarimex.wls.wlsigner.core.constants;

/**
 * <P>
 * Description : Constantes liees aux TimeZone Java. <BR/>
 * </P>
 */
public class TimeZoneConstants {

    /**
     * Decalage horaire considere comme une TimeZone en erreur.
     */
    public static final String TIME_ZONE_EN_ERREUR = "-09:30";
}

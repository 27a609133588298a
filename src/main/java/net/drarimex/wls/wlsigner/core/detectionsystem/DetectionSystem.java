package net.drarimex.wls.wlsigner.core.detectionsystem;

import net.drarimex.wls.wlsigner.core.constants.TypesOperatingSystemEnum;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.WlSignerLog.WlSignerLogSeverityEnum;

/**
 * <b>Titre</b> : DetectionSystem.java<br>
 * <b>Description</b> :<br>
 * Détection du système d'exploitation
 */
public class DetectionSystem {
    /**
     * Created lazily on the first getInstance() call, and then kept for the life of the JVM.
     */
    private static DetectionSystem instance = null;
    private TypesOperatingSystemEnum typesOperatingSystemEnum;

    /**
     * Constructeur.
     */
    private DetectionSystem() {
        String operatingSystem = System.getProperty("os.name");
        WlSignerLog.log(WlSignerLogSeverityEnum.INFO, "Type d'OS : " + operatingSystem);
        // Only a name that starts with "Windows" counts as Windows. Every other value, macOS
        // included, is treated as LINUX.
        if (operatingSystem.indexOf("Windows") == 0) {
            this.typesOperatingSystemEnum = TypesOperatingSystemEnum.WINDOWS;
        } else {
            this.typesOperatingSystemEnum = TypesOperatingSystemEnum.LINUX;
        }
    }

    /**
     * Retourne l'instance unique du détecteur d'OS.
     * @return l'instance unique du détecteur d'OS.
     */
    public static synchronized DetectionSystem getInstance() {
        if (instance == null) {
            instance = new DetectionSystem();
        }
        return instance;
    }

    /**
     * Retourne le type de système d'exploitation.
     * @return <code>TypesOperatingSystemEnum</code>
     */
    public TypesOperatingSystemEnum getTypeOperatingSystemEnum() {
        return this.typesOperatingSystemEnum;
    }
}

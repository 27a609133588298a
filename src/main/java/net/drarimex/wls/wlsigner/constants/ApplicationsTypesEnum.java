package net.drarimex.wls.wlsigner.constants;

/** Les types de lancement de l'application. */
public enum ApplicationsTypesEnum {
	/** Lancement par la JVM (m&eacute;thode main). */
	STANDALONE,
	/** Lancement en applet par le navigateur. */
	APPLET
}

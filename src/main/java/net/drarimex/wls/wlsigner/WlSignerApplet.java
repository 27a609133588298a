/*
 * Starts the signing application from a browser applet. init hands AppMain.appLaunch the APPLET
 * launch type, the applet itself and five page parameters read by getParameter.
 */
package net.drarimex.wls.wlsigner;

import javax.swing.JApplet;

import net.drarimex.wls.wlsigner.constants.ApplicationsTypesEnum;

/**
 * Lancement de l'application de signature en applet par le navigateur. Les param&egrave;tres de
 * l'applet portent les noms des options du mode autonome, sans le tiret : urlparam, urlstring,
 * crcparam, p11lib et urlcallback.
 */
public class WlSignerApplet extends JApplet {

	/** Identifiant de s&eacute;rialisation. */
	private static final long serialVersionUID = -3807317469207725415L;

	/**
	 * Initialisation de l'applet : lance l'application avec les param&egrave;tres de la page.
	 */
	@Override
	public void init() {
		// getParameter returns null for any parameter the page omits, so missing options reach
		// appLaunch as null.
		AppMain.appLaunch(ApplicationsTypesEnum.APPLET, this, getParameter("urlparam"), getParameter("urlstring"),
				getParameter("crcparam"), getParameter("p11lib"), getParameter("urlcallback"));
	}
}

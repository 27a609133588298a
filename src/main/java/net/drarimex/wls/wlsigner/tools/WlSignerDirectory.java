package net.drarimex.wls.wlsigner.tools;

import java.io.File;
import java.io.IOException;

import net.drarimex.wls.wlsigner.tools.file.FileException;

import org.apache.commons.io.FileSystemUtils;

/**
 * Classe utilitaire sur les directory.
 */
public class WlSignerDirectory {

	/**
	 * Créer un répertoire dans le système.
	 *
	 * @param directory Répertoire à créer
	 * @return true si le répertoire a été créé ou existe déjà, sinon false
	 */
	public static boolean createDirectory(final File directory) {
		// Also returns true when the path exists as a plain file.
		if (directory.exists()) {
			return true;
		}

		// mkdirs creates any missing parent directories too.
		return directory.mkdirs();
	}

	/**
	 * Créer un répertoire dans le système.
	 *
	 * @param directory Nom du chemin
	 * @return true si le répertoire a été créé ou existe déjà, sinon false
	 */
	public static boolean createDirectory(final String directory) {
		return createDirectory(new File(directory));
	}

	/**
	 * Supprimer un répertoire dans le système.
	 *
	 * @param directory Répertoire à supprimer
	 * @return true si le répertoire existe et a pu être supprimé, sinon false
	 */
	public static boolean deleteDirectory(final File directory) {
		if (directory.exists()) {
			// File.delete removes only an empty directory; a non-empty one returns false.
			return directory.delete();
		}
		return false;
	}

	/**
	 * Supprimer un répertoire dans le système.
	 *
	 * @param directory Nom du chemin
	 * @return true si le répertoire existe et a pu être supprimé, sinon false
	 */
	public static boolean deleteDirectory(final String directory) {
		return deleteDirectory(new File(directory));
	}

	/**
	 * Vérifier l'existence d'un répertoire.
	 *
	 * @param directory Nom du chemin
	 * @return true si le chemin correspond à un répertoire
	 */
	public static boolean isDirectoryExistant(final String directory) {
		final File dir = new File(directory);
		return dir.isDirectory();
	}

	/**
	 * Retourne le [TEMP] du système.
	 *
	 * @return le [TEMP]
	 */
	public static String tempDirectory() {
		return System.getProperty("java.io.tmpdir");
	}

	/**
	 * Vérifie l'espace libre (en Ko) sur le disque dur.
	 * 
	 * @param path Path correspond au chemin du dossier de travail
	 * @return long valeur de l'espace disque en Ko
	 * @throws FileException Erreur
	 */
	public static long getFreeSpace(final String path) throws FileException {
		long freeSpace = 0;

		try {
			// FileSystemUtils.freeSpaceKb returns kilobytes. An IOException is logged and rethrown
			// as FileException.
			freeSpace = FileSystemUtils.freeSpaceKb(path);
		} catch (final IOException e) {
			WlSignerLog.log("WLS-TOO-0057 - Problème lors du calcul de l'espace libre sur le disque dur.", e);
			throw new FileException("Problème lors du calcul de l'espace libre sur le disque dur.", e);
		}

		return freeSpace;
	}

	/**
	 * Retourne un boolean selon si l'espace dsiponible est suffisant ou non.
	 * 
	 * @param minimunFreeSpace Espace libre minimun
	 * @param path Répertoire du disque dur
	 * @return {@code true} si l'espace disponible est suffisant, {@code false}
	 * sinon
	 * @throws FileException Erreur sur les fichiers
	 */
	public static boolean isEnoughSpace(final long minimunFreeSpace, final String path) throws FileException {
		boolean isOk = false;

		// minimunFreeSpace must be in kilobytes, the same unit as getFreeSpace; an equal value
		// counts as enough.
		if (minimunFreeSpace <= getFreeSpace(path)) {
			isOk = true;
		}

		return isOk;
	}
}

/*
 * Lets a file chooser show folders and the files whose name ends with a dot and the extension held
 * in CBData.isolada.
 */
package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Isolated candidature files.
 */
class OneFileFilter extends FileFilter {
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().endsWith("." + CBData.isolada);
	}

	@Override
	public String getDescription() {
		return "Candidatura isolada (*." + CBData.isolada + ")";
	}
}

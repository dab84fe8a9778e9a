/*
 * Recursive file helpers: copy reproduces a file or folder tree, replacing files that already
 * exist, and delete removes a tree from the leaves up.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

class FileUtil {
	/** Copies a file, or a folder with all it holds. */
	static void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles()) copy(f, new File(to, f.getName()));
		}
		else Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	static void delete(File f) {
		// listFiles gives null for a plain file, which ends the recursion. Children go first
		// because a folder must be empty before it can be deleted.
		File[] l = f.listFiles();
		if (l != null) for (File c : l) delete(c);
		f.delete();
	}
}

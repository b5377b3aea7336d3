package se.elnolia.sea.webrasc.smtool.forms.wfileman;

import java.io.File;
import java.util.Arrays;

/** Lists the files of a folder of the server (the SIPU upgrade folder). */
public class DirManager {
	private final String dir;

	public DirManager(String dir) {
		this.dir = dir;
	}

	/**
	 * The files of the folder (not its sub folders), each as the folder's path followed by the
	 * file's name, sorted; null when the folder cannot be read.
	 */
	public String[] listFiles() {
		File[] files = new File(dir).listFiles(File::isFile);
		if (files == null)
			return null;
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++)
			names[i] = dir + files[i].getName();
		Arrays.sort(names);
		return names;
	}
}

package se.elnolia.sea.filemanager;

import java.io.File;

/**
 * A service over one folder of the server: the folder of the given name, under the server's
 * working folder.
 */
public class FileService
{
	private final File directory;

	public FileService(String name) {
		directory = new File(name).getAbsoluteFile();
	}

	/** The path of the service's folder. */
	public String getDirectory() {
		return directory.getPath();
	}
}

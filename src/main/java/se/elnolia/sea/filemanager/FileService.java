package se.elnolia.sea.filemanager;

import java.io.File;
import java.util.Arrays;

/**
 * A service over one folder of the server: the folder of the given name, under the server's
 * working folder.
 */
public class FileService
{
	/** Listing masks: files, folders. */
	public static final int FILES = 1;
	public static final int DIRECTORIES = 2;

	/** Error codes of FMSException. */
	public static final int NOT_A_FOLDER = 1;

	private final File directory;

	public FileService(String name) {
		directory = new File(name).getAbsoluteFile();
	}

	/** The path of the service's folder; FMSException NOT_A_FOLDER when it is no folder. */
	public String getDirectory() throws FMSException {
		if (!directory.isDirectory())
			throw new FMSException(NOT_A_FOLDER, "not a folder: " + directory);
		return directory.getPath();
	}

	/** The folder the paths of listFiles start from: the service's folder. */
	public String getRootPath() {
		return directory.getPath();
	}

	/**
	 * The entries of the folder getRootPath() + userRoot + path, by name; mask picks files
	 * (FILES) and folders (DIRECTORIES). Each name is the entry's name after a separator, so
	 * getRootPath() + userRoot + path + name is the entry's path.
	 */
	public FileDetails[] listFiles(String path, int mask, String userRoot) throws FMSException {
		File folder = new File(getRootPath() + userRoot + path);
		File[] files = folder.listFiles();
		if (files == null)
			throw new FMSException(NOT_A_FOLDER, "not a folder: " + folder);
		Arrays.sort(files);
		int n = 0;
		FileDetails[] details = new FileDetails[files.length];
		for (int i = 0; i < files.length; i++) {
			boolean dir = files[i].isDirectory();
			if ((mask & (dir ? DIRECTORIES : FILES)) != 0)
				details[n++] = new FileDetails(File.separator + files[i].getName(), dir, dir ? 0 : files[i].length(), files[i].lastModified());
		}
		return Arrays.copyOf(details, n);
	}
}

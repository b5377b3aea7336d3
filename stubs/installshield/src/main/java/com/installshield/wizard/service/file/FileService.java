// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the file service,
// working on this machine's files through java.io/java.nio.
package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileService {
	/** The names in the folder (an empty list for a missing folder); the kind is not looked at. */
	public String[] getDirectoryList(String dir, int kind) throws ServiceException {
		String[] names = new File(dir).list();
		return names == null ? new String[0] : names;
	}

	public boolean fileExists(String file) throws ServiceException {
		return new File(file).exists();
	}

	public void moveFile(String from, String to, boolean overwrite) throws ServiceException {
		try {
			Files.move(Paths.get(from), Paths.get(to), options(overwrite));
		} catch (IOException ex) {
			throw new ServiceException(2, "cannot move " + from + " to " + to + ": " + ex);
		}
	}

	public void copyFile(String from, String to, boolean overwrite) throws ServiceException {
		try {
			Files.copy(Paths.get(from), Paths.get(to), options(overwrite));
		} catch (IOException ex) {
			throw new ServiceException(3, "cannot copy " + from + " to " + to + ": " + ex);
		}
	}

	private static CopyOption[] options(boolean overwrite) {
		return overwrite ? new CopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new CopyOption[0];
	}

	public void setFileExecutable(String file) throws ServiceException {
		if (!new File(file).setExecutable(true))
			throw new ServiceException(4, "cannot make " + file + " executable");
	}

	/** Makes the file writable, which is what the attributes asked for here come to on this machine. */
	public void setFileAttributes(String file, FileAttributes attributes) throws ServiceException {
		if (!new File(file).setWritable(true))
			throw new ServiceException(5, "cannot change the attributes of " + file);
	}
}

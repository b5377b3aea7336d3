// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): file name helpers.
package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileUtils {
	/** The last part of a path, after either kind of separator. */
	public static String getName(String file) {
		return file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
	}

	public static String createFileName(String dir, String name) {
		return dir.endsWith("/") || dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
	}

	/** The path with this machine's separators. */
	public static String normalizeFileName(String file) {
		return file.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	/** Writes the data to a file of the given name in a new temporary folder; returns its path. */
	public static String createTempFile(InputStream data, String name) throws IOException {
		if (data == null)
			throw new IOException("no data for " + name);
		Path file = Files.createTempDirectory("is").resolve(name);
		try (InputStream in = data) {
			Files.copy(in, file);
		}
		return file.toString();
	}
}

/*
 * Class loader that first tries the system loader, then defines classes from raw bytes read out of
 * a list of directories and zip or jar archives. Every class it returns is recorded by name in
 * classInfos, so later requests for the same name return the same class without searching again.
 * The search path comes from the static classPath, which the two-argument constructor sets and all
 * instances share. newLoader builds a fresh instance with an empty cache over the same paths.
 */
package se.elnolia.sea.wwwserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class FlexibleClassLoader extends ClassLoader {

	private Hashtable classInfos;

	private File[] classPaths;

	private static PrintWriter logWriter;

	private static String defaultPackage;

	private static String classPath;
	static final String errorMessage ;

	static {
		// decodeString turns these literals into classFileSuffix, which both readers append to
		// class names, and errorMessage.
		classFileSuffix = decodeString("".toCharArray());
		errorMessage = decodeString("".toCharArray());
	}

	public FlexibleClassLoader(String classPath, String defPackage) {
		// Assigning the static field changes the search path for every later instance, including
		// those that newLoader creates.
		FlexibleClassLoader.classPath = classPath;
		initClassPaths();
	}

	public FlexibleClassLoader() {
		initClassPaths();
	}

	private void initClassPaths() {
		classInfos = new Hashtable();

		StringTokenizer tokenizer = new StringTokenizer(classPath, "");
		File[] paths = new File[tokenizer.countTokens()];
		int pathCount = 0;

		// Paths that do not exist are skipped. For example, three tokens with one missing give
		// pathCount 2, and the array is trimmed to two entries.
		for (int i = 0; i < paths.length; i++) {
			File path = new File(tokenizer.nextToken());
			if (path.exists()) {
				paths[pathCount++] = path;
			}
		}

		if (pathCount < paths.length) {
			classPaths = new File[pathCount];
			System.arraycopy(paths, 0, classPaths, 0, pathCount);
		} else {
			classPaths = paths;
		}
	}

	public FlexibleClassLoader newLoader() {
		return new FlexibleClassLoader();
	}

	/**
	 * Lookup order is the cached entry, then the system loader, then each configured path in turn,
	 * where the first path that yields bytes wins. The method is synchronized, so on one instance
	 * a name is checked in the cache and defined by only one thread at a time.
	 */
	protected synchronized Class loadClass(String className, boolean resolve)
			throws ClassNotFoundException {
		Class clazz = null; 

		FlexibleClassLoader$ClassInformation cinfo = null;

		cinfo = (FlexibleClassLoader$ClassInformation) classInfos.get(className);

		if (cinfo != null) {
			clazz = cinfo.loadedClass;

			if (resolve) {
				resolveClass(clazz);
			}
			return clazz;
		}

		// If findSystemClass cannot find the name it throws; the catch ignores that, and the
		// search moves on to the configured paths.
		try {
			if ((clazz = loadSystemClass(className, resolve)) != null) {
				if (resolve) {
					resolveClass(clazz);
				}
				return clazz;
			}
		} catch (Exception e) {
		}

		cinfo = new FlexibleClassLoader$ClassInformation(null);

		byte[] data = null;

		for (int i = 0; i < classPaths.length; i++) {
			try {
				if (classPaths[i].isDirectory()) {
					data = readFromDirectory(classPaths[i], className, cinfo);
				} else {
					data = readFromJar(classPaths[i], className, cinfo);
				}
			} catch (Exception e) {
			}
			// The reader sets cinfo.sourceFile before returning bytes, so that file's modification
			// time can be recorded here.
			if (data != null) {

				clazz = defineClass(className, data, 0, data.length);

				cinfo.loadedClass = clazz;
				cinfo.lastModified = cinfo.sourceFile.lastModified();

				classInfos.put(className, cinfo);

				if (resolve) {
					resolveClass(clazz);
				}
				return clazz;
			}
		}
		throw new ClassNotFoundException();
	}

	private Class loadSystemClass(String classname, boolean resolve)
			throws ClassNotFoundException {
		Class clazz;

		clazz = findSystemClass(classname);
		FlexibleClassLoader$ClassInformation info = new FlexibleClassLoader$ClassInformation(null);
		info.sourceFile = null;
		info.loadedClass = clazz;
		// System classes are cached as well, with no source file.
		classInfos.put(classname, info);

		if (resolve) {
			resolveClass(clazz);
		}

		return clazz;
	}

	private byte[] readFromDirectory(File directory, String classname,
			FlexibleClassLoader$ClassInformation info) throws IOException {
		// The dotted name becomes a relative path using the platform separator: a.b.C maps to
		// a/b/C under the directory, plus the suffix.
		File classFile = new File(directory, classname.replace('.',
				File.separatorChar)
				+ classFileSuffix);
		if (classFile.exists()) {
			info.sourceFile = classFile;

			int size = (int) classFile.length();
			InputStream in = new FileInputStream(classFile);
			try {
				byte[] data = new byte[size];
				// read may return fewer bytes than requested, so it loops until size reaches zero
				// or the stream ends.
				for (int offset = 0; size > 0;) {
					int delta = in.read(data, offset, size);
					if (delta == -1) {
						break;
					}
					offset += delta;
					size -= delta;
				}
				
				return data;
			} finally {
				in.close();
			}
		}
		return null;
	}

	private static String classFileSuffix;

	private byte[] readFromJar(File jarPath, String classname,
			FlexibleClassLoader$ClassInformation info) throws IOException {
		// Zip entry names use '/', whatever the platform separator.
		String resource = classname.replace('.', '/') + classFileSuffix;

		ZipFile zipFile = new ZipFile(jarPath);

		try {
			ZipEntry zipEntry = zipFile.getEntry(resource);
			if (zipEntry != null) {
				// The archive itself is recorded as the source, so the archive's modification time
				// is what gets stored.
				info.sourceFile = jarPath;

				int size = (int) zipEntry.getSize();

				InputStream instream = zipFile.getInputStream(zipEntry);

				byte[] data = new byte[size];

				for (int offset = 0; size > 0;) {
					int delta = instream.read(data, offset, size);
					if (delta == -1) {
						break;
					}
					offset += delta;
					size -= delta;
				}
				return data;
			}
		} finally {
			// The archive is closed whether or not the entry was found; the entry's bytes have
			// already been read by this point.
			zipFile.close();
		}
		return null;
	}

	/**
	 * XORs each char in place with one of five keys chosen by i % 5 and returns the interned
	 * result; the argument array is overwritten.
	 */
	private static String decodeString(char[] data)
			{
		for (int i = 0, length = data.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= 0x22;
				break;
			case 1:
				data[i] ^= 'n';
				break;
			case 2:
				data[i] ^= 0x30;
				break;
			case 3:
				data[i] ^= 0x0a;
				break;
			default:
				data[i] ^= 0x16;
				break;
			}
		}

		return new String(data).intern();
	}

	public final void init() {};

}

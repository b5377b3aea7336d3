// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the JVM service. Its
// current JVM is the running one; a searched JVM is found from JVM files that list candidate JVM
// homes, one a line; a bundled JVM is a zip unpacked into the target. A JVM resolved into a folder
// gets the file "jvm" there, whose first line is its JVM home. Operations end before they return.
package com.installshield.wizard.service.jvm;

import com.installshield.wizard.WizardHost;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class JVMService {
	private final WizardHost host;
	private final Map<String, String> jvmFiles = new HashMap<>();
	private final Map<String, String> homes = new HashMap<>();

	public JVMService(WizardHost host) { this.host = host; }

	public String getPlatformId() throws ServiceException {
		return System.getProperty("os.name").toLowerCase().replace(" ", "");
	}

	public boolean isCurrentJVMTemporary() throws ServiceException { return false; }

	public boolean isCurrentJVMDefined() throws ServiceException { return true; }

	public void associateCurrentJVM(String jvmId) throws ServiceException {
		String home = System.getProperty("java.home");
		jvmFiles.put(jvmId, new File(home, "bin" + File.separator + "java").getPath());
		homes.put(jvmId, home);
	}

	/** Associates the JVM that the given "jvm" file names. */
	public void associateJVM(String jvmId, String jvmFile) throws ServiceException {
		try (BufferedReader in = Files.newBufferedReader(Paths.get(jvmFile))) {
			homes.put(jvmId, in.readLine());
			jvmFiles.put(jvmId, jvmFile);
		} catch (IOException ex) {
			throw new ServiceException(10, "cannot read JVM file " + jvmFile + ": " + ex);
		}
	}

	public void copyCurrentJVM(String jvmId, String target) throws ServiceException {
		Path from = Paths.get(System.getProperty("java.home"));
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = Paths.get(target).resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			}
		} catch (IOException ex) {
			throw new ServiceException(11, "cannot copy the current JVM to " + target + ": " + ex);
		}
		writeJVMFile(jvmId, target);
	}

	/** Unpacks the bundled JVM (a zip resource) into the target; the arguments are not used. */
	public OperationKey installJVM(String jvmId, String resource, String args, String target) throws ServiceException {
		InputStream data = host.getResource(resource);
		if (data == null)
			throw new ServiceException(12, "no resource " + resource);
		try (ZipInputStream zip = new ZipInputStream(data)) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				Path to = Paths.get(target, e.getName());
				if (e.isDirectory()) {
					Files.createDirectories(to);
					continue;
				}
				Files.createDirectories(to.getParent());
				Files.copy(zip, to, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException ex) {
			throw new ServiceException(13, "cannot install " + resource + ": " + ex);
		}
		writeJVMFile(jvmId, target);
		return new OperationKey();
	}

	/** Associates the first JVM home, listed in the JVM file resources, that holds bin/java. */
	public OperationKey findJVM(String jvmId, String[] jvmFileResources) throws ServiceException {
		for (String resource : jvmFileResources) {
			InputStream data = host.getResource(resource);
			if (data == null)
				throw new ServiceException(14, "no resource " + resource);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8))) {
				for (String home; (home = in.readLine()) != null;) {
					File java = new File(home.trim(), "bin" + File.separator + "java");
					if (!home.trim().isEmpty() && java.canExecute()) {
						jvmFiles.put(jvmId, java.getPath());
						homes.put(jvmId, home.trim());
						return new OperationKey();
					}
				}
			} catch (IOException ex) {
				throw new ServiceException(15, "cannot read " + resource + ": " + ex);
			}
		}
		return new OperationKey();
	}

	public boolean isOperationEnded(OperationKey key) throws ServiceException { return true; }

	public Object getJVMFile(String jvmId) throws ServiceException { return jvmFiles.get(jvmId); }

	public String getJVMHome(String jvmId) throws ServiceException { return homes.get(jvmId); }

	private void writeJVMFile(String jvmId, String home) throws ServiceException {
		String file = new File(home, "jvm").getPath();
		try {
			Files.write(Paths.get(file), (home + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
		} catch (IOException ex) {
			throw new ServiceException(16, "cannot write " + file + ": " + ex);
		}
		associateJVM(jvmId, file);
	}
}

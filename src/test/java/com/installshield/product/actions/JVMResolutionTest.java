/*
 * Drives JVMResolution through a WizardHost rooted in a temporary directory. setUp registers the
 * bean as jvm1 with one JVMResolutionExtra under the key "this". Each test then builds, installs
 * or uninstalls it and checks the host's built list and events, the recorded system calls, and the
 * java file and home that the JVM service stores for "jvm". The cases are: the current JVM, a
 * search through a bundled list file, a bundled zip installed into _jvm, and failures with code
 * 601.
 */
package com.installshield.product.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.product.ProductException;
import com.installshield.util.jvm.JVMFile;
import com.installshield.wizard.WizardHost;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JVMResolutionTest {
	private WizardHost host;
	private JVMService jvms;
	private JVMResolution jvm;

	/**
	 * A null platform takes the service's own platform id, so the extra applies. setUp reassigns
	 * all three fields, which lets one test call it several times.
	 */
	private JVMResolutionExtra setUp(Path root, String platform, int order, boolean useCurrent) throws Exception {
		host = new WizardHost(root.toString());
		jvms = (JVMService) host.getService("jvmService");
		jvm = host.add("jvm1", new JVMResolution());
		JVMResolutionExtra extra = new JVMResolutionExtra(platform == null ? jvms.getPlatformId() : platform, order, useCurrent, 5);
		Hashtable<String, Object> extras = new Hashtable<>();
		extras.put("this", extra);
		jvm.setExtendedProperties(extras);
		return extra;
	}

	/**
	 * The host's system util service records requested calls. The tests use this record to show
	 * that nothing, or only a deferred directory delete, was asked for.
	 */
	private List<String> systemCalls() throws Exception {
		return ((SystemUtilService) host.getService("systemUtilService")).getCalls();
	}

	@Test
	void theCurrentJVMIsUsedWhereItIsAndNotRemoved(@TempDir Path root) throws Exception {
		setUp(root, null, JVMResolution.CURRENT_SEARCH_INSTALL, true);
		host.build();
		host.install(jvm);
		host.uninstall(jvm);

		assertTrue(host.getBuilt().containsAll(List.of("service jvmService", "class com.installshield.util.jvm.JVMInstaller",
				"class com.installshield.product.actions.JVMResolutionExtra")), host.getBuilt().toString());
		// The current JVM is taken where it runs, as java.home plus bin/java, so nothing is
		// installed and nothing is removed later.
		assertEquals(new File(System.getProperty("java.home"), "bin/java").getPath(), jvms.getJVMFile("jvm"));
		assertNull(jvm.getInstalledDirectory());
		assertTrue(systemCalls().isEmpty());
	}

	@Test
	void searchingFirstFindsTheJVMThatTheBundledJVMFileLists(@TempDir Path root) throws Exception {
		Path jdk = Files.createDirectories(root.resolve("jdk/bin"));
		assertTrue(Files.writeString(jdk.resolve("java"), "#!/bin/sh\n").toFile().setExecutable(true));
		// The first listed directory does not exist, so the search has to move on to the second,
		// which holds an executable bin/java.
		Path list = Files.writeString(root.resolve("search.jvm"), root.resolve("nowhere") + "\n" + root.resolve("jdk") + "\n");
		JVMResolutionExtra extra = setUp(root, null, JVMResolution.SEARCH_CURRENT_INSTALL, true);
		extra.setJVMFileSources(new JVMFile[] { new JVMFile(list.toFile()) });
		host.build();
		// The list is deleted after build, so install can only read the copy that build stored as
		// the resource checked below.
		Files.delete(list);
		host.install(jvm);

		assertArrayEquals(new String[] { "jvm1/this/search.jvm" }, extra.getJVMFileResources());
		assertEquals(root.resolve("jdk").toString(), jvms.getJVMHome("jvm"));
	}

	@Test
	void theBundledJVMIsInstalledReusedAndRemovedOnUninstall(@TempDir Path root) throws Exception {
		File bundle = root.resolve("jre.zip").toFile();
		// The bundle holds nothing but bin/java.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bundle))) {
			zip.putNextEntry(new ZipEntry("bin/java"));
			zip.write("#!/bin/sh\n".getBytes());
		}
		// With useCurrent false and no search sources, resolution has to fall through to
		// installing the bundle.
		JVMResolutionExtra extra = setUp(root, null, JVMResolution.CURRENT_SEARCH_INSTALL, false);
		extra.setBundledJVMSource(bundle.getPath());
		host.build();
		host.install(jvm);

		String target = root.resolve("_jvm").toString();
		assertEquals(target, jvm.getInstalledDirectory());
		assertTrue(new File(target, "bin/java").exists());
		assertEquals(target, jvms.getJVMHome("jvm"));

		// A second install reuses the installed copy and logs a dbg event instead of extracting
		// again.
		host.install(jvm);
		assertTrue(host.getEvents().contains("dbg.jvm jvm1: resolved to " + target + "/jvm"), host.getEvents().toString());
		host.uninstall(jvm);
		// Uninstall removes the installed directory only by a delete deferred to exit.
		assertEquals(List.of("deleteDirectoryOnExit(" + target + ", true)"), systemCalls());
	}

	@Test
	void anUnresolvedJVMFailsWith601(@TempDir Path root) throws Exception {
		// No extra matches this platform, so install fails with the generic message.
		setUp(root, "other-platform", JVMResolution.CURRENT_SEARCH_INSTALL, true);
		ProductException noExtra = assertThrows(ProductException.class, () -> host.install(jvm));
		assertEquals(601, noExtra.getCode());
		assertEquals("Failed to resolve JVM", noExtra.getMessage());

		// The order value 3 is none of the known constants, so the message names it.
		setUp(root, null, 3, true);
		ProductException unknown = assertThrows(ProductException.class, () -> host.install(jvm));
		assertEquals(601, unknown.getCode());
		assertTrue(unknown.getMessage().startsWith("Unknown JVMResolution property 3"));

		// Searching with no sources and without the current JVM finds nothing, and no java file is
		// recorded.
		setUp(root, null, JVMResolution.SEARCH_CURRENT_INSTALL, false);
		assertEquals(601, assertThrows(ProductException.class, () -> host.install(jvm)).getCode());
		assertNull(jvms.getJVMFile("jvm"));
	}
}

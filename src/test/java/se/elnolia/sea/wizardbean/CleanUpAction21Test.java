/*
 * Checks that CleanUpAction21 puts back the settings file that the panel set aside, copies the
 * string file for the chosen locale and writes the help index. The strings helper lays out base
 * and German string files plus an empty help folder, and the host helper registers the panel and
 * its neighbours and sets the uninstaller archive property. In the first test, exiting the panel
 * with an existing OAMServer.properties renames it to OAMServer.old, and the cleanup restores it.
 * The second test removes fileService and never enters the panel, so the base strings are copied
 * and the old file is left where it is.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardHost;
import com.installshield.wizardx.actions.ExecWizardAction;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(60)
class CleanUpAction21Test {

	/**
	 * Returns the empty help folder, into which tests place help zips.
	 */
	private static Path strings(Path root) throws Exception {
		Path i18n = Files.createDirectories(root.resolve("Templates/I18n"));
		Files.writeString(i18n.resolve("srvStrings.properties"), "hello=Hello\n");
		Files.writeString(i18n.resolve("srvStrings_de.properties"), "hello=Hallo\n");
		return Files.createDirectories(root.resolve("resources/help"));
	}

	private static WizardHost host(Path root) {
		WizardHost host = new WizardHost(root.toString());
		host.getProductProperties().put("uninstallerArchive", root + "/_uninst/uninstall.jar");
		host.add("searchDb", new DBCheckAction());
		host.add("msdestartup", new ExecWizardAction());
		host.add("BMSService", new WizardAction());
		host.add("conf", new BMSServerPropertyBeanV33());
		return host;
	}

	@Test
	void keptSettingsComeBackAndTheLocaleStringsAndHelpIndexAreMade(@TempDir Path root) throws Exception {
		Path help = strings(root);
		// Each help zip carries properties.ini and table.ids, and the index lists the zip as
		// "FILE=<help>/user.zip" ending in \r\n.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(help.resolve("user.zip").toFile()))) {
			zip.putNextEntry(new ZipEntry("properties.ini"));
			zip.write("SYSTEM=bp\nSUBJECT=user\nRELEASE=r3\nLANGUAGE=de\n".getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("table.ids"));
			zip.write("1=a.htm\n".getBytes(StandardCharsets.UTF_8));
		}
		Files.writeString(root.resolve("OAMServer.properties"), "DBurl=jdbc:kept\n");
		WizardHost host = host(root);
		BMSServerPropertyBeanV33 conf = (BMSServerPropertyBeanV33) host.getBean("conf");
		CleanUpAction21 cleanup = host.add("cleanup", new CleanUpAction21());
		try {
			host.enter(conf);
			assertTrue(conf.oamprop_checkbox.getState());
			assertFalse(conf.dbHost.isEnabled());
			conf.lang.select(1);
			host.exit(conf);
		} finally {
			host.close();
		}
		assertEquals("true OAMServer.old de", host.resolveString("$W(conf.oamkept) $W(conf.oamprop) $W(conf.serverLocale)"));
		assertEquals("DBurl=jdbc:kept\n", Files.readString(root.resolve("OAMServer.old")));
		assertFalse(Files.exists(root.resolve("OAMServer.properties")));

		// The cleanup runs after close() and can still use the host.
		host.execute(cleanup);

		assertEquals("DBurl=jdbc:kept\n", Files.readString(root.resolve("OAMServer.properties")));
		assertFalse(Files.exists(root.resolve("OAMServer.old")));
		// Locale "de" selects srvStrings_de.properties, which is copied to the root as
		// srvStrings.properties.
		assertEquals("hello=Hallo\n", Files.readString(root.resolve("srvStrings.properties")));
		assertTrue(Files.readString(help.resolve("IndexTable.txt")).contains("FILE=" + help + "/user.zip\r\n"));
		// After the run, the status description is the help_idx text.
		assertEquals(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,help_idx)"), cleanup.getState().getStatusDescription());
		assertEquals(root + "/_uninst/uninstall.jar", cleanup.getUninstallArchive());
	}

	@Test
	void withoutFileServiceTheBaseStringsAreCopiedAndAnOldFileNotKeptStays(@TempDir Path root) throws Exception {
		Path help = strings(root);
		Files.writeString(root.resolve("OAMServer.old"), "old\n");
		WizardHost host = host(root);
		host.putService("fileService", null);
		CleanUpAction21 cleanup = host.add("cleanup", new CleanUpAction21());

		host.execute(cleanup);

		assertEquals("hello=Hello\n", Files.readString(root.resolve("srvStrings.properties")));
		// With the panel never entered, OAMServer.old stays in place and no OAMServer.properties
		// is made from it.
		assertTrue(Files.exists(root.resolve("OAMServer.old")));
		assertFalse(Files.exists(root.resolve("OAMServer.properties")));
		assertTrue(Files.exists(help.resolve("IndexTable.txt")));
	}
}

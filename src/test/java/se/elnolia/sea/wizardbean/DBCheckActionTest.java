/*
 * Runs DBCheckAction against settings written to OAMServer.properties in the install root. The
 * action reports a host, a status made of lines joined with \n, three display flags and whether
 * the dbsetup sequence stays active. Three cases are covered: no file, where the default driver is
 * missing and MSDE is suggested; an H2 URL, which names H2 and deactivates dbsetup; and a second
 * run on the same action after settings appear, where the connection fails.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;
import com.installshield.wizard.WizardSequence;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBCheckActionTest {

	/**
	 * Resolves a MyResources key given no argument.
	 */
	private static String text(WizardHost host, String key) {
		return host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources," + key + ")");
	}

	@Test
	void withoutSettingsTheDefaultDriverIsMissingAndMsdeIsSuggested(@TempDir Path root) {
		WizardHost host = new WizardHost(root.toString());
		DBCheckAction search = host.add("searchDb", new DBCheckAction());
		WizardSequence dbsetup = host.add("dbsetup", new WizardSequence());

		host.execute(search);

		assertEquals("127.0.0.1", host.resolveString("$W(searchDb.hostName)"));
		assertEquals(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,searchdb2,127.0.0.1)"),
				search.getState().getStatusDescription());
		String status = search.getDbStatus();
		// The status lines run nobmsfound, then anafailed, and end with the suggmsde suggestion.
		assertTrue(status.startsWith(text(host, "nobmsfound") + "\n" + text(host, "anafailed") + "\n"), status);
		assertTrue(status.endsWith(text(host, "suggmsde")), status);
		assertArrayEquals(new boolean[] { true, true, false }, search.getDisplayFlags());
		assertNull(search.getDbName());
		assertTrue(dbsetup.isActive());
	}

	private static void settings(Path root, String url) throws Exception {
		// Backslashes become slashes so that a Windows temp path still gives a jdbc:h2: URL of the
		// same shape.
		Files.writeString(root.resolve("OAMServer.properties"), "DBdriver=org.h2.Driver\n"
				+ "DBurl=jdbc:h2:" + root.toString().replace('\\', '/') + url + "\nDBuser=sa\nDBpassword=\n");
	}

	@Test
	void anH2DatabaseNamedInTheSettingsDeactivatesTheDatabaseSetup(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root.toString());
		DBCheckAction search = host.add("searchDb", new DBCheckAction());
		WizardSequence dbsetup = host.add("dbsetup", new WizardSequence());
		settings(root, "/bms");

		host.execute(search);

		assertEquals("H2", search.getDbName());
		assertNotNull(search.getDbVersion());
		assertFalse(dbsetup.isActive());
		String status = search.getDbStatus();
		// bmsdbold gets an empty argument, and the second status line is a single space.
		assertTrue(status.startsWith(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bmsdbold,)") + "\n \n"), status);
		assertTrue(status.endsWith(text(host, "sugguse")), status);
		assertArrayEquals(new boolean[] { true, false, false }, search.getDisplayFlags());
	}

	@Test
	void aFailedConnectionAfterAMissingDriverReportsNoDatabase(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root.toString());
		DBCheckAction search = host.add("searchDb", new DBCheckAction());
		WizardSequence dbsetup = host.add("dbsetup", new WizardSequence());
		// The first run finds no settings, and the settings are then written for a second run of
		// the same action.
		host.execute(search);
		// IFEXISTS=TRUE stops H2 from creating the missing database, so the connection fails.
		settings(root, "/none;IFEXISTS=TRUE");

		host.execute(search);

		String status = search.getDbStatus();
		assertTrue(status.contains(text(host, "nodbfound")), status);
		// The anafailed line from the first run is not carried into the second status.
		assertFalse(status.contains(text(host, "anafailed")), status);
		assertTrue(status.endsWith(text(host, "sugguse")), status);
		assertTrue(dbsetup.isActive());
	}
}

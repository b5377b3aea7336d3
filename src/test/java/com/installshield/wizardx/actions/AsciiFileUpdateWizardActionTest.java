/*
 * Tests AsciiFileUpdateWizardAction through a WizardHost with SetKey, a test Update that rewrites
 * key=value lines. One case shows that an update that changes nothing keeps the file's time, still
 * leaves a .bak copy and requests no reboot. The other shows that building an unconfigured action
 * warns and records the ascii package, the bean info and two services.
 */
package com.installshield.wizardx.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizardx.ascii.AsciiFileUpdateSupport;
import com.installshield.wizardx.ascii.ModifyFile;
import com.installshield.wizardx.ascii.Update;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AsciiFileUpdateWizardActionTest {

	/** A test update: sets the value of key=value lines that are not comments. */
	public static class SetKey implements Update {
		private final String key;
		private final String value;

		public SetKey(String key, String value) {
			this.key = key;
			this.value = value;
		}

		/**
		 * Only an empty key draws a warning; verify never fails.
		 */
		public void verify(AsciiFileUpdateSupport support) {
			if (key.isEmpty())
				support.logEvent(this, "wrn", "no key");
		}

		public boolean execute(ModifyFile file) {
			List<String> lines = file.getLines();
			boolean changed = false;
			for (int i = 0; i < lines.size(); i++) {
				String line = lines.get(i);
				// Comment lines and lines that already hold the value are skipped. On
				// "#port=1\nport=80\n" with port=80, changed stays false. The "=" suffix keeps a
				// key such as portal from matching port.
				if (!file.isComment(line) && line.startsWith(key + "=") && !line.equals(key + "=" + value)) {
					lines.set(i, key + "=" + value);
					changed = true;
				}
			}
			return changed;
		}
	}

	@Test
	void anUnchangedFileIsNotWrittenAndAsksNoReboot(@TempDir Path root) throws Exception {
		Path file = Files.writeString(root.resolve("server.ini"), "#port=1\nport=80\n");
		// A fixed time of 1000 ms lets the assertion below detect any rewrite.
		Files.setLastModifiedTime(file, java.nio.file.attribute.FileTime.fromMillis(1000));
		WizardHost host = new WizardHost(root.toString());
		AsciiFileUpdateWizardAction update = host.add("ascii", new AsciiFileUpdateWizardAction());
		update.setAsciiFile("$P(absoluteInstallLocation)/server.ini");
		update.setCommentChars("#");
		update.setRebootRequired(true);
		update.addAction(new SetKey("port", "80"));

		host.execute(update);

		assertEquals(1000, Files.getLastModifiedTime(file).toMillis());
		// The backup holds the original text even though nothing changed.
		assertEquals("#port=1\nport=80\n", Files.readString(root.resolve("server.ini.bak")));
		// No system call is made despite setRebootRequired(true), because nothing changed.
		assertTrue(((SystemUtilService) host.getService("systemUtilService")).getCalls().isEmpty());
	}

	@Test
	void buildWarnsOfAMissingFileAndActionsAndPutsTheAsciiLibrary() {
		WizardHost host = new WizardHost("/opt/bms");
		AsciiFileUpdateWizardAction update = host.add("ascii", new AsciiFileUpdateWizardAction());

		host.build();

		assertEquals(List.of("package com.installshield.wizardx.ascii",
				"class com.installshield.wizardx.actions.AsciiFileUpdateWizardActionBeanInfo",
				"service fileService", "service systemUtilService"), host.getBuilt());
		// Exactly two events are expected, and the first concerns the missing file property.
		assertEquals(2, host.getEvents().size(), host.getEvents().toString());
		assertTrue(host.getEvents().get(0).startsWith("wrn ascii: Ascii File property is required"));
	}
}

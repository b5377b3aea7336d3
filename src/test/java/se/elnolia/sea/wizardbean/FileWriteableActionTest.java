/*
 * Checks FileWriteableAction on a read-only settings file. It makes the file owner-writable, sets
 * the uncommented DBurl line through SetKey and keeps the original as .bak. It also requests a
 * reboot through systemUtilService and publishes its description as a wizard variable.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizardx.actions.AsciiFileUpdateWizardActionTest.SetKey;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileWriteableActionTest {

	@Test
	void aReadOnlyFileIsMadeWritableUpdatedAndBackedUp(@TempDir Path root) throws Exception {
		String before = "# DBurl=jdbc:comment\nDBurl=jdbc:old\nDBuser=sa\n";
		File file = Files.writeString(root.resolve("OAMServer.properties"), before).toFile();
		assertTrue(file.setWritable(false));
		WizardHost host = new WizardHost(root.toString());
		FileWriteableAction action = host.add("writeOam", new FileWriteableAction());
		action.setAsciiFile("$P(absoluteInstallLocation)/OAMServer.properties");
		// Lines starting with "#" are skipped, so "# DBurl=jdbc:comment" is left as it is.
		action.setCommentChars("#");
		action.setRebootRequired(true);
		action.addAction(new SetKey("DBurl", "jdbc:new"));
		action.setDescription("Updating the settings");

		host.execute(action);

		// The check uses POSIX permissions, so it needs a POSIX file system.
		assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE));
		assertEquals("# DBurl=jdbc:comment\nDBurl=jdbc:new\nDBuser=sa\n", Files.readString(file.toPath()));
		assertEquals(before, Files.readString(root.resolve("OAMServer.properties.bak")));
		// Exactly one call is recorded on the service.
		assertEquals(List.of("setRebootRequired(true)"), ((SystemUtilService) host.getService("systemUtilService")).getCalls());
		assertEquals("Updating the settings", host.resolveString("$W(writeOam.description)"));
	}
}

/*
 * Runs a /bin/sh command through ExecWizardActionHelper with standard output sent to a file, so
 * these tests need a POSIX shell. $P(absoluteInstallLocation) resolves to the root both in the
 * arguments and in the destination path. The first test checks status, return value, the file's
 * full contents and that no events were logged. The second floods stderr and checks that the run
 * still ends with only stdout in the file.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class ExecWizardActionHelperTest {

	@Test
	@Timeout(60)
	void echoWithoutADescriptionWritesItsOutputToTheFile(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root.toString());
		ExecWizardActionHelper echo = host.add("echo", new ExecWizardActionHelper());
		// more than a pipe holds, then the line
		echo.setArguments(new String[] { "/bin/sh", "-c", "seq 1 20000; echo installed in $P(absoluteInstallLocation)" });
		echo.setStdoutDestination("$P(absoluteInstallLocation)/logs/echo.txt");

		host.execute(echo);

		// Status 2 is what a completed run reports in both tests.
		assertEquals(2, echo.getStatus());
		assertEquals(0, echo.getReturnValue());
		// With no description set, the status description is a single space.
		assertEquals(" ", echo.getState().getStatusDescription());
		String out = Files.readString(root.resolve("logs/echo.txt"));
		// seq writes 20000 lines, and the echo adds one, for 20001.
		assertEquals(20001, out.lines().count());
		assertTrue(out.endsWith("20000" + System.lineSeparator() + "installed in " + root + System.lineSeparator()));
		assertTrue(host.getEvents().isEmpty(), host.getEvents().toString());
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aCommandWritingMuchToStderrEndsWhileItsStdoutIsCopied(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root.toString());
		ExecWizardActionHelper echo = host.add("echo", new ExecWizardActionHelper());
		echo.setArguments(new String[] { "/bin/sh", "-c", "seq 1 20000 >&2; echo done" });
		echo.setStdoutDestination("$P(absoluteInstallLocation)/echo.txt");

		host.execute(echo);

		assertEquals(2, echo.getStatus());
		// The stderr lines do not reach the file, so it holds only "done".
		assertEquals("done" + System.lineSeparator(), Files.readString(root.resolve("echo.txt")));
	}
}

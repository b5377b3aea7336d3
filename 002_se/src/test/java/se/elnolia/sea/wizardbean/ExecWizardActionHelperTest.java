package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExecWizardActionHelperTest {

	@Test
	void echoWithoutADescriptionWritesItsOutputToTheFile(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root.toString());
		ExecWizardActionHelper echo = host.add("echo", new ExecWizardActionHelper());
		echo.setArguments(new String[] { "/bin/echo", "installed in $P(absoluteInstallLocation)" });
		echo.setStdoutDestination("$P(absoluteInstallLocation)/logs/echo.txt");

		host.execute(echo);

		assertEquals(2, echo.getStatus());
		assertEquals(0, echo.getReturnValue());
		assertEquals(" ", echo.getState().getStatusDescription());
		assertEquals("installed in " + root + System.lineSeparator(), Files.readString(root.resolve("logs/echo.txt")));
		assertTrue(host.getEvents().isEmpty(), host.getEvents().toString());
	}
}

/*
 * Runs ExecWizardAction through a WizardHost with shell scripts. Build bundles the command as a
 * resource under the bean's name, so execute still runs it after the original is deleted. The run
 * resolves $P arguments, writes output to the set destinations and keeps the exit code as the
 * return value. Further cases check that heavy stderr output with no destinations still finishes,
 * and that a missing command is neither built nor run.
 */
package com.installshield.wizardx.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class ExecWizardActionTest {

	@Test
	@Timeout(60)
	void theBundledCommandRunsFromTheInstallerWithResolvedArguments(@TempDir Path dir) throws Exception {
		Path script = dir.resolve("start.sh");
		// it prints more than a pipe holds before it ends
		Files.writeString(script, "#!/bin/sh\nseq 1 20000\necho \"started in $1\"\necho warning >&2\nexit 3\n");
		Path root = Files.createDirectories(dir.resolve("bms"));
		WizardHost host = new WizardHost(root.toString());
		ExecWizardAction exec = host.add("msdestartup", new ExecWizardAction());
		exec.setCommand(script.toString());
		exec.setArguments(new String[] { "$P(absoluteInstallLocation)" });
		exec.setStdoutDestination("$P(absoluteInstallLocation)/logs/out.txt");
		exec.setStderrDestination("$P(absoluteInstallLocation)/logs/err.txt");
		exec.setDescription("Starting...");

		host.build();
		// Deleting the script shows that execute runs the bundled resource.
		Files.delete(script);
		host.execute(exec);

		assertTrue(host.getBuilt().contains("resource msdestartup/start.sh"), host.getBuilt().toString());
		assertTrue(host.getBuilt().contains("service fileService"));
		// Exit code 3 still ends with status FINISHED and is kept as the return value.
		assertEquals(exec.FINISHED, exec.getStatus());
		assertEquals(3, exec.getReturnValue());
		assertEquals("Starting...", exec.getState().getStatusDescription());
		String out = Files.readString(root.resolve("logs/out.txt"));
		// 20000 lines from seq plus the echo line make 20001.
		assertEquals(20001, out.lines().count());
		// The $P argument was resolved to the install root before the script received it as $1.
		assertTrue(out.endsWith("20000" + System.lineSeparator() + "started in " + root + System.lineSeparator()));
		assertEquals("warning" + System.lineSeparator(), Files.readString(root.resolve("logs/err.txt")));
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aCommandWritingMuchToStderrEndsWithNoDestinationsSet(@TempDir Path dir) throws Exception {
		// The script writes 20000 lines to stderr before any stdout. With no destinations set, it
		// ends only if both streams are drained.
		Path script = Files.writeString(dir.resolve("noisy.sh"), "#!/bin/sh\nseq 1 20000 >&2\nseq 1 20000\n");
		WizardHost host = new WizardHost(dir.toString());
		ExecWizardAction exec = host.add("noisy", new ExecWizardAction());
		exec.setCommand(script.toString());
		host.build();
		host.execute(exec);
		assertEquals(exec.FINISHED, exec.getStatus());
	}

	@Test
	void aMissingCommandIsNotBuiltAndCannotRun(@TempDir Path dir) {
		WizardHost host = new WizardHost(dir.toString());
		ExecWizardAction exec = host.add("exec", new ExecWizardAction());
		exec.setCommand(dir.resolve("missing.exe").toString());

		host.build();
		host.execute(exec);

		// An unextractable command adds nothing to the build, and execute leaves the action
		// NOT_STARTED.
		assertTrue(host.getBuilt().isEmpty());
		assertEquals(exec.NOT_STARTED, exec.getStatus());
		assertEquals(2, host.getEvents().size(), host.getEvents().toString());
		assertTrue(host.getEvents().get(1).contains("cannot extract executable missing.exe"), host.getEvents().toString());
	}
}

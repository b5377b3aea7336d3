package se.elnolia.sea.webrasc.cert;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence check holds no key material (Desilu is empty), so it refuses at its first step,
 * reading the embedded root certificate: there is no licence to show, apply or renew.
 */
class CertifyTest {

	@Test
	void mainStartsAndStopsAtTheRefusalOfTheEmbeddedRootCertificateWithoutAWindow(@TempDir Path dir)
			throws Exception {
		// its own JVM, as a user starts it: main sets static state and replaces the text bundles
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Certify.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).start();

		// a licence dialog would keep the program running
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), "still running");
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.exitValue(), out);
		assertTrue(out.startsWith(CertifyException.class.getName() + " 1/101: "), out);
		assertTrue(out.contains("at " + Certify.class.getName() + ".loadCertificates("), out);
		assertEquals(0, Files.list(dir).count());
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void everyRequestForTheLicenceIsRefusedAndNothingIsKept() {
		// SMSrv's buttons ask getInstance() for the licence dialogs
		CertifyException first = assertThrows(CertifyException.class, Certify::getInstance);
		CertifyException again = assertThrows(CertifyException.class, Certify::getInstance);

		assertEquals(101, first.code);
		assertEquals(101, again.code);
		Certify.shutdown();
	}
}

/*
 * Runs EITokenizerTest's main in a child JVM on a one-line file, then checks its exit code and its
 * combined output.
 */
package se.elnolia.sea.b;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class EITokenizerTestMainTest {

	/** main opens its file with the emptied mode "", so it stops there and exits with 1, printing no token. */
	@Test
	@Timeout(60)
	void mainStopsAtItsEmptiedFileMode(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("in.txt");
		Files.writeString(file, "if quux == zebra\n");
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// The child gets the same class directory as this test, so it runs the compiled test
		// class.
		String classes = Paths.get(EITokenizerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		Process p = new ProcessBuilder(java, "-cp", classes, EITokenizerTest.class.getName(), file.toString())
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(1, p.waitFor());
		assertTrue(out.contains("IllegalArgumentException: Illegal mode \"\""), out);
		assertFalse(out.contains("zebra"), out);
	}
}

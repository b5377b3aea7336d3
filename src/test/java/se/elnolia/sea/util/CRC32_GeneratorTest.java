/*
 * Runs CRC32_Generator.main with System.out redirected to a buffer and checks the printed checksum
 * and the usage text. run restores the old stream in finally, so a throwing main does not leave
 * later output going to the buffer.
 */
package se.elnolia.sea.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CRC32_GeneratorTest {

	static String run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			CRC32_Generator.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	void mainPrintsTheStandardCrc32OfTheFile(@TempDir Path dir) throws Exception {
		Path file = Files.write(dir.resolve("check.txt"), "123456789".getBytes("US-ASCII"));
		// cbf43926 is the standard CRC-32 check value of the ASCII digits 1 to 9.
		assertEquals("CRC32: cbf43926", run(file.toString()).trim());
	}

	@Test
	void mainWithoutFileNamesItsOwnClassInTheUsage() {
		assertTrue(run().contains("java se.elnolia.sea.util.CRC32_Generator filename"));
	}
}

/*
 * Writes created.txt, with a type and a name per line, and deleted.txt, with a type per line, into
 * a temporary folder. It then runs LeakFinder.main on that folder and reads its report from the
 * captured System.out. The tests check the counts parsed and which types are reported as never
 * deleted, never created, or created and deleted a different number of times.
 */
package se.elnolia.sea.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeakFinderTest {

	static String report(Path dir, String created, String deleted) throws Exception {
		Files.writeString(dir.resolve("created.txt"), created);
		Files.writeString(dir.resolve("deleted.txt"), deleted);
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			LeakFinder.main(new String[] { dir.toString() });
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	void mainReportsTheLeaksOfTheListsInTheFolder(@TempDir Path dir) throws Exception {
		String report = report(dir,
				"Channel : ch0\r\nChannel : ch1\r\nChannel : ch2\r\nChannel : ch3\r\nChannel : ch4\r\n"
						+ "Modem : m1\r\nQueue : q1\r\nQueue : q2\r\n",
				"Channel\r\nChannel\r\nChannel\r\nQueue\r\nGhost\r\n");

		assertTrue(report.contains("Parsing 8 creations"), report);
		assertTrue(report.contains("Parsing 5 deletions"), report);
		assertTrue(report.contains("Modem has never been deleted"), report);
		assertTrue(report.contains("Ghost has not been created using the factory"), report);
		// Channel is created five times and deleted three, a difference of two, so it is reported.
		assertTrue(report.contains("Channel has been created 5 and deleted 3 times"), report);
		// A difference of one is not reported.
		assertFalse(report.contains("Queue has"), report);
	}

	/**
	 * 5462 lines of three chars each make 3 * 5462 = 16386 chars.
	 */
	@Test
	void aDeletedListThatEndsOneCharAfterAFullReadIsParsed(@TempDir Path dir) throws Exception {
		// 16386 chars: one char, one full 16384-char read, one char, and then nothing more.
		String report = report(dir, "A : a1\r\n", "A\r\n".repeat(5462));
		assertFalse(report.contains("gone wrong"), report);
		// Every deletion must be counted, including the one whose last char comes after the full
		// read.
		assertTrue(report.contains("A has been created 1 and deleted 5462 times"), report);
	}
}

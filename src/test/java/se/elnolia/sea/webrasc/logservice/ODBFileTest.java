/*
 * Tests the record file behind the event log. EventLog.createReader stops on ODBFile's default
 * mode, while a file opened rw appends records, skips a record marked free, and reuses the freed
 * space for a record small enough to fit.
 */
package se.elnolia.sea.webrasc.logservice;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ODBFileTest {

	private static LogObj event(int type, String message) {
		return new LogObj(type, new Date(), new WinEventObject("bp1", type, false, message, "admin"));
	}

	private static String message(Object logObj) {
		return ((WinEventObject) ((LogObj) logObj).payload).getMessage();
	}

	@Test
	void readingAnEventLogStopsAtTheHiddenFileMode(@TempDir Path dir) {
		EventLog log = new EventLog(null);
		log.fileName = dir.resolve("events.odb").toString();
		// ODBFile's default mode is hidden (""), which RandomAccessFile refuses
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, log::createReader);
		assertTrue(e.getMessage().startsWith("Illegal mode \"\""), e.getMessage());
	}

	@Test
	void recordsAreReadInOrderAndFreedBlocksReused(@TempDir Path dir) throws Exception {
		File file = dir.resolve("events.odb").toFile();
		ODBFile odb = new ODBFile(file, "rw");
		assertTrue(odb.isEmpty());
		// Appended first to the empty file, the MOLog lands at offset 8 and is what skipHeader
		// passes over. Each append returns the offset of its record.
		assertEquals(8, odb.append(new MOLog()));
		long first = odb.append(event(1, "first"));
		odb.append(event(2, "second"));

		odb.rewind();
		odb.skipHeader();
		assertEquals(first, odb.position());
		// After rewind and skipHeader the position is at the first event, so markFree frees that
		// record.
		odb.markFree();
		odb.rewind();
		odb.skipHeader();
		assertEquals("second", message(odb.readNext()));
		assertFalse(odb.hasRecord());

		// too big for the freed block: goes to the end; a small one takes the block
		long end = odb.length();
		assertEquals(end, odb.append(event(3, "a message longer than the first one's")));
		assertEquals(first, odb.append("x"));
		odb.close();

		// Once reopened, reading follows file order. The string in the reused block comes before
		// the second event, and the freed event no longer appears.
		odb = new ODBFile(file, "rw");
		odb.skipHeader();
		assertEquals("x", odb.readNext());
		assertEquals("second", message(odb.readNext()));
		assertEquals("a message longer than the first one's", message(odb.readNext()));
		assertFalse(odb.hasRecord());
		odb.close();
	}
}

package se.elnolia.sea.webrasc.logservice;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.b.TestDatabase;

class AuditLogTest {

	@Test
	void anAuditEventGoesThroughTheAuditLogUpToTheHiddenInsert() {
		TestDatabase.use();
		AuditLog.start();
		AuditLog log = AuditLog.getInstance();
		AuditLog.start();
		assertSame(log, AuditLog.getInstance());

		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			assertFalse(log.log(new WinEventObject("bp1", 4, true, "x".repeat(80), "admin")));
		} finally {
			System.setOut(old);
		}
		// The insert SQL is hidden (""): the insert fails, so log answers false, and ELogDB prints
		// its (hidden) error text with the length of the message, which it had not yet cut to 75.
		assertEquals("80", buf.toString().trim());
	}
}

/*
 * Tests DECTAdapter at two levels. First come its static answer check and byte readers on messages
 * built by hand, then its commands against a StandInPbx reached through the port the PBX reports
 * for its IPU, with a password. The live test runs one adapter through suspend, clock, board,
 * address, event and database steps in a fixed order, because each step relies on state left in
 * the PBX or in the adapter's database copy. Adapter and PBX are closed in finally.
 */
package se.elnolia.sea.webrasc.bpproxy.a;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

/**
 * The DECT adapter's answers: the checks of an answer, the records and events read from their
 * bytes, and the DECT system's commands on the stand-in PBX (behind its IPU) with their answers and
 * error statuses.
 */
class DECTAdapterTest {

	/**
	 * Takes ints so bytes above 0x7F need no casts; each value keeps its low eight bits.
	 */
	private static DECTMessage answer(int... bytes) {
		byte[] b = new byte[bytes.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) bytes[i];
		}
		return new DECTMessage(b);
	}

	/**
	 * Runs check expecting it to fail and returns the AdapterException's error code.
	 */
	private static int code(int command, DECTMessage answer) {
		return assertThrows(AdapterException.class, () -> DECTAdapter.check("node", command, answer)).getErrorCode();
	}

	@Test
	void anAnswerIsTheCommandsOrItFailsWithItsCode() throws Exception {
		assertEquals(10708, code(5, null), "no answer");
		assertEquals(10707, code(5, answer(0x4C, 0x05, 0x00)), "another primitive");
		assertEquals(10707, code(5, answer(0x3C, 0x0B, 0x00)), "another command");
		assertEquals(10707, code(5, answer(0x3C, 0x05)), "no status");
		// With primitive and command right, status byte 0x01 gives NO_ADDRESS instead of 10707.
		assertEquals(DECTAdapter.NO_ADDRESS, code(5, answer(0x3C, 0x05, 0x01)));
		DECTMessage done = answer(0x3C, 0x05, 0x00, 0x00, 0x00);
		// An accepted answer is returned as the same object.
		assertSame(done, DECTAdapter.check("node", 5, done));
	}

	@Test
	void recordsAndEventsAreReadFromTheirBytes() {
		// a database answer with one record: address 0102, state 2, IPEI 12345ABCDE, number 2001, code "1234"
		DECT_PPRec record = DECTAdapter.readRecord(answer(0x3C, 0x05, 0x00, 0x01, 0x00, 0x02, 0x01, 0x02, 0xDE, 0xBC, 0x5A, 0x34,
				0x12, 0x00, 0x00, 0x00, 0x01, 0x20, 0x00, 0x00, '1', '2', '3', '4', 0, 0, 0, 0), 3);
		// Multi-byte fields are read low byte first: IPEI bytes DE BC 5A 34 12 read as 12345ABCDE
		// and extension bytes 01 20 as 2001.
		assertEquals("258 2 12345ABCDE 2001 1234", record.address.asString() + " " + record.state + " " + record.portableId.asString()
				+ " " + record.extension.getNumber() + " " + record.code);

		// Events follow the two header bytes in groups of code then two address bytes, low first:
		// the first message gives 8 at 1 and 0x0F at 0x010A, that is 15 at 266; the header-only
		// message adds none.
		DECTEvent[] events = DECTAdapter.readEvents(new DECTMessage[] { answer(0x5C, 0x40, 0x08, 0x01, 0x00, 0x0F, 0x0A, 0x01),
				answer(0x5C, 0x40) });
		assertEquals(2, events.length);
		assertEquals("8 1 15 266", events[0].code + " " + events[0].address + " " + events[1].code + " " + events[1].address);
	}

	@Test
	@Timeout(60)
	void theDectSystemsCommandsOnTheStandIn() throws Exception {
		// The PBX opens an IPU guarded by password 33333, and the adapter is given that password
		// and port through SerialParameters.
		StandInPbx pbx = new StandInPbx("password=33333", "ipu=0");
		DECTAdapter adapter = new DECTAdapter("node", new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"));
		try {
			// initialize() connects and leaves the adapter running; suspend() then moves it to
			// SUSPENDED.
			adapter.initialize();
			assertTrue(adapter.isConnected());
			assertTrue(adapter.isRunning());
			adapter.suspend();
			assertEquals(DECTAdapter.SUSPENDED, adapter.getState());

			// The time set is read back from the PBX; Calendar months count from 0, so MARCH reads
			// 2.
			adapter.setTime(new GregorianCalendar(2031, Calendar.MARCH, 4, 5, 6, 7));
			Calendar time = adapter.getTime();
			assertEquals("2031 2 4 5 6", time.get(Calendar.YEAR) + " " + time.get(Calendar.MONTH) + " " + time.get(Calendar.DAY_OF_MONTH) + " "
					+ time.get(Calendar.HOUR_OF_DAY) + " " + time.get(Calendar.MINUTE));

			adapter.resetState();
			adapter.addBoard(new DECTBoard(2), true);
			// After board 2 is added, adding it again gives IN_USE; the reset history then holds
			// two entries, the second with cause 2 and the year of the clock set above.
			assertEquals(DECTAdapter.IN_USE, assertThrows(AdapterException.class, () -> adapter.addBoard(new DECTBoard(2), false)).getErrorCode());
			DECTCPUResetHistory[] history = adapter.getCpuResetHistory();
			assertEquals(2, history.length);
			assertEquals("0 2 2031", history[0].cause + " " + history[1].cause + " " + history[1].time.get(Calendar.YEAR));
			assertTrue(adapter.isRunning(), "active again after the reset");

			// The name given to updateAddresses joins the stored names; a non-numeric address
			// fails with BAD_VALUE.
			adapter.updateAddresses(new String[] { "10", "11" }, "north");
			assertEquals("[north]", Arrays.toString(adapter.getStoredNames()));
			assertEquals(DECTAdapter.BAD_VALUE, assertThrows(AdapterException.class,
					() -> adapter.updateAddresses(new String[] { "x" }, "south")).getErrorCode());

			// events while reporting is on
			adapter.startEvents();
			// With events on, the first addAddress of 10 returns a result and one event with code
			// 12, and the second finds 10 taken and returns null; after stopEvents, assignAppId
			// leaves no event.
			assertNotNull(adapter.addAddress(new DECTAddress(10), 200));
			assertNull(adapter.addAddress(new DECTAddress(10), 200), "in use");
			DECTEvent[] events = adapter.getEvents();
			assertEquals(1, events.length);
			assertEquals("12 10", events[0].code + " " + events[0].address);
			adapter.stopEvents();
			adapter.assignAppId(new DECTAddress(10), 300);
			assertEquals(0, adapter.getEvents().length);

			// Only address 10 was added, so 11 is not valid and unregistering it gives NO_ADDRESS.
			assertTrue(adapter.validateAddress(new DECTAddress(10)));
			assertFalse(adapter.validateAddress(new DECTAddress(11)));
			assertEquals(DECTAdapter.NO_ADDRESS, assertThrows(AdapterException.class,
					() -> adapter.unregisterAddress(new DECTAddress(11), true)).getErrorCode());

			// the database: changed in the adapter's copy, written back, read again
			adapter.getDataBase().addEntry("5");
			// addEntry refuses a duplicate with IN_USE and removeEntry an absent entry with
			// NO_ADDRESS; saveDataBase then writes the copy to the PBX, where readDataBase finds
			// address 5.
			assertEquals(DECTAdapter.IN_USE, assertThrows(AdapterException.class, () -> adapter.getDataBase().addEntry("5")).getErrorCode());
			assertEquals(DECTAdapter.NO_ADDRESS, assertThrows(AdapterException.class, () -> adapter.getDataBase().removeEntry("6")).getErrorCode());
			adapter.saveDataBase();
			assertNotNull(adapter.readDataBase().getRecord(new DECTAddress(5)));
			// addPpRecord returns false for an address already present and true for a new one,
			// leaving two records.
			assertFalse(adapter.addPpRecord(new DECT_PPRec(new DECTAddress(5))), "in use");
			assertTrue(adapter.addPpRecord(new DECT_PPRec(new DECTAddress(6))));
			assertEquals(2, adapter.getDataBase().records.size());

			adapter.sendCommand("status");
			// The text command reaches the PBX, which records it in its journal.
			assertTrue(pbx.journal().contains("DECT command text: status"));
		} finally {
			// Closing in finally frees the port and the PBX even when an assertion fails.
			adapter.close();
			pbx.close();
		}
	}
}

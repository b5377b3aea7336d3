/*
 * Checks the Directory servant over a node's number plan. It covers numbers that are stored,
 * renamed, deleted and refused, names set and listed by prefix and by range, short-number names
 * read from and written to a PBX record, and the directory lock's watchdog. Each test connects a
 * fresh BPRoot to a StandInPbx preloaded with the group A record. Helpers build DirInfo rows and
 * turn listings into "number=name" strings. Names are kept in the H2 tables, so they outlive the
 * node, while numbers are gone once a new node of the same name connects.
 */
package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.ProgModel;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.StrAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.ShortNumberMO;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.intsmt.config.DirInfo;
import se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;

/**
 * A node's number plan through its Directory servant, in-process, as the directory forms use it:
 * the node is built by BPRoot on the stand-in PBX, its names are kept in the tests' H2 database.
 */
class DirectoryImplTest {
	/** The names of short number group A (8 bytes each): record kind 70, number 0100. */
	private static final byte[] GROUP_A = { 0x70, 0, 1, 0 };

	/**
	 * Created per test in start with the group A record preloaded; every BPRoot from connect uses
	 * its IPU port.
	 */
	private StandInPbx pbx;

	@BeforeEach
	void start() throws Exception {
		TestDatabase.use();
		ConfigAgentImplTest.makeTables("/se/elnolia/sea/webrasc/bpproxy/f/directory.sql");
		// The record argument preloads the bytes that shortNumberNames later reads back as the
		// names of 800 and 801.
		pbx = new StandInPbx("password=33333", "ipu=0", "record=70000100:416c696365000000426f620000000000");
	}

	@AfterEach
	void stop() {
		pbx.close();
	}

	/**
	 * Each call builds and connects a new root, so numbersAndNames can shut one node down and
	 * connect a second of the same name. The caller must shut each one down.
	 */
	private BPRoot connect() throws Exception {
		BPRoot root = new BPRoot("node", new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"), 14, 0);
		root.connect(null);
		return root;
	}

	/** A number to store (no reference), rename (reference to number) or delete (no number). */
	private static DirInfo number(String reference, String number, String name, boolean marked) {
		// Every DirInfo field other than name, number, reference and marked is fixed: a one-entry
		// list holding an empty string, zeros, false and empty strings.
		return new DirInfo((byte) 0, name, number, new String[] { "" }, "", reference, 0, marked, false, "", new String[0], "", "");
	}

	/** The numbers listed, each "number=name", with "*" when marked. */
	private static List<String> shown(DirInfoSeqHolder list) {
		List<String> shown = new ArrayList<String>();
		for (DirInfo d : list.value) {
			// A marked entry ends in "*", so 201 stored as marked lists as "201=Ann*".
			shown.add(d.number + "=" + d.name + (d.marked ? "*" : ""));
		}
		return shown;
	}

	private static List<String> numbers(DirectoryImpl directory, String prefix) {
		DirInfoSeqHolder list = new DirInfoSeqHolder();
		ErrorInfoHolder error = new ErrorInfoHolder();
		// The return code is asserted here, so a failed listing stops the test. A null prefix
		// lists every number, as numbers(directory, null) shows.
		assertEquals(0, directory.listDirNumsWith(prefix, false, new byte[0], list, error));
		return shown(list);
	}

	private static ErrorInfo[] assign(DirectoryImpl directory, DirInfo... infos) {
		ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
		int result = directory.assignDirNums(infos, errors);
		// assignDirNums returns 0 when no error is reported and -1 otherwise. Entries without
		// errors are still applied: the delete of 204 in the failing batch below takes effect.
		assertEquals(errors.value.length == 0 ? 0 : -1, result);
		return errors.value;
	}

	@Test
	@Timeout(60)
	void numbersAndNames() throws Exception {
		BPRoot root = connect();
		try {
			DirectoryImpl directory = new DirectoryImpl(root.getDirectoryMo(), true);
			// "3--" is stored as a series, which later blocks 355, a number inside it.
			assertEquals(0, assign(directory, number("", "201", "Ann", true), number("", "202", "", false),
					number("", "3--", "Desk", false)).length);
			// Prefix "2" lists only 201 and 202; the series 3-- is left out.
			assertEquals(Arrays.asList("201=Ann*", "202="), numbers(directory, "2"));

			// renamed and deleted; a taken number, one inside a series and bad keys are refused
			assertEquals(0, assign(directory, number("202", "204", "Bea", false)).length);
			// Five entries give four errors. 201 is taken, 355 lies in series 3--, and 2a and
			// 20123 are refused as bad keys. Only the delete of 204 goes through.
			ErrorInfo[] errors = assign(directory, number("", "201", "", false), number("", "355", "", false),
					number("", "2a", "", false), number("", "20123", "", false), number("204", "", "", false));
			assertEquals(4, errors.length);
			assertEquals(8029, errors[0].code);
			// The details name what is in the way: the taken number 201, and the series 3-- for
			// 355.
			assertArrayEquals(new String[] { "201" }, errors[0].details);
			assertEquals(8027, errors[1].code);
			assertArrayEquals(new String[] { "3--" }, errors[1].details);
			assertEquals(8076, errors[2].code);
			assertEquals(8076, errors[3].code);
			assertEquals(Arrays.asList("201=Ann*", "3--=Desk"), numbers(directory, null));

			// names: set, listed by name; a number not there gives 8011
			ErrorInfoSeqHolder nameErrors = new ErrorInfoSeqHolder();
			// The call returns -1 because 299 has no number, yet 201 is still named Bob, as the
			// listing by B shows.
			assertEquals(-1, directory.assignDirNames(new DirInfo[] { number("", "201", "Bob", false), number("", "299", "Al", false) },
					nameErrors));
			assertEquals(1, nameErrors.value.length);
			assertEquals(8011, nameErrors.value[0].code);
			DirInfoSeqHolder list = new DirInfoSeqHolder();
			assertEquals(0, directory.listDirNames("B", false, false, new byte[0], list, new ErrorInfoHolder()));
			assertEquals(Arrays.asList("201=Bob"), shown(list));
			// The range runs from 201 to 3--, with true as the fourth argument. Both entries come
			// back, Desk before Bob.
			assertEquals(0, directory.listDirNamesWithin("201", "3--", false, true, new byte[0], list, new ErrorInfoHolder()));
			assertEquals(Arrays.asList("3--=Desk", "201=Bob"), shown(list));
		} finally {
			root.shutdown();
		}

		// a new node of that name: its numbers come anew, their names from the database
		root = connect();
		try {
			DirectoryImpl directory = new DirectoryImpl(root.getDirectoryMo(), true);
			assertEquals(Arrays.asList(), numbers(directory, null));
			assertEquals(0, assign(directory, number("", "201", "", false)).length);
			assertEquals(Arrays.asList("201=Bob"), numbers(directory, null));
		} finally {
			root.shutdown();
		}
	}

	@Test
	@Timeout(60)
	void shortNumberNames() throws Exception {
		BPRoot root = connect();
		try {
			// group A of the node's model: numbers 800 and 801, their names in record 70000100
			RecordId record = RecordId.get((byte) 0x70, (byte) 0, (short) 0x100);
			// Attribute "0" covers bytes 0 to 7 of the record and attribute "1" covers bytes 8 to
			// 15. The name of 801 therefore lands at bytes 8 to 16, as checked below.
			root.getAttributeFactory().addModel("A", new ProgModel(new Attribute[] {
					new StrAttribute("0", record, (byte) 0, (byte) 8, (byte) 0, StrAttribute.KIND_FIXED, ""),
					new StrAttribute("1", record, (byte) 8, (byte) 8, (byte) 0, StrAttribute.KIND_FIXED, "") }));
			// Group "A" with prefix "80" and a count of 2 yields the numbers 800 and 801.
			ShortNumberMO group = new ShortNumberMO("A", "80", (short) 2, 1);
			group.initialize(root);
			// Added under the short number manager so the Directory servant finds the group.
			root.getShortNumberMgr().addChild(group);
			DirectoryImpl directory = new DirectoryImpl(root.getDirectoryMo(), true);

			DirInfoSeqHolder list = new DirInfoSeqHolder();
			// In these listings, name holds the short number and canName holds the name stored for
			// it.
			assertEquals(0, directory.listCANNames("", false, new String[0], true, list, new ErrorInfoHolder()));
			assertEquals(2, list.value.length);
			assertEquals("800", list.value[0].name);
			assertEquals("Alice", list.value[0].canName);
			assertEquals("801", list.value[1].name);
			assertEquals("Bob", list.value[1].canName);

			ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
			DirInfo named = list.value[1];
			named.canName = "Eve";
			assertEquals(0, directory.assignCANNames(new DirInfo[] { named }, true, errors));
			// The name "Eve" is padded with NULs to fill the eight-byte field.
			assertArrayEquals("Eve\0\0\0\0\0".getBytes(), Arrays.copyOfRange(pbx.getRecord(GROUP_A), 8, 16));
			// 809 is outside the group's two numbers, so the assignment returns -1 with 8011.
			named.name = "809";
			assertEquals(-1, directory.assignCANNames(new DirInfo[] { named }, true, errors));
			assertEquals(8011, errors.value[0].code);

			// Filtered to group A and number 801, only the renamed entry comes back.
			assertEquals(0, directory.listCANNamesWith("801", false, new String[] { "A" }, true, list, new ErrorInfoHolder()));
			assertEquals(1, list.value.length);
			assertEquals("Eve", list.value[0].canName);
			// The range 800 to 800 gives only 800, still named Alice.
			assertEquals(0, directory.listCANNamesWithin("800", "800", false, new String[0], true, list, new ErrorInfoHolder()));
			assertEquals("Alice", list.value[0].canName);
		} finally {
			root.shutdown();
		}
	}

	/**
	 * The system MO takes the directory's lock when it stores the reserved numbers and keeps it:
	 * a servant call from another thread (the ORB's) waits until the watchdog frees it.
	 */
	@Test
	@Timeout(60)
	void watchdogFreesLockHeldTooLong() throws Exception {
		BPRoot root = connect();
		try {
			DirectoryMO mo = root.getDirectoryMo();
			// The directory is already locked straight after connect, before any servant call.
			assertTrue(mo.isLocked());
			long start = System.currentTimeMillis();
			// Starts at -2, so a thread that never writes its result cannot pass the check for 0.
			int[] result = { -2 };
			Thread other = new Thread(() -> result[0] = assign(new DirectoryImpl(mo, true), number("", "201", "", false)).length);
			other.start();
			// join has no timeout of its own; the class's 60-second Timeout ends the test if the
			// lock is never freed.
			other.join();
			assertEquals(0, result[0]);
			// The assignment finishes only after more than five seconds, once the watchdog has
			// freed the lock; the number is then stored.
			assertTrue(System.currentTimeMillis() - start > 5000);
			assertFalse(mo.isLocked());
			assertTrue(mo.hasDirectory("201"));
		} finally {
			root.shutdown();
		}
	}
}

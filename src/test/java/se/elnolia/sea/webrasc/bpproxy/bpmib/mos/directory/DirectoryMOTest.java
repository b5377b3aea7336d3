/*
 * Checks DirectoryMO's number plan through its public calls. Before each test one lock is taken
 * and three entries are stored under it; after the test the lock is released and the directory
 * shut down. checkRename does most of the work: with a null source it checks a new number, with a
 * source it checks a rename, or a deletion when the target is empty. It returns null when the
 * change is allowed and an ErrorInfo otherwise, which assertCheck compares. The other tests cover
 * loadDirectory taking entries out, waiters on the lock, and sortNames.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.e.CommandException;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * The number plan's rules (DirectoryMO over its digit trie, DirectoryEntry) and the ErrorInfo
 * codes its check gives, on numbers 12, the series 3-- and 45; its lock's queue of waiters.
 */
class DirectoryMOTest {
	private final DirectoryMO directory = new DirectoryMO();
	private final DirectoryInfo series = new DirectoryInfoDummy("3--", "");
	/**
	 * The lock is held for the whole test, every store and check passes it, and end releases it.
	 */
	private DirLock lock;

	@BeforeEach
	void plan() throws Exception {
		lock = directory.acquireLock();
		directory.storeDirectory(lock, "12", new DirectoryInfoDummy("12", ""));
		directory.storeDirectory(lock, "3--", series);
		directory.storeDirectory(lock, "45", new DirectoryInfoDummy("45", ""));
	}

	@AfterEach
	void end() throws Exception {
		directory.releaseLock(lock);
		directory.shutdown();
	}

	/**
	 * Fails unless checkRename returns an error with this code. The details are compared only when
	 * they are given, so null skips them. The source and target label each assertion.
	 */
	private void assertCheck(int code, String[] details, String source, String target) {
		ErrorInfo error = directory.checkRename(lock, source, target);
		assertNotNull(error, source + " to " + target);
		assertEquals(code, error.code, source + " to " + target);
		if (details != null) {
			assertArrayEquals(details, error.details, source + " to " + target);
		}
	}

	@Test
	void newNumbers() throws Exception {
		// Traced codes: 123 starts with the stored 12 (8028), 1 is a prefix of 12 (8025), 12
		// repeats it (8029), 35 falls inside 3-- (8027), 3 is that series' prefix (8025), and 4-
		// is a series that would cover 45 (8026). The details name the entry in the way.
		assertCheck(8028, new String[] { "12" }, null, "123");
		assertCheck(8025, new String[] { "12" }, null, "1");
		assertCheck(8029, new String[] { "12" }, null, "12");
		assertCheck(8027, new String[] { "3--" }, null, "35");
		assertCheck(8025, new String[] { "3--" }, null, "3");
		assertCheck(8026, new String[] { "45" }, null, "4-");
		// Letters, a leading dash, a dash before a digit, five digits and a blank all give 8076
		// with no details.
		for (String bad : new String[] { "12a", "-1", "1-2", "12345", " " }) {
			assertCheck(8076, null, null, bad);
		}
		// 13 is allowed because neither 12 nor 13 is a prefix of the other.
		assertNull(directory.checkRename(lock, null, "13"));
		// The characters *, # and the capitals C and D are accepted in a number, unlike the letter
		// a in 12a.
		assertNull(directory.checkRename(lock, null, "*#CD"));
		assertFalse(directory.hasDirectory("13"), "the check leaves nothing stored");
	}

	@Test
	void renamesAndDeletions() throws Exception {
		// With a source: 99 is unknown (8020), 355 lies inside the series and is named in the
		// details (8022), and 9x is malformed (8021). An empty target checks a deletion (8016,
		// 8017), and a target equal to the source checks a rename to itself (8018, 8019).
		assertCheck(8020, null, "99", "98");
		assertCheck(8022, new String[] { "355" }, "355", "98");
		assertCheck(8021, null, "9x", "98");
		assertCheck(8016, null, "99", "");
		assertCheck(8017, null, "9x", "");
		assertCheck(8018, null, "99", "99");
		assertCheck(8019, null, "9x", "9x");
		// Renaming 12 to itself is allowed, although adding 12 anew gives 8029.
		assertNull(directory.checkRename(lock, "12", "12"));
		assertNull(directory.checkRename(lock, "12", "123"), "the number is out of the way while its rename is checked");
		assertTrue(directory.hasDirectory("12"));
		// Deleting 12 is allowed while its entry is not enabled; after enableDirectoryEntry the
		// same check gives 8106.
		assertNull(directory.checkRename(lock, "12", ""));
		directory.enableDirectoryEntry("12");
		assertCheck(8106, new String[] { "12" }, "12", "");
		// A DirLock other than the one held is refused with 8023.
		assertEquals(8023, directory.checkRename(new DirLock(), "12", "13").code);
	}

	@Test
	void loadTakesOut() throws Exception {
		assertSame(series, directory.findDirectoryInfo("355"), "a number inside a series");
		// findDirectoryInfo resolves 355 to its series, but loadDirectory refuses a number inside
		// a series with code 11. Loading the series by its own name returns it and takes it out of
		// the plan, so a second load throws 5 and 35 becomes free.
		CommandException inSeries = assertThrows(CommandException.class, () -> directory.loadDirectory(lock, "355"));
		assertEquals(11, inSeries.getCode());
		assertSame(series, directory.loadDirectory(lock, "3--"));
		assertFalse(directory.hasDirectory("355"));
		assertEquals(5, assertThrows(CommandException.class, () -> directory.loadDirectory(lock, "3--")).getCode());
		assertNull(directory.checkRename(lock, null, "35"), "free once the series is out");
		// A lock that is not the held one makes loadDirectory throw code 10.
		assertEquals(10, assertThrows(CommandException.class, () -> directory.loadDirectory(new DirLock(), "12")).getCode());
	}

	@Test
	void aWaiterWokenWhileTheLockIsHeldWaitsOn() throws Exception {
		// Both threads queue behind the lock this test holds. After the interrupt the first waiter
		// must keep waiting until the release below.
		Thread first = waiter(), second = waiter();
		second.interrupt(); // leaves the queue and wakes the others
		second.join(5000);
		first.join(500);
		assertTrue(first.isAlive(), "the first waiter takes no lock that is still held");
		directory.releaseLock(lock);
		first.join(5000);
		assertFalse(first.isAlive());
		// The lock is taken again so that end has a lock to release.
		lock = directory.acquireLock();
	}

	/** A thread that takes the lock and gives it back, started once it waits in the queue. */
	private Thread waiter() throws InterruptedException {
		Thread t = new Thread(() -> {
			try {
				directory.releaseLock(directory.acquireLock());
			} catch (CommandException e) {
			}
		});
		t.start();
		// Polling until the thread is WAITING makes sure it is parked in acquireLock before the
		// next waiter starts, which fixes the order of the queue.
		while (t.getState() != Thread.State.WAITING)
			Thread.sleep(10);
		return t;
	}

	@Test
	void sortNames() {
		// Shorter names come first: 4 has one character, then 30 and *1 with two, where 30 comes
		// before *1, then 201 with three.
		assertArrayEquals(new String[] { "4", "30", "*1", "201" }, DirectoryMO.sortNames(new String[] { "201", "*1", "30", "4" }));
	}
}

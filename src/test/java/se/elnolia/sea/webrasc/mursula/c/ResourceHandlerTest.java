package se.elnolia.sea.webrasc.mursula.c;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

class ResourceHandlerTest {

	private final List<SubTask> made = new ArrayList<SubTask>();

	private SubTask st(Task task, String file, SerialParameters sp) {
		SubTask st = new SubTask(100 + made.size(), task, file, sp);
		made.add(st);
		return st;
	}

	/** A port on 127.0.0.1 where nothing listens. */
	private static int freePort(boolean udp) throws Exception {
		if (udp)
			try (DatagramSocket s = new DatagramSocket(0)) {
				return s.getLocalPort();
			}
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static void waitFor(SubTask st, int... ends) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			for (int e : ends)
				if (st.getStatus() == e)
					return;
			assertTrue(System.currentTimeMillis() < end, "sub task " + st.getId() + " has status " + st.getStatus());
			Thread.sleep(50);
		}
	}

	/** The started sub tasks end before the next test. */
	@AfterEach
	void allEnd() throws Exception {
		for (SubTask st : made)
			if (st.getStatus() == SubTask.RUNNING)
				waitFor(st, SubTask.DONE, SubTask.FAILED);
	}

	/** Whether b waits for a, when a runs (on a new handler) as b is handed in. */
	private static boolean waits(SubTask a, SubTask b) throws Exception {
		ResourceHandler.getInstance().cancelTask(null);
		ResourceHandler rh = ResourceHandler.getInstance();
		synchronized (rh) {
			assertTrue(rh.submit(a));
			return !rh.submit(b);
		}
	}

	@Test
	@Timeout(120)
	void subTasksWaitForTheSameFileSerialPortAgentAndIpu() throws Exception {
		Task t = new Task(-1, null);
		String local = "127.0.0.1";
		int agent = freePort(false), agent2 = freePort(false), ipu = freePort(true), ipu2 = freePort(true);

		assertTrue(waits(st(t, "f", null), st(t, "f", null)));
		assertFalse(waits(st(t, "f", null), st(t, "g", null)));
		// serial ports, direct modem and V24 alike, by name
		assertTrue(waits(st(t, "f", new SerialParameters("COM31", "33333")),
				st(t, "g", new SerialParameters("COM31", "33333", "DT", "789"))));
		assertFalse(waits(st(t, "f", new SerialParameters("COM31", "33333")), st(t, "g", new SerialParameters("COM32", "33333"))));
		// the Remote Agent, V24 and modem alike, by host and port
		assertTrue(waits(st(t, "f", new SerialParameters("COM31", "33333", local, local, agent)),
				st(t, "g", new SerialParameters("COM32", "33333", "DT", "789", local, local, agent))));
		assertFalse(waits(st(t, "f", new SerialParameters("COM31", "33333", local, local, agent)),
				st(t, "g", new SerialParameters("COM31", "33333", local, local, agent2))));
		// the IPU by address and port
		assertTrue(waits(st(t, "f", new SerialParameters(local, ipu, "33333")), st(t, "g", new SerialParameters(local, ipu, "33333"))));
		assertFalse(waits(st(t, "f", new SerialParameters(local, ipu, "33333")), st(t, "g", new SerialParameters(local, ipu2, "33333"))));
		// links of different kinds do not meet
		assertFalse(waits(st(t, "f", new SerialParameters("COM31", "33333")), st(t, "g", new SerialParameters(local, ipu, "33333"))));
	}

	@Test
	@Timeout(60)
	void aReleasedSubTasksWaitersWaitForTheActiveOneTheFirstMeetsAndThenRun(@TempDir Path dir) throws Exception {
		StandInPbx pbx = new StandInPbx("password=33333", "mcp=0");
		try {
			System.setProperty("javacomm.COM35.port", String.valueOf(pbx.port("mcp")));
			String shared = TaskSchedulerTest.file(dir, "shared.txt", 1);
			Task t = new Task(-1, null);
			SubTask first = st(t, "first", new SerialParameters("COM34", "33333")); // no such port: ends at once
			SubTask other = st(t, shared, new SerialParameters("COM35", "33333")); // runs for seconds
			SubTask waiter = st(t, shared, new SerialParameters("COM34", "33333"));
			SubTask next = st(t, "next", new SerialParameters("COM34", "33333")); // waits behind the waiter
			ResourceHandler.getInstance().cancelTask(null);
			ResourceHandler rh = ResourceHandler.getInstance();
			synchronized (rh) {
				assertTrue(rh.submit(first));
				assertTrue(rh.submit(other));
				assertFalse(rh.submit(waiter)); // waits for the port of the first
				assertFalse(rh.submit(next));
			}
			waitFor(first, SubTask.FAILED);
			// released, the first hands its waiters on to the other, which has its file
			waitFor(other, SubTask.DONE);
			waitFor(waiter, SubTask.RUNNING, SubTask.DONE, SubTask.FAILED);
			waitFor(next, SubTask.RUNNING, SubTask.DONE, SubTask.FAILED); // not left under the released one
			assertEquals(SubTask.FAILED, first.getStatus(), "the released sub task is not run again");
		} finally {
			pbx.close();
		}
	}

	@Test
	@Timeout(60)
	void cancelTaskTakesTheTasksWaitingSubTasksOutOfTheQueues(@TempDir Path dir) throws Exception {
		String f = TaskSchedulerTest.file(dir, "f.txt", 1);
		Task t1 = new Task(-1, null), t2 = new Task(-1, null);
		SubTask a = st(t1, f, null), b = st(t2, f, null), c = st(t1, f, null);
		ResourceHandler.getInstance().cancelTask(null);
		ResourceHandler rh = ResourceHandler.getInstance();
		synchronized (rh) {
			assertTrue(rh.submit(a));
			assertFalse(rh.submit(b));
			assertFalse(rh.submit(c));
			rh.cancelTask(t2);
		}
		waitFor(c, SubTask.DONE);
		Thread.sleep(200);
		assertEquals(SubTask.WAITING, b.getStatus());
		assertEquals(SubTask.DONE, a.getStatus());
	}
}

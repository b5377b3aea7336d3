/*
 * Runs type 3 connections through a Remote Agent in a child JVM, started once for the whole class
 * with RemoteAgentUser's main on a free port and COM3 pointed at the pbx's modem port. The pbx,
 * the agent process and the captured agent output are static and shared by all tests, which run in
 * @Order. Each connection takes the next modem line in the pbx's journal, so the line numbers 1 to
 * 4 and the LANSERVER TERMINATED count build up from one test to the next. A test connects through
 * dial, echoes and releases, then waits for the modem's hang-up and the agent's output.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;

/**
 * Connection type 3: the modem at the Remote Agent. The agent window (V24Frame.main, in its own
 * JVM under the test's display) on a free port, the stand-in PBX's modem on its COM3.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModemAgentTest {

	static StandInPbx pbx;
	static Process agent;
	static int port;
	/**
	 * Guarded by its own monitor: the reader thread appends under the lock, and the tests count or
	 * print under it too.
	 */
	static final List<String> output = new ArrayList<String>();

	@BeforeAll
	static void startAgent() throws Exception {
		pbx = new StandInPbx("password=33333", "modem=0");
		port = SWUGServerTest.freePort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		agent = new ProcessBuilder(java, "-Djavacomm.COM3.port=" + pbx.port("modem"), "-cp", System.getProperty("java.class.path"),
				RemoteAgentUser.class.getName(), String.valueOf(port)).redirectErrorStream(true).start();
		// The daemon reader drains the agent's merged output until the stream ends, so the agent
		// does not block on a full pipe and its lines can be awaited.
		Thread reader = new Thread(() -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(agent.getInputStream()))) {
				String line;
				while ((line = r.readLine()) != null)
					synchronized (output) {
						output.add(line);
					}
			} catch (Exception e) {
				// agent ended
			}
		});
		reader.setDaemon(true);
		reader.start();
		// Tests start only after the agent prints AGENT STARTED, within 30 s.
		assertTrue(await(() -> countOutput("AGENT STARTED") > 0), output.toString());
	}

	@AfterAll
	static void stop() {
		// The agent is killed first, then its collected output is printed with an AGENT> prefix.
		agent.destroyForcibly();
		synchronized (output) {
			output.forEach(l -> System.out.println("AGENT> " + l));
		}
		pbx.close();
	}

	static long countOutput(String text) {
		synchronized (output) {
			return output.stream().filter(l -> l.contains(text)).count();
		}
	}

	static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return done.getAsBoolean();
	}

	static boolean noted(String text) {
		return pbx.journal().stream().anyMatch(l -> l.contains(text));
	}

	static SerialParameters dial(String number, int modemType) {
		// The seven-argument form adds two loopback addresses and the agent's port after COM3, the
		// password, "DT" and the number.
		SerialParameters p = new SerialParameters("COM3", "33333", "DT", number, "127.0.0.1", "127.0.0.1", port);
		p.setModemConnectionType(modemType);
		return p;
	}

	/** Echoes on a channel, releases; the agent hangs its modem up and takes the next client. */
	static void useAndRelease(Connection connection, int line) throws Exception {
		ConnectionTest.roundTrip(connection, "HELLO BY THE AGENT'S MODEM");
		connection.release();
		assertTrue(await(() -> noted("modem line " + line + ": hung up")), pbx.journal().toString());
		// The n-th released connection must have produced at least n LANSERVER TERMINATED lines,
		// so the count is compared with the line number.
		assertTrue(await(() -> countOutput("LANSERVER TERMINATED") >= line), output.toString());
	}

	@Test
	@Order(1)
	@Timeout(90)
	void normalDialThroughTheAgent() throws Exception {
		ProgressRecorder progress = new ProgressRecorder();
		Connection connection = new Connection(dial("1234", Modem.MODEM_NORMAL), progress);
		assertTrue(progress.statuses.contains("0=1"), progress.statuses.toString());
		assertTrue(noted("modem line 1: dial 1234: connected to the modem line"));
		useAndRelease(connection, 1);
	}

	@Test
	@Order(2)
	@Timeout(120)
	void callbackThroughTheAgent() throws Exception {
		Connection connection = new Connection(dial(ModemTest.CALLBACK, Modem.MODEM_CALLBACK), new ProgressRecorder());
		assertTrue(noted("modem line 2: callback answered"));
		assertTrue(noted("modem line 2: password accepted"));
		useAndRelease(connection, 2);
	}

	@Test
	@Order(3)
	@Timeout(120)
	void manualFirstStepContinueAndBreakThroughTheAgent() throws Exception {
		ModemTest.User user = new ModemTest.User();
		FutureTask<Connection> dialling = ModemTest.inBackground(() -> new Connection(dial("", Modem.MODEM_MANUAL), user));
		// the agent's modem is on hook: the user dials by hand, then continues
		assertTrue(await(() -> noted("modem line 3: ATH0")));
		user.answer(1, "CONTINUE");
		useAndRelease(dialling.get(), 3);

		ModemTest.User breaking = new ModemTest.User();
		FutureTask<Connection> broken = ModemTest.inBackground(() -> new Connection(dial("", Modem.MODEM_MANUAL), breaking));
		assertTrue(await(() -> noted("modem line 4: ATH0")));
		breaking.answer(1, "CANCEL");
		ExecutionException ex = assertThrows(ExecutionException.class, broken::get);
		assertEquals(10992, ((ConnectionException) ex.getCause()).getMessageID());
		assertTrue(await(() -> countOutput("Server Request: Break Connection") == 1), output.toString());
		assertFalse(noted("modem line 4: dial"));
	}
}

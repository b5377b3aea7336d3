package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.dect.DECTConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.dect.DECTConnectionTest;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

/**
 * The Remote Agent window (V24Frame.main, in its own JVM under the test's display) on a free
 * port, its serial side on the stand-in PBX: COM1 on the MCP link, COM2 on the SWUG terminal, COM3
 * on the DECT controller (which sends the first block of each message once with a wrong check).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class V24FrameTest {

	/**
	 * Shared by all four tests: set once in startAgent and released in stop.
	 */
	static StandInPbx pbx;
	static Process agent;
	static int port;
	static final List<String> output = new ArrayList<String>();

	@BeforeAll
	static void startAgent() throws Exception {
		pbx = new StandInPbx("password=33333", "mcp=0", "swug=0", "dect=0", "dectbad=1");
		port = SWUGServerTest.freePort();
		// The child uses the same java executable and class path as the test run, so it loads the
		// same classes.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Merging stderr into stdout lets the reader thread catch the agent's stack traces along
		// with its printed lines.
		agent = new ProcessBuilder(java, "-Djavacomm.COM1.port=" + pbx.port("mcp"), "-Djavacomm.COM2.port=" + pbx.port("swug"),
				"-Djavacomm.COM3.port=" + pbx.port("dect"),
				"-cp", System.getProperty("java.class.path"), RemoteAgentUser.class.getName(), String.valueOf(port))
				.redirectErrorStream(true).start();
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
		// Daemon, so a reader still blocked on the child's output cannot keep the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Waits up to 30 seconds for the line RemoteAgentUser prints once V24Frame.main has
		// returned; the tests connect only after it.
		assertTrue(awaitOutput("AGENT STARTED", 1), output.toString());
	}

	@AfterAll
	static void stop() {
		// destroyForcibly has no effect when test 4 has already ended the process; the collected
		// lines are then echoed with an AGENT> prefix.
		agent.destroyForcibly();
		synchronized (output) {
			output.forEach(l -> System.out.println("AGENT> " + l));
		}
		pbx.close();
	}

	/**
	 * Counts matching lines, not occurrences: a line holding the text twice counts once.
	 */
	static long countOutput(String text) {
		synchronized (output) {
			return output.stream().filter(l -> l.contains(text)).count();
		}
	}

	/**
	 * Polls every 50 ms for at most 30 seconds and returns whether count lines were reached, which
	 * callers assert.
	 */
	static boolean awaitOutput(String text, long count) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (countOutput(text) < count && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return countOutput(text) >= count;
	}

	/** Waits until the agent is done with its n-th client and takes the next one. */
	static void awaitAgentFree(int n) throws InterruptedException {
		// n is cumulative over the earlier tests. For example, test 1 makes clients 1 (refused
		// login) and 2, so test 2's SWUG session is client 3.
		assertTrue(awaitOutput("LANSERVER TERMINATED", n), output.toString());
	}

	@Test
	@Order(1)
	@Timeout(90)
	void agentV24WrongPasswordThenLoginChannelAndRelease() throws Exception {
		// A wrong password makes the Connection constructor throw, yet the agent still ends this
		// client with one LANSERVER TERMINATED line.
		ConnectionException ex = assertThrows(ConnectionException.class, () -> new Connection(
				new SerialParameters("COM1", "12345", "127.0.0.1", "127.0.0.1", port), new ProgressRecorder()));
		assertEquals(ConnectionException.INVALID_PASSWORD, ex.getMessageID());
		awaitAgentFree(1);

		ProgressRecorder progress = new ProgressRecorder();
		Connection connection = new Connection(new SerialParameters("COM1", "33333", "127.0.0.1", "127.0.0.1", port), progress);
		// ProgressRecorder stores setStatus(index, status) as index=status, so this looks for a
		// setStatus(0, 1) call.
		assertTrue(progress.statuses.contains("0=1"), progress.statuses.toString());
		ConnectionTest.roundTrip(connection, "HELLO THROUGH THE AGENT");
		connection.release();
		assertTrue(pbx.journal().contains("mcp line 2: channel 0 released, session closed"));
		awaitAgentFree(2);
	}

	@Test
	@Order(2)
	@Timeout(180)
	void swugThroughTheAgent(@TempDir Path dir) throws Exception {
		// Reuses SWUGServerTest's screens and 23-block upload unchanged, now routed through the
		// agent instead of SWUGServer.main.
		SWUG swug = new SWUG(new SerialParameters("COM2", "33333", "127.0.0.1", "127.0.0.1", port), SWUGServerTest.TIMEOUT);
		SWUGServerTest.commandsAndUpload(swug, dir);
		// The agent passes the disconnect on to the terminal as 'e'.
		swug.disconnect();
		awaitAgentFree(3);
		assertTrue(pbx.journal().contains("swug line 1: session closed by the client"), pbx.journal().toString());
	}

	@Test
	@Order(3)
	@Timeout(120)
	void dectThroughTheAgentThenTheAgentFreesThePortForTheNext() throws Exception {
		SerialParameters parameters = new SerialParameters("COM3", "33333", "127.0.0.1", "127.0.0.1", port);
		DECTConnection dect = new DECTConnection(parameters, null);
		DECTConnectionTest.echoes(dect, pbx);
		// Exactly four such resend lines are expected for the messages this test sent with
		// dectbad=1.
		assertEquals(4, pbx.journal().stream().filter(l -> l.contains("dect line 1: data block 1 refused, sent again")).count());
		DECTConnectionTest.event(dect);
		dect.release();
		awaitAgentFree(4);
		assertTrue(DECTConnectionTest.journalShows(pbx, "dect line 1: closed"), pbx.journal().toString());

		dect = new DECTConnection(parameters, null);
		DECTMessage sent = DECTConnectionTest.message(50);
		dect.send(sent);
		assertArrayEquals(sent.getData(), dect.receive(20000).getData());
		dect.release();
		awaitAgentFree(5);
		assertTrue(DECTConnectionTest.journalShows(pbx, "dect line 2: closed"), pbx.journal().toString());
	}

	@Test
	@Order(4)
	@Timeout(60)
	void exitAsksQuitDialogAndEnds() throws Exception {
		// The child's stdin: the exit line ends RemoteAgentUser's read loop, after which it
		// presses Exit and answers the QuitDialog with Yes.
		OutputStream in = agent.getOutputStream();
		in.write("exit\n".getBytes());
		in.flush();
		assertTrue(agent.waitFor(30, TimeUnit.SECONDS));
		assertTrue(awaitOutput("QUIT DIALOG: Quit: Do you really want to quit?", 1), output.toString());
		// Exit value 0, rather than the 3 that RemoteAgentUser returns when it is still alive ten
		// seconds after Yes, shows that answering Yes ended the JVM.
		assertEquals(0, agent.exitValue(), output.toString());
	}
}

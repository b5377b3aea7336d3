/*
 * Drives DECTConnection and DECTDataLinkLayer against a StandInPbx, whose journal lines are the
 * evidence of what crossed the link. Each test starts the pbx with its own arguments through
 * startPbx, which also points COM3 at the pbx's dect port. A test then either opens a
 * DECTConnection and works through send and receive, or builds a bare data link with link(), feeds
 * it raw bytes by put and reads what it delivers from the received queue. The static helpers
 * echoes, event and message take the connection and pbx as arguments, so the serial test and the
 * IPU test run the same checks. stop tears down whatever a test left in the fields.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

/**
 * DECT messages to the stand-in PBX's DECT controller: on a serial line (COM3, type 2) and over the
 * IPU (type 5).
 */
public class DECTConnectionTest {

	/**
	 * Set by startPbx or link, and left null by tests that never open them; stop checks each one
	 * for null.
	 */
	private StandInPbx pbx;
	private DECTConnection connection;
	private DECTDataLinkLayer link;
	/** What the data link delivers to its receiver. */
	private final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

	StandInPbx startPbx(String... args) throws Exception {
		pbx = new StandInPbx(args);
		// The property ties COM3 to this pbx's dect port, so it must be set before any connection
		// on COM3 opens, and each startPbx call overwrites it with the new pbx's port.
		System.setProperty("javacomm.COM3.port", String.valueOf(pbx.port("dect")));
		return pbx;
	}

	@AfterEach
	void stop() throws Exception {
		// A test that has already released its connection sets the field to null, so this does not
		// release it a second time; the pbx is closed only after the threads that use it are
		// stopped.
		if (connection != null) {
			connection.release();
			connection.stopAllThreads();
		}
		if (link != null)
			link.stopAllThreads();
		if (pbx != null)
			pbx.close();
	}

	/** A data link on COM3 to the stand-in's controller, its receiver queuing into received. */
	void link() throws Exception {
		startPbx("dect=0");
		// The receiver queues messages and ConnectionExceptions alike into received and always
		// reports itself ready, so a test reads deliveries in arrival order with poll and casts
		// them.
		link = new DECTDataLinkLayer(new SerialParameters("COM3", "33333"), new DECTMessageReceiver() {
			public void put(DECTMessage msg) { received.add(msg); }
			public void put(ConnectionException ex) { received.add(ex); }
			public boolean isReadyForCommunication() { return true; }
		}, null);
	}

	static byte[] frame(int... bytes) {
		// Each int is cast to byte, keeping its low 8 bits, so bytes can be written unsigned: 0xFC
		// becomes byte -4.
		byte[] f = new byte[bytes.length];
		for (int i = 0; i < f.length; i++)
			f[i] = (byte) bytes[i];
		return f;
	}

	/** Waits up to 20 s for a journal line that contains text; true if it came. */
	public static boolean journalShows(StandInPbx pbx, String text) throws InterruptedException {
		return journalCount(pbx, text, 1) > 0;
	}

	/** Waits up to 20 s for n journal lines that contain text; how many there are then. */
	static long journalCount(StandInPbx pbx, String text, int n) throws InterruptedException {
		// Polls every 50 ms until at least n lines match or 20 s pass; the count is then taken
		// again, so it can exceed n, and callers that assert an exact count rely on no further
		// lines arriving.
		long end = System.currentTimeMillis() + 20000;
		while (pbx.journal().stream().filter(l -> l.contains(text)).count() < n && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return pbx.journal().stream().filter(l -> l.contains(text)).count();
	}

	/** A message of n bytes that is no event request: 3C 01 02 ... */
	public static DECTMessage message(int n) {
		byte[] data = new byte[n];
		for (int i = 0; i < n; i++)
			data[i] = (byte) (i == 0 ? DECTMessage.COMPRIM_TAM : i * 7);
		return new DECTMessage(data);
	}

	/** Sends messages of 1, 23, 50 and 760 bytes and checks each comes back whole. */
	public static void echoes(DECTConnection connection, StandInPbx pbx) throws Exception {
		for (int n : new int[] { 1, 23, 50, 760 }) {
			DECTMessage sent = message(n);
			connection.send(sent);
			DECTMessage back = connection.receive(20000);
			assertNotNull(back, "echo of " + n + " bytes");
			assertArrayEquals(sent.getData(), back.getData());
			// Blocks of 23 bytes, rounded up: 1 and 23 bytes give 1 block, 50 gives (50+22)/23 =
			// 3, and 760 gives 782/23 = 34; the journal line must name the same count.
			int blocks = (n + 22) / 23;
			assertTrue(journalShows(pbx, ": message of " + n + " bytes in " + blocks + " blocks received"), pbx.journal().toString());
		}
	}

	/** Asks the controller for an event: it lands in the event list, not in receive. */
	public static void event(DECTConnection connection) throws Exception {
		connection.send(new DECTMessage(new byte[] { DECTMessage.COMPRIM_STAT, 0x01, 0x11, 0x22 }));
		// getEventList returns null while no event has come, so the loop keeps polling every 50 ms
		// for up to 20 s.
		DECTMessage[] events = null;
		long end = System.currentTimeMillis() + 20000;
		while (events == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			events = connection.getEventList();
		}
		assertNotNull(events);
		assertEquals(1, events.length);
		// The answer carries 0x40 where the request had 0x01 and keeps the two bytes after it.
		assertArrayEquals(new byte[] { DECTMessage.COMPRIM_STAT, 0x40, 0x11, 0x22 }, events[0].getData());
		// A 500 ms receive that returns null shows that the event did not also arrive as an
		// ordinary message.
		assertNull(connection.receive(500));
		assertNull(connection.getEventList(), "the list is emptied when read");
	}

	@Test
	@Timeout(120)
	void serialMessagesOf1_23_50_760BytesComeBackAndAnEventLandsInTheEventList() throws Exception {
		startPbx("dect=0");
		connection = new DECTConnection(new SerialParameters("COM3", "33333"), null);
		echoes(connection, pbx);
		event(connection);
		connection.release();
		connection.stopAllThreads();
		// Cleared so that stop does not release and stop it again; the journal must then show the
		// serial line closed.
		connection = null;
		assertTrue(journalShows(pbx, "dect line 1: closed"), "stopAllThreads frees the port");
	}

	@Test
	@Timeout(60)
	void serialBlockWithAWrongCheckIsRefusedAndSentAgain() throws Exception {
		// With dectbad=3 the journal must show data block 1 refused three times, while the 50-byte
		// message still comes back whole.
		startPbx("dect=0", "dectbad=3");
		connection = new DECTConnection(new SerialParameters("COM3", "33333"), null);
		DECTMessage sent = message(50);
		connection.send(sent);
		assertArrayEquals(sent.getData(), connection.receive(20000).getData());
		assertEquals(3, journalCount(pbx, "data block 1 refused, sent again", 3));
	}

	@Test
	@Timeout(60)
	void serialBlockRefusedFourTimesAbortsTheMessageWith10999() throws Exception {
		startPbx("dect=0", "dectbad=4");
		connection = new DECTConnection(new SerialParameters("COM3", "33333"), null);
		connection.send(message(50));
		// After four refusals the message is given up, and the failure reaches the caller as a
		// ConnectionException thrown from receive, not as a returned message.
		ConnectionException ex = assertThrows(ConnectionException.class, () -> connection.receive(20000));
		assertEquals(ConnectionException.INTERNAL_CONNECTION, ex.getMessageID());
		assertTrue(ex.getMessage().contains("3rd retry of DATA_BLOCK received with CRC error"), ex.getMessage());
		assertTrue(journalShows(pbx, "data block 1 refused 4 times, message given up"));
	}

	@Test
	@Timeout(60)
	void aMessageOverTheLimitOf760BytesIsRefusedWith10999AndTheLinkGoesOn() throws Exception {
		startPbx("dect=0");
		connection = new DECTConnection(new SerialParameters("COM3", "33333"), null);
		// 761 is one byte past the 760-byte maximum that echoes sends; the failure comes back
		// through receive, and a 23-byte message sent afterwards must still echo.
		connection.send(message(761));
		ConnectionException ex = assertThrows(ConnectionException.class, () -> connection.receive(20000));
		assertEquals(ConnectionException.INTERNAL_CONNECTION, ex.getMessageID());
		assertTrue(ex.getMessage().contains("Message buffer overflow"), ex.getMessage());
		DECTMessage sent = message(23);
		connection.send(sent);
		assertArrayEquals(sent.getData(), connection.receive(20000).getData());
	}

	@Test
	@Timeout(60)
	void aMessageSentWhileTheControllersMessageComesInGoesOutWhenThatEnds() throws Exception {
		link();
		// the controller's message 3C comes in: its start block ...
		link.put(frame(0x8D, 0xFC, 0x00, 0x00, 0x00, 0xB6, 0x26), 0, 7);
		DECTMessage sent = message(23);
		// The send runs on its own thread because it waits while the incoming message is
		// unfinished; the 500 ms sleep lets it reach that wait before the rest of the incoming
		// message is put.
		FutureTask<Object> sending = new FutureTask<Object>(() -> { link.send(sent); return null; });
		new Thread(sending).start();
		Thread.sleep(500);
		// ... its data block and end block, while the send waits for the link to be ready
		link.put(frame(0xAA, 0x01, 0x01, 0x3C, 0x59, 0xC5), 0, 6);
		link.put(frame(0x55, 0x01, 0x7E, 0x4C), 0, 4);
		// The incoming 0x3C message must be delivered first, then the send completes and its echo
		// follows; a ConnectionException in the queue would fail the cast.
		assertArrayEquals(new byte[] { 0x3C }, ((DECTMessage) received.poll(20, TimeUnit.SECONDS)).getData());
		sending.get(20, TimeUnit.SECONDS);
		assertArrayEquals(sent.getData(), ((DECTMessage) received.poll(20, TimeUnit.SECONDS)).getData());
	}

	@Test
	@Timeout(60)
	void aLateAckByteWhileReadyDoesNotHoldUpTheFramesAfterIt() throws Exception {
		link();
		link.put((byte) 0xC7); // an END ACK that comes late
		DECTMessage sent = message(23);
		// The send and the echo of its 23 bytes must both complete within the 20 s poll, despite
		// the stray byte put before them.
		link.send(sent);
		assertArrayEquals(sent.getData(), ((DECTMessage) received.poll(20, TimeUnit.SECONDS)).getData());
	}

	@Test
	void agentModemTypesOtherThanNormalAndCallbackAreRefusedWith10999() {
		// No pbx is started here, and stop's null checks make that harmless. Modem type 1, set on
		// the seven-argument parameters, makes the constructor itself throw INTERNAL_CONNECTION.
		SerialParameters parameters = new SerialParameters("COM3", "33333", "DT", "789", "127.0.0.1", "127.0.0.1", 1);
		parameters.setModemConnectionType(1);
		ConnectionException ex = assertThrows(ConnectionException.class, () -> new DECTConnection(parameters, null));
		assertEquals(ConnectionException.INTERNAL_CONNECTION, ex.getMessageID());
	}

	@Test
	@Timeout(120)
	void ipuMessagesComeBackThroughARefusedBlockAndAnEventLandsInTheEventList() throws Exception {
		startPbx("ipu=0", "dectbad=1");
		// The three-argument parameters take an address and the pbx's ipu port instead of a COM
		// name; the connect request with encryption is already in the journal when the constructor
		// returns.
		connection = new DECTConnection(new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"), null);
		assertTrue(pbx.journal().stream().anyMatch(l -> l.contains("connect request CSM, encryption on")));
		echoes(connection, pbx);
		// With dectbad=1 the journal must hold four refusals after the four echoed messages, each
		// of which still came back whole.
		assertEquals(4, journalCount(pbx, "data block 1 refused, sent again", 4));
		event(connection);
	}

	@Test
	@Timeout(90)
	void mainEchoTestAgainstTheStandIn() throws Exception {
		startPbx("ipu=0");
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Runs DECTConnection's main in a child JVM with this JVM's class path, giving it the
		// pbx's address and ipu port; stderr is merged into the output read here.
		Process main = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), DECTConnection.class.getName(),
				"127.0.0.1", String.valueOf(pbx.port("ipu"))).redirectErrorStream(true).start();
		List<String> output = new ArrayList<String>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(main.getInputStream()))) {
			String line;
			// Lines are read up to the first that starts with ECHO RESPONSE; that line and the one
			// after it are appended, so the last two entries are the verdict and the message. If
			// the output ends early, nulls are appended and the assertions fail, showing the
			// output.
			while ((line = r.readLine()) != null && !line.startsWith("ECHO RESPONSE"))
				output.add(line);
			output.add(line);
			output.add(r.readLine());
		} finally {
			// The child is killed in every case and waited for up to 10 s, so it does not outlive
			// the test.
			main.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
		// The check's verdict, then the message as HexUtils.bytesToString writes it.
		assertEquals("ECHO RESPONSE OK: DATA LENGTH = 6", output.get(output.size() - 2), output.toString());
		assertEquals("[ 4C 01 55 AA 00 FF ]", output.get(output.size() - 1));
	}
}

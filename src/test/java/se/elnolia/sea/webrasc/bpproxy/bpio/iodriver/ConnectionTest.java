/*
 * Opens Connection on a serial line and on the IPU against a StandInPbx and reads the pbx's
 * journal to confirm each step. startPbx runs before each test with a fixed password, an mcp port
 * and an ipu port, and points COM1 at the mcp port through a system property; stopPbx closes the
 * pbx. roundTrip is shared with the modem tests: it opens a channel, writes text and expects the
 * same text read back. count reads the journal at once, without waiting, and the one step checked
 * here that can lag, the IPU close, is polled for.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;

/**
 * Connections to the stand-in PBX: type 2 (direct V24 on COM1) and type 5 (the IPU over UDP).
 */
class ConnectionTest {

	private StandInPbx pbx;

	@BeforeEach
	void startPbx() throws Exception {
		pbx = new StandInPbx("password=33333", "mcp=0", "ipu=0");
		System.setProperty("javacomm.COM1.port", String.valueOf(pbx.port("mcp")));
	}

	@AfterEach
	void stopPbx() {
		pbx.close();
	}

	static void roundTrip(Connection connection, String text) throws Exception {
		Channel channel = connection.createChannel((byte) 0x3C, (byte) 0x10);
		// A channel number equal to CHANNEL_REQUEST means no channel was granted; the text goes
		// out as ASCII and must come back unchanged within 5 s.
		assertNotEquals(Channel.CHANNEL_REQUEST, channel.getChannelNum());
		channel.write(text.getBytes(StandardCharsets.US_ASCII));
		assertEquals(text, new String(channel.read(5000), StandardCharsets.US_ASCII));
	}

	long count(String text) {
		return pbx.journal().stream().filter(l -> l.contains(text)).count();
	}

	@Test
	@Timeout(60)
	void directV24LoginChannelReleaseMcpAndConnectAgain() throws Exception {
		Connection connection = new Connection(new SerialParameters("COM1", "33333"), new ProgressRecorder());
		assertTrue(connection.isConnectionOk());
		roundTrip(connection, "HELLO");

		// The serial port is handed over without being closed, and the MCP link made again on it.
		assertNotNull(connection.releaseMCP());
		// Released once here and once more by release at the end, for 2 in all.
		assertEquals(1, count("channel 0 released"));
		// The port is someone else's for a while. (Taken back at once, the released link's reader
		// may not yet have seen it end: DrvSerial.connectMCP sets connected again, :368, before
		// the old run loop tests it, :500, and that loop then reads the new link too.)
		Thread.sleep(500);
		connection.connectMCP();
		roundTrip(connection, "AGAIN");
		// Two password lines but only one connected line: the second login ran on the same line
		// without connecting it again.
		assertEquals(2, count("password accepted"));
		assertEquals(1, count("mcp line 1: connected"));

		connection.release();
		assertFalse(connection.isConnectionOk());
		assertEquals(2, count("channel 0 released"));
	}

	@Test
	@Timeout(60)
	void aChannelsDisconnectKeepsTheWritesOtherChannelsQueued() throws Exception {
		Connection connection = new Connection(new SerialParameters("COM1", "33333"), new ProgressRecorder());
		Channel staying = connection.createChannel((byte) 0x3C, (byte) 0x10);
		Channel leaving = connection.createChannel((byte) 0x3C, (byte) 0x10);
		// Five writes are queued on the staying channel before the other channel disconnects; all
		// five must then be read back in order.
		for (int i = 0; i < 5; i++)
			staying.write(("PART " + i).getBytes(StandardCharsets.US_ASCII));
		assertTrue(leaving.disconnect());
		for (int i = 0; i < 5; i++)
			assertEquals("PART " + i, new String(staying.read(5000), StandardCharsets.US_ASCII));
		connection.release();
	}

	@Test
	@Timeout(60)
	void directV24WrongPasswordIsRefusedWith10989AndFreesThePort() throws Exception {
		ConnectionException ex = assertThrows(ConnectionException.class,
				() -> new Connection(new SerialParameters("COM1", "12345"), new ProgressRecorder()));
		assertEquals(ConnectionException.INVALID_PASSWORD, ex.getMessageID());
		assertEquals(1, count("wrong password"));

		// The correct password on the same COM1 right afterwards must succeed, which needs the
		// refused attempt to have let go of the port.
		Connection connection = new Connection(new SerialParameters("COM1", "33333"), new ProgressRecorder());
		connection.release();
	}

	@Test
	@Timeout(60)
	void ipuLoginChannelAndRelease() throws Exception {
		Connection connection = new Connection(new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"), new ProgressRecorder());
		assertTrue(pbx.journal().stream().anyMatch(l -> l.contains("connect request MCP, encryption on")));
		roundTrip(connection, "HELLO OVER UDP");

		connection.release();
		// Release closes user channel 1 and channel 0, each logged exactly once.
		assertEquals(1, count("channel 1 released"));
		assertEquals(1, count("channel 0 released"));
		// The close line can come after release returns, so it is polled for up to 5 s.
		long end = System.currentTimeMillis() + 5000;
		while (count(": closed") == 0 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertEquals(1, count(": closed"), "the driver answers the IPU's close request");
	}

	@Test
	@Timeout(60)
	void ipuWrongPasswordIsRefusedWith10989() throws Exception {
		ConnectionException ex = assertThrows(ConnectionException.class,
				() -> new Connection(new SerialParameters("127.0.0.1", pbx.port("ipu"), "999"), new ProgressRecorder()));
		assertEquals(ConnectionException.INVALID_PASSWORD, ex.getMessageID());
		assertEquals(1, count("wrong password"));
	}

	@Test
	@Timeout(60)
	void withoutParametersItConnectsOnCom1WithTheDefaults() throws Exception {
		// A second pbx with an empty password and only an mcp port; COM1 is pointed at it instead
		// of at startPbx's pbx, and the connection made with null parameters must reach it. The
		// finally closes this pbx, and stopPbx still closes the first one.
		StandInPbx noPassword = new StandInPbx("password=", "mcp=0");
		try {
			System.setProperty("javacomm.COM1.port", String.valueOf(noPassword.port("mcp")));
			Connection connection = new Connection(null, new ProgressRecorder());
			roundTrip(connection, "DEFAULTS");
			connection.release();
			assertTrue(noPassword.journal().contains("mcp line 1: channel 0 released, session closed"));
		} finally {
			noPassword.close();
		}
	}
}

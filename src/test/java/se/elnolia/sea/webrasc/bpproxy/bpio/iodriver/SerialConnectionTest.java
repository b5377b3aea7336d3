/*
 * Opens COM2, which the javacomm property maps to a loopback socket the test accepts. It then
 * checks that a second open of COM2 and an open of COM8 fail with different message IDs, that
 * reset drops the far-end connection and dials again, and that an MCP frame written from the far
 * end arrives decoded in the first connection's buffer.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The MCP serial driver's port handling on COM2, with the test at the far end.
 */
class SerialConnectionTest {

	@Test
	@Timeout(30)
	void portInUseUnknownPortAndReopenAfterClose() throws Exception {
		try (ServerSocket farEnd = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
			System.setProperty("javacomm.COM2.port", String.valueOf(farEnd.getLocalPort()));
			// Without the accept timeout, a connection that never comes would hang until the
			// test's own 30-second limit.
			farEnd.setSoTimeout(5000);
			MCPBuffer buffer = new MCPBuffer();
			SerialConnection first = new SerialConnection(new SerialParameters("COM2", "pw"), buffer);
			first.openConnection();
			Socket bp = farEnd.accept();

			SerialConnection second = new SerialConnection(new SerialParameters("COM2", "pw"), new MCPBuffer());
			ConnectionException inUse = assertThrows(ConnectionException.class, second::openConnection);
			assertEquals(10996, inUse.getMessageID());

			SerialConnection unknown = new SerialConnection(new SerialParameters("COM8", "pw"), new MCPBuffer());
			assertEquals(10997, assertThrows(ConnectionException.class, unknown::openConnection).getMessageID());

			// reset closes the port and opens it again: a new connection to the far end.
			first.reset();
			// Closing the old socket and accepting again shows that reset opened a fresh TCP
			// connection; the frame below must come through that one.
			bp.close();
			bp = farEnd.accept();
			MCPMessage sent = new MCPMessage((byte) (MCPMessage.MCCODE_MCRESPONSE | 1), new byte[] { 0x40, 0x10, 0x07 });
			bp.getOutputStream().write(sent.getFrame());
			Object got = buffer.get(5000);
			assertTrue(got instanceof MCPMessage, String.valueOf(got));
			assertTrue(((MCPMessage) got).checksumOK);
			assertEquals(1, ((MCPMessage) got).getChannel());
			assertArrayEquals(new byte[] { 0x40, 0x10, 0x07 }, ((MCPMessage) got).getDataBlock());

			assertTrue(first.release());
			bp.close();
		}
	}
}

/*
 * Starts LANControl.main on a port and talks to it over loopback sockets. The server answers
 * START_AGENT with that byte and its port, then closes the client. A client that leaves without a
 * command is dropped and the next one is accepted, while DISCONNECT_AGENT closes the client, stops
 * the server and frees the port.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class LANControlTest {

	static Socket connect(int port) throws Exception {
		// Retries refused connects every 50 ms for up to 5 s, since main may return before the
		// server is listening.
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			try {
				return new Socket(InetAddress.getLoopbackAddress(), port);
			} catch (java.net.ConnectException e) {
				if (System.currentTimeMillis() > end)
					throw e;
				Thread.sleep(50);
			}
		}
	}

	@Test
	@Timeout(20)
	void mainAnswersAStartRequestWithItsPortAndStopsOnDisconnect() throws Exception {
		int port;
		// Binds a free loopback port and closes it at once, so its number can be handed to
		// LANControl.
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		LANControl.main(new String[] { String.valueOf(port) });

		try (Socket s = connect(port)) {
			s.getOutputStream().write(LANControl.START_AGENT);
			DataInputStream in = new DataInputStream(s.getInputStream());
			assertEquals(LANControl.START_AGENT, in.readByte());
			assertEquals(port, in.readInt());
			assertEquals(-1, in.read());
		}

		// The server takes the next client; DISCONNECT_AGENT ends it and frees the port.
		try (Socket s = connect(port)) {
			s.getOutputStream().write(LANControl.DISCONNECT_AGENT);
			assertEquals(-1, s.getInputStream().read());
		}
		Thread.sleep(200);
		// After 200 ms nothing listens on the port any more, so a new connect is refused.
		assertThrows(java.net.ConnectException.class, () -> new Socket(InetAddress.getLoopbackAddress(), port).close());
	}

	@Test
	@Timeout(20)
	void aClientThatLeavesWithoutACommandDoesNotStopTheServer() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		LANControl.main(new String[] { String.valueOf(port) });
		connect(port).close();
		try (Socket s = connect(port)) {
			s.setSoTimeout(5000);
			s.getOutputStream().write(LANControl.START_AGENT);
			assertEquals(LANControl.START_AGENT, new DataInputStream(s.getInputStream()).readByte());
		}
		try (Socket s = connect(port)) { // ends it
			s.getOutputStream().write(LANControl.DISCONNECT_AGENT);
			s.getInputStream().read();
		}
	}
}

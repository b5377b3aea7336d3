package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The SWUG serial driver on COM1, with the test at the far end of the port's TCP connection.
 */
class Serial_SWUGTest {

	@Test
	@Timeout(20)
	void bytesWrittenToCom1ArriveAndTheReplyComesBack() throws Exception {
		try (ServerSocket farEnd = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("javacomm.COM1.port", String.valueOf(farEnd.getLocalPort()));
			farEnd.setSoTimeout(5000);
			Serial_SWUG swug = new Serial_SWUG(new SerialParameters("COM1", "pw"));
			try (Socket bp = farEnd.accept()) {
				// Each write waits for the output-empty event of the one before.
				swug.write("sss\r".getBytes("US-ASCII"));
				swug.write("help\r".getBytes("US-ASCII"));
				swug.write("list\r".getBytes("US-ASCII"));
				InputStream in = bp.getInputStream();
				byte[] got = new byte[14];
				int n = 0;
				while (n < got.length)
					n += in.read(got, n, got.length - n);
				assertEquals("sss\rhelp\rlist\r", new String(got, "US-ASCII"));

				bp.getOutputStream().write("SWUG READY\r\n>".getBytes("US-ASCII"));
				assertEquals("SWUG READY\r\n>", swug.getMessage(300));
			} finally {
				swug.release();
			}
		}
	}
}

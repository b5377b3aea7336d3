package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import pbx.StandInPbx;

/**
 * A SWUG session through the standalone SWUG agent (SWUGServer.main) to the stand-in PBX's SWUG
 * terminal on COM2.
 */
class SWUGServerTest {

	static final int TIMEOUT = 4000;

	static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return probe.getLocalPort();
		}
	}

	/**
	 * Menu and status screens, then the upload of a made file of 23 blocks (more than the 21 that
	 * SWUG queues before it pauses, so its progress shows), which the status screen then names.
	 */
	static void commandsAndUpload(SWUG swug, Path dir) throws Exception {
		assertTrue(swug.sendSWUG("", TIMEOUT).contains("U  UPLOAD A FILE"));
		swug.sendSWUG("S", TIMEOUT);
		assertTrue(swug.sendSWUG("\r", TIMEOUT).contains("LAST UPLOAD: NONE"));
		swug.sendSWUG("U", TIMEOUT);
		assertTrue(swug.sendSWUG("\r", TIMEOUT).contains("START SENDING A FILE"));

		byte[] content = new byte[SWUG.BLOCK_SIZE_FIRST + 21 * SWUG.BLOCK_SIZE + 1];
		new Random(5).nextBytes(content);
		File file = dir.resolve("upgrade.bin").toFile();
		Files.write(file.toPath(), content);
		CRC32 crc = new CRC32();
		crc.update(content);
		String received = content.length + " BYTES, CRC32 " + String.format("%08x", crc.getValue());

		assertEquals("", swug.sendFileSWUG(file.getPath(), TIMEOUT));
		String screen = swug.sendSWUG("upgrading", TIMEOUT);
		assertTrue(screen.contains("Bytes sent: "), screen);
		long end = System.currentTimeMillis() + 90000;
		while (!screen.contains("UPLOADING SUCCESSFULLY COMPLETED") && System.currentTimeMillis() < end)
			screen = swug.sendSWUG("upgrading", TIMEOUT);
		assertTrue(screen.contains("UPLOADING SUCCESSFULLY COMPLETED\r\n" + received), screen);

		// The read requests that the polls queued may be answered (empty) before the screen comes.
		swug.sendSWUG("S", TIMEOUT);
		screen = swug.sendSWUG("\r", TIMEOUT);
		for (int i = 0; i < 10 && !screen.contains("LAST UPLOAD: "); i++)
			screen = swug.read(TIMEOUT);
		assertTrue(screen.contains("LAST UPLOAD: " + received), screen);
	}

	@Test
	@Timeout(180)
	void sessionThroughSwugServerMain(@TempDir Path dir) throws Exception {
		StandInPbx pbx = new StandInPbx("password=33333", "swug=0");
		try {
			System.setProperty("javacomm.COM2.port", String.valueOf(pbx.port("swug")));
			int port = freePort();
			SWUGServer.main(new String[] { String.valueOf(port) });

			SWUG swug = new SWUG(new SerialParameters("COM2", "33333", "127.0.0.1", "127.0.0.1", port), TIMEOUT);
			assertTrue(pbx.journal().contains("swug line 1: password accepted"));
			commandsAndUpload(swug, dir);

			swug.release();
			swug.disconnect();
			long end = System.currentTimeMillis() + 5000;
			while (!pbx.journal().contains("swug line 1: closed") && System.currentTimeMillis() < end)
				Thread.sleep(50);
			assertTrue(pbx.journal().contains("swug line 1: closed"), pbx.journal().toString());
		} finally {
			pbx.close();
		}
	}

	/** Uploading an empty file ends the upload at once: the session takes commands again. */
	@Test
	@Timeout(60)
	void emptyFileUpload(@TempDir Path dir) throws Exception {
		StandInPbx pbx = new StandInPbx("password=33333", "swug=0");
		try {
			System.setProperty("javacomm.COM3.port", String.valueOf(pbx.port("swug")));
			int port = freePort();
			SWUGServer.main(new String[] { String.valueOf(port) });
			SWUG swug = new SWUG(new SerialParameters("COM3", "33333", "127.0.0.1", "127.0.0.1", port), TIMEOUT);
			assertEquals("", swug.sendFileSWUG(Files.createFile(dir.resolve("empty.bin")).toString(), TIMEOUT));
			swug.sendSWUG("S", TIMEOUT);
			assertTrue(swug.sendSWUG("\r", TIMEOUT).contains("LAST UPLOAD: NONE"));
			swug.disconnect();
		} finally {
			pbx.close();
		}
	}

	/** A terminal that ends its lines with a bare LF: the session opens and each line's text stays. */
	@Test
	@Timeout(60)
	void linesEndedByLineFeedOnly() throws Exception {
		try (ServerSocket terminal = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("javacomm.COM4.port", String.valueOf(terminal.getLocalPort()));
			new Thread(() -> {
				try (Socket line = terminal.accept()) {
					byte[] typed = new byte[64];
					while (line.getInputStream().read(typed) > 0)
						line.getOutputStream().write("READY\n> ".getBytes("US-ASCII"));
				} catch (Exception e) {
					// the session has ended
				}
			}).start();
			int port = freePort();
			SWUGServer.main(new String[] { String.valueOf(port) });
			SWUG swug = new SWUG(new SerialParameters("COM4", "33333", "127.0.0.1", "127.0.0.1", port), TIMEOUT);
			assertTrue(swug.sendSWUG("", TIMEOUT).contains("READY\r\n> "));
			swug.disconnect();
		}
	}
}

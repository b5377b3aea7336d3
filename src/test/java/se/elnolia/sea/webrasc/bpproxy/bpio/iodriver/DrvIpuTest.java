package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;

/**
 * DrvIpu's test main against the stand-in PBX's IPU.
 */
class DrvIpuTest {

	static List<String> await(StandInPbx pbx, String text, int count, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (pbx.journal().stream().filter(l -> l.contains(text)).count() < count && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return pbx.journal();
	}

	@Test
	@Timeout(60)
	void mainLogsInSendsItsFiveMessagesAndKeepsTheLinkAlive() throws Exception {
		StandInPbx pbx = new StandInPbx("password=XXXXX", "ipu=0");
		try {
			DrvIpu.main(new String[] { "127.0.0.1", String.valueOf(pbx.port("ipu")) });

			String sent = "channel 0 data 9e b0 24 9b 00 00 00 05 04";
			List<String> journal = await(pbx, sent, 5, 20000);
			assertEquals(5, journal.stream().filter(l -> l.contains(sent)).count(), journal.toString());
			assertTrue(journal.stream().anyMatch(l -> l.contains("password accepted")));
			// Idle for 7.5 s, the driver sends ACK[F] and the IPU answers it.
			journal = await(pbx, "keep-alive ACK[F] answered", 1, 20000);
			assertTrue(journal.stream().anyMatch(l -> l.contains("keep-alive ACK[F] answered")), journal.toString());
		} finally {
			// The IPU's close request ends the driver's threads.
			pbx.close();
		}
	}
}

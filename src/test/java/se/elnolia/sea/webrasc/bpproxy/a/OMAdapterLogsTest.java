package se.elnolia.sea.webrasc.bpproxy.a;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.intsmt.fault.BPResource;

/**
 * The O&M log adapter of a node on the stand-in PBX: the answers it parses (warning logs and the
 * trace window read in parts, counts, restart history from the summary, memory and records, date
 * and time, resources) and its error paths (the PBX's error status, requests it refuses before sending, the clear
 * request that is not answered).
 */
@Timeout(60)
class OMAdapterLogsTest {
	private StandInPbx pbx;
	private BPRoot root;
	private OMAdapterLogs logs;

	@BeforeEach
	void connect() throws Exception {
		pbx = new StandInPbx("password=33333", "ipu=0");
		root = new BPRoot("node", new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"), 14, 0);
		root.connect(null);
		logs = root.getLogHandler().getAdapter();
	}

	@AfterEach
	void close() {
		root.shutdown();
		pbx.close();
	}

	private static byte[] entry(int number, int code) {
		return new byte[] { (byte) number, 0x05, 0x17, 0x09, 0x45, (byte) code, 0x01, 0x02 };
	}

	@Test
	void warningLogsAreReadInPartsCountedAndCleared() throws Exception {
		for (int i = 1; i <= 11; i++)
			pbx.putWarning(1, entry(i, 0x40 + i));
		pbx.putWarning(3, entry(1, 0x7f));

		ArrayList<WarningLogEntry> errors = logs.readWarningLog((byte) 1);
		assertEquals(11, errors.size(), "two parts: six entries, then five");
		WarningLogEntry last = errors.get(10);
		assertEquals(List.of(11, "05-17", "09:45", 0x4b, 0x0102, 1),
				List.of((int) last.getNumber(), last.getDate(), last.getTime(), (int) last.getCode(), last.getExtra(), (int) last.getType()));
		assertEquals(11, logs.readWarningLogCount((byte) 1));
		assertEquals(0, logs.readWarningLog((byte) 0).size());
		ArrayList<WarningLogEntry> from = new ArrayList<WarningLogEntry>();
		assertEquals((byte) 0x80, (byte) logs.readWarningLogEntries((byte) 1, 9, 0, from));
		assertEquals(List.of(10, 11), List.of((int) from.get(0).getNumber(), (int) from.get(1).getNumber()));
		assertArrayEquals(new byte[] { 0, 11, 0, 1, 0 }, logs.readLogStatus());

		// the clear is not answered: the next request on the channel gets its own answer
		logs.clearLog();
		assertEquals(0, logs.readWarningLogCount((byte) 1));
		assertEquals(5, logs.readLogInfo().length, "the time of the clear");
	}

	@Test
	void theTraceWindowIsReadInParts() throws Exception {
		for (int i = 1; i <= 8; i++)
			pbx.putTrace(entry(i, 0x20));
		ArrayList<TraceWndEntry> trace = logs.readTraceWindow((byte) 0);
		assertEquals(8, trace.size(), "two parts: six entries, then two");
		assertArrayEquals(entry(8, 0x20), trace.get(7).data);
	}

	@Test
	void theRestartHistoryDateTimeAndResourcesAreParsed() throws Exception {
		byte[] startup = new byte[26];
		startup[0] = 0x21;
		startup[13] = 0x24;
		byte[] alarm = new byte[64];
		alarm[0] = 3;
		alarm[19] = 2;
		pbx.putMemory(0x1080, alarm);
		pbx.putRestartRecords(startup, new byte[] { 1, 2, 3 }, new byte[] { 9 });

		RestartHistory history = logs.readRestartHistory();
		assertEquals(30, history.getStartupData().length);
		assertEquals(0x21, history.getStartupData()[0]);
		assertEquals(0x10, history.getStartupData()[26], "the restart data's address");
		assertEquals(128, history.getRestarts().length);
		assertEquals(0x01, history.getRestarts()[1], "the stand-in's start is its first restart");
		assertEquals(64, history.getAlarmData().length);
		assertEquals(List.of(3, 2), List.of((int) history.getAlarmData()[0], (int) history.getAlarmData()[19]));
		assertArrayEquals(new byte[] { 1, 2, 3 }, history.getHardwareErrors());
		assertArrayEquals(new byte[] { 9 }, history.getSpExceptions());

		// year, month, day, then hour, minute, second (BCD); the texts between are hidden (empty)
		assertTrue(logs.readDateTime().matches("\\d\\d-\\d\\d-\\d\\d\\d\\d:\\d\\d:\\d\\d"), logs.readDateTime());

		pbx.putResources(3, 27, 1, 40, 80, 2);
		BPResource resources = logs.readBPResources();
		assertEquals(List.of(3, 27, 1, 40, 80, 2), List.of(resources.usedBrc, resources.availableBrc, resources.failedBrc,
				resources.usedCircuits, resources.availableCircuits, resources.failedCircuits));
		assertEquals(0x10000, resources.totalMemory);
		assertEquals(0x10000 - 128 - 64, resources.freeMemory);
		assertEquals(0, resources.vmuCards.length);
	}

	@Test
	void errorsOfThePbxAndRefusedRequestsThrowTheirCodes() throws Exception {
		// an operation the PBX does not serve: its error status 01
		AdapterException e = assertThrows(AdapterException.class, () -> logs.readTraceWindowMask());
		assertEquals(1, e.getErrorCode());
		// refused before anything is sent: a name longer than 20 characters, an unknown operation
		assertEquals(119, assertThrows(AdapterException.class, () -> logs.writeName((byte) 0, "x".repeat(21))).getErrorCode());
		assertEquals(119, assertThrows(AdapterException.class, () -> logs.readInterruptInfo((byte) 2, (byte) 0, (byte) 0, (byte) 0)).getErrorCode());
		assertEquals(119, assertThrows(AdapterException.class, () -> logs.readTraceWindowList((byte) 0, (byte) 3)).getErrorCode());
		// the channel still serves the next request
		assertEquals(0, logs.readWarningLogCount((byte) 0));
	}

	@Test
	void noHardwareEntriesReadNoConvertersAndFreeTheAdapter() throws Exception {
		assertEquals(0, logs.readADConverters(null).length);
		assertEquals(0, logs.readADConverters(new HardwareEntry[0]).length);
		// another thread's request is served, not kept waiting for the adapter
		assertEquals(0, CompletableFuture.supplyAsync(() -> {
			try {
				return logs.readWarningLogCount((byte) 0);
			} catch (AdapterException e) {
				throw new RuntimeException(e);
			}
		}).get(10, TimeUnit.SECONDS));
	}
}

/*
 * Round-trips fault-log structs through their Helpers on one shared ORB, and checks that
 * HistoryHelper.write refuses a dump shorter than the length it accepts.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.sea.webrasc.intsmt.StructCheck.assertSameFields;
import static se.elnolia.sea.webrasc.intsmt.StructCheck.filled;
import static se.elnolia.sea.webrasc.intsmt.StructCheck.roundTrip;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

import se.elnolia.sea.webrasc.intsmt.StructCheck;

/** Fault-log structs written by their Helper to a CDR stream of the ORB and read back. */
class StructRoundTripTest
{
	private static ORB orb;

	@BeforeAll
	static void startOrb()
	{
		orb = StructCheck.orb();
	}

	@AfterAll
	static void stopOrb()
	{
		orb.destroy();
	}

	private static History history(int dumpLength)
	{
		History history = filled(History.class);
		// Replaces the two-element arrays that filled gave with a 128-byte stateData and a
		// dumpData of the requested length, so each test controls both sizes.
		history.dumpData = new byte[dumpLength];
		history.stateData = new byte[128];
		// Distinct patterns make a swapped or shifted array show up: stateData[2] is 17 and
		// dumpData[2] is 11. The bytes wrap, so stateData[20] is -113.
		for (int i = 0; i < history.stateData.length; i++)
			history.stateData[i] = (byte) (i * 7 + 3);
		for (int i = 0; i < dumpLength; i++)
			history.dumpData[i] = (byte) (i * 5 + 1);
		return history;
	}

	@Test
	void restartHistoryComesBackEqual()
	{
		History sent = history(60);
		assertSameFields(sent, roundTrip(orb, sent, HistoryHelper::write, HistoryHelper::read), "history");
	}

	@Test
	void restartHistoryWithAShortDumpIsRefused()
	{
		History sent = history(59);
		// A 60-byte dump goes through, but 59 bytes already fails inside write, before anything is
		// read.
		assertThrows(MARSHAL.class, () -> HistoryHelper.write(orb.create_output_stream(), sent));
	}

	@Test
	void warningLogRecordComesBackEqual()
	{
		WarnLogRec sent = filled(WarnLogRec.class);
		assertSameFields(sent, roundTrip(orb, sent, WarnLogRecHelper::write, WarnLogRecHelper::read), "warnLogRec");
	}

	@Test
	void traceLogEntryWithCallDataComesBackEqual()
	{
		TraceLogEntry sent = filled(TraceLogEntry.class);
		assertSameFields(sent, roundTrip(orb, sent, TraceLogEntryHelper::write, TraceLogEntryHelper::read), "traceLogEntry");
	}
}

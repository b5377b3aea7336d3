/*
 * Runs one end-to-end scenario and one unit check. The scenario loads the node registry script
 * into the shared H2 database and starts a StandInPbx holding three warnings. It then creates the
 * session's agents and connects PBX-A over COM1 through the ConfigAgent, and drives the warning
 * log agent's reads, counts, dumps and clear against that node. The tables are dropped before and
 * after, so rows left by another test never meet the script. The finally block disconnects and
 * closes the PBX even when an assertion fails. The second test checks the record comparator
 * without any node.
 */
package se.elnolia.sea.webrasc.d.c;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ObjectHolder;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.d.b.ConfigAgentImpl;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;
import se.elnolia.sea.webrasc.intsmt.fault.BPResourceHolder;
import se.elnolia.sea.webrasc.intsmt.fault.History;
import se.elnolia.sea.webrasc.intsmt.fault.HistoryHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarnLogArrayHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarnLogRec;
import se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRec;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * A session's warning log agent (made by its factory) over a node that the session's ConfigAgent
 * connects on the stand-in PBX (serial link, registry in the tests' H2 database): the logs and
 * the restart history the stand-in holds, their counts and dumps, the node's log dump, the clear.
 */
class WarningLogAgentImplTest {
	/**
	 * Object instance name: the node name, a bar, then log. Every agent call takes it first;
	 * "PBX-B|log" further down names a node the session never connected.
	 */
	private static final String MOI = "PBX-A|log";

	@Test
	@Timeout(60)
	void theLogsAndRestartHistoryOfTheSessionsNodeAreReadDumpedAndCleared(@TempDir Path dir) throws Exception {
		TestDatabase.use();
		// Dropping first lets the script create its tables in a database that other tests may
		// already have used.
		dropTables();
		try (Connection con = DBMgr.getInstance().getConnection()) {
			// H2's RUNSCRIPT executes the SQL file from the classpath on this connection.
			con.createStatement().execute("RUNSCRIPT FROM 'classpath:/se/elnolia/sea/webrasc/d/b/nodes.sql'");
		}
		// Two warnings go into log 0 and one into log 2. The reads below expect them as two
		// warning records and one alarm record.
		StandInPbx pbx = new StandInPbx("password=33333", "mcp=0", "warning=0:0105170945410102",
				"warning=0:0205180001420000", "warning=2:0105171000600007");
		// Points COM1 at the PBX's mcp port; this has to happen before the connect that names
		// COM1.
		System.setProperty("javacomm.COM1.port", String.valueOf(pbx.port("mcp")));
		UserProfile user = new UserProfile("ann", new ProfileRec[0]);
		AgentImpl session = new AgentImpl("s", user);
		// The cast holds only if the factory returns a WarningLogAgentImpl for this user and
		// session.
		WarningLogAgentImpl logs = (WarningLogAgentImpl) new WarningLogAgentFactory().createAgent(user, session);
		// both agents' names are hidden (empty): the session hands out the first factory's, the ConfigAgent
		ObjectHolder spec = new ObjectHolder();
		assertEquals(0, session.getSpecAgent(new WarningLogAgentFactory().getAgentName(), spec));
		ConfigAgentImpl config = (ConfigAgentImpl) spec.value;
		// Registers PBX-A with program model 14, which getProgModel reports once the node is
		// connected.
		assertEquals(0, config.addNewPM("PBX-A", 14, 1, new NodeRecHolder()));
		// The serial record carries the same password as the PBX's password option and the port
		// COM1.
		assertEquals(0, config.setNodeSerial("PBX-A", new NodeSerialRec(false, 2, "", "", 0, 0, 0, 0, 0, 0, "33333",
				"COM1", "", "", "", 0, 0, 0, "", 0, 0, "", "", 0, 0)));
		// The connect has to succeed here; otherwise isOnline and every read below fail.
		assertEquals(0, config.connect("PBX-A", "", null, new ErrorInfoHolder()));
		// Written under target rather than the temporary folder, so the finally block deletes it.
		File restarts = new File("target", "WarningLogAgentImplTest.txt");
		try {
			assertTrue(logs.isOnline(MOI));
			assertEquals(14, logs.getProgModel(MOI));

			WarnLogArrayHolder log = new WarnLogArrayHolder();
			// Starting status at -1 proves the call wrote the 0 that is asserted.
			IntHolder status = new IntHolder(-1);
			assertEquals(0, logs.getWarnLog(MOI, 0, log, status));
			assertEquals(0, status.value);
			// Each record is formatted by text(), whose last value is the severity, 0 for log 0.
			assertEquals(List.of("1 05-17 09:45 41 0102 0", "2 05-18 00:01 42 0000 0"), text(log.value));
			assertEquals(0, logs.getAlarmLog(MOI, 0, log, status));
			assertEquals(List.of("1 05-17 10:00 60 0007 2"), text(log.value));
			assertEquals(0, logs.getStopLog(MOI, 0, log, status));
			assertEquals(0, log.value.length);
			// The second argument picks the log: two entries in log 0, one in log 2.
			assertEquals(2, logs.getWarnLogTotalSize(MOI, 0));
			assertEquals(1, logs.getWarnLogTotalSize(MOI, 2));

			HistoryHolder history = new HistoryHolder();
			logs.getRestartHistoryStruct(MOI, history, status);
			assertEquals(0, status.value);
			History h = history.value;
			assertEquals(0x20, h.restartTimes[0].year >> 8, "the stand-in's start, its first restart (BCD)");
			// One list holds three checks: the second state byte and the lengths of the dump and
			// state data.
			assertEquals(List.of(1, 64, 128), List.of((int) h.stateData[1], h.dumpData.length, h.stateData.length));

			// the log's entries to a file; the node's log dump of the alarm log
			File warnings = dir.resolve("warnings.txt").toFile();
			// The return value is the count of entries written: both records of log 0.
			assertEquals(2, logs.dumpWarningLogs(MOI, 0, warnings.getPath(), false));
			assertTrue(Files.readString(warnings.toPath()).contains("02 05-18 00:01 42 0000"));
			// With no dump started, CURRENT answers -1.
			assertEquals(-1, logs.dump(MOI, WarningLogAgentImpl.CURRENT, 0, 0, "", false));
			// START plus the log number starts a dump of log 2 into alarms.txt and returns its one
			// entry.
			assertEquals(1, logs.dump(MOI, WarningLogAgentImpl.START + 2, 0, 0, dir.resolve("alarms.txt").toString(), false));
			// CURRENT now answers with the number of the log whose dump was started.
			assertEquals(2, logs.dump(MOI, WarningLogAgentImpl.CURRENT, 0, 0, "", false));
			assertEquals(2, logs.dump(MOI, WarningLogAgentImpl.STATUS, 0, 0, "", false), "the PBX's log status: entries of log 0");
			assertEquals(0, logs.dumpRestartHistory(MOI, restarts.getPath(), false));
			assertTrue(Files.readString(restarts.toPath()).contains("SYSTEM: PBX-A"));

			// the clear empties the logs; restarting the alarm log's dump writes it anew
			logs.clearAndRestart(MOI, 0, status);
			assertEquals(0, status.value);
			assertEquals(0, logs.getWarnLog(MOI, 0, log, status));
			assertEquals(0, log.value.length);
			// CURRENT plus 2 clears log 2 and restarts its dump, so alarms.txt is rewritten
			// without the 10:00 record.
			logs.clearAndRestart(MOI, WarningLogAgentImpl.CURRENT + 2, status);
			assertEquals(0, status.value);
			assertFalse(Files.readString(dir.resolve("alarms.txt")).contains("10:00"));
			// STOP ends the dump, after which CURRENT answers -1 again.
			assertEquals(0, logs.dump(MOI, WarningLogAgentImpl.STOP, 0, 0, "", false));
			assertEquals(-1, logs.dump(MOI, WarningLogAgentImpl.CURRENT, 0, 0, "", false));
			// The clear time is five two-digit groups: date with dashes, then hours and minutes.
			assertTrue(logs.getClearLogTime(MOI, status).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

			// a node the session has not connected
			assertFalse(logs.isOnline("PBX-B|log"));
			assertEquals(ConfigAgentImpl.NOT_FOUND, logs.getWarnLog("PBX-B|log", 0, log, status));
			// getResource is not implemented for this agent and raises CORBA's NO_IMPLEMENT.
			assertThrows(NO_IMPLEMENT.class, () -> logs.getResource(MOI, new BPResourceHolder(), new IntHolder()));
		} finally {
			restarts.delete();
			// Disconnecting comes before closing the PBX, so the node drops its link while the PBX
			// still answers.
			config.disconnect("PBX-A");
			pbx.close();
			dropTables();
		}
	}

	@Test
	void anInfoRecordSortsAfterARecordOfAnotherLevelFromEitherSide() {
		WarnLogRec info = new WarnLogRec((byte) 1, "", "", (byte) 0, "", (byte) 4, (byte) 4, "01");
		WarnLogRec alarm = new WarnLogRec((byte) 2, "", "", (byte) 0, "", (byte) 2, (byte) 2, "02");
		// Built with null; compare on these two records works without it.
		WarningLogAgentImpl$WarnLogRecComp comp = new WarningLogAgentImpl$WarnLogRecComp(null);
		// Only the first, sixth and seventh values differ between the records. The comparator
		// places the one named info after the other in both argument orders, so the order is
		// consistent.
		assertTrue(comp.compare(info, alarm) > 0);
		assertTrue(comp.compare(alarm, info) < 0);
	}

	/** The registry's tables: the tests share DBMgr's database, and others begin without them. */
	private static void dropTables() throws Exception {
		try (Connection con = DBMgr.getInstance().getConnection()) {
			for (String table : new String[] { "nodecust", "nodeserial", "nodeversion", "node" })
				con.createStatement().execute("DROP TABLE IF EXISTS " + table);
		}
	}

	/** Each record as "id date time code text severity". */
	private static List<String> text(WarnLogRec[] records) {
		// %02x writes the error code as two lowercase hex digits, so a code of 0x41 reads "41".
		return Arrays.stream(records).map(r -> r.id + " " + r.date + " " + r.time + " " + String.format("%02x", r.errorCode)
				+ " " + r.text + " " + r.severity).toList();
	}
}

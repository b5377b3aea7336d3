/*
 * Drives ConfigAgentImpl in-process against TestDatabase, rebuilding the node and scheduler tables
 * from their schema resources before each test. The registry test adds nodes, sets and reads their
 * serial and customer records, searches, pages, updates versions, removes, reloads and deletes
 * nodes. It then drops a table to check that each later call returns DB_FAILED instead of
 * throwing. The scheduler test does the same for tasks through the Scheduler servant that
 * getScheduler returns. makeTables and NODES are public because CardServantsTest builds its node
 * tables with them.
 */
package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.IntHolder;

import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeCustRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.Scheduler;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.TaskHolder;
import se.elnolia.sea.webrasc.intsmt.config.VerRec;
import se.elnolia.sea.webrasc.intsmt.config.VerSeqHolder;
import se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRec;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The ConfigAgent's node registry and its Scheduler, in-process, over the tests' H2 database.
 */
public class ConfigAgentImplTest {

	/**
	 * Classpath resource paths of the schema scripts, resolved from the classpath root because
	 * they start with a slash.
	 */
	public static final String NODES = "/se/elnolia/sea/webrasc/d/b/nodes.sql";
	public static final String TASKS = "/se/elnolia/sea/webrasc/mursula/c/scheduler.sql";

	/** The tables of the schema files, new and empty. */
	public static void makeTables(String... schemas) throws Exception {
		// One connection serves all scripts and is closed when the try block ends.
		try (Connection con = DBMgr.getInstance().getConnection()) {
			for (String schema : schemas) {
				// Line comments are stripped first so that each statement starts with its CREATE
				// TABLE words and the third word is the table name.
				String ddl = new String(ConfigAgentImplTest.class.getResourceAsStream(schema).readAllBytes(),
						StandardCharsets.UTF_8).replaceAll("--[^\n]*", "");
				for (String sql : ddl.split(";")) {
					// Splitting on semicolons leaves a blank piece after the last statement, which
					// is skipped.
					if (sql.trim().length() > 0) {
						// For CREATE TABLE nodes (...) the third word is nodes. Dropping the table
						// before creating it makes the helper repeatable, so each test starts from
						// empty tables. Each statement in a script must therefore be a plain
						// CREATE TABLE.
						con.createStatement().execute("DROP TABLE IF EXISTS " + sql.trim().split("\\s+")[2]);
						con.createStatement().execute(sql);
					}
				}
			}
		}
	}

	private final UserProfile user = new UserProfile("ann", new ProfileRec[0]);
	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own agent.
	 */
	private final ConfigAgentImpl agent = new ConfigAgentImpl(user, new AgentImpl("s", user));

	@BeforeEach
	void database() throws Exception {
		// The test database is selected before makeTables asks DBMgr for a connection.
		TestDatabase.use();
		makeTables(NODES, TASKS);
	}

	/**
	 * Adds a node with 1 as the third argument, asserts the result 0, and returns the record the
	 * agent filled in.
	 */
	private NodeRec add(String name, int type) {
		NodeRecHolder rec = new NodeRecHolder();
		assertEquals(0, agent.addNewPM(name, type, 1, rec));
		return rec.value;
	}

	/**
	 * Asserts that the search succeeds and that the reported total equals the given count of all
	 * matches, not only the returned page. Returns the page's node names in order.
	 */
	private List<String> search(String name, String address, String group, int state, boolean backwards, int offset,
			int count, int total) {
		NodeSeqHolder nodes = new NodeSeqHolder();
		IntHolder all = new IntHolder();
		assertEquals(0, agent.getNodeListSearch(nodes, name, address, group, state, backwards, offset, count, all));
		assertEquals(total, all.value);
		return Arrays.stream(nodes.value).map(n -> n.name).toList();
	}

	private VerRec[] versions(String node) {
		VerSeqHolder versions = new VerSeqHolder();
		assertEquals(0, agent.getVersions(node, versions, new ErrorInfoHolder()));
		return versions.value;
	}

	@Test
	void theRegistryKeepsNodesWithTheirRecordsAndVersionsAndReportsWhatIsNotThere() throws Exception {
		// The time is taken before the first add, so the version's timestamp, in milliseconds, can
		// be checked to be no earlier.
		long before = System.currentTimeMillis();
		NodeRec a = add("PBX-A", 12);
		// The first node gets nodeId and id 1. The same name again gives NODE_EXISTS, even with
		// another type.
		assertEquals(List.of(1, 1, "PBX-A", 12), List.of(a.nodeId, a.id, a.name, a.type));
		assertEquals(ConfigAgentImpl.NODE_EXISTS, agent.addNewPM("PBX-A", 13, 1, new NodeRecHolder()));
		add("PBX-B", 14);

		// One field is null, which checks how the agent stores a missing text.
		NodeSerialRec serial = new NodeSerialRec(true, 2, "S-1", "10.0.0.7", 3, 4, 5, 6, 7, 8, "33333", "t4", "t5",
				"t6", "t7", 9, 10, 11, "t8", 12, 13, "t9", null, 14, 15);
		assertEquals(0, agent.setNodeSerial("PBX-A", serial));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.setNodeSerial("PBX-C", serial));
		NodeCustRec customer = new NodeCustRec();
		customer.firstText = "Acme";
		customer.thirdNumber = 42;
		assertEquals(0, agent.setNodeCust("PBX-B", customer));

		NodeSerialRecHolder read = new NodeSerialRecHolder();
		assertEquals(0, agent.getNodeSerial("PBX-A", read));
		// Each public field reads back equal, except that the null text comes back as empty text.
		for (java.lang.reflect.Field f : NodeSerialRec.class.getFields())
			assertEquals(f.get(serial) == null ? "" : f.get(serial), f.get(read.value), f.getName());
		// A node whose serial record was never set reads as defaults: false, 0 and empty texts.
		assertEquals(0, agent.getNodeSerial("PBX-B", read));
		assertEquals(List.of(false, 0, "", ""), List.of(read.value.flag, read.value.firstNumber, read.value.code, read.value.password));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.getNodeSerial("PBX-C", read));

		// a node's link: a Remote Agent's serial port, host and port from its serial record; a node
		// without a record has no connection type, one the session has not opened is not connected
		SerialParameters link = ConfigAgentImpl.parameters(new NodeSerialRec(false, 4, "", "127.0.0.2", 7778, 0, 0, 0,
				0, 0, "12345", "COM3", "", "", "", 0, 0, 0, "", 0, 0, "", "", 0, 0));
		// Traced fields: the second, 4, becomes the connection type; the twelfth, COM3, the port
		// name; the fourth and fifth the host and port; and the eleventh, 12345, the password.
		assertEquals(List.of(4, "COM3", "127.0.0.2", 7778, "12345"), List.of(link.getConnectionType(), link.getPortName(),
				link.getPartnerHost(), link.getPort(), link.getPassword()));
		ErrorInfoHolder failed = new ErrorInfoHolder();
		// PBX-B has connection type 0, so connect returns -1 and fills the holder's message.
		assertEquals(-1, agent.connect("PBX-B", "", null, failed));
		assertEquals("Invalid Parameter: Connection Type", failed.value.message);
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.connect("PBX-C", "", null, failed));
		// getProgModel returns the type given to addNewPM, 14 for PBX-B, and NOT_FOUND for an
		// unknown name.
		assertEquals(List.of(14, ConfigAgentImpl.NOT_FOUND, 0, false), List.of(agent.getProgModel("PBX-B"),
				agent.getProgModel("PBX-C"), agent.getConnectionType("PBX-B"), agent.isOnline("PBX-B")));
		// With no open session, getMO and disconnect answer NOT_FOUND for a registered node, as
		// for an unknown one.
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.getMO("PBX-B", new ManagedObjectHolder()));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.disconnect("PBX-B"));

		NodeSeqHolder list = new NodeSeqHolder();
		assertEquals(0, agent.getNodeList(list));
		// Both nodes are listed in the order they were added. PBX-A shows the serial S-1 and PBX-B
		// the customer text; the fields not set stay empty.
		assertEquals(List.of("PBX-A 12 S-1 ", "PBX-B 14  Acme"),
				Arrays.stream(list.value).map(n -> n.name + " " + n.type + " " + n.serial + " " + n.customer).toList());
		// In the patterns * matches any run of characters and ? one character, and the group
		// pattern is matched against the customer text. A pattern with no wildcard must match the
		// whole name, so PBX finds nothing.
		assertEquals(List.of("PBX-B"), search("*B", "", "", 0, false, 0, 101, 1));
		assertEquals(List.of("PBX-A"), search("", "10.0.?.7", "", 0, false, 0, 101, 1));
		assertEquals(List.of("PBX-B"), search("PBX-*", "", "Ac*", 0, false, 0, 101, 1));
		assertEquals(List.of(), search("PBX", "", "", 0, false, 0, 101, 0));
		// no node is connected: none is in state 1
		assertEquals(List.of(), search("", "", "", 1, false, 0, 101, 0));
		// backwards reverses the order. Offset and count cut a page out of the matches while the
		// total stays 2: offset 1 gives PBX-B, and offset 2 is past the end and gives an empty
		// page.
		assertEquals(List.of("PBX-B", "PBX-A"), search("", "", "", 0, true, 0, 101, 2));
		assertEquals(List.of("PBX-B"), search("", "", "", 0, false, 1, 5, 2));
		assertEquals(List.of(), search("", "", "", 0, false, 2, 5, 2));

		// addNewPM gives a node version 1, active and not committed, with empty info and the
		// current time as its timestamp.
		VerRec[] v = versions("PBX-A");
		assertEquals(1, v.length);
		assertEquals(List.of(1, true, false, ""), List.of(v[0].version, v[0].active, v[0].committed, v[0].info));
		assertTrue(Long.parseLong(v[0].timestamp) >= before);
		VerRec info = new VerRec(1, 0, 0, 0, 0, "", false, false, false, false, "first");
		// updateVersion writes the info of the version with the same number. PBX-B's version keeps
		// its empty info, and version 2, which does not exist, gives NOT_FOUND.
		assertEquals(0, agent.updateVersion("PBX-A", info));
		assertEquals("first", versions("PBX-A")[0].info);
		assertEquals("", versions("PBX-B")[0].info);
		info.version = 2;
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.updateVersion("PBX-A", info));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.updateVersion("PBX-C", info));
		VerSeqHolder none = new VerSeqHolder();
		ErrorInfoHolder error = new ErrorInfoHolder();
		// For an unknown node the error holder also gets NOT_FOUND, and the versions come back as
		// an empty array.
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.getVersions("PBX-C", none, error));
		assertEquals(ConfigAgentImpl.NOT_FOUND, error.value.code);
		assertEquals(0, none.value.length);

		// the session opens and closes nodes; delete takes one out of the registry
		assertEquals(0, agent.remove("PBX-A"));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.remove("PBX-A"));
		NodeRecHolder loaded = new NodeRecHolder();
		// After remove the node is still in the database, so addLoad finds it again with its
		// serial. After delete, both remove and delete report NOT_FOUND.
		assertEquals(0, agent.addLoad("PBX-A", loaded));
		assertEquals("S-1", loaded.value.serial);
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.addLoad("PBX-C", loaded));
		assertEquals(0, agent.delete("PBX-A"));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.remove("PBX-A"));
		assertEquals(ConfigAgentImpl.NOT_FOUND, agent.delete("PBX-A"));
		assertEquals(List.of("PBX-B"), search("", "", "", 0, false, 0, 101, 1));
		// a node of the old name is a new node: its records and versions went with the old one
		assertEquals(3, add("PBX-A", 12).nodeId);
		// The new node gets id 3, after PBX-A's 1 and PBX-B's 2, and its serial code and version
		// info start empty.
		assertEquals(0, agent.getNodeSerial("PBX-A", read));
		assertEquals("", read.value.code);
		assertEquals(List.of(""), Arrays.stream(versions("PBX-A")).map(r -> r.info).toList());

		try (Connection con = DBMgr.getInstance().getConnection()) {
			// With nodeserial gone, each later call here returns DB_FAILED instead of throwing,
			// and getNodeList also leaves an empty array in the holder.
			con.createStatement().execute("DROP TABLE nodeserial");
		}
		assertEquals(ConfigAgentImpl.DB_FAILED, agent.setNodeSerial("PBX-A", serial));
		assertEquals(ConfigAgentImpl.DB_FAILED, agent.getNodeList(list));
		assertEquals(0, list.value.length);
		assertEquals(ConfigAgentImpl.DB_FAILED, agent.delete("PBX-A"));
		assertEquals(ConfigAgentImpl.DB_FAILED, agent.addNewPM("PBX-D", 12, 1, new NodeRecHolder()));
	}

	@Test
	void schedulerTasksAreCreatedStoredActivatedAndDeletedAndUnknownOnesReported() throws Exception {
		SchedulerHolder holder = new SchedulerHolder();
		assertEquals(0, agent.getScheduler(holder));
		Scheduler scheduler = holder.value;
		// reset reloads the Scheduler's tasks from the database; it is called again below to read
		// back what was stored.
		assertEquals(0, scheduler.reset());

		SchedulerTaskAttribsHolder created = new SchedulerTaskAttribsHolder();
		// create takes the action type and returns the new task inactive. Ids are given in order,
		// 1 and then 2.
		assertEquals(0, scheduler.create(3, created));
		assertEquals(List.of(1, 3, false), List.of(created.value.id, created.value.actionType, created.value.active));
		assertEquals(0, scheduler.create(4, created));
		assertEquals(2, created.value.id);

		TaskHolder task = new TaskHolder();
		ErrorInfoHolder error = new ErrorInfoHolder();
		assertEquals(0, scheduler.getTask(1, task, error));
		// the task keeps its id and its active flag
		assertEquals(0, task.value.setTaskAttributes(new SchedulerTaskAttribs(9, "backup", "nightly", 3, 1, 60, true,
				new int[0], true, 1234L, new String[0], new AttVal[0])));
		SchedulerTaskAttribsHolder attribs = new SchedulerTaskAttribsHolder();
		task.value.getTaskAttributes(attribs);
		assertEquals(List.of(1, "backup", false), List.of(attribs.value.id, attribs.value.name, attribs.value.active));
		// Only setActiveFlag changes the flag. After the reset, the stored task shows it true
		// along with every attribute set above.
		assertEquals(0, task.value.setActiveFlag(true, error));

		// what the database holds
		assertEquals(0, scheduler.reset());
		SchedulerTaskAttribsSeqHolder tasks = new SchedulerTaskAttribsSeqHolder();
		assertEquals(0, scheduler.list(tasks, error));
		SchedulerTaskAttribs first = Arrays.stream(tasks.value).filter(t -> t.id == 1).findFirst().get();
		assertEquals(List.of("backup", "nightly", 3, 1, 60, true, true, 1234L), List.of(first.name, first.description,
				first.actionType, first.scheduleType, first.interval, first.intervalUnit, first.active, first.startTime));
		assertEquals(2, tasks.value.length);

		// The unknown id 7 gives NOT_FOUND from delete, in the return value and in the error
		// holder, and from getTask.
		assertEquals(ConfigAgentImpl.NOT_FOUND, scheduler.delete(7, error));
		assertEquals(ConfigAgentImpl.NOT_FOUND, error.value.code);
		assertEquals(ConfigAgentImpl.NOT_FOUND, scheduler.getTask(7, task, error));
		assertEquals(0, scheduler.delete(1, error));
		assertEquals(0, scheduler.reset());
		assertEquals(0, scheduler.list(tasks, error));
		assertEquals(List.of(2), Arrays.stream(tasks.value).map(t -> t.id).toList());

		try (Connection con = DBMgr.getInstance().getConnection()) {
			// With schedtask gone, create returns DB_FAILED, yet getTask still finds task 2 in the
			// Scheduler. setTaskAttributes reports the failure as the negative DB_FAILED,
			// setActiveFlag as the positive one, and the task's flag stays false.
			con.createStatement().execute("DROP TABLE schedtask");
		}
		assertEquals(ConfigAgentImpl.DB_FAILED, scheduler.create(3, created));
		assertEquals(0, scheduler.getTask(2, task, error));
		assertEquals(-ConfigAgentImpl.DB_FAILED, task.value.setTaskAttributes(created.value));
		assertEquals(ConfigAgentImpl.DB_FAILED, task.value.setActiveFlag(true, error));
		task.value.getTaskAttributes(attribs);
		assertFalse(attribs.value.active);
	}
}

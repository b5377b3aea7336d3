package se.elnolia.sea.webrasc.smtool;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.StrAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.DECTMO;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.d.b.ConfigAgentImpl;
import se.elnolia.sea.webrasc.d.b.ConfigAgentImplTest;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;
import se.elnolia.sea.webrasc.intsmt.config.VerSeqHolder;
import se.elnolia.sea.wwwserver.WebFrame;

/**
 * Each form through SMT as the web server maps it, for a session logged in in-process whose
 * ConfigAgent (over the tests' H2 database) has connected node PBX-A on the stand-in PBX: what the
 * form does with its servants and what it answers. The forms' parameter names are hidden (empty):
 * the one empty-named parameter ("&=value") reaches them all.
 */
@Timeout(60)
class FormsTest {
	@TempDir
	static File dir;
	static StandInPbx pbx;
	static ConfigAgent config;
	static String session;
	static WebFrame frame;
	static int port;

	@BeforeAll
	static void start() throws Exception {
		Files.writeString(new File(dir, "users.properties").toPath(), "user.ann.password=secret\nuser.ann.profiles=all\nprofile.all.allowed=0-100\n");
		System.setProperty("mursula.users", new File(dir, "users.properties").getPath());
		TestDatabase.use();
		ConfigAgentImplTest.makeTables(ConfigAgentImplTest.NODES);
		StringHolder id = new StringHolder();
		AgentHolder agent = new AgentHolder();
		assertEquals(0, AccessMgrImpl.getInstance().login("ann", "secret", id, agent, new StringHolder()));
		session = id.value;
		ObjectHolder spec = new ObjectHolder();
		assertEquals(0, agent.value.getSpecAgent("", spec));
		config = ConfigAgentHelper.narrow(spec.value);
		assertEquals(0, config.addNewPM("PBX-A", 12, 1, new NodeRecHolder()));
		pbx = new StandInPbx("password=33333", "ipu=0");
		assertEquals(0, config.setNodeSerial("PBX-A", new NodeSerialRec(false, 5, "", "127.0.0.1", pbx.port("ipu"), 0, 0, 0, 0, 0,
				"33333", "", "", "", "", 0, 0, 0, "", 0, 0, "", "", 0, 0)));
		assertEquals(0, config.connect("PBX-A", "", null, new ErrorInfoHolder()));

		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = free.getLocalPort();
		}
		File settings = new File(dir, "wwwserver.properties");
		Files.writeString(settings.toPath(), "port=" + port + "\ndocumentRoot=" + dir.getPath().replace('\\', '/')
				+ "\nservlet./smt=" + SMT.class.getName() + "\n");
		frame = new WebFrame(new String[] { "", settings.getPath(), "" });
		frame.start();
	}

	@AfterAll
	static void stop() throws Exception {
		frame.dispose();
		config.disconnect("PBX-A");
		AccessMgrImpl.getInstance().logout(session);
		pbx.close();
		System.clearProperty("mursula.users");
		// the tests share DBMgr's database, and others begin without the registry's tables
		try (Connection con = DBMgr.getInstance().getConnection()) {
			for (String table : new String[] { "nodecust", "nodeserial", "nodeversion", "node" })
				con.createStatement().execute("DROP TABLE " + table);
		}
	}

	/** Status and body of a GET of /smt with the query (SID stands for the session's id). */
	static String get(String query) throws IOException {
		URL url = new URL("http://127.0.0.1:" + port + "/smt?" + query.replace("SID", session));
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		int status = c.getResponseCode();
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The answer of a form that stopped at its (hidden) template: SMT's 500 naming the key "". */
	static void missingTemplate(String page) {
		assertTrue(page.startsWith("500 ") && page.contains("missing text or template &quot;&quot;"), page);
	}

	@Test
	void systemListSearchesTheNodesThenStopsAtItsTemplate() throws IOException {
		// without a page index (its default is an emptied literal) the first page is shown
		missingTemplate(get("view=SystemListForm&contextId=SID"));
		missingTemplate(get("view=SystemListForm&contextId=SID&=0"));
	}

	@Test
	void versionListStoresTheInfoOfTheVersionsNamedThenStopsAtItsTemplate() throws IOException {
		// "=PBX-A" is the node, the submit and the list of version fields; field "PBX-A" is the version and its info
		missingTemplate(get("view=VersionListForm&contextId=SID&=PBX-A&PBX-A=1"));
		VerSeqHolder versions = new VerSeqHolder();
		assertEquals(0, config.getVersions("PBX-A", versions, new ErrorInfoHolder()));
		assertEquals("1", versions.value[versions.value.length - 1].info);
	}

	@Test
	void schedulerGetsTheSchedulerThenStopsAtItsTemplate() throws IOException {
		missingTemplate(get("view=SchedulerForm&contextId=SID"));
	}

	@Test
	void sipuUpgradeNeedsAnActionAndRendersNoTemplateForOneItDoesNotKnow() throws IOException {
		String page = get("view=SIPUUpgradeForm&contextId=SID");
		assertTrue(page.startsWith("500 ") && page.contains("NullPointerException"), page);
		// the empty action is the upgrade page's, which loads its template first
		missingTemplate(get("view=SIPUUpgradeForm&contextId=SID&="));
		assertEquals("200 ", get("view=SIPUUpgradeForm&contextId=SID&=PBX-A"));
	}

	@Test
	void indShortNumsExtensionManagerRefusesTheHiddenAttributeSoTheMessagePageIsAnswered() throws IOException {
		// the extension manager (its servant from getMO) is set the attribute "" (refused); the node's state
		// is asked under the same name, which is no node: the message page, i.e. its missing template
		missingTemplate(get("view=IndShortNumForm&contextId=SID&=PBX-A|ExtensionMgrMO"));
	}

	@Test
	void progKeyAndAssignListNarrowTheExtensionManagerThenItsServantRefusesTheHiddenAttribute() throws IOException {
		for (String view : new String[] { "ProgKeyForm", "AssignListForm" }) {
			// the system MO is no extension manager: the narrow throws
			assertTrue(get("view=" + view + "&contextId=SID&=PBX-A").contains("org.omg.CORBA"));
			missingTemplate(get("view=" + view + "&contextId=SID&=PBX-A|ExtensionMgrMO"));
		}
	}

	@Test
	void dectConfigurationSetsTheDectMoThroughItsServantAndAnswersItsCatchAllPageWithoutTemplate() throws Exception {
		// the system MO's servant is no DECT, and a node that is not there has no MO: each ends in the form's
		// catch-all, which renders without a template (its own is missing too)
		for (String node : new String[] { "PBX-A", "PBX-A", "PBX-X" })
			assertEquals("200 ", get("view=DECTConfigurationForm&contextId=SID&=" + node));
		// the node's DECT MO, given the attribute the form sets (named after the "&=" value), as the node's model
		// would give it: four characters of the stand-in's record 5A/00/0100; the form sets it "" through DECTImpl
		Field nodes = ConfigAgentImpl.class.getDeclaredField("connections");
		nodes.setAccessible(true);
		DECTMO dect = ((BPRoot) ((Map<?, ?>) nodes.get(config)).get("PBX-A")).getDectMo();
		StrAttribute text = new StrAttribute("", RecordId.get((byte) 0x5A, (byte) 0, (short) 0x100), (byte) 0, (byte) 4, (byte) 1, 0, "");
		text.setOwner(dect);
		dect.addAttribute("PBX-A|DECTMO", text);
		pbx.putRecord(new byte[] { 0x5A, 0, 1, 0 }, "DECT".getBytes());
		assertEquals("200 ", get("view=DECTConfigurationForm&contextId=SID&=PBX-A|DECTMO"));
		assertArrayEquals(new byte[4], pbx.getRecord(new byte[] { 0x5A, 0, 1, 0 }));
	}

	@Test
	void theFaultLogFormsGetTheConfigAgentForTheirHiddenAgentNameAndCannotNarrowIt() throws IOException {
		for (String view : new String[] { "WarnLogForm", "RestartHistoryForm" }) {
			missingTemplate(get("view=" + view + "&contextId=SID"));
			String page = get("view=" + view + "&contextId=SID&=PBX-A");
			assertTrue(page.startsWith("500 ") && page.contains("BAD_OPERATION"), page);
		}
	}
}

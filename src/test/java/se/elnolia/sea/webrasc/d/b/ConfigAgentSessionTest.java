package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.IntAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.ProgModel;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility.PrivateNetRouterMO;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHolder;
import se.elnolia.sea.webrasc.mursula.SMSrv;
import se.elnolia.sea.webrasc.ui.progress.ProgressIndicatorImpl;

/**
 * The server started as SMSrv starts it, in a JVM of its own (the display is the test's, e.g.
 * from xvfb-run); a session logged in in-process works with the ConfigAgent its Agent hands out:
 * the node registry, a node connected on the stand-in PBX (in-process) with the link's progress in a
 * ProgressIndicator and an MO's attribute read through its servant, the link's error for a node
 * whose PBX does not answer, and the Scheduler; then, after logout and after remove, the node
 * connects again over its serial line, and disconnect leaves no FTP session on its board.
 */
class ConfigAgentSessionTest {

	/** Starts the server, then plays the session and prints what each step answers (a line a step). */
	public static class Session {
		public static void main(String[] args) throws Exception {
			Thread server = new Thread(() -> SMSrv.main(new String[0]));
			server.start();
			// until the services are up: the server waits on its monitor in startServices
			while (!(server.getState() == Thread.State.WAITING && waitsInStartServices(server.getStackTrace())))
				Thread.sleep(100);
			// the server's hidden settings keep DBMgr from a database: it gets the tests' H2
			TestDatabase.use();
			ConfigAgentImplTest.makeTables(ConfigAgentImplTest.NODES, ConfigAgentImplTest.TASKS);

			AgentHolder agent = new AgentHolder();
			StringHolder session = new StringHolder();
			AccessMgrImpl.getInstance().login("ann", "secret", session, agent, new StringHolder());
			ObjectHolder spec = new ObjectHolder();
			System.out.println("config agent " + agent.value.getSpecAgent("", spec));
			ConfigAgent config = ConfigAgentHelper.narrow(spec.value);
			LongSeqSeqHolder rights = new LongSeqSeqHolder();
			System.out.println("rights " + config.getMyRights(rights) + " " + Arrays.deepToString(rights.value));
			NodeRecHolder node = new NodeRecHolder();
			System.out.println("add " + config.addNewPM("PBX-A", 12, 1, node) + " " + node.value.nodeId);
			System.out.println("add " + config.addNewPM("PBX-B", 14, 1, node) + " " + node.value.nodeId);
			NodeSeqHolder nodes = new NodeSeqHolder();
			System.out.println("list " + config.getNodeList(nodes) + " " + names(nodes.value));
			System.out.println("search " + config.getNodeListSearch(nodes, "*B", "", "", 0, false, 0, 101, new IntHolder())
					+ " " + names(nodes.value));

			// PBX-A on the stand-in PBX's MCP line (direct V24 on COM1), PBX-B on an IPU port where no PBX answers
			StandInPbx pbx = new StandInPbx("password=33333", "mcp=0", "ipu=0", "board=main", "record=59050100:000000002a000000");
			int silent;
			try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
				silent = socket.getLocalPort();
			}
			System.setProperty("javacomm.COM1.port", String.valueOf(pbx.port("mcp")));
			System.out.println("serial " + config.setNodeSerial("PBX-A", record(2, 0, "COM1")) + " "
					+ config.setNodeSerial("PBX-B", record(5, silent, "")));
			// the link reports to the indicator that its step 2 (the user's cancel) is at 0: the indicator,
			// made with no step, holds three
			ProgressIndicatorImpl indicator = new ProgressIndicatorImpl("", 0);
			ErrorInfoHolder error = new ErrorInfoHolder();
			System.out.println("connect " + config.connect("PBX-A", "", indicator, error) + " "
					+ config.getConnectionType("PBX-A") + " " + config.getProgModel("PBX-A"));
			LongSeqHolder status = new LongSeqHolder();
			System.out.println("progress " + indicator.getStatus(status, new StrSeqHolder()) + " "
					+ Arrays.toString(status.value));
			System.out.println("online " + config.getNodeListSearch(nodes, "", "", "", 1, false, 0, 101, new IntHolder())
					+ " " + names(nodes.value));
			// the node's model and a router below its system MO, as BPRootTest gives them (their names are hidden)
			BPRoot root = (BPRoot) ((ConfigAgentImpl) config).connections.get("PBX-A");
			root.getAttributeFactory().addModel("router", new ProgModel(new Attribute[] { new IntAttribute("",
					RecordId.get((byte) 0x59, (byte) 0, (short) 0x100), (byte) 4, (byte) 2, (byte) 1, 0, 9999, "") }));
			PrivateNetRouterMO router = new PrivateNetRouterMO();
			router.setInstanceName("router5");
			router.initRouterIndex(5, root);
			router.initialize(root);
			root.getSystemMo().addChild(router);
			ManagedObjectHolder mo = new ManagedObjectHolder();
			AttValHolder value = new AttValHolder();
			System.out.println("mo " + config.getMO("PBX-A|router5", mo) + " " + mo.value.getAttribute("", value, error)
					+ " " + value.value.value + " " + config.isOnline("PBX-A") + " " + config.getMO("PBX-A|router6", mo));
			System.out.println("connect " + config.connect("PBX-B", "", null, error) + " " + error.value.code + " "
					+ config.isOnline("PBX-B"));

			System.out.println("remove " + config.remove("PBX-B") + " delete " + config.delete("PBX-B"));
			System.out.println("list " + config.getNodeList(nodes) + " " + names(nodes.value));

			SchedulerHolder scheduler = new SchedulerHolder();
			System.out.println("scheduler " + config.getScheduler(scheduler));
			SchedulerTaskAttribsHolder task = new SchedulerTaskAttribsHolder();
			System.out.println("create " + scheduler.value.create(2, task) + " " + task.value.id);
			SchedulerTaskAttribsSeqHolder tasks = new SchedulerTaskAttribsSeqHolder();
			System.out.println("tasks " + scheduler.value.list(tasks, new ErrorInfoHolder()) + " "
					+ Arrays.stream(tasks.value).map(t -> t.id + ":" + t.actionType).toList());
			System.out.println("disconnect " + config.disconnect("PBX-A") + " " + config.isOnline("PBX-A"));

			// PBX-A, its board's FTP in use: logout, then remove, leave no link to it
			System.out.println("use " + use(config));
			AccessMgrImpl.getInstance().logout(session.value);
			AccessMgrImpl.getInstance().login("ann", "secret", session, agent, new StringHolder());
			agent.value.getSpecAgent("", spec);
			config = ConfigAgentHelper.narrow(spec.value);
			System.out.println("again " + config.addLoad("PBX-A", node) + " " + use(config));
			System.out.println("again " + config.remove("PBX-A") + " " + config.addLoad("PBX-A", node) + " " + use(config));
			int disconnected = config.disconnect("PBX-A");
			for (int i = 0; i < 100 && pbx.boardLogins(1) > 0; i++) // the board counts the logout once it closes
				Thread.sleep(50);
			System.out.println("logins " + disconnected + " " + pbx.boardLogins(1));
			System.exit(0);
		}

		private static boolean waitsInStartServices(StackTraceElement[] stack) {
			for (int i = 1; i < stack.length; i++)
				if (stack[i].getMethodName().equals("startServices"))
					return stack[i - 1].getMethodName().equals("wait");
			return false;
		}

		/** A serial record of the connection type, to 127.0.0.1 on the port (the IPU's) or on the serial line. */
		static NodeSerialRec record(int type, int port, String line) {
			return new NodeSerialRec(false, type, "", "127.0.0.1", port, 0, 0, 0, 0, 0, "33333", line, "", "", "", 0, 0, 0, "",
					0, 0, "", "", 0, 0);
		}

		/** Connects PBX-A and opens the FTP session of its board; the connect's result. */
		private static int use(ConfigAgent config) throws Exception {
			int connected = config.connect("PBX-A", "", null, new ErrorInfoHolder());
			if (connected == 0)
				((ConfigAgentImpl) config).getNode("PBX-A").getFtpAdapter().getCurrentDirectory((byte) 1);
			return connected;
		}

		private static List<String> names(NodeRec[] nodes) {
			return Arrays.stream(nodes).map(n -> n.name).toList();
		}
	}

	@Test
	@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aSessionAddsListsAndConnectsNodesReadsAnMoAndCreatesATask(@TempDir Path dir) throws Exception {
		Path users = dir.resolve("users.properties");
		Files.writeString(users, "user.ann.password=secret\nuser.ann.profiles=op\nprofile.op.allowed=1-20\nprofile.op.denied=5-7\n");
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dcom.sun.corba.ee.ORBServerHost=127.0.0.1",
				"-D=" + dir.resolve("smsrv.ior"), "-Dmursula.users=" + users, Session.class.getName())
				.directory(dir.toFile()).redirectError(dir.resolve("err.txt").toFile()).start();
		try {
			List<String> out = new String(p.getInputStream().readAllBytes()).lines().toList();
			assertEquals(0, p.waitFor());
			assertEquals(List.of("config agent 0", "rights 0 [[1, 4], [8, 20]]", "add 0 1", "add 0 2",
					"list 0 [PBX-A, PBX-B]", "search 0 [PBX-B]", "serial 0 0", "connect 0 2 12", "progress 0 [0, 0, 0]",
					"online 0 [PBX-A]", "mo 0 0 10752 true 4013", "connect 10999 10999 false", "remove 0 delete 0",
					"list 0 [PBX-A]", "scheduler 0", "create 0 1", "tasks 0 [1:2]", "disconnect 0 false", "use 0", "again 0 0",
					"again 0 0 0", "logins 0 0"),
					out.stream().filter(line -> line.matches("[a-z][a-z ]* -?\\d.*")).toList());
		} finally {
			p.destroyForcibly();
		}
	}
}

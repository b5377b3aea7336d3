package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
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

import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHolder;
import se.elnolia.sea.webrasc.mursula.SMSrv;

/**
 * The server started as SMSrv starts it, in a JVM of its own (the display is the test's, e.g.
 * from xvfb-run); a session logged in in-process works with the ConfigAgent its Agent hands out.
 */
class ConfigAgentSessionTest {

	/** Starts the server, then plays the session and prints what each step answers. */
	public static class Session {
		public static void main(String[] args) throws Exception {
			Thread server = new Thread(() -> SMSrv.main(new String[0]));
			server.start();
			while (!(server.getState() == Thread.State.WAITING
					&& Arrays.stream(server.getStackTrace()).anyMatch(e -> e.getMethodName().equals("startServices"))))
				Thread.sleep(100);
			// the server's hidden settings keep DBMgr from a database: it gets the tests' H2
			TestDatabase.use();
			ConfigAgentImplTest.makeTables(ConfigAgentImplTest.NODES, ConfigAgentImplTest.TASKS);

			AgentHolder agent = new AgentHolder();
			AccessMgrImpl.getInstance().login("ann", "secret", new StringHolder(), agent, new StringHolder());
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
			System.out.println("remove " + config.remove("PBX-A") + " delete " + config.delete("PBX-A"));
			System.out.println("list " + config.getNodeList(nodes) + " " + names(nodes.value));

			SchedulerHolder scheduler = new SchedulerHolder();
			System.out.println("scheduler " + config.getScheduler(scheduler));
			SchedulerTaskAttribsHolder task = new SchedulerTaskAttribsHolder();
			System.out.println("create " + scheduler.value.create(2, task) + " " + task.value.id);
			SchedulerTaskAttribsSeqHolder tasks = new SchedulerTaskAttribsSeqHolder();
			System.out.println("tasks " + scheduler.value.list(tasks, new ErrorInfoHolder()) + " "
					+ Arrays.stream(tasks.value).map(t -> t.id + ":" + t.actionType).toList());
			System.exit(0);
		}

		private static List<String> names(NodeRec[] nodes) {
			return Arrays.stream(nodes).map(n -> n.name).toList();
		}
	}

	@Test
	@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aSessionAddsListsSearchesAndRemovesNodesAndCreatesATask(@TempDir Path dir) throws Exception {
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
					"list 0 [PBX-A, PBX-B]", "search 0 [PBX-B]", "remove 0 delete 0", "list 0 [PBX-B]",
					"scheduler 0", "create 0 1", "tasks 0 [1:2]"), out);
		} finally {
			p.destroyForcibly();
		}
	}
}

/*
 * Tests the task scheduler against two StandInPbx objects reached through the COM21 and COM22 port
 * properties, and its file listing in a child JVM. The first test fills the schedtask and
 * schedsubtask tables and sends System.out lines into a shared list. It then starts all tasks and
 * polls that list until the last sub task on COM21 is done. Finally it checks the order of the
 * logged events and each PBX's journal of sessions.
 */
package se.elnolia.sea.webrasc.mursula.c;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import pbx.StandInPbx;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

class TaskSchedulerTest {

	/** The scheduler's tables from scheduler.sql, empty. */
	static void makeTables(Connection con) throws Exception {
		con.createStatement().execute("DROP TABLE IF EXISTS schedtask");
		con.createStatement().execute("DROP TABLE IF EXISTS schedsubtask");
		// The resource is read whole as UTF-8 and every "--" comment up to its line end is removed
		// before splitting on ";", so a semicolon inside a comment cannot cut a statement in two.
		String ddl = new String(TaskSchedulerTest.class.getResourceAsStream("scheduler.sql").readAllBytes(),
				StandardCharsets.UTF_8).replaceAll("--[^\n]*", "");
		// Blank pieces, such as the one after the last semicolon, are skipped so only real
		// statements are executed.
		for (String sql : ddl.split(";"))
			if (sql.trim().length() > 0)
				con.createStatement().execute(sql);
	}

	/**
	 * Binds the values in order to the 1-based placeholders, so insert(con, task, 1, "first") sets
	 * parameter 1 to 1 and parameter 2 to "first".
	 */
	static void insert(Connection con, String sql, Object... values) throws Exception {
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			st.setObject(i + 1, values[i]);
		st.executeUpdate();
	}

	/**
	 * The line count is what the scheduler reports later: file(dir, "a.txt", 3) writes three
	 * "line\n" and is expected to be logged as "done, 3 lines".
	 */
	static String file(Path dir, String name, int lines) throws Exception {
		File f = dir.resolve(name).toFile();
		Files.writeString(f.toPath(), "line\n".repeat(lines));
		return f.getPath();
	}

	/**
	 * endsWith is used so that whatever the logger prints before the "[id] path: ..." message does
	 * not matter.
	 */
	static int index(List<String> lines, String text) {
		for (int i = 0; i < lines.size(); i++)
			if (lines.get(i).endsWith(text))
				return i;
		return -1;
	}

	@Test
	@Timeout(120)
	void startAllRunsTwoSubTasksOnOnePortOneAfterTheOtherAndOneOnAnotherPortAtOnce(@TempDir Path dir) throws Exception {
		StandInPbx pbx1 = new StandInPbx("password=33333", "mcp=0");
		StandInPbx pbx2 = new StandInPbx("password=33333", "mcp=0");
		// Maps the port names COM21 and COM22 to the TCP ports of the two PBXs' mcp endpoints, so
		// sub tasks naming those ports reach pbx1 and pbx2.
		System.setProperty("javacomm.COM21.port", String.valueOf(pbx1.port("mcp")));
		System.setProperty("javacomm.COM22.port", String.valueOf(pbx2.port("mcp")));
		String a = file(dir, "a.txt", 3), b = file(dir, "b.txt", 4), c = file(dir, "c.txt", 5);
		TestDatabase.use();
		PrintStream console = System.out;
		// The scheduler's threads add to log through the replaced System.out while this thread
		// reads it, so access is synchronized on log itself.
		List<String> log = new ArrayList<String>();
		try {
			try (Connection con = DBMgr.getInstance().getConnection()) {
				makeTables(con);
				String task = "INSERT INTO schedtask VALUES (?, ?, '', 2, 0, 0, 0, 1, 0)";
				insert(con, task, 1, "first");
				insert(con, task, 2, "second");
				// Sub tasks 1 and 2 belong to task 1 and share COM21; sub task 3 belongs to task 2
				// on COM22.
				String sub = "INSERT INTO schedsubtask VALUES (?, ?, ?, 2, ?, NULL, 0, '33333')";
				insert(con, sub, 1, 1, a, "COM21");
				insert(con, sub, 2, 1, b, "COM21");
				insert(con, sub, 3, 2, c, "COM22");
			}
			// The stream discards its output, but println(Object) is overridden to record each
			// line and echo it to the real console.
			System.setOut(new PrintStream(OutputStream.nullOutputStream()) {
				public void println(Object x) {
					synchronized (log) {
						log.add(String.valueOf(x));
					}
					console.println(x);
				}
			});
			Report.setEnabled(Logger.REPORT_ID, true);

			TaskScheduler.getInstance().startAll();

			// Polls every 100 ms for up to 90 seconds, inside the 120-second timeout, until sub
			// task 2 reports its 4 lines, the last event on COM21.
			long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(90);
			while (index(new ArrayList<String>(log), "[2] " + b + ": done, 4 lines") < 0) {
				assertTrue(System.nanoTime() < end, "the second sub task on COM21 ends");
				Thread.sleep(100);
			}
			List<String> lines;
			synchronized (log) {
				lines = new ArrayList<String>(log);
			}
			int started1 = index(lines, "[1] " + a + ": started");
			int done1 = index(lines, "[1] " + a + ": done, 3 lines");
			int resumed2 = index(lines, "[2] " + b + ": resumed");
			int started3 = index(lines, "[3] " + c + ": started");
			assertTrue(started1 >= 0 && started3 >= 0 && done1 >= 0 && resumed2 >= 0, String.join("\n", lines));
			// Indexes in one snapshot give the order: sub task 3 must start before sub task 1
			// ends, and sub task 2 must resume only after it.
			assertTrue(started3 < done1, "COM22's sub task runs while COM21's first runs");
			assertTrue(done1 < resumed2, "COM21's second sub task waits for the first");
			assertEquals(-1, index(lines, "[2] " + b + ": started"));
			assertTrue(index(lines, "[3] " + c + ": done, 5 lines") >= 0);
			// the link's watchdog reports to the sub task that opened it
			assertTrue(index(lines, "[1] " + a + ": link status 2=0") >= 0);

			// The text up to ": " is cut off, so the list shows two whole sessions one after the
			// other, not overlapping.
			List<String> onCom21 = new ArrayList<String>();
			for (String line : pbx1.journal())
				if (line.endsWith("password accepted") || line.endsWith("channel 0 released, session closed"))
					onCom21.add(line.substring(line.indexOf(": ") + 2));
			assertEquals(List.of("password accepted", "channel 0 released, session closed",
					"password accepted", "channel 0 released, session closed"), onCom21);
			assertEquals(1, pbx2.journal().stream().filter(l -> l.endsWith("password accepted")).count());
		} finally {
			// The scheduler is stopped first so that no thread still prints or uses the tables
			// while they are dropped.
			TaskScheduler.getInstance().stopAll();
			System.setOut(console);
			Report.setEnabled(Logger.REPORT_ID, false);
			try (Connection con = DBMgr.getInstance().getConnection()) {
				con.createStatement().execute("DROP TABLE schedtask");
				con.createStatement().execute("DROP TABLE schedsubtask");
			}
			pbx1.close();
			pbx2.close();
		}
	}

	/** The scheduler's file list as the scheduler gives it, in the folder the program runs in. */
	public static class ListFiles {
		/**
		 * Prints the result code and then each name in angle brackets, so leading spaces can be
		 * seen.
		 */
		public static void main(String[] args) {
			StrSeqHolder files = new StrSeqHolder();
			System.out.println("result " + TaskScheduler.getInstance().listFiles(files));
			for (String f : files.value)
				System.out.println("<" + f + ">");
		}
	}

	@Test
	@Timeout(60)
	void listFilesGivesTheReadableFilesOfTheFoldersByLabel(@TempDir Path dir) throws Exception {
		file(dir, "b.txt", 2);
		file(dir, "a.txt", 1);
		Files.createDirectory(dir.resolve("sub"));
		file(dir.resolve("sub"), "c.txt", 1);
		// The child JVM has the same class path and runs with dir as its working folder; stderr is
		// discarded, so only the printed lines are compared.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ListFiles.class.getName())
				.directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		List<String> lines = new String(p.getInputStream().readAllBytes()).lines().toList();
		assertEquals(0, p.waitFor());
		// Both folders and both labels are hidden strings (empty): the folder the program runs
		// in is listed twice, each file under the empty label; the sub folder is left out.
		assertEquals(List.of("result 0", "< a.txt>", "< b.txt>", "< a.txt>", "< b.txt>"), lines);
	}
}

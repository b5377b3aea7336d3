/*
 * Tests DBMgr, the static helpers of DBMgr and DBMaint, DBException's ErrorInfo and the read-only
 * node manager against an embedded H2 database that TestDatabase installs through DBMgr's public
 * static settings. DBMgr.main runs in two ways: in a child JVM, so that starting without settings
 * or with an unreachable URL leaves this JVM's DBMgr untouched, and in-process with System.out
 * captured. Tests that need the database call TestDatabase.use() first, because another test may
 * have left DBMgr configured otherwise.
 */
package se.elnolia.sea.webrasc.b;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

class DBMgrTest {

	/**
	 * Runs DBMgr.main here with System.out swapped for a buffer, restores the real stream in
	 * finally even if main throws, and returns the printed lines.
	 */
	private static List<String> mainOutput() {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			DBMgr.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		return buf.toString().lines().toList();
	}

	/**
	 * Counts tx_probe rows; run on the auto-commit connection to see only what the other
	 * connection has committed.
	 */
	private static int count(Connection con) throws Exception {
		try (ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM tx_probe")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	/** DBMgr.main with a driver that loads and a database that no driver reaches. */
	public static class Unreachable {
		/**
		 * Sets a driver that loads and a URL no driver accepts before main reads them, so the
		 * driver is found but no connection is made.
		 */
		public static void main(String[] args) {
			DBMgr.driverClass = TestDatabase.DRIVER;
			DBMgr.url = "jdbc:none:";
			DBMgr.main(args);
		}
	}

	/**
	 * Starts a new JVM with this JVM's java binary and class path, sends its stderr to err, and
	 * expects exit code 0 even when no connection is made; stdout is read to its end before
	 * waitFor, so the child cannot block on a full pipe.
	 */
	private static String run(Class<?> main, File err) throws Exception {
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), main.getName())
				.redirectError(err).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		return out;
	}

	@Test
	@Timeout(60)
	void mainStartedAsAUserFindsNoDriverInItsHiddenDefaultsOrNoDatabase(@TempDir Path dir) throws Exception {
		File err = dir.resolve("err.txt").toFile();
		// driver class "" and no url: the hidden labels print as empty lines, then "not connected"
		assertEquals(List.of("", "null", ""), run(DBMgr.class, err).lines().toList());
		// The missing driver shows only on stderr, as a ClassNotFoundException.
		assertTrue(Files.readString(err.toPath()).contains("ClassNotFoundException"));
		// the driver loads, the connection fails: not connected either
		assertEquals(List.of(TestDatabase.DRIVER, "jdbc:none:", ""), run(Unreachable.class, err).lines().toList());
		// Each run rewrites err, so this checks the second run's stderr only.
		assertTrue(Files.readString(err.toPath()).contains("No suitable driver"));
	}

	@Test
	void mainReportsTheDriverOfTheDatabaseItIsGiven() throws Exception {
		TestDatabase.use();
		String version;
		// The expected version is read from the driver itself, so the assertion holds for
		// whichever H2 build is on the class path.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "sa", "")) {
			version = con.getMetaData().getDriverVersion();
		}
		// class, url, connected, driver name, version, transactional; the test query is hidden (""), so it fails
		assertEquals(List.of(TestDatabase.DRIVER, TestDatabase.URL, "", "H2 JDBC Driver", version, "true", ""),
				mainOutput());
		// testConnection is false here although the database is reachable.
		assertFalse(DBMgr.getInstance().testConnection());
	}

	@Test
	void connectionsFollowTheAutoCommitAskedFor() throws Exception {
		TestDatabase.use();
		DBMgr mgr = DBMgr.getInstance();
		assertTrue(mgr.supportsTransactions());
		assertTrue(mgr.isConfigured());
		assertEquals(DBMgr.STATUS_CONNECTED, mgr.getStatus());
		assertEquals("H2", mgr.getDatabaseName());
		// getConnection() gives an auto-commit connection and getConnection(false) one that waits
		// for commit; both close at the end of the try.
		try (Connection auto = mgr.getConnection(); Connection tx = mgr.getConnection(false)) {
			assertTrue(auto.getAutoCommit());
			assertFalse(tx.getAutoCommit());
			auto.createStatement().execute("CREATE TABLE tx_probe (v INT)");
			PreparedStatement insert = tx.prepareStatement("INSERT INTO tx_probe VALUES (?)");
			insert.setInt(1, 1);
			insert.executeUpdate();
			// The rollback discards the first insert, so the auto-commit side counts 0; after the
			// second insert and the commit it counts 1.
			tx.rollback();
			assertEquals(0, count(auto));
			insert.executeUpdate();
			tx.commit();
			assertEquals(1, count(auto));
		}
	}

	@Test
	void eachReconnectTriesTheSettingsConfiguredThen() {
		TestDatabase.use();
		DBMgr mgr = DBMgr.getInstance();
		mgr.reconnect();
		// configure() reads driver, url, user and password under the one hidden key ""
		Properties none = new Properties();
		none.setProperty("", "jdbc:none:");
		// Settings with a URL no driver accepts leave the manager not connected right after
		// configure().
		mgr.configure(none);
		assertFalse(mgr.isConnected());
		TestDatabase.use();
		// reconnect() then uses the settings just put back and connects.
		mgr.reconnect();
		assertTrue(mgr.isConnected());
	}

	@Test
	void quotesAreDoubledAndBytesWrittenInHex() {
		// Each single quote is doubled, and a string with none comes back as the same object.
		assertEquals("it''s ''x''", DBMgr.escapeQuotes("it's 'x'"));
		String plain = "no quote";
		assertSame(plain, DBMgr.escapeQuotes(plain));
		// the hex prefix and the empty-array text are hidden (""); bytes from 0x10 give two digits
		assertEquals("ab12ff", DBMgr.toHexString(new byte[] { (byte) 0xab, 0x12, (byte) 0xff }));
		assertEquals("", DBMgr.toHexString(new byte[0]));
		// resizeBytes pads with zero bytes when growing and drops bytes from the end when
		// shrinking.
		assertArrayEquals(new byte[] { 1, 2, 0 }, DBMgr.resizeBytes(new byte[] { 1, 2 }, 3));
		assertArrayEquals(new byte[] { 1 }, DBMgr.resizeBytes(new byte[] { 1, 2 }, 1));
	}

	@Test
	void errorInfoCarriesCodeMessageAndArguments() {
		// The ErrorInfo takes the exception's code, message and the trailing string arguments as
		// details.
		ErrorInfo info = new DBException(7, "failed", "a", "b").getErrorInfo();
		assertEquals(7, info.code);
		assertEquals("failed", info.message);
		assertArrayEquals(new String[] { "a", "b" }, info.details);
	}

	@Test
	void urlKeysAreMadeByReplacingTheFirstOrEveryMatch() {
		// The last flag chooses between replacing the first match and every match; an empty search
		// text leaves the URL as it was.
		assertEquals("jdbc:x:pbx2/pbx", DBMaint.replace("jdbc:x:pbx/pbx", "pbx", "pbx2", false));
		assertEquals("jdbc:x:pbx2/pbx2", DBMaint.replace("jdbc:x:pbx/pbx", "pbx", "pbx2", true));
		assertEquals("jdbc:x:db", DBMaint.replace("jdbc:x:db", "", "", false));
	}

	@Test
	void theAnyNodeManagerReadsTheNodeTableAndRefusesChanges() throws Exception {
		TestDatabase.use();
		DBNodeMgrAny mgr = new DBNodeMgrAny();
		// Before the node table exists, getAll throws DBErrorException with code 9000.
		assertEquals(9000, assertThrows(DBErrorException.class, mgr::getAll).getErrorInfo().code);
		try (Connection con = DBMgr.getInstance().getConnection()) {
			con.createStatement().execute("CREATE TABLE node (nodeId INT, nodeName VARCHAR(32), parentId INT)");
			PreparedStatement insert = con.prepareStatement("INSERT INTO node VALUES (?, ?, ?)");
			for (int id = 1; id <= 2; id++) {
				insert.setInt(1, id);
				insert.setString(2, "bp" + id);
				insert.setInt(3, -1);
				insert.executeUpdate();
			}
		}
		// With two rows in the table, reads by id work; insert fails with error code 2, and
		// removal and lookup by name also throw DBNotSupportedException.
		assertEquals(2, mgr.getAll().length);
		assertEquals("bp2", mgr.getById(2).nodeName);
		assertFalse(mgr.existsById(3));
		assertEquals(2, assertThrows(DBNotSupportedException.class, () -> mgr.insert(new DBNodeObj(0, "bp3"))).getErrorCode());
		assertThrows(DBNotSupportedException.class, () -> mgr.removeById(1));
		assertThrows(DBNotSupportedException.class, () -> mgr.getByName("bp1"));
	}
}

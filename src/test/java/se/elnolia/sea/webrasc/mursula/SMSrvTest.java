package se.elnolia.sea.webrasc.mursula;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

/**
 * The server started as a user starts it, in its own JVM (the display is the test's, e.g. from
 * xvfb-run). The IOR file's name is the value of the empty-named property (-D=FILE): its own
 * property name is hidden.
 */
class SMSrvTest {

	@Test
	@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void startsItsWindowOrbAccessMgrAndServicesAndClosingTheWindowEndsIt(@TempDir Path dir) throws Exception {
		runs(dir, "smsrv.ior", "web=false", null);
	}

	/**
	 * The web option's property name is hidden too: -D=true turns the web server on, and the same
	 * value names its settings file and the IOR file (written over the settings once read).
	 */
	@Test
	@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void withItsWebOptionServesFilesAndServletsAndGoesOnWithItsServices(@TempDir Path dir) throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			port = free.getLocalPort();
		}
		Files.createDirectory(dir.resolve("docs"));
		Files.writeString(dir.resolve("docs/hello.txt"), "hello");
		Files.writeString(dir.resolve("true"), "port=" + port + "\ndocumentRoot=docs\nservlet./echo="
				+ "se.elnolia.sea.wwwserver.WebFrameTest$Echo\n");
		runs(dir, "true", "web=true", () -> {
			assertEquals("200 hello", get(port, "/hello.txt"));
			assertEquals("404", get(port, "/missing.txt"));
			assertEquals("200 a=1 b=[2] end", get(port, "/echo?a=1&b=2"));
		});
	}

	interface Check {
		void run() throws Exception;
	}

	/** Starts the server with -D=IOR, checks its start, runs the check, closes its window. */
	private void runs(Path dir, String iorName, String web, Check check) throws Exception {
		File ior = dir.resolve(iorName).toFile();
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dcom.sun.corba.ee.ORBServerHost=127.0.0.1",
				"-D=" + iorName, SMSrvLauncher.class.getName())
				.directory(dir.toFile()).redirectError(dir.resolve("err.txt").toFile()).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		ORB orb = null;
		try {
			assertEquals("running showing=true audit=true alarm=true " + web, out.readLine());

			// the AccessMgr's reference, written out, names a live object
			Properties props = new Properties();
			props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
			orb = ORB.init(new String[0], props);
			org.omg.CORBA.Object accessMgr = orb.string_to_object(Files.readString(ior.toPath()));
			assertFalse(accessMgr._non_existent());
			if (check != null)
				check.run();

			p.getOutputStream().write('\n');
			p.getOutputStream().flush();
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, p.exitValue());
			// dispose ends with its (hidden, empty) farewell line after stopping the services
			assertEquals("", out.readLine());
			assertNull(out.readLine());
			// asked through a new ORB: the old one's client can fail on its connection to the ended server
			// inside the ORB (NoSuchElementException) instead of answering a SystemException
			orb.destroy();
			orb = ORB.init(new String[0], props);
			assertThrows(org.omg.CORBA.SystemException.class, orb.string_to_object(Files.readString(ior.toPath()))::_non_existent);
		} finally {
			p.destroyForcibly();
			if (orb != null)
				orb.destroy();
		}
	}

	/** Status and body of a GET. */
	private static String get(int port, String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		int status = c.getResponseCode();
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			return status + (status < 400 ? " " + new String(in.readAllBytes()) : "");
		}
	}
}

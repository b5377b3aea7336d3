package se.elnolia.sea.webrasc.mursula;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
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
		File ior = dir.resolve("smsrv.ior").toFile();
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dcom.sun.corba.ee.ORBServerHost=127.0.0.1",
				"-D=" + ior, SMSrvLauncher.class.getName())
				.directory(dir.toFile()).redirectError(dir.resolve("err.txt").toFile()).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		ORB orb = null;
		try {
			assertEquals("running showing=true audit=true alarm=true", out.readLine());

			// the AccessMgr's reference, written out, names a live object
			Properties props = new Properties();
			props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
			orb = ORB.init(new String[0], props);
			org.omg.CORBA.Object accessMgr = orb.string_to_object(Files.readString(ior.toPath()));
			assertFalse(accessMgr._non_existent());

			p.getOutputStream().write('\n');
			p.getOutputStream().flush();
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, p.exitValue());
			// dispose ends with its (hidden, empty) farewell line after stopping the services
			assertEquals("", out.readLine());
			assertNull(out.readLine());
			assertThrows(org.omg.CORBA.SystemException.class, accessMgr::_non_existent);
		} finally {
			p.destroyForcibly();
			if (orb != null)
				orb.destroy();
		}
	}
}

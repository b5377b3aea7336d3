package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.omg.CORBA.StringHolder;

import pbx.StandInPbx;
import se.elnolia.sea.util.ProgressConverter;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.MaintenanceMO;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.ui.progress.ProgressConverterImpl;
import se.elnolia.sea.webrasc.ui.progress.ProgressIndicatorImpl;

/**
 * A node on the stand-in PBX with two boards: the boards' files through the Maintenance servant
 * (listed, uploaded, renamed, downloaded and deleted over the boards' FTP; a missing file gives
 * -2), a file downloaded onto a board with a ProgressIndicator, and the maintenance MO's dumps of
 * type 0 and 2. The MO's working folder and its dump folder are the server's folder (their names
 * are hidden): the test's files there are removed after it.
 */
@Timeout(60)
class MaintenanceImplTest {
	private static final String NODE = "MaintenanceImplTest";
	private final File work = new File(NODE);
	private StandInPbx pbx;
	private File main, second;
	private BPRoot root;

	@BeforeEach
	void connect() throws Exception {
		pbx = new StandInPbx("password=33333", "mcp=0", "warning=0:0105170945410102");
		System.setProperty("javacomm.COM1.port", String.valueOf(pbx.port("mcp")));
		main = pbx.addBoard("main", null);
		second = pbx.addBoard("second", null);
		pbx.putRestartRecords(new byte[26], new byte[] { 0x11, 0x22, 0x33 }, new byte[0]);
		root = new BPRoot(NODE, new SerialParameters("COM1", "33333"), 14, 0);
		root.connect(null);
	}

	@AfterEach
	void close() throws Exception {
		root.shutdown();
		pbx.close();
		for (File dir : new File[] { work, main, second })
			if (dir.exists())
				try (var files = Files.walk(dir.toPath())) {
					files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
	}

	@Test
	void boardFilesAreListedUploadedRenamedDownloadedAndDeleted() throws Exception {
		MaintenanceImpl servant = new MaintenanceImpl(root.getMaintenance(), true);
		StrSeqHolder names = new StrSeqHolder();
		assertEquals(0, servant.getBoardList(names));
		assertEquals(List.of("1:main", "2:second"), List.of(names.value));
		StringHolder path = new StringHolder();
		assertEquals(0, servant.pwd((byte) 1, path, false));
		assertEquals("/", path.value);
		assertEquals(0, servant.pwd((byte) 1, path, true));
		assertEquals(work.getCanonicalPath(), path.value, "the node's local working folder");

		Files.writeString(new File(work, "report.txt").toPath(), "hello");
		assertEquals(0, servant.putFile((byte) 1, "report.txt"));
		assertEquals(0, servant.putFile((byte) 2, "report.txt"));
		assertEquals("hello", Files.readString(new File(second, "report.txt").toPath()));
		assertEquals(0, servant.mkd((byte) 1, "logs", false));
		assertEquals(0, servant.renameFile((byte) 1, "report.txt", "logs/old.txt"));
		assertEquals(0, servant.cwd((byte) 1, "logs", false));
		assertEquals(0, servant.pwd((byte) 1, path, false));
		assertEquals("/logs", path.value);
		assertEquals(0, servant.getFileList((byte) 1, names, false));
		assertEquals(List.of("old.txt"), List.of(names.value));

		assertEquals(0, servant.getFile((byte) 1, "old.txt"));
		assertEquals("hello", Files.readString(new File(work, "old.txt").toPath()));
		assertEquals(0, servant.deleteFile((byte) 1, "old.txt"));
		assertFalse(new File(main, "logs/old.txt").exists());
		// a board file that is not there: the board refuses (-2); the local copy stays
		assertEquals(-2, servant.getFile((byte) 1, "old.txt"));
		assertEquals(-2, servant.deleteFile((byte) 1, "old.txt"));
		assertEquals(-2, servant.renameFile((byte) 1, "old.txt", "new.txt"));
		assertEquals("hello", Files.readString(new File(work, "old.txt").toPath()));
		// a board the PBX does not name
		assertEquals(-1, servant.getFile((byte) 3, "old.txt"));

		assertEquals(0, servant.cwd((byte) 1, "..", false));
		assertEquals(0, servant.rmd((byte) 1, "logs", false));
		assertFalse(new File(main, "logs").exists());
	}

	@Test
	void downloadWithAnIndicatorPutsTheFileOntoTheBoard() throws Exception {
		ProgressConverter.setProgressConverter(new ProgressConverterImpl()); // as SMSrv's start installs it
		work.mkdirs();
		Files.writeString(new File(work, "prog.bin").toPath(), "program");
		// the file's name is taken in the server's folder (its name is hidden)
		assertEquals(0, new MaintenanceImpl(root.getMaintenance(), true).download(new String[] { "second" },
				NODE + "/prog.bin", new ProgressIndicatorImpl("", 1)));
		assertEquals("program", Files.readString(new File(second, "prog.bin").toPath()));
	}

	@Test
	void dumpsOfType0And2WriteTheLogsAndTheRestartHistory() throws Exception {
		MaintenanceMO maintenance = root.getMaintenance();
		File dump0 = new File("target", NODE + "-0.txt"), dump2 = new File("target", NODE + "-2.txt");
		try {
			assertEquals(0, maintenance.dump(0, dump0.getPath(), false, null));
			String text = Files.readString(dump0.toPath());
			assertTrue(text.contains("SYSTEM: " + NODE), text);
			assertTrue(text.contains("01" + "05-17 09:45" + "41"), "the warning: number, date, time, code: " + text);
			assertTrue(text.contains("11 22 33"), "the hardware error record: " + text);

			assertEquals(0, maintenance.dump(2, dump2.getPath(), false, null));
			assertTrue(Files.readString(dump2.toPath()).contains("SYSTEM: " + NODE));
		} finally {
			dump0.delete();
			dump2.delete();
		}
	}
}

/*
 * Drives the singleton AccessMgrImpl in-process, the way a client would. Before each test a fresh
 * users file is written into a JUnit temp directory and named through the mursula.users system
 * property. Each test logs in to get a session id and an Agent, then works through that Agent:
 * rights, files, password, toolbar preferences and sub-agents. The licence text and report setup
 * are asked of the manager itself. Because the manager is one shared instance, every session a
 * test opens is recorded and logged out afterwards, and the connection limit is reset. Return
 * codes are asserted as plain integers, with 0 for success.
 */
package se.elnolia.sea.webrasc.access.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.webrasc.cert.CertifyException;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.access.FileDetailsRec;
import se.elnolia.sea.webrasc.intsmt.access.FileDetailsRecHolder;
import se.elnolia.sea.webrasc.intsmt.access.FileDetailsSeqHolder;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;

/**
 * An in-process client of the AccessMgr, over a users file the test writes.
 */
class AccessMgrImplTest {

	/**
	 * JUnit injects a new directory for each test; it holds the users file and every file the
	 * file-browser test creates.
	 */
	@TempDir
	Path dir;

	/**
	 * The manager is process-wide, so open sessions and the connection limit outlive a test unless
	 * reset() clears them.
	 */
	private final AccessMgrImpl mgr = AccessMgrImpl.getInstance();
	/**
	 * Session ids opened by the current test; reset() logs out each one, and a session already
	 * ended just answers 1 there.
	 */
	private final java.util.List<String> sessions = new java.util.ArrayList<>();

	/**
	 * Rights come from profiles: ann combines operator and reader, bob has an empty password, and
	 * cid's only profile is switched off with enabled=false.
	 */
	@BeforeEach
	void users() throws Exception {
		Path users = dir.resolve("users.properties");
		Files.writeString(users, String.join("\n",
				"user.ann.password=secret",
				"user.ann.profiles=operator, reader",
				"user.bob.password=",
				"profile.operator.allowed=1-20, 30",
				"profile.operator.denied=5-7, 12",
				"profile.reader.allowed=100-110",
				"profile.reader.denied=18-25",
				"profile.off.allowed=500",
				"profile.off.enabled=false",
				"user.cid.password=pw",
				"user.cid.profiles=off"));
		// The manager finds its users file through this property; one test later points it at a
		// missing file to get code 2.
		System.setProperty("mursula.users", users.toString());
	}

	@AfterEach
	void reset() {
		// Sessions are ended and the limit put back to 0, under which tests such as the
		// preferences test hold two sessions at once.
		sessions.forEach(mgr::logout);
		mgr.setMaxConnections((short) 0);
		System.clearProperty("mursula.users");
	}

	/**
	 * Logs in asserting code 0, registers the session for logout in reset(), and discards the
	 * last-login holder.
	 */
	private Agent login(String user, String password, StringHolder session) {
		AgentHolder agent = new AgentHolder();
		assertEquals(0, mgr.login(user, password, session, agent, new StringHolder()));
		sessions.add(session.value);
		return agent.value;
	}

	@Test
	void aClientLogsInGetsItsAgentAndAsksItsRightsAndFiles() throws Exception {
		Path files = Files.createDirectories(dir.resolve("files"));
		Files.writeString(files.resolve("b.txt"), "12345");
		Files.createDirectory(files.resolve("a"));

		StringHolder session = new StringHolder();
		StringHolder last = new StringHolder();
		AgentHolder holder = new AgentHolder();
		assertEquals(0, mgr.login("ann", "secret", session, holder, last));
		sessions.add(session.value);
		// On success the last holder is filled with the same id as the new session.
		assertEquals(session.value, last.value);

		AgentHolder again = new AgentHolder();
		// getAgent on the session returns the very Agent object login handed out, not a new one.
		assertEquals(0, mgr.getAgent(session.value, again));
		Agent agent = again.value;
		assertSame(holder.value, agent);
		assertEquals("ann", agent.getUserID());

		LongSeqSeqHolder rights = new LongSeqSeqHolder();
		assertEquals(0, agent.getMyRights(rights));
		// operator's 1-20 and 30 less 5-7 and 12, less reader's denied 18-25; reader's 100-110
		assertArrayEquals(new int[][] { { 1, 4 }, { 8, 11 }, { 13, 17 }, { 30, 30 }, { 100, 110 } }, rights.value);
		// hasRight holds only when every id lies in one of the ranges: 1, 30 and 110 do, 6 falls
		// in the denied 5-7, 18 in reader's denied 18-25, and an empty array is refused.
		assertTrue(agent.hasRight(new int[] { 1, 30, 110 }));
		assertFalse(agent.hasRight(new int[] { 1, 6 }));
		assertFalse(agent.hasRight(new int[] { 18 }));
		assertFalse(agent.hasRight(new int[0]));

		StringHolder root = new StringHolder();
		// Given a directory, getMyRoot hands back the same path, which later calls use as the
		// root.
		assertEquals(0, agent.getMyRoot(files.toString(), root));
		assertEquals(files.toString(), root.value);
		FileDetailsSeqHolder list = new FileDetailsSeqHolder();
		// FILES | DIRECTORIES asks for both kinds; names are relative to the root with a leading
		// separator, flag marks the directory a, and number is b.txt's size of 5 bytes.
		assertEquals(0, agent.getFilesList(root.value, "", FileService.FILES | FileService.DIRECTORIES, "", list));
		assertEquals(2, list.value.length);
		FileDetailsRec b = list.value[1];
		assertEquals(List.of(File.separator + "a", true, File.separator + "b.txt", false, 5),
				List.of(list.value[0].firstText, list.value[0].flag, b.firstText, b.flag, b.number));
		// fourthText carries the file's full path.
		assertEquals(files.resolve("b.txt").toString(), b.fourthText);

		assertEquals(0, mgr.logout(session.value));
	}

	@Test
	void unknownUsersWrongAndEmptyPasswordsAreRefused() {
		AgentHolder agent = new AgentHolder();
		StringHolder session = new StringHolder();
		// Code 3 covers a wrong-case password, an unknown user and an empty password, even for
		// bob, whose stored password is empty.
		assertEquals(3, mgr.login("ann", "Secret", session, agent, new StringHolder()));
		assertEquals(3, mgr.login("dan", "secret", session, agent, new StringHolder()));
		assertEquals(3, mgr.login("bob", "", session, agent, new StringHolder()));
		// the scheduler's hidden (empty) user and password
		assertEquals(3, mgr.login("", "", session, agent, new StringHolder()));
		// A refused login leaves the agent holder null and the session holder empty.
		assertNull(agent.value);
		assertEquals("", session.value);

		// With the users file missing, the same correct credentials get 2 instead of 3.
		System.setProperty("mursula.users", dir.resolve("none").toString());
		assertEquals(2, mgr.login("ann", "secret", session, agent, new StringHolder()));
	}

	@Test
	void unknownAndEndedSessionsAreRefused() {
		AgentHolder agent = new AgentHolder();
		// Any session id the manager does not hold gets 1, whether from logout, getAgent,
		// loginAgain or shutdown.
		assertEquals(1, mgr.logout("nobody"));
		// a scheduler whose login was refused logs out with no session
		assertEquals(1, mgr.logout(null));
		assertEquals(1, mgr.getAgent("nobody", agent));
		assertEquals(1, mgr.loginAgain("nobody", new StringHolder(), agent, new StringHolder()));
		assertEquals(1, mgr.shutdown("nobody"));

		StringHolder session = new StringHolder();
		login("ann", "secret", session);
		assertEquals(0, mgr.logout(session.value));
		// A session ends once: a second logout and a getAgent on it both answer 1, and the holder
		// stays null.
		assertEquals(1, mgr.logout(session.value));
		assertEquals(1, mgr.getAgent(session.value, agent));
		assertNull(agent.value);
	}

	@Test
	void theSessionLimitAndADisabledProfile() {
		// With a limit of one session, cid's open session makes ann's login fail with 13 until cid
		// logs out.
		mgr.setMaxConnections((short) 1);
		StringHolder first = new StringHolder();
		Agent cid = login("cid", "pw", first);
		assertEquals(13, mgr.login("ann", "secret", new StringHolder(), new AgentHolder(), new StringHolder()));

		LongSeqSeqHolder rights = new LongSeqSeqHolder();
		// cid's only profile has enabled=false, so its allowed 500 does not count and the rights
		// list is empty, while the call still succeeds.
		assertEquals(0, cid.getMyRights(rights));
		assertEquals(0, rights.value.length);
		mgr.logout(first.value);
		login("ann", "secret", new StringHolder());
	}

	@Test
	void passwordAndPreferencesAreKeptInTheUsersFile() throws Exception {
		StringHolder session = new StringHolder();
		Agent agent = login("ann", "secret", session);
		// changePassword answers 3 for a wrong old password and 4 for an empty new one; only after
		// success does the old password stop working.
		assertEquals(3, agent.changePassword("wrong", "new"));
		assertEquals(4, agent.changePassword("secret", ""));
		assertEquals(0, agent.changePassword("secret", "new"));
		assertEquals(3, mgr.login("ann", "secret", new StringHolder(), new AgentHolder(), new StringHolder()));
		login("ann", "new", new StringHolder());

		se.elnolia.sea.webrasc.intsmt.access.PrefFormRecHolder pref = new se.elnolia.sea.webrasc.intsmt.access.PrefFormRecHolder();
		// Before anything is stored the toolbar preferences come back with an empty title.
		assertEquals(0, agent.getTbarPreferences(pref));
		assertEquals("", pref.value.title);
		assertEquals(0, agent.setTbarPreferences(new se.elnolia.sea.webrasc.intsmt.access.PrefFormRec("i", "n", 7, "t", "v")));
		assertEquals(0, agent.getTbarPreferences(pref));
		assertEquals(7, pref.value.type);
		assertEquals("t", pref.value.title);
		// The stored preferences are written through to the users file as user.ann.tbar.* keys.
		assertTrue(Files.readString(dir.resolve("users.properties")).contains("user.ann.tbar.title=t"));
	}

	@Test
	void theFileBrowserWalksFoldersAndRefusesWhatIsNotThere() throws Exception {
		Agent agent = login("ann", "secret", new StringHolder());
		// The temp directory serves as the root key for these file calls; the paths under it start
		// with /.
		String key = dir.toString();
		// makeDirectory creates the missing parent x too, so the files can be written into x/y
		// right away.
		assertEquals(0, agent.makeDirectory(key, "/x/y"));
		Files.writeString(dir.resolve("x/y/log1.txt"), "1");
		Files.writeString(dir.resolve("x/y/log2.txt"), "2");
		Files.writeString(dir.resolve("x/keep.txt"), "3");

		FileDetailsSeqHolder tree = new FileDetailsSeqHolder();
		// With only FILES, getFilesTree lists every file under /x, nested ones included, as paths
		// from the root with the platform separator, in the order asserted.
		assertEquals(0, agent.getFilesTree(key, "/x", FileService.FILES, "", tree));
		assertEquals(List.of("/keep.txt", "/y/log1.txt", "/y/log2.txt").stream().map(n -> "/x" + n.replace("/", File.separator)).toList(),
				Arrays.stream(tree.value).map(r -> r.thirdText).toList());
		// A folder that is not there answers 1 and leaves an empty array in the holder.
		assertEquals(1, agent.getFilesList(key, "/none", FileService.FILES, "", tree));
		assertEquals(0, tree.value.length);

		StringHolder zip = new StringHolder();
		// The archive is built from folder x under the key; zip.value receives its path, and its
		// entries keep the x/ prefix.
		assertEquals(0, agent.makeZipFile(key, "x.zip", "", "x", "", "", zip));
		try (ZipFile z = new ZipFile(zip.value)) {
			assertNotNull(z.getEntry("x/y/log2.txt"));
		}
		BooleanHolder flag = new BooleanHolder();
		// deleteDirectory refuses a folder that still holds files with 2; once xDel removes the
		// files whose names match the regex, the empty folder can be deleted.
		assertEquals(2, agent.deleteDirectory(key, "/x/y"));
		assertEquals(0, agent.xDel(key, "/x/y", "log\\d\\.txt"));
		assertEquals(0, agent.isEmptyDirectory(key, "/x/y", flag));
		assertTrue(flag.value);
		assertEquals(0, agent.deleteDirectory(key, "/x/y"));
		// /x/y no longer exists at this point, and deleteFile answers 1.
		assertEquals(1, agent.deleteFile(key, "/x/y"));
		assertEquals(0, agent.deleteFile(key, "/x/keep.txt"));
		// fileExists reports absence through the flag and still returns 0.
		assertEquals(0, agent.fileExists(key, "/x/keep.txt", flag));
		assertFalse(flag.value);
		FileDetailsRecHolder details = new FileDetailsRecHolder();
		// getFileDitails answers 1 for the deleted file; for the folder x it succeeds and sets
		// flag, as directories do in the listing.
		assertEquals(1, agent.getFileDitails(key, "/x/keep.txt", details));
		assertEquals(0, agent.getFileDitails(key, "/x", details));
		assertTrue(details.value.flag);
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void theServerTellsTheLicenceRefusalAndKeepsItsReportSetup() {
		// the licence check holds no key material: it refuses, and that is what a client is told
		String refusal = CertifyException.class.getName() + " 1/101: ";
		// getInstID returns the refusal text beginning with the CertifyException class name and
		// 1/101, and getLicenseInfo wraps that same string as its only element.
		assertTrue(mgr.getInstID().startsWith(refusal));
		assertArrayEquals(new String[] { mgr.getInstID() }, mgr.getLicenseInfo());

		// One mask with no modes is refused with 1; masks and modes of equal length are stored and
		// read back unchanged.
		assertEquals(1, mgr.setReportSetup(new int[] { 0x7f0000 }, new int[0]));
		assertEquals(0, mgr.setReportSetup(new int[] { 0x7f0000, 0x7e0000 }, new int[] { 1, 0 }));
		LongSeqHolder masks = new LongSeqHolder(), modes = new LongSeqHolder();
		assertEquals(0, mgr.getReportSetup(masks, modes));
		assertArrayEquals(new int[] { 0x7f0000, 0x7e0000 }, masks.value);
		assertArrayEquals(new int[] { 1, 0 }, modes.value);
		// Leaves the singleton with a one-entry setup.
		assertEquals(0, mgr.setReportSetup(new int[] { 0x7f0000 }, new int[] { 0 }));
	}

	@Test
	void theAgentHandsOutOneConfigAgentASessionAndNothingForNamesNoFactoryHas() {
		Agent agent = login("ann", "secret", new StringHolder());
		ObjectHolder spec = new ObjectHolder(), again = new ObjectHolder();
		// the agents' names are hidden (empty); the ConfigAgent's factory is the only one built
		assertEquals(0, agent.getSpecAgent("", spec));
		assertTrue(spec.value instanceof ConfigAgent);
		// A second request for the same name returns the same ConfigAgent, so it is built once and
		// kept.
		assertEquals(0, agent.getSpecAgent("", again));
		assertSame(spec.value, again.value);
		// A name no factory serves answers 1 and sets the holder to null.
		assertEquals(1, agent.getSpecAgent("trace", again));
		assertNull(again.value);
	}
}

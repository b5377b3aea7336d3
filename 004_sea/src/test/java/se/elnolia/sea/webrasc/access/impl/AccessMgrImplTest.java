package se.elnolia.sea.webrasc.access.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;

/**
 * An in-process client of the AccessMgr, over a users file the test writes.
 */
class AccessMgrImplTest {

	@TempDir
	Path dir;

	private final AccessMgrImpl mgr = AccessMgrImpl.getInstance();
	private final java.util.List<String> sessions = new java.util.ArrayList<>();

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
		System.setProperty("mursula.users", users.toString());
	}

	@AfterEach
	void reset() {
		sessions.forEach(mgr::logout);
		mgr.setMaxConnections((short) 0);
		System.clearProperty("mursula.users");
	}

	private Agent login(String user, String password, StringHolder session) {
		AgentHolder agent = new AgentHolder();
		assertEquals(0, mgr.login(user, password, session, agent, new StringHolder()));
		sessions.add(session.value);
		return agent.value;
	}

	@Test
	void aClientLogsInGetsItsAgentAndAsksItsRights() {
		StringHolder session = new StringHolder();
		StringHolder last = new StringHolder();
		AgentHolder holder = new AgentHolder();
		assertEquals(0, mgr.login("ann", "secret", session, holder, last));
		sessions.add(session.value);
		assertEquals(session.value, last.value);

		AgentHolder again = new AgentHolder();
		assertEquals(0, mgr.getAgent(session.value, again));
		Agent agent = again.value;
		assertSame(holder.value, agent);
		assertEquals("ann", agent.getUserID());

		LongSeqSeqHolder rights = new LongSeqSeqHolder();
		assertEquals(0, agent.getMyRights(rights));
		// operator's 1-20 and 30 less 5-7 and 12, less reader's denied 18-25; reader's 100-110
		assertArrayEquals(new int[][] { { 1, 4 }, { 8, 11 }, { 13, 17 }, { 30, 30 }, { 100, 110 } }, rights.value);
		assertTrue(agent.hasRight(new int[] { 1, 30, 110 }));
		assertFalse(agent.hasRight(new int[] { 1, 6 }));
		assertFalse(agent.hasRight(new int[] { 18 }));
		assertFalse(agent.hasRight(new int[0]));

		assertEquals(0, mgr.logout(session.value));
	}

	@Test
	void unknownUsersWrongAndEmptyPasswordsAreRefused() {
		AgentHolder agent = new AgentHolder();
		StringHolder session = new StringHolder();
		assertEquals(3, mgr.login("ann", "Secret", session, agent, new StringHolder()));
		assertEquals(3, mgr.login("dan", "secret", session, agent, new StringHolder()));
		assertEquals(3, mgr.login("bob", "", session, agent, new StringHolder()));
		// the scheduler's hidden (empty) user and password
		assertEquals(3, mgr.login("", "", session, agent, new StringHolder()));
		assertNull(agent.value);
		assertEquals("", session.value);

		System.setProperty("mursula.users", dir.resolve("none").toString());
		assertEquals(2, mgr.login("ann", "secret", session, agent, new StringHolder()));
	}

	@Test
	void unknownAndEndedSessionsAreRefused() {
		AgentHolder agent = new AgentHolder();
		assertEquals(1, mgr.logout("nobody"));
		// a scheduler whose login was refused logs out with no session
		assertEquals(1, mgr.logout(null));
		assertEquals(1, mgr.getAgent("nobody", agent));
		assertEquals(1, mgr.loginAgain("nobody", new StringHolder(), agent, new StringHolder()));
		assertEquals(1, mgr.shutdown("nobody"));

		StringHolder session = new StringHolder();
		login("ann", "secret", session);
		assertEquals(0, mgr.logout(session.value));
		assertEquals(1, mgr.logout(session.value));
		assertEquals(1, mgr.getAgent(session.value, agent));
		assertNull(agent.value);
	}

	@Test
	void theSessionLimitAndADisabledProfile() {
		mgr.setMaxConnections((short) 1);
		StringHolder first = new StringHolder();
		Agent cid = login("cid", "pw", first);
		assertEquals(13, mgr.login("ann", "secret", new StringHolder(), new AgentHolder(), new StringHolder()));

		LongSeqSeqHolder rights = new LongSeqSeqHolder();
		assertEquals(0, cid.getMyRights(rights));
		assertEquals(0, rights.value.length);
		mgr.logout(first.value);
		login("ann", "secret", new StringHolder());
	}

	@Test
	void passwordAndPreferencesAreKeptInTheUsersFile() throws Exception {
		StringHolder session = new StringHolder();
		Agent agent = login("ann", "secret", session);
		assertEquals(3, agent.changePassword("wrong", "new"));
		assertEquals(4, agent.changePassword("secret", ""));
		assertEquals(0, agent.changePassword("secret", "new"));
		assertEquals(3, mgr.login("ann", "secret", new StringHolder(), new AgentHolder(), new StringHolder()));
		login("ann", "new", new StringHolder());

		se.elnolia.sea.webrasc.intsmt.access.PrefFormRecHolder pref = new se.elnolia.sea.webrasc.intsmt.access.PrefFormRecHolder();
		assertEquals(0, agent.getTbarPreferences(pref));
		assertEquals("", pref.value.title);
		assertEquals(0, agent.setTbarPreferences(new se.elnolia.sea.webrasc.intsmt.access.PrefFormRec("i", "n", 7, "t", "v")));
		assertEquals(0, agent.getTbarPreferences(pref));
		assertEquals(7, pref.value.type);
		assertEquals("t", pref.value.title);
		assertTrue(Files.readString(dir.resolve("users.properties")).contains("user.ann.tbar.title=t"));
	}

	@Test
	void specAgentsAreNotAvailableBeforeTheirServantsAreBuilt() {
		Agent agent = login("ann", "secret", new StringHolder());
		ObjectHolder spec = new ObjectHolder();
		assertEquals(1, agent.getSpecAgent("", spec));
		assertNull(spec.value);
	}
}

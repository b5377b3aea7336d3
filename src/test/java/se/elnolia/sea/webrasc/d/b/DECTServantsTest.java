/*
 * Drives a node's DECT servants against a BPRoot connected in-process to a StandInPbx on its IPU
 * port, with the node's extension manager replaced by a fixed list of three extensions. start
 * points the database layer at H2, builds the directory tables, opens the PBX and connects the
 * root. stop shuts the root down before closing the PBX. The one test gets the DECT, base-station
 * and portable servants through ConfigAgentImpl.servant. It checks each call's return code, the
 * listed records, the PBX journal and the node's backup DECT database.
 */
package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.omg.CORBA.StringHolder;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.bpproxy.a.DECTAddress;
import se.elnolia.sea.webrasc.bpproxy.a.DECTDataBase;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECT;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator_Tie;

/**
 * A node's DECT system through its three servants, in-process, as the ConfigAgent hands them out:
 * the node is built by BPRoot on the stand-in PBX (its DECT controller behind the IPU), the DECT
 * system's base stations are added, listed with their calls, changed and deleted, its portables
 * subscribed, listed, synchronised with the node's DECT extensions and removed, its state read.
 */
class DECTServantsTest {
	/**
	 * A new PBX is opened in start for each test and closed in stop, after the root that uses its
	 * port.
	 */
	private StandInPbx pbx;
	/**
	 * getExtensionMgr is overridden here, so the portable servant sees only the three extensions
	 * built in start.
	 */
	private BPRoot root;

	/** An extension of the node (the extensions part's MO): its type, and its number under the hidden attribute name. */
	private static ExtensionMO extension(int kind, String number) {
		// getType and getAttribute are overridden, so the extension gives back the given kind. It
		// returns its number under whatever attribute name is asked for, without reading the PBX.
		return new ExtensionMO((byte) kind, (short) 0) {
			public byte getType() {
				return (byte) kind;
			}

			public AttVal getAttribute(String name) {
				return AttributeUtils.createAttVal(name, number);
			}
		};
	}

	@BeforeEach
	void start() throws Exception {
		// TestDatabase.use runs before makeTables, so the directory tables, and the names the node
		// stores later, go into the tests' H2 database.
		TestDatabase.use();
		ConfigAgentImplTest.makeTables("/se/elnolia/sea/webrasc/bpproxy/f/directory.sql");
		pbx = new StandInPbx("password=33333", "ipu=0");
		ExtensionMgrMO extensions = new ExtensionMgrMO() {
			public ExtensionMO[] getExtensions() {
				// The kinds are 3, 1 and 3. The portable listing later shows exactly two rows,
				// 2001 and 2002, so only the kind 3 extensions count as DECT ones and 2100 drops
				// out.
				return new ExtensionMO[] { extension(3, "2001"), extension(1, "2100"), extension(3, "2002") };
			}
		};
		root = new BPRoot("node", new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"), 14, 0) {
			public ExtensionMgrMO getExtensionMgr() {
				return extensions;
			}
		};
		// No progress indicator is passed. The connect must be done before the test fetches the
		// node's MOs and servants.
		root.connect(null);
	}

	@AfterEach
	void stop() {
		// The root is shut down first, then the PBX whose port it connects to.
		root.shutdown();
		pbx.close();
	}

	@Test
	@Timeout(120)
	void baseStationsPortablesStateAndStatistics() throws Exception {
		DECT dect = (DECT) ConfigAgentImpl.servant(root.getDectMo());
		DECTBaseMgr bases = (DECTBaseMgr) ConfigAgentImpl.servant(root.getDectMo().getBaseMgr());
		DECTPortableMgr portables = (DECTPortableMgr) ConfigAgentImpl.servant(root.getDectMo().getPortableMgr());
		// An indicator built on a dynamic proxy: every call returns false when its return type is
		// boolean and 0 otherwise. This lets configure and syncNumbers report progress without a
		// real indicator.
		ProgressIndicator progress = new ProgressIndicator_Tie((ProgressIndicatorOperations) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ProgressIndicatorOperations.class },
				(p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : (Object) 0));

		// the DECT system's state (the portables' status, under the hidden attribute name)
		assertEquals(5, dect.getConnectionType());
		AttValHolder state = new AttValHolder();
		// The portables manager reports the DECT system's state through getAttribute with an empty
		// name. It is read before and after configure, and both times the value is 1.
		assertEquals(0, portables.getAttribute("", state, new ErrorInfoHolder()));
		assertEquals("1", state.value.value, "active");
		assertEquals(0, dect.configure(progress));
		assertTrue(pbx.journal().contains("DECT command 02 03: status 0"), "an update session");
		assertEquals(0, portables.getAttribute("", state, new ErrorInfoHolder()));
		assertEquals("1", state.value.value);

		// base stations: added, listed with their names and calls, changed, deleted
		assertEquals(0, bases.add("10", "Hall", "200"));
		assertEquals(0, bases.add("11", "Yard", "100"));
		// A second add at an address already in use returns -1 and adds nothing; the listing below
		// has only two entries.
		assertEquals(-1, bases.add("11", "Yard", "100"), "the address is in use");
		// Two calls placed on base station 10 make its f field 2 in the listing. Station 11 has no
		// calls, so it shows 0.
		assertTrue(pbx.dectCall(10) && pbx.dectCall(10));
		DECTBaseInfoSeqHolder list = new DECTBaseInfoSeqHolder();
		assertEquals(0, bases.getBaseInfo(list));
		assertEquals(2, list.value.length);
		assertEquals("10 Hall 200 2", list.value[0].a + " " + list.value[0].b + " " + list.value[0].c + " " + list.value[0].f);
		assertEquals("11 Yard 100 0", list.value[1].a + " " + list.value[1].b + " " + list.value[1].c + " " + list.value[1].f);
		// modify renames station 11 and changes its application id from 100 to 300; a null
		// progress argument is accepted.
		assertEquals(0, bases.modify("11", "Gate", "300", null));
		assertEquals(0, bases.delete("10", null));
		assertEquals(0, bases.getBaseInfo(list));
		assertEquals(1, list.value.length);
		assertEquals("11 Gate 300", list.value[0].a + " " + list.value[0].b + " " + list.value[0].c);
		// bad addresses and application ids
		assertEquals(8115, bases.delete("10", null), "no base station there");
		// Application id 150 is refused with 8014 by both modify and add, while 200 and 300 are
		// accepted. So the check depends on the id value, not on which call is made.
		assertEquals(8014, bases.modify("11", "Gate", "150", null), "an application id not allowed");
		assertEquals(16003, bases.modify("12", "Gate", "200", null), "no base station there");
		assertEquals(8014, bases.add("12", "Gate", "150"));
		assertEquals(0, bases.getBaseInfo(list));
		assertEquals(1, list.value.length, "the refused add left no base station");
		assertEquals(0, bases.add("12", "Gate", "200"));

		// portables: subscribed (any handset, or one IPEI), listed by the node's DECT extensions, removed
		root.getDirectoryMo().setDirectoryName("2001", "Alice");
		StringHolder user = new StringHolder();
		StringHolder code = new StringHolder();
		// An empty IPEI subscribes any handset at DECT address 1. user receives the node's name,
		// and code receives a four-digit code.
		assertEquals(0, portables.subscribe("1", "", user, code));
		assertEquals("node", user.value);
		assertTrue(code.value.matches("\\d{4}"), code.value);
		String firstCode = code.value;
		assertEquals(0, portables.subscribe("2", "12345ABCDE", user, code));
		String secondCode = code.value;
		// IPEIs are compared without regard to case: the lowercase form of the IPEI already at
		// address 2 is refused.
		assertEquals(16008, portables.subscribe("3", "12345abcde", user, code), "the IPEI is registered at 2");
		assertEquals(16009, portables.subscribe("x", "", user, code), "no address");
		DECTPortableInfoSeqHolder infos = new DECTPortableInfoSeqHolder();
		assertEquals(0, portables.getPortableInfo(infos));
		assertEquals(2, infos.value.length, "the DECT extensions");
		// shown joins five fields with single spaces, so an empty field leaves a doubled space.
		// For example, 2001 has no IPEI, which gives "Alice  1".
		assertEquals("2001 Alice  1 " + firstCode, shown(infos.value[0]));
		assertEquals("2002  12345ABCDE 2 " + secondCode, shown(infos.value[1]));
		assertEquals(0, portables.unsubscribe("2"));
		assertEquals(-1, portables.unsubscribe("2"), "no record there");
		assertEquals(0, portables.getPortableInfo(infos));
		// After unsubscribe, 2002 is still listed as a DECT extension, but with no IPEI, state 0
		// and no code, hence "2002   0 ".
		assertEquals("2002   0 ", shown(infos.value[1]));

		// synchronised: each DECT extension's record is subscribed with its number
		assertEquals(0, portables.syncNumbers(false, false, progress));
		assertEquals(0, portables.getPortableInfo(infos));
		assertEquals("2001 Alice  1 ", shown(infos.value[0]));
		assertEquals("2002   1 ", shown(infos.value[1]));
		// In the backup DECT database, address 1 holds 2001 and address 2 holds 2002, matching the
		// order of the kind 3 extensions in start.
		DECTDataBase database = root.getDectHandler().getBackupDataBase();
		assertEquals("2001 2002", database.getRecord(new DECTAddress(1)).extension.getNumber() + " "
				+ database.getRecord(new DECTAddress(2)).extension.getNumber());
	}

	private static String shown(DECTPortableInfo info) {
		// A missing code still leaves its separating space, so such rows end in a trailing space.
		return info.name + " " + info.directoryName + " " + info.portableId + " " + info.state + " " + info.code;
	}
}

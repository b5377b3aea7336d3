/*
 * Checks the extension and facility manager servants that a node exposes after connecting over
 * serial line COM1 to a StandInPbx's MCP port. Each test starts a fresh PBX and root, then narrows
 * the servants ConfigAgentImpl hands out, so calls go through the same interfaces the forms use.
 * Listings are compared by number. Writes are checked against the bytes the PBX record holds
 * afterwards.
 */
package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfo;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgr;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgrHelper;

/**
 * The extension and facility servants (as the ConfigAgent hands them out) over the managers a node
 * (BPRoot) makes when it connects to the stand-in PBX, with the stand-in's extensions and facilities.
 */
@Timeout(60)
class ExtensionAndFacilityMgrTest {
	private StandInPbx pbx;
	private BPRoot root;
	private ExtensionMgr extensions;

	@BeforeEach
	void connect() throws Exception {
		pbx = new StandInPbx("mcp=0");
		// Set before the root connects: it points COM1, named in the SerialParameters below, at
		// the PBX's MCP port.
		System.setProperty("javacomm.COM1.port", String.valueOf(pbx.port("mcp")));
		root = new BPRoot("node", new SerialParameters("COM1", "33333"), 14, 0);
		root.connect(null);
		// the servant the ConfigAgent hands out for the MO, narrowed as the forms narrow it
		extensions = ExtensionMgrHelper.narrow(ConfigAgentImpl.servant(root.getExtensionMgr()));
	}

	@AfterEach
	void close() {
		root.shutdown();
		pbx.close();
	}

	/**
	 * Joins the listed numbers with single spaces, so the digital listing reads "201 202".
	 */
	private static String numbers(ExtInfoSeqHolder list) {
		StringBuilder numbers = new StringBuilder();
		for (int i = 0; i < list.value.length; i++) {
			numbers.append(i > 0 ? " " : "").append(list.value[i].number);
		}
		return numbers.toString();
	}

	@Test
	void listAndAssign() throws Exception {
		ExtInfoSeqHolder list = new ExtInfoSeqHolder();
		ErrorInfoHolder error = new ErrorInfoHolder();
		assertEquals(0, extensions.listDigitalExt(true, false, false, list, error));
		assertEquals("201 202", numbers(list));
		ExtInfo anna = list.value[0];
		assertEquals("201 Anna 1 1 0", anna.number + " " + anna.name + " " + anna.value + " " + anna.group + " " + anna.index);
		// The id joins the node name, the manager's name and the number with "|". The same form of
		// path is passed to findInstance at the end of listAndAssign.
		assertEquals("node|ExtensionMgrMO|201", anna.id);
		assertEquals(0, extensions.listAnalogExt(true, false, false, list, error));
		assertEquals("301 302", numbers(list));

		ExtInfo fax = list.value[0];
		fax.name = "Reception";
		// The digits of the value end up packed two to a byte in the record, with 0xFF filling the
		// rest: "1234" becomes 12 34 FF FF at bytes 20 to 24.
		fax.value = "1234";
		ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
		assertEquals(0, extensions.assignExt(new ExtInfo[] { fax }, errors));
		assertEquals(0, errors.value.length);
		// This is the record the assignment of 301 wrote. The name sits at byte 4 onward and the
		// packed value at bytes 20 to 24.
		byte[] record = pbx.getRecord(new byte[] { 0x40, 2, 0, 0 });
		assertEquals("Reception", new String(record, 4, 9, "ISO-8859-1"));
		assertArrayEquals(new byte[] { 0x12, 0x34, (byte) 0xFF, (byte) 0xFF }, java.util.Arrays.copyOfRange(record, 20, 24));

		assertEquals(0, extensions.listAnalogExt(true, false, false, list, error));
		assertEquals("Reception 1234", list.value[0].name + " " + list.value[0].value);
		// The manager's findExtension and the system MO's findInstance, given the id path, return
		// the same object.
		assertSame(root.getExtensionMgr().findExtension("301"), root.getSystemMo().findInstance("node|ExtensionMgrMO|301"));
	}

	/** The kinds; an unknown extension and a bad value. */
	@Test
	void filtersAndAssignErrors() throws Exception {
		ExtInfoSeqHolder list = new ExtInfoSeqHolder();
		ErrorInfoHolder error = new ErrorInfoHolder();
		assertEquals(0, extensions.listExtensions(true, false, false, list, error));
		// All eight extensions are listed; each kind filter below picks exactly one of them.
		assertEquals("201 202 301 302 401 501 901 951", numbers(list));
		extensions.listCordlessExt(true, false, false, list, error);
		assertEquals("401", numbers(list));
		extensions.listIPExt(true, false, false, list, error);
		assertEquals("501", numbers(list));
		// Special group 10 holds only 951.
		extensions.listSpecialExt((byte) 10, true, false, false, list, error);
		assertEquals("951", numbers(list));
		assertEquals(10, list.value[0].group);

		ExtInfo unknown = new ExtInfo("999", "X", "", "", (byte) 1, "", (byte) 0, (short) 7, "", "");
		ExtInfo bad = new ExtInfo("201", "Anna", "12x", "", (byte) 1, "", (byte) 0, (short) 0, "", "");
		ExtInfo good = new ExtInfo("401", "Carla", "5", "", (byte) 3, "", (byte) 0, (short) 0, "", "");
		ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
		// assignExt still returns 0 when entries fail. The good entry is applied, and each failure
		// is added to errors in input order.
		assertEquals(0, extensions.assignExt(new ExtInfo[] { unknown, bad, good }, errors));
		assertEquals(2, errors.value.length);
		ErrorInfo notThere = errors.value[0];
		assertEquals(10, notThere.code, "the MO framework's: no such child");
		// The details give the unknown entry's number twice, then the 1 and the 7 it was built
		// with.
		assertArrayEquals(new String[] { "999", "999", "1", "7" }, notThere.details);
		assertEquals(8077, errors.value[1].code);
		// "12x" is refused with 8077. The details name the field, the number, and the 1 and 0 the
		// entry was built with.
		assertArrayEquals(new String[] { "value", "201", "1", "0" }, errors.value[1].details);
		extensions.listExtensions(true, false, false, list, error);
		assertEquals("Anna 1", list.value[0].name + " " + list.value[0].value, "the bad value is not set");
		// Index 4 of the full listing is 401, now Carla with value 5.
		assertEquals("Carla 5", list.value[4].name + " " + list.value[4].value);
	}

	@Test
	void facilities() {
		// The facility servant is narrowed in the same way as the extension one.
		FacilityMgr facilities = FacilityMgrHelper.narrow(ConfigAgentImpl.servant(root.getFacilityManager()));
		FacilityDirInfoSeqHolder list = new FacilityDirInfoSeqHolder();
		ErrorInfoHolder error = new ErrorInfoHolder();
		assertEquals(0, facilities.listOwnLocationCode(list, error));
		assertEquals("46 Head office", list.value[0].code + " " + list.value[0].name);
		assertEquals(0, facilities.listPrivateNetRouter(list, error));
		assertEquals(2, list.value.length);
		FacilityDirInfo second = list.value[1];
		// The second private-net router has code 48 and direction number 1.
		assertEquals("48 Branch B 1", second.code + " " + second.name + " " + second.directionNumber);
	}
}

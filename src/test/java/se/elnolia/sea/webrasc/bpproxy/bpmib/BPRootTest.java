package se.elnolia.sea.webrasc.bpproxy.bpmib;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.IntAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.ProgModel;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility.PrivateNetRouterMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.d.b.ManagedObjectImpl;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;

/**
 * A node on the stand-in PBX, reached as the server reaches it: BPRoot connects (connection type
 * 2 on COM1 and type 5 over the IPU), builds the system MO with its base headers, and a private
 * network router's attribute is read from its E2 record, written and read back.
 */
class BPRootTest {
	/** Router 5's record: block 59, index 5, record number 0100. */
	private static final byte[] ROUTER_5 = { 0x59, 5, 1, 0 };

	private StandInPbx pbx;

	@BeforeEach
	void startPbx() throws Exception {
		pbx = new StandInPbx("password=33333", "mcp=0", "ipu=0", "record=59050100:000000002a000000");
		System.setProperty("javacomm.COM1.port", String.valueOf(pbx.port("mcp")));
	}

	@AfterEach
	void stopPbx() {
		pbx.close();
	}

	@Test
	@Timeout(60)
	void directV24() throws Exception {
		readWriteRouter(new SerialParameters("COM1", "33333"));
	}

	@Test
	@Timeout(60)
	void ipu() throws Exception {
		readWriteRouter(new SerialParameters("127.0.0.1", pbx.port("ipu"), "33333"));
	}

	private void readWriteRouter(SerialParameters parameters) throws Exception {
		BPRoot root = new BPRoot("node", parameters, 14, 0);
		root.connect(null);
		try {
			assertEquals("node", root.getSystemMo().getInstanceName());
			assertEquals(120, root.getE2Handler().getHeaders().length, "the base headers of release 14");

			// The node's model (its definition file is not in the code): the attribute the router's
			// entries name (their names are hidden, ""), two bytes at offset 4 of the record.
			root.getAttributeFactory().addModel("router", new ProgModel(new Attribute[] {
					new IntAttribute("", RecordId.get((byte) 0x59, (byte) 0, (short) 0x100), (byte) 4, (byte) 2, (byte) 1, 0, 9999, "") }));
			PrivateNetRouterMO router = new PrivateNetRouterMO();
			router.setInstanceName("router5");
			router.initRouterIndex(5, root);
			router.initialize(root);
			root.getSystemMo().addChild(router);
			assertSame(router, root.getSystemMo().findInstance("node|router5"));

			// through the MO's servant, as the ConfigAgent hands it out
			ManagedObjectImpl servant = new ManagedObjectImpl(router, true);
			AttValHolder value = new AttValHolder();
			ErrorInfoHolder error = new ErrorInfoHolder();
			assertEquals(0, servant.getAttribute("", value, error));
			assertEquals("10752", value.value.value);
			assertEquals(0, servant.setAttribute(AttributeUtils.createAttVal("", "1234"), error));
			assertArrayEquals(new byte[] { 0, 0, 0, 0, 0x04, (byte) 0xD2, 0, 0 }, pbx.getRecord(ROUTER_5));
			assertEquals("1234", router.getAttribute("").value);
			assertTrue(root.isConnected());

			assertEquals(-1, servant.setAttribute(AttributeUtils.createAttVal("", "12a"), error));
			assertEquals(8003, error.value.code);
			ErrorInfo[] outOfRange = router.applyAttributes(new AttVal[] { AttributeUtils.createAttVal("", "10000") });
			assertEquals(8000, outOfRange[0].code);
			assertEquals("1234", router.getAttribute("").value);

			// A record the PBX does not hold: the read fails with the code's AttributeException.
			PrivateNetRouterMO absent = new PrivateNetRouterMO();
			absent.initRouterIndex(300, root);
			absent.initialize(root);
			assertThrows(AttributeException.class, () -> absent.getAttribute(""));
			assertThrows(AttributeException.class, absent::sendUpdate, "the PBX refuses the request");
		} finally {
			root.shutdown();
		}
		assertFalse(root.isConnected());
	}
}

package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.E2Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.IntAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.NumberAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.StrAttribute;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfo;

/**
 * The node's facilities (BPProxy.getFacilityManager), a list MO over the node's facility record,
 * BLOCK / 00 / 0100: the own location code (CODE, 8 digits BCD, left aligned, unused digits F, at
 * byte 0), its name (NAME, 16 characters, 0 after the last, at byte 4) and the number of private
 * network routers (ROUTERS, byte 20). Its children are the routers (PrivateNetRouterMO), one for
 * each router index from 0, named by their index; the code and name under which a router is
 * listed are in its directory record BLOCK / directory type (17) / index, as CODE and NAME. The
 * node (BPRoot) makes the manager below its system MO when it connects.
 */
public class FacilityManagerMO extends BPListMO {
	public static final byte BLOCK = 0x41;
	public static final String CODE = "code", NAME = "name", ROUTERS = "routers";

	private static final RecordId LAYOUT_ID = RecordId.get(BLOCK, (byte) 0, (short) 0x100);
	private static final E2Attribute[] LAYOUT = {
			new NumberAttribute(CODE, LAYOUT_ID, (byte) 0, (byte) 8, (byte) 12, false, (byte) 0, ""),
			new StrAttribute(NAME, LAYOUT_ID, (byte) 4, (byte) 16, (byte) 0, StrAttribute.KIND_FIXED, ""),
			new IntAttribute(ROUTERS, LAYOUT_ID, (byte) 20, (byte) 1, (byte) 0, 0, 255, "") };

	protected void buildAttributeList() {
		listLayout(LAYOUT).setBlockCode(BLOCK);
	}

	/** The attribute of the entry: the layout's, owned by this MO. */
	protected Attribute getListAttribute(int index) {
		return layoutAttribute(LAYOUT, index);
	}

	/** Makes the routers. */
	public void createChildren() throws AttributeException {
		try {
			int count = Integer.parseInt(getAttribute(ROUTERS).value);
			for (int index = 0; index < count; index++) {
				PrivateNetRouterMO router = new PrivateNetRouterMO();
				router.setInstanceName("" + index);
				router.initRouterIndex(index, bpProxy);
				router.initialize(bpProxy);
				addChild(router);
			}
		} catch (Exception e) {
			Attribute.handleException(e, bpProxy.getName(), "createChildren");
		}
	}

	/** The own location code and its name. */
	public FacilityDirInfo[] listOwnLocationCode() throws AttributeException {
		return new FacilityDirInfo[] { new FacilityDirInfo(getAttribute(CODE).value, getAttribute(NAME).value, "", 0) };
	}

	/** The routers, each with the code and name of its directory record and its index. */
	public FacilityDirInfo[] listPrivateNetRouters() throws AttributeException {
		ArrayList<FacilityDirInfo> list = new ArrayList<FacilityDirInfo>();
		MoClassInstance[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof PrivateNetRouterMO) {
				PrivateNetRouterMO router = (PrivateNetRouterMO) children[i];
				int index = (router.getRangeCode() - 0x59) * 256 + (router.getIndexByte() & 0xFF);
				try {
					RecordId id = RecordId.get(BLOCK, router.getDirectoryType(), (short) index);
					E2Record record = e2Handler.read(id);
					String code = ((E2Attribute) getListAttribute(0)).readValue(record).value;
					String name = ((E2Attribute) getListAttribute(1)).readValue(record).value;
					list.add(new FacilityDirInfo(code, name, "", index));
				} catch (AttributeException e) {
					throw e;
				} catch (Exception e) {
					Attribute.handleException(e, bpProxy.getName(), "listPrivateNetRouters");
				}
			}
		}
		return list.toArray(new FacilityDirInfo[0]);
	}
}

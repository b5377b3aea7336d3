package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension;

import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.bpmib.AttListEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.E2Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.IntAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.NumberAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.StrAttribute;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;

/**
 * One extension of the node, below its ExtensionMgrMO: a list MO over the extension's E2 record,
 * record ExtensionMgrMO.BLOCK / kind / index (its kind is the MO's type: DIGITAL, ANALOG,
 * CORDLESS, IP, or a special kind such as 9 and 10). The record (26 bytes):
 * <pre>
 *   0-3    NUMBER    the directory number, 8 digits BCD, left aligned, unused digits F
 *   4-19   NAME      the name, 16 characters, 0 after the last
 *   20-23  VALUE     the value assigned to it, 8 digits as NUMBER
 *   24     TERMINAL  the terminal type
 *   25     FLAGS     the extension's flags
 * </pre>
 * The MO is named by its number, read when the MO is initialized. Its individual data (an
 * IndDataQuestion, 18 bytes) is record INDDATA / kind / index.
 */
public class ExtensionMO extends BPListMO {
	public static final byte DIGITAL = 1, ANALOG = 2, CORDLESS = 3, IP = 4;

	public static final byte INDDATA = 0x42;

	public static final String NUMBER = "number", NAME = "name", VALUE = "value", TERMINAL = "terminal", FLAGS = "flags";

	/** Set by ProgKeyForm from the node's number of key ranges; the form reads them back. */
	public static boolean extendedKeysEnabled;
	public static boolean extendedIndexKeysEnabled;

	private static final RecordId LAYOUT_ID = RecordId.get(ExtensionMgrMO.BLOCK, (byte) 0, (short) 0);
	private static final E2Attribute[] LAYOUT = {
			new NumberAttribute(NUMBER, LAYOUT_ID, (byte) 0, (byte) 8, (byte) 12, false, (byte) 0, ""),
			new StrAttribute(NAME, LAYOUT_ID, (byte) 4, (byte) 16, (byte) 0, StrAttribute.KIND_FIXED, ""),
			new NumberAttribute(VALUE, LAYOUT_ID, (byte) 20, (byte) 8, (byte) 12, false, (byte) 0, ""),
			new IntAttribute(TERMINAL, LAYOUT_ID, (byte) 24, (byte) 1, (byte) 0, 0, 255, ""),
			new IntAttribute(FLAGS, LAYOUT_ID, (byte) 25, (byte) 1, (byte) 0, 0, 255, "") };

	private final short index;

	public ExtensionMO(byte kind, short index) {
		this.type = kind;
		this.index = index;
	}

	public void initialize(BPProxy proxy) throws AttributeException {
		super.initialize(proxy);
		setInstanceName(getAttribute(NUMBER).value);
	}

	/** The entries of the layout, all in the extension's record. */
	protected void buildAttributeList() {
		AttListEntry first = listLayout(LAYOUT);
		first.setBlockCode(ExtensionMgrMO.BLOCK);
		first.setIndexCode(type);
		first.setOffset(index);
	}

	/** The attribute of the entry: the layout's, owned by this MO. */
	protected Attribute getListAttribute(int index) {
		return layoutAttribute(LAYOUT, index);
	}

	/** The directory number (as read when the MO was initialized). */
	public String getNumber() {
		return getInstanceName();
	}

	/** The place of the extension among those of its kind. */
	public short getIndex() {
		return index;
	}

	/** The extension's individual data, read again from the PBX when reload is set (IPUMO, IPCardMO). */
	public IndDataQuestion getIndData(boolean reload) throws AdapterException {
		if (reload) {
			bpProxy.getE2Handler().reload();
		}
		return new IndDataQuestion(bpProxy.getE2Handler().read(RecordId.get(INDDATA, type, index)).getBytes());
	}
}

package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfo;

/**
 * The node's extensions (BPProxy.getExtensionMgr), a list MO over the node's extension records:
 * the extension table, record BLOCK / 00 / 0100, holds in its byte k-1 the number of extensions of
 * kind k (1 to 10, see ExtensionMO); the extension of kind k and index i is record BLOCK / k / i.
 * createChildren makes an ExtensionMO for each, in the order of kind and index, named by its
 * number. The node (BPRoot) makes the manager below its system MO when it connects.
 */
public class ExtensionMgrMO extends BPListMO {
	public static final byte BLOCK = 0x40;
	private static final RecordId TABLE = RecordId.get(BLOCK, (byte) 0, (short) 0x100);

	/** Reads the extension table and makes the extensions. */
	public void createChildren() throws AttributeException {
		try {
			E2Record table = e2Handler.read(TABLE);
			for (int kind = 1; kind <= table.getLength(); kind++) {
				int count = table.readByte(kind - 1) & 0xFF;
				for (short index = 0; index < count; index++) {
					ExtensionMO extension = new ExtensionMO((byte) kind, index);
					extension.initialize(bpProxy);
					addChild(extension);
				}
			}
		} catch (Exception e) {
			Attribute.handleException(e, bpProxy.getName(), "createChildren");
		}
	}

	/** All the extensions, in the order of kind and index. */
	public ExtensionMO[] getExtensions() {
		MoClassInstance[] children = getChildren();
		ExtensionMO[] extensions = new ExtensionMO[children.length];
		System.arraycopy(children, 0, extensions, 0, children.length);
		return extensions;
	}

	/** The extension of that directory number, or null. */
	public ExtensionMO findExtension(String key) {
		return (ExtensionMO) findChild(key);
	}

	/**
	 * The extensions of the kind (0: of all kinds): number, name, value, terminal type, kind
	 * (group), flags, index, the MO's distinguished name (id) and its number as label.
	 */
	public ExtInfo[] listExtensions(byte kind) throws AttributeException {
		ArrayList<ExtInfo> list = new ArrayList<ExtInfo>();
		ExtensionMO[] extensions = getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			ExtensionMO extension = extensions[i];
			if (kind == 0 || extension.getType() == kind) {
				list.add(new ExtInfo(extension.getNumber(), extension.getAttribute(ExtensionMO.NAME).value,
						extension.getAttribute(ExtensionMO.VALUE).value, extension.getAttribute(ExtensionMO.TERMINAL).value,
						extension.getType(), "", (byte) Integer.parseInt(extension.getAttribute(ExtensionMO.FLAGS).value),
						extension.getIndex(), extension.getDistinguishedName(), extension.getNumber()));
			}
		}
		return list.toArray(new ExtInfo[0]);
	}

	/**
	 * Gives each extension (by its number) its new name and value. The errors, none when all were
	 * set: for an extension not there the MO framework's (MibException 10), for a bad name or value
	 * the attribute's; each with the details attribute (or number), number, kind and index as the
	 * list gave them.
	 */
	public ErrorInfo[] assign(ExtInfo[] list) throws AttributeException {
		ArrayList<ErrorInfo> errors = new ArrayList<ErrorInfo>();
		for (int i = 0; i < list.length; i++) {
			try {
				ExtensionMO extension = (ExtensionMO) getChild(list[i].number);
				ErrorInfo[] bad = extension.applyAttributes(new AttVal[] { AttributeUtils.create(ExtensionMO.NAME, list[i].name),
						AttributeUtils.create(ExtensionMO.VALUE, list[i].value) });
				for (int j = 0; bad != null && j < bad.length; j++) {
					if (bad[j] != null) {
						errors.add(error(bad[j].message, bad[j].code, bad[j].details[0], list[i]));
					}
				}
			} catch (MibException e) {
				errors.add(error(e.getMessage(), e.getCode(), list[i].number, list[i]));
			}
		}
		return errors.toArray(new ErrorInfo[0]);
	}

	private static ErrorInfo error(String message, int code, String what, ExtInfo extension) {
		return new ErrorInfo(message, code, new String[] { what, extension.number, "" + extension.group, "" + extension.index });
	}
}

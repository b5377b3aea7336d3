package se.elnolia.sea.webrasc.bpproxy.bpmib;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;

import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.E2Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.PRAttribute;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Handler;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Lock;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.e.MoClassInstanceImpl;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * An MO of a node (PBX): an instance of the MO framework whose attributes are read from and
 * written to the node (BPProxy). An MO is created by the factory (MoClassFactoryImpl.createInstance)
 * or with new, given its node with initialize, and added below its parent (addChild). Its
 * attributes come from the node's model (AttributeFactory) or are added by the MO itself; an E2
 * attribute is read from and written to its record through the node's E2 handler.
 */
public class BPMO extends MoClassInstanceImpl {
	protected BPProxy bpProxy;
	protected E2Handler e2Handler;
	protected HashMap<String, AttVal> valueMap;
	protected String moName;
	protected int flags = -1;

	private final LinkedHashMap<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

	/** Gives the MO its node. */
	public void setProxy(BPProxy proxy) {
		bpProxy = proxy;
		e2Handler = proxy.getE2Handler();
	}

	/** Gives the MO its node and the attributes of its model, then has it reset them. */
	public void initialize(BPProxy proxy) throws AttributeException {
		setProxy(proxy);
		proxy.getAttributeFactory().addAttributes(this);
		resetAttributes();
	}

	public BPProxy getProxy() {
		return bpProxy;
	}

	public BPRoot getRoot() {
		return (BPRoot) bpProxy;
	}

	public String getMoName() {
		return moName;
	}

	public String getDisplayName() {
		return getInstanceName();
	}

	public void setInstanceName(String name) {
		instanceName = name;
	}

	public void setFlag(int mask, boolean on) {
		flags = on ? flags | mask : flags & ~mask;
	}

	/** Adjusts the attributes after the model's are added; the base MO keeps them. */
	protected void resetAttributes() throws AttributeException {
	}

	/** Creates the MO's children; the base MO has none. */
	public void createChildren() throws AttributeException {
	}

	/** Adds (or replaces) the attribute of that name; null is not added. */
	public synchronized void addAttribute(String name, Attribute attribute) {
		if (attribute != null) {
			attributes.put(name, attribute);
		}
	}

	public synchronized void removeAttribute(String name) {
		attributes.remove(name);
	}

	/** The attribute of that name, or null. */
	public synchronized Attribute findAttribute(String name) {
		return attributes.get(name);
	}

	public synchronized String[] getAttributeNames() {
		return attributes.keySet().toArray(new String[0]);
	}

	/** A value the MO gives itself for the attribute name, or null to read it. */
	protected String getAttributeValue(String attributeName) {
		return null;
	}

	/** The record number of the attribute of that name, given the number of its record id. */
	protected short parseShortValue(String attributeName, short value) {
		return value;
	}

	/** The record of the attribute of that name. */
	protected RecordId getRecordId(String attributeName, E2Attribute attribute) {
		RecordId id = attribute.getRecordId();
		return RecordId.get((byte) id.getKind(), (byte) id.getSubId(), parseShortValue(attributeName, id.getNumber()));
	}

	/** Reads the values of all attributes into the map (under the lock). */
	public void readValues(E2Lock lock, HashMap map) throws AttributeException {
		String[] names = getAttributeNames();
		for (int i = 0; i < names.length; i++) {
			map.put(names[i], getAttribute(names[i]));
		}
	}

	/** Takes the values read (valueMap); the base MO needs nothing of them. */
	public void processValues(E2Lock lock) throws AttributeException {
	}

	public AttVal getAttribute(String name) throws AttributeException {
		try {
			String local = getAttributeValue(name);
			if (local != null) {
				return AttributeUtils.createAttVal(name, local);
			}
			Attribute attribute = findAttribute(name);
			if (attribute == null) {
				throw new AttributeException(AttributeException.ERROR_0, name);
			}
			AttVal value;
			if (attribute instanceof E2Attribute) {
				E2Attribute e2 = (E2Attribute) attribute;
				value = e2.readValue(e2Handler.read(getRecordId(name, e2)));
			} else if (attribute instanceof PRAttribute) {
				value = ((PRAttribute) attribute).getValue(this);
			} else {
				value = attribute.getValue();
			}
			value.name = name;
			return value;
		} catch (AttributeException e) {
			throw e;
		} catch (Exception e) {
			Attribute.handleException(e, bpProxy == null ? null : bpProxy.getName(), name);
			return null;
		}
	}

	public AttVal[] getAttributes(String[] names) throws AttributeException {
		return handleQuery(names);
	}

	/** The values of the attributes named. */
	public AttVal[] handleQuery(String[] names) throws AttributeException {
		return super.getAttributes(names);
	}

	public AttVal[] getAllAttributes() throws AttributeException {
		return getAttributes(getAttributeNames());
	}

	public ErrorInfo validateAttribute(AttVal value) throws AttributeException {
		Attribute attribute = findAttribute(value.name);
		if (attribute == null) {
			throw new AttributeException(AttributeException.ERROR_0, value.name);
		}
		return attribute.validate(value);
	}

	/**
	 * Checks and sets the values: the error of each bad value (its place in the array), or null
	 * when all were set.
	 */
	public ErrorInfo[] applyAttributes(AttVal[] values) throws AttributeException {
		return handleUpdate(values);
	}

	/** applyAttributes of the base MO: each good value is written, a bad one gives its error. */
	public ErrorInfo[] handleUpdate(AttVal[] values) throws AttributeException {
		ErrorInfo[] errors = new ErrorInfo[values.length];
		boolean failed = false;
		for (int i = 0; i < values.length; i++) {
			errors[i] = validateAttribute(values[i]);
			if (errors[i] != null) {
				failed = true;
			} else {
				writeAttribute(values[i].name, findAttribute(values[i].name), values[i].value);
			}
		}
		return failed ? errors : null;
	}

	private void writeAttribute(String name, Attribute attribute, String value) throws AttributeException {
		try {
			if (attribute instanceof E2Attribute) {
				E2Attribute e2 = (E2Attribute) attribute;
				E2Record record = e2Handler.read(getRecordId(name, e2));
				e2.writeRecord(value, record);
				e2Handler.write(record);
			} else if (attribute instanceof PRAttribute) {
				((PRAttribute) attribute).setValue(value, this);
			} else {
				attribute.setValue(value);
			}
		} catch (AttributeException e) {
			throw e;
		} catch (Exception e) {
			Attribute.handleException(e, bpProxy.getName(), name);
		}
	}

	/**
	 * Writes the attributes of the MOs named (this one by its instance name, or its children) to
	 * the file, a line "attribute=value" each after a line with the MO's distinguished name.
	 * @return 0, or -1 when an MO or the file failed
	 */
	public int dump(String fileName, boolean newFile, String[] moNames, ProgressIndicator progress) {
		try (PrintWriter out = new PrintWriter(new FileWriter(fileName, !newFile))) {
			for (int i = 0; i < moNames.length; i++) {
				MoClassInstance mo = moNames[i].equals(getInstanceName()) ? this : getChild(moNames[i]);
				out.println(mo.getDistinguishedName());
				AttVal[] values = mo.getAllAttributes();
				for (int j = 0; j < values.length; j++) {
					out.println(values[j].name + "=" + values[j].value);
				}
			}
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/** Shuts the MO's children down (before the node is closed). */
	public void shutdown() throws MibException {
		MoClassInstance[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof BPMO) {
				((BPMO) children[i]).shutdown();
			}
		}
	}
}

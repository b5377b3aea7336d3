package se.elnolia.sea.webrasc.e;

import java.util.Objects;
import java.util.Vector;

import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * The base of every managed object instance: its class and instance name (set by the factory that
 * creates it), its type, its parent and its children in the instance tree. A distinguished name is
 * the parent's one, the separator and the instance name. The base instance holds no attributes:
 * the subclasses (the PBX model's MOs) supply them.
 */
public class MoClassInstanceImpl implements MoClassInstance {
	/** Tested by the loops of the framework's users; always false. */
	public static boolean breakLoops;

	protected String className;

	protected String instanceName;

	protected byte type;

	protected MoClassInstance parent;

	protected Vector<MoClassInstance> children = new Vector<MoClassInstance>();

	/** Loads the instance's data; the base instance has none. */
	public void load() throws MibException {
	}

	public synchronized void addChild(MoClassInstance child) throws MibException {
		if (child == null) {
			throw new MibException(MibException.ERROR_0, getDistinguishedName());
		}
		if (findChild(child.getInstanceName()) != null) {
			throw new MibException(MibException.ERROR_9, child.getInstanceName());
		}
		((MoClassInstanceImpl) child).parent = this;
		children.addElement(child);
	}

	public MoClassInstance getChild(String name) throws MibException {
		MoClassInstance child = findChild(name);
		if (child == null) {
			throw new MibException(MibException.ERROR_10, name);
		}
		return child;
	}

	public MoClassInstance[] getChildren() {
		return children.toArray(new MoClassInstance[0]);
	}

	/** The child of that name, or null. */
	public MoClassInstance findChild(String name) {
		MoClassInstance[] all = getChildren();
		for (int i = 0; i < all.length; i++) {
			if (Objects.equals(all[i].getInstanceName(), name)) {
				return all[i];
			}
		}
		return null;
	}

	public MoClassInstance getParent() {
		return parent;
	}

	public MoClassInstance getSibling(String name) throws MibException {
		if (parent == null) {
			throw new MibException(MibException.ERROR_10, name);
		}
		return parent.getChild(name);
	}

	/** The instance below this one at the relative path (names joined by the separator). */
	public MoClassInstance getRelative(String name) throws MibException {
		if (name == null) {
			throw new MibException(MibException.ERROR_0, getDistinguishedName());
		}
		MoClassInstance mo = this;
		int start = 0;
		int end;
		while ((end = name.indexOf(MoClassFactory.SEPARATOR, start)) >= 0) {
			mo = mo.getChild(name.substring(start, end));
			start = end + MoClassFactory.SEPARATOR.length();
		}
		return mo.getChild(name.substring(start));
	}

	public MoClassInstance[] getChildrenByClass(String className) throws MibException {
		if (className == null) {
			throw new MibException(MibException.ERROR_0, getDistinguishedName());
		}
		Vector<MoClassInstance> found = new Vector<MoClassInstance>();
		MoClassInstance[] all = getChildren();
		for (int i = 0; i < all.length; i++) {
			if (className.equals(all[i].getClassName())) {
				found.addElement(all[i]);
			}
		}
		return found.toArray(new MoClassInstance[0]);
	}

	public String getClassName() {
		return className;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public String getDistinguishedName() {
		if (parent == null) {
			return instanceName;
		}
		return parent.getDistinguishedName() + MoClassFactory.SEPARATOR + instanceName;
	}

	public MoClassInstance getRootInstance() {
		return parent == null ? this : parent.getRootInstance();
	}

	public synchronized void removeChild(MoClassInstance child) throws MibException {
		if (!children.removeElement(child)) {
			throw new MibException(MibException.ERROR_10, child == null ? null : child.getInstanceName());
		}
		((MoClassInstanceImpl) child).parent = null;
	}

	/** This instance or the one below it with that distinguished name, or null. */
	public MoClassInstance findInstance(String distinguishedName) throws MibException {
		if (distinguishedName == null) {
			throw new MibException(MibException.ERROR_0, getDistinguishedName());
		}
		if (distinguishedName.equals(getDistinguishedName())) {
			return this;
		}
		MoClassInstance[] all = getChildren();
		for (int i = 0; i < all.length; i++) {
			MoClassInstance found = all[i].findInstance(distinguishedName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** All the instances below this one, each before its own children. */
	public MoClassInstance[] getInstances() {
		Vector<MoClassInstance> found = new Vector<MoClassInstance>();
		MoClassInstance[] all = getChildren();
		for (int i = 0; i < all.length; i++) {
			found.addElement(all[i]);
			MoClassInstance[] below = all[i].getInstances();
			for (int j = 0; j < below.length; j++) {
				found.addElement(below[j]);
			}
		}
		return found.toArray(new MoClassInstance[0]);
	}

	/** The ids of the instances below this one: class name and instance name. */
	public AttVal[] getIdAttributes() throws AttributeException {
		MoClassInstance[] all = getInstances();
		AttVal[] ids = new AttVal[all.length];
		for (int i = 0; i < all.length; i++) {
			ids[i] = new AttVal(all[i].getClassName(), all[i].getInstanceName(), (short) 0, (short) 0, null);
		}
		return ids;
	}

	public byte getType() {
		return type;
	}

	/** Prints the distinguished name and class of this instance and of those below it. */
	public void dump() {
		System.out.println(getDistinguishedName() + " " + className);
		MoClassInstance[] all = getChildren();
		for (int i = 0; i < all.length; i++) {
			all[i].dump();
		}
	}

	public AttVal getAttribute(String name) throws AttributeException {
		throw new AttributeException(AttributeException.ERROR_0, name);
	}

	public AttVal[] getAttributes(String[] names) throws AttributeException {
		AttVal[] values = new AttVal[names.length];
		for (int i = 0; i < names.length; i++) {
			values[i] = getAttribute(names[i]);
		}
		return values;
	}

	public AttVal[] getAllAttributes() throws AttributeException {
		return new AttVal[0];
	}

	public ErrorInfo validateAttribute(AttVal attVal) throws AttributeException {
		throw new AttributeException(AttributeException.ERROR_0, attVal.name);
	}

	public ErrorInfo[] validateAttributes(AttVal[] attVals) throws AttributeException {
		ErrorInfo[] results = new ErrorInfo[attVals.length];
		for (int i = 0; i < attVals.length; i++) {
			results[i] = validateAttribute(attVals[i]);
		}
		return results;
	}
}

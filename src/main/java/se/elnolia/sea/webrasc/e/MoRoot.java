package se.elnolia.sea.webrasc.e;

import java.util.Objects;
import java.util.Vector;

/**
 * The top of the instance tree: holds the root instances in the order they were added and finds
 * instances anywhere below them.
 */
public class MoRoot {
	private static MoRoot instance;

	private Vector<MoClassInstance> roots = new Vector<MoClassInstance>();

	public static synchronized MoRoot getInstance() {
		if (instance == null) {
			instance = new MoRoot();
		}
		return instance;
	}

	public synchronized void addChild(MoClassInstance child) throws MibException {
		if (child == null) {
			throw new MibException(MibException.ERROR_0, null);
		}
		if (indexOf(child.getInstanceName()) >= 0) {
			throw new MibException(MibException.ERROR_9, child.getInstanceName());
		}
		roots.addElement(child);
	}

	/** The root instance of that name. */
	public synchronized MoClassInstance getChild(String name) throws MibException {
		int i = indexOf(name);
		if (i < 0) {
			throw new MibException(MibException.ERROR_10, name);
		}
		return roots.elementAt(i);
	}

	/** The instance with that distinguished name, or null. */
	public MoClassInstance findInstance(String distinguishedName) throws MibException {
		if (distinguishedName == null) {
			throw new MibException(MibException.ERROR_0, null);
		}
		MoClassInstance[] all = getRootInstances();
		for (int i = 0; i < all.length; i++) {
			MoClassInstance found = all[i].findInstance(distinguishedName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first instance in the tree with that instance name, or null. */
	public MoClassInstance lookupInstance(String name) throws MibException {
		if (name == null) {
			throw new MibException(MibException.ERROR_0, null);
		}
		MoClassInstance[] all = getInstances(null);
		for (int i = 0; all != null && i < all.length; i++) {
			if (name.equals(all[i].getInstanceName())) {
				return all[i];
			}
		}
		return null;
	}

	/** All instances of the class (of any class when null), each before its children; null when none. */
	public MoClassInstance[] getInstances(String className) throws MibException {
		Vector<MoClassInstance> found = new Vector<MoClassInstance>();
		MoClassInstance[] all = getRootInstances();
		for (int i = 0; i < all.length; i++) {
			add(found, all[i], className);
			MoClassInstance[] below = all[i].getInstances();
			for (int j = 0; j < below.length; j++) {
				add(found, below[j], className);
			}
		}
		return found.isEmpty() ? null : found.toArray(new MoClassInstance[0]);
	}

	public MoClassInstance[] getRootInstances() {
		return roots.toArray(new MoClassInstance[0]);
	}

	/** The first root instance, or null. */
	public synchronized MoClassInstance getDefaultInstance() {
		return roots.isEmpty() ? null : roots.firstElement();
	}

	/** The root instance after the one of that name, or null after the last. */
	public synchronized MoClassInstance getNext(String name) throws MibException {
		int i = indexOf(name);
		if (i < 0) {
			throw new MibException(MibException.ERROR_10, name);
		}
		return i + 1 < roots.size() ? roots.elementAt(i + 1) : null;
	}

	private int indexOf(String name) {
		for (int i = 0; i < roots.size(); i++) {
			if (Objects.equals(roots.elementAt(i).getInstanceName(), name)) {
				return i;
			}
		}
		return -1;
	}

	private static void add(Vector<MoClassInstance> found, MoClassInstance mo, String className) {
		if (className == null || className.equals(mo.getClassName())) {
			found.addElement(mo);
		}
	}
}

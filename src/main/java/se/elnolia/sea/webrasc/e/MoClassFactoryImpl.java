package se.elnolia.sea.webrasc.e;

import java.util.Hashtable;

/**
 * Defines MO classes (a class name mapped to the Java class of its instances, a subclass of
 * MoClassInstanceImpl) and creates their instances, alone or below a parent in the instance tree
 * (MoRoot). Instances are created only while the factory has a namespace.
 */
public class MoClassFactoryImpl implements MoClassFactory {
	/** An MO class: its name, its flags and the Java class of its instances. */
	public static class ClassDefinition {
		public final String name;

		public final int flags;

		public final Class<?> implementation;

		public ClassDefinition(String name, int flags, Class<?> implementation) {
			this.name = name;
			this.flags = flags;
			this.implementation = implementation;
		}
	}

	private static MoClassFactoryImpl instance;

	protected String namespace;

	protected Hashtable<String, ClassDefinition> classes = new Hashtable<String, ClassDefinition>();

	public static synchronized MoClassFactoryImpl getInstance() {
		if (instance == null) {
			instance = new MoClassFactoryImpl();
		}
		return instance;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void defineClass(String className, String implementation) throws MibException {
		defineClassWithFlags(className, 0, implementation);
	}

	public synchronized void defineClassWithFlags(String className, int flags, String implementation)
			throws MibException {
		if (className == null || implementation == null) {
			throw new MibException(MibException.ERROR_0, className);
		}
		if (classes.containsKey(className)) {
			throw new MibException(MibException.ERROR_2, className);
		}
		Class<?> impl;
		try {
			impl = Class.forName(implementation);
		} catch (ClassNotFoundException e) {
			throw (MibException) new MibException(MibException.ERROR_3, implementation).initCause(e);
		}
		if (!MoClassInstanceImpl.class.isAssignableFrom(impl)) {
			throw new MibException(MibException.ERROR_3, implementation);
		}
		classes.put(className, new ClassDefinition(className, flags, impl));
	}

	public ClassDefinition getClassDefinition(String className) throws MibException {
		if (className == null) {
			throw new MibException(MibException.ERROR_0, null);
		}
		ClassDefinition definition = classes.get(className);
		if (definition == null) {
			throw new MibException(MibException.ERROR_1, className);
		}
		return definition;
	}

	/** A new instance of the class; it belongs to no parent yet. */
	public MoClassInstance createInstance(String className, String instanceName) throws MibException {
		if (instanceName == null) {
			throw new MibException(MibException.ERROR_0, className);
		}
		if (namespace == null) {
			throw new MibException(MibException.ERROR_4, className);
		}
		ClassDefinition definition = getClassDefinition(className);
		MoClassInstanceImpl mo;
		try {
			mo = (MoClassInstanceImpl) definition.implementation.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw (MibException) new MibException(MibException.ERROR_7, className).initCause(e);
		}
		mo.className = className;
		mo.instanceName = instanceName;
		return mo;
	}

	/** A new instance of the class, added below the instance with the distinguished name parentName. */
	public MoClassInstance createInstance(String className, String instanceName, String parentName)
			throws MibException {
		MoClassInstance parent = MoRoot.getInstance().findInstance(parentName);
		if (parent == null) {
			throw new MibException(MibException.ERROR_8, parentName);
		}
		MoClassInstance mo = createInstance(className, instanceName);
		parent.addChild(mo);
		return mo;
	}

	/** The instance of that name in the tree, or a new root instance. */
	public synchronized MoClassInstance findOrCreateInstance(String className, String instanceName)
			throws MibException {
		MoRoot root = MoRoot.getInstance();
		MoClassInstance mo = root.lookupInstance(instanceName);
		if (mo == null) {
			mo = createInstance(className, instanceName);
			root.addChild(mo);
		}
		return mo;
	}
}

/*
 * Class names resolve to a factory in two steps: first the classes table filled by register, then
 * the namespace prefix before the first separator, looked up in the factories table. The factory
 * gets the class name it knows the class by. One shared directory comes from getInstance. Its
 * writers are synchronized and its readers are not.
 */
package se.elnolia.sea.webrasc.e;

import java.util.Hashtable;

/**
 * The directory of MO class factories: a factory is found for a class registered with it, or for
 * the namespace of a class name given as namespace, separator, class name; the directory hands
 * the request on to that factory.
 */
public class MoClassDirectoryImpl implements MoClassDirectory {
	private static MoClassDirectoryImpl instance;

	/**
	 * Factories keyed by namespace. A namespace can be added once and is never removed.
	 */
	protected Hashtable<String, MoClassFactory> factories = new Hashtable<String, MoClassFactory>();

	/**
	 * Factories keyed by full class name, filled by register and emptied by unregister. factoryOf
	 * searches this table before the namespace one.
	 */
	protected Hashtable<String, MoClassFactory> classes = new Hashtable<String, MoClassFactory>();

	public static synchronized MoClassDirectoryImpl getInstance() {
		if (instance == null) {
			instance = new MoClassDirectoryImpl();
		}
		return instance;
	}

	public synchronized void addFactory(String namespace, MoClassFactory moFactory) throws MibException {
		if (namespace == null || moFactory == null) {
			throw new MibException(MibException.ERROR_0, namespace);
		}
		if (factories.containsKey(namespace)) {
			throw new MibException(MibException.ERROR_6, namespace);
		}
		factories.put(namespace, moFactory);
	}

	public MoClassFactory getFactory(String namespace) throws MibException {
		if (namespace == null) {
			throw new MibException(MibException.ERROR_0, null);
		}
		MoClassFactory moFactory = factories.get(namespace);
		if (moFactory == null) {
			throw new MibException(MibException.ERROR_5, namespace);
		}
		return moFactory;
	}

	public synchronized void register(String moClassName, MoClassFactory moFactory) throws MibException {
		if (moClassName == null || moFactory == null) {
			throw new MibException(MibException.ERROR_0, moClassName);
		}
		if (classes.containsKey(moClassName)) {
			throw new MibException(MibException.ERROR_2, moClassName);
		}
		classes.put(moClassName, moFactory);
	}

	public synchronized void unregister(String moClass) throws MibException {
		// remove runs only for a non-null name, so a null name and a name never registered raise
		// the same error.
		if (moClass == null || classes.remove(moClass) == null) {
			throw new MibException(MibException.ERROR_1, moClass);
		}
	}

	public MoClassInstance createInstance(String className, String instanceName) throws MibException {
		return factoryOf(className).createInstance(localName(className), instanceName);
	}

	public MoClassInstance createInstance(String className, String instanceName, String parentName)
			throws MibException {
		return factoryOf(className).createInstance(localName(className), instanceName, parentName);
	}

	public MoClassInstance findOrCreateInstance(String className, String instanceName) throws MibException {
		return factoryOf(className).findOrCreateInstance(localName(className), instanceName);
	}

	private MoClassFactory factoryOf(String className) throws MibException {
		if (className == null) {
			throw new MibException(MibException.ERROR_0, null);
		}
		MoClassFactory moFactory = classes.get(className);
		if (moFactory != null) {
			return moFactory;
		}
		// A class that was not registered must carry a namespace prefix. The text before the first
		// separator names the factory.
		int i = className.indexOf(SEPARATOR);
		if (i < 0) {
			throw new MibException(MibException.ERROR_1, className);
		}
		return getFactory(className.substring(0, i));
	}

	private String localName(String className) {
		// A registered class keeps its full name. A name resolved through its namespace loses the
		// prefix and the separator, so ns + SEPARATOR + Foo reaches the factory as Foo.
		if (classes.containsKey(className)) {
			return className;
		}
		return className.substring(className.indexOf(SEPARATOR) + SEPARATOR.length());
	}
}

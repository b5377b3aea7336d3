package se.elnolia.sea.webrasc.e;

public interface MoClassDirectory extends MoClassFactory {
	/**
	 * Register a moClass.
	 * 
	 * @param moClassName
	 *            the class of the mo.
	 * @param moFactory
	 *            factory for the class.
	 */
	void register(String moClassName, MoClassFactory moFactory)
			throws MibException;

	/**
	 * Unregister a moClass.
	 * 
	 * @param moClass
	 *            the class to unregister
	 */
	void unregister(String moClass) throws MibException;

	/**
	 * Add the factory of a namespace.
	 */
	void addFactory(String namespace, MoClassFactory moFactory)
			throws MibException;

	/**
	 * The factory of a namespace.
	 */
	MoClassFactory getFactory(String namespace) throws MibException;
}

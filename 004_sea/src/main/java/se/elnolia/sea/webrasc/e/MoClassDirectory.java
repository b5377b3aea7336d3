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
}

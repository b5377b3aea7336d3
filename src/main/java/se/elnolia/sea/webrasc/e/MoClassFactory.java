/*
 * Contract for obtaining MoClassInstance objects from a class name and an instance name. It offers
 * a find-or-create call and two create calls, one of which also takes a parent name. Every method
 * declares MibException.
 */
package se.elnolia.sea.webrasc.e;

public abstract interface MoClassFactory
{
  public static final String SEPARATOR = "|";

  public abstract MoClassInstance findOrCreateInstance(String className, String instanceName)
    throws MibException;

  public abstract MoClassInstance createInstance(String className, String instanceName)
    throws MibException;

  public abstract MoClassInstance createInstance(String className, String instanceName, String parentName)
    throws MibException;
}

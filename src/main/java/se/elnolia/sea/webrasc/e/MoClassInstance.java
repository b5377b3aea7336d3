/*
 * Contract for a node in a tree of managed-object instances. It offers navigation to the parent,
 * children, siblings, relatives and root, lookup by distinguished name, and identity through
 * class, instance and distinguished names plus a type byte. It also reads and validates attributes
 * as AttVal values. Tree operations declare MibException, while attribute operations declare
 * AttributeException.
 */
package se.elnolia.sea.webrasc.e;

import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public abstract interface MoClassInstance
{
  public abstract void load()
    throws MibException;

  public abstract void addChild(MoClassInstance child)
    throws MibException;

  public abstract MoClassInstance getChild(String name)
    throws MibException;

  /**
   * Unlike getChild and findChild, this method, getParent, getInstances and the name getters
   * declare no checked exception.
   */
  public abstract MoClassInstance[] getChildren();

  public abstract MoClassInstance findChild(String name)
    throws MibException;

  public abstract MoClassInstance getParent();

  public abstract MoClassInstance getSibling(String name)
    throws MibException;

  public abstract MoClassInstance getRelative(String name)
    throws MibException;

  public abstract MoClassInstance[] getChildrenByClass(String className)
    throws MibException;

  public abstract String getClassName();

  public abstract String getInstanceName();

  public abstract String getDistinguishedName();

  public abstract MoClassInstance getRootInstance();

  public abstract MoClassInstance findInstance(String distinguishedName)
    throws MibException;

  public abstract MoClassInstance[] getInstances();

  /**
   * Identifying attributes are returned as AttVal values, the same type getAttribute returns, and
   * they share the AttributeException failure path.
   */
  public abstract AttVal[] getIdAttributes()
    throws AttributeException;

  public abstract byte getType();

  public abstract void dump();

  public abstract void removeChild(MoClassInstance child)
    throws MibException;

  public abstract AttVal getAttribute(String name)
    throws AttributeException;

  public abstract AttVal[] getAttributes(String[] names)
    throws AttributeException;

  public abstract AttVal[] getAllAttributes()
    throws AttributeException;

  /**
   * Validation returns ErrorInfo values, one for a single AttVal and an array for a batch, and can
   * also fail with AttributeException.
   */
  public abstract ErrorInfo validateAttribute(AttVal attVal)
    throws AttributeException;

  public abstract ErrorInfo[] validateAttributes(AttVal[] attVals)
    throws AttributeException;
}

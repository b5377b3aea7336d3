/*
 * Collects values of mixed types, in call order, into one Vector and returns them as an Object
 * array. Each add boxes a primitive into its wrapper, or stores an object as it is, then returns
 * this so calls can be chained.
 */
package se.elnolia.sea.util;

import java.util.Vector;

/** Collects values of mixed types into an Object array.
 */
public class Va_list
{
  private Vector list;

  /**
   */
  public Va_list()
  {
    this.list = new Vector();
  }

  /**
   * @param length
   */
  public Va_list(int length)
  {
    this.list = new Vector(length);
  }

  public Va_list add(boolean b)
  {
    this.list.add(new Boolean(b));
    return this;
  }

  public Va_list add(char c)
  {
    this.list.add(new Character(c));
    return this;
  }

  public Va_list add(byte b)
  {
    this.list.add(new Byte(b));
    return this;
  }

  public Va_list add(short word)
  {
    this.list.add(new Short(word));
    return this;
  }

  public Va_list add(int i)
  {
    this.list.add(new Integer(i));
    return this;
  }

  public Va_list add(long l)
  {
    this.list.add(new Long(l));
    return this;
  }

  public Va_list add(float f)
  {
    this.list.add(new Float(f));
    return this;
  }

  public Va_list add(double d)
  {
    this.list.add(new Double(d));
    return this;
  }

  public Va_list add(Object obj)
  {
    this.list.add(obj);
    return this;
  }

  public Object[] done()
  {
    // Sized to the exact count, so toArray fills and returns this array; the Vector keeps its
    // values for later calls.
    Object[] arr = new Object[list.size()];
    return list.toArray(arr);
  }
}

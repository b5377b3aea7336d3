/*
 * Holds one IPU filter record as seven public fields. IPUFilterRecHelper reads and writes these
 * fields in declaration order, so adding or reordering fields means changing both classes.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class IPUFilterRec implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public int type = (int)0;
  public boolean enabled = false;
  public boolean active = false;
  public boolean logged = false;
  public int minValue = (int)0;
  public int maxValue = (int)0;

  /**
   * Leaves the fields at their defaults for the helper to fill in.
   */
  public IPUFilterRec ()
  {
  } // ctor

  public IPUFilterRec (String _name, int _type, boolean _enabled, boolean _active, boolean _logged, int _minValue, int _maxValue)
  {
    name = _name;
    type = _type;
    enabled = _enabled;
    active = _active;
    logged = _logged;
    minValue = _minValue;
    maxValue = _maxValue;
  } // ctor

} // class IPUFilterRec

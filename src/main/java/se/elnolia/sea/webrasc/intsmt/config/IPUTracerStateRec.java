/*
 * Plain CORBA struct value holding a name string and six int settings in public, mutable fields.
 * The no-arg constructor leaves name null and every int zero. IPUTracerStateRecHelper writes and
 * reads these fields in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class IPUTracerStateRec implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public int state = (int)0;
  public int level = (int)0;
  public int mask = (int)0;
  public int mode = (int)0;
  public int size = (int)0;
  public int count = (int)0;

  public IPUTracerStateRec ()
  {
  } // ctor

  public IPUTracerStateRec (String _name, int _state, int _level, int _mask, int _mode, int _size, int _count)
  {
    name = _name;
    state = _state;
    level = _level;
    mask = _mask;
    mode = _mode;
    size = _size;
    count = _count;
  } // ctor

} // class IPUTracerStateRec

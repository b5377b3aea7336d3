/*
 * Data record carried over CORBA with two shorts and two strings. The no-argument constructor
 * leaves the shorts at 0 and the strings null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DiffhwRec implements org.omg.CORBA.portable.IDLEntity
{
  public short id = (short)0;
  public short type = (short)0;
  public String name = null;
  public String value = null;

  public DiffhwRec ()
  {
  } // ctor

  public DiffhwRec (short _id, short _type, String _name, String _value)
  {
    id = _id;
    type = _type;
    name = _name;
    value = _value;
  } // ctor

} // class DiffhwRec

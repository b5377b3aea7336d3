/*
 * Holds four strings and an int as public fields, a CORBA IDLEntity that PrefFormRecHelper writes
 * and reads in declaration order: id, name, type, title, value.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public final class PrefFormRec implements org.omg.CORBA.portable.IDLEntity
{
  public String id = null;
  public String name = null;
  public int type = (int)0;
  public String title = null;
  public String value = null;

  public PrefFormRec ()
  {
  } // ctor

  public PrefFormRec (String _id, String _name, int _type, String _title, String _value)
  {
    id = _id;
    name = _name;
    type = _type;
    title = _title;
    value = _value;
  } // ctor

} // class PrefFormRec

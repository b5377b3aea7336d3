/*
 * Holds the fields that ExtInfoHelper marshals in declaration order. Most are strings, two are
 * single bytes and index is a short. The no-argument constructor leaves the strings null and the
 * numbers zero. On the wire, group and flags travel as CORBA octets and index as an unsigned
 * short, so large index values appear negative here.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ExtInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String number = null;
  public String name = null;
  public String value = null;
  public String terminalType = null;
  public byte group = (byte)0;
  public String description = null;
  public byte flags = (byte)0;
  public short index = (short)0;
  public String id = null;
  public String label = null;

  public ExtInfo ()
  {
  } // ctor

  public ExtInfo (String _number, String _name, String _value, String _terminalType, byte _group, String _description, byte _flags, short _index, String _id, String _label)
  {
    number = _number;
    name = _name;
    value = _value;
    terminalType = _terminalType;
    group = _group;
    description = _description;
    flags = _flags;
    index = _index;
    id = _id;
    label = _label;
  } // ctor

} // class ExtInfo

/*
 * Plain data struct for one card: a presence flag, name, position, a byte type and a short status,
 * with public fields that CardInfoHelper reads and writes directly.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class CardInfo implements org.omg.CORBA.portable.IDLEntity
{
  public boolean present = false;
  public String name = null;
  public String position = null;
  public byte type = (byte)0;
  public short status = (short)0;

  public CardInfo ()
  {
  } // ctor

  public CardInfo (boolean _present, String _name, String _position, byte _type, short _status)
  {
    present = _present;
    name = _name;
    position = _position;
    type = _type;
    status = _status;
  } // ctor

} // class CardInfo

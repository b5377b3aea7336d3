/*
 * Holds an id, name, port, channel count, flags and description in public mutable fields. The
 * no-argument constructor leaves the numbers at zero and the strings null, and EXGWInfoHelper
 * marshals the fields one by one.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class EXGWInfo implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int)0;
  public String name = null;
  public int port = (int)0;
  public int channelCount = (int)0;
  public int flags = (int)0;
  public String description = null;

  public EXGWInfo ()
  {
  } // ctor

  public EXGWInfo (int _id, String _name, int _port, int _channelCount, int _flags, String _description)
  {
    id = _id;
    name = _name;
    port = _port;
    channelCount = _channelCount;
    flags = _flags;
    description = _description;
  } // ctor

} // class EXGWInfo

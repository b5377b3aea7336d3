/*
 * Holds six strings, a name, version, date and major, minor and patch parts, in public mutable
 * fields. The no-argument constructor leaves all of them null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ExtFwData implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String version = null;
  public String date = null;
  public String major = null;
  public String minor = null;
  public String patch = null;

  public ExtFwData ()
  {
  } // ctor

  public ExtFwData (String _name, String _version, String _date, String _major, String _minor, String _patch)
  {
    name = _name;
    version = _version;
    date = _date;
    major = _major;
    minor = _minor;
    patch = _patch;
  } // ctor

} // class ExtFwData

/*
 * Data holder for one portable entry: name, portableId, code and number as strings, directoryName
 * also a string but sent as a wide string by DECTPortableInfoHelper, and state as an int sent as a
 * CORBA long.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DECTPortableInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String directoryName = null;
  public String portableId = null;
  public int state = (int)0;
  public String code = null;
  public String number = null;

  public DECTPortableInfo ()
  {
  } // ctor

  public DECTPortableInfo (String _name, String _directoryName, String _portableId, int _state, String _code, String _number)
  {
    name = _name;
    directoryName = _directoryName;
    portableId = _portableId;
    state = _state;
    code = _code;
    number = _number;
  } // ctor

} // class DECTPortableInfo

/*
 * Data record carried over CORBA with thirteen fields, including two string arrays. DirInfoHelper
 * marshals the fields in declaration order. The no-argument constructor leaves the numbers at 0,
 * the booleans false and the references null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DirInfo implements org.omg.CORBA.portable.IDLEntity
{
  public byte type = (byte)0;
  public String name = null;
  public String number = null;
  public String[] settings = null;
  public String comment = null;
  public String reference = null;
  public int order = (int)0;
  public boolean marked = false;
  public boolean shared = false;
  public String canName = null;
  /**
   * Like settings, this array is marshaled through StrSeqHelper.
   */
  public String[] attributes = null;
  public String alternateName = null;
  public String externalName = null;

  public DirInfo ()
  {
  } // ctor

  public DirInfo (byte _type, String _name, String _number, String[] _settings, String _comment, String _reference, int _order, boolean _marked, boolean _shared, String _canName, String[] _attributes, String _alternateName, String _externalName)
  {
    type = _type;
    name = _name;
    number = _number;
    settings = _settings;
    comment = _comment;
    reference = _reference;
    order = _order;
    marked = _marked;
    shared = _shared;
    canName = _canName;
    attributes = _attributes;
    alternateName = _alternateName;
    externalName = _externalName;
  } // ctor

} // class DirInfo

/*
 * Value record for one direction; FacilityDirInfoHelper marshals its fields in declaration order,
 * sending name as a wide string and the others as strings or a long.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityDirInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String code = null;
  public String name = null;
  public String directionType = null;
  public int directionNumber = (int)0;

  public FacilityDirInfo ()
  {
  } // ctor

  public FacilityDirInfo (String _code, String _name, String _directionType, int _directionNumber)
  {
    code = _code;
    name = _name;
    directionType = _directionType;
    directionNumber = _directionNumber;
  } // ctor

} // class FacilityDirInfo

/*
 * Plain IDL struct whose eleven public fields VerRecHelper marshals in declaration order: five
 * ints, timestamp, four flags, then info. The no-argument constructor leaves both strings null and
 * everything else zero or false.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class VerRec implements org.omg.CORBA.portable.IDLEntity
{
  public int version = (int)0;
  public int description = (int)0;
  public int thirdNumber = (int)0;
  public int fourthNumber = (int)0;
  public int fifthNumber = (int)0;
  public String timestamp = null;
  public boolean active = false;
  public boolean committed = false;
  public boolean thirdFlag = false;
  public boolean fourthFlag = false;
  public String info = null;

  public VerRec ()
  {
  } // ctor

  /**
   * Parameters follow the same order as the wire layout in VerRecHelper.
   */
  public VerRec (int _version, int _description, int _thirdNumber, int _fourthNumber, int _fifthNumber, String _timestamp, boolean _active, boolean _committed, boolean _thirdFlag, boolean _fourthFlag, String _info)
  {
    version = _version;
    description = _description;
    thirdNumber = _thirdNumber;
    fourthNumber = _fourthNumber;
    fifthNumber = _fifthNumber;
    timestamp = _timestamp;
    active = _active;
    committed = _committed;
    thirdFlag = _thirdFlag;
    fourthFlag = _fourthFlag;
    info = _info;
  } // ctor

} // class VerRec

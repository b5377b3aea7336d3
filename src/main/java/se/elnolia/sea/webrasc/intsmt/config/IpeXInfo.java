/*
 * Plain CORBA struct value with 28 public, mutable fields: ints, strings, a one-byte flags field
 * and a nested ExtFwData. The no-arg constructor leaves every string and extFwData null and every
 * number zero. The full constructor copies each argument into the field of the same name.
 * IpeXInfoHelper marshals the fields in declaration order, so reordering, adding or removing
 * fields requires a matching change in its read, write and type methods.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class IpeXInfo implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int)0;
  public String name = null;
  public int type = (int)0;
  public int state = (int)0;
  public String address = null;
  public int port = (int)0;
  public int status = (int)0;
  public String macAddress = null;
  public String version = null;
  public int number = (int)0;
  public String description = null;
  /**
   * A nested struct marshalled through ExtFwDataHelper between description and flags. It defaults
   * to null.
   */
  public ExtFwData extFwData = null;
  /**
   * Carried on the wire as a CORBA octet. Java's byte is signed, so octet values above 127 show up
   * here as negative numbers; for example, 200 is read as -56.
   */
  public byte flags = (byte)0;
  public int channelCount = (int)0;
  public String code = null;
  public String extension = null;
  public int extensionCount = (int)0;
  public String extensionTypes = null;
  public int index = (int)0;
  public String ipAddress = null;
  public String label = null;
  public int labelKey = (int)0;
  public String model = null;
  public int protocol = (int)0;
  public int questionId = (int)0;
  public int terminalType = (int)0;
  public String text = null;
  public int typeId = (int)0;

  public IpeXInfo ()
  {
  } // ctor

  /**
   * The arguments must be given in declaration order. Several neighbouring parameters share a
   * type, such as the int run protocol, questionId and terminalType, so swapping two of them still
   * compiles.
   */
  public IpeXInfo (int _id, String _name, int _type, int _state, String _address, int _port, int _status, String _macAddress, String _version, int _number, String _description, ExtFwData _extFwData, byte _flags, int _channelCount, String _code, String _extension, int _extensionCount, String _extensionTypes, int _index, String _ipAddress, String _label, int _labelKey, String _model, int _protocol, int _questionId, int _terminalType, String _text, int _typeId)
  {
    id = _id;
    name = _name;
    type = _type;
    state = _state;
    address = _address;
    port = _port;
    status = _status;
    macAddress = _macAddress;
    version = _version;
    number = _number;
    description = _description;
    extFwData = _extFwData;
    flags = _flags;
    channelCount = _channelCount;
    code = _code;
    extension = _extension;
    extensionCount = _extensionCount;
    extensionTypes = _extensionTypes;
    index = _index;
    ipAddress = _ipAddress;
    label = _label;
    labelKey = _labelKey;
    model = _model;
    protocol = _protocol;
    questionId = _questionId;
    terminalType = _terminalType;
    text = _text;
    typeId = _typeId;
  } // ctor

} // class IpeXInfo

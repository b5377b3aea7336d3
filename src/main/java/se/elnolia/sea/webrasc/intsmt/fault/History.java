/*
 * Plain IDL struct for one history record: a restart-time array, a long run of int and byte
 * fields, three daytimelog stamps and two byte arrays. Every field is public. The no-argument
 * constructor leaves object and array fields null and the rest zero. HistoryHelper reads and
 * writes the fields in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class History implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Marshaled as a variable-length sequence through restartlogsArrayHelper, unlike the two
   * fixed-size byte arrays at the end.
   */
  public daytimelog[] restartTimes = null;
  public byte b = (byte)0;
  public int number = (int)0;
  public int code = (int)0;
  public int type = (int)0;
  public int flags = (int)0;
  public int rawCode = (int)0;
  public int rawMask = (int)0;
  public int status = (int)0;
  public int firstPart = (int)0;
  public int secondPart = (int)0;
  public int pairCount = (int)0;
  public int pair1First = (int)0;
  public int pair1Second = (int)0;
  public int pair2First = (int)0;
  public int pair2Second = (int)0;
  public int pair3First = (int)0;
  public int pair3Second = (int)0;
  /**
   * firstTime, lastTime and stateTime are daytimelog structs, marshaled through daytimelogHelper
   * and null until set.
   */
  public daytimelog firstTime = null;
  public daytimelog lastTime = null;
  public byte mode = (byte)0;
  public byte seq0 = (byte)0;
  public byte seq1 = (byte)0;
  public byte seq2 = (byte)0;
  public byte seq3 = (byte)0;
  public byte seq4 = (byte)0;
  public byte seq5 = (byte)0;
  public byte seq6 = (byte)0;
  public byte extra0 = (byte)0;
  public byte extra1 = (byte)0;
  public byte extra2 = (byte)0;
  public byte extra3 = (byte)0;
  public byte unit = (byte)0;
  public byte info0 = (byte)0;
  public byte info1 = (byte)0;
  public byte info2 = (byte)0;
  public byte info3 = (byte)0;
  public byte info4 = (byte)0;
  public int word0 = (int)0;
  public int word1 = (int)0;
  public byte level0 = (byte)0;
  public byte level1 = (byte)0;
  public byte level2 = (byte)0;
  public byte level3 = (byte)0;
  public byte level4 = (byte)0;
  public int word2 = (int)0;
  public byte entry0 = (byte)0;
  public byte entry1 = (byte)0;
  public byte entry2 = (byte)0;
  public daytimelog stateTime = null;
  public int checkValue = (int)0;
  /**
   * HistoryHelper's TypeCode declares a 60-octet array, and its write throws MARSHAL for any other
   * length.
   */
  public byte[] dumpData = null;
  /**
   * HistoryHelper's TypeCode declares this as a 128-octet array.
   */
  public byte[] stateData = null;

  public History ()
  {
  } // ctor

  /**
   * Parameters are in field declaration order, which is also the wire order; all 53 are assigned,
   * and arrays and structs are kept by reference, not copied.
   */
  public History (daytimelog[] _restartTimes, byte _b, int _number, int _code, int _type, int _flags, int _rawCode, int _rawMask, int _status, int _firstPart, int _secondPart, int _pairCount, int _pair1First, int _pair1Second, int _pair2First, int _pair2Second, int _pair3First, int _pair3Second, daytimelog _firstTime, daytimelog _lastTime, byte _mode, byte _seq0, byte _seq1, byte _seq2, byte _seq3, byte _seq4, byte _seq5, byte _seq6, byte _extra0, byte _extra1, byte _extra2, byte _extra3, byte _unit, byte _info0, byte _info1, byte _info2, byte _info3, byte _info4, int _word0, int _word1, byte _level0, byte _level1, byte _level2, byte _level3, byte _level4, int _word2, byte _entry0, byte _entry1, byte _entry2, daytimelog _stateTime, int _checkValue, byte[] _dumpData, byte[] _stateData)
  {
    restartTimes = _restartTimes;
    b = _b;
    number = _number;
    code = _code;
    type = _type;
    flags = _flags;
    rawCode = _rawCode;
    rawMask = _rawMask;
    status = _status;
    firstPart = _firstPart;
    secondPart = _secondPart;
    pairCount = _pairCount;
    pair1First = _pair1First;
    pair1Second = _pair1Second;
    pair2First = _pair2First;
    pair2Second = _pair2Second;
    pair3First = _pair3First;
    pair3Second = _pair3Second;
    firstTime = _firstTime;
    lastTime = _lastTime;
    mode = _mode;
    seq0 = _seq0;
    seq1 = _seq1;
    seq2 = _seq2;
    seq3 = _seq3;
    seq4 = _seq4;
    seq5 = _seq5;
    seq6 = _seq6;
    extra0 = _extra0;
    extra1 = _extra1;
    extra2 = _extra2;
    extra3 = _extra3;
    unit = _unit;
    info0 = _info0;
    info1 = _info1;
    info2 = _info2;
    info3 = _info3;
    info4 = _info4;
    word0 = _word0;
    word1 = _word1;
    level0 = _level0;
    level1 = _level1;
    level2 = _level2;
    level3 = _level3;
    level4 = _level4;
    word2 = _word2;
    entry0 = _entry0;
    entry1 = _entry1;
    entry2 = _entry2;
    stateTime = _stateTime;
    checkValue = _checkValue;
    dumpData = _dumpData;
    stateData = _stateData;
  } // ctor

} // class History

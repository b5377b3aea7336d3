/*
 * Marshals arrays of SchedulerTaskAttribs as a counted CORBA sequence, handling each element
 * through SchedulerTaskAttribsHelper. type() takes the element struct TypeCode, wraps it in an
 * unbounded sequence and then in an alias with this helper's id and aliasName, and caches the
 * result under the method lock. insert and extract use write and read the same way the element
 * helper does.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SchedulerTaskAttribsSeqHelper
{
  private static String  _id = decodeChars (toXorChars (""));

  /**
   * Encodes into a scratch stream from the Any, then has the Any reload it under type().
   */
  public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Calls SchedulerTaskAttribsHelper.type(), so the element TypeCode is built first if it is
      // not yet cached.
      __typeCode = se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHelper.id (), aliasName, __typeCode);
      }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int stopFlag = se.elnolia.sea.webrasc.intsmt.config.AttVal.stopFlag;
    se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs value[] = null;
    // The 32-bit count read first sizes the result array directly.
    int length = istream.read_long ();
    value = new se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs[length];
	for (int i = 0;i < value.length; ++i)
    {
      if (stopFlag != 0)
        break;
      value[i] = se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHelper.read (istream);
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs[] value)
  {
    int stopFlag = se.elnolia.sea.webrasc.intsmt.config.AttVal.stopFlag;
    // The count goes first so read can size its array before decoding elements.
    ostream.write_long (value.length);
	for (int i = 0;i < value.length; ++i)
    {
      se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHelper.write (ostream, value[i]);
      if (stopFlag != 0)
        break;
    }
  }
  /**
   * Set during class initialisation, before any call to type() can use it.
   */
  private static final String aliasName = decodeChars (toXorChars (""));

  //
  // XOR decoding of the encoded string constants.
  //
  private static char[] toXorChars (final String value)
  {
    // A one-char input is XORed with 0x3d. Combined with decodeChars' index-0 key 64, this nets
    // 0x3d ^ 64 = 125.
    char[] result = value.toCharArray ();
    if (result.length == 1)
    {
      result[0] ^= 0x3d;
    }
    return result;
  }

  /**
   * Cycles the keys 64, 101, 115, 13 and 61 by i % 5, XORs each char in place and interns the
   * result.
   */
  private static String decodeChars (final char[] needXor)
  {
    for (int i = 0; i < needXor.length; i++)
    {
      needXor[i] ^= (i % 5 == 0) ? 64 : (i % 5 == 1) ? 101 : (i % 5 == 2) ? 115 : (i % 5 == 3) ? 13 : 61;
    }
    return new String (needXor).intern ();
  }
}

/*
 * Converts arrays of MORec to and from CORBA streams and Any values, framing each array as a count
 * followed by elements encoded by MORecHelper. type() builds and caches the sequence-alias
 * TypeCode, which insert uses to label the Any.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MOSeqHelper
{
  /**
   * The repository id, like the alias name below, is computed at class load by running a literal
   * through toKeyedChars and then keyedString.
   */
  private static String  _id = keyedString(toKeyedChars(""));
  private static TypeCode __active = null;
  private static String _aliasName = keyedString(toKeyedChars(""));
  public MOSeqHelper () {}
  public static void insert (Any any, MORec[] s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }
  public static MORec[] extract (Any any)
  {
    return read (any.create_input_stream ());
  }
  public static synchronized TypeCode type ()
  {
    // Built on the first call only; the method's lock keeps concurrent callers from building it
    // twice.
    if (__active == null)
    {
      __active = se.elnolia.sea.webrasc.intsmt.config.MORecHelper.type ();
      // A bound of 0 makes the sequence unbounded, matching read and write, which accept any
      // length.
      __active = ORB.init ().create_sequence_tc (0, __active);
      __active = ORB.init ().create_alias_tc (id (), MOSeqHelper._aliasName, __active);
    }
    return __active;
  }
  public static String id ()
  {
    return _id;
  }
  public static MORec[] read (InputStream istream)
  {
    MORec[] value = null;
    // The leading long is the element count; a negative count makes the allocation throw
    // NegativeArraySizeException.
    int _len0 = istream.read_long ();
    value = new MORec[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = se.elnolia.sea.webrasc.intsmt.config.MORecHelper.read (istream);
    return value;
  }
  public static void write (OutputStream ostream, MORec[] value)
  {
    // Writes the count first so read can size its array.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      se.elnolia.sea.webrasc.intsmt.config.MORecHelper.write (ostream, value[_i0]);
  }
  private static char[] toKeyedChars (String s)
  {
    char[] chars = s.toCharArray ();
    int magicNumer = '\'';
    if (chars.length >= 2)
    {
    }
    else if (chars.length != 0)
      chars[0] = (char)(chars[0] ^ magicNumer);
    return chars;
  }
  private static String keyedString (char[] chars)
  {
    int magicNumer = '\'';
    // XORs each character with a key picked by index modulo 5, so index 7 uses the case 2 key and
    // indexes 4 and 9 use the default one; the result is interned.
    for (int i = 0, len = chars.length;i < len; ++i)
      switch (i % 5)
      {
      default:
        chars[i] = (char)(chars[i] ^ magicNumer);
        break;
      case 0:
        chars[i] = (char)(chars[i] ^ 'k');
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ '\u0012');
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ '\u0012');
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ '\u0019');
        break;
      }
    return new String (chars).intern ();
  }
}

/*
 * Marshals arrays of UserRec as a CORBA sequence whose elements go through UserRecHelper, and
 * builds an aliased unbounded-sequence TypeCode over UserRecHelper.type(). read rejects a negative
 * count with MARSHAL, collects the elements in a list, then copies them into an array sized to the
 * announced count. Both directions sample SecurityAgentHelper.abortFlag once at the start.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public abstract class UserSeqHelper
{
  private static String typeId = decodeString (decodeChars(""));
  private static TypeCode typeCode = null;
  /**
   * Alias name given to the sequence TypeCode in type().
   */
  private static final String typeName = decodeString (
      decodeChars(""));
  public static void insert (Any any, se.elnolia.sea.webrasc.intsmt.secadmin.UserRec[] value)
  {
    OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, value);
    any.read_value (out.create_input_stream (), type ());
  }
  public static se.elnolia.sea.webrasc.intsmt.secadmin.UserRec[] extract(Any any)
  {
    return read (any.create_input_stream ());
  }
  public static synchronized TypeCode type ()
  {
    if (typeCode == null)
    {
      typeCode = se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHelper.type();
      // Bound 0 makes the sequence unbounded before it is aliased under this helper's id.
      typeCode = ORB.init ().create_sequence_tc (0, typeCode);
      typeCode = ORB.init ().create_alias_tc (id (), typeName, typeCode);
    }
    return typeCode;
  }
  public static String id()
  {
    return typeId;
  }
  public static se.elnolia.sea.webrasc.intsmt.secadmin.UserRec[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int flag = SecurityAgentHelper.abortFlag;
    int length = istream.read_long ();
    // A negative count cannot size an array, so it is reported as a MARSHAL error with completion
    // status maybe.
    if (length < 0)
      throw new org.omg.CORBA.MARSHAL (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    java.util.ArrayList<se.elnolia.sea.webrasc.intsmt.secadmin.UserRec> list = new java.util.ArrayList<se.elnolia.sea.webrasc.intsmt.secadmin.UserRec> ();
    for (int i = 0; i < length;)
    {
      if (flag != 0)
        break;
      list.add (se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHelper.read (istream));
      i++;
      if (flag != 0)
        break;
    }
    // The array is sized from the count, not from the list; with 3 announced and 3 read, toArray
    // fills all three slots in stream order.
    se.elnolia.sea.webrasc.intsmt.secadmin.UserRec value[] = new se.elnolia.sea.webrasc.intsmt.secadmin.UserRec[length];
    list.toArray (value);
    return value;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.secadmin.UserRec[] value)
  {
    int flag = SecurityAgentHelper.abortFlag;
    // The count goes first so the reader can check it and size its array.
    ostream.write_long (value.length);
    for (int i = 0; i < value.length;)
    {
      se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHelper.write (ostream, value[i]);
      i++;
      if (flag != 0)
        break;
    }
  }
  /**
   * The while returns on its first pass, so it acts as an if: only a one-character array is XORed
   * with 0x39.
   */
  private static char[] decodeChars(String s) {
  char[] chars = s.toCharArray();
  while (chars.length == 1) {
   chars[0] ^= 0x39;
   return chars;
  }
  return chars;
}
/**
 * XORs each character with a key chosen by its index modulo 5 and interns the result.
 */
private static String decodeString(char[] chars) {
 for (int i = 0; i < chars.length; i++) {
  switch (i % 5) {
   case 0: chars[i] ^= 36; break;
   case 1: chars[i] ^= 53; break;
   case 2: chars[i] ^= 62; break;
   case 3: chars[i] ^= 35; break;
   default: chars[i] ^= 57; break;
  }
 }
 return new String (chars).intern ();
}
}

/*
 * Marshals the SipAccountTable struct for CORBA. write and read move its five fields in one fixed
 * order: a long index, three strings, then a state handled by SipAccountTableStatusHelper. insert
 * and extract wrap those calls around an Any, and type builds the matching struct TypeCode and
 * caches it. The repository id and member names are stored encoded and rebuilt by toXorChars and
 * decodeChars when the class initializes.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SipAccountTableHelper
{
  private static String  _id = decodeChars (toXorChars (""));

  public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.SipAccountTable that)
  {
    // The value is first marshalled into a scratch stream, then loaded into the Any together with
    // this struct's TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.SipAccountTable extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * The TypeCode is built once under both locks and cached in __typeCode. __active marks a build
   * in progress, so a nested call made during the build gets a recursive TypeCode for the id
   * instead of recursing without end.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // Members follow the same order that read and write use, but the name indices differ
          // from the positions: member 1 takes memberNames[2], and memberNames[1] names the struct
          // itself.
          org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
          org.omg.CORBA.TypeCode _tcOf_members = null;
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[0] = new org.omg.CORBA.StructMember (
            memberNames[0],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[1] = new org.omg.CORBA.StructMember (
            memberNames[2],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[2] = new org.omg.CORBA.StructMember (
            memberNames[4],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[3] = new org.omg.CORBA.StructMember (
            memberNames[5],
            _tcOf_members,
            null);
          _tcOf_members = se.elnolia.sea.webrasc.intsmt.config.SipAccountTableStatusHelper.type ();
          _members[4] = new org.omg.CORBA.StructMember (
            memberNames[3],
            _tcOf_members,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (se.elnolia.sea.webrasc.intsmt.config.SipAccountTableHelper.id (), memberNames[1], _members);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.SipAccountTable read (org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.SipAccountTable value = new se.elnolia.sea.webrasc.intsmt.config.SipAccountTable ();
    // Fields are read in exactly the order write emits them, so changing only one side misreads
    // every later field.
    value.index = istream.read_long ();
    value.user = istream.read_string ();
    value.address = istream.read_string ();
    value.provider = istream.read_string ();
    value.state = se.elnolia.sea.webrasc.intsmt.config.SipAccountTableStatusHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.SipAccountTable value)
  {
    // value is dereferenced directly, so a null struct throws NullPointerException here.
    ostream.write_long (value.index);
    ostream.write_string (value.user);
    ostream.write_string (value.address);
    ostream.write_string (value.provider);
    se.elnolia.sea.webrasc.intsmt.config.SipAccountTableStatusHelper.write (ostream, value.state);
  }
  private static final String[] memberNames = {
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars (""))
  };

  //
  // XOR decoding of the encoded string constants.
  //
  private static char[] toXorChars (final String value)
  {
    // Only a one-character input gets an extra XOR of its first char with 0x36. The array is a
    // fresh copy that decodeChars then changes in place.
    char[] result = value.toCharArray ();
    if (result.length == 1)
    {
      result[0] ^= 0x36;
    }
    return result;
  }

  private static String decodeChars (final char[] needXor)
  {
    for (int i = 0; i < needXor.length; i++)
    {
      // The key cycles with the index mod 5, so index 0 uses 102, index 1 uses 20, and index 7
      // uses 113 like index 2.
      needXor[i] ^= (i % 5 == 0) ? 102 : (i % 5 == 1) ? 20 : (i % 5 == 2) ? 113 : (i % 5 == 3) ? 50 : 54;
    }
    // The result is interned, so equal decoded strings share one instance.
    return new String (needXor).intern ();
  }
}

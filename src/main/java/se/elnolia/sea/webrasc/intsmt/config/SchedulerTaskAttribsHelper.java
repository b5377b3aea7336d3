/*
 * Serialises SchedulerTaskAttribs to and from CORBA streams and Any values, and describes it with
 * a twelve-member struct TypeCode. read and write walk the fields in one fixed order, delegating
 * the int array, string array and AttVal array to their own sequence helpers. type() builds the
 * TypeCode once under two locks, embedding alias TypeCodes whose ids come from those same helpers,
 * and uses __active to hand out a recursive placeholder on re-entry. The repository id and sixteen
 * names are XOR-decoded constants produced during class initialisation.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SchedulerTaskAttribsHelper
{
  /**
   * Declared first, so it is set before memberNames. The recursive placeholder in type() reads
   * this field directly, while create_struct_tc goes through id(); both yield the same string.
   */
  private static String  _id = decodeChars (toXorChars (""));

  /**
   * Writes that into a scratch stream from the Any, then makes the Any read the bytes back tagged
   * with type().
   */
  public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while type() is assembling members. It keeps a nested TypeCode lookup that leads
   * back here from recursing endlessly.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // On re-entry during construction, this returns a recursive TypeCode referencing _id
          // instead of starting a second build. The locks are reentrant for the same thread, so
          // re-entry can happen.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[12];
          org.omg.CORBA.TypeCode _tcOf_members = null;
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[0] = new org.omg.CORBA.StructMember (
            memberNames[6],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[1] = new org.omg.CORBA.StructMember (
            memberNames[9],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[2] = new org.omg.CORBA.StructMember (
            memberNames[14],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.StructMember (
            memberNames[10],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[4] = new org.omg.CORBA.StructMember (
            memberNames[12],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[5] = new org.omg.CORBA.StructMember (
            memberNames[7],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members[6] = new org.omg.CORBA.StructMember (
            memberNames[5],
            _tcOf_members,
            null);
          // The days member is an alias over an unbounded sequence of tk_long, carrying
          // LongSeqHelper's repository id.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.id (), memberNames[3], _tcOf_members);
          _members[7] = new org.omg.CORBA.StructMember (
            memberNames[13],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members[8] = new org.omg.CORBA.StructMember (
            memberNames[0],
            _tcOf_members,
            null);
          // startTime is the one 64-bit member, so it uses tk_longlong rather than tk_long.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
          _members[9] = new org.omg.CORBA.StructMember (
            memberNames[4],
            _tcOf_members,
            null);
          // measurements is declared as an alias over an unbounded sequence of unbounded wide
          // strings, under StrSeqHelper's id.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.id (), memberNames[11], _tcOf_members);
          _members[10] = new org.omg.CORBA.StructMember (
            memberNames[2],
            _tcOf_members,
            null);
          // AttValHelper.type() is called in the middle of the build. If that call reaches back
          // into this helper, the __active check above supplies the recursive placeholder.
          _tcOf_members = se.elnolia.sea.webrasc.intsmt.config.AttValHelper.type ();
          _tcOf_members = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.id (), memberNames[8], _tcOf_members);
          _members[11] = new org.omg.CORBA.StructMember (
            memberNames[15],
            _tcOf_members,
            null);
          // memberNames[1] is the struct name. __active is reset right after, and later calls
          // return the cached __typeCode.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHelper.id (), memberNames[1], _members);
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

  /**
   * Field order here must match both write and the member order in type(): a long, two strings,
   * three longs, a boolean, a long sequence, a boolean, a long long, a string sequence and an
   * AttVal sequence.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs read (org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs value = new se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs ();
    value.id = istream.read_long ();
    value.name = istream.read_string ();
    value.description = istream.read_string ();
    value.actionType = istream.read_long ();
    value.scheduleType = istream.read_long ();
    value.interval = istream.read_long ();
    value.intervalUnit = istream.read_boolean ();
    value.days = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read (istream);
    value.active = istream.read_boolean ();
    value.startTime = istream.read_longlong ();
    value.measurements = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (istream);
    value.attributes = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.read (istream);
    return value;
  }

  /**
   * Mirrors read step by step, passing the three arrays unchanged to their sequence helpers. value
   * itself must be non-null.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs value)
  {
    ostream.write_long (value.id);
    ostream.write_string (value.name);
    ostream.write_string (value.description);
    ostream.write_long (value.actionType);
    ostream.write_long (value.scheduleType);
    ostream.write_long (value.interval);
    ostream.write_boolean (value.intervalUnit);
    se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.write (ostream, value.days);
    ostream.write_boolean (value.active);
    ostream.write_longlong (value.startTime);
    se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write (ostream, value.measurements);
    se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write (ostream, value.attributes);
  }
  /**
   * Sixteen entries: twelve member names, the struct name at index 1, and three alias names at
   * indices 3, 11 and 8. type() uses every index from 0 to 15.
   */
  private static final String[] memberNames = {
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
    decodeChars (toXorChars ("")),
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
    // Only a one-char input gets this extra XOR. Combined with decodeChars' index-0 key 2, 0x60
    // nets 0x60 ^ 2 = 98.
    char[] result = value.toCharArray ();
    if (result.length == 1)
    {
      result[0] ^= 0x60;
    }
    return result;
  }

  /**
   * XORs each char in place with 2, 14, 102, 51 or 96, chosen by i % 5. For example, i = 8 gives 8
   * % 5 = 3, so the key is 51. The interned result is returned.
   */
  private static String decodeChars (final char[] needXor)
  {
    for (int i = 0; i < needXor.length; i++)
    {
      needXor[i] ^= (i % 5 == 0) ? 2 : (i % 5 == 1) ? 14 : (i % 5 == 2) ? 102 : (i % 5 == 3) ? 51 : 96;
    }
    return new String (needXor).intern ();
  }
}

package se.elnolia.sea.webrasc.intsmt.config;

abstract public class TrunkInfoHelper
{
  private static String  _id = deobfuscate(deobfuscate(""));
  private static org.omg.CORBA.TypeCode _type = null;
  /**
   * Writes that into a scratch stream from the Any, then has the Any read it back under type().
   */
  public static void insert (org.omg.CORBA.Any a, TrunkInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static TrunkInfo extract (final org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * True only while members are being built. A nested call in that window gets
   * create_recursive_tc(_id).
   */
  private static boolean _tcOK = false;
  synchronized static public org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        if (_type == null) {
          if (_tcOK) return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          _tcOK = true;
          org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember [10];
          org.omg.CORBA.TypeCode memberType = null;
          // Member order matches write: a string, a wstring, two strings, an octet, three strings,
          // an octet and a ushort. All strings are unbounded (bound 0).
          memberType = org.omg.CORBA.ORB.init ().create_string_tc (0);
          members[0] = new org.omg.CORBA.StructMember (memberNames[8], memberType, null);
          // The only wide string member, matching the write_wstring and read_wstring calls for
          // wideString.
          memberType = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          members[1] = new org.omg.CORBA.StructMember (memberNames[1], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().create_string_tc (0);
          members[2] = new org.omg.CORBA.StructMember (memberNames[7], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().create_string_tc (0);
          members[3] = new org.omg.CORBA.StructMember (memberNames[4], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          members[4] = new org.omg.CORBA.StructMember (memberNames[10], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().create_string_tc (0);
          members[5] = new org.omg.CORBA.StructMember (memberNames[6], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().create_string_tc (0);
          members[6] = new org.omg.CORBA.StructMember (memberNames[0], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().create_string_tc (0);
          members[7] = new org.omg.CORBA.StructMember (memberNames[3], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          members[8] = new org.omg.CORBA.StructMember (memberNames[9], memberType, null);
          memberType = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ushort);
          members[9] = new org.omg.CORBA.StructMember (memberNames[5], memberType, null);
          // memberNames[2] is the struct name; the other ten indices name the members.
          _type = org.omg.CORBA.ORB.init ().create_struct_tc (TrunkInfoHelper.id (), memberNames[2], members);
          // Reset once the build finishes. From then on the cached _type short-circuits later
          // calls.
          _tcOK = false;
        }
      }
    }
    return _type;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * Each read call must line up with write and type(). Reading wideString with read_string instead
   * would misalign every later field.
   */
  public static TrunkInfo read (final org.omg.CORBA.portable.InputStream istream)
  {
    TrunkInfo value = new TrunkInfo ();
    // read value from stream
    value.firstString = istream.read_string ();
    value.wideString = istream.read_wstring ();
    value.secondString = istream.read_string ();
    value.thirdString = istream.read_string ();
    value.firstOctet = istream.read_octet ();
    value.fourthString = istream.read_string ();
    value.fifthString = istream.read_string ();
    value.sixthString = istream.read_string ();
    value.secondOctet = istream.read_octet ();
    value.ushortValue = istream.read_ushort ();
    return value;
  }

  /**
   * value must be non-null. Its fields go out in the same order read consumes them.
   */
  public static void write (final org.omg.CORBA.portable.OutputStream ostream, final TrunkInfo value)
  {
    // write value to stream
    ostream.write_string (value.firstString);
    ostream.write_wstring (value.wideString);
    ostream.write_string (value.secondString);
    ostream.write_string (value.thirdString);
    ostream.write_octet (value.firstOctet);
    ostream.write_string (value.fourthString);
    ostream.write_string (value.fifthString);
    ostream.write_string (value.sixthString);
    ostream.write_octet (value.secondOctet);
    ostream.write_ushort (value.ushortValue);
  }

  /**
   * Eleven entries: index 2 names the struct, and indices 0, 1 and 3 to 10 name the ten members.
   */
  private static final String[] memberNames =  {
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
    deobfuscate(deobfuscate("")),
  };

  // flips the char of a one-char string
  private static char[] deobfuscate(String s) {
    char[] v = s.toCharArray();
    // A lone char is XORed with 'J' (74). Combined with the index-0 key 20, this nets 74 ^ 20 =
    // 94.
    if (v.length == 1)
      v[0] ^= 'J';
    return v;
  }

  // XORs each char with a five-value cycling key
  private static String deobfuscate(char[] v) {
    // Cycles the keys 20, '%' (37), 'R' (82), 'k' (107) and 'J' (74) by i % 5. For example, i = 6
    // gives 6 % 5 = 1, so the key is 37.
    for(int i=0, n=v.length; i < n; i++) {
      switch (i%5) {
        case 0: v[i] ^= 20; break;
        case 1: v[i] ^= '%'; break;
        case 2: v[i] ^= 'R'; break;
        case 3: v[i] ^= 'k'; break;
        case 4: v[i] ^= 'J'; break;
      }
    }
    return new String(v).intern();
  }
}

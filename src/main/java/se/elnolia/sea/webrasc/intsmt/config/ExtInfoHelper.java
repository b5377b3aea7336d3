/*
 * Marshals ExtInfo structs to CORBA streams and Any values, and describes them with a ten-member
 * struct TypeCode. read and write walk the fields in one fixed order that matches the member order
 * in type(). name is the only wide string, group and flags are octets, and index is an unsigned
 * short. insert writes through write, sets the Any's type and reloads the Any, while extract calls
 * read. The id is decoded at class load, but the member and struct names are decoded only while
 * type() builds its cached TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class ExtInfoHelper
{
  /**
   * Also passed to create_recursive_tc when type() is re-entered during construction.
   */
  private static String  _id = fromXorChars(toXorChars(""));

  public ExtInfoHelper()
  {
  }
  public static void insert(org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.ExtInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtInfo extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Checked twice and locked on both the class and TypeCode.class. __active is true only while
   * members are being built, so a re-entrant call in that window returns a recursive TypeCode for
   * _id.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
      {
        synchronized (org.omg.CORBA.TypeCode.class)
        {
          if (__typeCode == null)
            {
              if (__active)
                {
                  return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                }
              __active = true;
              // Ten members, one per ExtInfo field, in the same order read and write use.
              org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[10];
              org.omg.CORBA.TypeCode memberType = null;
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[0] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              // Member 1 is a wide string to match read_wstring and write_wstring for name. Every
              // other text member is a narrow string.
              memberType = org.omg.CORBA.ORB.init().create_wstring_tc(0);
              members[1] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[2] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[3] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              // An octet maps to a Java byte, so values from 128 to 255 arrive as negative bytes.
              // For example, 200 becomes 200 - 256 = -56.
              memberType = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
              members[4] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[5] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
              members[6] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              // A CORBA unsigned short maps to a Java short. For example, 40000 arrives as 40000 -
              // 65536 = -25536.
              memberType = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
              members[7] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[8] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[9] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              // The names for all ten members and the struct are decoded here once, because the
              // result is cached in __typeCode.
              __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
                se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.id(),
                fromXorChars(toXorChars("")),
                members);
              // Reset only after __typeCode is set, so re-entrant calls see the flag for the whole
              // build.
              __active = false;
            }
        }
      }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  /**
   * Fields are read in the order write sends them, because the stream holds bare values without
   * names or tags.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.ExtInfo read(org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtInfo value = new se.elnolia.sea.webrasc.intsmt.config.ExtInfo();
    value.number = istream.read_string();
    // name alone is read as a wide string. Reading it as a narrow string would misread every field
    // after it.
    value.name = istream.read_wstring();
    value.value = istream.read_string();
    value.terminalType = istream.read_string();
    value.group = istream.read_octet();
    value.description = istream.read_string();
    value.flags = istream.read_octet();
    // The value is read as unsigned, but Java keeps its bits in a signed short.
    value.index = istream.read_ushort();
    value.id = istream.read_string();
    value.label = istream.read_string();
    return value;
  }

  /**
   * A null struct fails with NullPointerException at the first field. The ExtInfo constructor's
   * null strings are handed to the stream as they are.
   */
  public static void write(org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.ExtInfo value)
  {
    ostream.write_string(value.number);
    ostream.write_wstring(value.name);
    ostream.write_string(value.value);
    ostream.write_string(value.terminalType);
    ostream.write_octet(value.group);
    ostream.write_string(value.description);
    ostream.write_octet(value.flags);
    ostream.write_ushort(value.index);
    ostream.write_string(value.id);
    ostream.write_string(value.label);
  }

  // String decoding methods
  // transform from xor encrypted char array to string
  private static String fromXorChars(char[] arr)
  {
    int i = 0;
    int length = arr.length;
    while (true)
      {
        while (i < length)
          {
            int mask = 0;
            // Index 11: 11 % 5 = 1, mask 27. The mask starts at 0, but one of the five cases
            // always replaces it.
            switch ((i % 5))
              {
              case 0:
                mask = 21;
                break;
              case 1:
                mask = 27;
                break;
              case 2:
                mask = 121;
                break;
              case 3:
                mask = 29;
                break;
              case 4:
                mask = 34;
                break;
              }
            arr[i] ^= mask;
            i++;
            if (i >= length) break;
          }
        // Reached on the first pass, since the inner loop ends once i reaches length. The interned
        // string is shared with any equal string.
        return (new String(arr)).intern();
      }
  }
  // turn the string into a char array, xor-masking the char of a one-char string;
  private static char[] toXorChars(String str)
  {
    char[] arr = str.toCharArray();
    int length = arr.length;
    do
      {
        // Every length except one returns here unchanged. Only a one-character array falls through
        // to the mask.
        if (length != 1) return arr;
      }
    while (length == 0);
    // Uses the same value as mask 4 in fromXorChars.
    arr[0] ^= 0x22;
    return arr;
  }
}

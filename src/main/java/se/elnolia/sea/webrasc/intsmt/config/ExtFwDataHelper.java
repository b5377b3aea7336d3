/*
 * Converts ExtFwData struct values to and from CORBA streams and Any values, and lazily builds the
 * TypeCode that describes that struct. The struct goes on the wire as six strings in a fixed
 * order. insert writes a value into an output stream created from the Any, then loads those bytes
 * back into the Any under type(). extract, and the holder class, read the fields back through
 * read. The struct id and member names are kept as masked char arrays and unmasked by
 * fromXorChars. read and write must agree field by field, because the encoded struct carries no
 * field names.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class ExtFwDataHelper
{
  /**
   * Computed once at class initialization and returned by id(). It names both the struct TypeCode
   * and any recursive reference to it.
   */
  private static String  _id = fromXorChars(toXorChars(""));

  public ExtFwDataHelper()
  {
  }
  public static void insert(org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.ExtFwData that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // read_value copies the marshalled bytes into the Any under the struct TypeCode, so the Any
    // holds the value itself rather than a reference to the stream.
    a.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtFwData extract(org.omg.CORBA.Any a)
  {
    // Reads the fields straight from the Any's stream and does not compare the Any's TypeCode with
    // type().
    return read(a.create_input_stream());
  }

  /**
   * Caches the built TypeCode. __active is true only while it is being built, so a re-entrant call
   * during construction receives a recursive TypeCode naming _id instead of starting the build
   * again.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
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
              // The six string members follow the same order that read and write use.
              // create_string_tc(0) makes an unbounded string type.
              org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[6];
              org.omg.CORBA.TypeCode memberType = null;
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[0] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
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
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[4] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              memberType = org.omg.CORBA.ORB.init().create_string_tc(0);
              members[5] = new org.omg.CORBA.StructMember(
                fromXorChars(toXorChars("")),
                memberType,
                null);
              __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
                se.elnolia.sea.webrasc.intsmt.config.ExtFwDataHelper.id(),
                fromXorChars(toXorChars(""))
                , members);
              // Cleared only after __typeCode is set, so later calls return the cached object.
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

  public static se.elnolia.sea.webrasc.intsmt.config.ExtFwData read(org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtFwData value = new se.elnolia.sea.webrasc.intsmt.config.ExtFwData();
    // Fields are read in the order name, version, date, major, minor, patch. Any difference from
    // write would shift every later value into the wrong field.
    value.name = istream.read_string();
    value.version = istream.read_string();
    value.date = istream.read_string();
    value.major = istream.read_string();
    value.minor = istream.read_string();
    value.patch = istream.read_string();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.ExtFwData value)
  {
    // The order must match read exactly. A null value fails on its first field access.
    ostream.write_string(value.name);
    ostream.write_string(value.version);
    ostream.write_string(value.date);
    ostream.write_string(value.major);
    ostream.write_string(value.minor);
    ostream.write_string(value.patch);
  }

  // String decoding methods
  // transform from xor encrypted char array to string
  private static String fromXorChars(char[] arr)
  {
    // Masks each char in place with a key that cycles over five values by index. For example,
    // index 7 gives 7 % 5 = 2, so mask 120 is used. The passed array is overwritten. The outer
    // loop runs only once, and interning makes equal results share one String instance.
    int i = 0;
    int length = arr.length;
    while (true)
      {
        while (i < length)
          {
            int mask = 0;
            switch ((i % 5))
              {
              case 0:
                mask = 96;
                break;
              case 1:
                mask = 1;
                break;
              case 2:
                mask = 120;
                break;
              case 3:
                mask = 18;
                break;
              case 4:
                mask = 96;
                break;
              }
            arr[i] ^= mask;
            i++;
            if (i >= length) break;
          }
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
        // Only a one-char array is changed. Every other length, including zero, is returned as it
        // is.
        if (length != 1) return arr;
      }
    while (length == 0);
    // 0x60 is the same mask fromXorChars applies at index 0, so a one-char string comes back out
    // of the pair unchanged.
    arr[0] ^= 0x60;
    return arr;
  }
}

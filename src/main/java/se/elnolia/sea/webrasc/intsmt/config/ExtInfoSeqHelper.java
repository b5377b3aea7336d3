/*
 * Converts ExtInfo arrays to and from the CORBA sequence wire form. write emits the element count
 * as a long and then each element through ExtInfoHelper, and read consumes that same layout in the
 * same order. insert and extract apply this pair to an Any, using type(). type() builds an
 * unbounded sequence TypeCode over ExtInfoHelper.type() the first time it is called, aliases it
 * under id(), and caches it. The two private char helpers produce the id and the alias name.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class ExtInfoSeqHelper
{
  /**
   * Computed once during class initialization, so id() and type() always see the same interned
   * string.
   */
  private static String  _id = fromXorChars(toXorChars(""));

  public ExtInfoSeqHelper()
  {
  }
  public static void insert(org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // Reading the freshly written stream back through read_value stores the marshalled value in
    // the Any together with its TypeCode.
    a.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
      {
        __typeCode = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.type();
        // A bound of 0 makes the sequence unbounded.
        __typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, __typeCode);
        __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(
          se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.id(),
          fromXorChars(toXorChars("")),
          __typeCode);
      }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] read(org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtInfo value[] = null;
    // A negative count makes the array allocation throw NegativeArraySizeException, and a count of
    // 0 yields an empty array.
    int length = istream.read_long();
    value = new se.elnolia.sea.webrasc.intsmt.config.ExtInfo[length];
    for (int i = 0; i < value.length; ++i)
      value[i] = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(istream);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] value)
  {
    ostream.write_long(value.length);
    for (int i = 0; i < value.length; ++i)
      se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.write(ostream, value[i]);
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
            // The mask repeats every five positions; for example, index 7 gives 7 % 5 = 2 and mask
            // 71.
            switch ((i % 5))
              {
              case 0:
                mask = 90;
                break;
              case 1:
                mask = 32;
                break;
              case 2:
                mask = 71;
                break;
              case 3:
                mask = 101;
                break;
              case 4:
                mask = 122;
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
        if (length != 1) return arr;
      }
    while (length == 0);
    arr[0] ^= 0x7a;
    return arr;
  }
}

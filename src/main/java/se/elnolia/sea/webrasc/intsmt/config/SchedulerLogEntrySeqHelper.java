/*
 * Marshals arrays of SchedulerLogEntry as a CORBA sequence: a 32-bit count followed by each
 * element, encoded through SchedulerLogEntryHelper. type() wraps the element struct TypeCode in an
 * unbounded sequence TypeCode, then in an alias carrying this helper's id and alias name, and
 * caches the result. insert and extract go through write and read just as the element helper does.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SchedulerLogEntrySeqHelper
{
  public static void insert(final org.omg.CORBA.Any any, final SchedulerLogEntry[] val)
  {
    final org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, val);
    any.read_value(out.create_input_stream(), type());
  }

  public static SchedulerLogEntry[] extract(final org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode typeCode = null;

  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if(typeCode == null)
    {
      // Bound 0 makes the sequence unbounded. The alias is built on top of the sequence, so the
      // cached value is the alias, not the bare sequence.
      typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntryHelper.type());
      typeCode = org.omg.CORBA.ORB.init().create_alias_tc(id(), aliasName, typeCode);
    }
    return typeCode;
  }

  private static final String aliasName = unmask(prepareChars(""));
  private static String repositoryId = unmask(prepareChars(""));

  public static String id()
  {
    return repositoryId;
  }

  public static SchedulerLogEntry[] read(final org.omg.CORBA.portable.InputStream istream)
  {
    SchedulerLogEntry[] value = null;
    // A negative count cannot be a length, so it is rejected as MARSHAL before anything is
    // allocated.
    int length = istream.read_long();
    if(length < 0)
    {
      throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + length);
    }
    // Initial capacity is capped at 1024, so a claimed count such as 5000 does not preallocate
    // 5000 slots. The list grows only as elements are actually decoded.
    final java.util.List<SchedulerLogEntry> entries = new java.util.ArrayList<SchedulerLogEntry>(Math.min(length, 1024));
    for(int i = 0; i < length;++i)
    {
      entries.add(se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntryHelper.read(istream));
    }
    // A count of 0 yields an empty array, not null.
    value = entries.toArray(new se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry[entries.size()]);
    return value;
  }

  public static void write(final org.omg.CORBA.portable.OutputStream ostream, final SchedulerLogEntry[] value)
  {
    // value must be non-null. Its length is written as the count, and each element is handed to
    // the element helper as it is.
    ostream.write_long(value.length);
    for(int i = 0;i < value.length;++i)
    {
      se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntryHelper.write(ostream, value[i]);
    }
  }

  // Stored strings are masked; a single-char string carries an extra mask on its first char
  private static char[] prepareChars(final String s)
  {
    // A lone char is XORed with 0x6c. Combined with unmask's index-0 key 28, this nets 0x6c ^ 28 =
    // 112.
    final char[] chars = s.toCharArray();
    if(chars.length == 1)
    {
      chars[0] ^= 0x6c;
    }
    return chars;
  }

  private static String unmask(final char[] chars)
  {
    // Cycles the keys 28, 47, 60, 36 and 108 by index % 5, XORs each char in place and interns the
    // result.
    int index = 0;
    while (index < chars.length)
    {
      int mask;
      switch(index % 5)
      {
        case 0:
          mask = 28;
          break;
        case 1:
          mask = 47;
          break;
        case 2:
          mask = 60;
          break;
        case 3:
          mask = 36;
          break;
        default:
          mask = 108;
          break;
      }
      chars[index] ^= mask;
      index++;
    }
    return new String(chars).intern();
  }

}

/*
 * Converts SchedulerLogEntry values to and from CORBA streams and Any containers, and builds the
 * struct TypeCode that describes them. insert and extract route through write and read, which
 * handle the five fields in one fixed order: two longs, then three strings. type() builds the
 * TypeCode lazily, caches it in a static field, and uses a re-entrance flag to return a recursive
 * placeholder. The repository id and member names are stored as masked literals that prepareChars
 * and unmask turn into interned strings during class initialisation.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SchedulerLogEntryHelper
{
  /**
   * Encodes val into a scratch output stream obtained from the Any, then has the Any load those
   * bytes back tagged with type().
   */
  public static void insert(final org.omg.CORBA.Any any, final se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry val)
  {
    final org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, val);
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Decodes from the Any's own input stream; read does not check the Any's TypeCode, so the Any
   * must hold this struct's layout.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry extract(final org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode typeCode = null;

  /**
   * Double-checked: the method lock plus the TypeCode.class lock let one thread build the
   * TypeCode, and later calls return the cached instance.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if(typeCode == null)
    {
      synchronized(org.omg.CORBA.TypeCode.class)
      {
        if(typeCode == null)
        {
          // A nested call made while the members below are being built gets a recursive TypeCode
          // for id() instead of looping. Both locks are reentrant for the same thread, so such a
          // call is possible.
          if(resolving)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(id());
          }
          resolving = true;
          org.omg.CORBA.StructMember[] members = null;
          org.omg.CORBA.TypeCode tcOfMembers = null;
          members = new org.omg.CORBA.StructMember[5];
          // Member TypeCodes follow the order in which write emits the fields: two tk_long, then
          // three unbounded strings (bound 0). The two orders must stay in step.
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          members[0] = new org.omg.CORBA.StructMember(memberNames[2], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          members[1] = new org.omg.CORBA.StructMember(memberNames[3], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().create_string_tc(0);
          members[2] = new org.omg.CORBA.StructMember(memberNames[5], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().create_string_tc(0);
          members[3] = new org.omg.CORBA.StructMember(memberNames[1], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().create_string_tc(0);
          members[4] = new org.omg.CORBA.StructMember(memberNames[0], tcOfMembers, null);
          // memberNames[4] is the struct's own name; indices 2, 3, 5, 1 and 0 name the members.
          typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), memberNames[4], members);
          resolving = false;
        }
      }
    }
    return typeCode;
  }

  /**
   * Decoded once at class load. id() returns this same interned string, which is both the struct
   * TypeCode's id and the recursive placeholder's id.
   */
  private static String repositoryId = unmask(prepareChars(""));

  public static String id()
  {
    return repositoryId;
  }

  /**
   * Reads fields in the exact order write uses. Each read_long consumes a 32-bit signed value into
   * an int field.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry read(final org.omg.CORBA.portable.InputStream _in)
  {
    se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry _result = new se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry();
    _result.sequenceNumber = _in.read_long();
    _result.timestamp = _in.read_long();
    _result.source = _in.read_string();
    _result.level = _in.read_string();
    _result.message = _in.read_string();
    return _result;
  }

  /**
   * _s must be non-null because its fields are read directly.
   */
  public static void write(final org.omg.CORBA.portable.OutputStream _out, final se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntry _s)
  {
    _out.write_long(_s.sequenceNumber);
    _out.write_long(_s.timestamp);
    _out.write_string(_s.source);
    _out.write_string(_s.level);
    _out.write_string(_s.message);
  }

  private static boolean resolving = false;

  /**
   * Six entries: five member names and, at index 4, the struct name. type() picks them by index,
   * not by their position here.
   */
  private static final String memberNames[] =
  {
    unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars(""))
  };

  // Stored strings are masked; a single-char string carries an extra mask on its first char
  private static char[] prepareChars(final String s)
  {
    // Only a one-char string gets this extra XOR. Combined with unmask's key 39 at index 0, its
    // char ends up XORed with 0x22 ^ 39 = 5. Longer strings pass through unchanged.
    final char[] chars = s.toCharArray();
    if(chars.length == 1)
    {
      chars[0] ^= 0x22;
    }
    return chars;
  }

  /**
   * XORs each char in place with a key chosen by index % 5 from 39, 18, 77, 25 and 34. For
   * example, index 7 gives 7 % 5 = 2, so the key is 77. Interning lets equal results share one
   * String instance.
   */
  private static String unmask(final char[] chars)
  {
    int index = 0;
    while (index < chars.length)
    {
      int mask;
      switch(index % 5)
      {
        case 0:
          mask = 39;
          break;
        case 1:
          mask = 18;
          break;
        case 2:
          mask = 77;
          break;
        case 3:
          mask = 25;
          break;
        default:
          mask = 34;
          break;
      }
      chars[index] ^= mask;
      index++;
    }
    return new String(chars).intern();
  }

}

/*
 * Marshals ProgressRec values. write and read move the eleven fields in declaration order, insert
 * and extract wrap them in an Any, and type() builds and caches a struct typecode whose members
 * follow that same order. The member names, struct name and repository id are unmasked from stored
 * strings while the class loads, by prepareChars and then unmask.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class ProgressRecHelper
{
  /**
   * The Any ends up holding the bytes read back from this write, not a reference to val.
   */
  public static void insert(final org.omg.CORBA.Any any, final se.elnolia.sea.webrasc.intsmt.config.ProgressRec val)
  {
    final org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, val);
    any.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ProgressRec extract(final org.omg.CORBA.Any any)
  {
    // Reads in write order without checking the Any's typecode.
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode typeCode = null;

  /**
   * Synchronized on the helper class and then on org.omg.CORBA.TypeCode.class, a monitor shared
   * with any other code that locks that class. The second null test inside stops the typecode from
   * being built twice.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if(typeCode == null)
    {
      synchronized(org.omg.CORBA.TypeCode.class)
      {
        if(typeCode == null)
        {
          // resolving is true only while the members below are being assembled. A call that
          // reaches this point during that time returns a recursive typecode naming this struct by
          // id, rather than starting over.
          if(resolving)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(id());
          }
          resolving = true;
          org.omg.CORBA.StructMember[] members = null;
          org.omg.CORBA.TypeCode tcOfMembers = null;
          // Eleven members in order: a string, four booleans, three longs, a string, a long and a
          // string. These match read and write one to one. The single tcOfMembers variable can be
          // reused because each StructMember keeps the typecode it was given.
          members = new org.omg.CORBA.StructMember[11];
          tcOfMembers = org.omg.CORBA.ORB.init().create_string_tc(0);
          // Names come from memberNames at shuffled indices: member 0 uses index 10, and the
          // struct name uses index 1. That is why the table has twelve entries for eleven members.
          members[0] = new org.omg.CORBA.StructMember(memberNames[10], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
          members[1] = new org.omg.CORBA.StructMember(memberNames[5], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
          members[2] = new org.omg.CORBA.StructMember(memberNames[9], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
          members[3] = new org.omg.CORBA.StructMember(memberNames[7], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
          members[4] = new org.omg.CORBA.StructMember(memberNames[0], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          members[5] = new org.omg.CORBA.StructMember(memberNames[2], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          members[6] = new org.omg.CORBA.StructMember(memberNames[6], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          members[7] = new org.omg.CORBA.StructMember(memberNames[11], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().create_string_tc(0);
          members[8] = new org.omg.CORBA.StructMember(memberNames[3], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          members[9] = new org.omg.CORBA.StructMember(memberNames[4], tcOfMembers, null);
          tcOfMembers = org.omg.CORBA.ORB.init().create_string_tc(0);
          members[10] = new org.omg.CORBA.StructMember(memberNames[8], tcOfMembers, null);
          typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), memberNames[1], members);
          resolving = false;
        }
      }
    }
    return typeCode;
  }

  /**
   * This is set during class loading, before type() or id() can run, so id() does not return null.
   */
  private static String repositoryId = unmask(prepareChars(""));

  public static String id()
  {
    return repositoryId;
  }

  /**
   * The field order here is the wire contract and must stay identical to write and to the member
   * list in type().
   */
  public static se.elnolia.sea.webrasc.intsmt.config.ProgressRec read(final org.omg.CORBA.portable.InputStream _in)
  {
    se.elnolia.sea.webrasc.intsmt.config.ProgressRec _result = new se.elnolia.sea.webrasc.intsmt.config.ProgressRec();
    _result.taskName = _in.read_string();
    _result.active = _in.read_boolean();
    _result.finished = _in.read_boolean();
    _result.failed = _in.read_boolean();
    _result.aborted = _in.read_boolean();
    _result.current = _in.read_long();
    _result.total = _in.read_long();
    _result.percent = _in.read_long();
    _result.message = _in.read_string();
    _result.elapsed = _in.read_long();
    _result.status = _in.read_string();
    return _result;
  }

  /**
   * Mirrors read exactly; any field added here must also be read in the same position.
   */
  public static void write(final org.omg.CORBA.portable.OutputStream _out, final se.elnolia.sea.webrasc.intsmt.config.ProgressRec _s)
  {
    _out.write_string(_s.taskName);
    _out.write_boolean(_s.active);
    _out.write_boolean(_s.finished);
    _out.write_boolean(_s.failed);
    _out.write_boolean(_s.aborted);
    _out.write_long(_s.current);
    _out.write_long(_s.total);
    _out.write_long(_s.percent);
    _out.write_string(_s.message);
    _out.write_long(_s.elapsed);
    _out.write_string(_s.status);
  }

  /**
   * Static fields initialize in textual order, so resolving and memberNames are set after
   * repositoryId during class loading. All of them are ready before any outside call.
   */
  private static boolean resolving = false;

  private static final String memberNames[] =
  {
    unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars("")), unmask(prepareChars(""))
  };

  // Stored strings are masked; a single-char string carries an extra mask on its first char
  private static char[] prepareChars(final String s)
  {
    // Arrays of any length other than one pass through unchanged. A single character is XORed with
    // 0x19 here and then again by unmask.
    final char[] chars = s.toCharArray();
    if(chars.length == 1)
    {
      chars[0] ^= 0x19;
    }
    return chars;
  }

  /**
   * XORs each character in place with a key picked by index % 5; index 6, for example, takes the
   * case 1 key. The result is interned, so equal names share one String.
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
          mask = 82;
          break;
        case 1:
          mask = 38;
          break;
        case 2:
          mask = 20;
          break;
        case 3:
          mask = 112;
          break;
        default:
          mask = 25;
          break;
      }
      chars[index] ^= mask;
      index++;
    }
    return new String(chars).intern();
  }

}

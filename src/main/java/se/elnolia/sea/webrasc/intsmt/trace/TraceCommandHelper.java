/*
 * Marshals TraceCommand to and from CORBA streams and Any containers, and builds its six-member
 * struct TypeCode. The wire layout is octet, string, short, string, byte sequence, long, and the
 * byte sequence goes through ByteSeqHelper. Struct and member names come from the memberNames
 * table, which is filled at class load, and type() picks entries from it out of table order. read,
 * write and type() must stay in step.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;

public abstract class TraceCommandHelper  
{
  /**
   * Eight names, all computed at class load. Index 0 names the struct, 7 names the byte-sequence
   * alias, and 1 to 6 name the members. type() uses them as 2, 4, 3, 1, 6, 5 for members 0 to 5.
   */
  private static final String[] memberNames = 
  { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))
  , decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")) }
;
  private static String repositoryId = decodeString(xorChars(""));
  private static TypeCode cachedType = null;
  /**
   * True only while type() builds the struct, so a re-entrant call can be detected.
   */
  private static boolean typeInProgress = false;

  public static void insert(Any a, TraceCommand that)
  {
    OutputStream out = a.create_output_stream();
    // The Any is typed before read_value, so its bytes carry the command struct type.
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }



  public static TraceCommand extract(Any a)
  {
    return read(a.create_input_stream());
  }



  /**
   * The struct is built once under the method lock and the TypeCode.class lock, with a second null
   * check inside.
   */
  public static synchronized TypeCode type()
  {
    if (cachedType == null)
    {
      synchronized(TypeCode.class)
      {

        if(cachedType == null)
        {
          // A re-entrant call during the build receives a recursive TypeCode for repositoryId
          // instead of looping.
          if(typeInProgress)
          {
            return ORB.init().create_recursive_tc(repositoryId);
          }
          typeInProgress = true;
          StructMember[] _members = new StructMember[6];
          // One variable is reused for each member's TypeCode. Each member captures it before it
          // is overwritten.
          TypeCode _tcOf_members = null;
          _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_octet);
          _members[0] = new StructMember(memberNames[2], _tcOf_members, null)
;
          _tcOf_members = ORB.init().create_string_tc(0);
          _members[1] = new StructMember(memberNames[4], _tcOf_members, null)
;
          _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_short);
          _members[2] = new StructMember(memberNames[3], _tcOf_members, null)
;
          _tcOf_members = ORB.init().create_string_tc(0);
          _members[3] = new StructMember(memberNames[1], _tcOf_members, null)
;
          // The data member is typed as an alias over an unbounded octet sequence with
          // ByteSeqHelper's id. This matches how read and write send data through ByteSeqHelper.
          _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_octet);
          _tcOf_members = ORB.init().create_sequence_tc(0, _tcOf_members);
          _tcOf_members = ORB.init().create_alias_tc(ByteSeqHelper.id(), memberNames[7], _tcOf_members);
          _members[4] = new StructMember(memberNames[6], _tcOf_members, null)
;
          _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members[5] = new StructMember(memberNames[5], _tcOf_members, null)
;
          // The struct takes memberNames[0] as its name, and typeInProgress is cleared once the
          // cache is set.
          cachedType = ORB.init().create_struct_tc(id(), memberNames[0], _members);
          typeInProgress = false;
        }
      }
    }
    return cachedType;
  }



  public static String id()
  {
    return repositoryId;
  }

  public static TraceCommand read(InputStream istream)
  {
    TraceCommand value = new TraceCommand();
    // The reads mirror write exactly; any reordering shifts every later field.
    value.type = istream.read_octet();
    value.name = istream.read_string();
    value.number = istream.read_short();
    value.text = istream.read_string();
    value.data = ByteSeqHelper.read(istream);
    value.value = istream.read_long();
    return value;
  }

  public static void write(OutputStream ostream, TraceCommand value)
  {
    // This order is the wire layout and must match read and the member order in type().
    ostream.write_octet(value.type);
    ostream.write_string(value.name);
    ostream.write_short(value.number);
    ostream.write_string(value.text);
    ByteSeqHelper.write(ostream, value.data);
    ostream.write_long(value.value);
  }

  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length != 1) return chars;
    // One char is masked with 0x7B and then with 0x6C at index 0, a net XOR of 0x17.
    chars[0] ^= 0x7B;
    return chars;
  }
  
  // XORs each char with a key that cycles over five values
  private static String decodeString(char[] chars)
  {
    String retStr;
    int mask;
    for(int i = 0; i <= (chars.length - 1); i++)
    {
      // Keys cycle 0x6C, 0x04, 0x74, 0x34, 0x7B. Index 2, for example, uses 0x74. The array is
      // changed in place and the result is interned.
      switch(i % 5)
      {
        case 0:
          mask = 0x6C;
          break;
        case 1:
          mask = 0x04;
          break;
        case 2:
          mask = 0x74;
          break;
        case 3:
          mask = 0x34;
          break;
        default:
          mask = 0x7B;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    retStr = new String(chars);
    return retStr.intern();
  }
}

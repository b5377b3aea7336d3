/*
 * Marshals VData, a one-octet kind followed by a 32-bit long value, to and from CORBA streams and
 * Any values. insert and extract go through write and read, whose octet-then-long order must match
 * the member order that type() declares for the struct. The repository id and the member names are
 * built by decodeString when the class loads.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class VDataHelper  {
  
  
  private static final String[] memberNames = 
  { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), }
;
  private static String repositoryId = decodeString(xorChars(""));
  private static TypeCode cachedType = null;
  private static boolean typeInProgress = false;

  public static void insert(Any a, VData that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // Reading the written bytes back with read_value stores the marshalled value in the Any under
    // the type just set.
    a.read_value(out.create_input_stream(), type());
  }



  public static VData extract(Any a)
  {
    // Reads straight from the Any's stream without checking its type code, so the Any must hold a
    // VData in read's order.
    return read(a.create_input_stream());
  }



  public static synchronized TypeCode type()
  {
    if (cachedType == null)
    {
      synchronized(TypeCode.class)
      {

        if(cachedType == null)
        {
          // Only reached while cachedType is still being built; such a call gets a recursive
          // TypeCode naming repositoryId instead of building again.
          if(typeInProgress)
          {
            return ORB.init().create_recursive_tc(repositoryId);
          }
          typeInProgress = true;
          StructMember[] _members = new StructMember[2];
          TypeCode _tcOf_members = null;
          _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_octet);
          // Octet first, then long, as in write and read; memberNames[2] names the octet,
          // memberNames[0] the long and memberNames[1] the struct.
          _members[0] = new StructMember(memberNames[2], _tcOf_members, null)
;
          _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members[1] = new StructMember(memberNames[0], _tcOf_members, null)
;
          cachedType = ORB.init().create_struct_tc(id(), memberNames[1], _members);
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

  public static VData read(InputStream istream)
  {
    VData value = new VData();
    value.kind = istream.read_octet();
    value.value = istream.read_long();
    return value;
  }

  public static void write(OutputStream ostream, VData value)
  {
    ostream.write_octet(value.kind);
    ostream.write_long(value.value);
  }

  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length != 1) return chars;
    chars[0] ^= 0x56;
    return chars;
  }
  
  // XORs each char with a key that cycles over five values
  private static String decodeString(char[] chars)
  {
    String retStr;
    int mask;
    for(int i = 0; i <= (chars.length - 1); i++)
    {
      switch(i % 5)
      {
        case 0:
          mask = 0x66;
          break;
        case 1:
          mask = 0x2E;
          break;
        case 2:
          mask = 0x3B;
          break;
        case 3:
          mask = 0x3B;
          break;
        default:
          mask = 0x56;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    retStr = new String(chars);
    return retStr.intern();
  }
}

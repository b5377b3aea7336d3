/*
 * Marshals arrays of TraceCardRec as a CORBA sequence: a long count followed by each element
 * through TraceCardRecHelper. The TypeCode aliases an unbounded sequence of the element struct
 * type and is cached after the first build. read rejects a negative count and re-checks
 * TraceAgentHelper.stopFlag before each element, so the returned array holds only the elements
 * actually read. write checks the flag after each element.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TraceCardRecSeqHelper  
{
  /**
   * The alias name and repository id are computed at class load and used together in type().
   */
  private static final String aliasName = decodeString(xorChars(""));
  private static String repositoryId = decodeString(xorChars(""));

  /**
   * Filled by the first call to type() and reused afterwards.
   */
  private static TypeCode cachedType = null;

  public static void insert(Any a, TraceCardRec[] that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // The Any is typed before read_value reloads it from the marshalled stream.
    a.read_value(out.create_input_stream(), type());
  }



  public static TraceCardRec[] extract(Any a)
  {
    return read(a.create_input_stream());
  }



  public static synchronized TypeCode type()
  {
    if (cachedType == null)
    {
      // The element struct TypeCode comes first. A bound of 0 makes the sequence unbounded.
      cachedType = TraceCardRecHelper.type();
      cachedType =  ORB.init().create_sequence_tc(0, cachedType);
      cachedType = ORB.init().create_alias_tc(id(), aliasName, cachedType);
    }
    return cachedType;
  }



  public static String id()
  {
    return repositoryId;
  }



  public static TraceCardRec[] read(InputStream in)
  {
    int length;
    length = in.read_long();
    // A negative count is reported as a CORBA MARSHAL error before any element is read.
    if (length < 0)
      throw new MARSHAL();
    List<TraceCardRec> ret = new ArrayList<TraceCardRec>();
    // The flag is checked before every element. If it becomes non-zero at element 3 of 10, for
    // example, only elements 0 to 2 are returned.
    for(int i = 0; ( i < length ) && (TraceAgentHelper.stopFlag == 0); i++ )
      ret.add(TraceCardRecHelper.read(in));
    // The result has exactly ret.size() entries, so no null slots remain.
    return ret.toArray(new TraceCardRec[ret.size()]);
  }

  public static void write(OutputStream out, TraceCardRec[] that)
  {
    // The count always covers the whole array. The flag is checked after each element, so setting
    // it stops further elements from being written.
    out.write_long(that.length);
    for(int i = 0; i < that.length; i++ )
    {
      TraceCardRecHelper.write(out, that[i]);
      if (TraceAgentHelper.stopFlag != 0) break;
    }
  }


  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length != 1) return chars;
    // A one-char input is masked with 0x7F, and index 0 of decodeString XORs with 0x7F again, so a
    // one-char input comes back unchanged.
    chars[0] ^= 0x7F;
    return chars;
  }
  
  // XORs each char with a key that cycles over five values
  private static String decodeString(char[] chars)
  {
    String retStr;
    int mask;
    for(int i = 0; i <= (chars.length - 1); i++)
    {
      // Keys cycle 0x7F, 0x1B, 0x7B, 0x3F, 0x7F. Indexes 0 and 4 share a mask, and index 8, for
      // example, uses 0x3F. The array is changed in place.
      switch(i % 5)
      {
        case 0:
          mask = 0x7F;
          break;
        case 1:
          mask = 0x1B;
          break;
        case 2:
          mask = 0x7B;
          break;
        case 3:
          mask = 0x3F;
          break;
        default:
          mask = 0x7F;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    retStr = new String(chars);
    return retStr.intern();
  }
}

/*
 * Marshals CardIndividuals records (an int index, a byte-sequence payload and a sequence of byte
 * sequences) to and from CORBA streams and Any values, and builds their struct TypeCode. write and
 * read handle the three fields in that fixed order through ByteSeqHelper and ByteSeqSeqHelper.
 * type() builds the TypeCode once while locking on a class loaded by name from the member-name
 * table, and returns a recursive placeholder on re-entry. The repository id and member names are
 * produced at class load by the two private character helpers.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqSeqHelper;

abstract public class CardIndividualsHelper
{
  /**
   * Returned by id() and used as the key of the recursive placeholder in type().
   */
  private static String  repositoryId = decodeString(decodeChars(""));
  private static TypeCode typeCode = null;
  /**
   * type() uses entries out of order: 1, 3 and 0 name the three members, 6 and 2 name the aliases,
   * 5 names the struct and 4 names the class used as a lock.
   */
  private static String[] memberNames = { 
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                     };
  
  /**
   * True only while type() is building; it lets a nested call detect recursion.
   */
  private static boolean  initializing = false;
  
  public static void insert (org.omg.CORBA.Any a, CardIndividuals that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }
  
  public static CardIndividuals extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }
  
  /**
   * Monitor class for type(), resolved on first use and reused afterwards.
   */
  static Class cachedClass;
  
  public static synchronized TypeCode type ()
  {
    if (typeCode == null)
     {
      // The lock is the class named by entry 4, loaded through loadClass; if that name cannot be
      // resolved, the first call to type() fails with NoClassDefFoundError.
      synchronized (cachedClass == null ? (cachedClass = loadClass (CardIndividualsHelper.memberNames [4])) : cachedClass)
       {
        if (typeCode == null)
         {
          if (initializing)
           {
            // we have a recursive typecode. We will overwrite this with the real typecode on completion.
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( repositoryId);
           }
          initializing = true;
          org.omg.CORBA.StructMember [] _members = null;
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          org.omg.CORBA.TypeCode _tcOf_members1 = null;
          // The first member is a CORBA long, matching read_long for index.
          _tcOf_members1 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members = new org.omg.CORBA.StructMember [3];
          _members [0] = new org.omg.CORBA.StructMember (
            CardIndividualsHelper.memberNames [1], 
            _tcOf_members1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased1 = null;
          org.omg.CORBA.TypeCode _seq_tmp_of_element0 = null;
          // An octet inside an unbounded sequence, aliased under ByteSeqHelper's id, describes
          // payload.
          org.omg.CORBA.TypeCode _elem_of_seqtmp0 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet); 
          _seq_tmp_of_element0 = ORB.init ().create_sequence_tc (0, _elem_of_seqtmp0);
          _tcOf_aliased1 =  ORB.init ().create_alias_tc (ByteSeqHelper.id(), 
            CardIndividualsHelper.memberNames [6],
             _seq_tmp_of_element0);
          _members [1] = new org.omg.CORBA.StructMember (
            CardIndividualsHelper.memberNames [3], 
            _tcOf_aliased1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased2 = null;
          org.omg.CORBA.TypeCode _seq_tmp_of_element1 = null;
          org.omg.CORBA.TypeCode _tcOf_aliased3 = null;
          org.omg.CORBA.TypeCode _seq_tmp_of_element2 = null;
          // The inner byte-sequence alias is rebuilt, then wrapped in another unbounded sequence
          // aliased under ByteSeqSeqHelper's id to describe chunks.
          org.omg.CORBA.TypeCode _elem_of_seqtmp2 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet); 
          _seq_tmp_of_element2 = ORB.init ().create_sequence_tc (0, _elem_of_seqtmp2);
          _tcOf_aliased3 =  ORB.init ().create_alias_tc (ByteSeqHelper.id(), 
            CardIndividualsHelper.memberNames [6],
             _seq_tmp_of_element2);
          _seq_tmp_of_element1 = ORB.init ().create_sequence_tc (0, _tcOf_aliased3);
          _tcOf_aliased2 =  ORB.init ().create_alias_tc (ByteSeqSeqHelper.id(), 
            CardIndividualsHelper.memberNames [2],
             _seq_tmp_of_element1);
          _members [2] = new org.omg.CORBA.StructMember (
            CardIndividualsHelper.memberNames [0], 
            _tcOf_aliased2,
            null);
          
          // The cached struct TypeCode is what every later call returns.
          typeCode = ORB.init ().create_struct_tc (id (), 
            CardIndividualsHelper.memberNames [5],
             _members);
          initializing = false;
         }
       }
     }
    return typeCode;
  }
  
  public static String id ()
  {
    return repositoryId;
  }
  
  /**
   * Field order must match write: index, then payload, then chunks.
   */
  public static CardIndividuals read (org.omg.CORBA.portable.InputStream istream)
  {
    CardIndividuals that = new CardIndividuals ();
    that.index = istream.read_long ();
    that.payload = ByteSeqHelper.read (istream);
    that.chunks = ByteSeqSeqHelper.read (istream);
    return that;
  }
  
  public static void write (org.omg.CORBA.portable.OutputStream ostream, CardIndividuals that)
  {
    ostream.write_long (that.index);
    ByteSeqHelper.write (ostream, that.payload);
    ByteSeqSeqHelper.write (ostream, that.chunks);
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError carrying the original message, so type()
   * raises an Error rather than a checked exception.
   */
  static Class loadClass (String asClassName)
  {
    try
     {
      return java.lang.Class.forName (asClassName);
     }
    catch (java.lang.ClassNotFoundException cfe)
     {
      throw new java.lang.NoClassDefFoundError (cfe.getMessage ());
     }
  }
  
/**
  * XORs the only character of a one-character string with a fixed key;
  * other strings are returned unchanged.
  **/
  private static char[] decodeChars (String obfuscated)
  {
    char [] result = obfuscated.toCharArray();
    char [] chars = result;
        
    // The while returns on its first pass, so it behaves as an if on length 1.
    while (chars.length == 1)
      {
        chars[0] ^= '_';
        return chars;
      }
        
    return result;
  }
  
/**
  * XORs each character with a key chosen by its position modulo 5
  * and returns the interned result.
  **/
  private static String decodeString(char[] obfuscated)
  {
    char [] chars = obfuscated;
            
    int len = obfuscated.length;
    // A one-character input skips the first end check, so index 0 is transformed at once; for any
    // other length the end is tested before each step, and a zero-length array returns without
    // transforming anything.
    boolean resetDone = (len != 1);

    for (int i = 0, len2 = len ; ; len2 = len)
      {
        while (resetDone)
          {
            if (len2 <= i)
              {
                String result = (new String (chars)).intern();           
                return result;
              }
            else
              {
                resetDone = false;
              }                        
          }
               
        char poss = chars[i++];
        char key;                
                
        // Subtracts one because i was already advanced when the character was read; the keys
        // repeat every five positions.
        switch ((i - 1) % 5)
          {
            case 0:
              key = '\u0013';
              break;
            case 1:
              key = 'B';
              break;
            case 2:
              key = 'X';
              break;
            case 3:
              key = 'R';
              break;
            default:
              key = '_';
              break;
          }
                
        chars[i - 1] = (char) (poss ^ key);                
        // Re-arms the end check for the next pass; len2 holds the array length, which is never
        // zero at this point because an empty array returns earlier.
        resetDone = (len2 != 0);
      }
  }
  
}

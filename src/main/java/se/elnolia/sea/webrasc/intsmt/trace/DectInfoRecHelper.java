/*
 * Converts one flat record between Java objects and CORBA portable streams, and describes it with
 * a struct TypeCode. read and write move ten fields in a fixed order: an octet, a string, a 32-bit
 * long, six booleans and a final string. insert and extract wrap that pair to move the record in
 * and out of an Any. type builds the matching TypeCode once and caches it. Every name used by the
 * TypeCode and by the class loader comes from static strings passed through decodeChars and then
 * decodeString when the class loads.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

abstract public class DectInfoRecHelper
{
  /**
   * Repository id shared by id(), the finished struct TypeCode and the recursive placeholder, so
   * all three name the record the same way.
   */
  private static String  repositoryId = decodeString(decodeChars(""));
  /**
   * Null until the first complete type() call; after that it is returned as is.
   */
  private static TypeCode typeCode = null;
  /**
   * Twelve names: index 7 is the class locked in type(), index 2 is the struct name, and the other
   * ten label the struct members in a non-sequential order.
   */
  private static String[] memberNames = { 
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                     };
  
  /**
   * Set while type() is building the struct, so a nested call on the same thread gets a recursive
   * TypeCode instead of looping.
   */
  private static boolean  initializing = false;
  
  public static void insert (org.omg.CORBA.Any a, DectInfoRec that)
  {
    // The type must be set and the value written before read_value copies the stream back, so the
    // Any ends up holding both the TypeCode and the encoded fields.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }
  
  public static DectInfoRec extract (org.omg.CORBA.Any a)
  {
    // Reads in the order write uses, so the Any is expected to hold this record's layout.
    return read (a.create_input_stream ());
  }
  
  static Class cachedClass;
  
  public static synchronized TypeCode type ()
  {
    if (typeCode == null)
     {
      // The lock object is the class named by memberNames[7], loaded once into cachedClass;
      // loadClass turns a missing class into NoClassDefFoundError.
      synchronized (cachedClass == null ? (cachedClass = loadClass (DectInfoRecHelper.memberNames [7])) : cachedClass)
       {
        // Checked again inside the lock in case the cache was filled while waiting.
        if (typeCode == null)
         {
          // Synchronized locks are reentrant, so only a nested call from the same thread during a
          // build can reach here.
          if (initializing)
           {
            // we have a recursive typecode. We will overwrite this with the real typecode on completion.
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( repositoryId);
           }
          initializing = true;
          org.omg.CORBA.StructMember [] _members = null;
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          org.omg.CORBA.TypeCode _tcOf_members1 = null;
          _tcOf_members1 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          // Ten members, in the same order as read and write; a TypeCode whose member order
          // differed from the stream order would describe the data wrongly.
          _members = new org.omg.CORBA.StructMember [10];
          _members [0] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [1], 
            _tcOf_members1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased1 = null;
          // A bound of 0 makes this an unbounded string.
          _tcOf_aliased1 = ORB.init ().create_string_tc (0);
          _members [1] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [0], 
            _tcOf_aliased1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased2 = null;
          // tk_long is the 32-bit IDL long that read_long and write_long use.
          _tcOf_aliased2 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [2] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [6], 
            _tcOf_aliased2,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased3 = null;
          // This and the five boolean members after it match the six flags written by write, in
          // the same order.
          _tcOf_aliased3 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members [3] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [8], 
            _tcOf_aliased3,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased4 = null;
          _tcOf_aliased4 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members [4] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [11], 
            _tcOf_aliased4,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased5 = null;
          _tcOf_aliased5 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members [5] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [5], 
            _tcOf_aliased5,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased6 = null;
          _tcOf_aliased6 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members [6] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [9], 
            _tcOf_aliased6,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased7 = null;
          _tcOf_aliased7 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members [7] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [3], 
            _tcOf_aliased7,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased8 = null;
          _tcOf_aliased8 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members [8] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [4], 
            _tcOf_aliased8,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased9 = null;
          _tcOf_aliased9 = ORB.init ().create_string_tc (0);
          _members [9] = new org.omg.CORBA.StructMember (
            DectInfoRecHelper.memberNames [10], 
            _tcOf_aliased9,
            null);
          
          // Stores the struct TypeCode under id() with memberNames[2] as its name; initializing is
          // cleared only after this assignment, so later calls take the cached value.
          typeCode = ORB.init ().create_struct_tc (id (), 
            DectInfoRecHelper.memberNames [2],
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
  
  public static DectInfoRec read (org.omg.CORBA.portable.InputStream istream)
  {
    // Each read consumes the stream at its current position, so these statements must keep the
    // field order used by write and by the TypeCode.
    DectInfoRec that = new DectInfoRec ();
    that.kind = istream.read_octet ();
    that.name = istream.read_string ();
    that.number = istream.read_long ();
    that.firstFlag = istream.read_boolean ();
    that.secondFlag = istream.read_boolean ();
    that.thirdFlag = istream.read_boolean ();
    that.fourthFlag = istream.read_boolean ();
    that.fifthFlag = istream.read_boolean ();
    that.sixthFlag = istream.read_boolean ();
    that.text = istream.read_string ();
    return that;
  }
  
  public static void write (org.omg.CORBA.portable.OutputStream ostream, DectInfoRec that)
  {
    // Writes in the field order read expects; reordering here without changing read and type()
    // would corrupt both sides.
    ostream.write_octet (that.kind);
    ostream.write_string (that.name);
    ostream.write_long (that.number);
    ostream.write_boolean (that.firstFlag);
    ostream.write_boolean (that.secondFlag);
    ostream.write_boolean (that.thirdFlag);
    ostream.write_boolean (that.fourthFlag);
    ostream.write_boolean (that.fifthFlag);
    ostream.write_boolean (that.sixthFlag);
    ostream.write_string (that.text);
  }
  
  static Class loadClass (String asClassName)
  {
    try
     {
      return java.lang.Class.forName (asClassName);
     }
    catch (java.lang.ClassNotFoundException cfe)
     {
      // Rethrows as an Error, so a missing class surfaces from type() as NoClassDefFoundError
      // carrying the original message.
      throw new java.lang.NoClassDefFoundError (cfe.getMessage ());
     }
  }
  
/**
  * XORs the only character of a one-character string with a fixed key;
  * other strings are returned unchanged.
  **/
  private static char[] decodeChars (String obfuscated)
  {
    // toCharArray gives a fresh array, so the XOR below changes that copy and not the literal.
    char [] result = obfuscated.toCharArray();
    char [] chars = result;
        
    // Acts as an if because it returns on its first pass: only a one-character input is changed
    // here, and decodeString then applies its own position-0 key to that same character.
    while (chars.length == 1)
      {
        chars[0] ^= '\t';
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
    // For length 1 this starts false, so the single character is XORed on the first pass before
    // the end check runs; for any other length the end check runs first.
    boolean resetDone = (len != 1);

    for (int i = 0, len2 = len ; ; len2 = len)
      {
        // Runs at most once per pass: it either returns when i has reached the length, or clears
        // the flag so the next character is processed.
        while (resetDone)
          {
            if (len2 <= i)
              {
                // Interning lets equal names share one String instance.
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
                
        // Keys repeat every five positions; for example, index 7 gives 7 % 5 = 2 and uses 'C', and
        // index 10 gives 0 and uses 't'.
        switch ((i - 1) % 5)
          {
            case 0:
              key = 't';
              break;
            case 1:
              key = 'c';
              break;
            case 2:
              key = 'C';
              break;
            case 3:
              key = 't';
              break;
            default:
              key = '\t';
              break;
          }
                
        // Written back in place, so after the loop the array holds the characters that become the
        // String.
        chars[i - 1] = (char) (poss ^ key);                
        // Sets the flag so the next pass checks for the end before touching another character.
        resetDone = (len2 != 0);
      }
  }
  
}

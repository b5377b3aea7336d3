/*
 * Converts a flat record between Java objects and CORBA portable streams and supplies its struct
 * TypeCode. The wire layout is an octet, a string, ten 32-bit longs and a final string, and read,
 * write and the member list built in type must all keep that order. insert and extract move the
 * record through an Any by way of read and write. type builds the TypeCode once under a lock and
 * caches it in a static field. DigitalCardInfoRecHelper and IsdnInfoRecHolder both call into these
 * methods. Names for the TypeCode and the lock class are static strings passed through decodeChars
 * and decodeString at class load.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

abstract public class IsdnInfoRecHelper
{
  /**
   * Used as the repository id of the finished struct TypeCode and of the recursive placeholder,
   * and returned by id().
   */
  private static String  repositoryId = decodeString(decodeChars(""));
  /**
   * Cached result of type(); stays null until one build finishes.
   */
  private static TypeCode typeCode = null;
  /**
   * Fifteen names: index 11 is the class locked in type(), index 9 is the struct name, and the
   * remaining thirteen label the members in the order type() lists them, not in array order.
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
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                     };
  
  /**
   * True only while type() is filling in members; a reentrant call during that window gets a
   * recursive TypeCode.
   */
  private static boolean  initializing = false;
  
  public static void insert (org.omg.CORBA.Any a, IsdnInfoRec that)
  {
    // Writing into the Any's own output stream and then reading it back with read_value leaves the
    // Any holding the encoded value under type().
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }
  
  public static IsdnInfoRec extract (org.omg.CORBA.Any a)
  {
    // Decodes with read, so the Any must hold data in this record's layout.
    return read (a.create_input_stream ());
  }
  
  static Class cachedClass;
  
  /**
   * The method is synchronized on the class, and the inner block also locks on the loaded class,
   * so the build runs once even under concurrent first calls.
   */
  public static synchronized TypeCode type ()
  {
    if (typeCode == null)
     {
      // memberNames[11] is loaded with Class.forName the first time and kept in cachedClass for
      // later calls.
      synchronized (cachedClass == null ? (cachedClass = loadClass (IsdnInfoRecHelper.memberNames [11])) : cachedClass)
       {
        if (typeCode == null)
         {
          // Reached only when type() is re-entered on the same thread during a build, since other
          // threads wait on the locks.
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
          // Thirteen members, matching the thirteen stream operations in read and write.
          _members = new org.omg.CORBA.StructMember [13];
          _members [0] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [4], 
            _tcOf_members1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased1 = null;
          // A bound of 0 means unbounded, which matches the plain read_string and write_string
          // calls.
          _tcOf_aliased1 = ORB.init ().create_string_tc (0);
          _members [1] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [10], 
            _tcOf_aliased1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased2 = null;
          // This member and the nine tk_long members after it line up with the ten read_long calls
          // from firstValue through tenthValue.
          _tcOf_aliased2 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [2] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [7], 
            _tcOf_aliased2,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased3 = null;
          _tcOf_aliased3 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [3] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [12], 
            _tcOf_aliased3,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased4 = null;
          _tcOf_aliased4 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [4] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [3], 
            _tcOf_aliased4,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased5 = null;
          _tcOf_aliased5 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [5] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [0], 
            _tcOf_aliased5,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased6 = null;
          _tcOf_aliased6 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [6] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [14], 
            _tcOf_aliased6,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased7 = null;
          _tcOf_aliased7 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [7] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [2], 
            _tcOf_aliased7,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased8 = null;
          _tcOf_aliased8 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [8] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [6], 
            _tcOf_aliased8,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased9 = null;
          _tcOf_aliased9 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [9] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [13], 
            _tcOf_aliased9,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased10 = null;
          _tcOf_aliased10 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [10] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [5], 
            _tcOf_aliased10,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased11 = null;
          _tcOf_aliased11 = ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members [11] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [8], 
            _tcOf_aliased11,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased12 = null;
          // Last member, the trailing string read into text.
          _tcOf_aliased12 = ORB.init ().create_string_tc (0);
          _members [12] = new org.omg.CORBA.StructMember (
            IsdnInfoRecHelper.memberNames [1], 
            _tcOf_aliased12,
            null);
          
          // Assigning typeCode before clearing initializing means any later caller finds the cache
          // filled.
          typeCode = ORB.init ().create_struct_tc (id (), 
            IsdnInfoRecHelper.memberNames [9],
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
  
  public static IsdnInfoRec read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are read strictly in stream order: octet, string, ten longs, string; a count mismatch
    // with write would shift every later field.
    IsdnInfoRec that = new IsdnInfoRec ();
    that.kind = istream.read_octet ();
    that.name = istream.read_string ();
    that.firstValue = istream.read_long ();
    that.secondValue = istream.read_long ();
    that.thirdValue = istream.read_long ();
    that.fourthValue = istream.read_long ();
    that.fifthValue = istream.read_long ();
    that.sixthValue = istream.read_long ();
    that.seventhValue = istream.read_long ();
    that.eighthValue = istream.read_long ();
    that.ninthValue = istream.read_long ();
    that.tenthValue = istream.read_long ();
    that.text = istream.read_string ();
    return that;
  }
  
  public static void write (org.omg.CORBA.portable.OutputStream ostream, IsdnInfoRec that)
  {
    // Must emit exactly what read consumes; adding or reordering a field here needs the same
    // change in read and in type().
    ostream.write_octet (that.kind);
    ostream.write_string (that.name);
    ostream.write_long (that.firstValue);
    ostream.write_long (that.secondValue);
    ostream.write_long (that.thirdValue);
    ostream.write_long (that.fourthValue);
    ostream.write_long (that.fifthValue);
    ostream.write_long (that.sixthValue);
    ostream.write_long (that.seventhValue);
    ostream.write_long (that.eighthValue);
    ostream.write_long (that.ninthValue);
    ostream.write_long (that.tenthValue);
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
      // Converts the checked lookup failure to an Error, so type() needs no throws clause.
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
        
    // Returns during its first pass, so a one-character string is XORed with 'T' here and again
    // with 'P' in decodeString, which is the position-0 key.
    while (chars.length == 1)
      {
        chars[0] ^= 'T';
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
    // A single-character array skips the first end check and is XORed straight away; longer arrays
    // check for the end before each character.
    boolean resetDone = (len != 1);

    for (int i = 0, len2 = len ; ; len2 = len)
      {
        // Each pass either returns once i reaches len2, or clears the flag to let one character
        // through.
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
                
        // Keys repeat with period five; for example, index 5 gives 5 % 5 = 0 and uses 'P', the
        // same key as index 0.
        switch ((i - 1) % 5)
          {
            case 0:
              key = 'P';
              break;
            case 1:
              key = '&';
              break;
            case 2:
              key = '\u0013';
              break;
            case 3:
              key = '\u0017';
              break;
            default:
              key = 'T';
              break;
          }
                
        // Overwrites the character in place, so the array passed in is changed too.
        chars[i - 1] = (char) (poss ^ key);                
        // Forces the end check on the next pass before another character is XORed.
        resetDone = (len2 != 0);
      }
  }
  
}

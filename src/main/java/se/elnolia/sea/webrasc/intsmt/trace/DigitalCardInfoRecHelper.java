/*
 * Serializes a record made of two nested records, the first handled by DectInfoRecHelper and the
 * second by IsdnInfoRecHelper. Its struct TypeCode has two members that reuse those helpers'
 * TypeCodes. read and write delegate in that order, so on the wire the first record's fields come
 * directly before the second's with nothing between them. insert and extract move the pair through
 * an Any, and type builds and caches the TypeCode behind the same double check and recursion guard
 * the nested helpers use. Names come from static strings run through this class's own XOR keys.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

abstract public class DigitalCardInfoRecHelper
{
  /**
   * Shared by id(), the struct TypeCode and the recursive placeholder.
   */
  private static String  repositoryId = decodeString(decodeChars(""));
  private static TypeCode typeCode = null;
  /**
   * Four names: index 3 is the lock class for type(), index 0 is the struct name, and indexes 1
   * and 2 are the two members.
   */
  private static String[] memberNames = { 
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                          decodeString(decodeChars("")),
                                     };
  
  private static boolean  initializing = false;
  
  public static void insert (org.omg.CORBA.Any a, DigitalCardInfoRec that)
  {
    // Type and value are both set before read_value, which copies the written bytes into the Any.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }
  
  public static DigitalCardInfoRec extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }
  
  static Class cachedClass;
  
  public static synchronized TypeCode type ()
  {
    if (typeCode == null)
     {
      // Locks on the class named by memberNames[3]; each helper keeps its own cachedClass and
      // initializing flag, so the nested type() calls below take their own locks.
      synchronized (cachedClass == null ? (cachedClass = loadClass (DigitalCardInfoRecHelper.memberNames [3])) : cachedClass)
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
          // Calls the nested helper's type(), which builds and caches its TypeCode on first use;
          // the result becomes the first member.
          _tcOf_members1 = se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHelper.type ();
          _members = new org.omg.CORBA.StructMember [2];
          _members [0] = new org.omg.CORBA.StructMember (
            DigitalCardInfoRecHelper.memberNames [1], 
            _tcOf_members1,
            null);
          
          org.omg.CORBA.TypeCode _tcOf_aliased1 = null;
          // Second member, in the same position it takes in read and write.
          _tcOf_aliased1 = se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHelper.type ();
          _members [1] = new org.omg.CORBA.StructMember (
            DigitalCardInfoRecHelper.memberNames [2], 
            _tcOf_aliased1,
            null);
          
          // Built only after both nested TypeCodes exist; initializing is cleared after the
          // assignment, so the cache takes over.
          typeCode = ORB.init ().create_struct_tc (id (), 
            DigitalCardInfoRecHelper.memberNames [0],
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
  
  public static DigitalCardInfoRec read (org.omg.CORBA.portable.InputStream istream)
  {
    DigitalCardInfoRec that = new DigitalCardInfoRec ();
    // The nested readers consume the stream in turn, so this order must match write and the member
    // order in type().
    that.dectInfo = se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHelper.read (istream);
    that.isdnInfo = se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHelper.read (istream);
    return that;
  }
  
  public static void write (org.omg.CORBA.portable.OutputStream ostream, DigitalCardInfoRec that)
  {
    se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHelper.write (ostream, that.dectInfo);
    se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHelper.write (ostream, that.isdnInfo);
  }
  
  static Class loadClass (String asClassName)
  {
    try
     {
      return java.lang.Class.forName (asClassName);
     }
    catch (java.lang.ClassNotFoundException cfe)
     {
      // A missing lock class surfaces from type() as an Error with the lookup's message.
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
        
    // Returns on its first pass, so only a one-character input is XORed with 'o' here;
    // decodeString then applies its position-0 key as well.
    while (chars.length == 1)
      {
        chars[0] ^= 'o';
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
                
        // Keys cycle every five positions; for example, index 6 gives 6 % 5 = 1 and uses 'X'.
        switch ((i - 1) % 5)
          {
            case 0:
              key = '\r';
              break;
            case 1:
              key = 'X';
              break;
            case 2:
              key = 'D';
              break;
            case 3:
              key = '9';
              break;
            default:
              key = 'o';
              break;
          }
                
        // Changes the array in place; the interned String is built from it once i reaches the
        // length.
        chars[i - 1] = (char) (poss ^ key);                
        resetDone = (len2 != 0);
      }
  }
  
}

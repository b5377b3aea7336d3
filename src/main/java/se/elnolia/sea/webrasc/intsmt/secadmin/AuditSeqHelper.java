/*
 * Marshals AuditRec arrays as a CORBA sequence: a long count followed by each element written
 * through AuditRecHelper. Its TypeCode is an alias of an unbounded sequence of the AuditRec struct
 * type, built on first use. Unlike the list-based sequence helpers, read allocates the full array
 * from the declared count before reading. Both read and write turn SecurityAgentHelper.abortFlag
 * into doBreak at entry.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

public abstract class AuditSeqHelper
{
   /**
    * Unmasked once at class initialisation through xorStringToChars and then xorCharsToString.
    */
   private static String  _id = xorCharsToString(xorStringToChars(""));

   public static void insert(org.omg.CORBA.Any a, AuditRec[] that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   public static AuditRec[] extract(org.omg.CORBA.Any a)
   {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   private static final String typeName = xorCharsToString(xorStringToChars(""));;
   public static synchronized org.omg.CORBA.TypeCode type()
   {
      if (__typeCode == null)
      {
         // Aliases an unbounded sequence of the AuditRec struct under id() and typeName, then
         // caches it.
         __typeCode = AuditRecHelper.type();
         __typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, __typeCode);
         __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(AuditSeqHelper.id(), typeName, __typeCode);
      }
      return __typeCode;
   }

   public static String id()
   {
      return _id;
   }

   public static AuditRec[] read(org.omg.CORBA.portable.InputStream istream)
   {
      // Evaluated once, so the loop runs on a single flag value.
      boolean doBreak = SecurityAgentHelper.abortFlag != 0;

      AuditRec value[] = null;
      int _len0 = istream.read_long();
      // The array length comes straight from the stream; a negative count makes array creation
      // throw NegativeArraySizeException, and with doBreak set every entry stays null.
      value = new AuditRec[_len0];
      for (int _o1 = 0; ((doBreak == false) && (_o1 < value.length)); ++_o1)
         value[_o1] = AuditRecHelper.read(istream);

      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, AuditRec[] value)
   {
      boolean doBreak = SecurityAgentHelper.abortFlag != 0;

      // The full length is written first, whatever doBreak says.
      ostream.write_long(value.length);
      for (int _i0 = 0; _i0 < value.length; ++_i0)
      {
         AuditRecHelper.write(ostream, value[_i0]);
         // With doBreak set, only the first element follows the count.
         if (doBreak)
            break;
      }
   }

   /**
    * Returns the array untouched unless it has exactly one char, which is then XORed with 125; the
    * do-while always exits on its first pass, because a length of 0 is also not 1.
    */
   private static char[] xorStringToChars(String s)
   {
      char[] chars = s.toCharArray();
      int len;
      do
      {
         len = chars.length;
         if (len != 1)
            return chars;
      } while (len == 0);

      chars[0] = (char)(((int)chars[0]) ^ 125);
      return chars;
   }

   private static String xorCharsToString(char[] chars)
   {
      int end = chars.length;
      for (int i = 0; i < end; i++)
      {
         // The key by remainder is 0 → 9, 1 → 74, 2 → 4, 3 → 123, 4 → 125; for example, index 6
         // has remainder 1 and is XORed with 74.
         switch (i % 5)
         {
            case 0:
               chars[i] ^= 9;
               break;
            case 1:
               chars[i] ^= 74;
               break;
            case 2:
               chars[i] ^= 4;
               break;
            case 3:
               chars[i] ^= 123;
               break;
            default:
               chars[i] ^= 125;
               break;
         }
      }
      return new String(chars).intern();
   }
}

/*
 * Marshals arrays of MsgTraceData as a CORBA sequence: a long element count, then each element
 * through MsgTraceDataHelper. The TypeCode is an alias over an unbounded sequence of the element
 * struct type; it is built once and cached. Both read and write consult the shared
 * TraceAgentHelper.stopFlag, which can end the element loop early.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

abstract public class MsgTraceDataSeqHelper
{
   /**
    * The repository id, used as the alias id in type().
    */
   private static String  _id = xorToString(toXorChars(""));

   public static void insert (org.omg.CORBA.Any a, MsgTraceData[] that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
      a.type (type ());
      write (out, that);
      a.read_value (out.create_input_stream (), type ());
   }

   public static MsgTraceData[] extract (org.omg.CORBA.Any a)
   {
      return read (a.create_input_stream ());
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   synchronized public static org.omg.CORBA.TypeCode type ()
   {
      if (__typeCode == null)
      {
         // The element struct TypeCode is needed first. A bound of 0 in create_sequence_tc means
         // the sequence is unbounded.
         __typeCode = MsgTraceDataHelper.type ();
         __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
         __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (MsgTraceDataSeqHelper.id (), xorToString(toXorChars("")), __typeCode);
      }
      return __typeCode;
   }

   public static String id ()
   {
      return _id;
   }

   public static MsgTraceData[] read (org.omg.CORBA.portable.InputStream istream)
   {
      // The flag is read once on entry, so changes made while the loop runs are not seen.
      int stopFlag = TraceAgentHelper.stopFlag;
      MsgTraceData value[] = null;
      int length = istream.read_long ();
      // A negative count fails here with NegativeArraySizeException. When the flag is non-zero,
      // the array keeps this full length with every entry null.
      value = new MsgTraceData[length];
      for (int i = 0;i < value.length; ++i)
      {
         if (stopFlag != 0)
            return value;
         value[i] = MsgTraceDataHelper.read (istream);
      }
      return value;
   }

   public static void write (org.omg.CORBA.portable.OutputStream ostream, MsgTraceData[] value)
   {
      // The flag is read once on entry; the count is always written for the whole array.
      int stopFlag = TraceAgentHelper.stopFlag;
      ostream.write_long (value.length);
      for (int i = 0;i < value.length; ++i)
      {
         MsgTraceDataHelper.write (ostream, value[i]);
         // The check comes after each element, so with a non-zero flag exactly one element follows
         // the count (for a non-empty array).
         if (stopFlag != 0)
            return;
      }
   }

   // A one-char text gets its char masked before decoding.
   private static char[] toXorChars(String text) {
      char chars[] = text.toCharArray();
      if ( chars.length==1 )
      {
        // A one-char input is masked with 19 and then with 48 at index 0, a net XOR of 35.
        chars[0] ^= 19;
      }
      return chars;
    }

    // Decodes by XOR-ing each char with a five-step repeating key.
    private static String xorToString(char chars[]) {
      int length = chars.length;
      for ( int i=0; i<length; i++ )
      {
        // Keys cycle 48, 112, 50, 72, 19. Index 9, for example, gives 9 % 5 = 4 and the key 19.
        int ki = i%5;
        int ra = 0;
        switch(ki) {
        case 0: ra = 48; break;
        case 1: ra = 112; break;
        case 2: ra = 50; break;
        case 3: ra = 72; break;
        default: ra = 19; break;
        }
        int ci = (int)chars[i];
        chars[i] = (char)(ci ^ ra);
      }

      String resString = new String( chars );

      return resString.intern();

     }


}

/*
 * Marshals StatusInfoRec to and from CORBA streams and Any containers, and builds its struct
 * TypeCode. The wire layout is string, octet, boolean, long, long, string, which is the record's
 * field order. read, write and the member list in type() must stay in step. insert marshals into a
 * stream taken from the Any and reloads the Any from it; extract reads directly. Ids and names are
 * computed by the private XOR helpers.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

abstract public class StatusInfoRecHelper
{
   /**
    * Computed once at class load. It serves as the struct id and as the target of the recursive
    * TypeCode.
    */
   private static String  _id = xorToString(toXorChars(""));

   public static void insert (org.omg.CORBA.Any a, StatusInfoRec that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
      // The Any is typed before read_value, so the copied bytes carry the struct type.
      a.type (type ());
      write (out, that);
      a.read_value (out.create_input_stream (), type ());
   }

   public static StatusInfoRec extract (org.omg.CORBA.Any a)
   {
      // Nothing checks the Any's TypeCode before reading.
      return read (a.create_input_stream ());
   }

   /**
    * Cached struct TypeCode, and a flag that is set only while the cache is being built.
    */
   private static org.omg.CORBA.TypeCode __typeCode = null;
   private static boolean __active = false;
   /**
    * Double-checked under both the method lock and the TypeCode.class lock, so the struct is built
    * once.
    */
   synchronized public static org.omg.CORBA.TypeCode type ()
   {
      if (__typeCode == null)
      {
         synchronized (org.omg.CORBA.TypeCode.class)
         {
            if (__typeCode == null)
            {
               // A re-entrant call made during the build gets a recursive TypeCode for _id instead
               // of starting a second build.
               if (__active)
               {
                  return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
               }
               __active = true;
               // Six members in field order. Members 0 and 5 are unbounded strings (bound 0), 1 is
               // an octet, 2 is a boolean, and 3 and 4 are longs.
               org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [6];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
               _members[0] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members0,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members1 = null;
               _tcOf_members1 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[1] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members1,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members2 = null;
               _tcOf_members2 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
               _members[2] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members2,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members3 = null;
               _tcOf_members3 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
               _members[3] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members3,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members4 = null;
               _tcOf_members4 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
               _members[4] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members4,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members5 = null;
               _tcOf_members5 = org.omg.CORBA.ORB.init ().create_string_tc (0);
               _members[5] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members5,
                  null);
               // __active is reset only after the struct is cached.
               __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (StatusInfoRecHelper.id (), xorToString(toXorChars("")), _members);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id ()
   {
      return _id;
   }

   public static StatusInfoRec read (org.omg.CORBA.portable.InputStream istream)
   {
      StatusInfoRec value = new StatusInfoRec ();
      // The reads follow write's order exactly: string, octet, boolean, long, long, string.
      value.ErrorComment = istream.read_string ();
      value.ErrorCategory = istream.read_octet ();
      value.CheckError = istream.read_boolean ();
      value.ErrorCode = istream.read_long ();
      value.Flags = istream.read_long ();
      value.Details = istream.read_string ();
      return value;
   }

   public static void write (org.omg.CORBA.portable.OutputStream ostream, StatusInfoRec value)
   {
      // This order defines the wire layout and must match read and type().
      ostream.write_string (value.ErrorComment);
      ostream.write_octet (value.ErrorCategory);
      ostream.write_boolean (value.CheckError);
      ostream.write_long (value.ErrorCode);
      ostream.write_long (value.Flags);
      ostream.write_string (value.Details);
   }

   // A one-char text gets its char masked before decoding.
   private static char[] toXorChars(String text) {
      char chars[] = text.toCharArray();
      if ( chars.length==1 )
      {
        // One char is masked with 56 and then with 100 at index 0, a net XOR of 92.
        chars[0] ^= 56;
      }
      return chars;
    }

    // Decodes by XOR-ing each char with a five-step repeating key.
    private static String xorToString(char chars[]) {
      int length = chars.length;
      for ( int i=0; i<length; i++ )
      {
        // Keys cycle 100, 27, 70, 76, 56. Index 5, for example, wraps back to key 100.
        int ki = i%5;
        int ra = 0;
        switch(ki) {
        case 0: ra = 100; break;
        case 1: ra = 27; break;
        case 2: ra = 70; break;
        case 3: ra = 76; break;
        default: ra = 56; break;
        }
        int ci = (int)chars[i];
        chars[i] = (char)(ci ^ ra);
      }

      String resString = new String( chars );

      return resString.intern();

     }



}

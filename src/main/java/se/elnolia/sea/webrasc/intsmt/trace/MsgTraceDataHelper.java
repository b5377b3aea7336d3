/*
 * Marshals MsgTraceData values to and from CORBA streams and Any containers, and builds the
 * matching struct TypeCode. write emits one long and then eight octets in a fixed order, and read
 * consumes them in that same order. Those two methods and the member list in type() must therefore
 * change together. insert marshals into a fresh stream taken from the Any and loads the Any back
 * from it; extract reads straight from the Any's stream. The repository id and every struct and
 * member name are computed by the private XOR helpers at the bottom of the class.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

abstract public class MsgTraceDataHelper
{
   /**
    * Computed once when the class loads. id() returns it, type() uses it as the struct id, and the
    * recursive-TypeCode branch also uses it.
    */
   private static String  _id = xorToString(toXorChars(""));

   public static void insert (org.omg.CORBA.Any a, MsgTraceData that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
      // The Any gets its TypeCode before read_value, so the bytes copied back in are paired with
      // the struct type built by type().
      a.type (type ());
      write (out, that);
      a.read_value (out.create_input_stream (), type ());
   }

   public static MsgTraceData extract (org.omg.CORBA.Any a)
   {
      // No TypeCode check is made here, so the Any's stream must hold the fields in the order
      // write produces them.
      return read (a.create_input_stream ());
   }

   /**
    * Cache for the struct TypeCode, filled on the first call to type() and returned on every later
    * call.
    */
   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * True only while type() is building the struct, so a nested call during the build can tell it
    * is re-entrant.
    */
   private static boolean __active = false;
   /**
    * The method lock and the TypeCode.class lock both guard the build, so it runs once. The second
    * null check inside the inner lock stops a duplicate build.
    */
   synchronized public static org.omg.CORBA.TypeCode type ()
   {
      if (__typeCode == null)
      {
         synchronized (org.omg.CORBA.TypeCode.class)
         {
            if (__typeCode == null)
            {
               // A nested call during the build gets a recursive TypeCode that refers to _id,
               // instead of starting a second build that would loop.
               if (__active)
               {
                  return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
               }
               __active = true;
               // There are nine members, one per field, in read/write order: slot 0 is a long for
               // TT_ID and slots 1 to 8 are octets for the eight byte fields.
               org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [9];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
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
               _tcOf_members2 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[2] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members2,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members3 = null;
               _tcOf_members3 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[3] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members3,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members4 = null;
               _tcOf_members4 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[4] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members4,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members5 = null;
               _tcOf_members5 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[5] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members5,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members6 = null;
               _tcOf_members6 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[6] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members6,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members7 = null;
               _tcOf_members7 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[7] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members7,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members8 = null;
               _tcOf_members8 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
               _members[8] = new org.omg.CORBA.StructMember (
                  xorToString(toXorChars("")),
                  _tcOf_members8,
                  null);
               // Clearing __active after the struct is cached lets later calls take the cached
               // path.
               __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (MsgTraceDataHelper.id (), xorToString(toXorChars("")), _members);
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

   public static MsgTraceData read (org.omg.CORBA.portable.InputStream istream)
   {
      // In the Java CORBA mapping a long is a 32-bit int and an octet is a byte. The reads must
      // keep exactly write's order, or every later field shifts.
      MsgTraceData value = new MsgTraceData ();
      value.TT_ID = istream.read_long ();
      value.TT_FLAGS = istream.read_octet ();
      value.TT_DIR = istream.read_octet ();
      value.TT_PROT = istream.read_octet ();
      value.TT_LINK = istream.read_octet ();
      value.TT_KIND = istream.read_octet ();
      value.TT_MSSGLEN = istream.read_octet ();
      value.TT_STAT = istream.read_octet ();
      value.TT_PRIORITY = istream.read_octet ();
      return value;
   }

   public static void write (org.omg.CORBA.portable.OutputStream ostream, MsgTraceData value)
   {
      // The field order here is the wire layout and must match read and the member order in
      // type().
      ostream.write_long (value.TT_ID);
      ostream.write_octet (value.TT_FLAGS);
      ostream.write_octet (value.TT_DIR);
      ostream.write_octet (value.TT_PROT);
      ostream.write_octet (value.TT_LINK);
      ostream.write_octet (value.TT_KIND);
      ostream.write_octet (value.TT_MSSGLEN);
      ostream.write_octet (value.TT_STAT);
      ostream.write_octet (value.TT_PRIORITY);
   }

   // A one-char text gets its char masked before decoding.
   private static char[] toXorChars(String text) {
     // Input of any length other than one passes through unchanged.
     char chars[] = text.toCharArray();
     if ( chars.length==1 )
     {
       // A one-char input is masked with 3 here and then with 45 at index 0 in xorToString, so the
       // net effect is c XOR 46 (3 XOR 45 = 46).
       chars[0] ^= 3;
     }
     return chars;
   }

   // Decodes by XOR-ing each char with a five-step repeating key.
   private static String xorToString(char chars[]) {
     int length = chars.length;
     for ( int i=0; i<length; i++ )
     {
       // The key position cycles every five chars. For example, index 7 gives 7 % 5 = 2, so that
       // char is XOR-ed with 103. XOR is its own inverse, so running the loop twice restores the
       // input.
       int ki = i%5;
       int ra = 0;
       switch(ki) {
       case 0: ra = 45; break;
       case 1: ra = 59; break;
       case 2: ra = 103; break;
       case 3: ra = 111; break;
       default: ra = 3; break;
       }
       int ci = (int)chars[i];
       // The caller's array is changed in place.
       chars[i] = (char)(ci ^ ra);
     }

     String resString = new String( chars );

     // Interning makes equal results share one String instance.
     return resString.intern();

   }


}

/*
 * Marshals TraceAgent object references, converts generic CORBA objects to TraceAgent, and holds
 * the stopFlag read by the sequence helpers in this package. read gets an object reference and
 * passes it through narrow; write emits the reference as is. narrow checks the remote type with
 * _is_a and then wraps the object's delegate in a new _TraceAgentStub; unchecked_narrow skips that
 * check. The interface TypeCode is created once and cached.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

abstract public class TraceAgentHelper
{
   // When non-zero, sequence reads and writes stop early.
   public static int stopFlag = 0;

   /**
    * Computed once at class load. It serves as the interface id in type() and as the type tested
    * by narrow.
    */
   private static String  _id = xorToString(toXorChars(""));

   public static void insert (org.omg.CORBA.Any a, TraceAgent that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
      // The Any is typed as the interface before read_value copies the marshalled reference back
      // in.
      a.type (type ());
      write (out, that);
      a.read_value (out.create_input_stream (), type ());
   }

   public static TraceAgent extract (org.omg.CORBA.Any a)
   {
      return read (a.create_input_stream ());
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   synchronized public static org.omg.CORBA.TypeCode type ()
   {
      if (__typeCode == null)
      {
         // Built only on the first call. Later calls return the cached interface TypeCode.
         __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (TraceAgentHelper.id (), xorToString(toXorChars("")));
      }
      return __typeCode;
   }

   public static String id ()
   {
      return _id;
   }

   public static TraceAgent read (org.omg.CORBA.portable.InputStream istream)
   {
      // read_Object is given the stub class, and narrow then returns any result that already
      // implements TraceAgent unchanged.
      return narrow (istream.read_Object (_TraceAgentStub.class));
   }

   public static void write (org.omg.CORBA.portable.OutputStream ostream, TraceAgent value)
   {
      ostream.write_Object ( value);
   }

   /**
    * Null maps to null, and an existing TraceAgent is cast directly. Otherwise _is_a against id()
    * decides: false raises BAD_PARAM, and true wraps the object's delegate in a fresh stub. Any
    * other object must be an ObjectImpl, or the cast throws ClassCastException.
    */
   public static TraceAgent narrow (org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      else if (obj instanceof TraceAgent)
         return (TraceAgent)obj;
      else if (!obj._is_a (id ()))
         throw new org.omg.CORBA.BAD_PARAM ();
      else
      {
         org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
         _TraceAgentStub stub = new _TraceAgentStub ();
         stub._set_delegate(delegate);
         return stub;
      }
   }

   /**
    * Same as narrow, but without the _is_a check, so a wrong type only shows up when the stub is
    * used.
    */
   public static TraceAgent unchecked_narrow (org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      else if (obj instanceof TraceAgent)
         return (TraceAgent)obj;
      else
      {
         org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
         _TraceAgentStub stub = new _TraceAgentStub ();
         stub._set_delegate(delegate);
         return stub;
      }
   }

   // A one-char text gets its char masked before decoding.
   private static char[] toXorChars(String text) {
     char chars[] = text.toCharArray();
     if ( chars.length==1 )
     {
       // One char is masked with 34 and then with 38 at index 0, a net XOR of 4.
       chars[0] ^= 34;
     }
     return chars;
   }

   // Decodes by XOR-ing each char with a five-step repeating key.
   private static String xorToString(char chars[]) {
     int length = chars.length;
     for ( int i=0; i<length; i++ )
     {
       // Keys cycle 38, 2, 16, 116, 34. Index 3, for example, uses 116.
       int ki = i%5;
       int ra = 0;
       switch(ki) {
       case 0: ra = 38; break;
       case 1: ra = 2; break;
       case 2: ra = 16; break;
       case 3: ra = 116; break;
       default: ra = 34; break;
       }
       int ci = (int)chars[i];
       chars[i] = (char)(ci ^ ra);
     }

     String resString = new String( chars );

     return resString.intern();

   }


}

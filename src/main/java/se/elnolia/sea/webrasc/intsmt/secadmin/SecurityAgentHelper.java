/*
 * Converts between generic CORBA object references and the SecurityAgent interface, and marshals
 * those references through streams and Any values. write sends the reference itself, while read
 * receives one as a _SecurityAgentStub and passes it through narrow. narrow checks the remote type
 * with _is_a before wrapping the reference's delegate in a new stub; unchecked_narrow wraps
 * without that check. The class also holds the static abortFlag that the sequence helpers sample.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

public abstract class SecurityAgentHelper
{
   private static String  _id = xorCharsToString(xorStringToChars(""));

   public static void insert(org.omg.CORBA.Any a, SecurityAgent that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   public static SecurityAgent extract(org.omg.CORBA.Any a)
   {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   private static final String typeName = xorCharsToString(xorStringToChars(""));;
   public static synchronized org.omg.CORBA.TypeCode type()
   {
      if (__typeCode == null)
      {
         // An interface TypeCode needs only the id and a name, so unlike the struct helpers no
         // recursion guard is kept here.
         __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(SecurityAgentHelper.id(), typeName);
      }
      return __typeCode;
   }

   public static String id()
   {
      return _id;
   }

   public static SecurityAgent read(org.omg.CORBA.portable.InputStream istream)
   {
      // Passing the stub class asks the ORB for an instance of that class; narrow then returns,
      // checks or wraps whatever comes back.
      return narrow(istream.read_Object(_SecurityAgentStub.class));
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, SecurityAgent value)
   {
      // The cast to org.omg.CORBA.Object throws ClassCastException before anything is written if
      // the value is not a CORBA object.
      ostream.write_Object((org.omg.CORBA.Object)value);
   }

   /**
    * Null maps to null, an object that already is a SecurityAgent is returned as it is, and a
    * reference whose remote type does not match id() raises BAD_PARAM; any other reference gets
    * its delegate moved onto a fresh stub.
    */
   public static SecurityAgent narrow(org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      else if (obj instanceof SecurityAgent)
         return (SecurityAgent)obj;
      else if (!obj._is_a(id()))
          throw new org.omg.CORBA.BAD_PARAM();
      // The cast to ObjectImpl is needed to reach the delegate, which the new stub then shares so
      // that calls go to the same remote object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _SecurityAgentStub stub = new _SecurityAgentStub();
      stub._set_delegate(delegate);
      return stub;
   }

   /**
    * Like narrow but without the _is_a remote call, so no type check happens before the stub is
    * built.
    */
   public static SecurityAgent unchecked_narrow(org.omg.CORBA.Object obj)
   {
      if (obj == null)
          return null;
      else if (obj instanceof se.elnolia.sea.webrasc.intsmt.secadmin.SecurityAgent)
         return (se.elnolia.sea.webrasc.intsmt.secadmin.SecurityAgent)obj;
      else
      {
         org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
         se.elnolia.sea.webrasc.intsmt.secadmin._SecurityAgentStub stub = new se.elnolia.sea.webrasc.intsmt.secadmin._SecurityAgentStub();
         stub._set_delegate(delegate);
         return stub;
      }
   }

   // when non-zero, the sequence helpers stop their element loops early
   public static int abortFlag;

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

      // A one-character input is XORed with 11; every other length passes through unchanged.
      chars[0] = (char)(((int)chars[0]) ^ 11);
      return chars;
   }

   /**
    * XORs each character with one of five keys chosen by position modulo 5, then interns the
    * string.
    */
   private static String xorCharsToString(char[] chars)
   {
      int end = chars.length;
      for (int i = 0; i < end; i++)
      {
         switch (i % 5)
         {
            case 0:
               chars[i] ^= 9;
               break;
            case 1:
               chars[i] ^= 79;
               break;
            case 2:
               chars[i] ^= 52;
               break;
            case 3:
               chars[i] ^= 55;
               break;
            default:
               chars[i] ^= 11;
               break;
         }
      }
      return new String(chars).intern();
   }
}

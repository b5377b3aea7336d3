/*
 * Moves Agent object references between CORBA streams and Any values, and turns plain object
 * references into Agent. The repository id and type name are unmasked once at class load by
 * xorChars followed by decodeString, and type() caches an interface type code built from them.
 * Writing is a plain write_Object call. Reading goes through narrow, which returns null, casts a
 * local Agent or copies the delegate into a fresh _AgentStub.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.Any;

public abstract class AgentHelper {
   private static String _id;
   
   // Undoes the per-position masking of a stored string.
   private static String decodeString(char[] chars) {
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 8;
               break;
            case 1:
               key = 86;
               break;
            case 2:
               key = 64;
               break;
            case 3:
               key = 84;
               break;
            default:
               key = 76;
               break;
         }
         chars[i] ^= key;
      }
      return new String(chars).intern();
   }

   private static final String SimpleName = decodeString(xorChars(""));
   
   // A single-character string carries an extra mask on its only character.
   private static char[] xorChars(String str) {
      char[] xorChars = str.toCharArray();
      if (xorChars.length == 1) {
         xorChars[0] ^= 76;
      }
      return xorChars;
   }
   public static void insert(Any a, Agent that) {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      // The type code goes on first, and read_value then reloads the freshly written reference
      // under that type.
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   public static Agent extract(Any a) {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode _tc = null;
   /**
    * Lazy and synchronized, so the ORB is asked for the interface type code once per class load.
    */
   public static synchronized org.omg.CORBA.TypeCode type() {
      if (_tc == null) {
         _tc = org.omg.CORBA.ORB.init().create_interface_tc(id(), SimpleName );
      }
      return _tc;
   }

   public static String id() {
      return _id;
   }

   public static Agent read(org.omg.CORBA.portable.InputStream istream) {
      // Passing _AgentStub.class tells the stream which stub class to build for a remote reference
      // before narrow runs.
      return narrow(istream.read_Object(_AgentStub.class));
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, Agent value) {
      ostream.write_Object(value);
   }

   public static Agent narrow(org.omg.CORBA.Object obj) {
      if (obj == null) {
         return null;
      }
      if (obj instanceof Agent) {
         return (Agent)obj;
      }
      // A reference that is not a local Agent must pass the remote type check or BAD_PARAM is
      // thrown.
      if (!obj._is_a(id())) {
         throw new org.omg.CORBA.BAD_PARAM();
      }
      org.omg.CORBA.portable.Delegate dup = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _AgentStub self = new _AgentStub();
      self._set_delegate(dup);
      return self;
   }

   /**
    * Skips the _is_a check, so it wraps any non-null reference that is not already an Agent.
    */
   public static Agent unchecked_narrow(org.omg.CORBA.Object obj) {
      if (obj == null) {
         return null;
      }
      if (obj instanceof Agent) {
         return (Agent)obj;
      }
      org.omg.CORBA.portable.Delegate dup = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _AgentStub self = new _AgentStub();
      self._set_delegate(dup);
      return self;
   }

   static {
      // _id is filled here because id() and type() both read it.
      String encodedId= "";
      _id = decodeString(xorChars(encodedId));
   }
}

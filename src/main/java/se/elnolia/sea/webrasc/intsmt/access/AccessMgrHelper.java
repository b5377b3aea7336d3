/*
 * Moves AccessMgr object references between CORBA streams and Any values, and narrows plain object
 * references to AccessMgr. Its repository id and type name are unmasked once at class load through
 * xorChars and then decodeString, and type() builds the interface type code from them on first
 * use. insert and extract go through write and read, and read passes each incoming reference to
 * narrow, which wraps a foreign reference's delegate in a new _AccessMgrStub.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.Any;

public abstract class AccessMgrHelper {
   private static String _id;
   
   // Undoes the per-position masking of a stored string.
   private static String decodeString(char[] chars) {
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 124;
               break;
            case 1:
               key = 123;
               break;
            case 2:
               key = 40;
               break;
            case 3:
               key = 23;
               break;
            default:
               key = 18;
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
         xorChars[0] ^= 18;
      }
      return xorChars;
   }
   public static void insert(Any a, AccessMgr that) {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      // The type is set before read_value so the Any carries the interface type code alongside the
      // value.
      a.type(type());
      write(out, that);
      // The reference is marshalled into a scratch stream and read straight back into the Any.
      a.read_value(out.create_input_stream(), type());
   }

   public static AccessMgr extract(Any a) {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode _tc = null;
   /**
    * Synchronized so that concurrent first calls build only one type code; later calls return the
    * cached one.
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

   public static AccessMgr read(org.omg.CORBA.portable.InputStream istream) {
      return narrow(istream.read_Object(_AccessMgrStub.class));
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, AccessMgr value) {
      ostream.write_Object(value);
   }

   public static AccessMgr narrow(org.omg.CORBA.Object obj) {
      if (obj == null) {
         return null;
      }
      if (obj instanceof AccessMgr) {
         return (AccessMgr)obj;
      }
      // Checks the object's type through the reference, and a reference not matching this id
      // raises BAD_PARAM.
      if (!obj._is_a(id())) {
         throw new org.omg.CORBA.BAD_PARAM();
      }
      org.omg.CORBA.portable.Delegate dup = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _AccessMgrStub self = new _AccessMgrStub();
      self._set_delegate(dup);
      return self;
   }

   /**
    * Same as narrow but without the _is_a check, so a reference of another type is still wrapped
    * in a stub.
    */
   public static AccessMgr unchecked_narrow(org.omg.CORBA.Object obj) {
      if (obj == null) {
         return null;
      }
      if (obj instanceof AccessMgr) {
         return (AccessMgr)obj;
      }
      org.omg.CORBA.portable.Delegate dup = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _AccessMgrStub self = new _AccessMgrStub();
      self._set_delegate(dup);
      return self;
   }

   static {
      // Runs after the SimpleName initializer, so both strings are set before any outside caller
      // can reach id() or type().
      String encodedId= "";
      _id = decodeString(xorChars(encodedId));
   }
}

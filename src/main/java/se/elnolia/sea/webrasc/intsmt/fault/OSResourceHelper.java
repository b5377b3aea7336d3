package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OSResourceHelper {
   private static String _id = decodeString(decodeChars(""));
   private static TypeCode __typeCode = null;
   private static boolean __active = false;
   private static final String[] __names = {
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars(""))
   };


   public static void insert(Any a, OSResource that) {
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }


   public static OSResource extract(Any a) {
      return read(a.create_input_stream());
   }


   public static synchronized TypeCode type() {
      if (__typeCode == null) {
         synchronized (TypeCode.class) {
            if (__typeCode == null) {
               if (__active) return
                  ORB.init().create_recursive_tc(_id);

               __active = true;
               StructMember[] _members0 = new StructMember[7];
               TypeCode _tcOf_members0 = null;
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[0] = new StructMember(__names[3], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[1] = new StructMember(__names[6], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[2] = new StructMember(__names[5], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[3] = new StructMember(__names[8], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[4] = new StructMember(__names[7], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[5] = new StructMember(__names[1], _tcOf_members0, null);
               _tcOf_members0 = VMUCardHelper.type();
               _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
               _tcOf_members0 = ORB.init().create_alias_tc(VMUCardArrayHelper.id(), __names[2], _tcOf_members0);
               _members0[6] = new StructMember(__names[0], _tcOf_members0, null);
               __typeCode = ORB.init().create_struct_tc(OSResourceHelper.id(), __names[4], _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }


   public static String id() {
      return _id;
   }


   public static OSResource read(InputStream istream) {
      OSResource result = new OSResource();
      result.usedBrc = istream.read_long();
      result.availableBrc = istream.read_long();
      result.failedBrc = istream.read_long();
      result.usedCircuits = istream.read_long();
      result.availableCircuits = istream.read_long();
      result.failedCircuits = istream.read_long();
      result.vmuCards = VMUCardArrayHelper.read(istream);
      return result;
   }


   public static void write(OutputStream ostream, OSResource value) {
      ostream.write_long(value.usedBrc);
      ostream.write_long(value.availableBrc);
      ostream.write_long(value.failedBrc);
      ostream.write_long(value.usedCircuits);
      ostream.write_long(value.availableCircuits);
      ostream.write_long(value.failedCircuits);
      VMUCardArrayHelper.write(ostream, value.vmuCards);
   }


//---PRIVATE
   private static char[] decodeChars(String szEncodedString) {
      char[] strEncoded = szEncodedString.toCharArray();
      int length = strEncoded.length;
      if (length >= 2)
         return strEncoded;

      //---EMPTY
      if (length == 0)
         return strEncoded;

      //---ONE CHAR
      strEncoded[0] ^= '9';
      return strEncoded;
   }


   private static String decodeString(char[] rgChars) {
      int length = rgChars.length;
      int i = 0;
      boolean fExit = length == 0;
      for (; ; ) {
         if (fExit) {
            String szDecoded = new String(rgChars);
            return szDecoded.intern();
         }

         char c = rgChars[i];
         rgChars[i] = (char)(c ^ ((i % 5 == 0) ? '\t' : ((i % 5 == 1) ? '\u000F' : ((i % 5 == 2) ? '~' : ((i % 5 == 3) ? 'C' : '9')))));
         i++;
         fExit = i >= length;
      }
   }
}

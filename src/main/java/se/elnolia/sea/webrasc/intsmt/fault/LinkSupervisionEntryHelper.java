package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class LinkSupervisionEntryHelper {
   private static String _id = decodeString(decodeChars(""));
   private static TypeCode __typeCode = null;
   private static boolean __active = false;
   private static final String[] __names = {
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars(""))
   };


   public static void insert(Any a, LinkSupervisionEntry that) {
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }


   public static LinkSupervisionEntry extract(Any a) {
      return read(a.create_input_stream());
   }


   public static synchronized TypeCode type() {
      if (__typeCode == null) {
         synchronized (TypeCode.class) {
            if (__typeCode == null) {
               if (__active) return
                  ORB.init().create_recursive_tc(_id);

               __active = true;
               StructMember[] _members0 = new StructMember[19];
               TypeCode _tcOf_members0 = null;
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[0] = new StructMember(__names[8], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[1] = new StructMember(__names[19], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[2] = new StructMember(__names[15], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[3] = new StructMember(__names[13], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[4] = new StructMember(__names[2], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _members0[5] = new StructMember(__names[0], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[6] = new StructMember(__names[6], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[7] = new StructMember(__names[17], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[8] = new StructMember(__names[16], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[9] = new StructMember(__names[4], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[10] = new StructMember(__names[9], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[11] = new StructMember(__names[18], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[12] = new StructMember(__names[7], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[13] = new StructMember(__names[12], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[14] = new StructMember(__names[10], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[15] = new StructMember(__names[5], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[16] = new StructMember(__names[11], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[17] = new StructMember(__names[3], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[18] = new StructMember(__names[14], _tcOf_members0, null);
               __typeCode = ORB.init().create_struct_tc(LinkSupervisionEntryHelper.id(), __names[1], _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }


   public static String id() {
      return _id;
   }


   public static LinkSupervisionEntry read(InputStream istream) {
      LinkSupervisionEntry result = new LinkSupervisionEntry();
      result.part1 = istream.read_octet();
      result.part2 = istream.read_octet();
      result.part3 = istream.read_octet();
      result.part4 = istream.read_octet();
      result.part5 = istream.read_long();
      result.part6 = istream.read_long();
      result.part7 = istream.read_octet();
      result.part8 = istream.read_octet();
      result.part9 = istream.read_octet();
      result.part10 = istream.read_octet();
      result.part11 = istream.read_octet();
      result.part12 = istream.read_octet();
      result.part13 = istream.read_octet();
      result.part14 = istream.read_octet();
      result.part15 = istream.read_octet();
      result.part16 = istream.read_octet();
      result.part17 = istream.read_octet();
      result.part18 = istream.read_octet();
      result.part19 = istream.read_octet();
      return result;
   }


   public static void write(OutputStream ostream, LinkSupervisionEntry value) {
      ostream.write_octet(value.part1);
      ostream.write_octet(value.part2);
      ostream.write_octet(value.part3);
      ostream.write_octet(value.part4);
      ostream.write_long(value.part5);
      ostream.write_long(value.part6);
      ostream.write_octet(value.part7);
      ostream.write_octet(value.part8);
      ostream.write_octet(value.part9);
      ostream.write_octet(value.part10);
      ostream.write_octet(value.part11);
      ostream.write_octet(value.part12);
      ostream.write_octet(value.part13);
      ostream.write_octet(value.part14);
      ostream.write_octet(value.part15);
      ostream.write_octet(value.part16);
      ostream.write_octet(value.part17);
      ostream.write_octet(value.part18);
      ostream.write_octet(value.part19);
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
      strEncoded[0] ^= 'I';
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
         rgChars[i] = (char)(c ^ ((i % 5 == 0) ? 'C' : ((i % 5 == 1) ? 'O' : ((i % 5 == 2) ? '\u001C' : ((i % 5 == 3) ? '\u000B' : 'I')))));
         i++;
         fExit = i >= length;
      }
   }
}

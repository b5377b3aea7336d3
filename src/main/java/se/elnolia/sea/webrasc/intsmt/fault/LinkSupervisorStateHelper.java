package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class LinkSupervisorStateHelper {
   private static String _id = decodeString(decodeChars(""));
   private static TypeCode __typeCode = null;
   private static boolean __active = false;
   private static final String[] __names = {
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars(""))
   };


   public static void insert(Any a, LinkSupervisorState that) {
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }


   public static LinkSupervisorState extract(Any a) {
      return read(a.create_input_stream());
   }


   public static synchronized TypeCode type() {
      if (__typeCode == null) {
         synchronized (TypeCode.class) {
            if (__typeCode == null) {
               if (__active) return
                  ORB.init().create_recursive_tc(_id);

               __active = true;
               StructMember[] _members0 = new StructMember[5];
               TypeCode _tcOf_members0 = null;
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[0] = new StructMember(__names[1], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[1] = new StructMember(__names[4], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[2] = new StructMember(__names[0], _tcOf_members0, null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
               _members0[3] = new StructMember(__names[2], _tcOf_members0, null);
               _tcOf_members0 = LinkSupervisionEntryHelper.type();
               _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
               _tcOf_members0 = ORB.init().create_alias_tc(LinkSupervisionArrayHelper.id(), __names[5], _tcOf_members0);
               _members0[4] = new StructMember(__names[3], _tcOf_members0, null);
               __typeCode = ORB.init().create_struct_tc(LinkSupervisorStateHelper.id(), __names[6], _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }


   public static String id() {
      return _id;
   }


   public static LinkSupervisorState read(InputStream istream) {
      LinkSupervisorState result = new LinkSupervisorState();
      result.part1 = istream.read_octet();
      result.part2 = istream.read_octet();
      result.part3 = istream.read_octet();
      result.part4 = istream.read_octet();
      result.part5 = LinkSupervisionArrayHelper.read(istream);
      return result;
   }


   public static void write(OutputStream ostream, LinkSupervisorState value) {
      ostream.write_octet(value.part1);
      ostream.write_octet(value.part2);
      ostream.write_octet(value.part3);
      ostream.write_octet(value.part4);
      LinkSupervisionArrayHelper.write(ostream, value.part5);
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
      strEncoded[0] ^= '\u0002';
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
         rgChars[i] = (char)(c ^ ((i % 5 == 0) ? ',' : ((i % 5 == 1) ? '_' : ((i % 5 == 2) ? '\u0013' : ((i % 5 == 3) ? ' ' : '\u0002')))));
         i++;
         fExit = i >= length;
      }
   }
}

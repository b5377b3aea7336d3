/*
 * Marshals arrays of TraceLogRec as a CORBA sequence. write sends the element count as a long and
 * then each record through TraceLogRecHelper, and read takes them back in the same order. insert
 * and extract use these to move arrays into and out of an Any. type() supplies the
 * alias-of-sequence TypeCode, built from TraceLogRecHelper's TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TraceLogArrayHelper {
   private static String _id = decodeString(decodeChars(""));
   private static TypeCode __typeCode = null;
   private static final String typeName = decodeString(decodeChars(""));


   public static void insert(Any a, TraceLogRec[] that) {
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }


   public static TraceLogRec[] extract(Any a) {
      return read(a.create_input_stream());
   }


   /**
    * Built on the first call and cached; synchronized so only one thread builds it.
    */
   public static synchronized TypeCode type() {
      if (__typeCode == null) {
         __typeCode = TraceLogRecHelper.type();
         // A bound of 0 makes the sequence unbounded.
         __typeCode = ORB.init().create_sequence_tc(0, __typeCode);
         __typeCode = ORB.init().create_alias_tc(TraceLogArrayHelper.id(), typeName, __typeCode);
      }
      return __typeCode;
   }


   public static String id() {
      return _id;
   }


   public static TraceLogRec[] read(InputStream istream) {
      TraceLogRec[] value = null;
      int opt_l_0 = 0;
      int opt_lu_0 = 0;
      opt_l_0 = istream.read_long();
      opt_lu_0 = opt_l_0;
      // A negative count is rejected with MARSHAL before any record is read; a count of 0 gives an
      // empty array, not null.
      if (opt_lu_0 < 0)
         throw new MARSHAL();

      ArrayList records = new ArrayList();
      for (int opt_i_0 = 0; opt_i_0 < opt_lu_0; ++opt_i_0) {
         records.add(se.elnolia.sea.webrasc.intsmt.fault.TraceLogRecHelper.read(istream));
      }
      value = (TraceLogRec[])records.toArray(new TraceLogRec[records.size()]);
      return value;
   }


   public static void write(OutputStream ostream, TraceLogRec[] value) {
      // The count goes first so read knows how many records follow.
      ostream.write_long(value.length);
      for (int opt_i_0 = 0; opt_i_0 < value.length; ++opt_i_0) {
         TraceLogRecHelper.write(ostream, value[opt_i_0]);
      }
   }


//---PRIVATE
   private static char[] decodeChars(String szEncodedString) {
      char[] strEncoded = szEncodedString.toCharArray();
      int length = strEncoded.length;
      // Input of two or more chars is returned unchanged; only a single char is XORed.
      if (length >= 2)
         return strEncoded;

      //---EMPTY
      if (length == 0)
         return strEncoded;

      //---ONE CHAR
      strEncoded[0] ^= 'm';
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
         // Each char is XORed with one of five chars picked by index mod 5, so index 7 uses the
         // third.
         rgChars[i] = (char)(c ^ ((i % 5 == 0) ? 'E' : ((i % 5 == 1) ? ' ' : ((i % 5 == 2) ? 'i' : ((i % 5 == 3) ? '\u007F' : 'm')))));
         i++;
         fExit = i >= length;
      }
   }
}

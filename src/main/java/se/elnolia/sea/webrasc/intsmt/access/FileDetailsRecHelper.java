/*
 * Marshals the FileDetailsRec struct of six fields and describes it with a struct type code for
 * Any values. read and write handle the fields in one fixed order: string, boolean, long, then
 * three strings. That order must match the member order built in type(). Member names and the
 * struct name come from __mem_names, which is unmasked at class load through xorChars and
 * decodeString. insert and extract wrap the same read and write around an Any.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.Any;

public abstract class FileDetailsRecHelper {
   /**
    * Seven names: index 1 becomes the struct name in type() and the other six become member names,
    * taken in the order 3, 2, 0, 6, 4, 5.
    */
   private static final String[] __mem_names = {decodeString(xorChars("")), decodeString(xorChars("")),
         decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
         decodeString(xorChars("")), decodeString(xorChars(""))};
   
   private static String _id;
   
   // Undoes the per-position masking of a stored string.
   private static String decodeString(char[] chars) {
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 110;
               break;
            case 1:
               key = 95;
               break;
            case 2:
               key = 54;
               break;
            case 3:
               key = 59;
               break;
            default:
               key = 115;
               break;
         }
         chars[i] ^= key;
      }
      return new String(chars).intern();
   }
   
   // A single-character string carries an extra mask on its only character.
   private static char[] xorChars(String str) {
      char[] xorChars = str.toCharArray();
      if (xorChars.length == 1) {
         xorChars[0] ^= 115;
      }
      return xorChars;
   }
   public static void insert(Any a, FileDetailsRec that) {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      // write puts the six fields into the Any's own output stream, and read_value loads them back
      // under the struct type code.
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   public static FileDetailsRec extract(Any a) {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode _tc = null;
   /**
    * Set while the members are being built, so a nested call to type() from the same thread gets a
    * recursive type code by _id rather than looping forever.
    */
   private static boolean _working = false;
   public static synchronized org.omg.CORBA.TypeCode type() {
      if (_tc == null) { 
         synchronized (org.omg.CORBA.TypeCode.class) {
            if (_tc == null) { 
               if (_working) { 
                  // Returned only during a nested call made while this struct's members are still
                  // being built; _tc stays null until the outer call finishes.
                  return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
               }
               _working = true;
               org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[6];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               // Bound 0 makes this an unbounded string member; the same holds for the other
               // string members below.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
               _members[0] = new org.omg.CORBA.StructMember(
                  __mem_names[3],
                  _tcOf_members0,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members1 = null;
               // The second member is a boolean, matching read_boolean and write_boolean.
               _tcOf_members1 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
               _members[1] = new org.omg.CORBA.StructMember(
                  __mem_names[2],
                  _tcOf_members1,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members2 = null;
               // tk_long is a 32-bit CORBA long, which read_long and write_long carry.
               _tcOf_members2 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _members[2] = new org.omg.CORBA.StructMember(
                  __mem_names[0],
                  _tcOf_members2,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members3 = null;
               _tcOf_members3 = org.omg.CORBA.ORB.init().create_string_tc(0);
               _members[3] = new org.omg.CORBA.StructMember(
                  __mem_names[6],
                  _tcOf_members3,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members4 = null;
               _tcOf_members4 = org.omg.CORBA.ORB.init().create_string_tc(0);
               _members[4] = new org.omg.CORBA.StructMember(
                  __mem_names[4],
                  _tcOf_members4,
                  null);
               org.omg.CORBA.TypeCode _tcOf_members5 = null;
               _tcOf_members5 = org.omg.CORBA.ORB.init().create_string_tc(0);
               _members[5] = new org.omg.CORBA.StructMember(
                  __mem_names[5],
                  _tcOf_members5,
                  null);
               // id() supplies the repository id, and __mem_names[1] supplies the struct name.
               _tc = org.omg.CORBA.ORB.init().create_struct_tc(id(), __mem_names[1], _members);
               // Cleared only after _tc is set, so nested calls stop getting recursive
               // placeholders from this point on.
               _working = false;
            }
         }
      }
      return _tc;
   }

   public static String id() {
      return _id;
   }

   public static FileDetailsRec read(org.omg.CORBA.portable.InputStream istream) {
      FileDetailsRec value = new FileDetailsRec();
      // Fields must be read in exactly the order write emits them, because the stream carries no
      // field tags.
      value.firstText = istream.read_string();
      value.flag = istream.read_boolean();
      value.number = istream.read_long();
      value.secondText = istream.read_string();
      value.thirdText = istream.read_string();
      value.fourthText = istream.read_string();
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, FileDetailsRec value) {
      // A null string field goes straight to write_string, so validating it is left to the stream.
      ostream.write_string(value.firstText);
      ostream.write_boolean(value.flag);
      ostream.write_long(value.number);
      ostream.write_string(value.secondText);
      ostream.write_string(value.thirdText);
      ostream.write_string(value.fourthText);
   }

   static {
      String encodedId= "";
      // _id must be set before type() runs, because both the recursive and the struct type codes
      // use it.
      _id = decodeString(xorChars(encodedId));
   }
}

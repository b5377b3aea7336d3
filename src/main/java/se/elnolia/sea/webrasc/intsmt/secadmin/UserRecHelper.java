/*
 * Marshals UserRec values to and from CORBA streams and Any containers and supplies their struct
 * TypeCode. write emits five strings followed by a string sequence through StrSeqHelper, and read
 * consumes them in the same order into a new UserRec. type() builds the six-member TypeCode once
 * while holding a lock on the TypeCode class, and returns a recursive placeholder if it is called
 * again while that build is running. The repository id and member names are produced at class load
 * by the two private character helpers.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

public abstract class UserRecHelper
{
   /**
    * Returned by id() and used as the key of the recursive placeholder in type().
    */
   private static String  _id = xorCharsToString(xorStringToChars(""));

   public static void insert(org.omg.CORBA.Any a, UserRec that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      // The Any ends up holding the value as re-read from the bytes that write just produced.
      a.read_value(out.create_input_stream(), type());
   }

   public static UserRec extract(org.omg.CORBA.Any a)
   {
      return read(a.create_input_stream());
   }

   /**
    * Set only while type() is building the struct; a re-entrant call during that time gets a
    * recursive placeholder.
    */
   static private boolean __active = false;
   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * Entries are used out of order: entry 1 names field a, entry 0 names field e, entry 7 names f,
    * entry 4 names the string-sequence alias and entry 5 names the struct.
    */
   private static final String[] memberNames = {xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars("")),
         xorCharsToString(xorStringToChars(""))};

   /* If the recursive type doesn't exist, create and enter into recursive
      definition, else just return the type */
   public static synchronized org.omg.CORBA.TypeCode type()
   {
      // if type has already been created, just return it
      if (__typeCode != null)
         return __typeCode;

      // enter critical synchronization section
      synchronized(org.omg.CORBA.TypeCode.class)
      {
         // still not created?
         if (__typeCode == null)
         {
            // is it already being created
            if (__active)
               return org.omg.CORBA.ORB.init().create_recursive_tc(_id);

            // enter recursive typecode definition
            __active = true;
            // Six slots, one for each field in write's order.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[6];
            org.omg.CORBA.TypeCode _tcOf_members = null;
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[0] = new org.omg.CORBA.StructMember(memberNames[1], _tcOf_members, null);
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[1] = new org.omg.CORBA.StructMember(memberNames[3], _tcOf_members, null);
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[2] = new org.omg.CORBA.StructMember(memberNames[2], _tcOf_members, null);
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[3] = new org.omg.CORBA.StructMember(memberNames[6], _tcOf_members, null);
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[4] = new org.omg.CORBA.StructMember(memberNames[0], _tcOf_members, null);

            // The last member is an unbounded sequence aliased under StrSeqHelper's id.
            _tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(0);
            _tcOf_members = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members);
            _tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(StrSeqHelper.id(), memberNames[4], _tcOf_members);

            _members[5] = new org.omg.CORBA.StructMember(memberNames[7], _tcOf_members, null);
            // Caches the struct TypeCode; the flag is cleared afterwards so that the guard state
            // returns to idle.
            __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(UserRecHelper.id(), memberNames[5], _members);
            __active = false;
         }
      }
      return __typeCode;
   }

   public static String id()
   {
      return _id;
   }

   /**
    * Fields a through e are read as strings in order, then f through StrSeqHelper, exactly as
    * write emitted them.
    */
   public static UserRec read(org.omg.CORBA.portable.InputStream istream)
   {
      UserRec value = new UserRec();
      value.a = (String)istream.read_string();
      value.b = (String)istream.read_string();
      value.c = (String)istream.read_string();
      value.d = (String)istream.read_string();
      value.e = (String)istream.read_string();
      value.f = StrSeqHelper.read(istream);
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, UserRec value)
   {
      ostream.write_string(value.a);
      ostream.write_string(value.b);
      ostream.write_string(value.c);
      ostream.write_string(value.d);
      ostream.write_string(value.e);
      StrSeqHelper.write(ostream,value.f);
   }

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

      // A one-character input is XORed with 49; other lengths are left alone.
      chars[0] = (char)(((int)chars[0]) ^ 49);
      return chars;
   }

   /**
    * Cycles through five keys by position, so index 5 reuses the key for index 0, then interns the
    * result.
    */
   private static String xorCharsToString(char[] chars)
   {
      int end = chars.length;
      for (int i = 0; i < end; i++)
      {
         switch (i % 5)
         {
            case 0:
               chars[i] ^= 20;
               break;
            case 1:
               chars[i] ^= 38;
               break;
            case 2:
               chars[i] ^= 13;
               break;
            case 3:
               chars[i] ^= 95;
               break;
            default:
               chars[i] ^= 49;
               break;
         }
      }
      return new String(chars).intern();
   }
}

/*
 * Marshals ProfileRec values to and from CORBA streams and Any containers, and builds the TypeCode
 * that describes them. insert writes a record into a fresh output stream and loads those bytes
 * back into the Any under type(). read and extract decode the fields in the same order that write
 * emits them: two strings, a boolean, then two LongSeqSeq values. type() assembles a five-member
 * struct TypeCode once, caches it in a static field and guards against re-entry with an active
 * flag. The repository id and member names are produced at class load by the two private character
 * helpers.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;

public abstract class ProfileRecHelper
{
   /**
    * Repository id returned by id(); type() also uses it as the key for a recursive placeholder
    * TypeCode while construction is still in progress.
    */
   private static String  _id = xorCharsToString(xorStringToChars(""));

   public static void insert(org.omg.CORBA.Any a, ProfileRec that)
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      // The type must be set before read_value so that the Any interprets the buffered bytes as
      // this struct.
      a.type(type());
      write(out, that);
      // Re-reads the bytes just written into the Any under this TypeCode, so write and read must
      // agree on field order for the Any to hold a usable value.
      a.read_value(out.create_input_stream(), type());
   }

   public static ProfileRec extract(org.omg.CORBA.Any a)
   {
      return read(a.create_input_stream());
   }

   /**
    * True only between the start and the end of TypeCode construction; a nested call in that
    * window gets a recursive placeholder instead of starting a second build.
    */
   static private boolean __active = false;
   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * type() uses these entries out of order: entry 2 names the first member, entry 4 the LongSeq
    * alias, entry 0 the LongSeqSeq alias and entry 7 the struct itself, so reordering the array
    * changes the TypeCode.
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
            // Five members in write's order: string, string, boolean, then two LongSeqSeq aliases.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
            org.omg.CORBA.TypeCode _tcOf_members = null;
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[0] = new org.omg.CORBA.StructMember(memberNames[2], _tcOf_members, null);
            _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
            _members[1] = new org.omg.CORBA.StructMember(memberNames[6], _tcOf_members, null);
            _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
            _members[2] = new org.omg.CORBA.StructMember(memberNames[3], _tcOf_members, null);

            // Builds the chain long, then an unbounded sequence of long aliased under
            // LongSeqHelper's id, then a sequence of that aliased under LongSeqSeqHelper's id; the
            // same chain is rebuilt for the fifth member.
            org.omg.CORBA.TypeCode _atc0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _atc0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _atc0);
               _atc0 = org.omg.CORBA.ORB.init().create_alias_tc(LongSeqHelper.id(), memberNames[4], _atc0);
            _tcOf_members = org.omg.CORBA.ORB.init().create_sequence_tc(0, _atc0);
            _tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(LongSeqSeqHelper.id(), memberNames[0], _tcOf_members);

            _members[3] = new org.omg.CORBA.StructMember(memberNames[1], _tcOf_members, null);
            org.omg.CORBA.TypeCode _atc1 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _atc1 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _atc1);
               _atc1 = org.omg.CORBA.ORB.init().create_alias_tc(LongSeqHelper.id(), memberNames[4], _atc1);
            _tcOf_members = org.omg.CORBA.ORB.init().create_sequence_tc(0, _atc1);
            _tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(LongSeqSeqHelper.id(), memberNames[0], _tcOf_members);

            _members[4] = new org.omg.CORBA.StructMember(memberNames[5], _tcOf_members, null);
            // The struct TypeCode is cached before the flag clears, so every later call takes the
            // early return at the top of type().
            __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(ProfileRecHelper.id(), memberNames[7], _members);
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
    * Must mirror write exactly: name, description, enabled, allowedRanges, deniedRanges are
    * consumed in that order from the stream.
    */
   public static ProfileRec read(org.omg.CORBA.portable.InputStream istream)
   {
      ProfileRec value = new ProfileRec();
      value.name = (String)istream.read_string();
      value.description = (String)istream.read_string();
      value.enabled = istream.read_boolean();
      value.allowedRanges = LongSeqSeqHelper.read(istream);
      value.deniedRanges = LongSeqSeqHelper.read(istream);
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, ProfileRec value)
   {
      ostream.write_string(value.name);
      ostream.write_string(value.description);
      ostream.write_boolean(value.enabled);
      LongSeqSeqHelper.write(ostream,value.allowedRanges);
      LongSeqSeqHelper.write(ostream,value.deniedRanges);
   }

   /**
    * Returns the array unchanged unless it has exactly one character; the do-while body runs once,
    * because any length other than 1 returns at once and length 1 leaves the loop.
    */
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

      // A one-character input is XORed with 72 here and then again at index 0 in xorCharsToString.
      chars[0] = (char)(((int)chars[0]) ^ 72);
      return chars;
   }

   /**
    * XORs each character in place with a key picked by its position modulo 5, so indices 0 and 5
    * share a key, and interns the result so that equal ids share one String instance.
    */
   private static String xorCharsToString(char[] chars)
   {
      int end = chars.length;
      for (int i = 0; i < end; i++)
      {
         switch (i % 5)
         {
            case 0:
               chars[i] ^= 6;
               break;
            case 1:
               chars[i] ^= 4;
               break;
            case 2:
               chars[i] ^= 12;
               break;
            case 3:
               chars[i] ^= 17;
               break;
            default:
               chars[i] ^= 72;
               break;
         }
      }
      return new String(chars).intern();
   }
}

/*
 * Marshals AttVal structs field by field and builds the matching struct TypeCode. Fields go in a
 * fixed order that read, write and the members in type() must share: name as a narrow string,
 * value as a wide string, two shorts, then the int array through LongSeqHelper. type() caches its
 * result and uses inProgress to hand back a recursive TypeCode if it is re-entered while building.
 * insert and extract wrap these for Any.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;

/**
 * Marshals AttVal structs.
 */
public abstract class AttValHelper {
    /**
     * Used both as the struct id in type() and as the target of recursive references.
     */
    private static String repoId = fromKeyedChars(toKeyedChars(""));

    private static TypeCode cachedType = null;

    /**
     * True only while type() is building the members; a re-entrant call in that window gets a
     * recursive reference instead of starting another build.
     */
    private static boolean inProgress = false;

    /**
     * type() uses the entries out of order: indexes 4, 1, 2, 6 and 5 name the five members, 3
     * names the struct and 0 names the int-sequence alias.
     */
    private static final String[] memberNames = {
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
    };

    public static void insert(org.omg.CORBA.Any anAny, AttVal that) {
        org.omg.CORBA.portable.OutputStream out = anAny.create_output_stream();
        anAny.type(type());
        write(out, that);
        anAny.read_value(out.create_input_stream(), type());
    }

    public static AttVal extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /**
     * The method locks the class, and the inner block also locks TypeCode.class, so building is
     * serialized against other code that holds that lock too.
     */
    public synchronized static TypeCode type() {
        if (cachedType == null) {
            synchronized (TypeCode.class) {

                // Rechecked under the inner lock so a TypeCode finished in the meantime is
                // returned instead of being built again.
                if (cachedType != null) {
                    return cachedType;
                }

                // A nested reference while building yields a recursive TypeCode.
                if (inProgress) {
                    return ORB.init().create_recursive_tc(repoId);
                }

                inProgress = true;
                // Five members, in the same order read and write use.
                StructMember[] members = new StructMember[5];

                // name is a narrow string while value below is a wide string, matching
                // write_string and write_wstring in write.
                TypeCode member_tc = ORB.init().create_string_tc(0);
                members[0] = new StructMember(memberNames[4], member_tc, null);

                member_tc = ORB.init().create_wstring_tc(0);
                members[1] = new StructMember(memberNames[1], member_tc, null);

                member_tc = ORB.init().get_primitive_tc(TCKind.tk_short);
                members[2] = new StructMember(memberNames[2], member_tc, null);

                member_tc = ORB.init().get_primitive_tc(TCKind.tk_short);
                members[3] = new StructMember(memberNames[6], member_tc, null);

                // displayType is an alias of an unbounded long sequence under LongSeqHelper's id,
                // matching the count-prefixed ints that LongSeqHelper.read and write move.
                member_tc = ORB.init().get_primitive_tc(TCKind.tk_long);
                member_tc = ORB.init().create_sequence_tc(0, member_tc);
                member_tc = ORB.init().create_alias_tc(LongSeqHelper.id(), memberNames[0], member_tc);
                members[4] = new StructMember(memberNames[5], member_tc, null);

                cachedType = ORB.init().create_struct_tc(id(), memberNames[3], members);
                // Cleared once the struct TypeCode is cached, so later calls take the cached path.
                inProgress = false;

            }
        }
        return cachedType;
    }

    public static String id() {
        return repoId;
    }

    public static AttVal read(org.omg.CORBA.portable.InputStream istream) {
        // Fills a new AttVal in wire order: name, value, firstCode, secondCode, then a
        // count-prefixed int array; a change to this order must be made in write too.
        AttVal value = new AttVal();
        value.name = istream.read_string();
        value.value = istream.read_wstring();
        value.firstCode = istream.read_short();
        value.secondCode = istream.read_short();
        value.displayType = LongSeqHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, AttVal value) {
        // A null AttVal throws NullPointerException at the first field access, before anything is
        // written.
        ostream.write_string(value.name);
        ostream.write_wstring(value.value);
        ostream.write_short(value.firstCode);
        ostream.write_short(value.secondCode);
        LongSeqHelper.write(ostream, value.displayType);
    }

    // String literals are stored scrambled; these two methods undo it.
    private static char[] toKeyedChars(String asString) {
        // Only a one-character input is XORed here, with the value fromKeyedChars applies at index
        // 4.
        char[] chars = asString.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'K';
        }
        return chars;
    }

    /**
     * Same in-place XOR walk as the other helpers, with this class's five values indexed by
     * position mod 5.
     */
    private static String fromKeyedChars(char[] asChars) {
        boolean flag = asChars.length != 1;
        for (int i = 0;; i++) {
            for (; flag; flag = false) {
                if (i >= asChars.length) {
                    return new String(asChars).intern();
                }
            }
            char c = asChars[i];
            int m = i % 5;
            int k = (m == 0) ? 23
                : (m == 1) ? 'r'
                    : (m == 2) ? 'x'
                        : (m == 3) ? 'M'
                        : 'K';
            asChars[i] = (char) (c ^ k);
            flag = true;
        }
    }
}

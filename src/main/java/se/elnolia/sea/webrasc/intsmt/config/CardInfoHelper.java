/*
 * Marshals CardInfo structs in a fixed field order and builds their struct TypeCode, caching it
 * and guarding re-entry like AttValHelper. Order on the wire is boolean, two narrow strings, an
 * octet and an unsigned short, the same in read, write and type(). type is a Java byte carrying an
 * IDL octet, and status a Java short carrying an IDL unsigned short. Wire values above the signed
 * range therefore come back negative: octet 200 reads as -56, and ushort 40000 reads as -25536.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Marshals CardInfo structs.
 */
public abstract class CardInfoHelper {
    private static String repoId = fromKeyedChars(toKeyedChars(""));

    private static TypeCode cachedType = null;

    private static boolean inProgress = false;

    /**
     * type() uses indexes 5, 0, 3, 2 and 4 for the five members and index 1 for the struct name.
     */
    private static final String[] memberNames = {
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
    };

    public static void insert(org.omg.CORBA.Any anAny, CardInfo that) {
        org.omg.CORBA.portable.OutputStream out = anAny.create_output_stream();
        anAny.type(type());
        write(out, that);
        anAny.read_value(out.create_input_stream(), type());
    }

    public static CardInfo extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /**
     * Locks the class and then TypeCode.class, serializing construction with other code that holds
     * the same lock.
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
                // Set for the build below so that a re-entrant call takes the recursive branch
                // above.
                inProgress = true;
                StructMember[] members = new StructMember[5];
                // Member kinds follow write exactly: boolean, string, string, octet, ushort.
                TypeCode member_tc = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                members[0] = new StructMember(memberNames[5], member_tc, null);
                member_tc = ORB.init().create_string_tc(0);
                members[1] = new StructMember(memberNames[0], member_tc, null);
                member_tc = ORB.init().create_string_tc(0);
                members[2] = new StructMember(memberNames[3], member_tc, null);
                member_tc = ORB.init().get_primitive_tc(TCKind.tk_octet);
                members[3] = new StructMember(memberNames[2], member_tc, null);
                // status is declared unsigned although the field is a signed Java short.
                member_tc = ORB.init().get_primitive_tc(TCKind.tk_ushort);
                members[4] = new StructMember(memberNames[4], member_tc, null);

                cachedType = ORB.init().create_struct_tc(id(), memberNames[1], members);
                // Cleared once the struct TypeCode is cached, so later calls take the cached path.
                inProgress = false;

            }
        }
        return cachedType;
    }

    public static String id() {
        return repoId;
    }

    public static CardInfo read(org.omg.CORBA.portable.InputStream istream) {
        // Fills a new CardInfo in wire order; a change to this order must be made in write and
        // type() too.
        CardInfo value = new CardInfo();
        value.present = istream.read_boolean();
        value.name = istream.read_string();
        value.position = istream.read_string();
        value.type = istream.read_octet();
        // The 16 bits are kept as a signed short; for example, 65535 on the wire becomes -1.
        value.status = istream.read_ushort();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, CardInfo value) {
        // A null CardInfo throws NullPointerException at the first field access, before anything
        // is written.
        ostream.write_boolean(value.present);
        ostream.write_string(value.name);
        ostream.write_string(value.position);
        ostream.write_octet(value.type);
        ostream.write_ushort(value.status);
    }

    // String literals are stored scrambled; these two methods undo it.
    private static char[] toKeyedChars(String asString) {
        // Only a one-character input is XORed here, with the value fromKeyedChars applies at index
        // 4.
        char[] chars = asString.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'p';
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
            int k = (m == 0) ? 'L'
                : (m == 1) ? 6
                    : (m == 2) ? 'q'
                        : (m == 3) ? 'o'
                        : 'p';
            asChars[i] = (char) (c ^ k);
            flag = true;
        }
    }
}

/*
 * Converts IPUTracerStateRec values to and from CORBA streams and Any values, and describes them
 * with a struct TypeCode. write sends the name as a string and then six ints in field order, and
 * read takes them back in exactly that order, so the two methods must change together. Member
 * names and the repository id are decoded once during class initialisation. type() assembles the
 * struct TypeCode from them on first use and caches it.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class IPUTracerStateRecHelper {
    private static String _id;
    private static TypeCode _type;
    /**
     * Set while type() is building the TypeCode. If type() is entered again in that window, it
     * returns a recursive TypeCode for the id instead of starting the build a second time.
     */
    private static boolean _working = false;
    /**
     * Eight decoded strings. Entry 1 names the struct and the other seven name its members, but
     * not in array order: member 1 uses entry 7 and member 5 uses entry 2, for example.
     */
    private static final String[] _memberNames;

    public static void insert(Any any, IPUTracerStateRec s) {
        OutputStream os = any.create_output_stream();
        any.type(type());
        write(os, s);
        any.read_value(os.create_input_stream(), type());
    }

    public static IPUTracerStateRec extract(Any any) {
        return read(any.create_input_stream());
    }

    public synchronized static TypeCode type() {
        // The null test is repeated inside the TypeCode.class lock, which the other struct helpers
        // in this package also take, so only the first caller builds the TypeCode.
        if (_type == null) {
            synchronized (TypeCode.class) {
                if (_type == null) {
                    if (_working) {
                        return ORB.init().create_recursive_tc(id());
                    }
                    _working = true;
                    // One member per field, in the same order that write and read use. Bound 0
                    // makes the name an unbounded string, and tk_long matches Java's 32-bit int.
                    StructMember[] _members = new StructMember[7];
                    TypeCode _tcOf_members = null;
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[0] = new StructMember(_memberNames[0], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[1] = new StructMember(_memberNames[7], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[2] = new StructMember(_memberNames[5], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[3] = new StructMember(_memberNames[3], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[4] = new StructMember(_memberNames[4], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[5] = new StructMember(_memberNames[2], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[6] = new StructMember(_memberNames[6], _tcOf_members, null);
                    // The struct is created under the id from id() and named by entry 1. After
                    // that _working is cleared so later calls take the cached path.
                    _type = ORB.init().create_struct_tc(id(), _memberNames[1], _members);
                    _working = false;
                }
            }
        }
        return _type;
    }

    public static String id() {
        return _id;
    }

    public static IPUTracerStateRec read(InputStream istream) {
        // A fresh record is filled field by field in wire order, so a short or misordered stream
        // puts its values into the wrong fields.
        IPUTracerStateRec s = new IPUTracerStateRec();
        s.name = istream.read_string();
        s.state = istream.read_long();
        s.level = istream.read_long();
        s.mask = istream.read_long();
        s.mode = istream.read_long();
        s.size = istream.read_long();
        s.count = istream.read_long();
        return s;
    }

    public static void write(OutputStream ostream, IPUTracerStateRec s) {
        // Mirrors read: the string first, then state, level, mask, mode, size and count.
        ostream.write_string(s.name);
        ostream.write_long(s.state);
        ostream.write_long(s.level);
        ostream.write_long(s.mask);
        ostream.write_long(s.mode);
        ostream.write_long(s.size);
        ostream.write_long(s.count);
    }

    private static char[] toXorChars(String s) {
        char[] cs = s.toCharArray();
        int length;
        do {
            length = cs.length;
            if (length != 1) {
                return cs;
            }
        } while (length == 0);
        // Only one-character strings reach this line, and their character is XORed with 0xf.
        cs[0] ^= 0xf;
        return cs;
    }

    // Reverses the position-dependent XOR applied to the stored strings.
    private static String decode(char[] cs) {
        int i = 0;
        while (i < cs.length) {
            int key;
            // The key cycles 28, 50, 81, 76, 15 by position. Index 8 gives 8 % 5 = 3, so that
            // character uses 76.
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 15;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        }
        return new String(cs).intern();
    }

    static {
        // The position of each entry in this array is the index that type() relies on, so
        // reordering these entries changes the member names in the TypeCode.
        _memberNames = new String[] { decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")) };
        _id = decode(toXorChars(""));
        _type = null;
    }
}

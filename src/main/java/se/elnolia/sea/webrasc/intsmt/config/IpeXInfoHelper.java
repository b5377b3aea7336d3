/*
 * Converts IpeXInfo values to and from CORBA streams and Any values, and builds their struct
 * TypeCode. write sends 28 fields in declaration order: ints as longs, strings, the flags byte as
 * an octet, and the nested ExtFwData through ExtFwDataHelper. read rebuilds a record from the same
 * sequence. Member names and the repository id are decoded once during class initialisation.
 * type() combines them with ExtFwDataHelper.type() to build the struct TypeCode on first use and
 * then caches it, using a guard flag so that a re-entrant call made during the build gets a
 * recursive TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class IpeXInfoHelper {
    private static String _id;
    private static TypeCode _type;
    /**
     * True only while type() is building. It is set before ExtFwDataHelper.type() is called, so a
     * call back into this method from there during the build returns a recursive TypeCode instead
     * of starting another build.
     */
    private static boolean _working = false;
    /**
     * Twenty-nine decoded strings. Entry 11 names the struct. Members 0 to 12 draw their names
     * from a scattered set of entries (member 0 uses entry 4, member 11 uses entry 1). Members 13
     * to 27 use entries 14 to 28, one past their own index.
     */
    private static final String[] _memberNames;

    public static void insert(Any any, IpeXInfo s) {
        // The Any's type is set before writing, then read_value reloads the written stream into
        // the Any under the same TypeCode.
        OutputStream os = any.create_output_stream();
        any.type(type());
        write(os, s);
        any.read_value(os.create_input_stream(), type());
    }

    public static IpeXInfo extract(Any any) {
        return read(any.create_input_stream());
    }

    public synchronized static TypeCode type() {
        // A first check without the inner lock, then a second check inside the lock on
        // TypeCode.class, so only one thread builds the TypeCode.
        if (_type == null) {
            synchronized (TypeCode.class) {
                if (_type == null) {
                    if (_working) {
                        return ORB.init().create_recursive_tc(id());
                    }
                    _working = true;
                    // There are 28 slots, one per field in write and read order. Member i here
                    // must describe the value written i-th, or receivers decode the stream
                    // wrongly.
                    StructMember[] _members = new StructMember[28];
                    TypeCode _tcOf_members = null;
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[0] = new StructMember(_memberNames[4], _tcOf_members, null);
                    // A string TypeCode with bound 0 is an unbounded string.
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[1] = new StructMember(_memberNames[9], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[2] = new StructMember(_memberNames[10], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[3] = new StructMember(_memberNames[8], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[4] = new StructMember(_memberNames[2], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[5] = new StructMember(_memberNames[6], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[6] = new StructMember(_memberNames[12], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[7] = new StructMember(_memberNames[13], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[8] = new StructMember(_memberNames[5], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[9] = new StructMember(_memberNames[3], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[10] = new StructMember(_memberNames[0], _tcOf_members, null);
                    // The nested struct's TypeCode comes from its own helper and is built there if
                    // this is its first use.
                    _tcOf_members = ExtFwDataHelper.type();
                    _members[11] = new StructMember(_memberNames[1], _tcOf_members, null);
                    // The flags byte is described as an octet, matching write_octet and read_octet
                    // below.
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_octet);
                    _members[12] = new StructMember(_memberNames[7], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[13] = new StructMember(_memberNames[14], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[14] = new StructMember(_memberNames[15], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[15] = new StructMember(_memberNames[16], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[16] = new StructMember(_memberNames[17], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[17] = new StructMember(_memberNames[18], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[18] = new StructMember(_memberNames[19], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[19] = new StructMember(_memberNames[20], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[20] = new StructMember(_memberNames[21], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[21] = new StructMember(_memberNames[22], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[22] = new StructMember(_memberNames[23], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[23] = new StructMember(_memberNames[24], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[24] = new StructMember(_memberNames[25], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[25] = new StructMember(_memberNames[26], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[26] = new StructMember(_memberNames[27], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[27] = new StructMember(_memberNames[28], _tcOf_members, null);
                    // Named by entry 11 of _memberNames; the cached value is what every later call
                    // returns.
                    _type = ORB.init().create_struct_tc(id(), _memberNames[11], _members);
                    _working = false;
                }
            }
        }
        return _type;
    }

    public static String id() {
        return _id;
    }

    public static IpeXInfo read(InputStream istream) {
        // Fields are consumed in the exact order write produces them. The nested ExtFwData is read
        // in place after description, so any change to its layout shifts every field that follows.
        IpeXInfo s = new IpeXInfo();
        s.id = istream.read_long();
        s.name = istream.read_string();
        s.type = istream.read_long();
        s.state = istream.read_long();
        s.address = istream.read_string();
        s.port = istream.read_long();
        s.status = istream.read_long();
        s.macAddress = istream.read_string();
        s.version = istream.read_string();
        s.number = istream.read_long();
        s.description = istream.read_string();
        s.extFwData = ExtFwDataHelper.read(istream);
        s.flags = istream.read_octet();
        s.channelCount = istream.read_long();
        s.code = istream.read_string();
        s.extension = istream.read_string();
        s.extensionCount = istream.read_long();
        s.extensionTypes = istream.read_string();
        s.index = istream.read_long();
        s.ipAddress = istream.read_string();
        s.label = istream.read_string();
        s.labelKey = istream.read_long();
        s.model = istream.read_string();
        s.protocol = istream.read_long();
        s.questionId = istream.read_long();
        s.terminalType = istream.read_long();
        s.text = istream.read_string();
        s.typeId = istream.read_long();
        return s;
    }

    public static void write(OutputStream ostream, IpeXInfo s) {
        // Mirrors read field by field. The nested record is written through its helper between
        // description and flags.
        ostream.write_long(s.id);
        ostream.write_string(s.name);
        ostream.write_long(s.type);
        ostream.write_long(s.state);
        ostream.write_string(s.address);
        ostream.write_long(s.port);
        ostream.write_long(s.status);
        ostream.write_string(s.macAddress);
        ostream.write_string(s.version);
        ostream.write_long(s.number);
        ostream.write_string(s.description);
        ExtFwDataHelper.write(ostream, s.extFwData);
        ostream.write_octet(s.flags);
        ostream.write_long(s.channelCount);
        ostream.write_string(s.code);
        ostream.write_string(s.extension);
        ostream.write_long(s.extensionCount);
        ostream.write_string(s.extensionTypes);
        ostream.write_long(s.index);
        ostream.write_string(s.ipAddress);
        ostream.write_string(s.label);
        ostream.write_long(s.labelKey);
        ostream.write_string(s.model);
        ostream.write_long(s.protocol);
        ostream.write_long(s.questionId);
        ostream.write_long(s.terminalType);
        ostream.write_string(s.text);
        ostream.write_long(s.typeId);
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
        // Only a one-character string reaches this line; it is XORed with 0x4a.
        cs[0] ^= 0x4a;
        return cs;
    }

    // Reverses the position-dependent XOR applied to the stored strings.
    private static String decode(char[] cs) {
        int i = 0;
        while (i < cs.length) {
            int key;
            // The key cycles 41, 17, 9, 48, 74 by position. Index 7 gives 7 % 5 = 2, so that
            // character uses 9.
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 74;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        }
        return new String(cs).intern();
    }

    static {
        // The array index of each entry is what type() refers to, so these 29 entries must stay in
        // this order.
        _memberNames = new String[] { decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")) };
        _id = decode(toXorChars(""));
        _type = null;
    }
}

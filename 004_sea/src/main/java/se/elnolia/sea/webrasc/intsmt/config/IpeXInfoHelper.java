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
    private static boolean _working = false;
    private static final String[] _memberNames;

    public static void insert(Any any, IpeXInfo s) {
        OutputStream os = any.create_output_stream();
        any.type(type());
        write(os, s);
        any.read_value(os.create_input_stream(), type());
    }

    public static IpeXInfo extract(Any any) {
        return read(any.create_input_stream());
    }

    public synchronized static TypeCode type() {
        if (_type == null) {
            synchronized (TypeCode.class) {
                if (_type == null) {
                    if (_working) {
                        return ORB.init().create_recursive_tc(id());
                    }
                    _working = true;
                    StructMember[] _members = new StructMember[13];
                    TypeCode _tcOf_members = null;
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[0] = new StructMember(_memberNames[4], _tcOf_members, null);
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
                    _tcOf_members = ExtFwDataHelper.type();
                    _members[11] = new StructMember(_memberNames[1], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_octet);
                    _members[12] = new StructMember(_memberNames[7], _tcOf_members, null);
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
        return s;
    }

    public static void write(OutputStream ostream, IpeXInfo s) {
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
    }

    private static char[] toXorChars(String s) {
        char[] cs = s.toCharArray();
        int length;
        do {
            length = cs.length;
            if (length >= 2) {
                return cs;
            }
        } while (length == 0);
        cs[0] ^= 0x4a;
        return cs;
    }

    // Reverses the position-dependent XOR applied to the stored strings.
    private static String decode(char[] cs) {
        int i = 0;
        do {
            int key;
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
        } while (i < cs.length);
        return new String(cs).intern();
    }

    static {
        _memberNames = new String[] { decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
                decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")) };
        _id = decode(toXorChars(""));
        _type = null;
    }
}

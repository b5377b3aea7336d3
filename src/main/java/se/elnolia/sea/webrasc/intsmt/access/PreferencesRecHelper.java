/*
 * Converts PreferencesRec values to and from CORBA Any values and streams, and builds their struct
 * TypeCode. read and write move the eleven fields in declaration order, and type() lists members
 * of matching kinds in that same order, so adding or moving a field means changing all three.
 * Member names, the struct name and the repository id are kept masked and are restored at class
 * load through toXorChars and then fromXorChars.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import se.elnolia.sea.report.Report;

abstract public class PreferencesRecHelper {

    /**
     * Set in the static block below, which runs before typeCode and encodedStrings are
     * initialized, and returned by id().
     */
    private static String repositoryId;
    static {
        repositoryId = PreferencesRecHelper.fromXorChars(toXorChars(""));
    }

    public static void insert(org.omg.CORBA.Any any, PreferencesRec that) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        // The Any's type is set first; the value is then written and read back into the Any from
        // those bytes under that type.
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static PreferencesRec extract(org.omg.CORBA.Any any) {
        // No type check is made on the Any before its stream is read.
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode typeCode = null;

    /**
     * Twelve names: the eleven members take indexes 9, 4, 6, 2, 0, 8, 5, 7, 11, 1 and 10 in member
     * order, and index 3 names the struct.
     */
    private static final String[] encodedStrings = { PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")),

    PreferencesRecHelper.fromXorChars(PreferencesRecHelper.toXorChars("")) };

    /**
     * True only while type() builds the members, so a re-entrant call in that window returns a
     * recursive TypeCode for id() rather than recursing again.
     */
    private static boolean typeBeingBuilt = false;

    /**
     * Locks the class and then TypeCode.class, and repeats the null check inside the inner lock,
     * so the TypeCode is built once and then cached in typeCode.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
        if (typeCode == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (typeCode == null) {
                    if (typeBeingBuilt) return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                    typeBeingBuilt = true;
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[11];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember(encodedStrings[9], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[1] = new org.omg.CORBA.StructMember(encodedStrings[4], _tcOf_members, null);
                    // tk_long is the 32-bit CORBA long that matches the int fields and
                    // read_long/write_long. Members 2, 5 and 8 use it, and the rest are unbounded
                    // strings of bound 0.
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[2] = new org.omg.CORBA.StructMember(encodedStrings[6], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[3] = new org.omg.CORBA.StructMember(encodedStrings[2], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[4] = new org.omg.CORBA.StructMember(encodedStrings[0], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[5] = new org.omg.CORBA.StructMember(encodedStrings[8], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[6] = new org.omg.CORBA.StructMember(encodedStrings[5], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[7] = new org.omg.CORBA.StructMember(encodedStrings[7], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[8] = new org.omg.CORBA.StructMember(encodedStrings[11], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[9] = new org.omg.CORBA.StructMember(encodedStrings[1], _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[10] = new org.omg.CORBA.StructMember(encodedStrings[10], _tcOf_members, null);
                    typeCode = org.omg.CORBA.ORB.init().create_struct_tc(PreferencesRecHelper.id(), encodedStrings[3], _members);
                    typeBeingBuilt = false;
                }
            }
        }
        return typeCode;
    }

    public static String id() {
        return repositoryId;
    }

    public static PreferencesRec read(org.omg.CORBA.portable.InputStream istream) {
        PreferencesRec value = new PreferencesRec();
        // Report.flag is read once before the fields. When it is nonzero, each read adds one to
        // AgentHolder.counter after all eleven fields are read.
        int flag = Report.flag;
        // The order must match write exactly, because the stream carries no field names.
        value.firstString = istream.read_string();
        value.secondString = istream.read_string();
        value.firstInt = istream.read_long();
        value.thirdString = istream.read_string();
        value.fourthString = istream.read_string();
        value.secondInt = istream.read_long();
        value.fifthString = istream.read_string();
        value.sixthString = istream.read_string();
        value.thirdInt = istream.read_long();
        value.seventhString = istream.read_string();
        value.eighthString = istream.read_string();
        if (flag != 0) AgentHolder.counter++;
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, PreferencesRec value) {
        ostream.write_string(value.firstString);
        ostream.write_string(value.secondString);
        ostream.write_long(value.firstInt);
        ostream.write_string(value.thirdString);
        ostream.write_string(value.fourthString);
        ostream.write_long(value.secondInt);
        ostream.write_string(value.fifthString);
        ostream.write_string(value.sixthString);
        ostream.write_long(value.thirdInt);
        ostream.write_string(value.seventhString);
        ostream.write_string(value.eighthString);
    }

    // Single characters get an extra XOR.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // A string of any length other than one goes back unchanged; a single character gets an
        // extra XOR with 57 before fromXorChars.
        if (chars.length != 1) {
            return chars;
        }
        while (chars.length == 0) {
        }
        chars[0] = (char) (chars[0] ^ (char) 57);
        return chars;
    }

    // Undoes the per-position XOR and interns the result.
    private static String fromXorChars(char[] chars) {
        int i = 0;
        while (i < chars.length) {
            // The key depends on position mod 5: 0 and 1 give 125, 2 gives 1, 3 gives 91 and 4
            // gives 57. For example, position 8 is 8 % 5 = 3, key 91.
            chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 125 : ((i % 5) == 1 ? 125 : ((i % 5) == 2) ? 1 : ((i % 5) == 3) ? 91 : 57)));
            i++;
        }
        // The array is changed in place and the interned String is returned, so equal names share
        // one instance.
        return new String(chars).intern();
    }
}

package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshals AuditSearchRec values between CORBA streams and Any containers, and builds their struct
 * TypeCode. write emits two strings, a long, six strings and a boolean, matching field order, and
 * read consumes them in the same order into a fresh instance. The repository id and eleven names
 * are unmasked at class initialisation by decodeChars and then decodeString. type() builds the
 * ten-member struct once, caches it, and uses typeInProgress to answer re-entrant calls with a
 * recursive TypeCode.
 */
public abstract class AuditSearchRecHelper {
    private static String repoId;
    static {
        String id = "";
        id = decodeString(decodeChars(id));
        repoId = id;
    }

    private static TypeCode cachedType = null;
    /**
     * True only during the build in type(); a nested call in that window receives a recursive
     * TypeCode for repoId.
     */
    private static boolean typeInProgress = false;
    /**
     * Eleven names: the ten members take indices 6, 10, 7, 8, 9, 0, 3, 1, 5, 2 in field order, and
     * index 4 names the struct.
     */
    private static final String[] memberNames = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars(""))
    };

	public static void insert(Any a, AuditSearchRec that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        // After write fills out, read_value loads those bytes into the Any under this TypeCode.
        a.read_value(out.create_input_stream(), type());
    }
    
    public static AuditSearchRec extract(Any a) {
        return read(a.create_input_stream());
    }

    /**
     * The class monitor, the nested TypeCode.class lock and the second null test together keep the
     * struct build to a single run.
     */
    public static synchronized TypeCode type() {
        if (cachedType == null) {
            synchronized (TypeCode.class) {
                if (cachedType == null) {
                    if (typeInProgress) {
                        return ORB.init().create_recursive_tc(repoId);
                    }
                    typeInProgress = true;
                    // Ten members whose kinds mirror the fields: unbounded strings (bound 0)
                    // except position 2, which is tk_long for number, and position 9, which is
                    // tk_boolean for flag.
                    StructMember[] _members = new StructMember[10];
                    TypeCode _tcOf_members = null;
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[0] = new StructMember(memberNames[6], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[1] = new StructMember(memberNames[10], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[2] = new StructMember(memberNames[7], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[3] = new StructMember(memberNames[8], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[4] = new StructMember(memberNames[9], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[5] = new StructMember(memberNames[0], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[6] = new StructMember(memberNames[3], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[7] = new StructMember(memberNames[1], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[8] = new StructMember(memberNames[5], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    _members[9] = new StructMember(memberNames[2], _tcOf_members, null);
                    // Cached before typeInProgress is cleared, so any later call returns the
                    // cached struct.
                    cachedType = ORB.init().create_struct_tc(id(), memberNames[4], _members);
                    typeInProgress = false;
                }
            }
        }
        return cachedType;
    }

    public static String id() {
        return repoId;
    }

    /**
     * Consumes the ten fields in write's order; reordering one method without the other shifts
     * every later field.
     */
    public static AuditSearchRec read(InputStream in) {
        AuditSearchRec _retr = new AuditSearchRec();
        _retr.firstText = (java.lang.String) in.read_string();
        _retr.secondText = (java.lang.String) in.read_string();
        _retr.number = (int) in.read_long();
        _retr.thirdText = (java.lang.String) in.read_string();
        _retr.fourthText = (java.lang.String) in.read_string();
        _retr.fifthText = (java.lang.String) in.read_string();
        _retr.sixthText = (java.lang.String) in.read_string();
        _retr.seventhText = (java.lang.String) in.read_string();
        _retr.eighthText = (java.lang.String) in.read_string();
        _retr.flag = (boolean) in.read_boolean();
        return _retr;
    }

    /**
     * Writes fields in declaration order, with number third and flag last, as type() declares
     * them.
     */
    public static void write(OutputStream out, AuditSearchRec _T) {
        out.write_string(_T.firstText);
        out.write_string(_T.secondText);
        out.write_long(_T.number);
        out.write_string(_T.thirdText);
        out.write_string(_T.fourthText);
        out.write_string(_T.fifthText);
        out.write_string(_T.sixthText);
        out.write_string(_T.seventhText);
        out.write_string(_T.eighthText);
        out.write_boolean(_T.flag);
    }

    // single-character strings get their only character unmasked first
    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        for (int i=0; i<1 && c.length==1; ++i) {
            // The single-character mask is a space, applied before the cycling key.
            c[i] = (char)(c[i] ^ ' ');
        }
        return c;
    }

    // unmasks every character with a five-byte repeating key
    private static String decodeString(char[] c) {
        int i = 0;
        while (i < c.length) {
            // The key by remainder is 0 → 8, 1 → 'M', 2 → 124, 3 → '[', 4 → ' '; for example,
            // index 11 has remainder 1 and is XORed with 'M'.
            c[i] = (char)(c[i] ^ ((i%5 == 3) ? '[' : (i %5 == 0 ? 8 : (i%5 == 2 ?124 : (i%5 == 1 ?'M' : ' ')))));
            i++;
        }
    
        return new String(c).intern();
    }

}

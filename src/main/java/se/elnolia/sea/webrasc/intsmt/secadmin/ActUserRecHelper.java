/*
 * Marshals ActUserRec values between CORBA streams and Any containers, and builds its struct
 * TypeCode of three unbounded strings. insert writes through write and then reloads the bytes into
 * the Any. extract and read consume the same three strings in the same order. At class
 * initialisation, the repository id and four names are unmasked by decodeChars and then
 * decodeString. type() caches its result after the first build.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ActUserRecHelper {
    private static String repoId;
    static {
        String id = "";
        id = decodeString(decodeChars(id));
        repoId = id;
    }

    private static TypeCode cachedType = null;
    /**
     * True only while type() is building; a re-entrant call in that window gets a recursive
     * TypeCode for repoId instead of recursing.
     */
    private static boolean typeInProgress = false;
    /**
     * Indices 2, 1 and 0 name the three members in that order, and index 3 names the struct.
     */
    private static final String[] memberNames = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars(""))
    };

	public static void insert(Any a, ActUserRec that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ActUserRec extract(Any a) {
        return read(a.create_input_stream());
    }

    /**
     * The synchronized method plus the nested lock on TypeCode.class with a second null check
     * ensure the struct is built at most once and then reused.
     */
    public static synchronized TypeCode type() {
        if (cachedType == null) {
            synchronized (TypeCode.class) {
                if (cachedType == null) {
                    if (typeInProgress) {
                        return ORB.init().create_recursive_tc(repoId);
                    }
                    typeInProgress = true;
                    // Three unbounded string members (bound 0), in the same order read and write
                    // use.
                    StructMember[] _members = new StructMember[3];
                    TypeCode _tcOf_members = null;
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[0] = new StructMember(memberNames[2], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[1] = new StructMember(memberNames[1], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[2] = new StructMember(memberNames[0], _tcOf_members, null);
                    cachedType = ORB.init().create_struct_tc(id(), memberNames[3], _members);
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
     * Reads the three strings in field order; this order must match write and the member order in
     * type().
     */
    public static ActUserRec read(InputStream in) {
        ActUserRec _retr = new ActUserRec();
        _retr.firstText = (java.lang.String) in.read_string();
        _retr.secondText = (java.lang.String) in.read_string();
        _retr.thirdText = (java.lang.String) in.read_string();
        return _retr;
    }

    public static void write(OutputStream out, ActUserRec _T) {
        out.write_string(_T.firstText);
        out.write_string(_T.secondText);
        out.write_string(_T.thirdText);
    }

    // single-character strings get their only character unmasked first
    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        // The loop body runs at most once, and only when the array has exactly one char.
        for (int i=0; i<1 && c.length==1; ++i) {
            c[i] = (char)(c[i] ^ 'Y');
        }
        return c;
    }

    // unmasks every character with a five-byte repeating key
    private static String decodeString(char[] c) {
        int i = 0;
        while (i < c.length) {
            // The key cycles by index: remainder 0 uses 0x16, 1 uses 37, 2 uses 42, 3 uses '~',
            // and 4 uses 'Y'; for example, index 7 has remainder 2 and is XORed with 42.
            c[i] = (char)(c[i] ^ ((i%5 == 3) ? '~' : (i %5 == 0 ? 0x16 : (i%5 == 2 ?42 : (i%5 == 1 ?37 : 'Y')))));
            i++;
        }
    
        return new String(c).intern();
    }
}

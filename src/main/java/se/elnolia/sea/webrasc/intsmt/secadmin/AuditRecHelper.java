package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshals AuditRec values between CORBA streams and Any containers, and builds their struct
 * TypeCode. write emits seven fields in declaration order: long, string, long, string, boolean,
 * string, string. read consumes them in the same order into a fresh instance. The repository id
 * and eight names are unmasked during class initialisation by decodeChars and then decodeString.
 * type() builds the struct once and caches it, guarding against re-entrant building with
 * typeInProgress.
 */
public abstract class AuditRecHelper {
	private static String repoId;
	static {
    	String id = "";
    	id = decodeString(decodeChars(id));
    	repoId = id;
	}

	private static TypeCode cachedType = null;
  /**
   * True only while type() is building; a nested call in that window returns a recursive TypeCode
   * for repoId.
   */
  private static boolean typeInProgress = false;
  /**
   * Eight names: the seven members take indices 1, 7, 0, 3, 4, 6, 2 in field order, and index 5
   * names the struct.
   */
  private static final String[] memberNames = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))
  };

	public static void insert(Any a, AuditRec that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        // The Any ends up holding the bytes write produced, tagged with this TypeCode.
        a.read_value(out.create_input_stream(), type());
    }

    public static AuditRec extract(Any a) {
        return read(a.create_input_stream());
    }

    /**
     * The class monitor plus the nested TypeCode.class lock and the second null check make the
     * build happen at most once.
     */
    public static synchronized TypeCode type() {
        if (cachedType == null) {
            synchronized (TypeCode.class) {
                if (cachedType == null) {
                    if (typeInProgress) {
                        return ORB.init().create_recursive_tc(repoId);
                    }
                    typeInProgress = true;
                    // Member kinds follow the field order exactly: tk_long for each Java int,
                    // unbounded strings (bound 0), and tk_boolean for deleted.
                    StructMember[] _members = new StructMember[7];
                    TypeCode _tcOf_members = null;
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[0] = new StructMember(memberNames[1], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[1] = new StructMember(memberNames[7], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members[2] = new StructMember(memberNames[0], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[3] = new StructMember(memberNames[3], _tcOf_members, null);
                    _tcOf_members = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    _members[4] = new StructMember(memberNames[4], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[5] = new StructMember(memberNames[6], _tcOf_members, null);
                    _tcOf_members = ORB.init().create_string_tc(0);
                    _members[6] = new StructMember(memberNames[2], _tcOf_members, null);
                    // Stored before typeInProgress is cleared, so later callers always find the
                    // cached value.
                    cachedType = ORB.init().create_struct_tc(id(), memberNames[5], _members);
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
     * Every field is overwritten in write's order; moving a field in one method without the other
     * misaligns the stream.
     */
    public static AuditRec read(InputStream in) {
        AuditRec _retr = new AuditRec();
        _retr.firstNumber = (int) in.read_long();
        _retr.source = (java.lang.String) in.read_string();
        _retr.sourceId = (int) in.read_long();
        _retr.time = (java.lang.String) in.read_string();
        _retr.deleted = (boolean) in.read_boolean();
        _retr.message = (java.lang.String) in.read_string();
        _retr.operator = (java.lang.String) in.read_string();
        return _retr;
    }

  public static void write(OutputStream out, AuditRec _T) {
        out.write_long(_T.firstNumber);
        out.write_string(_T.source);
        out.write_long(_T.sourceId);
        out.write_string(_T.time);
        out.write_boolean(_T.deleted);
        out.write_string(_T.message);
        out.write_string(_T.operator);
    }

  // single-character strings get their only character unmasked first
  private static char[] decodeChars(String str) {
    char[] c = str.toCharArray();
    for (int i=0; i<1 && c.length==1; ++i) {
        // The single-character mask is 'V', applied before the cycling key.
        c[i] = (char)(c[i] ^ 'V');
    }
    return c;
  }

  // unmasks every character with a five-byte repeating key
  private static String decodeString(char[] c) {
    int i = 0;
    while (i < c.length) {
        // The key by remainder is 0 → 'R', 1 → 'q', 2 → '@', 3 → 'o', 4 → 'V'; for example, index
        // 5 wraps to remainder 0 and uses 'R'.
        c[i] = (char)(c[i] ^ 
                      ((i%5 == 3) ? 'o' : (i %5 == 0 ? 'R' : (i%5 == 2 ? '@' : (i%5 == 1 ? 'q' : 'V')))));
        i++;
    }

    return new String(c).intern();
  }
}

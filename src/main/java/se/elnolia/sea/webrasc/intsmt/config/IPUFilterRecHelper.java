/*
 * Marshals IPUFilterRec values as a CORBA struct. write sends the name, the type, three flags and
 * the two range bounds in field order, and read rebuilds a new record from that same sequence, so
 * the two must change together. insert and extract carry a record in an Any tagged by type().
 * type() builds the struct TypeCode once, taking its member names from memberNames and its id from
 * the static block. While the TypeCode is being built, a guard flag makes any nested request for
 * it return a recursive placeholder instead of looping.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class IPUFilterRecHelper {
    private static String repositoryId;
    private static boolean __active;
    private static TypeCode typeCode;
    /**
     * Eight entries: index 0 names the struct and indices 1 to 7 name the members, which type()
     * uses out of array order.
     */
    private static final String[] memberNames = new String[] {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
    
    public static void insert(final Any any, final IPUFilterRec val) {
        final OutputStream output = any.create_output_stream();
        any.type(type());
        write(output, val);
        any.read_value(output.create_input_stream(), type());
    }
    
    public static IPUFilterRec extract(final Any any) {
        return read(any.create_input_stream());
    }
    
    public static synchronized TypeCode type() {
        if (IPUFilterRecHelper.typeCode == null) {
            // The global TypeCode.class lock is the same one taken by other helpers that build
            // struct TypeCodes. The null check is repeated once that lock is held.
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (IPUFilterRecHelper.typeCode == null) {
                    // Can only be true when this same thread re-enters type() while still inside
                    // this block, since the locks keep other threads out. That re-entrant call
                    // then gets a recursive TypeCode by id.
                    if (IPUFilterRecHelper.__active) {
                        return ORB.init().create_recursive_tc(id());
                    }
                    IPUFilterRecHelper.__active = true;
                    // Member order matches write and read exactly; for example, members[1] is the
                    // tk_long for type and takes its name from memberNames[3].
                    final StructMember[] members = new StructMember[7];
                    TypeCode tcOfMember = null;
                    tcOfMember = ORB.init().create_string_tc(0);
                    members[0] = new StructMember(IPUFilterRecHelper.memberNames[6], tcOfMember, null);
                    tcOfMember = ORB.init().get_primitive_tc(TCKind.tk_long);
                    members[1] = new StructMember(IPUFilterRecHelper.memberNames[3], tcOfMember, null);
                    tcOfMember = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    members[2] = new StructMember(IPUFilterRecHelper.memberNames[5], tcOfMember, null);
                    tcOfMember = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    members[3] = new StructMember(IPUFilterRecHelper.memberNames[2], tcOfMember, null);
                    tcOfMember = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    members[4] = new StructMember(IPUFilterRecHelper.memberNames[1], tcOfMember, null);
                    tcOfMember = ORB.init().get_primitive_tc(TCKind.tk_long);
                    members[5] = new StructMember(IPUFilterRecHelper.memberNames[7], tcOfMember, null);
                    tcOfMember = ORB.init().get_primitive_tc(TCKind.tk_long);
                    members[6] = new StructMember(IPUFilterRecHelper.memberNames[4], tcOfMember, null);
                    // memberNames[0] supplies the struct's own name.
                    IPUFilterRecHelper.typeCode = ORB.init().create_struct_tc(id(), IPUFilterRecHelper.memberNames[0], members);
                    IPUFilterRecHelper.__active = false;
                }
            }
        }
        return IPUFilterRecHelper.typeCode;
    }
    
    public static String id() {
        return IPUFilterRecHelper.repositoryId;
    }
    
    public static IPUFilterRec read(final InputStream input) {
        // Each call builds a new record. Fields are read in the order that write emits them; any
        // mismatch would misalign every later field.
        final IPUFilterRec result = new IPUFilterRec();
        result.name = input.read_string();
        result.type = input.read_long();
        result.enabled = input.read_boolean();
        result.active = input.read_boolean();
        result.logged = input.read_boolean();
        result.minValue = input.read_long();
        result.maxValue = input.read_long();
        return result;
    }
    
    public static void write(final OutputStream output, final IPUFilterRec val) {
        output.write_string(val.name);
        output.write_long(val.type);
        output.write_boolean(val.enabled);
        output.write_boolean(val.active);
        output.write_boolean(val.logged);
        output.write_long(val.minValue);
        output.write_long(val.maxValue);
    }
    
    // First stage of the XOR string decoding: single-character strings get their character flipped.
    private static char[] toXorChars(final String val) {
        final char[] chars = val.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        // Runs only when the input has exactly one character, which then gets both masks.
        chars[0] ^= 0x6f;
        return chars;
    }
    
    // Second stage of the XOR string decoding: each character is XORed with a rotating five-value key.
    private static String decodeString(final char[] val) {
        final int stringLength = val.length;
        int i = 0;
        while (i < stringLength) {
            final int key;
            // For example, the fourth character, at index 3, is XORed with 101.
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 111;
                    break;
            }
            val[i] ^= key;
            i++;
        }
        return new String(val).intern();
    }
    
    static {
        // Static initializers run in textual order, so this block runs after memberNames is
        // filled, and the id is set before any caller can reach type().
        IPUFilterRecHelper.repositoryId = decodeString(toXorChars(""));
        IPUFilterRecHelper.typeCode = null;
        IPUFilterRecHelper.__active = false;
    }
}

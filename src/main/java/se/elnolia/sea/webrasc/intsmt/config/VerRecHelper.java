/*
 * Converts VerRec records to and from CORBA streams and Any values. write and read walk the eleven
 * fields in one fixed order. The struct TypeCode from type() lists its members in that same order,
 * so all three must change together. The repository id and the twelve names are unmasked once at
 * class initialisation, by decodeChars and then decodeString. type() builds its TypeCode on first
 * use and caches it.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// Helper class for VerRec IDL entry
//
public abstract class VerRecHelper
{
    //
    // Private members
    //
    private static String    repositoryId = decodeString(decodeChars(""));
    /**
     * Cached result of type(); it stays null until the first build completes.
     */
    private static TypeCode  typeCode       = null;
    /**
     * Set while the struct TypeCode is being built, so that a re-entrant call can be told apart
     * from a first call.
     */
    private static boolean   typeInProgress = false;
    /**
     * Holds eleven member names plus the struct name; type() reads them at shuffled indices, so an
     * entry's position here says nothing about its position in the struct.
     */
    private static final String[] memberNames = {decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")) };

    //
    // Static insert/extract/type/id methods
    //
    public static void insert(Any a, VerRec that)
    {
        // Writes the value into a scratch stream created by the Any, then read_value loads those
        // bytes back into the Any together with the TypeCode.
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static VerRec extract(Any a)
    {
        // No TypeCode comparison happens here, so the Any must already hold a VerRec in this
        // layout.
        return read(a.create_input_stream());
    }

    synchronized public static TypeCode type()
    {
        // Double-checked build: the outer test skips the inner lock once a TypeCode is cached, and
        // the test is repeated inside the TypeCode.class lock.
        if (typeCode == null)
        {
            synchronized (TypeCode.class)
            {
                if (typeCode == null)
                {
                    // A call that re-enters while this thread is still building gets a recursive
                    // TypeCode for the repository id, instead of starting a second build.
                    if (typeInProgress)
                    {
                        return ORB.init().create_recursive_tc( repositoryId );
                    }
                    typeInProgress = true;

                    // Create struct members
                    StructMember[] members = null;

                    members = new StructMember[11];

                    // Member order must match read and write: five longs, a string, four booleans,
                    // a string. Names are taken at shuffled indices, 5 for the first member, 6 for
                    // the second, 0 for the third, and so on.
                    TypeCode tmpTc_0 = ORB.init().get_primitive_tc( TCKind.tk_long);
                    members[0] = new StructMember(
                        memberNames[5],
                        tmpTc_0,
                        null);
                    TypeCode tmpTc_1 = ORB.init().get_primitive_tc( TCKind.tk_long);
                    members[1] = new StructMember(
                        memberNames[6],
                        tmpTc_1,
                        null);
                    TypeCode tmpTc_2 = ORB.init().get_primitive_tc( TCKind.tk_long);
                    members[2] = new StructMember(
                        memberNames[0],
                        tmpTc_2,
                        null);
                    TypeCode tmpTc_3 = ORB.init().get_primitive_tc( TCKind.tk_long);
                    members[3] = new StructMember(
                        memberNames[11],
                        tmpTc_3,
                        null);
                    TypeCode tmpTc_4 = ORB.init().get_primitive_tc( TCKind.tk_long);
                    members[4] = new StructMember(
                        memberNames[1],
                        tmpTc_4,
                        null);
                    // Bound 0 gives an unbounded string TypeCode.
                    TypeCode tmpTc_5 = ORB.init().create_string_tc(0);
                    members[5] = new StructMember(
                        memberNames[3],
                        tmpTc_5,
                        null);
                    TypeCode tmpTc_6 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[6] = new StructMember(
                        memberNames[9],
                        tmpTc_6,
                        null);
                    TypeCode tmpTc_7 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[7] = new StructMember(
                        memberNames[4],
                        tmpTc_7,
                        null);
                    TypeCode tmpTc_8 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[8] = new StructMember(
                        memberNames[2],
                        tmpTc_8,
                        null);
                    TypeCode tmpTc_9 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[9] = new StructMember(
                        memberNames[7],
                        tmpTc_9,
                        null);
                    TypeCode tmpTc_10 = ORB.init().create_string_tc(0);
                    members[10] = new StructMember(
                        memberNames[10],
                        tmpTc_10,
                        null);

                    // memberNames[8] is the struct name, the only entry not used for a member; the
                    // in-progress flag is cleared only after the TypeCode is stored.
                    typeCode = ORB.init().create_struct_tc( id(), memberNames[8], members);
                    typeInProgress = false;
                }
            }
        }
        return typeCode;
    }

    public static String id()
    {
        return repositoryId;
    }

    //
    // Read/Write methods
    //
    public static VerRec read(InputStream in)
    {
        // Fields are read in exactly the order write emits them; IDL long maps to Java int, so
        // each read_long fills one int field.
        VerRec tmp = new VerRec();
        tmp.version = in.read_long();
        tmp.description = in.read_long();
        tmp.thirdNumber = in.read_long();
        tmp.fourthNumber = in.read_long();
        tmp.fifthNumber = in.read_long();
        tmp.timestamp = in.read_string();
        tmp.active = in.read_boolean();
        tmp.committed = in.read_boolean();
        tmp.thirdFlag = in.read_boolean();
        tmp.fourthFlag = in.read_boolean();
        tmp.info = in.read_string();
        return tmp;
    }

    public static void write(OutputStream out, VerRec that)
    {
        out.write_long(that.version);
        out.write_long(that.description);
        out.write_long(that.thirdNumber);
        out.write_long(that.fourthNumber);
        out.write_long(that.fifthNumber);
        out.write_string(that.timestamp);
        out.write_boolean(that.active);
        out.write_boolean(that.committed);
        out.write_boolean(that.thirdFlag);
        out.write_boolean(that.fourthFlag);
        out.write_string(that.info);
    }

    // Single-character strings have only their first char masked
    private static char[] decodeChars(String _s) {
            // Only a one-char input has that char XORed with 42 here, before decodeString applies
            // its own cycle; longer inputs pass through unchanged.
            char[] chars = _s.toCharArray();
            if (chars.length == 1) {
                    chars[0] ^= 42;
            }
            return chars;
    }

    private static String decodeString(char[] _chars) {
        // XORs each char with a key chosen by index modulo 5: 15, 65, 68, 20, then 42. For
        // example, index 7 uses key 68 because 7 % 5 is 2. Chars change in place, and interning
        // lets equal names share one String.
        for (int _loop = 0; _loop < _chars.length; _loop++) {
                    int c;
                    switch (_loop % 5) {
                    case 0:  c =  15 ;  break;
                    case 1:  c =  65    ;  break;
                    case 2:  c =  68 ;  break;
                    case 3:  c =  20    ;  break;
                    default:  c =  42    ;
                    }
                _chars[_loop] ^= c;
        }
        return new String(_chars).intern();
    }
}

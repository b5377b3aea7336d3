/*
 * Marshals X25Info values, which consist of three octets and a boolean sent in the order first
 * octet, second octet, flag, third octet. write and read use that order on CORBA streams, and
 * type() builds a matching struct TypeCode once and caches it. insert and extract wrap these
 * methods for use with an Any. The repository id and the five names are computed once when the
 * class loads.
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
// Helper class for X25Info IDL entry
//
public abstract class X25InfoHelper
{
    //
    // Private members
    //
    private static String    repositoryId = decodeString(decodeChars(""));
    /**
     * Cached struct TypeCode; null until type() first completes.
     */
    private static TypeCode  typeCode       = null;
    /**
     * True only during the build in type(), so a re-entrant call gets a recursive TypeCode for
     * repositoryId rather than a second build.
     */
    private static boolean   typeInProgress = false;
    /**
     * Five names: type() uses indices 4, 1, 3 and 0 for members 0 to 3, and index 2 as the struct
     * name.
     */
    private static final String[] memberNames = {decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")) };

    //
    // Static insert/extract/type/id methods
    //
    public static void insert(Any a, X25Info that)
    {
        OutputStream out = a.create_output_stream();
        // The type is set first so read_value below is given the TypeCode matching the bytes just
        // written.
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static X25Info extract(Any a)
    {
        // Decodes with the same field order write uses; the Any's TypeCode is not checked here.
        return read(a.create_input_stream());
    }

    synchronized public static TypeCode type()
    {
        if (typeCode == null)
        {
            // typeCode is tested outside and again inside this lock, so only the first caller that
            // finds it null builds it.
            synchronized (TypeCode.class)
            {
                if (typeCode == null)
                {
                    if (typeInProgress)
                    {
                        return ORB.init().create_recursive_tc( repositoryId );
                    }
                    typeInProgress = true;

                    // Create struct members
                    StructMember[] members = null;

                    members = new StructMember[4];

                    // Member TypeCodes follow the read/write field order: octet, octet, boolean,
                    // octet.
                    TypeCode tmpTc_0 = ORB.init().get_primitive_tc( TCKind.tk_octet);
                    members[0] = new StructMember(
                        memberNames[4],
                        tmpTc_0,
                        null);
                    TypeCode tmpTc_1 = ORB.init().get_primitive_tc( TCKind.tk_octet);
                    members[1] = new StructMember(
                        memberNames[1],
                        tmpTc_1,
                        null);
                    TypeCode tmpTc_2 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[2] = new StructMember(
                        memberNames[3],
                        tmpTc_2,
                        null);
                    TypeCode tmpTc_3 = ORB.init().get_primitive_tc( TCKind.tk_octet);
                    members[3] = new StructMember(
                        memberNames[0],
                        tmpTc_3,
                        null);

                    // typeInProgress is cleared only after typeCode is assigned, keeping
                    // re-entrant calls on the recursive path until the build ends.
                    typeCode = ORB.init().create_struct_tc( id(), memberNames[2], members);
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
    public static X25Info read(InputStream in)
    {
        X25Info tmp = new X25Info();
        // read_octet returns a Java byte, so a wire value above 127 appears negative here; for
        // example 200 reads as -56.
        tmp.firstOctet = in.read_octet();
        tmp.secondOctet = in.read_octet();
        tmp.flag = in.read_boolean();
        tmp.thirdOctet = in.read_octet();
        return tmp;
    }

    public static void write(OutputStream out, X25Info that)
    {
        // This order defines the wire layout and must match both read and the member order in
        // type().
        out.write_octet(that.firstOctet);
        out.write_octet(that.secondOctet);
        out.write_boolean(that.flag);
        out.write_octet(that.thirdOctet);
    }

    // Single-character strings have only their first char masked
    private static char[] decodeChars(String _s) {
            char[] chars = _s.toCharArray();
            if (chars.length == 1) {
                    // A one-char string is XORed here and again by decodeString at index 0.
                    chars[0] ^= 64;
            }
            return chars;
    }

    private static String decodeString(char[] _chars) {
        // Each char is XORed in place with one of five constants chosen by index modulo 5, and the
        // result is interned.
        for (int _loop = 0; _loop < _chars.length; _loop++) {
                    int c;
                    switch (_loop % 5) {
                    case 0:  c =  21 ;  break;
                    case 1:  c =  66 ;  break;
                    case 2:  c =  47    ;  break;
                    case 3:  c =  115   ;  break;
                    default:  c =  64    ;
                    }
                _chars[_loop] ^= c;
        }
        return new String(_chars).intern();
    }
}

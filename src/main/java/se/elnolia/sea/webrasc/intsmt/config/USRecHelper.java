/*
 * Converts USRec values to and from the CORBA wire form and builds the TypeCode that describes
 * them. write and read move the eight fields in one fixed order: a boolean, five strings, a long
 * and a boolean. type() describes that same layout as a struct TypeCode, and insert and extract
 * use these methods to put a USRec into an Any and take it back out. The repository id and member
 * names are computed once at class load from literals passed through decodeChars and decodeString,
 * while the TypeCode is built lazily on first use and then cached.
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
// Helper class for USRec IDL entry
//
public abstract class USRecHelper
{
    //
    // Private members
    //
    private static String    repositoryId = decodeString(decodeChars(""));
    /**
     * Cached struct TypeCode; stays null until the first type() call finishes building it, after
     * which every call returns this same object.
     */
    private static TypeCode  typeCode       = null;
    /**
     * True only while type() is assembling members, so a re-entrant call during that build gets a
     * recursive TypeCode for repositoryId instead of starting a second build.
     */
    private static boolean   typeInProgress = false;
    /**
     * Nine names: type() uses eight of them as member names in the order 5, 3, 8, 2, 7, 0, 4, 6
     * for members 0 to 7, and index 1 as the struct name.
     */
    private static final String[] memberNames = {decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")) };

    //
    // Static insert/extract/type/id methods
    //
    public static void insert(Any a, USRec that)
    {
        OutputStream out = a.create_output_stream();
        // The Any's type is set before its value is loaded, so read_value below is given the same
        // TypeCode the bytes were written for.
        a.type(type());
        write(out, that);
        // The bytes written to the scratch stream are read back into the Any, which then holds
        // them as its stored value.
        a.read_value(out.create_input_stream(), type());
    }

    public static USRec extract(Any a)
    {
        // Reads the Any's current value with the same field order write uses; the Any's TypeCode
        // is not compared with type() here.
        return read(a.create_input_stream());
    }

    synchronized public static TypeCode type()
    {
        if (typeCode == null)
        {
            // typeCode is tested once outside this lock to skip locking after it exists, and again
            // inside in case another caller built it while this one waited.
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

                    members = new StructMember[8];

                    // Each member TypeCode must line up with the read/write field order below:
                    // boolean, five strings, long, boolean.
                    TypeCode tmpTc_0 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[0] = new StructMember(
                        memberNames[5],
                        tmpTc_0,
                        null);
                    // A bound of 0 makes each of these string members unbounded.
                    TypeCode tmpTc_1 = ORB.init().create_string_tc(0);
                    members[1] = new StructMember(
                        memberNames[3],
                        tmpTc_1,
                        null);
                    TypeCode tmpTc_2 = ORB.init().create_string_tc(0);
                    members[2] = new StructMember(
                        memberNames[8],
                        tmpTc_2,
                        null);
                    TypeCode tmpTc_3 = ORB.init().create_string_tc(0);
                    members[3] = new StructMember(
                        memberNames[2],
                        tmpTc_3,
                        null);
                    TypeCode tmpTc_4 = ORB.init().create_string_tc(0);
                    members[4] = new StructMember(
                        memberNames[7],
                        tmpTc_4,
                        null);
                    TypeCode tmpTc_5 = ORB.init().create_string_tc(0);
                    members[5] = new StructMember(
                        memberNames[0],
                        tmpTc_5,
                        null);
                    TypeCode tmpTc_6 = ORB.init().get_primitive_tc( TCKind.tk_long);
                    members[6] = new StructMember(
                        memberNames[4],
                        tmpTc_6,
                        null);
                    TypeCode tmpTc_7 = ORB.init().get_primitive_tc( TCKind.tk_boolean);
                    members[7] = new StructMember(
                        memberNames[6],
                        tmpTc_7,
                        null);

                    // The struct pairs the repository id with memberNames[1] as its name;
                    // typeInProgress is cleared only after typeCode is assigned, so re-entrant
                    // calls during the build keep getting the recursive form.
                    typeCode = ORB.init().create_struct_tc( id(), memberNames[1], members);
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
    public static USRec read(InputStream in)
    {
        // Fields are read in exactly the order write emits them; changing one side without the
        // other misaligns every later field on the stream.
        USRec tmp = new USRec();
        tmp.firstFlag = in.read_boolean();
        tmp.firstText = in.read_string();
        tmp.secondText = in.read_string();
        tmp.thirdText = in.read_string();
        tmp.fourthText = in.read_string();
        tmp.fifthText = in.read_string();
        // A CORBA long is 32 bits, so number is carried as a Java int.
        tmp.number = in.read_long();
        tmp.secondFlag = in.read_boolean();
        return tmp;
    }

    public static void write(OutputStream out, USRec that)
    {
        // The field order here defines the wire layout and must match both read and the member
        // order built in type().
        out.write_boolean(that.firstFlag);
        out.write_string(that.firstText);
        out.write_string(that.secondText);
        out.write_string(that.thirdText);
        out.write_string(that.fourthText);
        out.write_string(that.fifthText);
        out.write_long(that.number);
        out.write_boolean(that.secondFlag);
    }

    // Single-character strings have only their first char masked
    private static char[] decodeChars(String _s) {
            char[] chars = _s.toCharArray();
            // A one-char string is XORed twice: here, and again by decodeString with its index-0
            // constant.
            if (chars.length == 1) {
                    chars[0] ^= 98;
            }
            return chars;
    }

    private static String decodeString(char[] _chars) {
        // Each char is XORed in place with one of five constants chosen by its index modulo 5, so
        // index 5 reuses the index-0 constant; an empty array passes through unchanged.
        for (int _loop = 0; _loop < _chars.length; _loop++) {
                    int c;
                    switch (_loop % 5) {
                    case 0:  c =  52 ;  break;
                    case 1:  c =  105  ;  break;
                    case 2:  c =  82 ;  break;
                    case 3:  c =  14    ;  break;
                    default:  c =  98    ;
                    }
                _chars[_loop] ^= c;
        }
        // Interning makes equal results share one String instance.
        return new String(_chars).intern();
    }
}

/*
 * Marshals DiffdirRec values to and from CORBA streams and Any containers, and describes the
 * record to the ORB as a struct TypeCode. write() and read() handle the eight fields in one fixed
 * order: short, string, string, short, short, string, short, short. type() builds the TypeCode
 * once and lists the members with the same kinds in the same order, so any change to the field
 * order must be made in all three places. The repository id and member names are stored masked and
 * are unmasked at class load by prepare() and then decode().
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DiffdirRecHelper
{
    /**
     * Repository id for the struct. It is unmasked when the class initialises and is returned by
     * id(). type() uses it both as the struct id and as the target of a recursive TypeCode.
     */
    private static String  _id = decode (prepare (""));

    /**
     * Encodes the value into a new stream from the Any, then has the Any read that stream back
     * under this TypeCode, so the Any ends up holding the marshaled value together with its type.
     */
    public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.DiffdirRec that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    /**
     * Reads the fields straight from the Any's stream in write order and does not compare the
     * Any's TypeCode with type().
     */
    public static se.elnolia.sea.webrasc.intsmt.config.DiffdirRec extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Set only while type() is building the struct TypeCode. It lets a nested call for this id
     * during the build get a recursive TypeCode instead of building again.
     */
    private static boolean __active = false;
    /**
     * Builds the TypeCode lazily and caches it in __typeCode. The method lock and the
     * TypeCode.class lock both allow reentry from the same thread, which is how the __active check
     * below can be reached.
     */
    public static synchronized org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    // A reentrant call made during construction returns a recursive TypeCode that
                    // refers to _id, which avoids endless recursion for a self-referencing struct.
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    // Eight members whose kinds match the order used by write(). Each member name
                    // is taken from __memberNames by a fixed index rather than in sequence.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [8];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[0] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[6],
                            _tcOf_members0,
                            null);
                    // A bound of 0 makes the string unbounded.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[1] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[5],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[2] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[4],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[3] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[3],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[4] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[7],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[5] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[8],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[6] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[2],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[7] = new org.omg.CORBA.StructMember (
                            DiffdirRecHelper.__memberNames[0],
                            _tcOf_members0,
                            null);
                    // The struct's own name is __memberNames[1]. The member names use the other
                    // indices, and only index 1 never names a member.
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (DiffdirRecHelper.id (), DiffdirRecHelper.__memberNames[1], _members0);
                    // Cleared only on the successful path, so an exception thrown during the build
                    // would leave __active set.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Nine masked names: one for the struct and eight for its members, in the index order used by
     * type().
     */
    private static final String[] __memberNames = {
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare (""))
    };

    public static se.elnolia.sea.webrasc.intsmt.config.DiffdirRec read (org.omg.CORBA.portable.InputStream istream)
    {
        // Starts from the no-argument constructor and then overwrites each field in stream order.
        se.elnolia.sea.webrasc.intsmt.config.DiffdirRec value = new se.elnolia.sea.webrasc.intsmt.config.DiffdirRec ();
        value.firstNumber = istream.read_short ();
        value.firstText = istream.read_string ();
        value.secondText = istream.read_string ();
        value.secondNumber = istream.read_short ();
        value.thirdNumber = istream.read_short ();
        value.thirdText = istream.read_string ();
        value.fourthNumber = istream.read_short ();
        value.fifthNumber = istream.read_short ();
        return value;
    }

    /**
     * Must write in exactly the same order and with the same kinds as read() and the TypeCode.
     * Otherwise the receiver decodes shifted fields.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.DiffdirRec value)
    {
        ostream.write_short (value.firstNumber);
        ostream.write_string (value.firstText);
        ostream.write_string (value.secondText);
        ostream.write_short (value.secondNumber);
        ostream.write_short (value.thirdNumber);
        ostream.write_string (value.thirdText);
        ostream.write_short (value.fourthNumber);
        ostream.write_short (value.fifthNumber);
    }

    // First unmasking step: a single character gets a fixed mask, longer input is passed on.
    private static char[] prepare (String text)
    {
        char[] chars = text.toCharArray ();
        int length;
        do
        {
            length = chars.length;
            // For lengths other than one, the array is returned unchanged. Because length 0 also
            // returns here, the do-while never loops.
            if (length != 1)
                return chars;
        }
        while (length == 0);
        chars[0] ^= 2;
        return chars;
    }

    // Unmasks each character with a five-step rotating key.
    private static String decode (char[] chars)
    {
        int i = 0;
        while (i < chars.length)
        {
            int key;
            // The key depends on the position modulo 5. For example, index 7 gives case 2 with key
            // 125, and index 9 falls to the default case with key 2.
            switch (i % 5)
            {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning returns the canonical String instance for equal text.
        return new String (chars).intern ();
    }

}

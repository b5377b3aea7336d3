/*
 * Marshals DifffacRec values to and from CORBA streams and Any containers, and describes the
 * record as a struct TypeCode. write() and read() use the order short, string, string, string.
 * type() lists members of the same kinds in the same order, so all three must change together. The
 * repository id and the five names are unmasked at class load by prepare() and then decode().
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DifffacRecHelper
{
    /**
     * Repository id, returned by id(). type() uses it as the struct id and as the target of a
     * recursive TypeCode.
     */
    private static String  _id = decode (prepare (""));

    /**
     * Writes the value into a stream from the Any, then has the Any read the stream back under
     * type(), so the Any holds both the data and its TypeCode.
     */
    public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.DifffacRec that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    /**
     * Reads in write order without checking the TypeCode stored in the Any.
     */
    public static se.elnolia.sea.webrasc.intsmt.config.DifffacRec extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * True only while type() is building. A reentrant call for this id then receives a recursive
     * TypeCode.
     */
    private static boolean __active = false;
    /**
     * Lazily builds the struct TypeCode and caches it. The nested lock on TypeCode.class is also
     * taken by the other struct helpers shown.
     */
    public static synchronized org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    // Reentry during construction returns a recursive reference instead of
                    // starting a second build.
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    // Four members. Each name is picked from __memberNames by index: 3, 2, 4, 0.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[0] = new org.omg.CORBA.StructMember (
                            DifffacRecHelper.__memberNames[3],
                            _tcOf_members0,
                            null);
                    // A bound of 0 means an unbounded string.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[1] = new org.omg.CORBA.StructMember (
                            DifffacRecHelper.__memberNames[2],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[2] = new org.omg.CORBA.StructMember (
                            DifffacRecHelper.__memberNames[4],
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[3] = new org.omg.CORBA.StructMember (
                            DifffacRecHelper.__memberNames[0],
                            _tcOf_members0,
                            null);
                    // The struct name is __memberNames[1], the one name not used for a member.
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (DifffacRecHelper.id (), DifffacRecHelper.__memberNames[1], _members0);
                    // Cleared only after a successful build, so an exception leaves the flag set.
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
     * Five masked names: the struct name at index 1 and the four member names.
     */
    private static final String[] __memberNames = {
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare ("")),
            decode (prepare (""))
    };

    public static se.elnolia.sea.webrasc.intsmt.config.DifffacRec read (org.omg.CORBA.portable.InputStream istream)
    {
        // Starts from default field values and fills each field in stream order.
        se.elnolia.sea.webrasc.intsmt.config.DifffacRec value = new se.elnolia.sea.webrasc.intsmt.config.DifffacRec ();
        value.number = istream.read_short ();
        value.firstText = istream.read_string ();
        value.secondText = istream.read_string ();
        value.thirdText = istream.read_string ();
        return value;
    }

    /**
     * The order here must stay identical to read() and to the TypeCode member list.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.DifffacRec value)
    {
        ostream.write_short (value.number);
        ostream.write_string (value.firstText);
        ostream.write_string (value.secondText);
        ostream.write_string (value.thirdText);
    }

    // First unmasking step: a single character gets a fixed mask, longer input is passed on.
    private static char[] prepare (String text)
    {
        char[] chars = text.toCharArray ();
        int length;
        do
        {
            length = chars.length;
            // Inputs of any length other than one pass through unchanged. Length 0 returns here as
            // well, so the loop runs once.
            if (length != 1)
                return chars;
        }
        while (length == 0);
        chars[0] ^= 0x40;
        return chars;
    }

    // Unmasks each character with a five-step rotating key.
    private static String decode (char[] chars)
    {
        int i = 0;
        while (i < chars.length)
        {
            int key;
            // The key cycles with the position modulo 5. For example, index 8 gives case 3 with
            // key 58.
            switch (i % 5)
            {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String (chars).intern ();
    }

}

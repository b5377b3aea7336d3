/*
 * Marshals arrays of DifffacRec as an aliased CORBA sequence. write() sends a long count and then
 * each record through DifffacRecHelper. read() rejects negative counts and grows its array as
 * elements arrive. type() wraps the record's struct TypeCode in an unbounded sequence, then in an
 * alias using the masked _id and _name, and caches it. insert() and extract() route Any values
 * through these methods.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DifffacSeqHelper
{
    /**
     * The masked alias id and alias name, unmasked when the class loads.
     */
    private static String  _id = decode (prepare (""));
    private static final String _name = decode (prepare (""));

    public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.DifffacRec[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static se.elnolia.sea.webrasc.intsmt.config.DifffacRec[] extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Builds and caches the TypeCode on first use under the class lock, pulling in
     * DifffacRecHelper's cached struct TypeCode.
     */
    public static synchronized org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = se.elnolia.sea.webrasc.intsmt.config.DifffacRecHelper.type ();
            // A bound of 0 means the sequence is unbounded.
            __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
            __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.config.DifffacSeqHelper.id (), _name, __typeCode);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static se.elnolia.sea.webrasc.intsmt.config.DifffacRec[] read (org.omg.CORBA.portable.InputStream istream)
    {
        // Control-flow guard; a non-zero value stops the loop early.
        int guard = AttVal.flowGuard;
        se.elnolia.sea.webrasc.intsmt.config.DifffacRec value[] = null;
        int _len0 = istream.read_long ();
        // A negative count is rejected with MARSHAL before any allocation.
        if (_len0 < 0)
            throw new org.omg.CORBA.MARSHAL ();
        // The initial capacity is at most 1024. For example, a count of 10 allocates exactly 10
        // slots and never grows.
        value = new se.elnolia.sea.webrasc.intsmt.config.DifffacRec[Math.min (_len0, 1024)];
        for (int _o1 = 0;_o1 < _len0; ++_o1)
        {
            if (guard != 0)
                return value;
            if (_o1 == value.length)
                value = java.util.Arrays.copyOf (value, (int) Math.min ((long) _len0, 2L * value.length));
            value[_o1] = se.elnolia.sea.webrasc.intsmt.config.DifffacRecHelper.read (istream);
            if (guard != 0)
                break;
        }
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.DifffacRec[] value)
    {
        int guard = AttVal.flowGuard;
        // The count is written first. A null array throws NullPointerException at value.length.
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
        {
            se.elnolia.sea.webrasc.intsmt.config.DifffacRecHelper.write (ostream, value[_i0]);
            if (guard != 0)
                break;
        }
    }

    // First unmasking step: a single character gets a fixed mask, longer input is passed on.
    private static char[] prepare (String text)
    {
        char[] chars = text.toCharArray ();
        int length;
        do
        {
            length = chars.length;
            if (length != 1)
                return chars;
        }
        while (length == 0);
        // Only a single-character input gets this extra mask.
        chars[0] ^= 0x72;
        return chars;
    }

    // Unmasks each character with a five-step rotating key.
    private static String decode (char[] chars)
    {
        int i = 0;
        while (i < chars.length)
        {
            int key;
            // The key repeats with period five. For example, index 5 wraps back to case 0 with key
            // 79.
            switch (i % 5)
            {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String (chars).intern ();
    }

}

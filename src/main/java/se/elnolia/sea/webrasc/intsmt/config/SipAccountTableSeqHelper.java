/*
 * Marshals arrays of SipAccountTable as a CORBA sequence. write emits the element count as a CORBA
 * long, then each element through SipAccountTableHelper, and read consumes them in the same order.
 * insert and extract move such arrays into and out of an Any using type(). type() lazily builds a
 * sequence type code over the element type code and wraps it in an alias carrying id() and
 * typeName. Both strings are computed once during class initialization through
 * fromXorChars(toXorChars(...)).
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SipAccountTableSeqHelper
{
	private static String  _id = fromXorChars(toXorChars(""));

	private static final String typeName = fromXorChars(toXorChars(""));



	public static void insert (org.omg.CORBA.Any a, SipAccountTable[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// The type must be set before read_value so the Any can interpret the bytes copied back
		// from out.
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static SipAccountTable[] extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = SipAccountTableHelper.type ();
			// A bound of 0 makes the sequence unbounded; the alias step then names this sequence
			// type.
			__typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0,__typeCode);
			__typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (SipAccountTableSeqHelper.id (), typeName, __typeCode);
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static SipAccountTable[] read (org.omg.CORBA.portable.InputStream istream)
	{
                SipAccountTable value[] = null;
		// A count of zero yields an empty array, while a negative count makes the allocation below
		// throw NegativeArraySizeException.
		int _len0 = istream.read_long ();
		value = new SipAccountTable[_len0];
		for (int _o1 = 0;_o1 < value.length; ++_o1)
			value[_o1] = SipAccountTableHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, SipAccountTable[] value)
	{
		// A null array throws NullPointerException here, before anything is written.
		ostream.write_long (value.length);
		for (int _i0 = 0;_i0 < value.length; ++_i0)
			SipAccountTableHelper.write (ostream, value[_i0]);
	}



    // First step of decoding the stored string constants:
    // a single character is xor'ed with a fixed key.
    private static char[] toXorChars(String s)
    {
        char[] cs = s.toCharArray();
        // Only one-character input gets the fixed key; input of any other length is returned
        // unchanged.
        if (cs.length != 1)
        {
            return cs;
        }
        while (cs.length == 0)
        {
        }
        cs[0] ^= 0x70;
        return cs;
    }


    // Second step: every character is xor'ed with a key chosen by its position.
    private static String fromXorChars(char[] xcs)
    {
        int i = 0;
        while (i < xcs.length)
        {
            int key;
            // The key repeats every five positions; for example, index 7 gives 7 % 5 = 2 and key
            // 26.
            switch (i % 5)
            {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 112;
                    break;
            }
            xcs[i] ^= key;
            i++;
        }
        // Interning makes equal results share a single String instance.
        return new String(xcs).intern();
    }


}

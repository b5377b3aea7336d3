/*
 * Marshals SipRegTable structs as a CORBA long number followed by a string label. read and write
 * keep that order, and insert and extract move values through an Any. type() lazily builds a
 * two-member struct type code using id() and the names array. The strings in _id and names are
 * computed at class initialization through fromXorChars(toXorChars(...)).
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SipRegTableHelper
{
	private static String  _id = fromXorChars(toXorChars(""));

	/**
	 * This is true only while type() is building the type code, so a nested call can be told apart
	 * from a first call.
	 */
	private static boolean __active = false;
	public static void insert (org.omg.CORBA.Any a, SipRegTable that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static SipRegTable extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// The second check under the class-wide lock ensures the type code is built once, even
			// though the first check ran without that lock.
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						// A nested call gets an uncached recursive type code referring to _id,
						// which stops endless recursion.
						return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// Members must stay in read/write order: the long number under names[2], then
					// the string label under names[1].
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember (names[2],_tcOf_members0,null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[1] = new org.omg.CORBA.StructMember (names[1],_tcOf_members0,null);
					// names[0] supplies the struct name.
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (SipRegTableHelper.id (),names[0],_members0);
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

	public static SipRegTable read (org.omg.CORBA.portable.InputStream istream)
	{
		// The label is read after number, matching write; reordering just one of the two would
		// misread every value.
		SipRegTable value = new SipRegTable ();
		value.number = istream.read_long ();
		value.label = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, SipRegTable value)
	{
		// A null value throws NullPointerException before anything is written.
		ostream.write_long (value.number);
		ostream.write_string (value.label);
	}


  // struct name and member names
  private static final String[] names = {
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  };

    // First step of decoding the stored string constants:
    // a single character is xor'ed with a fixed key.
    private static char[] toXorChars(String s)
    {
        char[] cs = s.toCharArray();
        // Strings whose length is not exactly one are returned without the fixed key.
        if (cs.length != 1)
        {
            return cs;
        }
        while (cs.length == 0)
        {
        }
        cs[0] ^= 0x6e;
        return cs;
    }


    // Second step: every character is xor'ed with a key chosen by its position.
    private static String fromXorChars(char[] xcs)
    {
        int i = 0;
        while (i < xcs.length)
        {
            int key;
            // For example, index 3 gives key 79 and index 8 wraps to 8 % 5 = 3, also key 79.
            switch (i % 5)
            {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 110;
                    break;
            }
            xcs[i] ^= key;
            i++;
        }
        // Interning makes equal results share a single String instance.
        return new String(xcs).intern();
    }


}

/*
 * Moves SipAccountTableStatus values over CORBA streams as one CORBA long holding the ordinal, and
 * into or out of an Any. type() lazily builds an enum type code from id(), the type name in
 * _members[5], and five labels picked from _members in a fixed order. All these strings are
 * computed at class initialization through fromXorChars(toXorChars(...)).
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SipAccountTableStatusHelper
{
		private static String  _id = fromXorChars(toXorChars(""));

  // labels of the enum members; the last entry is the type name
  private static final String[] _members = {
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars(""))
  };

	public static void insert (org.omg.CORBA.Any a, SipAccountTableStatus that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static SipAccountTableStatus extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// Labels are positional: the label at index n names ordinal n. So ordinal 0 gets
			// _members[1] and ordinal 4 gets _members[2], and reordering this array would attach
			// labels to the wrong values.
			__typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (SipAccountTableStatusHelper.id (),_members[5],new String[] {_members[1], _members[4], _members[3], _members[0], _members[2]});
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static SipAccountTableStatus read (org.omg.CORBA.portable.InputStream istream)
	{
		// An ordinal outside 0 to 4 makes from_int throw BAD_PARAM.
		return SipAccountTableStatus.from_int (istream.read_long ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, SipAccountTableStatus value)
	{
		// A null value throws NullPointerException before anything is written.
		ostream.write_long (value.value ());
	}
	
    // First step of decoding the stored string constants:
    // a single character is xor'ed with a fixed key.
    private static char[] toXorChars(String s)
    {
        char[] cs = s.toCharArray();
        // Strings whose length is not exactly one skip the fixed key.
        if (cs.length != 1)
        {
            return cs;
        }
        while (cs.length == 0)
        {
        }
        cs[0] ^= 0x38;
        return cs;
    }


    // Second step: every character is xor'ed with a key chosen by its position.
    private static String fromXorChars(char[] xcs)
    {
        int i = 0;
        while (i < xcs.length)
        {
            int key;
            // For example, index 6 gives 6 % 5 = 1 and key 19.
            switch (i % 5)
            {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 56;
                    break;
            }
            xcs[i] ^= key;
            i++;
        }
        return new String(xcs).intern();
    }


}

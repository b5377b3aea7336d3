/*
 * Marshals SipProviderTable structs. write emits number, name, registrar, proxy, domain and port
 * in that order as longs and strings, and read consumes them in the same order into a new
 * instance. type() lazily builds a struct type code whose six members follow that same order, with
 * names from the names array. insert and extract use that type code to place values in an Any. The
 * strings in _id and names are computed at class initialization through
 * fromXorChars(toXorChars(...)).
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SipProviderTableHelper
{
	private static String  _id = fromXorChars(toXorChars(""));

	/**
	 * This is true only while type() is building the type code, so a nested call during
	 * construction can be detected.
	 */
	private static boolean __active = false;
	public static void insert (org.omg.CORBA.Any a, SipProviderTable that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static SipProviderTable extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		// The field is checked once without the class-wide lock and again after taking it, so the
		// lock is only contended until the type code exists.
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					// A nested call during construction gets a recursive type code referring to
					// _id instead of recursing; that placeholder is not cached.
					if (__active)
					{
						return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [6];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// Member order here must match the field order of read and write: one long,
					// four strings, then one long.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember (names[3],_tcOf_members0,null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[1] = new org.omg.CORBA.StructMember (names[2],_tcOf_members0,null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[2] = new org.omg.CORBA.StructMember (names[6],_tcOf_members0,null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[3] = new org.omg.CORBA.StructMember (names[1],_tcOf_members0,null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[4] = new org.omg.CORBA.StructMember (names[5],_tcOf_members0,null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[5] = new org.omg.CORBA.StructMember (names[4],_tcOf_members0,null);
					// names[0] is the struct name; the member names use indices 3, 2, 6, 1, 5 and
					// 4 in member order.
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (SipProviderTableHelper.id (),names[0],_members0);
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

	public static SipProviderTable read (org.omg.CORBA.portable.InputStream istream)
	{
		// Fields are read in wire order, so changing the order in read or write alone breaks
		// agreement with the other side.
		SipProviderTable value = new SipProviderTable ();
		value.number = istream.read_long ();
		value.name = istream.read_string ();
		value.registrar = istream.read_string ();
		value.proxy = istream.read_string ();
		value.domain = istream.read_string ();
		value.port = istream.read_long ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, SipProviderTable value)
	{
		// A null value throws NullPointerException before anything is written.
		ostream.write_long (value.number);
		ostream.write_string (value.name);
		ostream.write_string (value.registrar);
		ostream.write_string (value.proxy);
		ostream.write_string (value.domain);
		ostream.write_long (value.port);
	}


  // struct name and member names
  private static final String[] names = {
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars("")),
  	fromXorChars(toXorChars(""))
  };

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
        cs[0] ^= 0x5a;
        return cs;
    }


    // Second step: every character is xor'ed with a key chosen by its position.
    private static String fromXorChars(char[] xcs)
    {
        int i = 0;
        while (i < xcs.length)
        {
            int key;
            // For example, index 9 gives 9 % 5 = 4, which falls to the default key 90.
            switch (i % 5)
            {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 90;
                    break;
            }
            xcs[i] ^= key;
            i++;
        }
        return new String(xcs).intern();
    }


}

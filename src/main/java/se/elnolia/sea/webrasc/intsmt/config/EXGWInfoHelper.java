/*
 * Marshals EXGWInfo structs to CORBA streams and Any values, and describes them with a struct
 * TypeCode. read and write handle the six fields in one fixed order, four longs and two strings,
 * and that order must match the members that type() builds. insert writes through write, sets the
 * Any's type and reloads the Any from the written bytes, while extract calls read. Member names,
 * the type name and the repository id come from literals passed through prepareChars and
 * decodeChars at class load.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class EXGWInfoHelper
{
  /**
   * Seven entries. Index 0 names the struct in type(), and indexes 1 to 6 name its members out of
   * sequence, so the member at position 0 takes _names[6] and the member at position 1 takes
   * _names[4].
   */
  private static final String[] _names = {decodeChars (prepareChars ("")), decodeChars (prepareChars ("")), decodeChars (prepareChars ("")),
		decodeChars (prepareChars ("")), decodeChars (prepareChars ("")), decodeChars (prepareChars ("")), decodeChars (prepareChars (""))};
  private static String  _id = decodeChars (prepareChars (""));

	public static void insert (Any a, EXGWInfo that)
	{
		OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
    	a.read_value (out.create_input_stream (), type ());
	}

	public static EXGWInfo extract (Any a)
	{
    	return read (a.create_input_stream ());
	}

	private static TypeCode __typeCode = null;
	private static boolean __active = false;
	/**
	 * Checked twice and locked both on this class and on TypeCode.class. __active marks that
	 * construction is under way, so a re-entrant call on the same thread gets a recursive TypeCode
	 * for _id instead of recursing without end.
	 */
	synchronized public static TypeCode type ()
	{
		if (__typeCode == null)
    	{
      		synchronized (TypeCode.class)
      		{
        		if (__typeCode == null)
        		{
          			if (__active)
          			{
            				return ORB.init().create_recursive_tc ( _id );
          			}
          			__active = true;
          			// One member per EXGWInfo field. tk_long maps to a Java int, and
          			// create_string_tc(0) gives an unbounded string.
          			StructMember[] _members0 = new StructMember [6];
          			TypeCode _tcOf_members0 = null;
          			_tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          			_members0[0] = new StructMember (
            			_names[6],
            			_tcOf_members0,
            			null);
          			_tcOf_members0 = ORB.init ().create_string_tc (0);
          			_members0[1] = new StructMember (
            			_names[4],
            			_tcOf_members0,
            			null);
          			_tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          			_members0[2] = new StructMember (
            			_names[5],
            			_tcOf_members0,
            			null);
          			_tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          			_members0[3] = new StructMember (
            			_names[2],
            			_tcOf_members0,
            			null);
          			_tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          			_members0[4] = new StructMember (
            			_names[1],
            			_tcOf_members0,
            			null);
          			_tcOf_members0 = ORB.init ().create_string_tc (0);
          			_members0[5] = new StructMember (
            			_names[3],
            			_tcOf_members0,
            			null);
          			__typeCode = ORB.init ().create_struct_tc (EXGWInfoHelper.id (),_names[0],_members0);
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
	 * The stream carries no field names, only values in sequence, so this order must equal the
	 * order in write. Swapping any two reads shifts every field that follows.
	 */
	public static EXGWInfo read (InputStream istream)
	{
		EXGWInfo value = new EXGWInfo ();
		value.id = istream.read_long ();
		value.name = istream.read_string ();
		value.port = istream.read_long ();
		value.channelCount = istream.read_long ();
		value.flags = istream.read_long ();
		value.description = istream.read_string ();
		return value;
	}

	public static void write (OutputStream ostream, EXGWInfo value)
	{
		ostream.write_long (value.id);
		ostream.write_string (value.name);
		ostream.write_long (value.port);
		ostream.write_long (value.channelCount);
		ostream.write_long (value.flags);
		ostream.write_string (value.description);
	}

	// first step of restoring a scrambled constant: single-character strings get their char masked
	private static char[] prepareChars (String s)
	{
		char[] chars = s.toCharArray ();
		int length;
		do
		{
			length = chars.length;
			if (length != 1)
				return chars;
		}
		while (length == 0);
		// The single character is XORed with the same value that decodeChars uses at index 4.
		chars[0] ^= 0x54;
		return chars;
	}

	// xors every character with a repeating five-value key
	private static String decodeChars (char[] chars)
	{
		int i = 0;
		while (i < chars.length)
		{
			int key;
			// Index 9: 9 % 5 = 4 falls through to the default, key 84.
			switch (i % 5)
			{
				case 0:
					key = 16;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 84;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String (chars).intern ();
	}

}

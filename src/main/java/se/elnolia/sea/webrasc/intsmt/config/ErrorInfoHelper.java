/*
 * Marshals ErrorInfo structs to CORBA streams and Any values. Each struct is a message string, an
 * int code and a details sequence. write and read use that field order and hand the details to
 * StrSeqHelper, and type() describes the same three members in the same order. Names and the id
 * come from literals run through prepareChars and decodeChars at class load, and type() builds its
 * struct TypeCode once and caches it.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

abstract public class ErrorInfoHelper
{
  /**
   * Five entries. Index 2 names the struct and index 1 names the details alias. Indexes 0, 4 and 3
   * name the members at positions 0, 1 and 2.
   */
  private static final String[] _names = {decodeChars (prepareChars ("")), decodeChars (prepareChars ("")),
		decodeChars (prepareChars ("")), decodeChars (prepareChars ("")), decodeChars (prepareChars (""))};
  private static String  _id = decodeChars (prepareChars (""));

	public static void insert (Any a, ErrorInfo that)
	{
		OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
    	a.read_value (out.create_input_stream (), type ());
	}

	public static ErrorInfo extract (Any a)
	{
    	return read (a.create_input_stream ());
	}

	private static TypeCode __typeCode = null;
	private static boolean __active = false;
	/**
	 * While the members are being built, __active is true, so a nested call on the same thread
	 * gets a recursive TypeCode for _id instead of starting construction again.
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
          			StructMember[] _members0 = new StructMember [3];
          			TypeCode _tcOf_members0 = null;
          			_tcOf_members0 = ORB.init ().create_string_tc (0);
          			_members0[0] = new StructMember (
            			_names[0],
            			_tcOf_members0,
            			null);
          			_tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          			_members0[1] = new StructMember (
            			_names[4],
            			_tcOf_members0,
            			null);
          			// The details member is built here as an alias of an unbounded wide-string
          			// sequence that carries StrSeqHelper's id, not taken from StrSeqHelper.type().
          			_tcOf_members0 = ORB.init ().create_wstring_tc (0);
          			_tcOf_members0 = ORB.init ().create_sequence_tc (0, _tcOf_members0);
          			_tcOf_members0 = ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.id (), _names[1], _tcOf_members0);
          			_members0[2] = new StructMember (
            			_names[3],
            			_tcOf_members0,
            			null);
          			__typeCode = ORB.init ().create_struct_tc (ErrorInfoHelper.id (),_names[2],_members0);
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
	 * The order is message, code, details. It must equal both the order in write and the member
	 * order in type(), because the stream holds only values.
	 */
	public static ErrorInfo read (InputStream istream)
	{
		ErrorInfo value = new ErrorInfo ();
		value.message = istream.read_string ();
		value.code = istream.read_long ();
		value.details = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (istream);
		return value;
	}

	public static void write (OutputStream ostream, ErrorInfo value)
	{
		ostream.write_string (value.message);
		ostream.write_long (value.code);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write (ostream, value.details);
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
		// The single character of a one-character literal is masked with the index-4 key from
		// decodeChars.
		chars[0] ^= 0x71;
		return chars;
	}

	// xors every character with a repeating five-value key
	private static String decodeChars (char[] chars)
	{
		int i = 0;
		while (i < chars.length)
		{
			int key;
			switch (i % 5)
			{
				// Index 6: 6 % 5 = 1, key 4.
				case 0:
					key = 79;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 113;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String (chars).intern ();
	}

}

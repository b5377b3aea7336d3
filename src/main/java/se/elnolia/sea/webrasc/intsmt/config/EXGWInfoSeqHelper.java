/*
 * Marshals EXGWInfo arrays as a length-prefixed CORBA sequence and hands each element to
 * EXGWInfoHelper. type() takes the element TypeCode, wraps it in an unbounded sequence TypeCode
 * and then in an alias that carries this helper's id and name, and caches the result. read and
 * write each copy AttVal.controlFlag once on entry, so a change to it during a call does not
 * affect that call.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class EXGWInfoSeqHelper
{
  private static final String _name = decodeChars (prepareChars (""));
  private static String  _id = decodeChars (prepareChars (""));

	public static void insert (Any a, EXGWInfo[] that)
	{
		OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
    	a.read_value (out.create_input_stream (), type ());
	}

	public static EXGWInfo[] extract (Any a)
	{
    	return read (a.create_input_stream ());
	}

	private static TypeCode __typeCode = null;
	synchronized public static TypeCode type ()
	{
		if (__typeCode == null)
    	{
      		__typeCode = EXGWInfoHelper.type ();
      		// Bound 0 means the sequence has no length limit.
      		__typeCode = ORB.init ().create_sequence_tc (0, __typeCode);
      		__typeCode = ORB.init ().create_alias_tc (se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHelper.id (), _name, __typeCode);
    	}
    	return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	/**
	 * The first long is the element count and sets the array size. A negative count makes the
	 * allocation throw NegativeArraySizeException.
	 */
	public static EXGWInfo[] read (InputStream istream)
	{
		int controlFlag = AttVal.controlFlag;
		EXGWInfo[] value = null;
		int _o = istream.read_long ();
		value = new EXGWInfo[_o];
		// When the loop stops early, the slots that were not read stay null.
		for (int _i = 0;_i < value.length; ++_i)
		{
			// a set control flag stops reading early
			if (controlFlag != 0)
				return value;
			value[_i] = se.elnolia.sea.webrasc.intsmt.config.EXGWInfoHelper.read (istream);
			if (controlFlag != 0)
				break;
		}
		return value;
	}

	/**
	 * The count is written first, from value.length, so a null array throws NullPointerException
	 * before anything is written.
	 */
	public static void write (OutputStream ostream, EXGWInfo[] value)
	{
		int controlFlag = AttVal.controlFlag;
		ostream.write_long (value.length);
		for (int _i = 0;_i < value.length; ++_i)
		{
			se.elnolia.sea.webrasc.intsmt.config.EXGWInfoHelper.write (ostream, value[_i]);
			// a set control flag stops after the first element
			if (controlFlag != 0)
				break;
		}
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
		// Applies only when the literal is one character long.
		chars[0] ^= 0x6e;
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
				// Index 12: 12 % 5 = 2, key 76.
				case 0:
					key = 51;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String (chars).intern ();
	}

}

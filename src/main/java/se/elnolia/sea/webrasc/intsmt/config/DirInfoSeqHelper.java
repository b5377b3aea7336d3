/*
 * Converts arrays of DirInfo to and from CORBA streams and Any containers as a sequence. On the
 * stream the array is a long length followed by each element, with DirInfoHelper handling every
 * element. type() wraps DirInfoHelper's TypeCode in an unbounded sequence, then in an alias named
 * by id() and typeName, and caches the result. insert and extract use these stream methods.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
*Helper class :  sequence of DirInfo
**/
public abstract class DirInfoSeqHelper
{
	private static String  repositoryId = decodeToString(toCharArrayXor(""));
	private static TypeCode cachedTypeCode = null;
	private static final String typeName = decodeToString(toCharArrayXor(""));


	public DirInfoSeqHelper()
	{
	}

	public static void insert(Any any, DirInfo[] that)
	{
		OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}
	public static DirInfo[] extract(Any any)
	{
		return read(any.create_input_stream());
	}

	/**
	 * Synchronized, so the cached TypeCode is built only once; the element TypeCode must exist
	 * before the sequence and alias wrap it.
	 */
	synchronized public static TypeCode type()
	{
		if (cachedTypeCode == null)
		{
			cachedTypeCode = DirInfoHelper.type();

			// A bound of 0 makes the sequence unbounded.
			cachedTypeCode = ORB.init().create_sequence_tc(0, cachedTypeCode);
			cachedTypeCode = ORB.init().create_alias_tc(DirInfoSeqHelper.id(),typeName,cachedTypeCode);
		}
		return cachedTypeCode;
	}

	public static String id()
	{
		return repositoryId;
	}

	public static DirInfo[] read(InputStream istream)
	{
		DirInfo value[] = null;
		// The length prefix sizes the array, and exactly that many elements are then read in
		// order.
		int _len0 = istream.read_long();
		value = new DirInfo[_len0];
		for (int _o1=0;_o1 < value.length; ++_o1)
			value[_o1] = DirInfoHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, DirInfo[] value)
	{
		// The length goes first so read can allocate the array; an empty array writes only the
		// value 0.
		ostream.write_long(value.length);
		for (int _i0=0;_i0 < value.length; ++_i0)
		{
			DirInfoHelper.write(ostream,value[_i0]);
		}
	}



	// Unmasks a single-character constant
	private static char[] toCharArrayXor(String s)
	{
		char c [] = s.toCharArray();
		// Only a single-character string is XORed with 'D'; longer strings are returned unchanged.
		for(int i=0;c.length<2 && i < c.length;i++)
			c[i] ^= 'D';
		return c;
	}

	// Unmasks a stored string constant with a rolling XOR key
	private static String decodeToString(char c[])
	{
		for(int i=0;i < c.length;i++)
		{
			final int key;
			// Each position's key cycles through five values by i % 5; for example, index 5 wraps
			// back to key 0x69.
			switch (i%5)
			{
				case 0:
					key = 0x69;
					break;
				case 1:
					key = 0x4e;
					break;
				case 2:
					key = 0x20;
					break;
				case 3:
					key = 0x12;
					break;
				default:
					key = 0x44;
					break;
			};
			c[i] ^= key;
		}
		return new String(c).intern();
	}
}

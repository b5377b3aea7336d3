/*
 * Marshals arrays of DiffhwRec as an aliased CORBA sequence. write() emits a long count and then
 * each element through DiffhwRecHelper.write(). read() rejects negative counts and grows its array
 * as elements are read. type() wraps DiffhwRecHelper's TypeCode in an unbounded sequence and an
 * alias built from the masked repositoryId and typeName. insert() and extract() pass Any contents
 * through these same methods.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
*Helper class :  sequence of DiffhwRec
**/
public abstract class DiffhwSeqHelper
{
	/**
	 * Unmasked once at class load. It serves as the alias id returned by id().
	 */
	private static String  repositoryId = decodeToString(toCharArrayXor(""));
	private static TypeCode cachedTypeCode = null;
	private static final String typeName = decodeToString(toCharArrayXor(""));


	public DiffhwSeqHelper()
	{
	}

	public static void insert(Any any, DiffhwRec[] that)
	{
		OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}
	public static DiffhwRec[] extract(Any any)
	{
		return read(any.create_input_stream());
	}

	/**
	 * Lazily builds and caches the alias TypeCode. Because the method is synchronized, concurrent
	 * first calls build it only once.
	 */
	synchronized public static TypeCode type()
	{
		if (cachedTypeCode == null)
		{
			cachedTypeCode = DiffhwRecHelper.type();

			cachedTypeCode = ORB.init().create_sequence_tc(0, cachedTypeCode);
			cachedTypeCode = ORB.init().create_alias_tc(DiffhwSeqHelper.id(),typeName,cachedTypeCode);
		}
		return cachedTypeCode;
	}

	public static String id()
	{
		return repositoryId;
	}

	public static DiffhwRec[] read(InputStream istream)
	{
		DiffhwRec value[] = null;
		int _len0 = istream.read_long();
		// Negative counts are rejected as a marshaling error.
		if (_len0 < 0)
			throw new org.omg.CORBA.MARSHAL();
		// Allocation starts at no more than 1024 slots, so a large claimed count does not reserve
		// memory up front.
		value = new DiffhwRec[Math.min(_len0, 1024)];
		for (int _o1=0;_o1 < _len0; ++_o1)
		{
			if (_o1 == value.length)
				value = java.util.Arrays.copyOf(value, (int) Math.min((long) _len0, 2L * value.length));
			value[_o1] = DiffhwRecHelper.read(istream);
		}
		return value;
	}

	public static void write(OutputStream ostream, DiffhwRec[] value)
	{
		ostream.write_long(value.length);
		for (int _i0=0;_i0 < value.length; ++_i0)
		{
			DiffhwRecHelper.write(ostream,value[_i0]);
		}
	}



	// Unmasks a single-character constant
	private static char[] toCharArrayXor(String s)
	{
		char c [] = s.toCharArray();
		// The loop runs only when the length is below 2, so only a one-character input is changed.
		// Empty input runs no iterations.
		for(int i=0;c.length<2 && i < c.length;i++)
			c[i] ^= 't';
		return c;
	}

	// Unmasks a stored string constant with a rolling XOR key
	private static String decodeToString(char c[])
	{
		for(int i=0;i < c.length;i++)
		{
			final int key;
			// The key depends on the index modulo 5. For example, index 3 uses 0x1f.
			switch (i%5)
			{
				case 0:
					key = 0x4b;
					break;
				case 1:
					key = 0x3b;
					break;
				case 2:
					key = 0x3c;
					break;
				case 3:
					key = 0x1f;
					break;
				default:
					key = 0x74;
					break;
			};
			c[i] ^= key;
		}
		return new String(c).intern();
	}
}

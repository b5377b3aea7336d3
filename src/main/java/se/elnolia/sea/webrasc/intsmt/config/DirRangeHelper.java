/*
 * Marshals DirRange values, made of two strings named start and end, to and from CORBA streams and
 * Any containers. write() and read() send start and then end. type() builds and caches a
 * two-member struct TypeCode with unbounded string members. The repository id and three names are
 * unmasked when the class loads.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for DirRange.
*
* This class handles the type DirRange <br>
* It can be used to insert / extract values into / from anys
*/
public abstract class DirRangeHelper
{
	/**
	 * Repository id returned by id(), used as the struct id and as the target of a recursive
	 * TypeCode.
	 */
	private static String repositoryId     = decodeToString(toCharArrayXor(""));
	private static TypeCode cachedTypeCode = null;
	private static boolean typeBuilding    = false;

	/**
	 * Three masked names: the struct name at index 1, and the member names at indices 2 and 0 in
	 * member order.
	 */
	private static final String[] memberNames =
	{
		DirRangeHelper.decodeToString(toCharArrayXor("")), DirRangeHelper.decodeToString(toCharArrayXor("")), DirRangeHelper.decodeToString(toCharArrayXor(""))
	};


	public DirRangeHelper()
	{
	}

	public static void insert(Any any, DirRange that)
	{
		OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static DirRange extract(Any any)
	{
		return read(any.create_input_stream());
	}

	/**
	 * Builds the TypeCode on first use under both locks and caches it. The typeBuilding flag turns
	 * a reentrant call into a recursive reference.
	 */
	synchronized public static TypeCode type()
	{
		if (cachedTypeCode == null)
		{
			synchronized (TypeCode.class)
			{
				if (cachedTypeCode == null)
				{
					if (typeBuilding)
						return ORB.init().create_recursive_tc(repositoryId);

					typeBuilding = true;
					// Two string members that match the write order of start and then end.
					StructMember[] _members0 = new StructMember [2];
					TypeCode _tcOf_members0 = null;
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[0] = new StructMember(
							memberNames[2],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[1] = new StructMember(
							memberNames[0],
							_tcOf_members0,
							null);
					// typeBuilding is reset only after this succeeds, so an exception here leaves
					// it set.
					cachedTypeCode = ORB.init().create_struct_tc(DirRangeHelper.id(),memberNames[1], _members0);
				typeBuilding = false;
				}
			}
		}
		return cachedTypeCode;
	}

	public static String id()
	{
		return repositoryId;
	}

	/**
	 * Reads start and then end, which must match write() and the TypeCode member order.
	 */
	public static DirRange read(InputStream istream)
	{
		DirRange value = new DirRange();
		value.start = istream.read_string();
		value.end = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, DirRange value)
	{
		ostream.write_string(value.start);
		ostream.write_string(value.end);
	}



	// Unmasks a single-character constant
	private static char[] toCharArrayXor(String s)
	{
		char c [] = s.toCharArray();
		// Runs only for inputs shorter than 2, so only one-character constants are changed.
		for(int i=0;c.length<2 && i < c.length;i++)
			c[i] ^= 4;
		return c;
	}

	// Unmasks a stored string constant with a rolling XOR key
	private static String decodeToString(char c[])
	{
		for(int i=0;i < c.length;i++)
		{
			final int key;
			switch (i%5)
			{
				case 0:
					key = 0x76;
					break;
				case 1:
					key = 0x43;
					break;
				case 2:
					key = 0x1a;
					break;
				case 3:
					key = 0x4d;
					break;
				default:
					key = 4;
					break;
			};
			c[i] ^= key;
		}
		return new String(c).intern();
	}
}

/*
 * Converts DiffhwRec values to and from CORBA streams and Any containers, and supplies the struct
 * TypeCode that describes them. write and read handle the four fields in a fixed order: id
 * (short), type (short), name (string), value (string). insert writes a value to a fresh output
 * stream, then loads those bytes into the Any under the TypeCode from type(). type() builds that
 * TypeCode once and caches it. The private helpers compute the class's string constants when the
 * class loads.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for DiffhwRec.
*
* This class handles the type DiffhwRec <br>
* It can be used to insert / extract values into / from anys
*/
public abstract class DiffhwRecHelper
{
	private static String repositoryId     = decodeToString(toCharArrayXor(""));
	/**
	 * Null until type() first builds the struct TypeCode; every later call returns this cached
	 * object.
	 */
	private static TypeCode cachedTypeCode = null;
	/**
	 * Set while type() is building the TypeCode, so a nested request for the same type gets a
	 * recursive TypeCode for repositoryId instead of starting the build again.
	 */
	private static boolean typeBuilding    = false;

	/**
	 * type() picks entries by index: entry 2 is the struct name, and entries 1, 4, 3, 0 name the
	 * members in field order.
	 */
	private static final String[] memberNames =
	{
		DiffhwRecHelper.decodeToString(toCharArrayXor("")), DiffhwRecHelper.decodeToString(toCharArrayXor("")), DiffhwRecHelper.decodeToString(toCharArrayXor("")), DiffhwRecHelper.decodeToString(toCharArrayXor("")), DiffhwRecHelper.decodeToString(toCharArrayXor(""))
	};


	public DiffhwRecHelper()
	{
	}

	public static void insert(Any any, DiffhwRec that)
	{
		OutputStream out = any.create_output_stream();
		// The Any's type is set before read_value loads the bytes, and both use the same type()
		// result.
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static DiffhwRec extract(Any any)
	{
		return read(any.create_input_stream());
	}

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
					// The four members must match the order used by read and write;
					// create_string_tc(0) gives an unbounded string.
					StructMember[] _members0 = new StructMember [4];
					TypeCode _tcOf_members0 = null;
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_short);
					_members0[0] = new StructMember(
							memberNames[1],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_short);
					_members0[1] = new StructMember(
							memberNames[4],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[2] = new StructMember(
							memberNames[3],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[3] = new StructMember(
							memberNames[0],
							_tcOf_members0,
							null);
					cachedTypeCode = ORB.init().create_struct_tc(DiffhwRecHelper.id(),memberNames[2], _members0);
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

	public static DiffhwRec read(InputStream istream)
	{
		DiffhwRec value = new DiffhwRec();
		// Fields are read in exactly the order write emits them, so changing one method requires
		// the same change in the other and in type().
		value.id = istream.read_short();
		value.type = istream.read_short();
		value.name = istream.read_string();
		value.value = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, DiffhwRec value)
	{
		ostream.write_short(value.id);
		ostream.write_short(value.type);
		ostream.write_string(value.name);
		ostream.write_string(value.value);
	}



	// Unmasks a single-character constant
	private static char[] toCharArrayXor(String s)
	{
		char c [] = s.toCharArray();
		// Only strings shorter than two characters are XORed with 'G'; for "ab" the loop never
		// runs and the characters come back unchanged.
		for(int i=0;c.length<2 && i < c.length;i++)
			c[i] ^= 'G';
		return c;
	}

	// Unmasks a stored string constant with a rolling XOR key
	private static String decodeToString(char c[])
	{
		for(int i=0;i < c.length;i++)
		{
			final int key;
			// The key depends on the position modulo 5. For example, index 7 gives 7 % 5 = 2, so
			// key 0x1f. XOR with the same key reverses itself.
			switch (i%5)
			{
				case 0:
					key = 0x3b;
					break;
				case 1:
					key = 0x5c;
					break;
				case 2:
					key = 0x1f;
					break;
				case 3:
					key = 0x39;
					break;
				default:
					key = 0x47;
					break;
			};
			c[i] ^= key;
		}
		// intern() returns the canonical String instance for the result.
		return new String(c).intern();
	}
}

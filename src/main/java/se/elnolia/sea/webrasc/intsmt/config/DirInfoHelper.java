/*
 * Marshals DirInfo values to and from CORBA streams and Any containers, and describes the record
 * as a struct TypeCode. write() and read() share one field order. In that order, number travels as
 * a wide string, and settings and attributes travel as string sequences through StrSeqHelper.
 * type() lists thirteen members of matching kinds in the same order, so field changes must be
 * applied in all three places. The repository id and fifteen names are unmasked at class load.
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

/**
* Helper class for DirInfo.
*
* This class handles the type DirInfo <br>
* It can be used to insert / extract values into / from anys
*/
public abstract class DirInfoHelper
{
	/**
	 * Struct repository id, also used as the target of a recursive TypeCode during construction.
	 */
	private static String repositoryId     = decodeToString(toCharArrayXor(""));
	private static TypeCode cachedTypeCode = null;
	/**
	 * True only while type() is building. A reentrant call for this id then gets a recursive
	 * TypeCode.
	 */
	private static boolean typeBuilding    = false;

	/**
	 * Fifteen masked names: the struct name at index 6, the alias name for both string sequences
	 * at index 1, and thirteen member names.
	 */
	private static final String[] memberNames =
	{
		DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor("")), DirInfoHelper.decodeToString(toCharArrayXor(""))
	};


	public DirInfoHelper()
	{
	}

	/**
	 * Encodes the value into a stream from the Any and has the Any read it back under type(), so
	 * the Any holds the data together with its TypeCode.
	 */
	public static void insert(Any any, DirInfo that)
	{
		OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	/**
	 * Decodes in write order without checking the TypeCode held by the Any.
	 */
	public static DirInfo extract(Any any)
	{
		return read(any.create_input_stream());
	}

	/**
	 * Builds the struct TypeCode once and caches it. The lock on TypeCode.class is also taken by
	 * the other struct helpers shown.
	 */
	synchronized public static TypeCode type()
	{
		if (cachedTypeCode == null)
		{
			synchronized (TypeCode.class)
			{
				if (cachedTypeCode == null)
				{
					// A nested call during the build returns a recursive reference instead of
					// building again.
					if (typeBuilding)
						return ORB.init().create_recursive_tc(repositoryId);

					typeBuilding = true;
					StructMember[] _members0 = new StructMember [13];
					TypeCode _tcOf_members0 = null;
					// The first member is an octet, which matches read_octet() and write_octet().
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
					_members0[0] = new StructMember(
							memberNames[9],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[1] = new StructMember(
							memberNames[4],
							_tcOf_members0,
							null);
					// This member is a wide string, which matches read_wstring() for number.
					_tcOf_members0 = ORB.init().create_wstring_tc(0);
					_members0[2] = new StructMember(
							memberNames[7],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_wstring_tc(0);
					_tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
					// Wraps an unbounded sequence of wide strings in an alias with StrSeqHelper's
					// id. The same alias is built again for the attributes member.
					_tcOf_members0 = ORB.init().create_alias_tc(StrSeqHelper.id(),memberNames[1],_tcOf_members0);
					_members0[3] = new StructMember(
							memberNames[10],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[4] = new StructMember(
							memberNames[0],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[5] = new StructMember(
							memberNames[5],
							_tcOf_members0,
							null);
					// tk_long is the 32-bit CORBA integer used for order.
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
					_members0[6] = new StructMember(
							memberNames[3],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
					_members0[7] = new StructMember(
							memberNames[2],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
					_members0[8] = new StructMember(
							memberNames[8],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[9] = new StructMember(
							memberNames[11],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_wstring_tc(0);
					_tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
					_tcOf_members0 = ORB.init().create_alias_tc(StrSeqHelper.id(),memberNames[1],_tcOf_members0);
					_members0[10] = new StructMember(
							memberNames[12],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[11] = new StructMember(
							memberNames[13],
							_tcOf_members0,
							null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[12] = new StructMember(
							memberNames[14],
							_tcOf_members0,
							null);
					// The struct is named memberNames[6].
					cachedTypeCode = ORB.init().create_struct_tc(DirInfoHelper.id(),memberNames[6], _members0);
				// Cleared only when the build completes, so an exception leaves the flag set.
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
	 * Fills a default-constructed DirInfo field by field in the exact order write() uses.
	 */
	public static DirInfo read(InputStream istream)
	{
		DirInfo value = new DirInfo();
		value.type = istream.read_octet();
		value.name = istream.read_string();
		// number is read as a wide string, unlike the other strings.
		value.number = istream.read_wstring();
		// StrSeqHelper reads the whole sequence, so this record and that helper's format must stay
		// aligned.
		value.settings = StrSeqHelper.read(istream);
		value.comment = istream.read_string();
		value.reference = istream.read_string();
		value.order = istream.read_long();
		value.marked = istream.read_boolean();
		value.shared = istream.read_boolean();
		value.canName = istream.read_string();
		value.attributes = StrSeqHelper.read(istream);
		value.alternateName = istream.read_string();
		value.externalName = istream.read_string();
		return value;
	}

	/**
	 * Writes each field with the same kind and in the same order as read() and the TypeCode.
	 */
	public static void write(OutputStream ostream, DirInfo value)
	{
		ostream.write_octet(value.type);
		ostream.write_string(value.name);
		ostream.write_wstring(value.number);
		StrSeqHelper.write(ostream,value.settings);
		ostream.write_string(value.comment);
		ostream.write_string(value.reference);
		ostream.write_long(value.order);
		ostream.write_boolean(value.marked);
		ostream.write_boolean(value.shared);
		ostream.write_string(value.canName);
		StrSeqHelper.write(ostream,value.attributes);
		ostream.write_string(value.alternateName);
		ostream.write_string(value.externalName);
	}



	// Unmasks a single-character constant
	private static char[] toCharArrayXor(String s)
	{
		char c [] = s.toCharArray();
		// The body runs only for inputs shorter than 2, so only one-character constants are
		// changed.
		for(int i=0;c.length<2 && i < c.length;i++)
			c[i] ^= '0';
		return c;
	}

	// Unmasks a stored string constant with a rolling XOR key
	private static String decodeToString(char c[])
	{
		for(int i=0;i < c.length;i++)
		{
			final int key;
			// The key is chosen by the position modulo 5. For example, index 10 wraps to case 0
			// and uses 0x7e.
			switch (i%5)
			{
				case 0:
					key = 0x7e;
					break;
				case 1:
					key = 0x52;
					break;
				case 2:
					key = 0x47;
					break;
				case 3:
					key = 0x31;
					break;
				default:
					key = 0x30;
					break;
			};
			c[i] ^= key;
		}
		return new String(c).intern();
	}
}

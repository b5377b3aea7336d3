package se.elnolia.sea.webrasc.intsmt.config;

//
// This class provides methods, which allows for easy
// reading and writing of the structure to/from an
// IIOP stream.
//
abstract public class FacilityDirInfoHelper
{
	private static String  _id = decryptString(decryptChars(""));

	private static org.omg.CORBA.TypeCode _type = null;
	/**
	* Insert FacilityDirInfo into an any
	* @param a an any
	* @param that the FacilityDirInfo value
	*/
	public static void insert(org.omg.CORBA.Any a, FacilityDirInfo that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out,that);
		a.read_value(out.create_input_stream(),type());
	}

	/**
	* Extract a FacilityDirInfo from an any
	* @param a an any
	* @return the extracted FacilityDirInfo value
	*/
	public static FacilityDirInfo extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static boolean _working = false;
	/**
	* Return the FacilityDirInfo TypeCode
	* @return a TypeCode
	*/
	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			//
			// The following "working" idiom protects
			// against recursive definitions
			//
			synchronized(org.omg.CORBA.TypeCode.class)
			{
				if (_type == null)
				{
					if (_working)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					_working = true;
				org.omg.CORBA.StructMember[] _members = null;
				_members = new org.omg.CORBA.StructMember[4];
				org.omg.CORBA.TypeCode _tcOf_members7 = null;
				_tcOf_members7 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[0] = new org.omg.CORBA.StructMember(
					_memberNames[4],
					_tcOf_members7,
					null);
				org.omg.CORBA.TypeCode _tcOf_members8 = null;
				_tcOf_members8 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
				_members[1] = new org.omg.CORBA.StructMember(
					_memberNames[3],
					_tcOf_members8,
					null);
				org.omg.CORBA.TypeCode _tcOf_members9 = null;
				_tcOf_members9 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[2] = new org.omg.CORBA.StructMember(
					_memberNames[2],
					_tcOf_members9,
					null);
				org.omg.CORBA.TypeCode _tcOf_members10 = null;
				_tcOf_members10 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[3] = new org.omg.CORBA.StructMember(
					_memberNames[0],
					_tcOf_members10,
					null);
					_type = org.omg.CORBA.ORB.init().create_struct_tc(id(), _memberNames[1], _members);
					_working = false;
				}
			}
		}
	    return _type;
	}

	/**
	* Return the FacilityDirInfo IDL ID
	* @return an ID
	*/
	public static String id()
	{
	   return _id;
	}

	/**
	* Read FacilityDirInfo from a marshalled stream
	* @param in the input stream
	* @return the read FacilityDirInfo value
	*/
	public static FacilityDirInfo read(org.omg.CORBA.portable.InputStream in)
	{
		FacilityDirInfo _result = new FacilityDirInfo();
		_result.code=in.read_string();
		_result.name=in.read_wstring();
		_result.directionType=in.read_string();
		_result.directionNumber=in.read_long();
		return _result;
	}

	/**
	* Write FacilityDirInfo into a marshalled stream
	* @param out the output stream
	* @param that the FacilityDirInfo value
	*/
	public static void write(org.omg.CORBA.portable.OutputStream out, FacilityDirInfo that)
	{
		out.write_string(that.code);
		out.write_wstring(that.name);
		out.write_string(that.directionType);
		out.write_long(that.directionNumber);
	}

   private static final String[] _memberNames = {
decryptString(decryptChars("")),
decryptString(decryptChars("")),
decryptString(decryptChars("")),
decryptString(decryptChars("")),
decryptString(decryptChars(""))
};	private static char[] decryptChars(final String encryptedText) {
		char[] chars = encryptedText.toCharArray();

		// a single character gets an extra mask
		if (chars.length == 1)
			chars[0] ^= 0x36;
		return chars;
	}

	private static String decryptString(final char[] characters) {
		// decrypt each character with a key cycling over five values
		for (int i = 0; i < characters.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 5;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 54;
					break;
			}
			characters[i] ^= key;
		}
		return new String(characters).intern();
	}

}

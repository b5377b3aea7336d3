package se.elnolia.sea.webrasc.intsmt.config;

//
// This class provides methods, which allows for easy
// reading and writing of the structure to/from an
// IIOP stream.
//
abstract public class FacilityCardInfoHelper
{
	private static String  _id = decryptString(decryptChars(""));

	private static org.omg.CORBA.TypeCode _type = null;
	/**
	* Insert FacilityCardInfo into an any
	* @param a an any
	* @param that the FacilityCardInfo value
	*/
	public static void insert(org.omg.CORBA.Any a, FacilityCardInfo that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out,that);
		a.read_value(out.create_input_stream(),type());
	}

	/**
	* Extract a FacilityCardInfo from an any
	* @param a an any
	* @return the extracted FacilityCardInfo value
	*/
	public static FacilityCardInfo extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static boolean _working = false;
	/**
	* Return the FacilityCardInfo TypeCode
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
				org.omg.CORBA.TypeCode _tcOf_members6 = null;
				_tcOf_members6 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[0] = new org.omg.CORBA.StructMember(
					_memberNames[1],
					_tcOf_members6,
					null);
				org.omg.CORBA.TypeCode _tcOf_members7 = null;
				_tcOf_members7 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[1] = new org.omg.CORBA.StructMember(
					_memberNames[0],
					_tcOf_members7,
					null);
				org.omg.CORBA.TypeCode _tcOf_members8 = null;
				_tcOf_members8 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[2] = new org.omg.CORBA.StructMember(
					_memberNames[2],
					_tcOf_members8,
					null);
				org.omg.CORBA.TypeCode _tcOf_members9 = null;
				_tcOf_members9 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[3] = new org.omg.CORBA.StructMember(
					_memberNames[3],
					_tcOf_members9,
					null);
					_type = org.omg.CORBA.ORB.init().create_struct_tc(id(), _memberNames[4], _members);
					_working = false;
				}
			}
		}
	    return _type;
	}

	/**
	* Return the FacilityCardInfo IDL ID
	* @return an ID
	*/
	public static String id()
	{
	   return _id;
	}

	/**
	* Read FacilityCardInfo from a marshalled stream
	* @param in the input stream
	* @return the read FacilityCardInfo value
	*/
	public static FacilityCardInfo read(org.omg.CORBA.portable.InputStream in)
	{
		FacilityCardInfo _result = new FacilityCardInfo();
		_result.cardNumber=in.read_long();
		_result.cardType=in.read_long();
		_result.cardName=in.read_string();
		_result.cardDescription=in.read_string();
		return _result;
	}

	/**
	* Write FacilityCardInfo into a marshalled stream
	* @param out the output stream
	* @param that the FacilityCardInfo value
	*/
	public static void write(org.omg.CORBA.portable.OutputStream out, FacilityCardInfo that)
	{
		out.write_long(that.cardNumber);
		out.write_long(that.cardType);
		out.write_string(that.cardName);
		out.write_string(that.cardDescription);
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
			chars[0] ^= 0x1a;
		return chars;
	}

	private static String decryptString(final char[] characters) {
		// decrypt each character with a key cycling over five values
		for (int i = 0; i < characters.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 26;
					break;
			}
			characters[i] ^= key;
		}
		return new String(characters).intern();
	}

}

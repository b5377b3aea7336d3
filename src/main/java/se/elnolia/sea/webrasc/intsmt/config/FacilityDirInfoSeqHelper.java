package se.elnolia.sea.webrasc.intsmt.config;

//
// This class provides methods, which allows for easy
// reading and writing of the structure to/from an
// IIOP stream.
//
abstract public class FacilityDirInfoSeqHelper
{
	private static String  _id = decryptString(decryptChars(""));

	private static org.omg.CORBA.TypeCode _type = null;
	private static final String aliasName = decryptString(decryptChars(""));
	/**
	* Insert FacilityDirInfoSeq into an any
	* @param a an any
	* @param that the FacilityDirInfoSeq value
	*/
	public static void insert(org.omg.CORBA.Any a, FacilityDirInfo[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out,that);
		a.read_value(out.create_input_stream(),type());
	}

	/**
	* Extract a FacilityDirInfoSeq from an any
	* @param a an any
	* @return the extracted FacilityDirInfoSeq value
	*/
	public static FacilityDirInfo[] extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	/**
	* Return the FacilityDirInfoSeq TypeCode
	* @return a TypeCode
	*/
	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = FacilityDirInfoHelper.type();
			_type = org.omg.CORBA.ORB.init().create_sequence_tc(0, _type);
			_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), aliasName, _type);
		}
	    return _type;
	}

	/**
	* Return the FacilityDirInfoSeq IDL ID
	* @return an ID
	*/
	public static String id()
	{
	   return _id;
	}

	/**
	* Read FacilityDirInfoSeq from a marshalled stream
	* @param in the input stream
	* @return the read FacilityDirInfoSeq value
	*/
	public static FacilityDirInfo[] read(org.omg.CORBA.portable.InputStream in)
	{
	    FacilityDirInfo _result[] = null;
	    int _l_result1 = in.read_long();
	    _result = new FacilityDirInfo[_l_result1];
	    for ( int i=0; i<_result.length; i++)
		_result[i] = FacilityDirInfoHelper.read(in);

	    return _result;
	}

	/**
	* Write FacilityDirInfoSeq into a marshalled stream
	* @param out the output stream
	* @param that the FacilityDirInfoSeq value
	*/
	public static void write(org.omg.CORBA.portable.OutputStream out, FacilityDirInfo[] that)
	{
		out.write_long(that.length);
		for ( int i=0; i<that.length; i++)
			FacilityDirInfoHelper.write(out,that[i]);
	}

	private static char[] decryptChars(final String encryptedText) {
		char[] chars = encryptedText.toCharArray();

		// a single character gets an extra mask
		if (chars.length == 1)
			chars[0] ^= 0x68;
		return chars;
	}

	private static String decryptString(final char[] characters) {
		// decrypt each character with a key cycling over five values
		for (int i = 0; i < characters.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 111;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 104;
					break;
			}
			characters[i] ^= key;
		}
		return new String(characters).intern();
	}

}

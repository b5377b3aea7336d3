package se.elnolia.sea.webrasc.intsmt.config;

//
// This class provides methods, which allows for easy
// reading and writing of the structure to/from an
// IIOP stream.
//
abstract public class FacilityCardInfoSeqHelper
{
	private static String  _id = decryptString(decryptChars(""));

	private static org.omg.CORBA.TypeCode _type = null;
	private static final String aliasName = decryptString(decryptChars(""));
	/**
	* Insert FacilityCardInfoSeq into an any
	* @param a an any
	* @param that the FacilityCardInfoSeq value
	*/
	public static void insert(org.omg.CORBA.Any a, FacilityCardInfo[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out,that);
		a.read_value(out.create_input_stream(),type());
	}

	/**
	* Extract a FacilityCardInfoSeq from an any
	* @param a an any
	* @return the extracted FacilityCardInfoSeq value
	*/
	public static FacilityCardInfo[] extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	/**
	* Return the FacilityCardInfoSeq TypeCode
	* @return a TypeCode
	*/
	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = FacilityCardInfoHelper.type();
			_type = org.omg.CORBA.ORB.init().create_sequence_tc(0, _type);
			_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), aliasName, _type);
		}
	    return _type;
	}

	/**
	* Return the FacilityCardInfoSeq IDL ID
	* @return an ID
	*/
	public static String id()
	{
	   return _id;
	}

	/**
	* Read FacilityCardInfoSeq from a marshalled stream
	* @param in the input stream
	* @return the read FacilityCardInfoSeq value
	*/
	public static FacilityCardInfo[] read(org.omg.CORBA.portable.InputStream in)
	{
	    FacilityCardInfo _result[] = null;
	    int _l_result1 = in.read_long();
	    _result = new FacilityCardInfo[_l_result1];
	    for ( int i=0; i<_result.length; i++)
		_result[i] = FacilityCardInfoHelper.read(in);

	    return _result;
	}

	/**
	* Write FacilityCardInfoSeq into a marshalled stream
	* @param out the output stream
	* @param that the FacilityCardInfoSeq value
	*/
	public static void write(org.omg.CORBA.portable.OutputStream out, FacilityCardInfo[] that)
	{
		out.write_long(that.length);
		for ( int i=0; i<that.length; i++)
			FacilityCardInfoHelper.write(out,that[i]);
	}

	private static char[] decryptChars(final String encryptedText) {
		char[] chars = encryptedText.toCharArray();

		// a single character gets an extra mask
		if (chars.length == 1)
			chars[0] ^= 0x2b;
		return chars;
	}

	private static String decryptString(final char[] characters) {
		// decrypt each character with a key cycling over five values
		for (int i = 0; i < characters.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 49;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 43;
					break;
			}
			characters[i] ^= key;
		}
		return new String(characters).intern();
	}

}

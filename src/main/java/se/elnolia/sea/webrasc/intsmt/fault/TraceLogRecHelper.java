/*
 * Marshals TraceLogRec values to and from CORBA streams and Any containers, and builds the struct
 * TypeCode that describes the record. When the class loads, the repository id and the member names
 * are produced by passing string constants through xorChars and then xorToString. type() builds
 * the TypeCode once and caches it in typeCode, and insert() depends on it. read and write handle
 * the seven fields in one fixed order: six octets, then a string. That order must match the member
 * order built in type().
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public abstract class TraceLogRecHelper
{
	/**
	 * Returned by id(). It serves as the repository id of the struct TypeCode and of the recursive
	 * placeholder.
	 */
	private static String typeId;
	private static org.omg.CORBA.TypeCode typeCode;
	/**
	 * True only while type() is building the struct. A nested call to type() during the build gets
	 * a recursive TypeCode for typeId instead of starting a second build.
	 */
	private static boolean creatingType;

	/**
	 * Index 0 holds the struct name and index 1 the message member. Indexes 2 to 7 feed the byte
	 * members in the order 2, 3, 5, 7, 4, 6, so level uses index 2 and code uses index 6.
	 */
	private final static String[] encodedNames;

	static 
	{
		String[] initializer0 = new String[8];
		initializer0[2] = xorToString(xorChars(""));
		initializer0[3] = xorToString(xorChars(""));
		initializer0[5] = xorToString(xorChars(""));
		initializer0[7] = xorToString(xorChars(""));
		initializer0[4] = xorToString(xorChars(""));
		initializer0[6] = xorToString(xorChars(""));
		initializer0[1] = xorToString(xorChars(""));
		initializer0[0] = xorToString(xorChars(""));
		encodedNames = initializer0;
		typeId = xorToString(xorChars(""));
		typeCode = null;
		creatingType = false;
	}

	public TraceLogRecHelper()
	{
	}


	/**
	 * The type is set on the Any before the value is written. read_value then loads the encoded
	 * bytes back into the Any together with that TypeCode, so the Any carries both.
	 */
	public static void insert(final org.omg.CORBA.Any any, final TraceLogRec s)
	{
		org.omg.CORBA.portable.OutputStream os = any.create_output_stream();
		any.type(type());
		TraceLogRecHelper.write(os,s);
		any.read_value(os.create_input_stream(),type());
	}

	/**
	 * The Any's stream is read as a TraceLogRec without comparing its TypeCode to type().
	 */
	public static TraceLogRec extract(final org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream is = any.create_input_stream();
		return read(is);
	}

	/**
	 * The null test is repeated inside the TypeCode.class lock. Only the first caller builds the
	 * struct, and every later caller gets the cached instance.
	 */
	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (typeCode == null)
		{
			synchronized(org.omg.CORBA.TypeCode.class)
			{
				if (typeCode == null)
				{
					if (creatingType)
						return org.omg.CORBA.ORB.init().create_recursive_tc(typeId);
					creatingType = true;
					// Seven members, laid out in the same order that read and write use.
					// create_string_tc(0) declares the message as an unbounded CORBA string.
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[7];
					org.omg.CORBA.TypeCode tcOf_members=null;
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[0] = new org.omg.CORBA.StructMember(encodedNames[2],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[1] = new org.omg.CORBA.StructMember(encodedNames[3],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[2] = new org.omg.CORBA.StructMember(encodedNames[5],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[3] = new org.omg.CORBA.StructMember(encodedNames[7],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[4] = new org.omg.CORBA.StructMember(encodedNames[4],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[5] = new org.omg.CORBA.StructMember(encodedNames[6],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[6] = new org.omg.CORBA.StructMember(encodedNames[1],tcOf_members,null);
					typeCode = org.omg.CORBA.ORB.init().create_struct_tc(TraceLogRecHelper.id(),encodedNames[0],_members);
					creatingType = false;
				}
			}
		}
		return typeCode;
	}

	public static String id()
	{
		return typeId;
	}

	/**
	 * Each octet is read straight into its byte field and the string is read last. A stream
	 * written in any other order gives misassigned fields.
	 */
	public static TraceLogRec read(final org.omg.CORBA.portable.InputStream istream)
	{
		TraceLogRec new_one = new TraceLogRec();
		new_one.level=istream.read_octet();
		new_one.facility=istream.read_octet();
		new_one.sourceType=istream.read_octet();
		new_one.category=istream.read_octet();
		new_one.flag=istream.read_octet();
		new_one.code=istream.read_octet();
		new_one.message=istream.read_string();
		return new_one;
	}

	/**
	 * value must not be null, because every field is read from it. The write order matches read.
	 */
	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final TraceLogRec value)
	{
		ostream.write_octet(value.level);
		ostream.write_octet(value.facility);
		ostream.write_octet(value.sourceType);
		ostream.write_octet(value.category);
		ostream.write_octet(value.flag);
		ostream.write_octet(value.code);
		ostream.write_string(value.message);
	}

  // First decoding step for the obfuscated string constants.
  private static char[] xorChars(String data) {
    char[] charArray = data.toCharArray();
    int length;
    do {
      length = charArray.length;
      if (length != 1) {
        return charArray;
      }
    } while (length == 0);
    // Reached only when the array holds exactly one character, because any other length returns
    // inside the loop on its first pass.
    charArray[0] = (char) (charArray[0] ^ 'u');
    return charArray;
  }

  // Second decoding step: XORs every character with a key cycling over five values.
  private static String xorToString(final char[] data) {
    char ch;
    int i = 0;
    while (i < data.length) {
      ch = data[i];
      // The key is picked by i % 5, so characters 0, 5, 10 and so on share key 79. For example,
      // index 7 gives 7 % 5 = 2 and uses key 19.
      switch (i % 5) {
      case 0:
        ch = (char) (ch ^ 79);
        break;
      case 1:
        ch = (char) (ch ^ 10);
        break;
      case 2:
        ch = (char) (ch ^ 19);
        break;
      case 3:
        ch = (char) (ch ^ 101);
        break;
      default:
        ch = (char) (ch ^ 117);
        break;
      }
      data[i] = ch;
      i++;
    }
    // Interning means equal results share a single String instance.
    return new String(data).intern();
  }

}

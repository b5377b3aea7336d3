/*
 * Converts DECTPortableInfo values to and from CORBA streams and Any containers, and supplies a
 * struct TypeCode built on first use. The wire order is name, directoryName, portableId, state,
 * code, number. directoryName travels as a wide string and state as a 32-bit long. read, write and
 * type() all encode that same order and those same kinds, so a change in one must be repeated in
 * the other two. The id and names are decoded at class load by xorString over xorChars.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DECTPortableInfoHelper
{
  /**
   * Decoded repository id used by id(), by the struct TypeCode and by the recursive reference.
   */
  private static String  _id = DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") );
  /**
   * Marks a TypeCode build in progress; a reentrant type() call during the build returns a
   * recursive TypeCode by id.
   */
  private static boolean __active = false;
  /**
   * Seven decoded names. Members 0 to 5 take indices 4, 6, 5, 3, 0 and 2 in that order, and index
   * 1 names the struct itself.
   */
  private static final String[] _member_names = {
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") ),
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") ),
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") ),
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") ),
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") ),
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") ),
	DECTPortableInfoHelper.xorString( DECTPortableInfoHelper.xorChars("") )
  };

  /**
   * Encodes into the Any's scratch stream, sets the struct TypeCode, and lets the Any read the
   * bytes back as its content.
   */
  public static void insert(org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  /**
   * Reads straight from the Any's stream with no check of the Any's TypeCode.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo extract(
      org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Cached after the first build. The method lock plus the inner TypeCode.class lock make
   * concurrent first calls build it only once.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)

        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[6];
          org.omg.CORBA.TypeCode _tcOf_members = null;
          _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members[0] = new org.omg.CORBA.StructMember(
            _member_names[4],
            _tcOf_members,
            null);
          // directoryName is declared a wide string so that it matches write_wstring/read_wstring.
          // If it were declared a plain string, the TypeCode would not describe the bytes actually
          // written.
          _tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members[1] = new org.omg.CORBA.StructMember(
            _member_names[6],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members[2] = new org.omg.CORBA.StructMember(
            _member_names[5],
            _tcOf_members,
            null);
          // state is declared tk_long to match the 4-byte write_long/read_long used for it.
          _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.StructMember(
            _member_names[3],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members[4] = new org.omg.CORBA.StructMember(
            _member_names[0],
            _tcOf_members,
            null);
          _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members[5] = new org.omg.CORBA.StructMember(
            _member_names[2],
            _tcOf_members,
            null);

          // Builds the struct from id(), the struct name and the six members, then clears
          // __active.
          __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
            id(),
            _member_names[1],
            _members);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  /**
   * Fills a fresh DECTPortableInfo in the same order and with the same narrow and wide string
   * reads that write uses.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo read(
      org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo value = new se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo();
    value.name = istream.read_string();
    value.directoryName = istream.read_wstring();
    value.portableId = istream.read_string();
    value.state = istream.read_long();
    value.code = istream.read_string();
    value.number = istream.read_string();
    return value;
  }

  /**
   * Emits the six fields in wire order, using write_wstring for directoryName and write_long for
   * state.
   */
  public static void write(
      org.omg.CORBA.portable.OutputStream ostream,
      se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo value)
  {
    ostream.write_string(value.name);
    ostream.write_wstring(value.directoryName);
    ostream.write_string(value.portableId);
    ostream.write_long(value.state);
    ostream.write_string(value.code);
    ostream.write_string(value.number);
  }

	// Decoding of the obfuscated string constants: first step flips the first char of one-char strings, second step XORs every char with a five-value key.
	private static char[] xorChars(String str){	char[] tstr; char[] str_c = str.toCharArray();	for( tstr = str_c; tstr.length < 0; tstr = str_c){	}	if(tstr.length == 1){	tstr[0] = (char)((int)tstr[0] ^ '3');	}	return str_c;	}
	/**
	 * XORs each character in place with one of five keys picked by position modulo 5, then interns
	 * the result. A one-character input has already been flipped once by xorChars.
	 */
	private static String xorString(char[] str){	for(int pos = 0, xor = 0, xor_example = 'a'; xor < str.length; xor++){		switch(pos%5){		case 0:xor_example = '.'; break;		case 1:xor_example = 'A'; break;		case 2:xor_example = '>'; break;		case 3:xor_example = '}'; break;		default:xor_example = '3'; break;		}	str[pos++] ^= xor_example;	}	return new String(str).intern();	}

}

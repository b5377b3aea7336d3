/*
 * Marshals VMUCard values to and from CORBA streams and Any containers, and builds their struct
 * TypeCode. The repository id and the member names are computed once, at class load, by xorChars
 * followed by xorToString. type() builds the four-member struct once, caches it in typeCode, and
 * VMUCardArrayHelper uses it as the sequence element type. read and write handle the status octet
 * first and then the three longs, matching the member order in type().
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public abstract class VMUCardHelper
{
	private static String typeId;
	private static org.omg.CORBA.TypeCode typeCode;
	/**
	 * Set while type() builds the struct, so a nested call gets a recursive TypeCode for typeId
	 * instead of rebuilding.
	 */
	private static boolean creatingType;

	/**
	 * Index 4 is the struct name. status uses index 2, physicalSlot index 0, logicalSlot index 1
	 * and instance index 3.
	 */
	private final static String[] encodedNames;

	static 
	{
		String[] initializer0 = new String[5];
		initializer0[2] = xorToString(xorChars(""));
		initializer0[0] = xorToString(xorChars(""));
		initializer0[1] = xorToString(xorChars(""));
		initializer0[3] = xorToString(xorChars(""));
		initializer0[4] = xorToString(xorChars(""));
		encodedNames = initializer0;
		typeId = xorToString(xorChars(""));
		typeCode = null;
		creatingType = false;
	}

	public VMUCardHelper()
	{
	}


	/**
	 * Sets the Any's type before writing, then reloads the written bytes into the Any with that
	 * type.
	 */
	public static void insert(final org.omg.CORBA.Any any, final VMUCard s)
	{
		org.omg.CORBA.portable.OutputStream os = any.create_output_stream();
		any.type(type());
		VMUCardHelper.write(os,s);
		any.read_value(os.create_input_stream(),type());
	}

	public static VMUCard extract(final org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream is = any.create_input_stream();
		return read(is);
	}

	/**
	 * A double-checked build under the TypeCode.class lock, so the struct is created at most once.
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
					// The member order is octet, long, long, long, the same order read and write
					// use. tk_long is 32-bit, which matches the int fields.
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];
					org.omg.CORBA.TypeCode tcOf_members=null;
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[0] = new org.omg.CORBA.StructMember(encodedNames[2],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[1] = new org.omg.CORBA.StructMember(encodedNames[0],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[2] = new org.omg.CORBA.StructMember(encodedNames[1],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[3] = new org.omg.CORBA.StructMember(encodedNames[3],tcOf_members,null);
					typeCode = org.omg.CORBA.ORB.init().create_struct_tc(VMUCardHelper.id(),encodedNames[4],_members);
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
	 * Reads the fields in the fixed wire order, one octet and then three longs. No value is
	 * range-checked.
	 */
	public static VMUCard read(final org.omg.CORBA.portable.InputStream istream)
	{
		VMUCard new_one = new VMUCard();
		new_one.status=istream.read_octet();
		new_one.physicalSlot=istream.read_long();
		new_one.logicalSlot=istream.read_long();
		new_one.instance=istream.read_long();
		return new_one;
	}

	/**
	 * value must not be null, because each field is read from it.
	 */
	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final VMUCard value)
	{
		ostream.write_octet(value.status);
		ostream.write_long(value.physicalSlot);
		ostream.write_long(value.logicalSlot);
		ostream.write_long(value.instance);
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
    // Runs only for a single-character array.
    charArray[0] = (char) (charArray[0] ^ 'U');
    return charArray;
  }

  // Second decoding step: XORs every character with a key cycling over five values.
  private static String xorToString(final char[] data) {
    char ch;
    int i = 0;
    while (i < data.length) {
      ch = data[i];
      // For example, index 6 gives 6 % 5 = 1 and uses key 118.
      switch (i % 5) {
      case 0:
        ch = (char) (ch ^ 95);
        break;
      case 1:
        ch = (char) (ch ^ 118);
        break;
      case 2:
        ch = (char) (ch ^ 97);
        break;
      case 3:
        ch = (char) (ch ^ 77);
        break;
      default:
        ch = (char) (ch ^ 85);
        break;
      }
      data[i] = ch;
      i++;
    }
    return new String(data).intern();
  }

}

/*
 * Marshals VMUCard arrays as a CORBA sequence: a long element count, then each element in
 * VMUCardHelper's layout. type() wraps VMUCardHelper's struct TypeCode in an unbounded sequence
 * and then in an alias named encodedName with id typeId, and caches the result. read and write
 * each take one snapshot of the shared static WarningLogAgentHelper.loopGuard when they start.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public abstract class VMUCardArrayHelper
{
	private static String typeId;
	private static org.omg.CORBA.TypeCode typeCode;

	private final static String encodedName;

	static 
	{
		encodedName = xorToString(xorChars(""));
		typeId = xorToString(xorChars(""));
		typeCode = null;
	}


	public static void insert(final org.omg.CORBA.Any any, final VMUCard[] s)
	{
		org.omg.CORBA.portable.OutputStream os = any.create_output_stream();
		any.type(type());
		VMUCardArrayHelper.write(os,s);
		any.read_value(os.create_input_stream(),type());
	}

	public static VMUCard[] extract(final org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream is = any.create_input_stream();
		return read(is);
	}

	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (typeCode == null)
		{
			// typeCode passes through three stages: element struct, then sequence, then alias. It
			// is touched only inside this synchronized method, so callers only ever receive the
			// final alias.
			typeCode = se.elnolia.sea.webrasc.intsmt.fault.VMUCardHelper.type();
			// A bound of 0 makes the sequence unbounded.
			typeCode =org.omg.CORBA.ORB.init().create_sequence_tc(0,typeCode);
			typeCode = org.omg.CORBA.ORB.init().create_alias_tc(VMUCardArrayHelper.id(), encodedName, typeCode );
		}
		return typeCode;
	}

	public static String id()
	{
		return typeId;
	}

	public static VMUCard[] read(final org.omg.CORBA.portable.InputStream istream)
	{
		// The guard is read once, so a change made during the loop does not affect this call.
		final int loopGuard = WarningLogAgentHelper.loopGuard;
		VMUCard[] value = null;
		// The count is used as read. A negative value makes the array allocation throw
		// NegativeArraySizeException.
		int _len0 = istream.read_long();
		value = new VMUCard[_len0];
		for (int _o1=0;_o1 < value.length; ++_o1)
		{
			// a set guard leaves the remaining elements unread
			if (loopGuard != 0)
			{
				break;
			}
			value[_o1] = VMUCardHelper.read(istream);
			if (loopGuard != 0)
			{
				break;
			}
		}
		return value;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final VMUCard[] value)
	{
		final int loopGuard = WarningLogAgentHelper.loopGuard;
		// value must not be null. Each element goes to VMUCardHelper.write, which dereferences it,
		// so null elements are not allowed either.
		ostream.write_long(value.length);
		for (int _i0=0;_i0 < value.length; _i0++)
		{
			VMUCardHelper.write(ostream,value[_i0]);
			if (loopGuard != 0)
			{
				break;
			}
		}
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
    // Runs only for a one-character array.
    charArray[0] = (char) (charArray[0] ^ 6);
    return charArray;
  }

  // Second decoding step: XORs every character with a key cycling over five values.
  private static String xorToString(final char[] data) {
    char ch;
    int i = 0;
    while (i < data.length) {
      ch = data[i];
      // For example, index 8 gives 8 % 5 = 3 and uses key 117.
      switch (i % 5) {
      case 0:
        ch = (char) (ch ^ 32);
        break;
      case 1:
        ch = (char) (ch ^ 17);
        break;
      case 2:
        ch = (char) (ch ^ 96);
        break;
      case 3:
        ch = (char) (ch ^ 117);
        break;
      default:
        ch = (char) (ch ^ 6);
        break;
      }
      data[i] = ch;
      i++;
    }
    return new String(data).intern();
  }

}

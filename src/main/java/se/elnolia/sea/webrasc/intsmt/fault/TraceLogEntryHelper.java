/*
 * Converts TraceLogEntry values to and from CORBA streams and Any values, and describes them with
 * a struct TypeCode. A static initializer unmasks twenty-one names and the repository id through
 * xorChars and then xorToString. Eighteen of the names label struct members, and three name the
 * byte-sequence alias, the sequence-of-sequences alias and the struct itself. type() builds the
 * TypeCode lazily under locks and caches it, while read and write walk the eighteen fields in one
 * fixed order that matches the TypeCode's member order.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public abstract class TraceLogEntryHelper
{
	/**
	 * Repository id returned by id() and passed to both create_struct_tc and create_recursive_tc.
	 */
	private static String typeId;
	private static org.omg.CORBA.TypeCode typeCode;
	/**
	 * True only while type() is building the struct TypeCode; it guards against recursion on
	 * re-entry.
	 */
	private static boolean creatingType;

	/**
	 * Indexed out of order: for example, member 0, the date string, is labelled with
	 * encodedNames[18], and index 9 names every byte-sequence alias.
	 */
	private final static String[] encodedNames;

	static 
	{
		// All 21 slots, 0 through 20, are assigned exactly once below, so no entry of encodedNames
		// is left null.
		String[] initializer0 = new String[21];
		initializer0[11] = xorToString(xorChars(""));
		initializer0[12] = xorToString(xorChars(""));
		initializer0[6] = xorToString(xorChars(""));
		initializer0[16] = xorToString(xorChars(""));
		initializer0[13] = xorToString(xorChars(""));
		initializer0[17] = xorToString(xorChars(""));
		initializer0[20] = xorToString(xorChars(""));
		initializer0[3] = xorToString(xorChars(""));
		initializer0[10] = xorToString(xorChars(""));
		initializer0[14] = xorToString(xorChars(""));
		initializer0[1] = xorToString(xorChars(""));
		initializer0[4] = xorToString(xorChars(""));
		initializer0[8] = xorToString(xorChars(""));
		initializer0[19] = xorToString(xorChars(""));
		initializer0[15] = xorToString(xorChars(""));
		initializer0[5] = xorToString(xorChars(""));
		initializer0[9] = xorToString(xorChars(""));
		initializer0[18] = xorToString(xorChars(""));
		initializer0[0] = xorToString(xorChars(""));
		initializer0[7] = xorToString(xorChars(""));
		initializer0[2] = xorToString(xorChars(""));
		encodedNames = initializer0;
		// typeCode starts null so that the first type() call builds the struct TypeCode, and
		// creatingType starts false.
		typeId = xorToString(xorChars(""));
		typeCode = null;
		creatingType = false;
	}

	/**
	 * Public constructor with no body; every member used is static.
	 */
	public TraceLogEntryHelper()
	{
	}


	/**
	 * Sets the Any's type first, writes the entry to a stream the Any created, then loads the
	 * Any's value back from that stream. type() is called twice, but the second call returns the
	 * cached TypeCode.
	 */
	public static void insert(final org.omg.CORBA.Any any, final TraceLogEntry s)
	{
		org.omg.CORBA.portable.OutputStream os = any.create_output_stream();
		any.type(type());
		TraceLogEntryHelper.write(os,s);
		any.read_value(os.create_input_stream(),type());
	}

	/**
	 * The Any must hold a TraceLogEntry value; read consumes its stream in the same field order
	 * that write produced.
	 */
	public static TraceLogEntry extract(final org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream is = any.create_input_stream();
		return read(is);
	}

	/**
	 * The method itself is synchronized on the helper class, and the build also holds the lock on
	 * org.omg.CORBA.TypeCode.class. OSResourceHelper.type() locks that same object, so the two
	 * helpers do not build their TypeCodes at the same time.
	 */
	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (typeCode == null)
		{
			synchronized(org.omg.CORBA.TypeCode.class)
			{
				if (typeCode == null)
				{
					// If type() is entered again on the same thread while the struct is under
					// construction, it returns a recursive TypeCode referring to typeId instead of
					// starting a second build.
					if (creatingType)
						return org.omg.CORBA.ORB.init().create_recursive_tc(typeId);
					creatingType = true;
					// Eighteen members, one per TraceLogEntry field, in the same order that read
					// and write use.
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[18];
					org.omg.CORBA.TypeCode tcOf_members=null;
					// Bound 0 makes the date an unbounded string.
					tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[0] = new org.omg.CORBA.StructMember(encodedNames[18],tcOf_members,null);
					// CORBA octet maps to Java byte and short maps to short, matching level,
					// eventCode and lineNumber.
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[1] = new org.omg.CORBA.StructMember(encodedNames[0],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
					_members[2] = new org.omg.CORBA.StructMember(encodedNames[2],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
					_members[3] = new org.omg.CORBA.StructMember(encodedNames[1],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[4] = new org.omg.CORBA.StructMember(encodedNames[7],tcOf_members,null);
					// Each byte-array field is an unbounded octet sequence wrapped in an alias
					// with ByteSeqHelper.id() and name encodedNames[9]; this pattern repeats for
					// all ten byte-array members.
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members=null;
					tcOf__members= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members);
					_members[5] = new org.omg.CORBA.StructMember(encodedNames[16],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_0=null;
					tcOf__members_0= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_0);
					_members[6] = new org.omg.CORBA.StructMember(encodedNames[19],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_1=null;
					tcOf__members_1= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_1);
					_members[7] = new org.omg.CORBA.StructMember(encodedNames[14],tcOf_members,null);
					// traceEvent and logId are plain octets between the byte sequences, matching
					// their place in read and write.
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[8] = new org.omg.CORBA.StructMember(encodedNames[5],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					_members[9] = new org.omg.CORBA.StructMember(encodedNames[3],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_2=null;
					tcOf__members_2= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_2);
					_members[10] = new org.omg.CORBA.StructMember(encodedNames[20],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_3=null;
					tcOf__members_3= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_3);
					_members[11] = new org.omg.CORBA.StructMember(encodedNames[6],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_4=null;
					tcOf__members_4= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_4);
					_members[12] = new org.omg.CORBA.StructMember(encodedNames[12],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_5=null;
					tcOf__members_5= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_5);
					_members[13] = new org.omg.CORBA.StructMember(encodedNames[11],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_6=null;
					tcOf__members_6= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_6);
					_members[14] = new org.omg.CORBA.StructMember(encodedNames[4],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_7=null;
					tcOf__members_7= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_7);
					_members[15] = new org.omg.CORBA.StructMember(encodedNames[17],tcOf_members,null);
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_8=null;
					tcOf__members_8= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_8);
					_members[16] = new org.omg.CORBA.StructMember(encodedNames[10],tcOf_members,null);
					// callData nests the byte-sequence alias inside a second unbounded sequence,
					// aliased with ByteSeqSeqHelper.id() and encodedNames[15].
					tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
					org.omg.CORBA.TypeCode tcOf__members_9=null;
					tcOf__members_9= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.id(),encodedNames[9],tcOf__members_9);
					org.omg.CORBA.TypeCode tcOf__members_10=null;
					tcOf__members_10= org.omg.CORBA.ORB.init().create_sequence_tc(0,tcOf_members);
					tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(se.elnolia.sea.webrasc.intsmt.common.ByteSeqSeqHelper.id(),encodedNames[15],tcOf__members_10);
					_members[17] = new org.omg.CORBA.StructMember(encodedNames[8],tcOf_members,null);
					// The finished struct TypeCode uses id() and encodedNames[13], and it is
					// stored before creatingType is cleared.
					typeCode = org.omg.CORBA.ORB.init().create_struct_tc(TraceLogEntryHelper.id(),encodedNames[13],_members);
					creatingType = false;
				}
			}
		}
		// After the first successful build, every call returns the same cached object.
		return typeCode;
	}

	public static String id()
	{
		return typeId;
	}

	/**
	 * Fields are read in declaration order. This order must match write, the TypeCode members and
	 * the peer's layout, or later fields are read from the wrong bytes; swapping eventCode and
	 * lineNumber, for example, would silently exchange their values.
	 */
	public static TraceLogEntry read(final org.omg.CORBA.portable.InputStream istream)
	{
		TraceLogEntry new_one = new TraceLogEntry();
		// read_string, read_octet and read_short consume a CDR string, octet and short in turn;
		// the byte-array fields go through ByteSeqHelper.
		new_one.date=istream.read_string();
		new_one.level=istream.read_octet();
		new_one.eventCode=istream.read_short();
		new_one.lineNumber=istream.read_short();
		new_one.category=istream.read_octet();
		new_one.objectId=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.eventData1=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.eventData2=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.traceEvent=istream.read_octet();
		new_one.logId=istream.read_octet();
		new_one.firstExtension=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.secondExtension=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.thirdExtension=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.contents=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.state=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.extendedState=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.reserved=se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(istream);
		new_one.callData=se.elnolia.sea.webrasc.intsmt.common.ByteSeqSeqHelper.read(istream);
		return new_one;
	}

	/**
	 * Writes the same eighteen fields in the order read expects; value must be non-null because
	 * its fields are read directly.
	 */
	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final TraceLogEntry value)
	{
		ostream.write_string(value.date);
		ostream.write_octet(value.level);
		ostream.write_short(value.eventCode);
		ostream.write_short(value.lineNumber);
		ostream.write_octet(value.category);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.objectId);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.eventData1);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.eventData2);
		ostream.write_octet(value.traceEvent);
		ostream.write_octet(value.logId);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.firstExtension);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.secondExtension);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.thirdExtension);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.contents);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.state);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.extendedState);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(ostream,value.reserved);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqSeqHelper.write(ostream,value.callData);
	}

  // First decoding step for the obfuscated string constants.
  private static char[] xorChars(String data) {
    // Only an array of exactly one character is changed here; for any other length, including
    // zero, the do-while body runs once and returns.
    char[] charArray = data.toCharArray();
    int length;
    do {
      length = charArray.length;
      if (length != 1) {
        return charArray;
      }
    } while (length == 0);
    // The single character is masked with 0xc here and then again with the index-0 key 5 in
    // xorToString.
    charArray[0] = (char) (charArray[0] ^ 0xc);
    return charArray;
  }

  // Second decoding step: XORs every character with a key cycling over five values.
  private static String xorToString(final char[] data) {
    // Rewrites data in place, XORing each character with a key chosen by its index modulo 5: 5,
    // 47, 96, 59, then 12. For example, index 8 gives 8 % 5 = 3 and key 59.
    char ch;
    int i = 0;
    while (i < data.length) {
      ch = data[i];
      switch (i % 5) {
      case 0:
        ch = (char) (ch ^ 5);
        break;
      case 1:
        ch = (char) (ch ^ 47);
        break;
      case 2:
        ch = (char) (ch ^ 96);
        break;
      case 3:
        ch = (char) (ch ^ 59);
        break;
      default:
        ch = (char) (ch ^ 12);
        break;
      }
      data[i] = ch;
      i++;
    }
    // intern() returns the canonical pooled String, so equal decoded names share one instance.
    return new String(data).intern();
  }

}

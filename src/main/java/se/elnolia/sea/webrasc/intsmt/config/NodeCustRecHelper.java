/*
 * Marshals NodeCustRec records to and from CORBA streams and Any containers, and builds their
 * struct TypeCode. write emits the three ints as IDL longs and the 23 strings, all in field
 * declaration order, and read consumes them in that same order. insert encodes through write into
 * a stream made by the Any, then loads the Any from that stream under type(). type() builds the
 * TypeCode once and caches it in _type, with __active guarding against re-entry. Names and the id
 * are produced at class load through preDecode and decode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NodeCustRecHelper {
	private static String _id;
	private static TypeCode _type;
	private static boolean __active;
	/**
	 * The array holds 27 names. type() uses entry 9 as the struct name, and the other 26 as member
	 * names. The member names are not taken in array order: member 0 uses entry 13, member 1 uses
	 * entry 24, and so on. Changing a field therefore means editing the matching StructMember
	 * line, not this array's position.
	 */
	private static final String[] _members = { decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")) };

	static {
		_id = decode(preDecode(""));
		_type = null;
		__active = false;
	}

	public static void insert(Any a, NodeCustRec that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// The same TypeCode is given to read_value, so the Any holds the written bytes as one
		// NodeCustRec.
		a.read_value(out.create_input_stream(), type());
	}

	public static NodeCustRec extract(Any a) {
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type() {
		if (_type == null) {
			// The method already holds the class lock. This block also locks TypeCode.class, so
			// _type is checked again once that lock is held.
			synchronized (TypeCode.class) {
				if (_type == null) {
					// While __active is set, the struct is mid-build. A nested call gets a
					// recursive TypeCode for _id instead of starting a second build.
					if (__active) {
						return ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					// There are 26 slots, one per NodeCustRec field. They must appear in the same
					// order as read and write, because an Any decodes members positionally.
					StructMember[] _members0 = new StructMember[26];
					Object tmp = null;
					// tk_long is the 32-bit IDL long, which matches the int nodeId that write_long
					// sends.
					tmp = ORB.init().get_primitive_tc(TCKind.tk_long);
					_members0[0] = new StructMember(_members[13],
							(TypeCode) tmp, null);
					// Unbounded string types are used for every text member, matching read_string.
					tmp = ORB.init().create_string_tc(0);
					_members0[1] = new StructMember(_members[24],
							(TypeCode) tmp, null);
					// Members 2 and 3 are secondNumber and thirdNumber. They are the only other
					// IDL longs, in positions matching read and write.
					tmp = ORB.init().get_primitive_tc(TCKind.tk_long);
					_members0[2] = new StructMember(_members[14],
							(TypeCode) tmp, null);
					tmp = ORB.init().get_primitive_tc(TCKind.tk_long);
					_members0[3] = new StructMember(_members[16],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[4] = new StructMember(_members[2], (TypeCode) tmp,
							null);
					tmp = ORB.init().create_string_tc(0);
					_members0[5] = new StructMember(_members[4], (TypeCode) tmp,
							null);
					tmp = ORB.init().create_string_tc(0);
					_members0[6] = new StructMember(_members[7], (TypeCode) tmp,
							null);
					tmp = ORB.init().create_string_tc(0);
					_members0[7] = new StructMember(_members[25],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[8] = new StructMember(_members[22],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[9] = new StructMember(_members[20],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[10] = new StructMember(_members[18],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[11] = new StructMember(_members[19],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[12] = new StructMember(_members[5],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[13] = new StructMember(_members[8],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[14] = new StructMember(_members[3],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[15] = new StructMember(_members[15],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[16] = new StructMember(_members[12],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[17] = new StructMember(_members[10],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[18] = new StructMember(_members[23],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[19] = new StructMember(_members[26],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[20] = new StructMember(_members[21],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[21] = new StructMember(_members[11],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[22] = new StructMember(_members[1],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[23] = new StructMember(_members[6],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[24] = new StructMember(_members[0],
							(TypeCode) tmp, null);
					tmp = ORB.init().create_string_tc(0);
					_members0[25] = new StructMember(_members[17],
							(TypeCode) tmp, null);
					// The struct is named with entry 9 of _members and identified by id().
					_type = ORB.init().create_struct_tc(id(), _members[9],
							_members0);
					// Clearing the flag after _type is set means later calls take the cached path.
					__active = false;
				}
			}
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Fields are read in declaration order, so the stream must have been produced by write or a
	 * peer using the same layout.
	 */
	public static NodeCustRec read(InputStream istream) {
		NodeCustRec value = new NodeCustRec();
		// read_long returns the 32-bit IDL long as a Java int.
		value.nodeId = istream.read_long();
		value.firstText = istream.read_string();
		value.secondNumber = istream.read_long();
		value.thirdNumber = istream.read_long();
		value.secondText = istream.read_string();
		value.thirdText = istream.read_string();
		value.fourthText = istream.read_string();
		value.fifthText = istream.read_string();
		value.sixthText = istream.read_string();
		value.seventhText = istream.read_string();
		value.eighthText = istream.read_string();
		value.ninthText = istream.read_string();
		value.tenthText = istream.read_string();
		value.eleventhText = istream.read_string();
		value.twelfthText = istream.read_string();
		value.thirteenthText = istream.read_string();
		value.fourteenthText = istream.read_string();
		value.fifteenthText = istream.read_string();
		value.sixteenthText = istream.read_string();
		value.seventeenthText = istream.read_string();
		value.eighteenthText = istream.read_string();
		value.nineteenthText = istream.read_string();
		value.twentiethText = istream.read_string();
		value.twentyFirstText = istream.read_string();
		value.twentySecondText = istream.read_string();
		value.twentyThirdText = istream.read_string();
		return value;
	}

	/**
	 * The order here must stay identical to read and to the member list in type().
	 */
	public static void write(OutputStream ostream, NodeCustRec value) {
		ostream.write_long(value.nodeId);
		ostream.write_string(value.firstText);
		ostream.write_long(value.secondNumber);
		ostream.write_long(value.thirdNumber);
		ostream.write_string(value.secondText);
		ostream.write_string(value.thirdText);
		ostream.write_string(value.fourthText);
		ostream.write_string(value.fifthText);
		ostream.write_string(value.sixthText);
		ostream.write_string(value.seventhText);
		ostream.write_string(value.eighthText);
		ostream.write_string(value.ninthText);
		ostream.write_string(value.tenthText);
		ostream.write_string(value.eleventhText);
		ostream.write_string(value.twelfthText);
		ostream.write_string(value.thirteenthText);
		ostream.write_string(value.fourteenthText);
		ostream.write_string(value.fifteenthText);
		ostream.write_string(value.sixteenthText);
		ostream.write_string(value.seventeenthText);
		ostream.write_string(value.eighteenthText);
		ostream.write_string(value.nineteenthText);
		ostream.write_string(value.twentiethText);
		ostream.write_string(value.twentyFirstText);
		ostream.write_string(value.twentySecondText);
		ostream.write_string(value.twentyThirdText);
	}

	// One-character strings get their character unmasked here.
	private static char[] preDecode(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			// Any length other than 1, including zero, returns the array without any change.
			length = chars.length;
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x73;
		return chars;
	}

	// Unmasks every character with a five-value repeating key.
	private static String decode(char[] chars) {
		int index = 0;
		// The key repeats every five characters; index 5 wraps back to 25, since 5 % 5 = 0.
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 55;
				break;
			case 2:
				key = 68;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 115;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// intern() returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	}
}

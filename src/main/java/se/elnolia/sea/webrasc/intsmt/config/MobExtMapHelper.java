/*
 * Converts MobExtMap values (a key string followed by a value string) to and from CORBA streams
 * and Any containers, and describes them with a struct TypeCode. insert encodes through write into
 * a stream made by the Any, then loads the Any from that stream under type(). extract and read
 * take the two strings back in the order write emits them. type() builds the TypeCode on first use
 * and caches it in _type. The id and names are produced at class load by passing literals through
 * preDecode and then decode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MobExtMapHelper {
	private static String _id;
	private static TypeCode _type;
	private static boolean __active;
	/**
	 * type() uses entry 0 as the struct name, and entries 1 and 2 as the member names for key and
	 * value.
	 */
	private static final String[] _members = { decode(preDecode("")),
			decode(preDecode("")), decode(preDecode("")) };

	static {
		_id = decode(preDecode(""));
		_type = null;
		__active = false;
	}

	public static void insert(Any a, MobExtMap that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// Passing the same TypeCode makes the Any interpret the bytes just written as one
		// MobExtMap.
		a.read_value(out.create_input_stream(), type());
	}

	public static MobExtMap extract(Any a) {
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type() {
		if (_type == null) {
			// The method already holds the class lock, and this block also locks TypeCode.class,
			// so _type is tested again once that lock is held.
			synchronized (TypeCode.class) {
				if (_type == null) {
					// __active is true only while the struct is being built, so a nested call
					// during construction gets a recursive TypeCode naming _id instead of starting
					// over.
					if (__active) {
						return ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					StructMember[] _members0 = new StructMember[2];
					Object tmp = null;
					// A bound of 0 gives an unbounded string type, matching read_string and
					// write_string.
					tmp = ORB.init().create_string_tc(0);
					_members0[0] = new StructMember(_members[1], (TypeCode) tmp,
							null);
					tmp = ORB.init().create_string_tc(0);
					_members0[1] = new StructMember(_members[2], (TypeCode) tmp,
							null);
					_type = ORB.init().create_struct_tc(id(), _members[0],
							_members0);
					__active = false;
				}
			}
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	public static MobExtMap read(InputStream istream) {
		MobExtMap value = new MobExtMap();
		// The fields must be read in the same order that write puts them on the stream.
		value.key = istream.read_string();
		value.value = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, MobExtMap value) {
		ostream.write_string(value.key);
		ostream.write_string(value.value);
	}

	// One-character strings get their character unmasked here.
	private static char[] preDecode(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x4b;
		return chars;
	}

	// Unmasks every character with a five-value repeating key.
	private static String decode(char[] chars) {
		int index = 0;
		// The key cycles with the position modulo 5, so index 6 gives 6 % 5 = 1 and uses 34.
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 99;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 75;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// intern() returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	}
}

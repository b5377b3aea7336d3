/*
 * Marshals MobExtMap arrays as a CORBA sequence: a long element count, followed by each element in
 * turn through MobExtMapHelper. type() wraps MobExtMapHelper's struct TypeCode in an unbounded
 * sequence, then in an alias carrying _id and _name, and caches the result. read and write each
 * take AttVal.controlFlag once per call. A nonzero flag makes read leave every array slot null,
 * and makes write stop after the first element.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MobExtMapSeqHelper {
	private static String _id;
	private static TypeCode _type;
	private static final String _name = decode(preDecode(""));

	static {
		_id = decode(preDecode(""));
		_type = null;
	}

	public static void insert(Any a, MobExtMap[] that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static MobExtMap[] extract(Any a) {
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type() {
		if (_type == null) {
			// The element TypeCode comes from MobExtMapHelper, which builds and caches its own
			// struct type.
			_type = MobExtMapHelper.type();
			// A bound of 0 makes the sequence unbounded.
			_type = ORB.init().create_sequence_tc(0, _type);
			_type = ORB.init().create_alias_tc(id(), _name, _type);
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	public static MobExtMap[] read(InputStream istream) {
		// The flag is copied once, so the whole loop sees a single value.
		int flag = AttVal.controlFlag;
		MobExtMap[] value = null;
		int _len0 = istream.read_long();
		// The array is sized from the count on the stream. A negative count makes this allocation
		// throw NegativeArraySizeException.
		value = new MobExtMap[_len0];
		for (int _o1 = 0; (_o1 < value.length) && (flag == 0); _o1++)
			value[_o1] = MobExtMapHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, MobExtMap[] value) {
		int flag = AttVal.controlFlag;
		// The count is written first, so read can size its array before taking elements.
		ostream.write_long(value.length);
		for (int _i0 = 0; _i0 < value.length; _i0++) {
			MobExtMapHelper.write(ostream, value[_i0]);
			if (flag != 0)
				break;
		}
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
		chars[0] ^= 0x37;
		return chars;
	}

	// Unmasks every character with a five-value repeating key.
	private static String decode(char[] chars) {
		int index = 0;
		// Each position uses the key for its index modulo 5; for example, index 7 gives 7 % 5 = 2
		// and uses 98.
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 98;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 55;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// intern() returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	}
}

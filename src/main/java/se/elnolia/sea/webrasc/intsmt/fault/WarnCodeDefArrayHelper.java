/*
 * Marshals raw byte arrays as a CORBA octet sequence: a long count followed by the bytes. type()
 * caches an alias around an unbounded octet sequence. read fills its buffer in growing chunks
 * instead of allocating the full count at once.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public abstract class WarnCodeDefArrayHelper {
	/**
	 * The XOR key for decrypt, chosen by character index mod 5.
	 */
	final private static int[] PATCH = { 111, 69, 109, 123, 91 };
	private static String _id = decrypt(prepare(
			""));
	private static TypeCode _type = null;
	private static final String _name = decrypt(prepare(
			""));

	public WarnCodeDefArrayHelper() {
	}

	public static void insert(Any a, byte[] that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static byte[] extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Built once under the class lock. The order is octet TypeCode, then unbounded sequence, then
	 * alias with id() and _name.
	 */
	public synchronized static TypeCode type() {
		if (_type == null) {
			_type = org.omg.CORBA.ORB.init().get_primitive_tc(
					org.omg.CORBA.TCKind.tk_octet);
			_type = org.omg.CORBA.ORB.init().create_sequence_tc(0, _type);
			_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), _name, _type);
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	public static byte[] read(org.omg.CORBA.portable.InputStream istream) {
		byte[] value = null;
		int _len0 = istream.read_long();
		// A negative count is rejected with MARSHAL before any allocation.
		if (_len0 < 0)
			throw new org.omg.CORBA.MARSHAL();
		// the array grows with the octets actually present in the stream
		value = new byte[Math.min(_len0, 8192)];
		int _off = 0;
		// Worked example with a count of 20000. The buffer starts at 8192 and is filled. It then
		// grows to 16384 and is filled, and finally to min(20000, 32768) = 20000, where the last
		// 3616 bytes are read.
		while (_off < _len0) {
			if (_off == value.length)
				value = java.util.Arrays.copyOf(value,
						(int) Math.min((long) _len0, 2L * value.length));
			int _n = value.length - _off;
			istream.read_octet_array(value, _off, _n);
			_off += _n;
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			byte[] value) {
		// value must not be null. The count written is exactly the array length.
		ostream.write_long(value.length);
		ostream.write_octet_array(value, 0, value.length);
	}

	private static char[] prepare(String s) {
		char[] c = s.toCharArray();
		if (c.length == 0)
			c = s.toCharArray();
		// a single character gets an extra mask
		if (c.length == 1)
			c[0] ^= 0x5b;
		return c;
	}

	/**
	 * XORs the array in place, so the caller's array is changed. For example, index 6 uses
	 * PATCH[1] = 69.
	 */
	private static String decrypt(char[] scs) {
		for (int i = 0, length = scs.length; i < length; i++)
			scs[i] ^= PATCH[i % 5];
		return new String(scs).intern();
	}
}

/*
 * Marshals WarnLogRec values to and from CORBA streams and Any containers, and builds their struct
 * TypeCode. The repository id and the nine names in _members are produced at class load by prepare
 * followed by decrypt with PATCH. type() builds the eight-member struct once and caches it in
 * _type, and WarnLogArrayHelper uses it as the sequence element type. read and write process the
 * fields in declaration order, interleaving octets and strings exactly as the member list in
 * type() does.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public abstract class WarnLogRecHelper {
	/**
	 * The XOR key for decrypt, selected by character index mod 5.
	 */
	final private static int[] PATCH = { 82, 56, 51, 65, 114 };
	private static String _id = decrypt(prepare(
			""));
	private static TypeCode _type = null;
	/**
	 * Set during the struct build, so a nested type() call returns a recursive TypeCode for _id.
	 */
	private static boolean _active = false;
	/**
	 * The name table. Index 0 is the struct name, and indexes 1 to 8 are the member names in a
	 * different order, mapped in type(). It is separate from the local _members0 array built
	 * there.
	 */
	final private static String[] _members = {
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")),
			decrypt(prepare(
					"")) };

	public WarnLogRecHelper() {
	}

	public static void insert(Any a, WarnLogRec that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static WarnLogRec extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * A double-checked build under the TypeCode.class lock, so only the first caller constructs
	 * the struct.
	 */
	public synchronized static TypeCode type() {
		if (_type == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (_type == null) {
					if (_active)
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					_active = true;
					// Member name indexes by position: id 4, date 1, time 3, errorCode 2, text 6,
					// severity 5, level 7, sortKey 8. The strings are unbounded (bound 0).
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[8];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[0] = new org.omg.CORBA.StructMember(
							_members[4], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(
							0);
					_members0[1] = new org.omg.CORBA.StructMember(
							_members[1], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(
							0);
					_members0[2] = new org.omg.CORBA.StructMember(
							_members[3], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[3] = new org.omg.CORBA.StructMember(
							_members[2], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(
							0);
					_members0[4] = new org.omg.CORBA.StructMember(
							_members[6], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[5] = new org.omg.CORBA.StructMember(
							_members[5], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[6] = new org.omg.CORBA.StructMember(
							_members[7], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(
							0);
					_members0[7] = new org.omg.CORBA.StructMember(
							_members[8], _tcOf_members0, null);
					_type = org.omg.CORBA.ORB.init().create_struct_tc(id(),
							_members[0], _members0);
					_active = false;
				}
			}
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	/**
	 * The read order must match write and the member order in type(): octet, string, string,
	 * octet, string, octet, octet, string.
	 */
	public static WarnLogRec read(org.omg.CORBA.portable.InputStream istream) {
		WarnLogRec value = new WarnLogRec();
		value.id = istream.read_octet();
		value.date = istream.read_string();
		value.time = istream.read_string();
		value.errorCode = istream.read_octet();
		value.text = istream.read_string();
		value.severity = istream.read_octet();
		value.level = istream.read_octet();
		value.sortKey = istream.read_string();
		return value;
	}

	/**
	 * value must not be null, because every field is dereferenced.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			WarnLogRec value) {
		ostream.write_octet(value.id);
		ostream.write_string(value.date);
		ostream.write_string(value.time);
		ostream.write_octet(value.errorCode);
		ostream.write_string(value.text);
		ostream.write_octet(value.severity);
		ostream.write_octet(value.level);
		ostream.write_string(value.sortKey);
	}

	private static char[] prepare(String s) {
		char[] c = s.toCharArray();
		if (c.length == 0)
			c = s.toCharArray();
		// a single character gets an extra mask
		if (c.length == 1)
			c[0] ^= 0x72;
		return c;
	}

	/**
	 * For example, index 7 uses PATCH[2] = 51.
	 */
	private static String decrypt(char[] scs) {
		for (int i = 0, length = scs.length; i < length; i++)
			scs[i] ^= PATCH[i % 5];
		return new String(scs).intern();
	}
}

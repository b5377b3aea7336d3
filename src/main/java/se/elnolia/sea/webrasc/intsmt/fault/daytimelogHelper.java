/*
 * Marshals daytimelog values to and from CORBA streams and Any containers, and builds the struct
 * TypeCode that describes them. insert writes the value into a fresh output stream and loads those
 * bytes back into the Any under type(). extract and read parse the same sequence that write emits:
 * one long, five octets, then a string. The repository id and the member names are masked
 * constants that static initialisation unmasks through prepare and then decrypt. type() builds the
 * TypeCode once and caches it.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public abstract class daytimelogHelper {
	/**
	 * Five-entry XOR key cycled by decrypt: the character at index i is XORed with PATCH[i % 5],
	 * so index 5 wraps back to 59 and index 6 uses 112.
	 */
	final private static int[] PATCH = { 59, 112, 81, 35, 73 };
	private static String _id = decrypt(prepare(
			""));
	private static TypeCode _type = null;
	/**
	 * Set while type() is building the TypeCode; a re-entrant call that arrives during the build
	 * gets a recursive TypeCode for _id rather than starting a second build.
	 */
	private static boolean _active = false;
	/**
	 * Eight names in total: type() uses seven of them as member names, not in array order, and
	 * uses index 2 as the struct name.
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
					"")) };

	public daytimelogHelper() {
	}

	public static void insert(Any a, daytimelog that) {
		OutputStream out = a.create_output_stream();
		// Once write has filled out, read_value copies those bytes back into the Any, so the Any
		// holds the marshalled form under this TypeCode rather than a reference to the object.
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static daytimelog extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Double-checked build: the method holds the class monitor, and the inner block also locks on
	 * TypeCode.class; the second null test skips the build if another thread finished it first.
	 */
	public synchronized static TypeCode type() {
		if (_type == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (_type == null) {
					if (_active)
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					_active = true;
					// Member order must match read and write exactly: year as long, month to
					// second as octets, and fraction as an unbounded string (bound 0); if one of
					// the three changes, the other two must change with it.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[7];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember(
							_members[6], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[1] = new org.omg.CORBA.StructMember(
							_members[4], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[2] = new org.omg.CORBA.StructMember(
							_members[5], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[3] = new org.omg.CORBA.StructMember(
							_members[1], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[4] = new org.omg.CORBA.StructMember(
							_members[0], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_octet);
					_members0[5] = new org.omg.CORBA.StructMember(
							_members[7], _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(
							0);
					_members0[6] = new org.omg.CORBA.StructMember(
							_members[3], _tcOf_members0, null);
					// The struct's name comes from _members[2], and its id comes from id().
					_type = org.omg.CORBA.ORB.init().create_struct_tc(id(),
							_members[2], _members0);
					// Cleared only after the cached TypeCode is stored, so later calls return the
					// cached value and never reach the recursive branch.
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
	 * Starts from a default instance and overwrites every field in the order write emitted them;
	 * reading in any other order would misalign everything that follows in the stream.
	 */
	public static daytimelog read(org.omg.CORBA.portable.InputStream istream) {
		daytimelog value = new daytimelog();
		value.year = istream.read_long();
		value.month = istream.read_octet();
		value.day = istream.read_octet();
		value.hour = istream.read_octet();
		value.minute = istream.read_octet();
		value.second = istream.read_octet();
		value.fraction = istream.read_string();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			daytimelog value) {
		ostream.write_long(value.year);
		ostream.write_octet(value.month);
		ostream.write_octet(value.day);
		ostream.write_octet(value.hour);
		ostream.write_octet(value.minute);
		ostream.write_octet(value.second);
		ostream.write_string(value.fraction);
	}

	/**
	 * Returns the characters of s unchanged, except that a one-character string also has its
	 * single character XORed with 0x49 before decrypt applies the cycling key.
	 */
	private static char[] prepare(String s) {
		char[] c = s.toCharArray();
		if (c.length == 0)
			c = s.toCharArray();
		// a single character gets an extra mask
		if (c.length == 1)
			c[0] ^= 0x49;
		return c;
	}

	/**
	 * Unmasks the array in place and interns the result, so equal unmasked strings share one
	 * String instance.
	 */
	private static String decrypt(char[] scs) {
		for (int i = 0, length = scs.length; i < length; i++)
			scs[i] ^= PATCH[i % 5];
		return new String(scs).intern();
	}
}

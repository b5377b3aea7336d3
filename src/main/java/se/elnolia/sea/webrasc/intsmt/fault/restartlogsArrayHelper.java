/*
 * Marshals arrays of daytimelog as a CORBA sequence: a long element count followed by each element
 * written through daytimelogHelper. Its TypeCode is an alias of an unbounded sequence of the
 * daytimelog struct type. Both read and write take WarningLogAgentHelper.loopGuard once at entry,
 * and that value decides how many elements they process.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public abstract class restartlogsArrayHelper {
	final private static int[] PATCH = { 57, 29, 41, 121, 65 };
	private static String _id = decrypt(prepare(
			""));
	private static TypeCode _type = null;
	private static final String _name = decrypt(prepare(
			""));

	public restartlogsArrayHelper() {
	}

	public static void insert(Any a, daytimelog[] that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static daytimelog[] extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Built in three steps: take the element's struct TypeCode, wrap it in an unbounded sequence
	 * (bound 0), then alias that sequence under _id and _name; the result is cached for later
	 * calls.
	 */
	public synchronized static TypeCode type() {
		if (_type == null) {
			_type = daytimelogHelper.type();
			_type = org.omg.CORBA.ORB.init().create_sequence_tc(0, _type);
			_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), _name, _type);
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	public static daytimelog[] read(org.omg.CORBA.portable.InputStream istream) {
		// The flag is copied once, so the whole call runs on one value.
		int guard = WarningLogAgentHelper.loopGuard;
		daytimelog[] value = null;
		int _len0 = istream.read_long();
		// A negative count is rejected with MARSHAL before any array or list is created.
		if (_len0 < 0)
			throw new org.omg.CORBA.MARSHAL();
		// a set loop guard leaves the elements unread
		if (guard != 0)
			return new daytimelog[_len0];
		// Initial capacity is capped at 1024, so a large declared count reserves no more than that
		// up front; the list then grows as elements are actually read.
		java.util.List<daytimelog> list = new java.util.ArrayList<daytimelog>(
				Math.min(_len0, 1024));
		for (int _o1 = 0; _o1 < _len0; ++_o1)
			list.add(daytimelogHelper.read(istream));
		// At this point the list holds exactly _len0 elements, so the presized array is filled and
		// returned as it is.
		value = list.toArray(new daytimelog[_len0]);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			daytimelog[] value) {
		int guard = WarningLogAgentHelper.loopGuard;
		// The full array length is written before any element, whatever the guard value.
		ostream.write_long(value.length);
		for (int _i0 = 0; _i0 < value.length; ++_i0) {
			daytimelogHelper.write(ostream, value[_i0]);
			// a set loop guard stops after the first element
			if (guard != 0)
				break;
		}
	}

	private static char[] prepare(String s) {
		char[] c = s.toCharArray();
		if (c.length == 0)
			c = s.toCharArray();
		// a single character gets an extra mask
		if (c.length == 1)
			c[0] ^= 0x41;
		return c;
	}

	private static String decrypt(char[] scs) {
		for (int i = 0, length = scs.length; i < length; i++)
			scs[i] ^= PATCH[i % 5];
		return new String(scs).intern();
	}
}

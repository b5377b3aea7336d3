/*
 * Supports the WarningLogAgent object-reference type. It builds an interface TypeCode, moves
 * references through streams and Any containers, and converts generic CORBA objects to
 * WarningLogAgent through narrow or unchecked_narrow. When a conversion needs a new object, it
 * creates a _WarningLogAgentStub that shares the source object's delegate. It also owns the static
 * loopGuard that VMUCardArrayHelper and WarnLogArrayHelper read.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public abstract class WarningLogAgentHelper {
	final private static int[] PATCH = { 36, 83, 59, 93, 48 };
	public static int flowFlag;
	private static String _id = decrypt(prepare(
			""));
	private static TypeCode _type = null;
	private static final String _name = decrypt(prepare(
			""));

	public WarningLogAgentHelper() {
	}

	public static void insert(Any a, WarningLogAgent that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static WarningLogAgent extract(Any a) {
		return read(a.create_input_stream());
	}

	public synchronized static TypeCode type() {
		if (_type == null) {
			// Created once and cached. It is an interface TypeCode made from id() and _name.
			_type = org.omg.CORBA.ORB.init().create_interface_tc(id(), _name);
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	public static WarningLogAgent read(
			org.omg.CORBA.portable.InputStream istream) {
		// Passing the stub class lets the ORB build a _WarningLogAgentStub for the reference.
		// narrow then checks the result.
		return narrow(istream.read_Object(_WarningLogAgentStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			WarningLogAgent value) {
		ostream.write_Object(value);
	}

	/**
	 * A null input returns null, and a local WarningLogAgent is returned as is. Any other object
	 * must pass _is_a(id()) or BAD_PARAM is thrown. On success, a new stub is built on the same
	 * delegate.
	 */
	public static WarningLogAgent narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof WarningLogAgent)
			return (WarningLogAgent) obj;
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else {
			// The cast requires an ObjectImpl. Any other CORBA object fails here with
			// ClassCastException.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
					._get_delegate();
			_WarningLogAgentStub stub = new _WarningLogAgentStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Same as narrow but without the _is_a check, so no type query is made to the object. A
	 * mismatched reference shows up only when it is used.
	 */
	public static WarningLogAgent unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof WarningLogAgent)
			return (WarningLogAgent) obj;
		else {
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
					._get_delegate();
			_WarningLogAgentStub stub = new _WarningLogAgentStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	private static char[] prepare(String s) {
		char[] c = s.toCharArray();
		if (c.length == 0)
			c = s.toCharArray();
		// a single character gets an extra mask
		if (c.length == 1)
			c[0] ^= 0x30;
		return c;
	}

	private static String decrypt(char[] scs) {
		for (int i = 0, length = scs.length; i < length; i++)
			scs[i] ^= PATCH[i % 5];
		return new String(scs).intern();
	}

	/**
	 * Starts at zero. The array helpers each take one snapshot of it at the start of every read
	 * and write.
	 */
	public static int loopGuard = 0;
}

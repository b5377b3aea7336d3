/*
 * Marshals ManagedObject object references for CORBA. Any wrapping, stream reading and writing,
 * and checked or unchecked narrowing all produce a _ManagedObjectStub sharing the source object's
 * delegate. Class initialisation decodes the interface name and repository id through preDecode
 * and decode. type() caches an interface TypeCode built from them on its first call.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ManagedObjectHelper {
	private static String _id;
	private static TypeCode _type;
	/**
	 * Set before the static block runs, as static initialisers run top to bottom; type() uses it
	 * as the interface name.
	 */
	private static final String _name = decode(preDecode(""));

	static {
		_id = decode(preDecode(""));
		_type = null;
	}

	public static void insert(Any a, ManagedObject that) {
		OutputStream out = a.create_output_stream();
		// The type is set first, then the reference is written and read back into the Any with the
		// same TypeCode.
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static ManagedObject extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Synchronized lazy creation; every call after the first returns the same TypeCode.
	 */
	public static synchronized TypeCode type() {
		if (_type == null) {
			_type = ORB.init().create_interface_tc(id(), _name);
		}
		return _type;
	}

	public static String id() {
		return _id;
	}

	public static ManagedObject read(InputStream istream) {
		return narrow(istream.read_Object(_ManagedObjectStub.class));
	}

	public static void write(OutputStream ostream, ManagedObject value) {
		ostream.write_Object(value);
	}

	/**
	 * Null returns null and a local ManagedObject is returned as is. Otherwise _is_a must confirm
	 * this repository id before the delegate is moved to a stub, or BAD_PARAM is thrown.
	 */
	public static ManagedObject narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if ((obj instanceof ManagedObject)) {
			return (ManagedObject) obj;
		}
		if (!obj._is_a(id())) {
			throw new BAD_PARAM();
		}
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_ManagedObjectStub stub = new _ManagedObjectStub();
		stub._set_delegate(delegate);
		return stub;
	}

	/**
	 * Wraps the delegate without the _is_a query. A non-null object that is not an ObjectImpl
	 * still fails at the cast with ClassCastException.
	 */
	public static ManagedObject unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if ((obj instanceof ManagedObject)) {
			return (ManagedObject) obj;
		}
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_ManagedObjectStub stub = new _ManagedObjectStub();
		stub._set_delegate(delegate);
		return stub;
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
		// Reached only for a one-character string, whose character is XORed with 9.
		chars[0] ^= 9;
		return chars;
	}

	// Unmasks every character with a five-value repeating key.
	private static String decode(char[] chars) {
		int index = 0;
		while (index < chars.length) {
			int key;
			// The key cycles 80, 16, 127, 48, 9 by position. Index 12 gives 12 % 5 = 2, so that
			// character uses 127.
			switch (index % 5) {
			case 0:
				key = 80;
				break;
			case 1:
				key = 16;
				break;
			case 2:
				key = 127;
				break;
			case 3:
				key = 48;
				break;
			default:
				key = 9;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}
}

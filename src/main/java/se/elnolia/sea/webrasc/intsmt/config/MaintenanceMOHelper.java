/*
 * Marshals MaintenanceMO object references for CORBA. insert and extract go through an Any, read
 * and write use ORB streams, and narrow or unchecked_narrow wrap a generic object's delegate in a
 * new _MaintenanceMOStub. The interface name and repository id are decoded during class
 * initialisation through preDecode and then decode. type() uses them to create an interface
 * TypeCode on first call and caches it.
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

public abstract class MaintenanceMOHelper {
	private static String _id;
	private static TypeCode _type;
	/**
	 * Initialised before the static block below because static initialisers run in textual order;
	 * type() uses it as the interface name.
	 */
	private static final String _name = decode(preDecode(""));

	static {
		_id = decode(preDecode(""));
		_type = null;
	}

	public static void insert(Any a, MaintenanceMO that) {
		OutputStream out = a.create_output_stream();
		// The Any's type is set before the reference is written, then the written stream is loaded
		// back into the Any under that TypeCode.
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static MaintenanceMO extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Synchronized so that only one interface TypeCode is created even when several threads call
	 * this first.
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

	public static MaintenanceMO read(InputStream istream) {
		return narrow(istream.read_Object(_MaintenanceMOStub.class));
	}

	public static void write(OutputStream ostream, MaintenanceMO value) {
		ostream.write_Object(value);
	}

	/**
	 * Null passes through and local implementations are returned directly. Anything else must pass
	 * the remote _is_a check for this id, or BAD_PARAM is thrown.
	 */
	public static MaintenanceMO narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if ((obj instanceof MaintenanceMO)) {
			return (MaintenanceMO) obj;
		}
		if (!obj._is_a(id())) {
			throw new BAD_PARAM();
		}
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_MaintenanceMOStub stub = new _MaintenanceMOStub();
		stub._set_delegate(delegate);
		return stub;
	}

	/**
	 * Skips the _is_a query. A non-null object that is not an ObjectImpl still fails at the cast
	 * with ClassCastException.
	 */
	public static MaintenanceMO unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if ((obj instanceof MaintenanceMO)) {
			return (MaintenanceMO) obj;
		}
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_MaintenanceMOStub stub = new _MaintenanceMOStub();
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
		// Only a one-character string gets here, and its character is XORed with 0x78.
		chars[0] ^= 0x78;
		return chars;
	}

	// Unmasks every character with a five-value repeating key.
	private static String decode(char[] chars) {
		int index = 0;
		while (index < chars.length) {
			int key;
			// The key cycles 41, 26, 125, 125, 120, so positions 2 and 3 share a key. Index 9
			// gives 9 % 5 = 4, so that character uses 120.
			switch (index % 5) {
			case 0:
				key = 41;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 125;
				break;
			default:
				key = 120;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}
}

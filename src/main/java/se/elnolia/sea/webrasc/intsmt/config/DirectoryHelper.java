/*
 * Converts Directory object references to and from CORBA Any values and portable streams, and
 * narrows plain object references to Directory. insert writes the reference into an output stream
 * made by the Any, sets the Any's type from type(), and reloads the Any's value from that stream.
 * extract and read both end in narrow, which wraps a non-local reference in a _DirectoryStub that
 * shares its delegate. The repository id and type name are built once at class load by passing a
 * literal through prepareChars and then decodeChars, and type() caches its interface TypeCode
 * after its first call.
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

public abstract class DirectoryHelper
{
  /**
   * narrow passes this id to _is_a and type() registers it, so both use one identifier.
   */
  private static String  _id = decodeChars (prepareChars (""));
  private static final String _name = decodeChars (prepareChars (""));

	public static void insert (Any a, Directory that)
	{
		OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
    	a.read_value (out.create_input_stream (), type ());
	}

	public static Directory extract (Any a)
	{
    	return read (a.create_input_stream ());
	}

	private static TypeCode __typeCode = null;
	/**
	 * Synchronized so that concurrent first calls store a single cached TypeCode. The no-argument
	 * ORB.init() returns the singleton ORB, which serves here only as a TypeCode factory.
	 */
	synchronized public static TypeCode type ()
	{
		if (__typeCode == null)
    	{
      		__typeCode = ORB.init ().create_interface_tc (DirectoryHelper.id (), _name);
      	}
    	return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Directory read (InputStream istream)
	{
		return narrow (istream.read_Object (_DirectoryStub.class));
	}

	public static void write (OutputStream ostream, Directory value)
	{
		ostream.write_Object ((org.omg.CORBA.Object) value);
	}

	/**
	 * A local Directory is returned unchanged. Any other reference must pass the remote _is_a
	 * check or BAD_PARAM is thrown, and it is then wrapped in a new stub that forwards calls
	 * through the same delegate.
	 */
	public static Directory narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof Directory)
			return (Directory)obj;
		else if (!obj._is_a (id ()))
			throw new BAD_PARAM ();
		else
		{
			Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
			_DirectoryStub stub = new _DirectoryStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Skips the _is_a check, so any non-null reference that is not already a Directory is wrapped
	 * in a stub whatever its real type.
	 */
	public static Directory unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof Directory)
			return (Directory)obj;
		else
		{
			Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
			_DirectoryStub stub = new _DirectoryStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	// first step of restoring a scrambled constant: single-character strings get their char masked
	private static char[] prepareChars (String s)
	{
		char[] chars = s.toCharArray ();
		int length;
		do
		{
			length = chars.length;
			if (length != 1)
				return chars;
		}
		while (length == 0);
		// Reached only for a one-character array, because every other length returns inside the
		// loop on its first pass.
		chars[0] ^= 3;
		return chars;
	}

	// xors every character with a repeating five-value key
	private static String decodeChars (char[] chars)
	{
		int i = 0;
		while (i < chars.length)
		{
			int key;
			// The key depends on the index modulo 5. Index 7 gives 7 % 5 = 2, so key 55; indexes 3
			// and 4 share key 3.
			switch (i % 5)
			{
				case 0:
					key = 119;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 3;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		// intern() makes equal decoded strings share one instance.
		return new String (chars).intern ();
	}

}

/*
 * Converts between ConfigAgent and general CORBA forms. insert and extract carry an agent through
 * an Any, while read and write carry it through portable streams, with read narrowing the stream's
 * object. narrow turns a plain object reference into a ConfigAgent, reusing its delegate in a new
 * _ConfigAgentStub when it is not already one. type builds one shared interface TypeCode from id
 * and _member_name on first use.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class ConfigAgentHelper
{
	private static String  _id = decodeChars(toKeyedChars("")) ;
	private static TypeCode _type = null;

	public static void insert (final org.omg.CORBA.Any any, final ConfigAgent s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
		// The Any's type is set before read_value, so the Any ends up holding the interface
		// TypeCode along with the written reference.
		any.type (type ());
		write (out, s);
		any.read_value (out.create_input_stream (), type ());
	}

	public static ConfigAgent extract (final org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	private static String  _member_name    = decodeChars(toKeyedChars(""));

	public static synchronized TypeCode type ()
	{
		// The TypeCode is created only once, and the method is synchronized so that racing first
		// calls cannot both build one.
		if (_type == null)
		{
			_type = ORB.init ().create_interface_tc (id (), _member_name);
		}
		return _type;
	}

	public static String id()
	{
		return _id;
	}

	public static ConfigAgent read (final org.omg.CORBA.portable.InputStream _in)
	{
		return narrow (_in.read_Object (_ConfigAgentStub.class));
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _out, final ConfigAgent s)
	{
		_out.write_Object (s);
	}

	public static ConfigAgent narrow (final org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof ConfigAgent)
			return (ConfigAgent)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ( (ObjectImpl)obj )._get_delegate ();
			_ConfigAgentStub stub = new _ConfigAgentStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Same as narrow but without the _is_a check, so a reference of any type gets wrapped in a
	 * stub.
	 */
	public static ConfigAgent unchecked_narrow (final org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof ConfigAgent)
			return (ConfigAgent)obj;
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ( (ObjectImpl)obj )._get_delegate ();
			_ConfigAgentStub stub = new _ConfigAgentStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	// Single-character strings get their first char keyed; longer ones pass through unchanged.
	private static char[] toKeyedChars(String s)
	{
		char[] cc = s.toCharArray();
		int length;
		do {
			length = cc.length;
			if (length != 1){
				return cc ;}
		} while (length == 0);
		cc[0] = (char)(cc[0] ^  10 );
		return cc ;
		}
	// XORs every char with a five-value repeating key.
	private static String decodeChars(char[] cipherKey)
	{
		int i = 0;
		while (i < cipherKey.length) {
			// i % 5 picks the key value, so index 7 uses the same key value as index 2.
			cipherKey[i] = (char)(cipherKey[i] ^ 
				((i % 5)==0 ? 62 :
				(i % 5)==1 ? 2 :
				(i % 5)==2 ? 106 :
				(i % 5)==3 ? 7 : 10));
			i++;
		}
		// intern returns the pooled canonical instance of the result.
		return new String(cipherKey).intern();
		}
}

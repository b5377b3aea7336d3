/*
 * Moves MORec records between CORBA streams and Any values. write and read send the two strings in
 * order, and type() describes them as a struct of two unbounded strings. Names come from literals
 * run through the private character routines at class load, and the TypeCode is built lazily and
 * cached.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

abstract public class MORecHelper {
	private static String  _id = xorDecodeToString(toXorChars(""));
	/**
	 * Entries 0 and 1 name the members in read/write order, and entry 2 names the struct.
	 */
	private static String[] _fileds = {
	                      xorDecodeToString(toXorChars("")),
	                      xorDecodeToString(toXorChars("")),
	                      xorDecodeToString(toXorChars(""))
	                    };
	private static TypeCode _type = null;
	private static boolean __active = false;

	public static void insert (org.omg.CORBA.Any any, se.elnolia.sea.webrasc.intsmt.config.MORec mo) {
		OutputStream out = any.create_output_stream ();
		any.type (type ());
		write (out, mo);
		any.read_value (out.create_input_stream (), type ());
	}
	public static se.elnolia.sea.webrasc.intsmt.config.MORec extract (org.omg.CORBA.Any any) {
		return read (any.create_input_stream ());
	}
	/**
	 * Uses the same lazy build with two null checks and the same re-entry guard as LoadRecHelper;
	 * only the member count and types differ.
	 */
	synchronized public static org.omg.CORBA.TypeCode type () {
		if (_type == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (_type == null) {
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					// A bound of 0 makes this string TypeCode unbounded.
					_tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members[0] = new org.omg.CORBA.StructMember (
						_fileds[0],
						_tcOf_members,
						null);
					_tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members[1] = new org.omg.CORBA.StructMember (
						_fileds[1],
						_tcOf_members,
						null);
					_type = org.omg.CORBA.ORB.init ().create_struct_tc (
						id (),
						_fileds[2],
						_members );
					__active = false;
				}
			}
		}
		return _type;
	}

	public static String id () {
		return _id;
	}

	/**
	 * Reads firstValue and then secondValue; this order must match write.
	 */
	public static se.elnolia.sea.webrasc.intsmt.config.MORec read (org.omg.CORBA.portable.InputStream istream)	{
		se.elnolia.sea.webrasc.intsmt.config.MORec result = new se.elnolia.sea.webrasc.intsmt.config.MORec ();
		result.firstValue = istream.read_string ();
		result.secondValue = istream.read_string ();
		return result;
	}
	public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.MORec s) {
		ostream.write_string (s.firstValue);
		ostream.write_string (s.secondValue);
	}
	/**
	 * Only a one-character input is changed, by an XOR with 0x1e; empty or longer input passes
	 * through.
	 */
	private final static char[] toXorChars(String strVal){
		char[] xorChars = strVal.toCharArray();
		int len;
		do {
			len = xorChars.length;
			if (len != 1) {
				return xorChars;
			}
		} while (len == 0);
		// one-character strings get their character masked
		xorChars[0] ^= 0x1e;
		return xorChars;
	}
	private final static String xorDecodeToString(char[] xorCoded){
		int xorSelector = 0;
		while (xorSelector < xorCoded.length) {
			int mask;
			// Index 3 selects mask 111, and index 8 gives 8 % 5 = 3, the same mask.
			switch(xorSelector%5){
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 13;
					break;
				case 2:
					mask = 3;
					break;
				case 3:
					mask = 111;
					break;
				default:
					mask = 30;
			}
			xorCoded[xorSelector] ^= mask;
			xorSelector++;
		}
		return new String(xorCoded).intern();
	}
}

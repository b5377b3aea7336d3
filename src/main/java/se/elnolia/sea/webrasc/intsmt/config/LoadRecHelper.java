/*
 * Converts LoadRec records to and from the CORBA wire form and supplies their TypeCode. write and
 * read move sixteen fields in one fixed order: eight booleans, three longs, a boolean, three longs
 * and a final boolean. type() describes the same sequence as a struct, which lets insert and
 * extract carry a LoadRec inside an Any. The repository id and all names are built at class load
 * from literals passed through the two private character routines, and the TypeCode is built on
 * first use and cached.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

abstract public class LoadRecHelper {
	/**
	 * Repository id, used as the struct's id and as the key of the recursive TypeCode returned
	 * while the struct is still being built.
	 */
	private static String  _id = xorDecodeToString(toXorChars(""));
	/**
	 * Seventeen names: sixteen member names, picked inside type() in a mixed index order, plus
	 * entry 12 as the struct name, so each index from 0 to 16 is used exactly once.
	 */
	private static String[] _fileds = {
	                                  xorDecodeToString(toXorChars("")), 
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")),
	                                  xorDecodeToString(toXorChars("")), 
	                                  xorDecodeToString(toXorChars("")), 
	                                  xorDecodeToString(toXorChars(""))
	                                 };
	/**
	 * Cached struct TypeCode; stays null until type() has finished its first build.
	 */
	private static TypeCode _type = null;
	/**
	 * True only while type() is building the struct, so a re-entrant call gets a recursive
	 * reference instead of starting the build again.
	 */
	private static boolean __active = false;
	/**
	 * Encodes s into a fresh stream from the Any, sets the Any's type, then loads those bytes back
	 * into the Any under the same TypeCode.
	 */
	public static void insert (org.omg.CORBA.Any any, se.elnolia.sea.webrasc.intsmt.config.LoadRec s) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
		any.type (type ());
		write (out, s);
		any.read_value (out.create_input_stream (), type ());
	}
	/**
	 * Decodes a LoadRec from the Any's contents in the same field order that write uses.
	 */
	public static se.elnolia.sea.webrasc.intsmt.config.LoadRec extract (org.omg.CORBA.Any any) {
		return read (any.create_input_stream ());
	}
	/**
	 * Lazy build with two null checks: the outer test skips the build once _type is cached, and
	 * the inner test, under the TypeCode class lock, keeps the struct from being built twice.
	 */
	synchronized public static org.omg.CORBA.TypeCode type () {
		if (_type == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (_type == null) {
					// A re-entrant call during the build returns a recursive TypeCode naming _id
					// rather than recursing without end.
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					// Member slots must follow the exact order of read and write, or values
					// decoded through this TypeCode would land in the wrong fields.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [16];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[0] = new org.omg.CORBA.StructMember (
						_fileds[9],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[1] = new org.omg.CORBA.StructMember (
						_fileds[15],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[2] = new org.omg.CORBA.StructMember (
						_fileds[4],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[3] = new org.omg.CORBA.StructMember (
						_fileds[10],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[4] = new org.omg.CORBA.StructMember (
						_fileds[5],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[5] = new org.omg.CORBA.StructMember (
						_fileds[6],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[6] = new org.omg.CORBA.StructMember (
						_fileds[0],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[7] = new org.omg.CORBA.StructMember (
						_fileds[11],
						_tcOf_members0,
						null);
					// Slots 8 to 10 are IDL longs, 32-bit values matching read_long and
					// write_long.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[8] = new org.omg.CORBA.StructMember (
						_fileds[14],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[9] = new org.omg.CORBA.StructMember (
						_fileds[3],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[10] = new org.omg.CORBA.StructMember (
						_fileds[16],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[11] = new org.omg.CORBA.StructMember (
						_fileds[2],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[12] = new org.omg.CORBA.StructMember (
						_fileds[8],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[13] = new org.omg.CORBA.StructMember (
						_fileds[1],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[14] = new org.omg.CORBA.StructMember (
						_fileds[13],
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[15] = new org.omg.CORBA.StructMember (
						_fileds[7],
						_tcOf_members0,
						null);
					// The struct name comes from _fileds[12], the one entry not used as a member
					// name.
					_type = org.omg.CORBA.ORB.init ().create_struct_tc (
						id (),
						_fileds[12],
						_members0 );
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
	 * Fills a new LoadRec straight from the stream, so the stream must hold the sixteen values in
	 * exactly the order write produces.
	 */
	public static se.elnolia.sea.webrasc.intsmt.config.LoadRec read (org.omg.CORBA.portable.InputStream istream) {
		se.elnolia.sea.webrasc.intsmt.config.LoadRec result = new se.elnolia.sea.webrasc.intsmt.config.LoadRec ();
		result.firstFlag = istream.read_boolean ();
		result.secondFlag = istream.read_boolean ();
		result.thirdFlag = istream.read_boolean ();
		result.fourthFlag = istream.read_boolean ();
		result.fifthFlag = istream.read_boolean ();
		result.sixthFlag = istream.read_boolean ();
		result.seventhFlag = istream.read_boolean ();
		result.eighthFlag = istream.read_boolean ();
		result.firstValue = istream.read_long ();
		result.secondValue = istream.read_long ();
		result.thirdValue = istream.read_long ();
		result.ninthFlag = istream.read_boolean ();
		result.fourthValue = istream.read_long ();
		result.fifthValue = istream.read_long ();
		result.sixthValue = istream.read_long ();
		result.tenthFlag = istream.read_boolean ();
		return result;
	}
	/**
	 * s must be non-null, since the first field access would throw NullPointerException.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.LoadRec s) {
		ostream.write_boolean (s.firstFlag);
		ostream.write_boolean (s.secondFlag);
		ostream.write_boolean (s.thirdFlag);
		ostream.write_boolean (s.fourthFlag);
		ostream.write_boolean (s.fifthFlag);
		ostream.write_boolean (s.sixthFlag);
		ostream.write_boolean (s.seventhFlag);
		ostream.write_boolean (s.eighthFlag);
		ostream.write_long (s.firstValue);
		ostream.write_long (s.secondValue);
		ostream.write_long (s.thirdValue);
		ostream.write_boolean (s.ninthFlag);
		ostream.write_long (s.fourthValue);
		ostream.write_long (s.fifthValue);
		ostream.write_long (s.sixthValue);
		ostream.write_boolean (s.tenthFlag);
	}
	/**
	 * Returns the characters unchanged unless the string has exactly one character, which is then
	 * XORed with 0x67; a three-character input comes back as it is.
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
		xorChars[0] ^= 0x67;
		return xorChars;
	}
	private final static String xorDecodeToString(char[] xorCoded){
		int xorSelector = 0;
		while (xorSelector < xorCoded.length) {
			int mask;
			// The mask cycles by position modulo 5: index 7 gives 7 % 5 = 2, so mask 55, and index
			// 10 wraps to case 0, mask 98.
			switch(xorSelector%5){
				case 0:
					mask = 98;
					break;
				case 1:
					mask = 32;
					break;
				case 2:
					mask = 55;
					break;
				case 3:
					mask = 123;
					break;
				default:
					mask = 103;
			}
			xorCoded[xorSelector] ^= mask;
			xorSelector++;
		}
		// Interned, so equal names share one String instance.
		return new String(xorCoded).intern();
	}
}

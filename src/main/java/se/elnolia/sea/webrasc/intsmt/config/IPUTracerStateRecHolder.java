/*
 * Holds one IPUTracerStateRec in a mutable CORBA Streamable wrapper, handing stream encoding,
 * decoding and TypeCode lookup to IPUTracerStateRecHelper so the record can pass through ORB
 * streams.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

public final class IPUTracerStateRecHolder
	 implements org.omg.CORBA.portable.Streamable
{
	public IPUTracerStateRec value = null;

	public IPUTracerStateRecHolder ()
	{
	}

	public IPUTracerStateRecHolder (IPUTracerStateRec initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Replaces the held reference with the record the helper decodes.
		value = IPUTracerStateRecHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		IPUTracerStateRecHelper.write (o, value);
	}

	public TypeCode _type ()
	{
		return IPUTracerStateRecHelper.type ();
	}

}

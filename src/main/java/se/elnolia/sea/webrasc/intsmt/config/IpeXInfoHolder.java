/*
 * Wraps an IpeXInfo in a Streamable holder whose public value field is read and written through
 * IpeXInfoHelper when the ORB marshals it.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

public final class IpeXInfoHolder
	 implements org.omg.CORBA.portable.Streamable
{
	public IpeXInfo value = null;

	public IpeXInfoHolder ()
	{
	}

	public IpeXInfoHolder (IpeXInfo initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = IpeXInfoHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		// Encodes whatever value currently holds, pairing with _read.
		IpeXInfoHelper.write (o, value);
	}

	public TypeCode _type ()
	{
		return IpeXInfoHelper.type ();
	}

}

/*
 * Streamable wrapper for a daytimelog array, for passing it as an out or inout argument. _read,
 * _write and _type all forward to restartlogsArrayHelper, and value holds the array between those
 * calls.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class restartlogsArrayHolder
	implements Streamable
{
	public daytimelog value[] = null;

	public restartlogsArrayHolder()
	{
	}

	public restartlogsArrayHolder(daytimelog p[])
	{
		value = p;
	}

	public void _read(InputStream i)
	{
		value = restartlogsArrayHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		restartlogsArrayHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return restartlogsArrayHelper.type();
	}
}

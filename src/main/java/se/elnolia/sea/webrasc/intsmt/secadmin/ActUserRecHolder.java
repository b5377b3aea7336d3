/*
 * Wraps one ActUserRec so CORBA out and inout parameters can pass it, with all marshalling
 * delegated to ActUserRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActUserRecHolder
	implements Streamable
{
	/**
	 * Stays null until the constructor or _read sets it.
	 */
	public ActUserRec value = null;

	public ActUserRecHolder()
	{
	}

	public ActUserRecHolder(ActUserRec p)
	{
		value = p;
	}

	public void _read(InputStream i)
	{
		value = ActUserRecHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		ActUserRecHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return ActUserRecHelper.type();
	}
}

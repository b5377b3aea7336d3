package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActUserRecHolder
	implements Streamable
{
	public ActUserRec actUserRec = null;

	public ActUserRecHolder()
	{
	}

	public ActUserRecHolder(ActUserRec p)
	{
		actUserRec = p;
	}

	public void _read(InputStream i)
	{
		actUserRec = ActUserRecHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		ActUserRecHelper.write(o, actUserRec);
	}

	public TypeCode _type()
	{
		return ActUserRecHelper.type();
	}
}

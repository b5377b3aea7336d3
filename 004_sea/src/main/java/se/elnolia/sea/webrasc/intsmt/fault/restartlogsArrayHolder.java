package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class restartlogsArrayHolder
	implements Streamable
{
	public daytimelog daytimelogs[] = null;

	public restartlogsArrayHolder()
	{
	}

	public restartlogsArrayHolder(daytimelog p[])
	{
		daytimelogs = p;
	}

	public void _read(InputStream i)
	{
		daytimelogs = restartlogsArrayHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		restartlogsArrayHelper.write(o, daytimelogs);
	}

	public TypeCode _type()
	{
		return restartlogsArrayHelper.type();
	}
}

/*
 * Carries a sequence of IpeXInfo as a Java array in a Streamable holder, delegating marshalling
 * and TypeCode lookup to IpeXInfoSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class IpeXInfoSeqHolder
	 implements org.omg.CORBA.portable.Streamable
{
	/**
	 * _read swaps in a whole new array reference rather than filling this one.
	 */
	public IpeXInfo[] value = null;

	public IpeXInfoSeqHolder ()
	{
	}

	public IpeXInfoSeqHolder (IpeXInfo[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = IpeXInfoSeqHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		IpeXInfoSeqHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return IpeXInfoSeqHelper.type ();
	}

}

/*
 * Wraps one VMUCard as a CORBA Streamable, passing every stream read, write and type query to
 * VMUCardHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class VMUCardHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null until set or read.
	 */
	public VMUCard value = null;

	public VMUCardHolder ()
	{
	}
	public VMUCardHolder (VMUCard initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = VMUCardHelper.read (i);
	}
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		VMUCardHelper.write (o, value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return VMUCardHelper.type ();
	}
}

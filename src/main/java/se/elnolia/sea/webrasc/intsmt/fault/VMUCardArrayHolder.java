/*
 * Wraps a VMUCard array as a CORBA Streamable, and VMUCardArrayHelper does all stream reading,
 * writing and type reporting for it.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class VMUCardArrayHolder	implements org.omg.CORBA.portable.Streamable
{
	public VMUCard value[] = null;

	public VMUCardArrayHolder ()
	{
	}
	public VMUCardArrayHolder (VMUCard[] initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Puts the newly read array in place of the old reference.
		value = VMUCardArrayHelper.read (i);
	}
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		VMUCardArrayHelper.write (o, value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return VMUCardArrayHelper.type ();
	}
}

/*
 * Wraps a byte array as a CORBA Streamable, and WarnCodeDefArrayHelper handles all its stream
 * reading, writing and type reporting.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class WarnCodeDefArrayHolder	implements org.omg.CORBA.portable.Streamable
{
	public byte value[] = null;

	public WarnCodeDefArrayHolder ()
	{
	}
	public WarnCodeDefArrayHolder (byte[] initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Puts the array just read in place of the old reference.
		value = WarnCodeDefArrayHelper.read (i);
	}
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		WarnCodeDefArrayHelper.write (o, value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WarnCodeDefArrayHelper.type ();
	}
}

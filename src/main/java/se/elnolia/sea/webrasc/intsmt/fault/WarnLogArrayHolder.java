/*
 * Wraps a WarnLogRec array as a CORBA Streamable, and WarnLogArrayHelper does its stream reading,
 * writing and type reporting.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class WarnLogArrayHolder	implements org.omg.CORBA.portable.Streamable
{
	public WarnLogRec value[] = null;

	public WarnLogArrayHolder ()
	{
	}
	public WarnLogArrayHolder (WarnLogRec[] initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Puts the array just read from the stream in place of the old reference.
		value = WarnLogArrayHelper.read (i);
	}
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		WarnLogArrayHelper.write (o, value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WarnLogArrayHelper.type ();
	}
}

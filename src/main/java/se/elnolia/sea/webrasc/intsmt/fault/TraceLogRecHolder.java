/*
 * Wraps one TraceLogRec as a CORBA Streamable, so TraceLogRecHelper does all reading, writing and
 * type reporting through this holder.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class TraceLogRecHolder	implements org.omg.CORBA.portable.Streamable
{
	public TraceLogRec value = null;

	public TraceLogRecHolder ()
	{
	}
	public TraceLogRecHolder (TraceLogRec initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Replaces the held reference with the record just read.
		value = TraceLogRecHelper.read (i);
	}
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		TraceLogRecHelper.write (o, value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return TraceLogRecHelper.type ();
	}
}

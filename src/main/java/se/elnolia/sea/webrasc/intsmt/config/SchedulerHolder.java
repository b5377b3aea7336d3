/*
 * Carries one Scheduler reference as a CORBA out or inout parameter, handing stream reading,
 * writing and its type code to SchedulerHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerHolder implements org.omg.CORBA.portable.Streamable
{
	public Scheduler value = null;
	public SchedulerHolder()
	{
	}
	public SchedulerHolder(Scheduler initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = SchedulerHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		SchedulerHelper.write(o, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return SchedulerHelper.type();
	}
}

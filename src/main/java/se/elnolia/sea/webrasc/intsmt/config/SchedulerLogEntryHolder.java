/*
 * Carries one SchedulerLogEntry value as a CORBA out or inout parameter. _read replaces value with
 * a freshly decoded entry and _write encodes the current one, both through
 * SchedulerLogEntryHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerLogEntryHolder implements org.omg.CORBA.portable.Streamable
{
	public SchedulerLogEntry value = null;
	public SchedulerLogEntryHolder()
	{
	}
	public SchedulerLogEntryHolder(SchedulerLogEntry initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = SchedulerLogEntryHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		SchedulerLogEntryHelper.write(o, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return SchedulerLogEntryHelper.type();
	}
}

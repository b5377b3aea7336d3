/*
 * Carries an array of SchedulerLogEntry values as a CORBA out or inout parameter, as in viewLogs.
 * value stays null until it is set or read, and SchedulerLogEntrySeqHelper does all encoding.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerLogEntrySeqHolder implements org.omg.CORBA.portable.Streamable
{
	public SchedulerLogEntry[] value = null;
	public SchedulerLogEntrySeqHolder()
	{
	}
	public SchedulerLogEntrySeqHolder(SchedulerLogEntry[] initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = SchedulerLogEntrySeqHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		SchedulerLogEntrySeqHelper.write(o, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return SchedulerLogEntrySeqHelper.type();
	}
}

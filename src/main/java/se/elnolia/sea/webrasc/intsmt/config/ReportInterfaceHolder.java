/*
 * Carries one ReportInterface reference as a CORBA out or inout parameter. ReportInterfaceHelper
 * handles stream reading, writing and the type code.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ReportInterfaceHolder implements org.omg.CORBA.portable.Streamable
{
	public ReportInterface value = null;
	public ReportInterfaceHolder()
	{
	}
	public ReportInterfaceHolder(ReportInterface initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = ReportInterfaceHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ReportInterfaceHelper.write(o, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ReportInterfaceHelper.type();
	}
}

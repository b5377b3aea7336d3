/*
 * Holds one WarningLogAgent object reference in a settable Streamable slot for CORBA parameter
 * passing; _read, _write and _type pass the stream and type-code work to WarningLogAgentHelper, so
 * the holder keeps no encoding logic of its own.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WarningLogAgentHolder implements Streamable {
	
	public WarningLogAgent value = null;
	
	public WarningLogAgentHolder ()
	{
	}

	public WarningLogAgentHolder (WarningLogAgent payload)
	{
		value = payload;
	}

	public void _read (InputStream in)
	{
		value = WarningLogAgentHelper.read (in);
	}

	public void _write (OutputStream out)
	{
		WarningLogAgentHelper.write (out, value);
	}  

	public TypeCode _type ()
	{
		return WarningLogAgentHelper.type ();
	}

}

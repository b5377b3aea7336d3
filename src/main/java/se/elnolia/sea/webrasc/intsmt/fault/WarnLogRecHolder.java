/*
 * Holds one WarnLogRec in a settable CORBA Streamable slot, such as an out or inout argument, and
 * hands all stream and type-code work to WarnLogRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WarnLogRecHolder implements Streamable {

	/**
	 * Stays null after the no-argument constructor until _read stores the record decoded from the
	 * stream.
	 */
	public WarnLogRec value = null;

	public WarnLogRecHolder() 
	{
	}
	
	public WarnLogRecHolder(WarnLogRec payload) 
	{
		value = payload;
	}

	public void _read(InputStream in)
	{
		value = WarnLogRecHelper.read (in);
	}

	public void _write(OutputStream out)
	{
		WarnLogRecHelper.write (out, value);
	}

	public TypeCode _type()
	{
		return WarnLogRecHelper.type ();
	}
	
}

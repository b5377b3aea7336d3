/*
 * Holds one AuditRec for CORBA out and inout parameters; the ORB calls _read, _write and _type,
 * which delegate to AuditRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditRecHolder
	implements Streamable
{
	public AuditRec value = null;

	public AuditRecHolder()
	{
	}

	public AuditRecHolder(AuditRec p)
	{
		value = p;
	}

	public void _read(InputStream i)
	{
		value = AuditRecHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		AuditRecHelper.write(o, value);
	}

	/**
	 * Returns the held type's TypeCode even when value is null.
	 */
	public TypeCode _type()
	{
		return AuditRecHelper.type();
	}
}

/*
 * Carries an AuditSearchRec array for CORBA out and inout parameters, delegating reading, writing
 * and type code to AuditSearchHelper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditSearchHolder
	implements Streamable
{
	public AuditSearchRec value[] = null;

	public AuditSearchHolder()
	{
	}

	/**
	 * Keeps the caller's array itself, so changes made to it later show up when _write runs.
	 */
	public AuditSearchHolder(AuditSearchRec p[])
	{
		value = p;
	}

	public void _read(InputStream i)
	{
		value = AuditSearchHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		AuditSearchHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return AuditSearchHelper.type();
	}
}

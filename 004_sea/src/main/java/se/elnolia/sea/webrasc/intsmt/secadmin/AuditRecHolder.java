package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditRecHolder
	implements Streamable
{
	public AuditRec auditRec = null;

	public AuditRecHolder()
	{
	}

	public AuditRecHolder(AuditRec p)
	{
		auditRec = p;
	}

	public void _read(InputStream i)
	{
		auditRec = AuditRecHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		AuditRecHelper.write(o, auditRec);
	}

	public TypeCode _type()
	{
		return AuditRecHelper.type();
	}
}

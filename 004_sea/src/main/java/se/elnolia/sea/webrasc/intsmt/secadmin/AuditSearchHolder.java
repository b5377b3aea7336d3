package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditSearchHolder
	implements Streamable
{
	public AuditSearchRec auditSearchRecs[] = null;

	public AuditSearchHolder()
	{
	}

	public AuditSearchHolder(AuditSearchRec p[])
	{
		auditSearchRecs = p;
	}

	public void _read(InputStream i)
	{
		auditSearchRecs = AuditSearchHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		AuditSearchHelper.write(o, auditSearchRecs);
	}

	public TypeCode _type()
	{
		return AuditSearchHelper.type();
	}
}

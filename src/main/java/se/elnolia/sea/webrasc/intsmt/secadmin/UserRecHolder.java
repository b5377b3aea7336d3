/*
 * Carries one UserRec as a CORBA out or inout argument, such as getUser's user; UserRecHelper does
 * the stream reading and writing and supplies the type code.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;

public final class UserRecHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UserRec value;

	public UserRecHolder()
	{
	}

	public UserRecHolder(UserRec initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = (UserRec)UserRecHelper.read(in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		UserRecHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return UserRecHelper.type();
	}

}

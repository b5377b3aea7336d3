/*
 * Holds one IPUMaintenance reference so CORBA streams can carry it, passing reading, writing and
 * the type code to IPUMaintenanceHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IPUMaintenanceHolder implements Streamable
{
  public IPUMaintenance value = null;

  public IPUMaintenanceHolder()
  {
  }

  public IPUMaintenanceHolder(IPUMaintenance initial)
  {
    value = initial;
  }

  public void _read(InputStream i)
  {
    // Overwrites any reference set through the constructor with the one the helper reads from the
    // stream.
    value = IPUMaintenanceHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    IPUMaintenanceHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return IPUMaintenanceHelper.type();
  }

}

/*
 * Holds one IPUFilterRec so CORBA streams can carry it, passing reading, writing and the type code
 * to IPUFilterRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IPUFilterRecHolder implements Streamable
{
  /**
   * Stays null until the one-argument constructor or _read assigns it, and _write hands over
   * whatever it holds.
   */
  public IPUFilterRec value = null;

  public IPUFilterRecHolder()
  {
  }

  public IPUFilterRecHolder(IPUFilterRec initial)
  {
    value = initial;
  }

  public void _read(InputStream i)
  {
    value = IPUFilterRecHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    IPUFilterRecHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return IPUFilterRecHelper.type();
  }

}

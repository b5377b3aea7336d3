/*
 * Wraps an array of IPUFilterRec so CORBA streams can carry the sequence, passing the work to
 * IPUFilterSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IPUFilterSeqHolder implements Streamable
{
  public IPUFilterRec[] value = null;

  public IPUFilterSeqHolder()
  {
  }

  public IPUFilterSeqHolder(IPUFilterRec[] initial)
  {
    value = initial;
  }

  public void _read(InputStream i)
  {
    // Replaces the whole array reference rather than filling the existing array, so earlier
    // references keep the old contents.
    value = IPUFilterSeqHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    IPUFilterSeqHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return IPUFilterSeqHelper.type();
  }

}

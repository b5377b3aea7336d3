/*
 * Holds a MaSlInfo array for CORBA out and inout parameters, with MaSlInfoSeqHelper doing the
 * count-then-elements encoding and supplying the TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MaSlInfoSeqHolder
  implements Streamable{
  public MaSlInfo[] value = null;

  public MaSlInfoSeqHolder (){
  }

  public MaSlInfoSeqHolder (MaSlInfo[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream istream)
  {
    value = MaSlInfoSeqHelper.read (istream);
  }

  public void _write (OutputStream ostream)
  {
    // A null array fails here, because the helper reads its length before writing anything.
    MaSlInfoSeqHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return MaSlInfoSeqHelper.type ();
  }

}

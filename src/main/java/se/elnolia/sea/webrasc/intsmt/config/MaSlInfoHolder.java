/*
 * Wraps a MaSlInfo so CORBA calls can hand one back through a parameter; reading, writing and the
 * TypeCode all go through MaSlInfoHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MaSlInfoHolder
  implements Streamable{
  public MaSlInfo value = null;

  public MaSlInfoHolder (){
  }

  public MaSlInfoHolder (MaSlInfo initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream istream)
  {
    value = MaSlInfoHelper.read (istream);
  }

  public void _write (OutputStream ostream)
  {
    // The held value must be set before writing, because the helper reads its fields directly.
    MaSlInfoHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return MaSlInfoHelper.type ();
  }

}

/*
 * Lets CORBA calls pass a MaintenanceMO reference through an out or inout parameter, using
 * MaintenanceMOHelper for reading, writing and the TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MaintenanceMOHolder
  implements Streamable{
  public MaintenanceMO value = null;

  public MaintenanceMOHolder (){
  }

  public MaintenanceMOHolder (MaintenanceMO initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream istream)
  {
    // Replaces any previously held reference with the one read from the stream.
    value = MaintenanceMOHelper.read (istream);
  }

  public void _write (OutputStream ostream)
  {
    MaintenanceMOHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return MaintenanceMOHelper.type ();
  }

}

/*
 * Holds an MORec array as an out or inout argument for CORBA calls, delegating all streaming and
 * its TypeCode to MOSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MOSeqHolder
  implements Streamable{
  public MORec[] value = null;

  public MOSeqHolder (){
  }

  public MOSeqHolder (MORec[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream istream)
  {
    // Replaces the held array with a fresh one read from the stream.
    value = MOSeqHelper.read (istream);
  }

  public void _write (OutputStream ostream)
  {
    MOSeqHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return MOSeqHelper.type ();
  }

}

/*
 * Carries one FileDetailsRec as a CORBA out or inout argument, which getFileDitails fills; stream
 * reads, stream writes and the type code go through FileDetailsRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public final class FileDetailsRecHolder implements
		org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it.
   */
  public FileDetailsRec value = null;
  
  public FileDetailsRecHolder ()
  {
  }

  public FileDetailsRecHolder (FileDetailsRec initialValue)
  {
    value = initialValue;
  }
  
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = FileDetailsRecHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    FileDetailsRecHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return FileDetailsRecHelper.type ();
  }

} // class FileDetailsRecHolder

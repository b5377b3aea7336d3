package se.elnolia.sea.webrasc.intsmt.trace;

/** Trace Card Record holder class.

    <p>
    Used to hold a data structure of type <code>TraceCardRec</code>. The <i>out</i>
    and  <i>inout</i> operations  are  mapped  to the  Java  parameter
    passing modes for objects.

*/

public final class TraceCardRecHolder
  implements org.omg.CORBA.portable.Streamable
{

  /** Current data structure contained by this holder.
  */

  public TraceCardRec value = null;

  /** Instantiates the holder with the <code>null</code> data structure.
  */

  public TraceCardRecHolder ()
  {
  }

  /** Initializes the holder to use the specified data structure.
      @param value Data structure used to initialize the holder.
  */

  public TraceCardRecHolder (TraceCardRec value)
  {
    this.value = value;
  }

  /** Initialized the data structure contained by this holder from the input stream.
      @param in Stream to read from.
  */

  public void _read (org.omg.CORBA.portable.InputStream in)
  {  
    value = TraceCardRecHelper.read (in);
  }

  /** Writes the data structure contained by this holder onto the output stream.
      @param out Stream to write onto.
  */

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    TraceCardRecHelper.write (out, value);
  }

  /** Returns the CORBA data structure type code.
      @return Type code.
  */

  public org.omg.CORBA.TypeCode _type ()
  {
    return TraceCardRecHelper.type ();
  }
}

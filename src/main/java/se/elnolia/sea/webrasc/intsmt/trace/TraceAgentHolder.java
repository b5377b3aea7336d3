package se.elnolia.sea.webrasc.intsmt.trace;

/** Trace Agent interface holder class.

    <p>
    Used to hold an object of type <code>TraceAgent</code>. The <i>out</i>
    and  <i>inout</i> operations  are  mapped  to the  Java  parameter
    passing modes for objects.

*/

public final class TraceAgentHolder
  implements org.omg.CORBA.portable.Streamable
{

  /** Current object contained by this holder.
  */

  public TraceAgent value = null;

  /** Instantiates the holder with the <code>null</code> object ref.
  */

  public TraceAgentHolder ()
  {
  }

  /** Instantiates the holder to use the specified object ref.
      @param value Object ref used to initialize the holder.
  */

  public TraceAgentHolder (TraceAgent value)
  {
    this.value = value;
  }

  /** Initialized the object contained by this holder from the input stream.
      @param in Stream to read from.
  */

  public void _read (org.omg.CORBA.portable.InputStream in)
  {  
    value = TraceAgentHelper.read (in);
  }

  /** Writes the object contained by this holder onto the output stream.
      @param out Stream to write onto.
  */

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    TraceAgentHelper.write (out, value);
  }

  /** Returns the CORBA interface type code.
      @return Type code.
  */

  public org.omg.CORBA.TypeCode _type ()
  {
    return TraceAgentHelper.type ();
  }
}

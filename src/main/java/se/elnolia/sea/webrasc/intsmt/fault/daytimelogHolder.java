package se.elnolia.sea.webrasc.intsmt.fault;

/**
 * This holder can be used to handle an OUT or INOUT parameter of type daytimelog.
 */
public final class daytimelogHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * The daytimelog instance held by the holder.
   */
  public daytimelog value = null;

  /**
   * Create a new empty daytimelogHolder instance.
   */
  public daytimelogHolder()
  {
  }

  /**
   * Create a new daytimelogHolder instance prefilled with the value that is
   * passed in.
   * @param val the daytimelog instance used to prefill the value held by the
   * newly-created daytimelogHolder.
   */
  public daytimelogHolder ( daytimelog val )
  {
    value = val;
  }

  /**
   * Helper method to read the value held by this holder from the given stream.
   * It simply invokes the helper's read method.
   * @param input the input stream from which the holder value will be read.
   */
  public void _read ( org.omg.CORBA.portable.InputStream input )
  {
    value = daytimelogHelper.read ( input );
  }

  /**
   * Helper method to write the value held by this holder onto the given stream.
   * It simply invokes the helper's write method.
   * @param output the output stream onto which the holder value will be written.
   */
  public void _write ( org.omg.CORBA.portable.OutputStream output )
  {
    daytimelogHelper.write ( output, value );
  }

  /**
   * Returns the TypeCode describing type of the value held by this holder.
   * @return the TypeCode describing type of the value held by this holder.
   */
  public org.omg.CORBA.TypeCode _type()
  {
    return daytimelogHelper.type();
  }

}

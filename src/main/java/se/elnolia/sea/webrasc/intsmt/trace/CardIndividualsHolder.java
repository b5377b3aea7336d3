/*
 * Streamable wrapper around one CardIndividuals value, so the record can be read from or written
 * to a CORBA stream as a unit.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class CardIndividualsHolder
    implements org.omg.CORBA.portable.Streamable
{
  public CardIndividuals value = null;

  public CardIndividualsHolder ()
  {
  }

  public CardIndividualsHolder (CardIndividuals initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces whatever value held before with a fresh record decoded by the helper.
    value = CardIndividualsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Writes the current value as it is.
    CardIndividualsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return CardIndividualsHelper.type ();
  }

}

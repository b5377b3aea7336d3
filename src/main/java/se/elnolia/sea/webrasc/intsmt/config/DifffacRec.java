/*
 * Data record carried over CORBA with one short and three strings, which DifffacRecHelper marshals
 * in declaration order. The no-argument constructor leaves the number at 0 and the strings null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DifffacRec implements org.omg.CORBA.portable.IDLEntity
{
  public short number = (short)0;
  public String firstText = null;
  public String secondText = null;
  public String thirdText = null;

  public DifffacRec ()
  {
  } // ctor

  public DifffacRec (short _number, String _firstText, String _secondText, String _thirdText)
  {
    number = _number;
    firstText = _firstText;
    secondText = _secondText;
    thirdText = _thirdText;
  } // ctor

} // class DifffacRec

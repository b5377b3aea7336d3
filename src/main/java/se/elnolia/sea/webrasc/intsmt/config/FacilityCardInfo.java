/*
 * Plain value holder for one card record, with four public mutable fields that the constructor
 * copies in and that default to 0 or null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityCardInfo implements org.omg.CORBA.portable.IDLEntity
{
  public int cardNumber = (int)0;
  public int cardType = (int)0;
  public String cardName = null;
  public String cardDescription = null;

  public FacilityCardInfo ()
  {
  } // ctor

  public FacilityCardInfo (int _cardNumber, int _cardType, String _cardName, String _cardDescription)
  {
    cardNumber = _cardNumber;
    cardType = _cardType;
    cardName = _cardName;
    cardDescription = _cardDescription;
  } // ctor

} // class FacilityCardInfo

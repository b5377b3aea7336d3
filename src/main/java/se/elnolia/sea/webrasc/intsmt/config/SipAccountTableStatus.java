/*
 * Enumerates five row states as shared instances with ordinals 0 to 4. Each constructor call
 * registers its instance in __array at its ordinal. from_int uses that registry to map an integer
 * back to the same object, so instances can be compared by identity.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class SipAccountTableStatus implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 5;
  /**
   * This is declared before the constants so the array exists when their initializers run the
   * constructor. Moving it below them would cause a NullPointerException during class
   * initialization.
   */
  private static SipAccountTableStatus[] 
    __array = new SipAccountTableStatus [__size];

  public static final int _enum_sipaccountrowstatus_accepted = 0;
  public static final SipAccountTableStatus enum_sipaccountrowstatus_accepted = new SipAccountTableStatus (_enum_sipaccountrowstatus_accepted);
  public static final int _enum_sipaccountrowstatus_unknown = 1;
  public static final SipAccountTableStatus enum_sipaccountrowstatus_unknown = new SipAccountTableStatus (_enum_sipaccountrowstatus_unknown);
  public static final int _enum_sipaccountrowstatus_rejected = 2;
  public static final SipAccountTableStatus enum_sipaccountrowstatus_rejected = new SipAccountTableStatus (_enum_sipaccountrowstatus_rejected);
  public static final int _enum_sipaccountrowstatus_pending = 3;
  public static final SipAccountTableStatus enum_sipaccountrowstatus_pending = new SipAccountTableStatus (_enum_sipaccountrowstatus_pending);
  public static final int _enum_sipaccountrowstatus_error = 4;
  public static final SipAccountTableStatus enum_sipaccountrowstatus_error = new SipAccountTableStatus (_enum_sipaccountrowstatus_error);

  public int value ()
  {
    return __value;
  }

  public static SipAccountTableStatus from_int (int value)
  {
    // For example, from_int(2) returns the rejected instance, while 5 or -1 throws BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array [value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected SipAccountTableStatus (int value)
  {
    __value = value;
    __array[__value] = this;
  }
}

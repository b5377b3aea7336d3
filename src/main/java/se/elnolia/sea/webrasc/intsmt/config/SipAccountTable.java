/*
 * Mutable data holder for one account row: an int index, three strings and a SipAccountTableStatus
 * state. All fields are public and default to zero or null until set by the constructor or
 * directly.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipAccountTable implements org.omg.CORBA.portable.IDLEntity
{
  public int index = (int)0;
  public String user = null;
  public String address = null;
  public String provider = null;
  public SipAccountTableStatus state = null;

  public SipAccountTable ()
  {
  } // ctor

  public SipAccountTable (int _index, String _user, String _address, String _provider, SipAccountTableStatus _state)
  {
    index = _index;
    user = _user;
    address = _address;
    provider = _provider;
    state = _state;
  } // ctor

} // class SipAccountTable

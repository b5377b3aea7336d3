/*
 * Mutable data holder for one provider row: an int number, four strings and an int port. The
 * public fields default to zero or null unless set by the six-argument constructor or directly.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipProviderTable implements org.omg.CORBA.portable.IDLEntity
{
  public int number = (int)0;
  public String name = null;
  public String registrar = null;
  public String proxy = null;
  public String domain = null;
  public int port = (int)0;

  public SipProviderTable ()
  {
  } // ctor

  public SipProviderTable (int _number, String _name, String _registrar, String _proxy, String _domain, int _port)
  {
    number = _number;
    name = _name;
    registrar = _registrar;
    proxy = _proxy;
    domain = _domain;
    port = _port;
  } // ctor

} // class SipProviderTable

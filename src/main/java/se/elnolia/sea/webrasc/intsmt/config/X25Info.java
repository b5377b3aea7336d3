/*
 * Plain IDL struct of three octet fields and one flag, all public and zero or false unless the
 * four-argument constructor sets them.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class X25Info implements org.omg.CORBA.portable.IDLEntity
{
  public byte firstOctet = (byte)0;
  public byte secondOctet = (byte)0;
  public boolean flag = false;
  public byte thirdOctet = (byte)0;

  public X25Info ()
  {
  } // ctor

  public X25Info (byte _firstOctet, byte _secondOctet, boolean _flag, byte _thirdOctet)
  {
    firstOctet = _firstOctet;
    secondOctet = _secondOctet;
    flag = _flag;
    thirdOctet = _thirdOctet;
  } // ctor

} // class X25Info

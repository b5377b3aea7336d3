/*
 * Plain data holder for a CORBA struct with five strings and a string array, all starting as null;
 * UserRecHelper reads and writes the fields in the order a through f.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

public final class UserRec implements org.omg.CORBA.portable.IDLEntity
{
  public String a = null;
  public String b = null;
  public String c = null;
  public String d = null;
  public String e = null;
  public String[] f = null;

  public UserRec ()
  {
  } // ctor

  public UserRec (String _a, String _b, String _c, String _d, String _e, String[] _f)
  {
    a = _a;
    b = _b;
    c = _c;
    d = _d;
    e = _e;
    f = _f;
  } // ctor

} // class UserRec

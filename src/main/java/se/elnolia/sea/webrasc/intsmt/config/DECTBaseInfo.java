/*
 * Plain data holder of five strings, the int f and one more string, which DECTBaseInfoHelper
 * writes to and reads from CORBA streams field by field in declaration order, a through g.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DECTBaseInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String a = null;
  public String b = null;
  public String c = null;
  public String d = null;
  public String e = null;
  public int f = (int)0;
  public String g = null;

  public DECTBaseInfo ()
  {
  } // ctor

  public DECTBaseInfo (String _a, String _b, String _c, String _d, String _e, int _f, String _g)
  {
    a = _a;
    b = _b;
    c = _c;
    d = _d;
    e = _e;
    f = _f;
    g = _g;
  } // ctor

} // class DECTBaseInfo

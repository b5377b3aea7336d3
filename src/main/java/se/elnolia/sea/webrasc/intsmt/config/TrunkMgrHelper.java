/*
 * Converts TrunkMgr object references to and from CORBA streams and Any values. read takes a
 * reference off the stream and passes it to narrow. narrow returns the object as is when it
 * already implements TrunkMgr, and otherwise wraps its delegate in a new _TrunkMgrStub. type()
 * caches an interface TypeCode built from the repository id and type name, which are unmasked once
 * when the class initialises.
 */
package se.elnolia.sea.webrasc.intsmt.config;

abstract public class TrunkMgrHelper
{
  private static String  _id = deobfuscate(deobfuscate(""));
  private static final String typeName = deobfuscate(deobfuscate(""));
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, TrunkMgr that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static TrunkMgr extract (final org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  synchronized static public org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      // Built once under the class lock and reused; it pairs id() with the unmasked type name.
      _type =  org.omg.CORBA.ORB.init ().create_interface_tc (id (), typeName);
    }
    return _type;
  }

  public static String id ()
  {
    return _id;
  }

  public static TrunkMgr read (final org.omg.CORBA.portable.InputStream istream)
  {
    // The stub class tells the stream which proxy type to create, and narrow then ensures the
    // caller gets a TrunkMgr or null.
    return narrow (istream.read_Object (_TrunkMgrStub.class));
  }

  public static void write (final org.omg.CORBA.portable.OutputStream ostream, final TrunkMgr value)
  {
    ostream.write_Object (value);
  }

  public static TrunkMgr narrow (final org.omg.CORBA.Object obj)
  {
    // A null reference comes back as null; otherwise the remote object is asked with _is_a whether
    // it supports this id, and BAD_PARAM is thrown if it does not.
    if (obj == null)
      return null;
    else if (obj instanceof TrunkMgr)
      return (TrunkMgr)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _TrunkMgrStub stub = new _TrunkMgrStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static TrunkMgr unchecked_narrow (final org.omg.CORBA.Object obj)
  {
    // Gives the same result as narrow but skips the _is_a check, so no remote call is made to
    // confirm the type.
    if (obj == null)
      return null;
    else if (obj instanceof TrunkMgr)
      return (TrunkMgr)obj;
    else {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _TrunkMgrStub stub = new _TrunkMgrStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  // flips the char of a one-char string
  private static char[] deobfuscate(String s) {
    char[] v = s.toCharArray();
    if (v.length == 1)
      v[0] ^= 'k';
    return v;
  }

  // XORs each char with a five-value cycling key
  private static String deobfuscate(char[] v) {
    for(int i=0, n=v.length; i < n; i++) {
      switch (i%5) {
        case 0: v[i] ^= '/'; break;
        case 1: v[i] ^= 'o'; break;
        case 2: v[i] ^= 'k'; break;
        case 3: v[i] ^= '_'; break;
        case 4: v[i] ^= 'k'; break;
      }
    }
    return new String(v).intern();
  }
}

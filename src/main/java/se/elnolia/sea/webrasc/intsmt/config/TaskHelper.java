/*
 * Marshals Task object references and narrows generic CORBA objects to Task. read decodes a
 * reference using _TaskStub and narrows it, while write sends it unchanged. narrow verifies the
 * remote type with _is_a before wrapping the delegate in a new _TaskStub, and unchecked_narrow
 * skips that check. type() lazily builds and caches an interface TypeCode from _id and typeName.
 */
package se.elnolia.sea.webrasc.intsmt.config;

abstract public class TaskHelper
{
  private static String  _id = deobfuscate(deobfuscate(""));
  private static final String typeName = deobfuscate(deobfuscate(""));
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, Task that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Task extract (final org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * The interface TypeCode is built once under the class lock from id() and typeName.
   */
  synchronized static public org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      _type =  org.omg.CORBA.ORB.init ().create_interface_tc (id (), typeName);
    }
    return _type;
  }

  public static String id ()
  {
    return _id;
  }

  public static Task read (final org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_TaskStub.class));
  }

  public static void write (final org.omg.CORBA.portable.OutputStream ostream, final Task value)
  {
    ostream.write_Object (value);
  }

  /**
   * null maps to null and an existing Task is cast. A failed _is_a raises BAD_PARAM, and any other
   * object gets a new stub sharing obj's delegate.
   */
  public static Task narrow (final org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Task)
      return (Task)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _TaskStub stub = new _TaskStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static Task unchecked_narrow (final org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Task)
      return (Task)obj;
    else {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _TaskStub stub = new _TaskStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  // flips the char of a one-char string
  private static char[] deobfuscate(String s) {
    char[] v = s.toCharArray();
    // A lone char is XORed with 29. Combined with the index-0 key 71, this nets 29 ^ 71 = 90.
    if (v.length == 1)
      v[0] ^= 29;
    return v;
  }

  // XORs each char with a five-value cycling key
  private static String deobfuscate(char[] v) {
    // Cycles the keys 71, '6' (54), 24, 8 and 29 by i % 5. For example, i = 7 uses key 24.
    for(int i=0, n=v.length; i < n; i++) {
      switch (i%5) {
        case 0: v[i] ^= 71; break;
        case 1: v[i] ^= '6'; break;
        case 2: v[i] ^= 24; break;
        case 3: v[i] ^= 8; break;
        case 4: v[i] ^= 29; break;
      }
    }
    return new String(v).intern();
  }
}

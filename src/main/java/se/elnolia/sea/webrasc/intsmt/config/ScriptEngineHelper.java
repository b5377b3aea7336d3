/*
 * Marshals ScriptEngine object references and converts generic CORBA objects into typed
 * ScriptEngine references. read decodes a reference with _ScriptEngineStub as the stub class and
 * passes it through narrow, while write sends the reference as it is. narrow checks the remote
 * type with _is_a before wrapping the object's delegate in a new stub; unchecked_narrow wraps
 * without that check. type() caches an interface TypeCode built from the id and interface name.
 */
package se.elnolia.sea.webrasc.intsmt.config;

abstract public class ScriptEngineHelper
{
  private static String  _id = decodeChars (toXorChars (""));

  public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.ScriptEngine that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ScriptEngine extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // An interface TypeCode carries only the repository id and a name, with no members.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (se.elnolia.sea.webrasc.intsmt.config.ScriptEngineHelper.id (), interfaceName);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ScriptEngine read (org.omg.CORBA.portable.InputStream istream)
  {
    // The decoded object goes through narrow, so a reference that fails _is_a raises BAD_PARAM
    // here, and a null reference comes back as null.
    return narrow (istream.read_Object (se.elnolia.sea.webrasc.intsmt.config._ScriptEngineStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.ScriptEngine value)
  {
    ostream.write_Object (value);
  }

  /**
   * Checks the cheapest cases first. null returns null and an existing ScriptEngine is returned
   * cast; otherwise the remote _is_a call decides between BAD_PARAM and a fresh stub.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.ScriptEngine narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.ScriptEngine)
      return (se.elnolia.sea.webrasc.intsmt.config.ScriptEngine)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
    	  // The new stub shares the original object's delegate, so calls through it reach the same
    	  // object. obj must be an ObjectImpl for this cast.
    	  org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
        se.elnolia.sea.webrasc.intsmt.config._ScriptEngineStub stub = new se.elnolia.sea.webrasc.intsmt.config._ScriptEngineStub ();
        stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Same as narrow but without the _is_a check. Any non-null object that is not already a
   * ScriptEngine is wrapped in a new stub.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.ScriptEngine unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.ScriptEngine)
      return (se.elnolia.sea.webrasc.intsmt.config.ScriptEngine)obj;
    else
    {
    	  org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
        se.elnolia.sea.webrasc.intsmt.config._ScriptEngineStub stub = new se.elnolia.sea.webrasc.intsmt.config._ScriptEngineStub ();
        stub._set_delegate(delegate);
      return stub;
    }
  }
  private static final String interfaceName = decodeChars (toXorChars (""));

  //
  // XOR decoding of the encoded string constants.
  //
  private static char[] toXorChars (final String value)
  {
    char[] result = value.toCharArray ();
    if (result.length == 1)
    {
      // A one-char input is XORed with 0x7e. Combined with decodeChars' index-0 key 96, this nets
      // 0x7e ^ 96 = 30.
      result[0] ^= 0x7e;
    }
    return result;
  }

  private static String decodeChars (final char[] needXor)
  {
    // Cycles the keys 96, 54, 76, 15 and 126 by i % 5, XORs each char in place and interns the
    // result.
    for (int i = 0; i < needXor.length; i++)
    {
      needXor[i] ^= (i % 5 == 0) ? 96 : (i % 5 == 1) ? 54 : (i % 5 == 2) ? 76 : (i % 5 == 3) ? 15 : 126;
    }
    return new String (needXor).intern ();
  }
}

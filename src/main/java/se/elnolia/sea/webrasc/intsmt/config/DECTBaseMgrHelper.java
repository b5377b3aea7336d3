/*
 * Converts between generic CORBA object references and the DECTBaseMgr interface type. read takes
 * a reference from a stream and narrows it, write sends the reference, and insert/extract wrap the
 * same steps for an Any. narrow returns a local DECTBaseMgr as it is. Otherwise it checks the
 * object against id() with _is_a and wraps the object's delegate in a new _DECTBaseMgrStub. The
 * interface TypeCode is created once from the decoded id and interface name, then cached.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DECTBaseMgrHelper
{
  private static String _id = DECTBaseMgrHelper.xorString( DECTBaseMgrHelper.xorChars("") );
  private static final String interfaceName = DECTBaseMgrHelper.xorString( DECTBaseMgrHelper.xorChars("") );

  /**
   * Writes the reference into the Any's scratch stream, sets the interface TypeCode, and has the
   * Any reload the encoded bytes.
   */
  public static void insert(org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr extract(
      org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * The first call creates an interface TypeCode from id() and interfaceName; later calls return
   * that same object.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(
        id(),
        interfaceName );
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  /**
   * read_Object receives the stub class to use for the reference. narrow then either returns the
   * result directly or checks it and rewraps it.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr read(
      org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object(_DECTBaseMgrStub.class));
  }

  public static void write(
      org.omg.CORBA.portable.OutputStream ostream,
      se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr value)
  {
    // The cast requires value to be an org.omg.CORBA.Object; a value that is not throws
    // ClassCastException here.
    ostream.write_Object((org.omg.CORBA.Object)value);
  }


  /**
   * Null maps to null, and an object already implementing DECTBaseMgr is returned unchanged.
   * Otherwise _is_a asks whether the object supports id(), and the method throws BAD_PARAM if it
   * does not. On success a new stub takes over the object's delegate, so its calls reach the same
   * target.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr narrow(
      org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr)
      return (se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _DECTBaseMgrStub stub = new _DECTBaseMgrStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Like narrow but without the _is_a query. Any non-null object that is not already a DECTBaseMgr
   * is wrapped, and the cast to ObjectImpl throws ClassCastException if the object is not one.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr unchecked_narrow(
      org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr)
      return (se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _DECTBaseMgrStub stub = new _DECTBaseMgrStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }


	// Decoding of the obfuscated string constants: first step flips the first char of one-char strings, second step XORs every char with a five-value key.
	private static char[] xorChars(String str){	char[] tstr; char[] str_c = str.toCharArray();	for( tstr = str_c; tstr.length < 0; tstr = str_c){	}	if(tstr.length == 1){	tstr[0] = (char)((int)tstr[0] ^ 'a');	}	return str_c;	}
	/**
	 * Rotating five-key XOR decode, keyed by position modulo 5; it yields the interned id and
	 * interface name when the class loads.
	 */
	private static String xorString(char[] str){	for(int pos = 0, xor = 0, xor_example = 'a'; xor < str.length; xor++){		switch(pos%5){		case 0:xor_example = 0x7f; break;		case 1:xor_example = 0x07; break;		case 2:xor_example = '('; break;		case 3:xor_example = 0x13; break;		default:xor_example = 'a'; break;		}	str[pos++] ^= xor_example;	}	return new String(str).intern();	}

}

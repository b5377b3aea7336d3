/*
 * Marshals references to the ExtensionMgr remote interface. write puts the object reference on the
 * stream, and read takes one back as an _ExtensionMgrStub and passes it through narrow. insert and
 * extract carry a reference inside an Any. The Any is tagged with an interface TypeCode that
 * type() builds once, under its lock, from id() and a decoded name. narrow asks the object to
 * confirm the repository id before wrapping it, while unchecked_narrow wraps it without that
 * check.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class ExtensionMgrHelper
{
  private static String  _id = fromXorChars(toXorChars(""));

  public ExtensionMgrHelper()
  {
  }
  public static void insert(org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
      {
        // An interface TypeCode carries only an id and a name, so there is no member list to build
        // here.
        __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(
            se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper.id(),
            fromXorChars(toXorChars("")));
      }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr read(org.omg.CORBA.portable.InputStream istream)
  {
    // Passing the stub class tells the stream which proxy class to create; narrow then returns
    // that proxy unchanged, because it already implements ExtensionMgr.
    return narrow(istream.read_Object(_ExtensionMgrStub.class));
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr value)
  {
    ostream.write_Object(value);
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr narrow(final org.omg.CORBA.Object obj)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr result;
    // A null reference stays null in both narrow variants, and no exception is raised for it.
    if (obj == null)
      result = null;
    else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr)
      result = (se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr)obj;
    else if (!obj._is_a(id())) // check for appropriate type
      {
        // Raised when _is_a rejects id(), so the caller gets a CORBA system exception instead of a
        // proxy of the wrong type.
        throw new org.omg.CORBA.BAD_PARAM();
      }
    else
      {
        // The new stub shares the delegate of the incoming reference, so calls on the stub reach
        // the same object.
        org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _ExtensionMgrStub stub = new _ExtensionMgrStub();
        stub._set_delegate(del);
        result = stub;
      }
    return result;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr unchecked_narrow(final org.omg.CORBA.Object obj)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr result;
    if (obj == null)
      result = null;
    else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr)
      result = (se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr)obj;
    else
      {
        // Skips the _is_a check, so any non-null reference that is not already an ExtensionMgr is
        // wrapped as one.
        org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _ExtensionMgrStub stub = new _ExtensionMgrStub();
        stub._set_delegate(del);
        result = stub;
      }
    return result;
  }

  // String decoding methods
  // transform from xor encrypted char array to string
  private static String fromXorChars(char[] arr)
  {
    int i = 0;
    int length = arr.length;
    while (true)
      {
        while (i < length)
          {
            int mask = 0;
            switch ((i % 5))
              {
              case 0:
                mask = 8;
                break;
              case 1:
                mask = 80;
                break;
              case 2:
                mask = 124;
                break;
              case 3:
                mask = 92;
                break;
              case 4:
                mask = 123;
                break;
              }
            arr[i] ^= mask;
            i++;
            if (i >= length) break;
          }
        return (new String(arr)).intern();
      }
  }
  // turn the string into a char array, xor-masking the char of a one-char string;
  private static char[] toXorChars(String str)
  {
    char[] arr = str.toCharArray();
    int length = arr.length;
    do
      {
        if (length != 1) return arr;
      }
    while (length == 0);
    // A lone character is XORed with 0x7b here and then again by the five-value cycle in
    // fromXorChars; empty or longer strings go straight to that cycle.
    arr[0] ^= 0x7b;
    return arr;
  }
}

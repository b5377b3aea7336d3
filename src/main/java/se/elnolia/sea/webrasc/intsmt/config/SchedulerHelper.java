/*
 * Handles Scheduler object references in CORBA streams and Anys. write sends the reference, read
 * takes one back as a _SchedulerStub and narrows it, and type() caches an interface typecode built
 * from the unmasked interface name and repository id. narrow checks the type with the remote
 * object; unchecked_narrow does not.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class SchedulerHelper
{
  public static void insert(final org.omg.CORBA.Any any, final se.elnolia.sea.webrasc.intsmt.config.Scheduler val)
  {
    final org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, val);
    any.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.Scheduler extract(final org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode typeCode = null;

  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if(typeCode == null)
    {
      // Built on the first call under the class lock and reused afterwards.
      typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), interfaceName);
    }
    return typeCode;
  }

  private static final String interfaceName = unmask(prepareChars(""));
  private static String repositoryId = unmask(prepareChars(""));

  public static String id()
  {
    return repositoryId;
  }

  public static se.elnolia.sea.webrasc.intsmt.config.Scheduler read(final org.omg.CORBA.portable.InputStream istream)
  {
    // The stub class is referenced directly, so reading needs no class lookup by name.
    return narrow(istream.read_Object(se.elnolia.sea.webrasc.intsmt.config._SchedulerStub.class));
  }

  public static void write(final org.omg.CORBA.portable.OutputStream ostream, final se.elnolia.sea.webrasc.intsmt.config.Scheduler value)
  {
    ostream.write_Object((org.omg.CORBA.Object)value);
  }

  /**
   * Null gives null, and a local Scheduler is returned as is. Otherwise _is_a asks the object
   * whether it supports this repository id: a no raises BAD_PARAM, and a yes moves the object's
   * delegate into a new _SchedulerStub.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.Scheduler narrow(final org.omg.CORBA.Object obj)
  {
    if(obj == null)
    {
      return null;
    }
    else
    if(obj instanceof se.elnolia.sea.webrasc.intsmt.config.Scheduler)
    {
      return(se.elnolia.sea.webrasc.intsmt.config.Scheduler)obj;
    }
    else
    {
      if(!obj._is_a(id()))
      {
        throw new org.omg.CORBA.BAD_PARAM();
      }
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      se.elnolia.sea.webrasc.intsmt.config._SchedulerStub stub = new se.elnolia.sea.webrasc.intsmt.config._SchedulerStub();
      stub._set_delegate(delegate);
      return(se.elnolia.sea.webrasc.intsmt.config.Scheduler)stub;
    }
  }

  /**
   * Skips the _is_a question that narrow asks, so no remote call is made and the type is assumed.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.Scheduler unchecked_narrow(final org.omg.CORBA.Object obj)
  {
    if(obj == null)
    {
      return null;
    }
    else
    if(obj instanceof se.elnolia.sea.webrasc.intsmt.config.Scheduler)
    {
      return(se.elnolia.sea.webrasc.intsmt.config.Scheduler)obj;
    }
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      se.elnolia.sea.webrasc.intsmt.config._SchedulerStub stub = new se.elnolia.sea.webrasc.intsmt.config._SchedulerStub();
      stub._set_delegate(delegate);
      return(se.elnolia.sea.webrasc.intsmt.config.Scheduler)stub;
    }
  }

  // Stored strings are masked; a single-char string carries an extra mask on its first char
  private static char[] prepareChars(final String s)
  {
    // A single-character string is XORed with 0x7c before unmask; other lengths are returned
    // unchanged.
    final char[] chars = s.toCharArray();
    if(chars.length == 1)
    {
      chars[0] ^= 0x7c;
    }
    return chars;
  }

  /**
   * XORs each character in place with the key of case index % 5; index 8, for example, uses the
   * case 3 key.
   */
  private static String unmask(final char[] chars)
  {
    int index = 0;
    while (index < chars.length)
    {
      int mask;
      switch(index % 5)
      {
        case 0:
          mask = 49;
          break;
        case 1:
          mask = 48;
          break;
        case 2:
          mask = 4;
          break;
        case 3:
          mask = 56;
          break;
        default:
          mask = 124;
          break;
      }
      chars[index] ^= mask;
      index++;
    }
    return new String(chars).intern();
  }

}

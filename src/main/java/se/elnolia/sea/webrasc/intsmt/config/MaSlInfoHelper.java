package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MaSlInfoHelper
{
  private static String  _id = keyedString(toKeyedChars(""));
  private static TypeCode __active = null;
  private static String[] __names = new String[] {keyedString(toKeyedChars("")), keyedString(toKeyedChars("")), keyedString(toKeyedChars("")), keyedString(toKeyedChars(""))};
  private static boolean __building = false;
  static Class lockClass;
  public MaSlInfoHelper () {}
  public static void insert (Any any, MaSlInfo s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }
  public static MaSlInfo extract (Any any)
  {
    return read (any.create_input_stream ());
  }
  public static synchronized TypeCode type ()
  {
    if (__active == null)
    {
      // lock on a class looked up by name, loaded once
      if (MaSlInfoHelper.lockClass == null)
        MaSlInfoHelper.lockClass = loadClass (MaSlInfoHelper.__names[2]);
      synchronized (MaSlInfoHelper.lockClass)
      {
        if (__active == null)
        {
          if (MaSlInfoHelper.__building)
          {
            return ORB.init ().create_recursive_tc (_id);
          }
          MaSlInfoHelper.__building = true;
          int len = 2;
          StructMember[] _members0 = new StructMember [len];
          org.omg.CORBA.TypeCode  _tcOf_members0 = null;
          _tcOf_members0 = ORB.init ().create_string_tc (0);
          _members0[0] = new StructMember (
            MaSlInfoHelper.__names[3],
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().create_string_tc (0);
          _members0[1] = new StructMember (
            MaSlInfoHelper.__names[1],
            _tcOf_members0,
            null);
          __active = ORB.init ().create_struct_tc (MaSlInfoHelper.id (), MaSlInfoHelper.__names[0], _members0);
          MaSlInfoHelper.__building = false;
        }
      }
    }
    return __active;
  }
  public static String id ()
  {
    return _id;
  }
  public static MaSlInfo read (InputStream istream)
  {
    MaSlInfo value = new MaSlInfo ();
    value.name = istream.read_string ();
    value.value = istream.read_string ();
    return value;
  }
  public static void write (OutputStream ostream, MaSlInfo value)
  {
    ostream.write_string (value.name);
    ostream.write_string (value.value);
  }
  static Class loadClass (java.lang.String className)
  {
    try
    {
      return Class.forName (className);
    }
    catch (java.lang.ClassNotFoundException ex)
    {
      throw new java.lang.NoClassDefFoundError (ex.getMessage ());
    }
  }
  private static char[] toKeyedChars (String s)
  {
    char[] chars = s.toCharArray ();
    int magicNumer = 17;
    if (chars.length >= 2)
    {
    }
    else if (chars.length != 0)
      chars[0] = (char)(chars[0] ^ magicNumer);
    return chars;
  }
  private static String keyedString (char[] chars)
  {
    int magicNumer = 17;
    for (int i = 0, len = chars.length;i < len; ++i)
      switch (i % 5)
      {
      default:
        chars[i] = (char)(chars[i] ^ magicNumer);
        break;
      case 0:
        chars[i] = (char)(chars[i] ^ 'H');
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ '}');
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ '*');
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ '\u0005');
        break;
      }
    return new String (chars).intern ();
  }
}

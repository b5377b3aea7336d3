package se.elnolia.sea.webrasc.intsmt.config;

abstract public class TrunkInfoSeqHelper
{
  private static String  _id = deobfuscate(deobfuscate(""));
  private static final String _alias_name = deobfuscate(deobfuscate(""));
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, TrunkInfo[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static TrunkInfo[] extract (final org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  synchronized static public org.omg.CORBA.TypeCode type ()
  {
    // Built lazily under the class lock, so concurrent first callers share one TypeCode; the
    // element type comes from TrunkInfoHelper.type() and bound 0 makes the sequence unbounded.
    if (_type == null) {
      _type = org.omg.CORBA.ORB.init ().create_alias_tc (id (), _alias_name, org.omg.CORBA.ORB.init ().create_sequence_tc (0, TrunkInfoHelper.type ()));
    }
    return _type;
  }

  public static String id ()
  {
    return _id;
  }

  public static TrunkInfo[] read (final org.omg.CORBA.portable.InputStream in)
  {
    // a set flag leaves the elements unread
    final int flag = AttVal.loopBreakFlag;
    TrunkInfo result[] = null;
    final int length = in.read_long ();
    // A negative count cannot be a sequence length, so the stream is rejected with MARSHAL before
    // anything is allocated.
    if (length < 0)
      throw new org.omg.CORBA.MARSHAL ();
    final java.util.ArrayList<TrunkInfo> infos = new java.util.ArrayList<TrunkInfo> ();
    for (int i=0;i<length;++i) {
      if (flag!=0) break;
      infos.add (TrunkInfoHelper.read (in));
    }
    result = infos.toArray (new TrunkInfo[length]);
    return result;
  }

  public static void write (final org.omg.CORBA.portable.OutputStream out, final TrunkInfo[] infos)
  {
    final int flag = AttVal.loopBreakFlag;
    // infos must not be null, since its length is read here; the count goes out first so read
    // knows how many elements to take.
    out.write_long (infos.length);
    for (int i=0;i<infos.length;++i) {
      TrunkInfoHelper.write (out,infos[i]);
      if (flag!=0) break;
    }
  }

  // flips the char of a one-char string
  private static char[] deobfuscate(String s) {
    char[] v = s.toCharArray();
    if (v.length == 1)
      v[0] ^= 'Z';
    return v;
  }

  // XORs each char with a five-value cycling key
  private static String deobfuscate(char[] v) {
    for(int i=0, n=v.length; i < n; i++) {
      switch (i%5) {
        case 0: v[i] ^= 28; break;
        case 1: v[i] ^= 'w'; break;
        case 2: v[i] ^= 20; break;
        case 3: v[i] ^= '%'; break;
        case 4: v[i] ^= 'Z'; break;
      }
    }
    return new String(v).intern();
  }
}

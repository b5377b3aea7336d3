/*
 * Marshals arrays of DECTBaseInfo as a CORBA sequence: a 32-bit element count, then each element
 * written through DECTBaseInfoHelper. Its TypeCode is an alias, named by a decoded id and alias
 * name, over an unbounded sequence of the element TypeCode; it is built on first use and cached.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DECTBaseInfoSeqHelper
{
  private static String  _id = DECTBaseInfoSeqHelper.xorString( DECTBaseInfoSeqHelper.xorChars("") );
  private static final String aliasName = DECTBaseInfoSeqHelper.xorString( DECTBaseInfoSeqHelper.xorChars("") );

  /**
   * Same round trip as the element helper: encode into the Any's scratch stream, set the alias
   * TypeCode, then let the Any read the bytes back.
   */
  public static void insert(org.omg.CORBA.Any a,
      se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[] extract(
      org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Calls DECTBaseInfoHelper.type() first, so building this TypeCode also builds and caches the
   * element TypeCode. Bound 0 makes the sequence unbounded.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.TypeCode _stcOf_tcOf_DECTBaseInfoSeq = null;
      _stcOf_tcOf_DECTBaseInfoSeq = se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoHelper.type();
      _stcOf_tcOf_DECTBaseInfoSeq = org.omg.CORBA.ORB.init().create_sequence_tc(
        0,
        _stcOf_tcOf_DECTBaseInfoSeq);
      __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(
        id(),
        aliasName,
        _stcOf_tcOf_DECTBaseInfoSeq);
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  /**
   * Reads the count and allocates the whole array in one step, then fills each slot with
   * DECTBaseInfoHelper.read in stream order. A count of 0 gives an empty array, and a negative
   * count makes the allocation throw NegativeArraySizeException.
   */
  public static se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[] read(
      org.omg.CORBA.portable.InputStream istream)
  {
    se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[] value = null;
    int _len0 = istream.read_long();
    value = new se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoHelper.read(istream);
    return value;
  }

  /**
   * Writes value.length as the count and then each element, so a null array throws
   * NullPointerException before anything is written.
   */
  public static void write(
      org.omg.CORBA.portable.OutputStream ostream,
      se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[] value)
  {
    ostream.write_long(value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoHelper.write(
        ostream,
        value[_i0]);
  }

	// Decoding of the obfuscated string constants: first step flips the first char of one-char strings, second step XORs every char with a five-value key.
	private static char[] xorChars(String str){	char[] tstr; char[] str_c = str.toCharArray();	for( tstr = str_c; tstr.length < 0; tstr = str_c){	}	if(tstr.length == 1){	tstr[0] = (char)((int)tstr[0] ^ 'r');	}	return str_c;	}
	/**
	 * Same rotating five-key XOR decode as in the element helper but with its own keys; it
	 * produces the interned id and alias name at class load.
	 */
	private static String xorString(char[] str){	for(int pos = 0, xor = 0, xor_example = 'a'; xor < str.length; xor++){		switch(pos%5){		case 0:xor_example = '2'; break;		case 1:xor_example = '}'; break;		case 2:xor_example = '*'; break;		case 3:xor_example = 0x15; break;		default:xor_example = 'r'; break;		}	str[pos++] ^= xor_example;	}	return new String(str).intern();	}

}

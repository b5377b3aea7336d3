package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * An helper class for the IDL Sequence of short.
 */
public abstract class ShortSeqHelper {
  private static final String aliasName = decodeString(xorChars(""));
  private static String[] _id_list = new String[]{decodeString(xorChars(""))};

  private static TypeCode typeCode = null;

  // A single-character constant gets an extra XOR on its only character.
  private static char[] xorChars(final String input) {
    char[] chars = (input).toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 12;
    }
    return chars;
  }

  // Removes the rotating XOR mask from a stored constant.
  private static String decodeString(final char[] input) {
    final int length = input.length;
    int index = 0;
    while (index < length) {
      input[index] ^= 
              ((((index % (Integer.parseInt("5")))) == 0) ? 
                      106 : 
                      ((((index % (Integer.parseInt("5")))) == 1) ? 
                              24 : 
                              ((((index % (Integer.parseInt("5")))) == 2) ? 
                                      89 : 
                                      ((((index % (Integer.parseInt("5")))) == (Integer.parseInt("4")) ?
                                              12 : 
                                              80)))));
      index++;
    }
    return (new String(input).intern());
  }

  /**
   * The insert/extract operations use this Helper.
   *
   * @param a
   *            The any to insert into.
   * @param that
   *            The short sequence to insert.
   */
  public static void insert(final Any a, final short[] that) {
    final OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  /**
   * The extract/insert operations use this Helper.
   *
   * @param a
   *            The any to extract from.
   *
   * @return     The short sequence contained in the <code>Any</code>.
   */
  public static short[] extract(final Any a) {
    return read(a.create_input_stream());
  }

  /**
   * A method to create the TypeCode for this type.
   *
   * @return The TypeCode for this IDL sequence of short type.
   */
  synchronized public static TypeCode type() {
    if (typeCode == null) {
      // Type not already constructed
      // Create the TypeCode on a sequence of short
      typeCode = ORB.init().get_primitive_tc(TCKind.tk_short);
      typeCode = ORB.init().create_sequence_tc(0, typeCode);
      typeCode = ORB.init().create_alias_tc(id(), aliasName, typeCode);
    }

    return typeCode;
  }

  /**
   * Return type id of IDL sequence of short.
   *
   * @return The RepositoryId of this type.
   */
  public static java.lang.String id() {
    return _id_list[0];
  }

  /**
   * Read operation used in conjunction with Helper in stubs and
   * skeletons to read a sequence type.
   *
   * @param _in_stream
   *            The input stream of the Read.
   * @return     The short sequence.
   */
  public static short[] read(final InputStream _in_stream) {
    short[] result = null;
    final int _dimension_size_1 = checkedLength(_in_stream, _in_stream.read_long());
    result = new short[_dimension_size_1];
    _in_stream.read_short_array(result, 0, _dimension_size_1);
    return result;
  }

  // Rejects a sequence length that is negative or larger than the remaining stream.
  private static int checkedLength(final InputStream _in_stream, final int length) {
    if (length < 0) {
      throw new MARSHAL("Negative sequence length: " + length);
    }
    int available;
    try {
      available = _in_stream.available();
    } catch (final java.io.IOException e) {
      available = 0;
    }
    if (available > 0 && length > available) {
      throw new MARSHAL("Sequence length " + length + " exceeds " + available + " available bytes");
    }
    return length;
  }

  /**
   * Write operation used in conjunction with Helper in stubs and
   * skeletons to write a sequence type.
   *
   * @param out
   *            The output stream of the Write.
   * @param that
   *            The sequence to write in the stream.
   */
  public static void write(final OutputStream out, final short[] that) {
    out.write_long(that.length);
    out.write_short_array(that, 0, that.length);
  }

}

package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import se.elnolia.sea.report.Report;

/**
 * An helper class for the IDL Sequence of sequence of long.
 */
public abstract class LongSeqSeqHelper {
  private static final String[] aliasNames = new String[] {decodeString(xorChars("")),
            decodeString(xorChars(""))};
  private static String[] _id_list = new String[] {decodeString(xorChars(""))};

  private static TypeCode typeCode = null;

  // A single-character constant gets an extra XOR on its only character.
  private static char[] xorChars(final String input) {
    char[] chars = (input).toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 72;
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
                       109 : 
                       ((((index % (Integer.parseInt("5")))) == 1) ? 
                               112 : 
                               ((((index % (Integer.parseInt("5")))) == 2) ? 
                                       126 : 
                                       ((((index % (Integer.parseInt("5")))) == (Integer.parseInt("4")) ?
                                               72 : 
                                               42)))));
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
   *            The sequence of long sequence to insert.
   */
  public static void insert(final Any a, final int[][] that) {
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
   * @return     The sequence of long sequence.
   */
  public static int[][] extract(final Any a) {
    return read(a.create_input_stream());
  }

  /**
   * A method to create the TypeCode for this type.
   *
   * @return The TypeCode for this IDL sequence of long sequence type.
   */
  synchronized public static TypeCode type() {
    if (typeCode == null) {
      // Type not already constructed
      // Create the TypeCode on a sequence of LongSeq
      typeCode = ORB.init().get_primitive_tc(TCKind.tk_long);
      typeCode = ORB.init().create_sequence_tc(0, typeCode);
      typeCode = ORB.init().create_alias_tc(LongSeqHelper.id(), aliasNames[1], typeCode);
      typeCode = ORB.init().create_sequence_tc(0, typeCode);
      typeCode = ORB.init().create_alias_tc(id(), aliasNames[0], typeCode);
    }

    return typeCode;
  }

  /**
   * Return type id of IDL sequence of long sequence.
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
   * @return     The sequence of long sequence.
   */
  public static int[][] read(final InputStream _in_stream) {
    int guard = StrSeqHolder.guardFlag;
    int[][] result = null;
    final int _dimension_size_1 = checkedLength(_in_stream, _in_stream.read_long());
    result = new int[_dimension_size_1][];
    for (int i = 0; i < result.length; i++) {
      // A set guard flag stops reading the elements
      if (guard != 0) {
        return result;
      }
      result[i] = LongSeqHelper.read(_in_stream);
      if (guard != 0) {
        int counter = Report.guardCounter;
        counter++;
        Report.guardCounter = counter;
        break;
      }
    }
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
  public static void write(final OutputStream out, final int[][] that) {
    int guard = StrSeqHolder.guardFlag;
    out.write_long(that.length);
    for (int i = 0; i < that.length; i++) {
      LongSeqHelper.write(out, that[i]);
      // A set guard flag stops after the first element
      if (guard != 0) {
        break;
      }
    }
  }
}

/*
 * Marshals IPUFilterRec arrays as a counted sequence. write puts the length as a long and then
 * each record through IPUFilterRecHelper. read allocates an array of the length it reads and fills
 * it the same way. type() caches an unbounded sequence TypeCode over IPUFilterRecHelper.type(),
 * aliased under id() and typeName, for use by insert and extract. Both loops also consult
 * AttVal.controlFlag once, at entry.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class IPUFilterSeqHelper {
    private static String repositoryId;
    private static TypeCode typeCode;
    private static final String typeName = decodeString(toXorChars(""));
    
    public static void insert(final Any any, final IPUFilterRec[] val) {
        final OutputStream output = any.create_output_stream();
        any.type(type());
        write(output, val);
        any.read_value(output.create_input_stream(), type());
    }
    
    public static IPUFilterRec[] extract(final Any any) {
        return read(any.create_input_stream());
    }
    
    public static synchronized TypeCode type() {
        if (IPUFilterSeqHelper.typeCode == null) {
            IPUFilterSeqHelper.typeCode = IPUFilterRecHelper.type();
            // A bound of 0 means the sequence length is not limited.
            IPUFilterSeqHelper.typeCode = ORB.init().create_sequence_tc(0, IPUFilterSeqHelper.typeCode);
            IPUFilterSeqHelper.typeCode = ORB.init().create_alias_tc(id(), IPUFilterSeqHelper.typeName, IPUFilterSeqHelper.typeCode);
        }
        return IPUFilterSeqHelper.typeCode;
    }
    
    public static String id() {
        return IPUFilterSeqHelper.repositoryId;
    }
    
    public static IPUFilterRec[] read(final InputStream input) {
        // The flag is sampled once, so a change while the loop runs has no effect on this call.
        final int _len0 = AttVal.controlFlag;
        // The count comes straight from the stream: a negative count throws
        // NegativeArraySizeException, and zero gives an empty array.
        IPUFilterRec[] _value = new IPUFilterRec[input.read_long()];
        for (int _o1 = 0; _o1 < _value.length; ++_o1) {
            // With the flag at zero, every slot is filled in order. With a non-zero flag, the
            // method returns before the first element is read, leaving every slot null.
            if (_len0 != 0) {
                return _value;
            }
            _value[_o1] = IPUFilterRecHelper.read(input);
            if (_len0 != 0) {
                break;
            }
        }
        return _value;
    }
    
    public static void write(final OutputStream output, final IPUFilterRec[] val) {
        final int _len0 = AttVal.controlFlag;
        // The length is written before any element, even when the loop below stops early.
        output.write_long(val.length);
        for (int _i0 = 0; _i0 < val.length; ++_i0) {
            IPUFilterRecHelper.write(output, val[_i0]);
            // A non-zero flag stops the loop after the first element; with zero, all val.length
            // elements are written.
            if (_len0 != 0) {
                break;
            }
        }
    }
    
    // First stage of the XOR string decoding: single-character strings get their character flipped.
    private static char[] toXorChars(final String val) {
        final char[] chars = val.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        // Applied only to single-character input, before the rotating keys.
        chars[0] ^= 0xc;
        return chars;
    }
    
    // Second stage of the XOR string decoding: each character is XORed with a rotating five-value key.
    private static String decodeString(final char[] val) {
        final int stringLength = val.length;
        int i = 0;
        while (i < stringLength) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 12;
                    break;
            }
            val[i] ^= key;
            i++;
        }
        return new String(val).intern();
    }
    
    static {
        IPUFilterSeqHelper.repositoryId = decodeString(toXorChars(""));
        IPUFilterSeqHelper.typeCode = null;
    }
}

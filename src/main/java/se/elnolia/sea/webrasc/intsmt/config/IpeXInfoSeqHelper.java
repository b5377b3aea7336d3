/*
 * Marshals arrays of IpeXInfo as a CORBA sequence. write sends the array length as a long and then
 * each element through IpeXInfoHelper; read allocates an array of the length it reads and fills
 * it. type() wraps IpeXInfoHelper.type() in an unbounded sequence TypeCode and then in an alias
 * named by a decoded id and alias name. Both read and write take AttVal.flowFlag once per call and
 * stop their element loop when it is nonzero.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class IpeXInfoSeqHelper {
    private static String _id;
    /**
     * Initialised before the static block that sets _id, since static initialisers run in textual
     * order.
     */
    private static final String _aliasName = decode(toXorChars(""));

    public static void insert(Any any, IpeXInfo[] s) {
        OutputStream os = any.create_output_stream();
        any.type(type());
        write(os, s);
        any.read_value(os.create_input_stream(), type());
    }

    public static IpeXInfo[] extract(Any any) {
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public synchronized static TypeCode type() {
        // Builds in three steps, element struct, then sequence (bound 0, unbounded), then alias,
        // reusing _type as the intermediate. Because this method is synchronized and is the only
        // reader of _type, no caller sees a partial value.
        if (_type == null) {
            _type = IpeXInfoHelper.type();
            _type = ORB.init().create_sequence_tc(0, _type);
            _type = ORB.init().create_alias_tc(id(), _aliasName, _type);
        }
        return _type;
    }

    public static String id() {
        return _id;
    }

    public static IpeXInfo[] read(InputStream istream) {
        // Read once at the start; a nonzero value ends the loop before any element is read.
        int flowFlag = AttVal.flowFlag;
        // The array size comes from the stream, so a negative count makes the allocation throw
        // NegativeArraySizeException.
        IpeXInfo[] value = new IpeXInfo[istream.read_long()];
        for (int _o1 = 0; _o1 < value.length; ++_o1) {
            if (flowFlag != 0) {
                break;
            }
            value[_o1] = IpeXInfoHelper.read(istream);
        }
        return value;
    }

    public static void write(OutputStream ostream, IpeXInfo[] value) {
        // Taken once per call. The length is always written first; with a nonzero value the loop
        // stops after writing element 0.
        int flowFlag = AttVal.flowFlag;
        ostream.write_long(value.length);
        for (int _i0 = 0; _i0 < value.length; ++_i0) {
            IpeXInfoHelper.write(ostream, value[_i0]);
            if (flowFlag != 0) {
                break;
            }
        }
    }

    private static char[] toXorChars(String s) {
        char[] cs = s.toCharArray();
        int length;
        do {
            length = cs.length;
            if (length != 1) {
                return cs;
            }
        } while (length == 0);
        // Only a one-character string reaches this line; it is XORed with 0x7b.
        cs[0] ^= 0x7b;
        return cs;
    }

    // Reverses the position-dependent XOR applied to the stored strings.
    private static String decode(char[] cs) {
        int i = 0;
        while (i < cs.length) {
            int key;
            // The key cycles 55, 64, 7, 38, 123 by position. Index 5 wraps back to 55.
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 123;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        }
        return new String(cs).intern();
    }

    static {
        _id = decode(toXorChars(""));
    }
}

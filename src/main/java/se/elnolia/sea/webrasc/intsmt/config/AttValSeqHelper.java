/*
 * Marshals AttVal arrays as an aliased, unbounded CORBA sequence: a 32-bit count followed by each
 * struct as AttValHelper encodes it. Its TypeCode wraps AttValHelper.type(), so the first call
 * here also builds or fetches the struct TypeCode. Both loops copy AttVal.stopFlag once per call
 * and handle every element while that copy is 0.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Marshals sequences of AttVal.
 */
public abstract class AttValSeqHelper {
    /**
     * Alias id used by type() and returned by id().
     */
    private static String repoId = fromKeyedChars(toKeyedChars(""));

    private static TypeCode cachedType = null;

    /**
     * Name given to the sequence alias in type().
     */
    private static final String typeName = fromKeyedChars(toKeyedChars(""));

    public static void insert(org.omg.CORBA.Any anAny, AttVal[] that) {
        org.omg.CORBA.portable.OutputStream out = anAny.create_output_stream();
        anAny.type(type());
        write(out, that);
        anAny.read_value(out.create_input_stream(), type());
    }

    public static AttVal[] extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /**
     * Holds this class's lock while calling AttValHelper.type(), which then takes its own class
     * lock and TypeCode.class in turn.
     */
    public synchronized static TypeCode type() {
        if (cachedType == null) {
            cachedType = se.elnolia.sea.webrasc.intsmt.config.AttValHelper.type();
            cachedType = ORB.init().create_sequence_tc(0, cachedType);
            cachedType = ORB.init().create_alias_tc(id(), typeName, cachedType);
        }
        return cachedType;
    }

    public static String id() {
        return repoId;
    }

    public static se.elnolia.sea.webrasc.intsmt.config.AttVal[] read(org.omg.CORBA.portable.InputStream istream) {
        int stopFlag = AttVal.stopFlag;
        AttVal[] value = null;
        int length = istream.read_long();
        // A negative count raises MARSHAL before any struct is read.
        if (length < 0) {
            throw new org.omg.CORBA.MARSHAL();
        }
        // The list grows as structs are read, so the declared count alone causes no large
        // allocation.
        java.util.ArrayList items = new java.util.ArrayList();
        // Each call consumes a whole struct including its own count-prefixed int array; for
        // example, a count of 2 means two full AttValHelper.read calls back to back.
        for (int i = 0; (stopFlag == 0) && (i < length); ++i) {
            items.add(se.elnolia.sea.webrasc.intsmt.config.AttValHelper.read(istream));
        }
        // The typed array argument makes the result an AttVal[] with one entry per struct read; a
        // count of 0 gives an empty array.
        value = (AttVal[]) items.toArray(new se.elnolia.sea.webrasc.intsmt.config.AttVal[items.size()]);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.AttVal[] value) {
        int stopFlag = AttVal.stopFlag;
        // A null array throws NullPointerException here, before anything is written.
        ostream.write_long(value.length);
        for (int i = 0; (stopFlag == 0) && (i < value.length); ++i) {
            // A null element throws NullPointerException inside AttValHelper.write, after the
            // count and earlier elements are in the stream.
            se.elnolia.sea.webrasc.intsmt.config.AttValHelper.write(ostream, value[i]);
        }
    }

    // String literals are stored scrambled; these two methods undo it.
    private static char[] toKeyedChars(String asString) {
        // Only a one-character input is XORed here, with the value fromKeyedChars applies at index
        // 4.
        char[] chars = asString.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'v';
        }
        return chars;
    }

    /**
     * Same in-place XOR walk as the other helpers, with this class's five values indexed by
     * position mod 5.
     */
    private static String fromKeyedChars(char[] asChars) {
        boolean flag = asChars.length != 1;
        for (int i = 0;; i++) {
            for (; flag; flag = false) {
                if (i >= asChars.length) {
                    return new String(asChars).intern();
                }
            }
            char c = asChars[i];
            int m = i % 5;
            int k = (m == 0) ? 4
                : (m == 1) ? 24
                    : (m == 2) ? 'P'
                        : (m == 3) ? 'o'
                        : 'v';
            asChars[i] = (char) (c ^ k);
            flag = true;
        }
    }
}

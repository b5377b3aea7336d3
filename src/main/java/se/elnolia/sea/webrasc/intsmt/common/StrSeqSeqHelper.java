/*
 * Marshals two-dimensional String arrays as a CORBA sequence of string sequences, using the same
 * insert, extract, type and id layout as StrSeqHelper. StrSeqHelper reads and writes each row, so
 * the wire format is an outer count followed, row by row, by an inner count and that row's
 * wstrings. The nested TypeCode is built here rather than through StrSeqHelper.type(), but it
 * reuses StrSeqHelper's id for the inner alias.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Sequence of string sequences.
 */
public abstract class StrSeqSeqHelper {
    private static String repoId = fromKeyedChars(toKeyedChars(""));

    private static TypeCode cachedType = null;

    /**
     * Index 0 names the outer alias and index 1 the inner alias in type().
     */
    private static final String[] typeNames = {
            fromKeyedChars(toKeyedChars("")),
            fromKeyedChars(toKeyedChars("")),
    };

    public static void insert(org.omg.CORBA.Any anAny, String[][] that) {
        org.omg.CORBA.portable.OutputStream out = anAny.create_output_stream();
        anAny.type(type());
        write(out, that);
        anAny.read_value(out.create_input_stream(), type());
    }

    public static String[][] extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /**
     * Builds an unbounded wstring sequence and aliases it under StrSeqHelper.id() and
     * typeNames[1]. It wraps that alias in another unbounded sequence, then aliases the result
     * under id() and typeNames[0].
     */
    public synchronized static TypeCode type() {
        if (cachedType == null) {
            cachedType = ORB.init().create_wstring_tc(0);
            cachedType = ORB.init().create_sequence_tc(0, cachedType);
            // The inner alias carries StrSeqHelper's repository id, so it describes the same type
            // that StrSeqHelper.type() returns for a row.
            cachedType = ORB.init().create_alias_tc(StrSeqHelper.id(), typeNames[1], cachedType);
            cachedType = ORB.init().create_sequence_tc(0, cachedType);
            cachedType = ORB.init().create_alias_tc(id(), typeNames[0], cachedType);
        }
        return cachedType;
    }

    public static String id() {
        return repoId;
    }

    public static String[][] read(org.omg.CORBA.portable.InputStream istream) {
        int stopFlag = se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder.stopFlag;
        String[][] value = null;
        int length = istream.read_long();
        // A negative outer count raises MARSHAL before any row is read.
        if (length < 0) {
            throw new org.omg.CORBA.MARSHAL();
        }
        java.util.ArrayList items = new java.util.ArrayList();
        // Each row is a complete StrSeqHelper.read. For example, rows of two strings and zero
        // strings read as outer count 2, then 2 with two wstrings, then 0.
        for (int i = 0; (stopFlag == 0) && (i < length); ++i) {
            items.add(StrSeqHelper.read(istream));
        }
        // A String[size][] argument gives a typed String[][] of the rows read; a count of 0 yields
        // an empty outer array.
        value = (String[][]) items.toArray(new String[items.size()][]);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, String[][] value) {
        int stopFlag = se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder.stopFlag;
        ostream.write_long(value.length);
        for (int i = 0; (stopFlag == 0) && (i < value.length); ++i) {
            // A null row throws NullPointerException inside StrSeqHelper.write, after the outer
            // count and any earlier rows are already in the stream.
            StrSeqHelper.write(ostream, value[i]);
        }
    }

    // String literals are stored scrambled; these two methods undo it.
    private static char[] toKeyedChars(String asString) {
        // Only a one-character input is XORed here, with the value fromKeyedChars applies at index
        // 4.
        char[] chars = asString.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '<';
        }
        return chars;
    }

    /**
     * Same in-place XOR walk as StrSeqHelper's, with this class's own five values indexed by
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
            int k = (m == 0) ? 5
                : (m == 1) ? 20
                    : (m == 2) ? 'N'
                        : (m == 3) ? ';'
                        : '<';
            asChars[i] = (char) (c ^ k);
            flag = true;
        }
    }
}

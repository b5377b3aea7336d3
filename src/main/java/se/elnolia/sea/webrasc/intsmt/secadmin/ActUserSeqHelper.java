/*
 * Marshals ActUserRec arrays as a CORBA sequence: a long count followed by each element written
 * through ActUserRecHelper. The TypeCode is an alias of an unbounded sequence of the ActUserRec
 * struct type. read and write both take SecurityAgentHelper.abortFlag at entry, and that value
 * limits how many elements they handle.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ActUserSeqHelper {
    private static String repoId;
    static {
        String id = "";
        id = decodeString(decodeChars(id));
        repoId = id;
    }

    private static TypeCode cachedType = null;
    private static final String aliasName = decodeString(decodeChars(""));

	public static void insert(Any a, ActUserRec[] that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ActUserRec[] extract(Any a) {
        return read(a.create_input_stream());
    }

    /**
     * Aliases an unbounded sequence of the element struct under repoId and aliasName, then caches
     * it; the synchronized method keeps the build to one thread at a time.
     */
    public static synchronized TypeCode type() {
        if (cachedType == null) {
            TypeCode _tcOf_members = null;
            _tcOf_members = ActUserRecHelper.type();
            _tcOf_members = ORB.init().create_sequence_tc(0, _tcOf_members);
            _tcOf_members = ORB.init().create_alias_tc(id(), aliasName, _tcOf_members);
            cachedType = _tcOf_members;
        }
        return cachedType;
    }

    public static String id() {
        return repoId;
    }

    public static ActUserRec[] read(InputStream in) {
        // Copied once, so the loop condition and the returned array reflect one consistent value.
        int abortFlag = SecurityAgentHelper.abortFlag;
        ActUserRec[] _retr = null;
        int _len0 = in.read_long();
        // A negative count is rejected with MARSHAL before anything is read.
        if (_len0 < 0) {
            throw new MARSHAL();
        }
        ArrayList _list = new ArrayList();
        int i =0;
        // With the flag set, the loop never runs and an empty array is returned, though the count
        // has already been consumed from the stream.
        while(i < _len0 && abortFlag == 0) {
            _list.add(ActUserRecHelper.read(in));
            i++;
        }
        // The array is sized from the list rather than from _len0, so its length equals the number
        // of elements actually read.
        ActUserRec[] _results = (ActUserRec[]) _list.toArray(new ActUserRec[_list.size()]);
        _retr = _results;
        return _retr;
    }

    public static void write(OutputStream out, ActUserRec[] _T) {
        int abortFlag = SecurityAgentHelper.abortFlag;
        // The full length is written first, whatever the flag value.
        out.write_long(_T.length);
        for (int i = 0; i <_T.length; ++i) {
            ActUserRecHelper.write(out, _T[i]);
            // a set flag stops after the first element
            if (abortFlag != 0) {
                break;
            }
        }
    }

    // single-character strings get their only character unmasked first
    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        // The single-character mask is '?', applied before the cycling key.
        for (int i=0; i<1 && c.length==1; ++i) {
            c[i] = (char)(c[i] ^ '?');
        }
        return c;
    }

    // unmasks every character with a five-byte repeating key
    private static String decodeString(char[] c) {
        int i = 0;
        while (i < c.length) {
            // The key by remainder is 0 → 't', 1 → 'T', 2 → 40, 3 → 9, 4 → '?'; for example, index
            // 8 has remainder 3 and is XORed with 9.
            c[i] = (char)(c[i] ^ (((i%5 == 3) ? 9 : (i %5 == 0 ? 't' : (i%5 == 2 ?40 : (i%5 == 1 ?'T' : '?')))))) ;
            i++;
        }
    
        return new String(c).intern();
    }
}

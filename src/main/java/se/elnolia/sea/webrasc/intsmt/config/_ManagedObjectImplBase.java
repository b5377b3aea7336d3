/*
 * Server-side CORBA skeleton for ManagedObject: the ORB hands each incoming request to _invoke,
 * which looks the operation name up in opTable, reads the arguments, calls the subclass's
 * implementation and writes the reply. Subclasses supply the seven operations, while this class
 * fixes the wire order of arguments and results, which must match what client stubs write and
 * read. Names and ids are built once at class load by the two private char helpers.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

public abstract class _ManagedObjectImplBase extends ObjectImpl implements ManagedObject, InvokeHandler {

    /**
     * One repository id, handed out as a copy by _ids.
     */
    private static String[] typeIds = { fromXorChars(toXorChars("")) };

    public String[] _ids() {
        return (String[]) typeIds.clone();
    }

    /**
     * Maps operation name to the case number in _invoke's switch; filled only in the static block,
     * and only read afterwards.
     */
    private static Hashtable opTable = new Hashtable();
    static {
        opTable.put(fromXorChars(toXorChars("")), new Integer(0));
        opTable.put(fromXorChars(toXorChars("")), new Integer(1));
        opTable.put(fromXorChars(toXorChars("")), new Integer(2));
        opTable.put(fromXorChars(toXorChars("")), new Integer(3));
        opTable.put(fromXorChars(toXorChars("")), new Integer(4));
        opTable.put(fromXorChars(toXorChars("")), new Integer(5));
        opTable.put(fromXorChars(toXorChars("")), new Integer(6));
    }

    // Dispatches an incoming request to the matching operation
    public OutputStream _invoke(String opName, InputStream _is,
            ResponseHandler rh) {
        OutputStream _out = null;
        // Validate method name
        Object opTableID = opTable.get(opName);
        // An unknown name is rejected before any argument is read; COMPLETED_MAYBE tells the
        // client it cannot know whether anything ran.
        if (opTableID == null) {
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        switch (((Integer) opTableID).intValue()) {
        case 0:
            // getAttribute
            String a0 = _is.read_string();
            // Holders start empty and are filled by the implementation; their values follow the
            // status in the reply, as the client reads status first.
            AttValHolder h1 = new AttValHolder();
            ErrorInfoHolder h2 = new ErrorInfoHolder();
            int r = getAttribute(a0, h1, h2);
            // The reply is created only after the implementation returns, so an exception it
            // throws produces no reply from this method.
            _out = rh.createReply();
            _out.write_long(r);
            AttValHelper.write(_out, h1.value);
            ErrorInfoHelper.write(_out, h2.value);
            break;
        case 1:
            // getAttributes
            String a0i[] = StrSeqHelper.read(_is);
            AttValSeqHolder h1i = new AttValSeqHolder();
            ErrorInfoHolder h2i = new ErrorInfoHolder();
            int ri = getAttributes(a0i, h1i, h2i);
            _out = rh.createReply();
            _out.write_long(ri);
            AttValSeqHelper.write(_out, h1i.value);
            ErrorInfoHelper.write(_out, h2i.value);
            break;
        case 2:
            // getAllAttributes
            AttValSeqHolder h0i = new AttValSeqHolder();
            ErrorInfoHolder h1ii = new ErrorInfoHolder();
            int rii = getAllAttributes(h0i, h1ii);
            _out = rh.createReply();
            _out.write_long(rii);
            AttValSeqHelper.write(_out, h0i.value);
            ErrorInfoHelper.write(_out, h1ii.value);
            break;
        case 3:
            // setAttribute
            AttVal a0ii = AttValHelper.read(_is);
            ErrorInfoHolder h1iii = new ErrorInfoHolder();
            int riii = setAttribute(a0ii, h1iii);
            _out = rh.createReply();
            _out.write_long(riii);
            ErrorInfoHelper.write(_out, h1iii.value);
            break;
        case 4:
            // setAttributes
            AttVal a0iii[] = AttValSeqHelper.read(_is);
            ErrorInfoSeqHolder h1iv = new ErrorInfoSeqHolder();
            int riv = setAttributes(a0iii, h1iv);
            _out = rh.createReply();
            _out.write_long(riv);
            ErrorInfoSeqHelper.write(_out, h1iv.value);
            break;
        case 5:
            // dump
            String a0iv = _is.read_string();
            boolean a1 = _is.read_boolean();
            String a2[] = StrSeqHelper.read(_is);
            // Reads follow the order a client writes them: string, flag, string sequence, progress
            // indicator.
            ProgressIndicator a3 = ProgressIndicatorHelper.read(_is);
            int rv = dump(a0iv, a1, a2, a3);
            _out = rh.createReply();
            _out.write_long(rv);
            break;
        case 6:
            // canModify
            boolean b0 = canModify();
            _out = rh.createReply();
            _out.write_boolean(b0);
            break;
        default:
            // Reached only if opTable held a number outside 0 to 6, which the static block never
            // stores.
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return _out;
    }

    // First step of undoing the obfuscation of the string constants above
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // Only one-character strings change here, XORed with 0x37 (55) first; at position 0
            // the net mask is 55 ^ 12 = 59.
            chars[0] ^= 0x37;
        }
        return chars;
    }

    // Second step: XOR each char with a key that repeats every five positions
    private static String fromXorChars(char[] chars) {
        int i = 0;
        while (i < chars.length) {
            int key;
            // Keys cycle 12, 57, 93, 93, 55 by position; index 9 gives 9 % 5 = 4 and key 55.
            switch (i % 5) {
            case 0:
                key = 12;
                break;
            case 1:
                key = 57;
                break;
            case 2:
                key = 93;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 55;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning makes each result the canonical instance for its text.
        return new String(chars).intern();
    }

}

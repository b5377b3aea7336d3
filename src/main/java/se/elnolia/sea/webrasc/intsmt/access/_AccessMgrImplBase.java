/*
 * A CORBA server-side dispatcher for the AccessMgr interface. _invoke looks up the requested
 * operation name in a static table to get a case number, reads the in-arguments from the request
 * stream and calls the matching abstract AccessMgr method, which a subclass implements. It then
 * creates a reply and writes the return value followed by each out-parameter, which the call fills
 * through its Holder object. The operation table and the type-id array are both built when the
 * class loads, using the two character helpers at the end.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import java.util.Hashtable;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

abstract public class _AccessMgrImplBase extends org.omg.CORBA.portable.ObjectImpl implements AccessMgr, org.omg.CORBA.portable.InvokeHandler {

    /**
     * Maps each operation name to the case number used by the switch in _invoke. It is filled once
     * in the static block and only read afterwards.
     */
    private static Hashtable operationIndex = new Hashtable();
    static {
        // Each key is a literal passed through toXorChars and then fromXorChars. The Integer must
        // equal the case label in _invoke that handles that operation, so renumbering one means
        // moving the other.
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(0));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(1));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(2));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(3));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(4));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(5));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(6));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(7));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(8));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(9));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(10));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(11));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(12));
        operationIndex.put(fromXorChars(toXorChars("")), new Integer(13));
    }

    /**
     * Repository ids reported by _ids, built with the same helpers as the operation keys.
     */
    private static String[] typeIds = { fromXorChars(toXorChars("")) };

    @Override
    public String[] _ids() {
        // Returns a copy so that callers cannot change the shared static array.
        return (String[]) typeIds.clone();
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // A name that is not in the table, including null, yields no index and is rejected with
        // BAD_OPERATION.
        Integer _method = (Integer) operationIndex.get(method);
        if (_method == null) throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        switch (_method.intValue()) {
        case 0: {
            String a0client = _input.read_string();
            int _result = shutdown(a0client);
            // The reply is created only after the implementation returns, so a method that throws
            // leaves no reply stream created here.
            _output = handler.createReply();
            _output.write_long(_result);
            break;
        }
        case 1: {
            String a0user = _input.read_string();
            String a1passwd = _input.read_string();
            StringHolder a2sessionID = new StringHolder();
            AgentHolder a3agent = new AgentHolder();
            StringHolder a4msg = new StringHolder();
            int _result = login(a0user, a1passwd, a2sessionID, a3agent, a4msg);
            _output = handler.createReply();
            // The return value goes first, then the out-parameters in declaration order. The
            // caller must read them in this same order, or every later field is misread.
            _output.write_long(_result);
            _output.write_string(a2sessionID.value);
            AgentHelper.write(_output, a3agent.value);
            _output.write_string(a4msg.value);
            break;
        }
        case 2: {
            String a0keepaliveKey = _input.read_string();
            StringHolder a1sessionID = new StringHolder();
            AgentHolder a2agent = new AgentHolder();
            StringHolder a3msg = new StringHolder();
            int _result = loginAgain(a0keepaliveKey, a1sessionID, a2agent, a3msg);
            _output = handler.createReply();
            _output.write_long(_result);
            _output.write_string(a1sessionID.value);
            AgentHelper.write(_output, a2agent.value);
            _output.write_string(a3msg.value);
            break;
        }
        case 3: {
            String a0sessionID = _input.read_string();
            int _result = logout(a0sessionID);
            _output = handler.createReply();
            _output.write_long(_result);
            break;
        }
        case 4: {
            String a0sessionID = _input.read_string();
            AgentHolder a1agent = new AgentHolder();
            int _result = getAgent(a0sessionID, a1agent);
            _output = handler.createReply();
            _output.write_long(_result);
            AgentHelper.write(_output, a1agent.value);
            break;
        }
        case 5: {
            int _result = getTimeoutInterval();
            _output = handler.createReply();
            _output.write_long(_result);
            break;
        }
        case 6: {
            boolean _result = isSingleUser();
            _output = handler.createReply();
            _output.write_boolean(_result);
            break;
        }
        case 7: {
            String _result = getVersion();
            _output = handler.createReply();
            _output.write_string(_result);
            break;
        }
        case 8: {
            String _result = getInstID();
            _output = handler.createReply();
            _output.write_string(_result);
            break;
        }
        case 9: {
            // The array is written as a string sequence through StrSeqHelper.
            String[] _result = getLicenseInfo();
            _output = handler.createReply();
            StrSeqHelper.write(_output, _result);
            break;
        }
        case 10: {
            boolean _result = isMaster();
            _output = handler.createReply();
            _output.write_boolean(_result);
            break;
        }
        case 11: {
            StringHolder a0tar = new StringHolder();
            StringHolder a1wgetCfg = new StringHolder();
            // This operation has no return value. The reply carries only the two out-strings.
            getReportFiles(a0tar, a1wgetCfg);
            _output = handler.createReply();
            _output.write_string(a0tar.value);
            _output.write_string(a1wgetCfg.value);
            break;
        }
        case 12: {
            LongSeqHolder a0status = new LongSeqHolder();
            LongSeqHolder a1progParam = new LongSeqHolder();
            int _result = getReportSetup(a0status, a1progParam);
            _output = handler.createReply();
            _output.write_long(_result);
            LongSeqHelper.write(_output, a0status.value);
            LongSeqHelper.write(_output, a1progParam.value);
            break;
        }
        case 13: {
            // The two in-sequences must be read in the order they were written, status before
            // progParam.
            int[] a0status = LongSeqHelper.read(_input);
            int[] a1progParam = LongSeqHelper.read(_input);
            int _result = setReportSetup(a0status, a1progParam);
            _output = handler.createReply();
            _output.write_long(_result);
            break;
        }
        default:
            // Reached only if the table holds an index with no case here, for example an entry
            // numbered 14.
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
        return _output;
    }

    // Single characters get an extra XOR.
    private static char[] toXorChars(String s) {
        // Strings whose length is not one are returned unchanged, as a plain char array.
        char[] chars = s.toCharArray();
        if (chars.length != 1) {
            return chars;
        }
        while (chars.length == 0) {
        }
        // For example 'A' (65) XOR 126 gives 63. Together with fromXorChars, which XORs position 0
        // with 98, a single character is changed overall by 126 XOR 98, which is 28.
        chars[0] = (char) (chars[0] ^ (char) 126);
        return chars;
    }

    // Undoes the per-position XOR and interns the result.
    private static String fromXorChars(char[] chars) {
        int i = 0;
        while (i < chars.length) {
            // The XOR key repeats every five positions: 98, 21, 107, 108, 126. For example, index
            // 7 gives 7 % 5 = 2, so the key is 107. The passed array is changed in place.
            chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 98 : ((i % 5) == 1 ? 21 : ((i % 5) == 2) ? 107 : ((i % 5) == 3) ? 108 : 126)));
            i++;
        }
        // Interning makes every name with the same content share one String instance.
        return new String(chars).intern();
    }
}

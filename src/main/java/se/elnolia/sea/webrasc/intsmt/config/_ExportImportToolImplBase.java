/*
 * Receives remote CORBA requests for the ExportImportTool interface and passes each one to the
 * matching abstract method, which a subclass implements. The static block fills operationIndex
 * with operation names mapped to case numbers and builds typeIds, each string going through
 * xorChars and then charsToString. _invoke looks up the incoming name, reads the arguments from
 * the request stream in declaration order, calls the method, and writes the int or boolean result,
 * then each out-value, then the error info to a reply. In every case the read and write order must
 * match what the client side sends and expects.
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

/**
 * Subclasses supply the ExportImportTool methods; implementing InvokeHandler lets the ORB route
 * each incoming request to _invoke.
 */
public abstract class _ExportImportToolImplBase extends ObjectImpl implements ExportImportTool, InvokeHandler {
    /**
     * Maps an operation name to the Integer case number used by the switch in _invoke; it is
     * filled in the static block and only read afterwards. Hashtable is synchronized, so lookups
     * from several request threads need no extra locking.
     */
    private static Hashtable operationIndex = new Hashtable();

    /**
     * Repository ids this servant reports through _ids; assigned once, in the static block.
     */
    private static String[] typeIds;

    // Initialize operation index table and repository ids.
    static {
        // Each entry pairs a name with the switch case that handles it, so a number here must stay
        // in step with the case label and the operation noted beside it in _invoke.
        operationIndex.put(
                charsToString(xorChars("")), new Integer(0));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(1));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(2));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(3));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(4));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(5));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(6));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(7));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(8));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(9));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(10));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(11));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(12));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(13));
        operationIndex.put(
                charsToString(xorChars("")), new Integer(14));
        // Two repository ids, built with the same two-step decoding as the operation names.
        typeIds = new String[] { charsToString(xorChars("")),
                charsToString(xorChars("")) };
    }

    /**
     * Method invoke.
     * @param opName
     * @param in
     * @param handler
     * @return org.omg.CORBA.portable.OutputStream
     */
    public OutputStream _invoke(String opName, InputStream in,
            ResponseHandler handler) {
        // Stays null until a case calls handler.createReply; every case assigns it before break,
        // so the value returned is always the reply stream.
        OutputStream out = null;
        // The key is the operation name exactly as sent by the client, and the match is
        // case-sensitive.
        Integer opIndex = (Integer) operationIndex.get(opName);
        // An unknown name raises BAD_OPERATION with minor code 0; COMPLETED_MAYBE tells the caller
        // that it cannot know whether any work was done.
        if (null == opIndex)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        // Each case follows one pattern: declare the in-arguments and Holder objects for the
        // out-values, read the in-arguments from in, call the implementation, create the reply,
        // then write the result first and the out-values in the order the client reads them.
        switch (opIndex.intValue()) {
        case 0: // export
          {
            AttVal[] _arg_listOfAttVal = null;
            // The holder only carries the return value to the write below; write_long sends it as
            // a 32-bit CORBA long.
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            // The sequence is read with AttValSeqHelper, so its wire layout must match the helper
            // the client uses to write it.
            _arg_listOfAttVal = AttValSeqHelper.read(in);
            _arg_opRes.value = export(_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            // The error info always goes last, after the result and any out-values.
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 1: // importFile
          {
            String _arg_boardId = null;
            String _arg_fileName = null;
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            // boardId is read before fileName, the same order in which the client writes them.
            _arg_boardId = in.read_string();
            _arg_fileName = in.read_string();
            _arg_opRes.value = importFile(_arg_boardId, _arg_fileName, _arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 2: // getStatus
          {
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = getStatus(_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 3: // getListOfImportFiles
          {
            AttValSeqHolder _arg_listOfAttVal = new AttValSeqHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = getListOfImportFiles(_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            // Out-values sit between the int result and the error info; the client reads them back
            // in exactly this order.
            AttValSeqHelper.write(out,_arg_listOfAttVal.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 4: // getLogs
          {
            org.omg.CORBA.StringHolder _arg_logs = new org.omg.CORBA.StringHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = getLogs(_arg_logs,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            // The log text travels as a CORBA string right after the result.
            out.write_string(_arg_logs.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 5: // saveLogs
          {
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = saveLogs(_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 6: // getAllFNS
          {
            AttValSeqHolder _arg_listOfAttVal = new AttValSeqHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = getAllFNS(_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            AttValSeqHelper.write(out,_arg_listOfAttVal.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 7: // getAllCAS
          {
            AttValSeqHolder _arg_listOfAttVal = new AttValSeqHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = getAllCAS(_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            AttValSeqHelper.write(out,_arg_listOfAttVal.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 8: // getAttribute
          {
            String _arg_name = null;
            AttValHolder _arg_att = new AttValHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            // A single name string is the only in-argument; the matching attribute is returned
            // through the AttValHolder.
            _arg_name = in.read_string();
            _arg_opRes.value = getAttribute(_arg_name,_arg_att,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            AttValHelper.write(out,_arg_att.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 9: // getAttributes
          {
            String[] _arg_label = null;
            AttValSeqHolder _arg_listOfAttVal = new AttValSeqHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            // The label list arrives as a string sequence read by StrSeqHelper.
            _arg_label = StrSeqHelper.read(in);
            _arg_opRes.value = getAttributes(_arg_label,_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            AttValSeqHelper.write(out,_arg_listOfAttVal.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 10: // getAllAttributes
          {
            AttValSeqHolder _arg_listOfAttVal = new AttValSeqHolder();
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_opRes.value = getAllAttributes(_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            AttValSeqHelper.write(out,_arg_listOfAttVal.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 11: // setAttribute
          {
            AttVal _arg_att = null;
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            ErrorInfoHolder _arg_errorInfo = new ErrorInfoHolder();
            _arg_att = AttValHelper.read(in);
            _arg_opRes.value = setAttribute(_arg_att,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            ErrorInfoHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 12: // setAttributes
          {
            AttVal[] _arg_listOfAttVal = null;
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            // Unlike the other cases, setAttributes reports a sequence of error infos, carried in
            // one holder and written with ErrorInfoSeqHelper.
            ErrorInfoSeqHolder _arg_errorInfo = new ErrorInfoSeqHolder();
            _arg_listOfAttVal = AttValSeqHelper.read(in);
            _arg_opRes.value = setAttributes(_arg_listOfAttVal,_arg_errorInfo);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            ErrorInfoSeqHelper.write(out,_arg_errorInfo.value);
            break;
          }

        case 13: // dump
          {
            String _arg_DirectoryName = null;
            boolean _arg_IVcmd = false;
            String[] _arg_MOlist = null;
            ProgressIndicator _arg_progressIndicator = null;
            org.omg.CORBA.IntHolder _arg_opRes = new org.omg.CORBA.IntHolder();
            // The four in-arguments are read in a fixed order: directory name, flag, string list,
            // then the progress indicator.
            _arg_DirectoryName = in.read_string();
            _arg_IVcmd = in.read_boolean();
            _arg_MOlist = StrSeqHelper.read(in);
            _arg_progressIndicator = ProgressIndicatorHelper.read(in);
            // dump has no error-info out-parameter, so its reply carries only the int result.
            _arg_opRes.value = dump(_arg_DirectoryName, _arg_IVcmd, _arg_MOlist, _arg_progressIndicator);
            out = handler.createReply();
            out.write_long(_arg_opRes.value);
            break;
          }

        case 14: // canModify
          {
            // canModify takes no arguments and is the only operation whose result is a boolean
            // rather than an int; nothing else is written after it.
            org.omg.CORBA.BooleanHolder _arg_opRes = new org.omg.CORBA.BooleanHolder();
            _arg_opRes.value = canModify();
            out = handler.createReply();
            out.write_boolean(_arg_opRes.value);
            break;
          }

        // Reached only if operationIndex yields a number with no case here, for example a table
        // entry added without a matching case.
        default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }

    /**
     * Method _ids.
     * @return java.lang.String[]
     */
    @Override
    public String[] _ids() {
        // A copy is returned so a caller that changes the array cannot alter the shared static
        // typeIds.
        return (String[]) typeIds.clone();
    }

    /**
     * First decoding step: a single-character string gets its only char masked.
     * @return char[]
     */
    private static char[] xorChars(String aStr) {
        // Works on a new char array from toCharArray, so the input string is left unchanged; input
        // of any length other than 1 passes through unmodified.
        char[] cs = aStr.toCharArray();
        if (cs.length == 1) {
            // Only a length-1 input is masked here: its char is XORed with 0x76 before
            // charsToString applies the rotating key.
            cs[0] ^= 0x76;
        }
        return cs;
    }

    /**
     * Second decoding step: masks every char with a five-value rotating key.
     * @return String
     */
    private static String charsToString(char[] aStr) {
        // XORs each char in place with a key picked by its position modulo 5, so the caller's
        // array is modified. For example, index 7 gives 7 % 5 = 2 and key 122, while index 9 gives
        // 4 and falls to the default key 118.
        int i = 0;
        while (i < aStr.length) {
            int key;
            switch (i % 5) {
            case 0:
                key = 110;
                break;
            case 1:
                key = 51;
                break;
            case 2:
                key = 122;
                break;
            case 3:
                key = 10;
                break;
            default:
                key = 118;
                break;
            }
            aStr[i] = (char) (aStr[i] ^ key);
            i++;
        }
        // intern returns the canonical String instance, so equal decoded names share one object.
        return new String(aStr).intern();
    }

}

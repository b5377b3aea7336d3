/*
 * Serves ReportInterface requests on the server side: the ORB calls _invoke with an operation
 * name, and a static table maps that name to one of ten cases. Each case reads its in-arguments
 * from the request stream, calls the abstract ReportInterface method that a subclass implements,
 * and writes the reply. The reply holds the int or boolean result followed by each out-holder's
 * value. The static initializer builds the table keys and the repository ids through xorChars and
 * then decodeString, so both exist before any request is handled.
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

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHolder;

/**
 * Subclasses supply the ReportInterface methods; this class only unmarshals, calls and marshals,
 * so the argument and reply order in each case must match what the client side writes and reads.
 */
public abstract class _ReportInterfaceImplBase extends ObjectImpl implements ReportInterface, InvokeHandler {
    // Maps operation names to the case index used in _invoke
    private static Hashtable operationCodes = new Hashtable();
    /**
     * Shared by all instances; _ids hands out a clone so callers cannot alter this array.
     */
    private static String[] repositoryIds;

    static {
        // Each key is a literal passed through xorChars then decodeString, and its Integer is the
        // case in _invoke that handles it, so renumbering an entry here requires moving the
        // matching case body.
        operationCodes.put(decodeString(xorChars("")), new Integer(0));
        operationCodes.put(decodeString(xorChars("")), new Integer(1));
        operationCodes.put(decodeString(xorChars("")), new Integer(2));
        operationCodes.put(decodeString(xorChars("")), new Integer(3));
        operationCodes.put(decodeString(xorChars("")), new Integer(4));
        operationCodes.put(decodeString(xorChars("")), new Integer(5));
        operationCodes.put(decodeString(xorChars("")), new Integer(6));
        operationCodes.put(decodeString(xorChars("")), new Integer(7));
        operationCodes.put(decodeString(xorChars("")), new Integer(8));
        operationCodes.put(decodeString(xorChars("")), new Integer(9));
        // Two ids, decoded the same way as the operation names.
        repositoryIds = new String[]{decodeString(xorChars("")),
                decodeString(xorChars(""))};
    }

    /**
     * Returns the reply stream made by the response handler; an unrecognised name throws
     * BAD_OPERATION with COMPLETED_MAYBE before anything is read from the request.
     */
    public OutputStream _invoke(String $method, InputStream in,
                                ResponseHandler $rh) {
        OutputStream out = null;
        Integer opCode = (Integer) operationCodes.get($method);
        if (opCode == null) {
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        switch (opCode.intValue()) {
            // Operations without in-arguments start from empty holders, let the implementation
            // fill them, then write the result first and the holders in parameter order.
            case 0: {
                StrSeqHolder reportList = new StrSeqHolder();
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = getReportList(reportList, errorInfo);
                out = $rh.createReply();
                out.write_long(result);
                StrSeqHelper.write(out, reportList.value);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 1: {
                // In-arguments are read before the call and in exactly the order the client wrote
                // them; a mismatched order would misread every later value.
                String reportType = in.read_string();
                StrSeqHolder attributeNames = new StrSeqHolder();
                StrSeqHolder attributeTypes = new StrSeqHolder();
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = getReportFields(reportType, attributeNames, attributeTypes, errorInfo);
                out = $rh.createReply();
                out.write_long(result);
                StrSeqHelper.write(out, attributeNames.value);
                StrSeqHelper.write(out, attributeTypes.value);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 2: {
                // Reads report type, the id sequence, the int parameter, then the progress
                // indicator; the three holders between them in the call are out-only and appear
                // only in the reply.
                String reportType = in.read_string();
                int[] moIds = LongSeqHelper.read(in);
                int reportParam = in.read_long();
                StrSeqHolder attributeNames = new StrSeqHolder();
                StrSeqHolder processingFailures = new StrSeqHolder();
                StrSeqSeqHolder attributeValues = new StrSeqSeqHolder();
                ProgressIndicator indicator = ProgressIndicatorHelper.read(in);
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = runReport(reportType, moIds, reportParam, attributeNames, processingFailures, attributeValues, indicator, errorInfo);
                out = $rh.createReply();
                // Reply order is result, names, failures, the nested string sequence, then error
                // info.
                out.write_long(result);
                StrSeqHelper.write(out, attributeNames.value);
                StrSeqHelper.write(out, processingFailures.value);
                StrSeqSeqHelper.write(out, attributeValues.value);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 3: {
                String mo = in.read_string();
                AttValHolder attribute = new AttValHolder();
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = getAttribute(mo, attribute, errorInfo);
                out = $rh.createReply();
                out.write_long(result);
                AttValHelper.write(out, attribute.value);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 4: {
                String[] mos = StrSeqHelper.read(in);
                AttValSeqHolder attributes = new AttValSeqHolder();
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = getAttributes(mos, attributes, errorInfo);
                out = $rh.createReply();
                out.write_long(result);
                AttValSeqHelper.write(out, attributes.value);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 5: {
                AttValSeqHolder attributes = new AttValSeqHolder();
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = getAllAttributes(attributes, errorInfo);
                out = $rh.createReply();
                out.write_long(result);
                AttValSeqHelper.write(out, attributes.value);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 6: {
                AttVal attributeValue = AttValHelper.read(in);
                ErrorInfoHolder errorInfo = new ErrorInfoHolder();
                int result = 0;
                result = setAttribute(attributeValue, errorInfo);
                out = $rh.createReply();
                out.write_long(result);
                ErrorInfoHelper.write(out, errorInfo.value);
                break;
            }
            case 7: {
                // This is the only case that replies with a sequence of error infos rather than a
                // single one.
                AttVal[] modifications = AttValSeqHelper.read(in);
                ErrorInfoSeqHolder errorInfos = new ErrorInfoSeqHolder();
                int result = 0;
                result = setAttributes(modifications, errorInfos);
                out = $rh.createReply();
                out.write_long(result);
                ErrorInfoSeqHelper.write(out, errorInfos.value);
                break;
            }
            case 8: {
                // Reads filename, boolean flag, name sequence and indicator; the reply carries
                // only the int result.
                String filename = in.read_string();
                boolean filter = in.read_boolean();
                String[] attributeNames = StrSeqHelper.read(in);
                ProgressIndicator indicator = ProgressIndicatorHelper.read(in);
                int result = 0;
                result = dump(filename, filter, attributeNames, indicator);
                out = $rh.createReply();
                out.write_long(result);
                break;
            }
            case 9: {
                // The only operation whose result is a boolean and which writes no holders.
                boolean result = false;
                result = canModify();
                out = $rh.createReply();
                out.write_boolean(result);
                break;
            }
            default:
                // Reached only if the table maps a name to an index outside 0 to 9.
                throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }
        return out;
    }

    @Override
    public String[] _ids() {
        // The clone keeps callers from changing the shared static array.
        return (String[]) (String[]) repositoryIds.clone();
    }

    // Single-character strings get their only character flipped before decoding
    private static char[] xorChars(String enc) {
        // Any other length passes through unchanged; toCharArray gives a fresh array, so
        // decodeString may overwrite it in place.
        char[] chars = enc.toCharArray();
        if (chars.length == 1) {
            // Example: a lone 'a' (97) becomes 97 XOR 91 = 58, and decodeString then turns it into
            // 58 XOR 80 = 106, 'j'.
            chars[0] ^= 0x5b;
        }
        return chars;
    }

    // XORs every character with a key that cycles over five values
    private static String decodeString(char[] chars) {
        int generator;
        int numStop = 80;
        int numJump = 18;
        int numTurn = 88;
        int numBack = 103;
        int numLast = 91;
        for (int i = 0; i < chars.length; i++) {
            // Position i takes key i mod 5, so indexes 0 and 5 both use 80 and indexes 1 and 6
            // both use 18; for instance 'A' (65) at index 2 becomes 65 XOR 88 = 25.
            switch (i % 5) {
                case 0:
                    generator = numStop;
                    break;
                case 1:
                    generator = numJump;
                    break;
                case 2:
                    generator = numTurn;
                    break;
                case 3:
                    generator = numBack;
                    break;
                default:
                    generator = numLast;
                    break;
            }
            // XOR with the same key is its own inverse, so applying it twice restores the input;
            // the char cast keeps the low 16 bits.
            chars[i] = (char) (chars[i] ^ generator);
        }
        // Interning makes equal decoded names the same String instance.
        return new String(chars).intern();
    }
}

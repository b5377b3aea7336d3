/*
 * Client-side proxy for ReportInterface. Each method asks the delegate for a reply-expecting
 * request named by a fixed index into operationNames, writes its in-arguments, sends the request
 * with _invoke, and reads the result and then each out-holder in the order the server writes them.
 * Every call releases the reply in finally. A RemarshalException makes the method call itself
 * again. An application exception is rethrown as MARSHAL carrying its repository id. readObject
 * and writeObject carry the stub through Java serialization as a stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHolder;

/**
 * The ORB or readObject must attach a delegate first, since _request and _invoke both go through
 * it.
 */
public class _ReportInterfaceStub extends ObjectImpl implements ReportInterface {
    private static String[] repositoryIds;
    /**
     * Each method picks its remote operation by index into this array, not by name, so reordering
     * the entries changes which operation every method invokes.
     */
    private static final String[] operationNames = {decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars(""))};

    static {
        // Returned by _ids; built the same way as the operation names.
        repositoryIds = new String[]{decodeString(xorChars("")),
                decodeString(xorChars(""))};
    }

    /**
     * Sends no arguments; reads the long result, then the string sequence into reportList, then
     * the error info. Holders are set only when a normal reply arrives.
     */
    public int getReportList(StrSeqHolder reportList, ErrorInfoHolder errorInfo) {
        InputStream $in = null;
        try {
            // The true flag asks for a reply; the name comes from index 9.
            OutputStream $out = _request(operationNames[9], true);
            $in = _invoke($out);
            int $result = $in.read_long();
            reportList.value = StrSeqHelper.read($in);
            errorInfo.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return getReportList(reportList, errorInfo);
        } finally {
            // Runs on every path, including around the recursive retry; $in is still null if
            // _invoke never returned a stream.
            _releaseReply($in);
        }
    }

    /**
     * Writes only reportType, then fills the second and third parameters, in that order, from the
     * two returned string sequences.
     */
    public int getReportFields(String reportType, StrSeqHolder attributeNames, StrSeqHolder attentionDescriptions, ErrorInfoHolder errorInfo) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[8], true);
            $out.write_string(reportType);
            $in = _invoke($out);
            int $result = $in.read_long();
            attributeNames.value = StrSeqHelper.read($in);
            attentionDescriptions.value = StrSeqHelper.read($in);
            errorInfo.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return getReportFields(reportType, attributeNames, attentionDescriptions, errorInfo);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes reportName, the moIds sequence, the int attrNames and the indicator reportFields;
     * attrTypes, errorReqs, failures and attrValues are out-only and filled from the reply in
     * parameter order.
     */
    public int runReport(String reportName, int[] moIds, int attrNames, StrSeqHolder attrTypes, StrSeqHolder errorReqs, StrSeqSeqHolder failures, ProgressIndicator reportFields, ErrorInfoHolder attrValues) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[3], true);
            $out.write_string(reportName);
            LongSeqHelper.write($out, moIds);
            $out.write_long(attrNames);
            // The indicator is sent as an in-argument after the int, matching the order the server
            // reads.
            ProgressIndicatorHelper.write($out, reportFields);
            $in = _invoke($out);
            int $result = $in.read_long();
            attrTypes.value = StrSeqHelper.read($in);
            errorReqs.value = StrSeqHelper.read($in);
            failures.value = StrSeqSeqHelper.read($in);
            attrValues.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return runReport(reportName, moIds, attrNames, attrTypes, errorReqs, failures, reportFields, attrValues);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends the string argument; the reply fills attributeName with an AttVal and
     * attentionDescriptions with the error info.
     */
    public int getAttribute(String attributeType, AttValHolder attributeName, ErrorInfoHolder attentionDescriptions) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[4], true);
            $out.write_string(attributeType);
            $in = _invoke($out);
            int $result = $in.read_long();
            attributeName.value = AttValHelper.read($in);
            attentionDescriptions.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return getAttribute(attributeType, attributeName, attentionDescriptions);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends the string sequence; the reply fills an AttVal sequence and then an error info.
     */
    public int getAttributes(String[] attributeNames, AttValSeqHolder attentionDescriptions, ErrorInfoHolder attributeValues) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[6], true);
            StrSeqHelper.write($out, attributeNames);
            $in = _invoke($out);
            int $result = $in.read_long();
            attentionDescriptions.value = AttValSeqHelper.read($in);
            attributeValues.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return getAttributes(attributeNames, attentionDescriptions, attributeValues);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends nothing; reads the result, an AttVal sequence and an error info.
     */
    public int getAllAttributes(AttValSeqHolder attentionDescriptions, ErrorInfoHolder attributeValues) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[0], true);
            $in = _invoke($out);
            int $result = $in.read_long();
            attentionDescriptions.value = AttValSeqHelper.read($in);
            attributeValues.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return getAllAttributes(attentionDescriptions, attributeValues);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes one AttVal; only the result and one error info come back.
     */
    public int setAttribute(AttVal attributeValue, ErrorInfoHolder errorInfo) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[7], true);
            AttValHelper.write($out, attributeValue);
            $in = _invoke($out);
            int $result = $in.read_long();
            errorInfo.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return setAttribute(attributeValue, errorInfo);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes the AttVal sequence; the reply holds a sequence of error infos rather than a single
     * one.
     */
    public int setAttributes(AttVal[] attributeValueList, ErrorInfoSeqHolder errorInfoSeq) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[1], true);
            AttValSeqHelper.write($out, attributeValueList);
            $in = _invoke($out);
            int $result = $in.read_long();
            errorInfoSeq.value = ErrorInfoSeqHelper.read($in);
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return setAttributes(attributeValueList, errorInfoSeq);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Four in-arguments in fixed order and no holders; the long result is the whole reply.
     */
    public int dump(String filename, boolean filter, String[] attributeNames, ProgressIndicator followUp) {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[2], true);
            $out.write_string(filename);
            $out.write_boolean(filter);
            StrSeqHelper.write($out, attributeNames);
            ProgressIndicatorHelper.write($out, followUp);
            $in = _invoke($out);
            // The reply stream is still released in finally after this value is read.
            return $in.read_long();
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return dump(filename, filter, attributeNames, followUp);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends nothing and reads a boolean rather than a long as its result.
     */
    public boolean canModify() {
        InputStream $in = null;
        try {
            OutputStream $out = _request(operationNames[5], true);
            $in = _invoke($out);
            boolean $result = $in.read_boolean();
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException $rm) {
            return canModify();
        } finally {
            _releaseReply($in);
        }
    }

    @Override
    public String[] _ids() {
        // The clone keeps callers from changing the shared static array.
        return (String[]) (String[]) repositoryIds.clone();
    }

    /**
     * Reads the reference string stored by writeObject, resolves it with an ORB from ORB.init with
     * no arguments or properties, and adopts that object's delegate, so the restored stub
     * addresses the same remote object.
     */
    private void readObject(ObjectInputStream s) throws IOException {
        String str = s.readUTF();
        // ORB.init with these arguments creates a new ORB on each call, so every deserialized stub
        // gets its own ORB.
        Delegate del = ((ObjectImpl) ORB.init((String[]) null,
                (Properties) null).string_to_object(str))._get_delegate();
        _set_delegate(del);
    }

    /**
     * Stores only the stringified reference from object_to_string; no Java fields are written, and
     * the static arrays are rebuilt by class initialization on the reading side.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        ORB orb = ORB.init((String[]) null, (Properties) null);
        String str = orb.object_to_string(this);
        s.writeUTF(str);
    }

    // Single-character strings get their only character flipped before decoding
    private static char[] xorChars(String enc) {
        char[] chars = enc.toCharArray();
        if (chars.length == 1) {
            // Key 1 flips only the lowest bit: a lone 'b' (98) becomes 99, 'c', before
            // decodeString applies key 57.
            chars[0] ^= 1;
        }
        return chars;
    }

    // XORs every character with a key that cycles over five values
    private static String decodeString(char[] chars) {
        int generator;
        int numStop = 57;
        int numJump = 107;
        int numTurn = 91;
        int numBack = 123;
        int numLast = 1;
        // Uses the same five-step cycle as the server base but with keys 57, 107, 91, 123 and 1;
        // for instance 'A' (65) at index 0 becomes 65 XOR 57 = 120.
        for (int i = 0; i < chars.length; i++) {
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
            chars[i] = (char) (chars[i] ^ generator);
        }
        // Interning lets equal decoded strings share one instance across the arrays.
        return new String(chars).intern();
    }
}

/*
 * Client-side proxy for the EuroIntro interface that turns each Java call into a remote request
 * through the ORB delegate held by ObjectImpl. Every method follows the same path: it picks its
 * operation name from the static operationNames table, writes its arguments in declared order,
 * invokes, and then reads the return value followed by any out-parameters in the order the reply
 * carries them. Application exceptions are rethrown as MARSHAL, remarshal requests cause the same
 * call to be re-sent, and the reply stream is released in every case. The static initializer must
 * fill both name tables before any call is made, and Java serialization carries the remote
 * reference as a stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * The stub has no constructor of its own, so it only works once a delegate is attached, either by
 * the ORB when the reference is narrowed or by readObject below; every _request and _invoke goes
 * through that delegate.
 */
public class _EuroIntroStub extends ObjectImpl implements EuroIntro {

    /**
     * Type ids reported by _ids; the static initializer fills it with two entries.
     */
    private static String[] repositoryIds;

    /**
     * Operation names sent on the wire, one slot per remote method; the table holds 27 entries and
     * each index from 0 to 26 is used by exactly one method, though not in declaration order
     * (saveLogs uses 0, rerouteCalls 3, restoreConversionDataOLD 26).
     */
    private static final String[] operationNames;

    /**
     * Sends operation 3 with no arguments; the reply holds a 32-bit int result followed by an
     * ErrorInfo that is stored in status, so status is only updated when the call returns
     * normally.
     */
    @Override
    public int rerouteCalls(final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            // The true flag asks for a response, which every method in this stub does, so each
            // call blocks in _invoke until a reply or exception arrives.
            final OutputStream $out = _request(operationNames[3], true);
            $in = _invoke($out);
            // The reply must be read in the exact order the server wrote it, return value first,
            // then out-parameters; reading status first would misparse the stream.
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            // Keeping the exception's stream in $in lets the finally block release that reply too.
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            // RemarshalException means the ORB wants the request sent again, for example after a
            // location forward; the recursive call builds a fresh request with the same arguments.
            return rerouteCalls(status);
        } finally {
            // Runs on success, failure and retry alike, returning the reply stream to the ORB.
            _releaseReply($in);
        }
    }

    /**
     * Same shape as rerouteCalls but uses operation 6: no arguments, int result, then ErrorInfo
     * into status.
     */
    @Override
    public int disableRerouteCalls(final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[6], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return disableRerouteCalls(status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 25; the whole AttVal array is marshalled as one sequence before invoking, and the
     * reply is an int result plus ErrorInfo.
     */
    @Override
    public int saveConversionData(final AttVal[] data, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[25], true);
            AttValSeqHelper.write($out, data);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return saveConversionData(data, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 5 with no arguments; the reply carries the int result, then an AttVal sequence
     * into data, then ErrorInfo into status, and both holders are overwritten only after a normal
     * reply.
     */
    @Override
    public int restoreConversionData(final AttValSeqHolder data, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[5], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            data.value = AttValSeqHelper.read($in);
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return restoreConversionData(data, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 13; the reply string after the int result goes into data, followed by ErrorInfo
     * into status.
     */
    @Override
    public int getLogs(final StringHolder data, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[13], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            data.value = $in.read_string();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getLogs(data, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 0 with no arguments, returning an int result and filling status.
     */
    @Override
    public int saveLogs(final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[0], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return saveLogs(status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 2; intsmt is sent as a CORBA long and the reply starts with a boolean rather than
     * an int, followed by ErrorInfo.
     */
    @Override
    public boolean isFF(final int intsmt, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[2], true);
            $out.write_long(intsmt);
            $in = _invoke($out);
            final boolean $result = $in.read_boolean();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return isFF(intsmt, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 10; the result itself is a string, read before the ErrorInfo.
     */
    @Override
    public String getCountry(final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[10], true);
            $in = _invoke($out);
            final String $result = $in.read_string();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getCountry(status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 4; name goes out as a string and the string result comes back ahead of ErrorInfo.
     */
    @Override
    public String setCountry(final String name, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[4], true);
            $out.write_string(name);
            $in = _invoke($out);
            final String $result = $in.read_string();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return setCountry(name, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 9; the result is read as a CORBA float, then ErrorInfo.
     */
    @Override
    public float getCoeficient(final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[9], true);
            $in = _invoke($out);
            final float $result = $in.read_float();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getCoeficient(status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 1; unlike most methods it has no status holder, so the int result is the whole
     * reply.
     */
    @Override
    public int cancelTraffic(final ProgressIndicator newProgInd, final int textcode) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[1], true);
            // The ProgressIndicator is written before textcode, matching the parameter order the
            // server expects.
            ProgressIndicatorHelper.write($out, newProgInd);
            $out.write_long(textcode);
            $in = _invoke($out);
            final int $result = $in.read_long();
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return cancelTraffic(newProgInd, textcode);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 18; marshals the AttVal array like saveConversionData but under its own operation
     * name.
     */
    @Override
    public int saveConversionDataOLD(final AttVal[] data, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[18], true);
            AttValSeqHelper.write($out, data);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return saveConversionDataOLD(data, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 26; reads the same reply layout as restoreConversionData (int, AttVal sequence,
     * ErrorInfo) under a separate name.
     */
    @Override
    public int restoreConversionDataOLD(final AttValSeqHolder data, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[26], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            data.value = AttValSeqHelper.read($in);
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return restoreConversionDataOLD(data, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 15; from and to are written as two strings in that order, and the reply is an int
     * result plus ErrorInfo.
     */
    @Override
    public int convert(final String from, final String to, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[15], true);
            $out.write_string(from);
            $out.write_string(to);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return convert(from, to, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 12; a single regions string goes out, an int result and ErrorInfo come back.
     */
    @Override
    public int convert_continue(final String regions, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[12], true);
            $out.write_string(regions);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return convert_continue(regions, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 19; same two-string request and int-plus-ErrorInfo reply as convert, sent under a
     * different name.
     */
    @Override
    public int restore(final String from, final String to, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[19], true);
            $out.write_string(from);
            $out.write_string(to);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return restore(from, to, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 21; the request and reply layout match convert_continue.
     */
    @Override
    public int restore_continue(final String regions, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[21], true);
            $out.write_string(regions);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return restore_continue(regions, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 23; sends region and reads a boolean result before ErrorInfo.
     */
    @Override
    public boolean isCMenabled(final String region, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[23], true);
            $out.write_string(region);
            $in = _invoke($out);
            final boolean $result = $in.read_boolean();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return isCMenabled(region, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 20; whatNotFF is written as a CORBA long and the reply begins with a boolean.
     */
    @Override
    public boolean is_any_not_equal_FF(final int whatNotFF, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[20], true);
            $out.write_long(whatNotFF);
            $in = _invoke($out);
            final boolean $result = $in.read_boolean();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return is_any_not_equal_FF(whatNotFF, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 11; the string placed in testList follows the int result, and ErrorInfo comes
     * last.
     */
    @Override
    public int getTestList(final StringHolder testList, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[11], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            testList.value = $in.read_string();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getTestList(testList, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 24; sends name, then reads the int result, a single AttVal into prop and ErrorInfo
     * into status, in that order.
     */
    @Override
    public int getAttribute(final String name, final AttValHolder prop, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[24], true);
            $out.write_string(name);
            $in = _invoke($out);
            final int $result = $in.read_long();
            prop.value = AttValHelper.read($in);
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getAttribute(name, prop, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 8; names goes out as a string sequence through StrSeqHelper, and prop receives an
     * AttVal sequence read after the int result.
     */
    @Override
    public int getAttributes(final String[] names, final AttValSeqHolder prop, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[8], true);
            StrSeqHelper.write($out, names);
            $in = _invoke($out);
            final int $result = $in.read_long();
            prop.value = AttValSeqHelper.read($in);
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getAttributes(names, prop, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 14 with no arguments; the reply layout matches getAttributes.
     */
    @Override
    public int getAllAttributes(final AttValSeqHolder prop, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[14], true);
            $in = _invoke($out);
            final int $result = $in.read_long();
            prop.value = AttValSeqHelper.read($in);
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return getAllAttributes(prop, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 17; a single AttVal is written and the reply is an int result plus ErrorInfo.
     */
    @Override
    public int setAttribute(final AttVal prop, final ErrorInfoHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[17], true);
            AttValHelper.write($out, prop);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return setAttribute(prop, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 22; status is an ErrorInfoSeqHolder, so the reply ends with a sequence of
     * ErrorInfo values rather than a single one.
     */
    @Override
    public int setAttributes(final AttVal[] atts, final ErrorInfoSeqHolder status) {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[22], true);
            AttValSeqHelper.write($out, atts);
            $in = _invoke($out);
            final int $result = $in.read_long();
            status.value = ErrorInfoSeqHelper.read($in);
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return setAttributes(atts, status);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 7; arguments are written in order as string, boolean, string sequence and
     * ProgressIndicator, and the reply is a bare int with no status.
     */
    @Override
    public int dump(final String table, final boolean byDate, final String[] columnNames, final ProgressIndicator newProgInd) {
        InputStream $in = null;
        try {
            // The qualified name refers to the same static table the other methods use
            // unqualified.
            final OutputStream $out = _request(_EuroIntroStub.operationNames[7], true);
            $out.write_string(table);
            $out.write_boolean(byDate);
            StrSeqHelper.write($out, columnNames);
            ProgressIndicatorHelper.write($out, newProgInd);
            $in = _invoke($out);
            final int $result = $in.read_long();
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return dump(table, byDate, columnNames, newProgInd);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Operation 16 with no arguments and no status; the whole reply is one boolean.
     */
    @Override
    public boolean canModify() {
        InputStream $in = null;
        try {
            final OutputStream $out = _request(operationNames[16], true);
            $in = _invoke($out);
            final boolean $result = $in.read_boolean();
            return $result;
        } catch (final ApplicationException $ex) {
            $in = $ex.getInputStream();
            final String _id = $ex.getId();
            throw new MARSHAL(_id);
        } catch (final RemarshalException _ex) {
            return canModify();
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns a copy so callers cannot alter the shared static array.
     */
    @Override
    public String[] _ids() {
        return _EuroIntroStub.repositoryIds.clone();
    }

    /**
     * Java deserialization rebuilds the remote link: the UTF string written by writeObject is
     * turned back into an object reference, and its delegate is adopted so this stub sends calls
     * to the same remote object.
     */
    private void readObject(final ObjectInputStream s) throws IOException {
        final String str = s.readUTF();
        final String[] args = null;
        final Properties props = null;
        // With null args and properties ORB.init uses default settings; a new ORB is created on
        // each deserialization.
        final ORB orb = ORB.init(args, props);
        final org.omg.CORBA.Object obj = orb.string_to_object(str);
        // The cast requires the ORB to return an ObjectImpl; the stub keeps only its delegate and
        // drops the wrapper.
        final org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl) obj)._get_delegate();
        _set_delegate(delegate);
    }

    /**
     * Java serialization stores only the stringified reference; writeUTF limits it to 65535
     * encoded bytes.
     */
    private void writeObject(final ObjectOutputStream s) throws IOException {
        final String[] args = null;
        final Properties props = null;
        final ORB orb = ORB.init(args, props);
        // object_to_string works through this stub's delegate, so the stub must already be
        // connected when it is serialized.
        final String str = orb.object_to_string(this);
        s.writeUTF(str);
    }

    // First decoding step of a string constant: a one-char string gets its only char XORed
    private static char[] decodeChars(String encodedString) {
        char[] array = encodedString.toCharArray();
        // Only strings of exactly one char are changed here; longer strings pass through
        // untouched. Combined with decodeString, a single char ends up XORed with 0x57 then 69, a
        // net XOR of 18.
        if (array.length == 1) {
            array[0] = (char) (array[0] ^ 0x57);
        }
        return array;
    }

    // Second decoding step: XORs every char with a five-value repeating key
    private static String decodeString(char[] array) {
        for (int i = 0; i < array.length; i++) {
            char c = array[i];
            char s;
            // The key position is i % 5, so the five values repeat; for example i = 7 gives 7 % 5
            // = 2 and is XORed with 93, and i = 5 wraps back to 69.
            switch (i % 5) {
            case 0:
                s = 69;
                break;
            case 1:
                s = 46;
                break;
            case 2:
                s = 93;
                break;
            case 3:
                s = 105;
                break;
            default:
                s = 87;
                break;
            }
            // The array is changed in place; it comes from toCharArray in decodeChars, so no
            // caller's data is altered.
            array[i] = (char) (c ^ s);
        }
        // Interning returns the canonical String instance, so equal results share one object.
        return new String(array).intern();
    }

    static {
        // Runs once when the class loads, before any method can index the table; every entry
        // passes through decodeChars and then decodeString, and the positions here must line up
        // with the indices the methods use.
        operationNames = new String[]{
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars(""))};
        // Fills the two type ids that _ids returns copies of, using the same two-step conversion.
        repositoryIds = new String[]{decodeString(decodeChars("")),
                decodeString(decodeChars(""))};
    }
}

/*
 * Client-side CORBA proxy for MaintenanceMO, turning each of its eighteen remote methods into one
 * request-reply exchange through the ObjectImpl delegate. A method opens a request named by its
 * entry in opNames with a reply expected, writes its in-arguments in a fixed order, and calls
 * _invoke. It then reads the int or boolean return value first and any out-values into the
 * caller's holders after it. Application exceptions become MARSHAL errors carrying the repository
 * id, a RemarshalException repeats the whole call, and the finally block hands the reply stream
 * back to the ORB. Operation names and type ids are built at class load by the two private char
 * helpers, and Java serialization carries the reference as a stringified object reference.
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
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Holds no per-call state of its own; the target and ORB come from the delegate set on the
 * ObjectImpl, so every method requires a delegate to be installed first, readObject being one
 * place that does so.
 */
public class _MaintenanceMOStub extends ObjectImpl implements MaintenanceMO {

    /**
     * Sends no arguments; the reply holds the int status followed by a string sequence, read in
     * that order because CDR data carries no field tags and swapped reads would misparse the
     * stream.
     */
    public int getBoardList(StrSeqHolder boardHolder) {
        InputStream in = null;
        try {
            // The second argument true marks the request as expecting a reply, which the reads
            // after _invoke depend on.
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[4], true);
            in = _invoke(out0);
            int id = in.read_long();
            boardHolder.value = StrSeqHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            // Any user exception reaches the caller as a MARSHAL system exception whose message is
            // the repository id, so callers see no typed exceptions from this method.
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            // The ORB asks for the request to be sent again; the method calls itself with the same
            // arguments, so each retry is a fresh request and adds a stack frame.
            return getBoardList(boardHolder);
        } finally {
            // Returns the reply stream to the ORB on every exit path, including passing null when
            // _invoke threw before assigning it.
            _releaseReply(in);
        }
    }

    /**
     * Writes the byte and then the flag; the reply carries the status and then one string, stored
     * in dirHolder only after the status was read.
     */
    public int pwd(byte b, StringHolder dirHolder, boolean noUse) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(_MaintenanceMOStub.opNames[17], true);
            out0.write_octet(b);
            out0.write_boolean(noUse);
            in = _invoke(out0);
            int id = in.read_long();
            dirHolder.value = in.read_string();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return pwd(b, dirHolder, noUse);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Wire order is byte, directory string, flag; the reply holds only the status code.
     */
    public int cwd(byte b, String dir, boolean noUse) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(_MaintenanceMOStub.opNames[6], true);
            out0.write_octet(b);
            out0.write_string(dir);
            out0.write_boolean(noUse);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return cwd(b, dir, noUse);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Same request shape as cwd with its own operation name; the status code is the whole reply.
     */
    public int mkd(byte b, String dirName, boolean noUse) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(_MaintenanceMOStub.opNames[7], true);
            out0.write_octet(b);
            out0.write_string(dirName);
            out0.write_boolean(noUse);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return mkd(b, dirName, noUse);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Same request shape as cwd and mkd; only the operation index differs.
     */
    public int rmd(byte b, String dir, boolean noUse) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(_MaintenanceMOStub.opNames[11], true);
            out0.write_octet(b);
            out0.write_string(dir);
            out0.write_boolean(noUse);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return rmd(b, dir, noUse);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Same request shape as pwd, but the out-value is a string sequence; fileHolder is left
     * untouched if reading the status fails.
     */
    public int getFileList(byte b, StrSeqHolder fileHolder, boolean noUse) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(_MaintenanceMOStub.opNames[10], true);
            out0.write_octet(b);
            out0.write_boolean(noUse);
            in = _invoke(out0);
            int id = in.read_long();
            fileHolder.value = StrSeqHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return getFileList(b, fileHolder, noUse);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Sends the byte and a single file name; there are no out-values, so the status is the whole
     * answer.
     */
    public int getFile(byte b, String fileName) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[3], true);
            out0.write_octet(b);
            out0.write_string(fileName);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return getFile(b, fileName);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Same wire shape as getFile, sent under a different operation name.
     */
    public int putFile(byte b, String filename) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[15], true);
            out0.write_octet(b);
            out0.write_string(filename);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;

            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return putFile(b, filename);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Same wire shape as getFile and putFile: byte, name, then a status in the reply.
     */
    public int deleteFile(byte b, String fileName) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[0], true);
            out0.write_octet(b);
            out0.write_string(fileName);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return deleteFile(b, fileName);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * The old name is written before the new name, and the server reads them back in that same
     * order.
     */
    public int renameFile(byte b, String oldName, String newName) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[16], true);
            out0.write_octet(b);
            out0.write_string(oldName);
            out0.write_string(newName);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return renameFile(b, oldName, newName);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * The file list goes first as a string sequence, then the target path, then the progress
     * indicator reference written by its helper.
     */
    public int download(String[] files, String path, ProgressIndicator progressIndicator) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[5], true);
            StrSeqHelper.write(out0, files);
            out0.write_string(path);
            ProgressIndicatorHelper.write(out0, progressIndicator);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return download(files, path, progressIndicator);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Reply order is status, attribute value, error info, matching what case 0 of the
     * managed-object skeleton writes.
     */
    public int getAttribute(String name, AttValHolder attValHolder, ErrorInfoHolder errorInfoHolder) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[9], true);
            out0.write_string(name);
            in = _invoke(out0);
            int id = in.read_long();
            attValHolder.value = AttValHelper.read(in);
            errorInfoHolder.value = ErrorInfoHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return getAttribute(name, attValHolder, errorInfoHolder);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Sends the names as one string sequence; the reply holds the status, a sequence of values and
     * a single error info.
     */
    public int getAttributes(String[] names, AttValSeqHolder attValHolder, ErrorInfoHolder errorInfoHolder) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[1], true);
            StrSeqHelper.write(out0, names);
            in = _invoke(out0);
            int id = in.read_long();
            attValHolder.value = AttValSeqHelper.read(in);
            errorInfoHolder.value = ErrorInfoHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return getAttributes(names, attValHolder, errorInfoHolder);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Sends no arguments; reply layout is the same as getAttributes.
     */
    public int getAllAttributes(AttValSeqHolder attValHolder, ErrorInfoHolder errorInfoHolder) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[12], true);
            in = _invoke(out0);
            int id = in.read_long();
            attValHolder.value = AttValSeqHelper.read(in);
            errorInfoHolder.value = ErrorInfoHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return getAllAttributes(attValHolder, errorInfoHolder);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Unlike setAttributes, the reply carries a single error info after the status.
     */
    public int setAttribute(AttVal attVal, ErrorInfoHolder errorInfoHolder) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[8], true);
            AttValHelper.write(out0, attVal);
            in = _invoke(out0);
            int id = in.read_long();
            errorInfoHolder.value = ErrorInfoHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return setAttribute(attVal, errorInfoHolder);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Errors come back as a sequence read by ErrorInfoSeqHelper, not a single error info as in
     * setAttribute.
     */
    public int setAttributes(AttVal[] attVal, ErrorInfoSeqHolder errorInfoHolder) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[14], true);
            AttValSeqHelper.write(out0, attVal);
            in = _invoke(out0);
            int id = in.read_long();
            errorInfoHolder.value = ErrorInfoSeqHelper.read(in);
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return setAttributes(attVal, errorInfoHolder);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Writes string, flag, node sequence, progress indicator, the same order in which case 5 of
     * the skeleton reads them.
     */
    public int dump(String mosc, boolean keepAlive, String[] nodes, ProgressIndicator progressIndicator) {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(_MaintenanceMOStub.opNames[13], true);
            out0.write_string(mosc);
            out0.write_boolean(keepAlive);
            StrSeqHelper.write(out0, nodes);
            ProgressIndicatorHelper.write(out0, progressIndicator);
            in = _invoke(out0);
            int id = in.read_long();
            int result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return dump(mosc, keepAlive, nodes, progressIndicator);
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * The only method whose reply is a boolean instead of an int status.
     */
    public boolean canModify() {
        InputStream in = null;
        try {
            org.omg.CORBA.portable.OutputStream out0 = _request(opNames[2], true);
            in = _invoke(out0);
            boolean id = in.read_boolean();
            boolean result = id;
            return result;
        } catch (ApplicationException e) {
            in = e.getInputStream();
            String id = e.getId();
            throw new MARSHAL(id);
        } catch (RemarshalException e) {
            return canModify();
        } finally {
            _releaseReply(in);
        }
    }

    /**
     * Eighteen operation names; each index from 0 to 17 is used by exactly one method above, so
     * reordering entries would send calls to the wrong remote operation.
     */
    private static final String[] opNames = {
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), };

    /**
     * Repository ids handed out by _ids; two entries, built once at class load.
     */
    private static String[] __ids = {
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };

    public String[] _ids() {
        // Returns a copy so callers cannot alter the shared static array.
        return (String[]) __ids.clone();
    }

    /**
     * Restores the stub from the string written by writeObject: the reference is resolved through
     * an ORB from ORB.init and its delegate adopted, so the deserialized stub addresses the same
     * remote object.
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        String str = stream.readUTF();
        // The cast assumes the resolved reference is an ObjectImpl; any other type fails with
        // ClassCastException.
        ObjectImpl obj = (ObjectImpl) ORB.init((String[]) null, (Properties) null).string_to_object(str);
        _set_delegate(obj._get_delegate());
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        String str = ORB.init((String[]) null, (Properties) null).object_to_string(this);
        // writeUTF limits the encoded string to 65535 bytes, so a longer reference fails with an
        // exception.
        stream.writeUTF(str);
    }

    // First step of undoing the obfuscation of the string constants above
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character string changes here; its char gets 5, and fromXorChars then applies
        // 48 at position 0, a net mask of 48 ^ 5 = 53.
        if (chars.length == 1) {
            chars[0] ^= 5;
        }
        return chars;
    }

    // Second step: XOR each char with a key that repeats every five positions
    private static String fromXorChars(char[] chars) {
        int i = 0;
        while (i < chars.length) {
            int key;
            // Keys cycle 48, 77, 53, 17, 5 by position: index 7 gives 7 % 5 = 2 and key 53; XOR is
            // its own inverse, so the same pass twice restores the input.
            switch (i % 5) {
            case 0:
                key = 48;
                break;
            case 1:
                key = 77;
                break;
            case 2:
                key = 53;
                break;
            case 3:
                key = 17;
                break;
            default:
                key = 5;
                break;
            }
            // Works in place on the array from toCharArray, a fresh copy, so the source literal is
            // unchanged.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning makes each result the canonical instance for its text.
        return new String(chars).intern();
    }
}

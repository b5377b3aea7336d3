/*
 * Client-side proxy for the ExportImportTool interface: each method turns a local call into a
 * remote request and returns the decoded reply. Every method takes the same steps: open a request
 * under a name from operationNames, write the in-arguments, send it with _invoke, read the result
 * and out-values in the order the server writes them, and release the reply stream in finally. A
 * user exception in the reply becomes a MARSHAL that carries its id, and a RemarshalException
 * makes the method call itself again. The static block at the end builds operationNames and
 * typeIds, and readObject and writeObject serialize the proxy as a stringified object reference.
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
 * The ORB delegate set on this ObjectImpl carries out the transport; the stub's own fields are
 * only static, shared name tables.
 */
public class _ExportImportToolStub extends ObjectImpl implements
        ExportImportTool {
    /**
     * Repository ids returned by _ids; assigned in the static block at the end of the class.
     */
    private static String[] typeIds;

    /**
     * Request names sent to the server. The index used in each method is a position in this array,
     * not the server's case number: export uses operationNames[13], while the server handles it as
     * case 0. Only the string itself has to match.
     */
    private static final String[] operationNames;

    /**
     * Method export.
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int export(AttVal[] _listOfAttVal, ErrorInfoHolder _errorInfo) {
        // Declared outside the try so that finally can release whichever reply stream was
        // obtained, whether from _invoke or from the exception.
        InputStream _is = null;
        try {
            // Passing true asks for a response, so _invoke waits for the reply instead of
            // returning at once.
            OutputStream _os = _request(operationNames[13], true);
            // Arguments must be written in the same order, and with the same helpers, that the
            // server uses to read them.
            AttValSeqHelper.write(_os, _listOfAttVal);
            _is = _invoke(_os);
            // The int result comes first in the reply, followed by the out-values and the error
            // info.
            int _res = _is.read_long();
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            // Keeping this stream lets finally release it as well.
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            // The ORB asks for the request to be sent again; the method calls itself with the same
            // arguments, so each further remarshal adds one level of recursion.
            return export(_listOfAttVal, _errorInfo);
        } finally {
            // Hands the reply stream back to the ORB on every exit path: normal return, thrown
            // MARSHAL or retry.
            _releaseReply(_is);
        }
    }

    /**
     * Method importFile.
     * @param _boardId
     * @param _fileName
     * @param _errorInfo
     * @return int
     */
    public int importFile(String _boardId, String _fileName,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            // boardId is written before fileName, matching the server's read order.
            OutputStream _os = _request(operationNames[6], true);
            _os.write_string(_boardId);
            _os.write_string(_fileName);
            _is = _invoke(_os);
            int _res = _is.read_long();
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return importFile(_boardId, _fileName, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getStatus.
     * @param _errorInfo
     * @return int
     */
    public int getStatus(ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            // getStatus sends no arguments, so the request carries only its name.
            OutputStream _os = _request(operationNames[4], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getStatus(_errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getListOfImportFiles.
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int getListOfImportFiles(AttValSeqHolder _listOfAttVal,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[9], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // The out sequence is read between the result and the error info, in the order the
            // server writes them.
            _listOfAttVal.value = AttValSeqHelper.read(_is);
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getListOfImportFiles(_listOfAttVal, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getLogs.
     * @param _logs
     * @param _errorInfo
     * @return int
     */
    public int getLogs(StringHolder _logs, ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[3], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // The log text is read as a CORBA string before the error info.
            _logs.value = _is.read_string();
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getLogs(_logs, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method saveLogs.
     * @param _errorInfo
     * @return int
     */
    public int saveLogs(ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            // Like getStatus, saveLogs sends no arguments and reads back only the result and one
            // error info.
            OutputStream _os = _request(operationNames[2], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return saveLogs(_errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getAllFNS.
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int getAllFNS(AttValSeqHolder _listOfAttVal,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[8], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // Same reply layout as getListOfImportFiles: result, attribute sequence, error info.
            _listOfAttVal.value = AttValSeqHelper.read(_is);
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getAllFNS(_listOfAttVal, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getAllCAS.
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int getAllCAS(AttValSeqHolder _listOfAttVal,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[1], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // Same reply layout again; only the request name differs.
            _listOfAttVal.value = AttValSeqHelper.read(_is);
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getAllCAS(_listOfAttVal, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getAttribute.
     * @param _name
     * @param _att
     * @param _errorInfo
     * @return int
     */
    public int getAttribute(String _name, AttValHolder _att,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[12], true);
            // The attribute name is the only in-argument.
            _os.write_string(_name);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // The single out-attribute is read with AttValHelper rather than the sequence helper.
            _att.value = AttValHelper.read(_is);
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getAttribute(_name, _att, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getAttributes.
     * @param _label
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int getAttributes(String[] _label, AttValSeqHolder _listOfAttVal,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[0], true);
            // The labels are sent as a string sequence, matching the server's StrSeqHelper read.
            StrSeqHelper.write(_os, _label);
            _is = _invoke(_os);
            int _res = _is.read_long();
            _listOfAttVal.value = AttValSeqHelper.read(_is);
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getAttributes(_label, _listOfAttVal, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method getAllAttributes.
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int getAllAttributes(AttValSeqHolder _listOfAttVal,
            ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[14], true);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // No in-arguments; the full attribute list comes back as the out sequence.
            _listOfAttVal.value = AttValSeqHelper.read(_is);
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return getAllAttributes(_listOfAttVal, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method setAttribute.
     * @param _att
     * @param _errorInfo
     * @return int
     */
    public int setAttribute(AttVal _att, ErrorInfoHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[11], true);
            // The attribute is written with AttValHelper, the same helper the server uses to read
            // it.
            AttValHelper.write(_os, _att);
            _is = _invoke(_os);
            int _res = _is.read_long();
            _errorInfo.value = ErrorInfoHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return setAttribute(_att, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method setAttributes.
     * @param _listOfAttVal
     * @param _errorInfo
     * @return int
     */
    public int setAttributes(AttVal[] _listOfAttVal,
            ErrorInfoSeqHolder _errorInfo) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[5], true);
            AttValSeqHelper.write(_os, _listOfAttVal);
            _is = _invoke(_os);
            int _res = _is.read_long();
            // Reads a sequence of error infos rather than a single one, matching the server's
            // ErrorInfoSeqHelper write.
            _errorInfo.value = ErrorInfoSeqHelper.read(_is);
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return setAttributes(_listOfAttVal, _errorInfo);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method dump.
     * @param _DirectoryName
     * @param _IVcmd
     * @param _MOlist
     * @param _progressIndicator
     * @return int
     */
    public int dump(String _DirectoryName, boolean _IVcmd, String[] _MOlist,
            ProgressIndicator _progressIndicator) {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[10], true);
            // Written in this order: directory name, boolean flag, string list, progress
            // indicator. The server reads them back in the same order.
            _os.write_string(_DirectoryName);
            _os.write_boolean(_IVcmd);
            StrSeqHelper.write(_os, _MOlist);
            ProgressIndicatorHelper.write(_os, _progressIndicator);
            _is = _invoke(_os);
            // dump's reply holds only the int; there is no error info to read.
            int _res = _is.read_long();
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return dump(_DirectoryName, _IVcmd, _MOlist, _progressIndicator);
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method canModify.
     * @return boolean
     */
    public boolean canModify() {
        InputStream _is = null;
        try {
            OutputStream _os = _request(operationNames[7], true);
            _is = _invoke(_os);
            // The only boolean reply: nothing follows it in the stream.
            boolean _res = _is.read_boolean();
            return _res;
        } catch (ApplicationException _e) {
            _is = _e.getInputStream();
            final String _id = _e.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _e) {
            return canModify();
        } finally {
            _releaseReply(_is);
        }
    }

    /**
     * Method _ids.
     * @return java.lang.String[]
     */
    @Override
    public String[] _ids() {
        // A copy is returned so callers cannot change the shared static array.
        return (String[]) typeIds.clone();
    }

    /**
     * Method readObject.
     * @param _s
     * @throws IOException
     */
    private void readObject(ObjectInputStream _s) throws IOException {
        // The serialized form is the stringified reference written by writeObject; a newly
        // initialized ORB turns it back into an object.
        final String str = _s.readUTF();
        final org.omg.CORBA.Object obj = ORB.init((String[]) null,
                (Properties) null).string_to_object(str);
        // Only the delegate is taken over, so this stub then talks to the same remote object as
        // the one that was serialized. The cast requires the ORB to return an ObjectImpl.
        _set_delegate(((ObjectImpl) obj)._get_delegate());
    }

    /**
     * Method writeObject.
     * @param _s
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream _s) throws IOException {
        // Each call initializes an ORB just to produce the reference string.
        final String str = ORB.init((String[]) null, (Properties) null)
                .object_to_string(this);
        // writeUTF limits the encoded string to 65535 bytes.
        _s.writeUTF(str);
    }

    /**
     * First decoding step: a single-character string gets its only char masked.
     * @return char[]
     */
    private static char[] xorChars(String aStr) {
        // Works on a new char array, leaving the input string unchanged; only a length-1 input is
        // altered.
        char[] cs = aStr.toCharArray();
        if (cs.length == 1) {
            // The single char is XORed with 0x45 before charsToString applies the rotating key.
            cs[0] ^= 0x45;
        }
        return cs;
    }

    /**
     * Second decoding step: masks every char with a five-value rotating key.
     * @return String
     */
    private static String charsToString(char[] aStr) {
        // XORs each char in place with a key picked by its position modulo 5. For example, index 3
        // gives key 40, and index 5 wraps to 0 and gives key 10.
        int i = 0;
        while (i < aStr.length) {
            int key;
            switch (i % 5) {
            case 0:
                key = 10;
                break;
            case 1:
                key = 2;
                break;
            case 2:
                key = 122;
                break;
            case 3:
                key = 40;
                break;
            default:
                key = 69;
                break;
            }
            aStr[i] = (char) (aStr[i] ^ key);
            i++;
        }
        // Interning makes equal decoded names share one String instance.
        return new String(aStr).intern();
    }

    static {
        // Runs at class load, before any stub method can use the array; the order of entries fixes
        // which index each method must pass to _request.
        operationNames = new String[] {
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")),
                charsToString(xorChars("")) };

        // Two repository ids, built with the same two-step decoding as the operation names.
        typeIds = new String[] { charsToString(xorChars("")),
                charsToString(xorChars("")) };

    }

}

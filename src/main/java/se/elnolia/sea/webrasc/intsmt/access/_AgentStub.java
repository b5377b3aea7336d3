/*
 * Client-side proxy for a remote CORBA object. Each interface method marshals its arguments into a
 * request whose name comes from a static operation-name table, then sends it through the inherited
 * ObjectImpl delegate. It reads back an int status, a string or a boolean, followed by any out
 * value, which it puts into a holder the caller supplies. All methods share one error path: a
 * server-raised application exception becomes a MARSHAL carrying its repository id, and a
 * remarshal signal from the ORB re-issues the whole call. The operation names and the repository
 * id are built once during class initialization by passing literals through xorChars and then
 * xorToString, and the stub can be Java-serialized as a stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ObjectHelper;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;

/**
 * Declares no instance fields of its own, so all per-call connection state comes from the
 * inherited delegate, which is set by the ORB or by readObject.
 */
public class _AgentStub extends ObjectImpl implements Agent
{
        /**
         * Repository ids reported by _ids. The static block below fills this after operationNames
         * has been initialized, so both tables are ready before any instance method runs.
         */
        private static String[] typeIds;
 /**
  * Wire operation names, one per remote call. Each of the 28 entries is used by exactly one
  * method, but the indices follow no declaration order: getMyRights uses 13 while
  * getMenuPreferences uses 0. Adding or reordering entries therefore means checking every _request
  * index.
  */
 private static final String[] operationNames = {
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars("")),
xorToString(xorChars(""))
};

 static
 {
   // Built through the same two decoding stages as the operation names. _ids hands out copies of
   // this array rather than the array itself.
   typeIds = new String[]{xorToString(xorChars("")) };
 }

 /**
  * Sends the int sequence as the only argument and returns the boolean from the server's reply.
  */
 public boolean hasRight(int[] arg1)
 {
   InputStream _is = null;
   try {
       // Passing true asks for a reply. Every method here does so, including notifyActivity, which
       // reads nothing back.
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[9], true);
       int[] tmp1 = arg1;
       LongSeqHelper.write(_os, tmp1);
       // _invoke sends the request and returns the reply stream. Values are read from it only
       // after this point, in the order the server wrote them.
       _is = _invoke(_os);

       boolean _result = _is.read_boolean();

       return _result;
     } catch (ApplicationException _ex) {
       // The exception's reply stream is kept in _is so the finally block releases it as well.
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       // Any user exception the server raises reaches the caller only as a system MARSHAL whose
       // message is that exception's repository id. The exception body is never read from the
       // stream.
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       // The ORB asked for the request to be sent again, so the whole call, including marshalling,
       // repeats with the same arguments. Nothing limits the retries, and each one adds a level of
       // recursion.
       return hasRight(arg1);
     } finally {
       // Runs on every exit, whether normal return, exception or retry, so each reply stream
       // obtained here is handed back to the ORB.
       _releaseReply(_is);
     }
 }
 /**
  * Takes no input. The reply carries the int status first and then a sequence of int sequences,
  * which goes into the holder. Reading these in the opposite order would misparse the stream.
  */
 public int getMyRights(LongSeqSeqHolder arg1) { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[13], true));

       int _result = _is.read_long();

       arg1.value = LongSeqSeqHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getMyRights(arg1);
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Query with no arguments: a single int is read from the reply.
  */
 public int getTimeoutInterval() { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[4], true));

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getTimeoutInterval();
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Same shape as getMyRights: the status comes first, then a PreferencesRec decoded by its helper
  * into the holder.
  */
 public int getPreferences(PreferencesRecHolder arg1) { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[7], true));

       int _result = _is.read_long();

       arg1.value = PreferencesRecHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Writes the whole record through its helper and returns only the server's int status.
  */
 public int setPreferences(PreferencesRec arg1) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[8], true);

       PreferencesRec tmp1 = arg1;
       PreferencesRecHelper.write(_os, tmp1);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return setPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 /**
  * getDlgPreferences, getMenuPreferences and getTbarPreferences all fill a PrefFormRec and differ
  * only in operation index (6, 0 and 21). Their setters use 2, 3 and 19.
  */
 public int getDlgPreferences(PrefFormRecHolder arg1) { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[6], true));

       int _result = _is.read_long();

       arg1.value = PrefFormRecHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getDlgPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 public int setDlgPreferences(PrefFormRec arg1) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[2], true);

       PrefFormRec tmp1 = arg1;
       PrefFormRecHelper.write(_os, tmp1);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return setDlgPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 public int getMenuPreferences(PrefFormRecHolder arg1) { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[0], true));

       int _result = _is.read_long();

       arg1.value = PrefFormRecHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getMenuPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 public int setMenuPreferences(PrefFormRec arg1) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[3], true);

       PrefFormRec tmp1 = arg1;
       PrefFormRecHelper.write(_os, tmp1);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return setMenuPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 public int getTbarPreferences(PrefFormRecHolder arg1) { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[21], true));

       int _result = _is.read_long();

       arg1.value = PrefFormRecHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getTbarPreferences(arg1);
     } finally {
       _releaseReply(_is);
     } }
 public int setTbarPreferences(PrefFormRec arg1) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[19], true);

       PrefFormRec tmp1 = arg1;
       PrefFormRecHelper.write(_os, tmp1);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return setTbarPreferences(arg1);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * The reply's second value is read by ObjectHelper as an untyped CORBA Object and is not narrowed
  * here.
  */
 public int getSpecAgent(String arg1, ObjectHolder arg2) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[18], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg2.value = ObjectHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getSpecAgent(arg1, arg2);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * Both strings go out in argument order, arg1 before arg2. The server reads them by position, so
  * swapping the writes would swap their meaning.
  */
 public int changePassword(String arg1, String arg2) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[16], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return changePassword(arg1, arg2);
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Void call: a reply is still requested, then released without anything being read from it.
  */
 public void notifyActivity() { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[1], true));
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       // No return is needed after the retry, because control passes through finally and the
       // method ends.
       notifyActivity();
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Writes one string, then reads back the status followed by a string that goes into the holder.
  */
 public int getMyRoot(String arg1, StringHolder arg2) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[5], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg2.value = _is.read_string();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getMyRoot(arg1, arg2);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * Arguments are written as string, string, long, string. A Java int maps to a CORBA long, so
  * write_long here and read_long for the status both carry 32-bit values.
  */
 public int getFilesTree(String arg1, String arg2, int arg3, String arg4, FileDetailsSeqHolder arg5) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[14], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);

       int tmp3 = arg3;
       _os.write_long(tmp3);

       String tmp4 = arg4;
       _os.write_string(tmp4);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg5.value = FileDetailsSeqHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getFilesTree(arg1, arg2, arg3, arg4, arg5);
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Marshals exactly like getFilesTree; only the operation index differs (12 instead of 14).
  */
 public int getFilesList(String arg1, String arg2, int arg3, String arg4, FileDetailsSeqHolder arg5) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[12], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);

       int tmp3 = arg3;
       _os.write_long(tmp3);

       String tmp4 = arg4;
       _os.write_string(tmp4);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg5.value = FileDetailsSeqHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getFilesList(arg1, arg2, arg3, arg4, arg5);
     } finally {
       _releaseReply(_is);
     } }
 /**
  * Six strings are written in order, arg1 to arg6. The seventh parameter is out-only and is filled
  * from the string that follows the status.
  */
 public int makeZipFile(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, StringHolder arg7) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[11], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);

       String tmp3 = arg3;
       _os.write_string(tmp3);

       String tmp4 = arg4;
       _os.write_string(tmp4);

       String tmp5 = arg5;
       _os.write_string(tmp5);

       String tmp6 = arg6;
       _os.write_string(tmp6);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg7.value = _is.read_string();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return makeZipFile(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * Three strings in, int status out, with no holder.
  */
 public int xDel(String arg1, String arg2, String arg3) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[24], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);

       String tmp3 = arg3;
       _os.write_string(tmp3);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return xDel(arg1, arg2, arg3);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * The status comes first, then a FileDetailsRec decoded by its helper into arg3.
  */
 public int getFileDitails(String arg1, String arg2, FileDetailsRecHolder arg3) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[20], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg3.value = FileDetailsRecHelper.read(_is);

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getFileDitails(arg1, arg2, arg3);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * deleteFile, deleteDirectory and makeDirectory share one shape, two strings in and an int status
  * out, and differ only by index (26, 15 and 23).
  */
 public int deleteFile(String arg1, String arg2) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[26], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return deleteFile(arg1, arg2);
     } finally {
       _releaseReply(_is);
     }
 }
 public int deleteDirectory(String arg1, String arg2) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[15], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return deleteDirectory(arg1, arg2);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * fileExists and isEmptyDirectory both return the status and put the boolean answer in the
  * holder. On the wire the boolean follows the status.
  */
 public int fileExists(String arg1, String arg2, BooleanHolder arg3) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[10], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg3.value = _is.read_boolean();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return fileExists(arg1, arg2, arg3);
     } finally {
       _releaseReply(_is);
     }
 }
 public int makeDirectory(String arg1, String arg2) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[23], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return makeDirectory(arg1, arg2);
     } finally {
       _releaseReply(_is);
     }
 }
 public int isEmptyDirectory(String arg1, String arg2, BooleanHolder arg3) { InputStream _is = null;
     try {
       org.omg.CORBA.portable.OutputStream _os = _request(this.operationNames[17], true);

       String tmp1 = arg1;
       _os.write_string(tmp1);

       String tmp2 = arg2;
       _os.write_string(tmp2);
       _is = _invoke(_os);

       int _result = _is.read_long();

       arg3.value = _is.read_boolean();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return isEmptyDirectory(arg1, arg2, arg3);
     } finally {
       _releaseReply(_is);
     }
 }
 /**
  * getBeaExtensions, getBeaAsb and getUserID take no arguments and return the reply's string
  * directly rather than a status, using indices 25, 27 and 22.
  */
 public String getBeaExtensions() { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[25], true));

       String _result = _is.read_string();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getBeaExtensions();
     } finally {
       _releaseReply(_is);
     } }
 public String getBeaAsb() { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[27], true));

       String _result = _is.read_string();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getBeaAsb();
     } finally {
       _releaseReply(_is);
     } }
 public String getUserID() { InputStream _is = null;
     try {
       _is = _invoke(_request(this.operationNames[22], true));

       String _result = _is.read_string();

       return _result;
     } catch (ApplicationException _ex) {
       _is = _ex.getInputStream();
       String _id = _ex.getId();
       throw new MARSHAL(_id);
     } catch (RemarshalException _rm) {
       return getUserID();
     } finally {
       _releaseReply(_is);
     }
 }
 @Override
 public String[] _ids() {
     // A copy is returned so callers cannot change the shared static array.
     return typeIds.clone();
   }

 /**
  * Custom deserialization: reads the stringified reference that writeObject stored and adopts the
  * delegate of the object it resolves to, so the restored stub addresses the same remote object.
  */
 private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
     String str = s.readUTF();
     String[] args = null;
     java.util.Properties props = null;
     // ORB.init is called with null arguments and properties, and it builds a new ORB instance on
     // each call.
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
     org.omg.CORBA.Object obj = orb.string_to_object(str);
     // Only the delegate is taken from the resolved object; that temporary object is not kept.
     org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
     _set_delegate(delegate);
   }

 /**
  * Serializes the stub as one UTF string, the ORB's stringified form of this reference, so no
  * delegate or other object state goes into the stream.
  */
 private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
     String[] args = null;
     java.util.Properties props = null;
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
     String str = orb.object_to_string(this);
     s.writeUTF(str);
   }
    
    // First decoding stage: a single-character string gets its character XORed with 10.
    private static char[] xorChars( String value ){
	// val and backupVal point to the same new array from toCharArray, so a change made through val
	// is what the caller receives.
	char[] val;
	char[] backupVal = val = value.toCharArray();
	If:
	{
	    // Only a one-character input is changed here; any other length passes unchanged to the
	    // second stage.
	    if(val.length != 1)
		break If;
	    // xorToString later applies key 4 at position 0, so a single character ends up XORed with
	    // 10 ^ 4 = 14.
	    val[0] ^= 10;
	}
	return backupVal;
    }
	
    // Second decoding stage: XOR every character with a five-value rotating key.
    private static String xorToString( char[] chars ){
	// Works in place on the caller's array. Because XOR is its own inverse, running the same loop
	// twice restores the original characters.
	int limit = chars.length;
	int i = 0;
	while (limit > i)
	{
	    int key;
	    // Keys repeat every five positions: index 0 uses 4, 1 uses 13, 2 uses 5, 3 uses 82 and 4
	    // uses 10. Index 7 gives 7 % 5 = 2, so it uses key 5.
	    switch( i % 5) 
	    {
	        case 0: key = 4; break;
	        case 1: key = 13; break;
	        case 2: key = 5; break;
	        case 3: key = 82; break;
	        default: key = 10;
	    }
	    // Compound XOR on a char narrows the result back to char implicitly, so each value stays
	    // within 16 bits.
	    chars[i] ^= key;
	    i++;
	}
	// Interning makes equal results share one String instance across both tables.
	return (new String(chars)).intern();
    } 
}
